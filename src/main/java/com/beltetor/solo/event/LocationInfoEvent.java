/*
 * Carries an AMapLocation and a success flag. The field default of true is always overwritten,
 * because the only constructor sets the flag.
 */
package com.beltetor.solo.event;

import com.amap.api.location.AMapLocation;

public class LocationInfoEvent {

    public boolean isSuccess = true;
    public AMapLocation amapLocation;

    public LocationInfoEvent(AMapLocation amapLocation,boolean isSuccess) {
        this.amapLocation = amapLocation;
        this.isSuccess = isSuccess;
    }

}
