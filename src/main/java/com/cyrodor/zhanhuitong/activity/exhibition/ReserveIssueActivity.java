/*
 * Submission form with company, contact and mobile fields, sent together with the exhid from the
 * launching intent. The title depends on BaseApplication.getIssueType(), and values other than 1
 * or 2 leave it unset here. clickBtnSubmit checks all three fields in one pass and shows every
 * message at once in errorView. Only when no check fails does it send the request, disabling the
 * right title text and showing progress until one of the three callback outcomes restores both.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.core.BaseApplication;
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;

public class ReserveIssueActivity extends BaseActivity {
	@ViewInject(R.id.reserve_issue_exhibition_unit_input) EditText unitInput;
	@ViewInject(R.id.reserve_issue_contact_input) EditText contactInput;
	@ViewInject(R.id.reserve_issue_mobile_input) EditText mobileInput;
	@ViewInject(R.id.tv_error_msg) TextView errorView;

	private String exhId;
	/**
	 * Rebuilt on every submit; an empty value means validation passed.
	 */
	private String errorMessage = "";

	private void initTitle(){
		if (BaseApplication.getIssueType() == 2){
			super.setTitleText(R.string.exhibition_details_order);
		}else if (BaseApplication.getIssueType() == 1){
			super.setTitleText(R.string.brand_issue);
		}
		super.setRightText(R.string.submit);
		super.getRightText().setVisibility(View.VISIBLE);
	}

	private void readExhId(){
		Bundle bundle = getIntent().getExtras();
		// Requires the launching intent to carry extras, because getExtras returns null when it
		// has none.
		exhId = bundle.getString("exhid");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_issue);
		ViewUtils.inject(activity);

		super.initProgressViews();
		initTitle();

		readExhId();
	}

	@OnClick(R.id.btn_submit)
	public void clickBtnSubmit(View view) {
		// Cleared first so messages from an earlier submit do not carry over.
		errorMessage = "";
		super.hideKeyboard();
		String company = unitInput.getText().toString();
		if (StringUtils.isEmpty(company)) {
			errorMessage += " * 请输入参展单位\n\n";
		}

		String linkman = this.contactInput.getText().toString();
		if (StringUtils.isEmpty(linkman)) {
			errorMessage += " * 请输入联系人\n\n";
		}

		String phone = this.mobileInput.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			errorMessage += " * 请输入手机号码\n\n";
		} else{
			// Format is checked only for a non-empty number, so at most one phone message is
			// added.
			if (!PhoneUtils.isMobile(phone)) {
				errorMessage += " * 您输入的手机号码有误";
			}
		}

		// Messages accumulate, so all missing fields are reported together, e.g. empty company and
		// contact give two lines.
		if (!StringUtils.isEmpty(errorMessage)) {
			errorView.setText(errorMessage);
		} else {
			errorView.setText(null);

			RequestParams params = new RequestParams();
			params.addBodyParameter("method", "exhibition.menber_manager");
			params.addBodyParameter("exhid", exhId);
			params.addBodyParameter("company_name", company);
			params.addBodyParameter("linkman", linkman);
			params.addBodyParameter("phone", phone);
			addUserParams(params);

			// Disabled while the request runs; every callback branch enables it again.
			super.getRightText().setEnabled(false);
			super.setProgressVisibility(View.VISIBLE);
			sendRequest(params, new ResponseCallback() {
				@Override
				public void onNoNetwork() {
					setProgressVisibility(View.GONE);
					getRightText().setEnabled(true);
				}

				@Override
				public void onResult(String result) {
					// parseStateWithToast reports the server's answer; the form fields are left as
					// they are.
					parseStateWithToast(result);
					setProgressVisibility(View.GONE);
					getRightText().setEnabled(true);
				}

				@Override
				public void onError() {
					setProgressVisibility(View.GONE);
					getRightText().setEnabled(true);
				}
			});
		}
	}
}
