// Plain stand-in of Baidu Map's MapStatusUpdate: a new centre or a new zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng center;
    /** 0 keeps the zoom */
    final float zoom;

    MapStatusUpdate(LatLng center, float zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
