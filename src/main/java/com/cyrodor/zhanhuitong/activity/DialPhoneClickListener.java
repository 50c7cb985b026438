/*
 * Click handler for a dialog button that closes the dialog and opens the dialer with the given
 * number filled in.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrodor.zhanhuitong.view.CommonDialog;

class DialPhoneClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final CommonDialog dialog;
    private final String phoneNumber;

    DialPhoneClickListener(BaseActivity activity, CommonDialog dialog, String phoneNumber) {
        this.activity = activity;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_DIAL only fills in the dialer, and the user still has to place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

}
