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
        if(activity.isUploadSuccess(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONObject data = jsonObject.optJSONObject("data");
                activity.userInfo.setAvatar(data.optString("portrait"));
                BitmapUtilsHolder.getBitmapUtils(activity.context).display(activity.userFace, activity.userInfo.getAvatar(),
                        DisplayConfigProvider.getPortraitConfig(activity.context), new ImageLoadCallback());
                activity.getDbUtils(activity.context).update(activity.userInfo, "avatar");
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
