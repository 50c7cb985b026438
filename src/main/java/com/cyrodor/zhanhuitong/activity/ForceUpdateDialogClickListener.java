/*
 * Dialog button handler for the update prompt that closes the dialog. When the version info marks
 * the update as required with is_update "1", it also exits the whole app through AppManager.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.DialogInterface;

import com.cyrodor.zhanhuitong.bean.VersionInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

class ForceUpdateDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    private final VersionInfo versionInfo;

    ForceUpdateDialogClickListener(BaseActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any other value only closes the dialog and leaves the app running.
        if (versionInfo.getIs_update().equals("1")) {
            AppManager.getInstance().exitApp();
            System.gc();
        }
    }
}
