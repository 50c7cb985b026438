// Plain stand-in of Baidu Map's BaiduMap: keeps the centre, zoom and markers it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public LatLng center;
    public float zoom;
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap() {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.center != null) {
            center = update.center;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }
}
