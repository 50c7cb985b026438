// Plain stand-in of Baidu Map's BitmapDescriptor: the drawable a marker shows.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
