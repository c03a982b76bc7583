/*
 * Moves range-download progress callbacks onto the main thread. onProgress packs its four values
 * into a ProgressModel and posts it to a Handler bound to the main looper. That Handler's
 * handleMessage unpacks the model and calls the subclass's onProgressChanged. The Handler reaches
 * the listener only through a WeakReference, so a message that arrives after the listener has been
 * collected is dropped.
 */
package com.beltetor.solo.utils.okplugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 转换到某一线程下了
 */
public abstract class HandlerProgressListener implements RangeProgressResponseBody.RangeProgressListener {
    private static final int MSG_PROGRESS = 0x01;
    private final ProgressHandler handler;


    /**
     * The main looper is fixed here, so callbacks land on the UI thread no matter which thread
     * builds the listener or calls onProgress.
     */
    public HandlerProgressListener() {
        this.handler = new ProgressHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onProgress(long totalBytes, long contentLength, boolean done, String tag) {
        Message message = new Message();
        ProgressModel progressModel = new ProgressModel(totalBytes, contentLength, done, tag);
        message.obj = progressModel;
        message.what = MSG_PROGRESS;
        handler.sendMessage(message);
    }

    /**
     * Called on the main thread with the values from onProgress in the same order; the last
     * argument carries the tag that onProgress received.
     */
    public abstract void onProgressChanged(long currentBytes, long contentLength, boolean done, String url);

    private static class ProgressHandler extends Handler {
        /**
         * Weak so that queued messages don't keep the listener alive; the Handler is static for
         * the same reason.
         */
        private WeakReference<HandlerProgressListener> ownerRef;

        ProgressHandler(Looper looper, HandlerProgressListener owner) {

            super(looper);
            this.ownerRef = new WeakReference<HandlerProgressListener>(owner);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {

                ProgressModel progressModel = (ProgressModel) msg.obj;
                // Skips delivery once the listener has been garbage-collected.
                if (ownerRef.get() != null) {
                    ownerRef.get().onProgressChanged(progressModel.getCurrentBytes(), progressModel.getContentLength(),
                        progressModel.isDone(), progressModel.getUrl());
                }
            }
        }

    }
}
