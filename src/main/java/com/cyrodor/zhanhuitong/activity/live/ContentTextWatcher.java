/*
 * Caps IssueTrendsActivity.contentEdit at 250 characters. onTextChanged keeps the latest text.
 * afterTextChanged updates the remaining-count label and, when the text is over the limit, shows a
 * toast and deletes the character before the cursor.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * 限制展会动态内容长度
 */
class ContentTextWatcher implements TextWatcher {

    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;
    final IssueTrendsActivity activity;

    ContentTextWatcher(IssueTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // The label shows 250 minus the length: 240 characters show 10, and 251 characters show -1
        // until the trim below.
        activity.numberView.setText("还能输入" + (activity.maxLength - text.length()) + "字");
        if (text.length() > activity.maxLength) {
            ToastUtils.show(activity.activity, "你输入的字数已经超过了限制！");
            // Deletes from one position before the selection start to the selection end. For
            // example, a 251st character typed at cursor 251 removes index 250, which leaves 250
            // characters.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.contentEdit.setText(s);
            activity.contentEdit.setSelection(tempSelection);
        }
    }
}
