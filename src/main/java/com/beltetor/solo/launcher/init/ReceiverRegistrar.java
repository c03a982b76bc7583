/*
 * Registers four broadcast receivers at runtime, each with its own IntentFilter. The instances are
 * kept in fields so that unregisterReceivers removes the same objects. The fields stay null until
 * registerReceivers has run on this instance.
 */
package com.beltetor.solo.launcher.init;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.qiniu.android.dns.NetworkReceiver;
import com.beltetor.solo.broadcast.NotificationBroadcast;
import com.beltetor.solo.broadcast.PhoneStateReceiver;
import com.beltetor.solo.broadcast.WifiStateReceiver;

/**
 * 动态注册广播
 */
public class ReceiverRegistrar {
    private NotificationBroadcast notificationReceiver;
    private NetworkReceiver networkReceiver;
    private WifiStateReceiver wifiReceiver;
    private PhoneStateReceiver phoneReceiver;
    public void registerReceivers(Context context){
        IntentFilter filterCounter = new IntentFilter();
        // These three custom action strings are delivered to NotificationBroadcast.
        filterCounter.addAction("notification.play");
        filterCounter.addAction("notification.pause");
        filterCounter.addAction("notification.remove");
        notificationReceiver=new NotificationBroadcast();
        context.registerReceiver(notificationReceiver, filterCounter);

        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listening for ACTION_USER_PRESENT as well means the network receiver also runs when the
        // device is unlocked, not only when connectivity changes.
        netFilter.addAction(Intent.ACTION_USER_PRESENT);
        networkReceiver=new NetworkReceiver();
        context.registerReceiver(networkReceiver, netFilter);

        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiReceiver=new WifiStateReceiver();
        context.registerReceiver(wifiReceiver, wifiFilter);

        IntentFilter phoneFilter = new IntentFilter();
        // The phone-state and outgoing-call actions are given as raw action strings.
        phoneFilter.addAction("android.intent.action.PHONE_STATE");
        phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        phoneReceiver=new PhoneStateReceiver();
        context.registerReceiver(phoneReceiver, phoneFilter);
    }
    /**
     * All four calls share one try. If one throws, for example the IllegalArgumentException
     * Android raises for a receiver that is not registered, the rest are skipped and the error is
     * only printed.
     */
    public void unregisterReceivers(Context context){
        try {
            context.unregisterReceiver(notificationReceiver);
            context.unregisterReceiver(networkReceiver);
            context.unregisterReceiver(wifiReceiver);
            context.unregisterReceiver(phoneReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
