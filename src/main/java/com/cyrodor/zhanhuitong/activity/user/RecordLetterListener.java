/*
 * Jumps the record list to the section for a chosen index letter. Only the letter's first char is
 * looked up in the adapter, and a result of -1 leaves the list where it is.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.view.LetterListener;

class RecordLetterListener implements LetterListener {
    final RecordActivity activity;

    RecordLetterListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = activity.recordAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
