// Plain stand-in of Baidu Location's LocationClient: after start() it hands the listener one location on the main looper,
// the province read from the sdk_stand_ins preferences (key location_province, default 广东省), or type 68 without network.
package com.baidu.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Context context;
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onReceiveLocation(new BDLocation(68, null));
                } else { // any type but 68 means located
                    listener.onReceiveLocation(new BDLocation(1, context.getSharedPreferences("sdk_stand_ins",
                            Context.MODE_PRIVATE).getString("location_province", "广东省")));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
