/*
 * Handles a location result for the splash screen. It stores the reported province in the saved
 * Baidu info through the activity's shared ConfigStore, then stops the location client. This ends
 * the 5000 ms periodic scan after the first result.
 */
package com.cyrodor.zhanhuitong.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class LocationReceiver implements BDLocationListener {
    final SplashActivity activity;

    LocationReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Type 68 is handled as the no-network case: a toast is shown and nothing is saved.
        if (location.getLocType() == 68) {
            ToastUtils.show(activity.getApplicationContext(), R.string.nonet);
            //没有网络了，取不到地址。关闭sdk
        } else {
            activity.baiduInfo = activity.getConfigStore().loadBaiduInfo(activity.getApplicationContext()); // 重读，保留推送绑定刚存的ID
            activity.baiduInfo.setProvince(location.getProvince());
            activity.getConfigStore().saveBaiduInfo(activity.getApplicationContext(), activity.baiduInfo);
        }
        // Runs after both branches, so the client stops even when nothing was saved.
        activity.locationClient.stop();
    }
}
