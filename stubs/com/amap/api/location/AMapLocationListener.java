// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
