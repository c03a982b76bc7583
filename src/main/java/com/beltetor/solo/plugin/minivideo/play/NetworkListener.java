/*
 * Watches connectivity broadcasts and reports changes between wifi and mobile data to a callback.
 * It registers itself in its constructor, so the owner must later call unregister with a context.
 * Each broadcast recomputes currentState, and the callback fires only when that state differs from
 * the last reported one, so repeated broadcasts for the same network are ignored.
 */
package com.beltetor.solo.plugin.minivideo.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkListener extends BroadcastReceiver {
    private NetworkCallback2 callback;

    public NetworkListener(Context context, NetworkCallback2 callback) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
        this.callback = callback;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    private final int STATE_IDLE = 0;
    private final int STATE_WIFI = 1;
    private final int STATE_MOBILE = 2;

    /**
     * Starts idle, so the first wifi or mobile reading is always reported.
     */
    private int lastState = STATE_IDLE;

    int currentState = STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // a device may lack one of the radios, in which case its NetworkInfo is null
        boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        boolean mobileConnected = mobNetworkInfo != null && mobNetworkInfo.isConnected();
        // With neither network connected currentState keeps its old value, so losing all
        // connectivity triggers no callback.
        if (wifiConnected) {
            currentState = STATE_WIFI;
        } else if (!wifiConnected && mobileConnected) {
            currentState = STATE_MOBILE;
        }

        if (currentState == lastState) {
            return;
        }
        lastState = currentState;

        switch (lastState) {
            case STATE_WIFI:
                callback.onWifi();
                break;
            case STATE_MOBILE:
                callback.onMobile();
                break;
            default:
                break;
        }
    }

    /**
     * Based on the last broadcast seen; false until a wifi reading arrives.
     */
    boolean isWifiConnected() {
        return currentState == STATE_WIFI;
    }

    interface NetworkCallback2 {
        void onWifi();

        void onMobile();
    }
}
