/*
 * Carries an AMap location fix and a success flag. The constructor sets both, replacing the true
 * default.
 */
package com.beltetor.solo.event;

import com.amap.api.location.AMapLocation;

public class LocationEvent {
    public AMapLocation location;
    public boolean success = true;
    public LocationEvent(AMapLocation location, boolean success) {
        this.location = location;
        this.success = success;
    }
}
