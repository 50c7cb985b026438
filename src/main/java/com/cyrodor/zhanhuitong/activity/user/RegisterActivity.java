/*
 * Registers a new account in one of two ways: by mobile phone with an SMS code, or by a plain
 * username and password. Which way is used depends on whether the phone input group is visible.
 * Each submit path checks its inputs in order and stops at the first failure with a toast.
 * Otherwise it hides the keyboard, shows progress and sends a form request through the base class
 * with a callback object that receives this activity. The index read from the launching intent
 * goes to the login screen, and both index and exhid go to the base class's loginTencent.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class RegisterActivity extends BaseActivity {
    @ViewInject(R.id.group_phone)
    LinearLayout groupPhone;
    @ViewInject(R.id.et_phone_username)
    EditText etPhoneUsername;
    @ViewInject(R.id.et_phone_password)
    EditText etPhonePassword;
    @ViewInject(R.id.et_code)
    EditText etCode;
    @ViewInject(R.id.btn_get_code)
    Button btnGetCode;
    @ViewInject(R.id.et_common_username)
    EditText etCommonUsername;
    @ViewInject(R.id.et_common_passwrod)
    EditText etCommonPassword;
    @ViewInject(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Handed to loginTencent; stays null when the launching intent carries no extras.
     */
    String exhid;
    /**
     * onDestroy checks this for null before stopping it, so it may be unset.
     */
    RegisterCountDownTimer countDownTimer;

    /**
     * Stays -1 when the intent has no extras; if a bundle exists without an "index" key, getInt
     * yields 0 instead.
     */
    int index = -1;

    private void initViews() {
        super.setTitleText(R.string.register);

        super.setRightText(R.string.login);
        super.getRightText().setVisibility(View.VISIBLE);

        // Gives the code button the measured height of the code input so the two line up, while
        // its width stays wrap_content.
        btnGetCode.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TextViewUtils.measureHeight(etCode)));

        SpannableString spAgreement = new SpannableString(getResources().getString(R.string.text_agreement));
        // Colors from character offset 8 to the end of the agreement string red; for a
        // 14-character string, offsets 8 through 13 change color. The string resource must be at
        // least 8 characters long, or setSpan throws.
        spAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#E25252")), 8, getResources().getString(R.string.text_agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spAgreement);
    }

    private void readIntentExtras() {
        // Any failure here, such as getExtras() returning null when nothing was sent, is caught
        // and leaves index at -1 and exhid null.
        try {
            index = getIntent().getExtras().getInt("index");
            exhid = getIntent().getExtras().getString("exhid");
        } catch (Exception e) {
        }
    }

    /**
     * Puts the code button back into a clickable state, with the send-again label and its normal
     * text color.
     */
    final void resetGetCodeButton() {
        btnGetCode.setTextColor(getResources().getColor(R.color.boutique_context_color));
        btnGetCode.setText(R.string.hint_send_again);
        btnGetCode.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binds the annotated fields and click handlers; it must follow setContentView and come
        // before initViews, which uses those fields.
        ViewUtils.inject(this);
        super.initProgressViews();

        initViews();
        readIntentExtras();
    }

    private void submitPhoneRegister() {
        String phone = etPhoneUsername.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.hint_phone_username);
            return;
        }

        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.show(this, R.string.hint_phone_username_error);
            return;
        }

        String pwd = etPhonePassword.getText().toString();
        // Accepts 6 to 15 characters inclusive: a 5-character password is rejected and a
        // 15-character one passes. An empty password is caught by this same length check.
        if (pwd.length() < 6 || pwd.length() > 15) {
            ToastUtils.show(this, R.string.prompt_pwd_length_error);
            return;
        }

        String code = etCode.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show(this, R.string.prompt_code);
            return;
        }

        // Reached only when all four checks pass, so no request goes out with partial input.
        super.hideKeyboard();
        super.setProgressVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "sign.Up");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("code", code);

        super.sendRequest(params, new RegisterSubmitCallback(this));
    }

    private void submitCommonRegister() {
        String username = etCommonUsername.getText().toString();
        if (StringUtils.isEmpty(username)) {
            ToastUtils.show(this, R.string.hint_comment_username);
            return;
        }

        String pwd = etCommonPassword.getText().toString();
        if (pwd.length() < 6 || pwd.length() > 15) {
            ToastUtils.show(this, R.string.prompt_pwd_length_error);
            return;
        }

        super.hideKeyboard();
        super.setProgressVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // The username path sends no code and uses method sign.UpSec, and its reply goes to
        // RegisterVerifyCallback instead of the phone path's callback.
        params.addBodyParameter("method", "sign.UpSec");
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("username", username);

        super.sendRequest(params, new RegisterVerifyCallback(this));
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_get_code)
    public void clickBtnGetCode(View v) {
        // Applies the same two phone checks as submitPhoneRegister, so a number rejected here is
        // also rejected at submit.
        String phone = etPhoneUsername.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.hint_phone_username);
            return;
        }

        if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.show(this, R.string.hint_phone_username_error);
            return;
        }

        super.setProgressVisibility(View.VISIBLE);
        super.hideKeyboard();
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "sign.PhoneCode");
        params.addBodyParameter("phone", phone);

        super.sendRequest(params, new RegisterCodeCallback(this));
    }

    /**
     * 注册
     */
    @OnClick(R.id.btn_register)
    public void clickBtnRegister(View v) {
        // The visible input group picks the path: phone registration when group_phone is shown,
        // otherwise username registration.
        if (groupPhone.getVisibility() == View.VISIBLE) {
            submitPhoneRegister();
        } else {
            submitCommonRegister();
        }
    }

    /**
     * 标题栏登录按钮
     */
    @OnClick(R.id.btn_top_right)
    public void clickBtnTopRight(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        // Forwards the received index, or -1 when none was read, to the login screen; this screen
        // is then finished through AppManager.
        intent.putExtra("index", index);
        startActivity(intent);

        AppManager.getInstance().finishActivity(activity);
    }

    @OnClick(R.id.btn_other_login)
    public void clickBtnOtherLogin(View v) {
        super.loginTencent(index, exhid);
    }

    /**
     * 查看协议
     */
    @OnClick(R.id.btn_agreement)
    public void clickBtnAgreement(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("WebInfo", new WebInfo(6, "会员协议", "https://id.portal.example/v1/agreement/", false));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel() alone does not invoke onFinish, so onFinish is called explicitly to run the
        // timer's finish step before the field is cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }
}
