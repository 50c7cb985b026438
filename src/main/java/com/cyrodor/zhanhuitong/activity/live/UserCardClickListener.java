/*
 * Click listener that opens BusinessCardActivity for the member behind a TrendsInfo.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.content.Intent;
import android.view.View;

import com.cyrodor.zhanhuitong.activity.user.BusinessCardActivity;
import com.cyrodor.zhanhuitong.bean.TrendsInfo;

class UserCardClickListener implements View.OnClickListener {
    final TrendsDetailsMapActivity activity;
    private final TrendsInfo info;

    UserCardClickListener(TrendsDetailsMapActivity activity, TrendsInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, BusinessCardActivity.class);
        // These keys must match what BusinessCardActivity reads from its extras. That activity
        // uses target_id for its card and follow requests and nickname as its title.
        intent.putExtra("target_id", info.getMember_id());
        intent.putExtra("nickname", info.getUsername());
        activity.startActivity(intent);
    }
}
