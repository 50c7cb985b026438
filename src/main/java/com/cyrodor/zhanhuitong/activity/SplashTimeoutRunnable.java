/*
 * Runs two seconds after the splash is shown. It opens MainTabHost and then closes the splash
 * screen through AppManager.
 */
package com.cyrodor.zhanhuitong.activity;

import android.content.Intent;

import com.cyrodor.zhanhuitong.core.AppManager;

class SplashTimeoutRunnable implements Runnable {
    final SplashActivity activity;

    SplashTimeoutRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return; // 用户已按返回离开
        }
        Intent intent = new Intent(activity.activity.getApplicationContext(), MainTabHost.class);
        activity.startActivity(intent);
        AppManager.getInstance().finishActivity(activity.activity);
    }
}
