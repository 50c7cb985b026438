/*
 * Ends a comment post on CommentActivity. The progress view is hidden on every outcome. When a
 * response arrives, the server state is shown as a toast; on success a locally built comment goes back to the
 * caller with RESULT_OK, and the screen closes.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.core.AppManager;

/**
 * 评论请求成功回调
 */
class CommentSendCallback implements ResponseCallback {

    final CommentActivity activity;
    /**
     * Stored at construction and placed into the returned comment next to the activity's
     * replyName.
     */
    private final String content;

    CommentSendCallback(CommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onNoNetwork() {
        activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String result) {
        boolean sent = activity.parseStateWithToast(result);
        activity.setProgressVisibility(View.GONE);
        if (!sent) {
            return;
        }
        Intent intent = new Intent();
        // The comment is built from the logged-in user's uid (as a string), username and avatar,
        // plus the reply fields and a fixed time label. It is returned only when
        // parseStateWithToast reports success, and activity.user must be non-null here.
        intent.putExtra("CommentInfo", new CommentInfo(String.valueOf(activity.user.getUid()), activity.user.getUsername(),
                activity.user.getAvatar(), activity.replyName, content, "刚刚"));
        activity.setResult(Activity.RESULT_OK, intent);
        AppManager.getInstance().finishActivity(activity.activity);
    }

    @Override
    public void onError() {
        activity.setProgressVisibility(View.GONE);
    }

}
