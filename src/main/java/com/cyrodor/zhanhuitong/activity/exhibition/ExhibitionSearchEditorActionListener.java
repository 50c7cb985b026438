/*
 * Handles keyboard actions in the search box. On a search action or IME_NULL, it hides the history
 * and trims the keyword. Empty input or input with symbols is rejected with a toast. Otherwise it
 * saves the keyword, hides the keyboard and loads page 1 as a refresh.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.util.PhoneUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * Activity: ExhibitionSearchActivity
 */
class ExhibitionSearchEditorActionListener implements TextView.OnEditorActionListener {

    final ExhibitionSearchActivity activity;

    ExhibitionSearchEditorActionListener(ExhibitionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 触发回车搜索
        if(actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL) {
            activity.historyGroup.setVisibility(View.GONE);
            String keyword = activity.searchInput.getText().toString().trim();
            if(StringUtils.isEmpty(keyword)) {
                ToastUtils.show(activity, R.string.hint_exhibition_search);
                // Returning false for rejected input leaves the action unconsumed, so the
                // framework may still handle it.
                return false;
            }
            if(!PhoneUtils.isAlphanumericChinese(keyword)) {
                ToastUtils.show(activity, "搜索关键词不能包含符号");
                return false;
            }
            activity.saveKeyword(keyword);
            activity.hideKeyboard();
            activity.loadSearchPage(true, keyword, 1);
            return true;
        }
        // Any other action id is reported as handled too, so it gets no default behavior.
        return true;
    }

}
