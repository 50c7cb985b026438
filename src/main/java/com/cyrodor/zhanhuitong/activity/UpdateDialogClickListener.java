/*
 * Positive button handler for the update prompt. It closes the dialog and opens the update URL
 * with an ACTION_VIEW intent. When is_update is "1", it then exits the app.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyrodor.zhanhuitong.bean.VersionInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    private final VersionInfo versionInfo;

    UpdateDialogClickListener(BaseActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The view intent is sent before exitApp, so it has already been launched when the app's
        // own screens close.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getUpdateUrl())));
        if (versionInfo.getIs_update().equals("1")) {
            AppManager.getInstance().exitApp();
            System.gc();
        }
    }
}
