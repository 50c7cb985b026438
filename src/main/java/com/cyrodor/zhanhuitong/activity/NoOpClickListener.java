/*
 * Click handler whose onClick does nothing, so a click on its view has no effect.
 */
package com.cyrodor.zhanhuitong.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NoOpClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
