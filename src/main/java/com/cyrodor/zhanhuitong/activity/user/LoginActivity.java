/*
 * Login screen: it checks the trimmed username and password, then posts them with the sign.in
 * method and lets LoginResultCallback handle the reply. The extras index, exhid and exhName are
 * read once in onCreate. index and exhid are passed on to the third-party login, and both are also
 * passed to registration. The top-right text opens RegisterActivity and finishes this screen
 * through AppManager, and the forget-password link opens a WebActivity page.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.et_username)
	EditText userNameEdit;
	@ViewInject(R.id.et_password)
	EditText passwordEdit;

	/**
	 * Defaults that stay in place when the launching intent carries no extras: index -1, exhId and
	 * exhName null.
	 */
	int index = -1;
	String exhId;
	String exhName;

	private void initViews() {
		super.setTitleText(R.string.login);
		super.setRightText(R.string.register);
		super.getRightText().setVisibility(View.VISIBLE);
	}

	private void readIntentExtras() {
		// With no extras, getExtras() returns null and the exception is swallowed, so the defaults
		// stay. If extras exist but lack "index", getInt returns 0. Example: extras holding only
		// exhid leave index at 0, not -1.
		try {
			index = this.getIntent().getExtras().getInt("index");
			exhId = this.getIntent().getExtras().getString("exhid");
			exhName = this.getIntent().getExtras().getString("exhName");
		} catch (Exception e) {

		}

	}

	/**
	 * 登录处理
	 */
	@OnClick(R.id.btn_login)
	public void clickBtnLogin(View v) {
		String userName = userNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Username is checked before password, so only one prompt shows at a time; both values are
		// trimmed first.
		if (StringUtils.isEmpty(userName)) {
			ToastUtils.show(this, R.string.prompt_username);
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.show(this, R.string.prompt_password);
		} else {
			super.setProgressVisibility(View.VISIBLE);
			super.hideKeyboard();
			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "sign.in");
			params.addBodyParameter("username", userName);
			params.addBodyParameter("password", password);
			super.sendRequest(params, new LoginResultCallback(this));
		}
	}

	/**
	 * 第三方登录
	 */
	@OnClick(R.id.btn_other_login)
	public void clickBtnOtherLogin(View v) {
		// Only index and exhId are passed on; exhName is not used here.
		super.loginTencent(index, exhId);
	}

	/**
	 * 注册
	 */
	@OnClick(R.id.right_text)
	public void clickTopRight(View v) {
		// index and exhid are carried to registration; the screen is then finished through AppManager, so it
		// is removed once registration starts.
		Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("exhid", exhId);
		startActivity(intent);
		AppManager.getInstance().finishActivity(activity);
	}

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.tv_forget_pwd)
	public void clickForgetPwd(View v) {
		Intent intent = new Intent(LoginActivity.this, WebActivity.class);
		intent.putExtra(
				"WebInfo",
				new WebInfo(5, "找回密码",
						"http://account.example/passwd_reset/step_1", false));
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Views are injected before initViews touches the top bar and before any click
		// handler can run.
		ViewUtils.inject(this);
		super.initProgressViews();
		initViews();
		readIntentExtras();
	}

}
