package com.beltetor.solo.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 预览期间每隔两秒自动对焦一次，直到 stop
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {
    private static final String TAG = AutoFocusManager.class.getSimpleName();
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;
    private boolean focusing;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            focus();
        }
    };

    AutoFocusManager(Camera camera) {
        this.camera = camera;
        focus();
    }

    private synchronized void focus() {
        if (stopped || focusing) {
            return;
        }
        try {
            camera.autoFocus(this);
            focusing = true;
        } catch (RuntimeException re) {
            // Have heard RuntimeException reported in Android 4.0.x+; continue?
            Log.w(TAG, "Unexpected exception while focusing", re);
            handler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        focusing = false;
        if (!stopped) {
            handler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusTask);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException re) {
            Log.w(TAG, "Unexpected exception while cancelling focusing", re);
        }
    }
}
