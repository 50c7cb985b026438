/*
 * Routes the keyboard's send action, or IME_NULL, which the Enter key also produces, to
 * CommentActivity.sendComment.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 监听输入法发送动作
 */
class EditorActionHandler implements TextView.OnEditorActionListener {

    final CommentActivity activity;

    EditorActionHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every editor action, so all actions are consumed, including those that
        // do not send.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
            activity.sendComment();
        }
        return true;
    }

}
