/*
 * Changes the signed-in user's password. The title bar's right button submits, the three inputs
 * are checked locally, and only then is a sign.pwdmodify request sent with the current and new
 * password plus the user parameters.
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
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    @ViewInject(R.id.et_old_pwd)
    EditText etOldPwd;

    @ViewInject(R.id.et_new_pwd)
    EditText etNewPwd;

    @ViewInject(R.id.et_new_confirm_pwd)
    EditText etNewConfirmPwd;

    /**
     * Returns true after showing a toast for the first failing rule. The rules are checked in this
     * order: old empty, new empty, new length outside 6 to 15, confirmation empty, confirmation
     * different, new equal to old. For example, old "abc123" with new and confirmation "abc123"
     * passes every earlier rule and stops at the last one.
     */
    private boolean hasInputError(String oldPwd, String newPwd, String confirmPwd) {
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.show(this, R.string.hint_old_pwd);
        } else if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.show(this, R.string.hint_new_pwd);
        } else if (newPwd.length() < 6 || newPwd.length() > 15) {
            ToastUtils.show(this, R.string.prompt_pwd_length_error);
        } else if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.show(this, R.string.hint_confirm_pwd);
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show(this, R.string.not_match);
        } else if (oldPwd.equals(newPwd)) {
            ToastUtils.show(this, R.string.old_new_match);
        } else {
            // Reached only when every rule passes, and it is the only path that returns false.
            return false;
        }
        return true;
    }

    private void initViews() {
        super.setTitleText(R.string.update_pwd);

        super.setRightText(R.string.submit);
        super.getRightText().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        super.initProgressViews();
        // Must run before initViews and the click handler, which use the injected fields.
        ViewUtils.inject(this);

        initViews();
    }

    @OnClick(R.id.btn_top_right)
    public void clickBtnSubmit(View v) {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etNewConfirmPwd.getText().toString();
        // Any failure has already shown its toast, so this just stops without a request.
        if (hasInputError(oldPwd, newPwd, confirmPwd)) {
            return;
        }

        super.hideKeyboard();
        super.setProgressVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "sign.pwdmodify");
        params.addBodyParameter("cur_pwd", oldPwd);
        params.addBodyParameter("new_pwd", newPwd);
        super.addUserParams(params);
        super.sendRequest(params, new UpdatePasswordCallback(this));
    }
}
