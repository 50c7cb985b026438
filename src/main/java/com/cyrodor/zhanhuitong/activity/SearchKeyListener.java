/*
 * Dialog key listener that consumes the search key, so the key has no effect on the dialog, and
 * lets every other key through.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity activity;

    SearchKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                // Returning true marks the event as handled; returning false lets the dialog
                // process the key as usual.
                return true;
            default:
                return false;
        }
    }
}
