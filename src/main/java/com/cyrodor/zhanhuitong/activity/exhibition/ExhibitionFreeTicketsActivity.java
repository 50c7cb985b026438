/*
 * Collects a contact name and a mobile number for free tickets to one exhibition and submits them.
 * clickBtnSubmit validates both fields, shows every problem at once in errorMsgTv, and sends an
 * exhibition.BTickets request answered by ExhibitionFreeTicketsCallback only when none remain. The
 * exhibition is identified by the exhid extra that ExhibitionDetailsActivity passes when it opens
 * this screen.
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
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;

/**
 * 展会免费领票活动页
 */
public class ExhibitionFreeTicketsActivity extends BaseActivity {

    @ViewInject(R.id.tv_error_msg)                                 // 错误信息
    TextView errorMsgTv;

    @ViewInject(R.id.exhibition_free_tickets_contact_input)        // 联系人
    EditText contactInput;
    @ViewInject(R.id.exhibition_free_tickets_mobile_input)         // 手机号码
    EditText mobileInput;

    /**
     * Rebuilt on each submit; an empty string means the input passed every check.
     */
    private String errorMessage = "";
    private String exhibitionId;

    @OnClick( { R.id.top_text_btn_right })
    public void clickBtnSubmit(View v) {
        // Reset first, so messages from an earlier tap do not pile up.
        errorMessage = "";
        super.hideKeyboard();

        String contact = contactInput.getText().toString();
        if (StringUtils.isEmpty(contact)) {
            errorMessage += " * 请输入联系人\n\n";
        }
        String mobile = mobileInput.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            errorMessage += " * 请输入手机号码\n\n";
        } else if (!PhoneUtils.isMobile(mobile)) {
            errorMessage += " * 您输入的手机号码有误";
        }

        if (!StringUtils.isEmpty(errorMessage)) {
            errorMsgTv.setText(errorMessage);
        } else {
            errorMsgTv.setText(null);

            RequestParams params = new RequestParams();
            params.addBodyParameter("method", "exhibition.BTickets");
            params.addBodyParameter("exhid", exhibitionId);
            params.addBodyParameter("username", contact);
            params.addBodyParameter("phone", mobile);
            super.addUserParams(params);

            // The submit button is disabled so repeated taps cannot send more requests while this
            // one is pending.
            getRightText().setEnabled(false);
            super.setProgressVisibility(View.VISIBLE);
            super.sendRequest(params, new ExhibitionFreeTicketsCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_free_tickets);
        ViewUtils.inject(activity);

        super.initProgressViews();

        initTitleBar();
        loadIntentData();
    }

    private void initTitleBar() {
        super.setTitleText(R.string.exhibition_details_free_ticket);
        super.setRightText(R.string.submit);
        super.getRightText().setVisibility(View.VISIBLE);
    }

    private void loadIntentData() {
        // Assumes the exhid extra exists; if getExtras() returned null this line would throw.
        exhibitionId = getIntent().getExtras().getString("exhid");
    }
}
