// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): how a marker is made.
package com.amap.api.maps2d.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
