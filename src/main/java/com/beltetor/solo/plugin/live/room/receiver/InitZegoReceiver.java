/*
 * Broadcast receiver that runs the default setup of the ZegoLiveRoomManager singleton when it gets
 * an intent whose action equals ACTION_INIT_ZEGO; intents with any other action are ignored.
 */
package com.beltetor.solo.plugin.live.room.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetor.solo.plugin.live.room.api.ZegoLiveRoomManager;

public class InitZegoReceiver extends BroadcastReceiver {

    public final static String ACTION_INIT_ZEGO = "com.beltetor.solo.plugin.live.initZego";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_INIT_ZEGO)) {
            ZegoLiveRoomManager.getInstance().initDefault();
        }
    }
}
