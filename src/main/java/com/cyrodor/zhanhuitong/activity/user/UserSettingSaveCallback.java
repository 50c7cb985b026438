/*
 * Applies a saved real name and company. When the state check passes, the values captured at send
 * time are copied into the activity's userInfo, and only those two columns are updated in the
 * local database; a DbException is printed. Every outcome hides the progress view.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;

class UserSettingSaveCallback implements ResponseCallback {
    final UserSettingActivity activity;
    private final String realname;
    private final String company;

    UserSettingSaveCallback(UserSettingActivity activity, String realname, String company) {
        this.activity = activity;
        this.realname = realname;
        this.company = company;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String body) {
        // When the state check fails, userInfo keeps its old values, so the next save in
        // clickBtnSave still compares against them.
        if (activity.parseStateWithToast(body)) {
            activity.userInfo.setRealname(realname);
            activity.userInfo.setCompany(company);
            try {
                activity.getDbUtils(activity.activity).update(activity.userInfo, "realname", "company");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }
}
