package com.beltetor.solo.view.amap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Choosing a place on the map (the map SDK is a stand-in: the device's fix, no tiles, no search). */
public class EnterMapTest extends AppTest {

    private static Activity openMap() {
        Router.buildPostcard("/app/enter_map").navigation();
        Activity map = follow(nextStarted());
        pump();
        return map;
    }

    @Test
    public void thePlaceChosenIsWhereThePhoneIs() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).simulateLocation(here);

        Activity map = openMap();
        map.findViewById(com.beltetor.solo.R.id.tv_map_complete).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(map).getResultCode());
        CityMapResponse place = (CityMapResponse) Shadows.shadowOf(map).getResultIntent().getSerializableExtra("mapResult");
        assertEquals(31.2304, place.getLatitude(), 1e-6);
        assertEquals(121.4737, place.getLongitude(), 1e-6);
    }

    @Test
    public void withoutAFixNoPlaceIsChosen() {
        Activity map = openMap();
        map.findViewById(com.beltetor.solo.R.id.tv_map_complete).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(map).getResultCode());
        assertNull(Shadows.shadowOf(map).getResultIntent().getSerializableExtra("mapResult"));
    }

    @Test
    public void withoutAFixTappingTheLatestLocationChoosesNothing() {
        Activity map = openMap();
        map.findViewById(com.beltetor.solo.R.id.tv_latest_location).performClick();
        map.findViewById(com.beltetor.solo.R.id.tv_map_complete).performClick();
        assertNull(Shadows.shadowOf(map).getResultIntent().getSerializableExtra("mapResult"));
    }
}
