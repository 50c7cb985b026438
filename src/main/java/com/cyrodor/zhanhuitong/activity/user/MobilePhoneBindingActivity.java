/*
 * Binds a mobile number to the current account in two steps: it requests an SMS code with
 * sign.PhoneCode, then posts the phone and code with sign.phoneBind. Both paths reject an empty or
 * invalid number before any request. Each shows the progress indicator before handing the reply to
 * its own callback. resetGetCodeButton puts the code button back in its enabled, send-again state; it is
 * package-visible and final, and is not called within this class.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class MobilePhoneBindingActivity extends BaseActivity {

	@ViewInject(R.id.et_phone)
	EditText phoneEdit;
	@ViewInject(R.id.et_code)
	EditText codeEdit;
	@ViewInject(R.id.btn_get_code)
	Button getCodeButton;

	MobilePhoneBindingTimer countDownTimer;

	private void initViews() {
		super.setTitleText(R.string.mobile_binging);
		super.getRightText().setVisibility(View.GONE);
		// The code button's height is set to the measured text height of the code field so the two
		// line up; its width wraps its text.
		getCodeButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, TextViewUtils.measureHeight(codeEdit)));
	}

	final void resetGetCodeButton() {
		// Restores the button's colour, label and enabled state together, so it can be pressed
		// again.
		getCodeButton.setTextColor(getResources().getColor(R.color.boutique_context_color));
		getCodeButton.setText(R.string.hint_send_again);
		getCodeButton.setEnabled(true);
	}

	@OnClick(R.id.btn_binding)
	public void clickBtnBinding(View v) {
		// The phone is not trimmed, so any spaces reach PhoneUtils.isMobile exactly as typed.
		String phoneString = phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phoneString)) {
			ToastUtils.show(this, R.string.hint_phone_username);
		} else if (!PhoneUtils.isMobile(phoneString)) {
			ToastUtils.show(this, R.string.hint_phone_username_error);
		} else {
			// The code is read only after the phone passes, so a bad phone with an empty code
			// shows the phone prompt.
			String codeString = codeEdit.getText().toString();
			if (StringUtils.isEmpty(codeString)) {
				ToastUtils.show(this, R.string.prompt_code);
			} else {
				super.hideKeyboard();
				super.setProgressVisibility(View.VISIBLE);
				RequestParams params = new RequestParams();
				params.addBodyParameter("method", "sign.phoneBind");
				params.addBodyParameter("phone", phoneString);
				params.addBodyParameter("captcha", codeString);
				// The bind request carries the user params; the code request below does not.
				super.addUserParams(params);

				super.sendRequest(params,
						new MobilePhoneBindingCallback(this));
			}
		}
	}

	@OnClick(R.id.btn_get_code)
	public void clickBtnGetCode(View v) {
		String phoneString = phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phoneString)) {
			ToastUtils.show(this, R.string.hint_phone_username);
		} else if (!PhoneUtils.isMobile(phoneString)) {
			ToastUtils.show(this, R.string.hint_phone_username_error);
		} else {
			super.setProgressVisibility(View.VISIBLE);
			super.hideKeyboard();
			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "sign.PhoneCode");
			params.addBodyParameter("phone", phoneString);

			super.sendRequest(params, new MobilePhoneBindingCodeCallback(
					this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_phone_binding);
		// Injection must come before initViews, which sizes the injected button from the
		// injected code field.
		ViewUtils.inject(this);
		super.initProgressViews();
		initViews();
	}
}
