// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): the map's controls.
package com.amap.api.maps2d;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean scrollGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
