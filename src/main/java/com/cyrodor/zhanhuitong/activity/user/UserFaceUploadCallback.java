/*
 * Handles the reply to an avatar upload from UserSettingActivity. When the state check passes, it
 * reads data.portrait from the JSON body, stores it as the user's avatar, shows that image in the
 * face view and updates only the avatar column in the local database. Any exception in that step
 * is swallowed. Every outcome ends with resetUploadState, which re-enables saving, hides progress
 * and deletes the temporary picture file.
 */
package com.cyrodor.zhanhuitong.activity.user;

import org.json.JSONObject;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;

class UserFaceUploadCallback implements ResponseCallback {
    final UserSettingActivity activity;

    UserFaceUploadCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.resetUploadState();
    }

    @Override
    public void onResult(String body) {
        if(activity.parseStateWithToast(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONObject data = jsonObject.optJSONObject("data");
                activity.userInfo.setAvatar(data.optString("portrait"));
                BitmapUtilsHolder.getBitmapUtils(activity.activity).display(activity.userFace, activity.userInfo.getAvatar(),
                        DisplayConfigProvider.getPortraitConfig(activity.activity), new ImageLoadCallback());
                // Updating only the avatar column leaves the other stored user fields as they are.
                activity.getDbUtils(activity.activity).update(activity.userInfo, "avatar");
            } catch (Exception ignored) {
            }
        }
        activity.resetUploadState();
    }

    @Override
    public void onError() {
        activity.resetUploadState();
    }
}
