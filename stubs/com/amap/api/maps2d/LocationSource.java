// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): where the map takes "my location" from.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
