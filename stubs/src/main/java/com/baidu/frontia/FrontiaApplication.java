// Plain stand-in for Baidu Frontia's FrontiaApplication: an Application that adds nothing.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
