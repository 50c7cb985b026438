/*
 * Links the letter index to the list: touching a letter moves the list to the first row for that
 * letter.
 */
package com.cyrodor.zhanhuitong.activity;

import com.cyrodor.zhanhuitong.view.LetterListener;

class LetterIndexListener implements LetterListener {
    final ScreeningActivity activity;

    LetterIndexListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String key) {
        // Only the first character of key is used. A result of -1 means no section matches it, and
        // the list stays where it is.
        int position = activity.adapter.getPositionForSection(key.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }

}
