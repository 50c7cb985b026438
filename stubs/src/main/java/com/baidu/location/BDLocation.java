// Plain stand-in of Baidu Location's BDLocation: a located province, or type 68 when there is no network.
package com.baidu.location;

public class BDLocation {

    private final int locType;
    private final String province;

    BDLocation(int locType, String province) {
        this.locType = locType;
        this.province = province;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }
}
