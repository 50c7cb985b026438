/*
 * Opens BusinessCardActivity for the post's author. The member id goes in as "target_id" and the
 * username as "nickname". The TrendsInfo is captured when the listener is built, so newer data
 * needs a new listener.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.user.BusinessCardActivity;
import com.cyrodor.zhanhuitong.bean.TrendsInfo;

/**
 * 点头像监听器
 */
class AvatarClickListener implements View.OnClickListener {

    final TrendsDetailsActivity activity;
    private final TrendsInfo info;

    AvatarClickListener(TrendsDetailsActivity activity, TrendsInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, BusinessCardActivity.class);
        intent.putExtra("target_id", info.getMember_id());
        intent.putExtra("nickname", info.getUsername());
        activity.startActivity(intent);
    }

}
