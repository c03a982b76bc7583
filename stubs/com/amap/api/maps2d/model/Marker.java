// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): a marker. A marker pinned
// to a screen point (setPositionByPixels) stays at the middle of the map view, so its position is
// where the camera looks.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Marker {
    private final AMap map;
    private LatLng position;
    private boolean pinned;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
    }

    public void setPositionByPixels(int x, int y) {
        pinned = true;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinned = false;
    }

    public LatLng getPosition() {
        if (pinned || position == null) {
            return map.getCameraPosition().target;
        }
        return position;
    }
}
