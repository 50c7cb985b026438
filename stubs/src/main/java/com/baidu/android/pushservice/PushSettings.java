// Plain stand-in of Baidu Push's PushSettings: there is no debug mode to switch.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    public static void enableDebugMode(Context context, boolean debug) {
    }
}
