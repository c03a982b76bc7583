/*
 * Maps the Wi‑Fi enabled and disabled states to an IndexHolderEvent with index 1 or 0, posts it on
 * the event bus and logs the index.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.IndexHolderEvent;

/**
 * @description :WIFI状态监听
 */
public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        IndexHolderEvent event = null;
        // The state is read on each check. Enabling, disabling and unknown states create no event,
        // so nothing is posted or logged for them.
        if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            //wifi开启
            event = new IndexHolderEvent(1);
        } else if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
            //wifi关闭
            event = new IndexHolderEvent(0);
        }
        if(event != null) {
            EventBusUtils.post(event);
            Log.e("WifiStateReceiver", "WifiStatus------------" + event.index + "------------");
        }
    }

}
