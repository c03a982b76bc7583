/*
 * Handler that forwards each message to a listener it holds only through a weak reference, so
 * queued messages do not keep the listener alive. Once the listener has been collected, messages
 * are dropped without any callback.
 */
package com.beltetor.solo.live.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LiveHandler extends Handler {
    private WeakReference<MessageListener> listenerRef;

    public LiveHandler(MessageListener listener) {
        listenerRef = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Reads the reference once into a local, so the null check and the call use the same
        // object even if it is collected in between.
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
