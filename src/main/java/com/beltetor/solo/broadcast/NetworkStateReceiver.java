/*
 * Turns a connectivity broadcast into a CountEvent2 on the event bus, choosing its count from the
 * mobile and Wi‑Fi network states.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CountEvent2;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        CountEvent2 event = new CountEvent2();
        // Mobile connected gives 1, whatever the Wi‑Fi state. Otherwise, Wi‑Fi present but not
        // connected gives 2, and in the remaining cases the event is posted with its count unset.
        if(mobNetInfo != null && mobNetInfo.isConnected()) {
            event.setCount(1);
        } else if(wifiNetInfo != null && !wifiNetInfo.isConnected()) {
            event.setCount(2);
        }
        EventBusUtils.post(event);
    }

}
