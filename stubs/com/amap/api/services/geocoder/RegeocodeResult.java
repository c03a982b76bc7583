// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): the answer of a reverse geocoding.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private RegeocodeAddress address;

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
