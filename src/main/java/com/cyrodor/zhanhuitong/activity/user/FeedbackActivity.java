/*
 * Collects free-text feedback and submits it. An empty entry shows a prompt; otherwise the
 * keyboard is hidden, progress is shown and the text is posted with method sign.ridicule to
 * FeedbackResultCallback.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
	
	@ViewInject(R.id.et_content) EditText contentEdit;

    private void initViews() {
        super.setTitleText(R.string.feedback);
    	super.setRightText(R.string.submit);
    	// The right-hand header text is shown and serves as the submit button that clickBtnSubmit
    	// handles.
    	super.getRightText().setVisibility(View.VISIBLE);
    }
    
    @OnClick(R.id.ibtn_right)
    public void clickBtnSubmit(final View view) {
		// The text is read at tap time, so whatever the box holds when pressed is sent unchanged.
		final String content = contentEdit.getText().toString();
		if (StringUtils.isEmpty(content)) {
			ToastUtils.show(this, R.string.prompt_feedback);
		} else {
			super.hideKeyboard();
			super.setProgressVisibility(View.VISIBLE);
			final RequestParams params = new RequestParams();
			params.addBodyParameter("method", "sign.ridicule");
			params.addBodyParameter("content", content);
			super.addUserParams(params);
			super.sendRequest(params, new FeedbackResultCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// initProgressViews runs here, before clickBtnSubmit can show the progress view.
		super.initProgressViews();
		ViewUtils.inject(this);
		initViews();
	}

}
