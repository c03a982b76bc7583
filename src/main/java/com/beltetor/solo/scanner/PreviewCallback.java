package com.beltetor.solo.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * 把一帧预览数据交给解码线程：消息的 obj 为 YUV 数据，arg1/arg2 为预览宽高
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private static final String TAG = PreviewCallback.class.getSimpleName();

    private final CaptureFragment fragment;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = fragment.getPreviewSize();
        Handler thePreviewHandler = previewHandler;
        if (size != null && thePreviewHandler != null) {
            thePreviewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // One frame per request.
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }
}
