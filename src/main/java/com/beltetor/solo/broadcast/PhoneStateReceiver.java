/*
 * Posts PhoneStateEvents on the default EventBus: outgoing-call broadcasts post a fixed code at
 * once, and any other broadcast registers a shared listener that posts each later call-state
 * change.
 */
package com.beltetor.solo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.beltetor.solo.event.PhoneStateEvent;

import de.greenrobot.event.EventBus;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance registers the same listener object, and repeated listen
     * calls re-register it instead of adding another.
     */
    private static PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            EventBus.getDefault().post(new PhoneStateEvent(state));
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            //如果是拨打电话
            EventBus.getDefault().post(new PhoneStateEvent(10001));
        } else {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

}
