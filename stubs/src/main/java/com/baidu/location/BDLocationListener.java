// Plain stand-in of Baidu Location's BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
