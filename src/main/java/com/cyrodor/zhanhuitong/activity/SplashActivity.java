/*
 * Full-screen splash screen that shows an image, starts app setup and a location lookup, and moves
 * on to MainTabHost after two seconds. onCreate schedules SplashTimeoutRunnable on the layout and
 * runs AppInitializer. It then loads the saved Baidu info and starts a LocationClient. The
 * client's listener, LocationReceiver, writes the province back through the shared ConfigStore and
 * stops the client. LocationReceiver reads the package-private locationClient and baiduInfo fields
 * directly.
 */
package com.cyrodor.zhanhuitong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.BaiduInfo;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.util.AppInitializer;
import com.cyrodor.zhanhuitong.util.BitmapUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Created lazily by getConfigStore, so onCreate and LocationReceiver share one instance.
     */
    private ConfigStore configStore;
    LocationClient locationClient = null;
    BaiduInfo baiduInfo;
    /**
     * Built with this at field setup, before onCreate runs; it uses the activity only when a
     * location arrives.
     */
    private LocationReceiver locationListener = new LocationReceiver(this);

    @ViewInject(R.id.splash)
    RelativeLayout splashLayout;

    /**
     * Uses battery-saving mode, bd09ll coordinates and address lookup. It must run before
     * locationClient.start() so these options apply to the first request.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    final ConfigStore getConfigStore() {
        if (configStore == null) {
            configStore = new ConfigStore();
        }
        return configStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Injection has to follow setContentView so that @ViewInject can find splashLayout in the
        // inflated layout.
        ViewUtils.inject(activity);
        // 延时跳转
        splashLayout.postDelayed(new SplashTimeoutRunnable(this), 2000);
        new AppInitializer(this).initialize();
        //加载百度sdk
        baiduInfo = getConfigStore().loadBaiduInfo(activity);
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        initLocation();
        if (locationClient != null) {
            locationClient.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The splash bitmap is read again on each resume and released in onStop, so it is held
        // only while the screen is visible.
        Drawable bgDrawable = new BitmapDrawable(BitmapUtils.readBitmap(this, R.drawable.splash));
        splashLayout.setBackgroundDrawable(bgDrawable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        splashLayout.setBackgroundDrawable(null);
    }
}
