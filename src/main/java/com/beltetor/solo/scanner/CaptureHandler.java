/*
 * Drives the decode loop on the thread that created it. It starts a DecodeThread and asks the
 * fragment for one preview frame at a time. It then reacts to the decoder's replies by reporting a
 * result, requesting the next frame or redrawing the finder. State records whether a frame is in
 * flight, a result was delivered or the loop has quit.
 */
package com.beltetor.solo.scanner;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

public class CaptureHandler extends Handler {

    private CaptureFragment fragment;
    private DecodeThread decodeThread;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private State state;

    public CaptureHandler(CaptureFragment fragment) {
        this.fragment = fragment;
        // Starting in SUCCESS lets restartPreview() pass its check and request the first frame.
        // resumePreview() must come first, since frame requests are ignored until previewing is
        // set.
        state = State.SUCCESS;
        decodeThread = new DecodeThread(fragment, new FinderBounds(fragment.getFinderView()));
        decodeThread.start();
        fragment.resumePreview();
        restartPreview();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // A hit requests no new frame, so the loop waits until message 5 restarts it. A miss
            // (4) asks for the next frame at once.
            case 3:
                state = State.SUCCESS;
                fragment.handleResult((Result) message.obj);
                break;
            case 4:
                state = State.PREVIEW;
                fragment.requestPreviewFrame(decodeThread.getHandler(), 1);
                break;
            case 5:
                restartPreview();
                break;
            case 6: // redraw the finder view after each decode attempt
                fragment.getFinderView().invalidate();
                break;
        }
    }

    private void restartPreview() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            fragment.requestPreviewFrame(decodeThread.getHandler(), 1);
        }
    }

    /**
     * Stops the preview, asks the decoder's looper to quit, waits up to 500 ms, then drops any
     * queued result and retry messages so none reach the fragment after teardown.
     */
    public void quitSynchronously() {
        state = State.DONE;
        fragment.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), 2);
        quit.sendToTarget();
        try {
            // Wait at most half a second
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Be absolutely sure we don't send any queued up messages
        removeMessages(3);
        removeMessages(4);
    }
}
