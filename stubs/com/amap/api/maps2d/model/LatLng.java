// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): a point on the map.
package com.amap.api.maps2d.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
