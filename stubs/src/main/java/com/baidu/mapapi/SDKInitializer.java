// Plain stand-in of Baidu Map's SDKInitializer: nothing to load; the stand-in never sends the two error broadcasts.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "com.baidu.mapapi.PERMISSION_CHECK_ERROR";
    public static final String SDK_BROADTCAST_ACTION_STRING_NETWORK_ERROR = "com.baidu.mapapi.NETWORK_ERROR";

    public static void initialize(Context context) {
    }
}
