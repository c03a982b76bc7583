/*
 * Turns scroll gestures on the video view into seek, brightness or volume changes, and turns
 * single taps into controller toggling. Callers must call onScrollBegin, then onScroll for each
 * move, then onScrollEnd. Begin records the touch origin and the starting brightness and volume,
 * and every later offset is measured from that origin rather than from the previous move. The
 * first clear direction locks scrollMode for the rest of the gesture; onScrollEnd resets it,
 * dismisses the feedback dialogs and reports the end of a seek. setStartPosition and setDuration
 * should be set before seeking, because the seek target is built from them.
 */
package com.beltetor.media.gesture;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.media.R;
import com.beltetor.media.util.ActivityUtil;
import com.beltetor.media.util.BrightnessUtil;
import com.beltetor.media.util.TimeFormatter;
import com.beltetor.media.util.VolumeUtil;
import com.beltetor.media.view.TuoVideoView;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    private Context context;
    private GestureCallback callback;
    private TuoVideoView videoView;
    private AdjustDialog adjustDialog;
    private ProgressDialog progressDialog;
    /**
     * Starts false, so all scroll handling is ignored until setEnabled(true) is called.
     */
    private boolean enabled;
    /**
     * Set once a gesture enters seek mode, so onScrollEnd calls onGestureEnd only for seek
     * gestures.
     */
    private boolean seeking;
    /**
     * Playback position in ms at gesture start; each seek target adds the scroll offset to it.
     */
    private long startPosition;
    private long duration;
    private int downX;
    private int downY;
    private int startBrightness;
    private int startVolume;

    public GestureHandler(Context context, TuoVideoView videoView) {
        this.context = context;
        this.videoView = videoView;
    }

    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private final int MODE_NONE = -1;
    private final int MODE_SEEK = 0;
    private final int MODE_BRIGHTNESS = 1;
    private final int MODE_VOLUME = 2;

    /**
     * Locked by the first handled move and reset in onScrollEnd, so one gesture cannot switch
     * between seek, brightness and volume partway through.
     */
    private int scrollMode = MODE_NONE;

    public void onScrollBegin(int startX, int startY) {
        if (!enabled) {
            return;
        }
        downX = startX;
        downY = startY;

        // With no Activity found, the start brightness and volume keep their values from the
        // previous gesture.
        Activity activity = ActivityUtil.getActivity(context);
        if (activity != null) {
            //获取当前亮度
            startBrightness = BrightnessUtil.getWindowBrightness(activity);

            //获取当前音量
            startVolume = VolumeUtil.getVolume(activity);
        }
    }

    public void onScroll(int currentX, int currentY, int viewWidth) {
        if (!enabled) {
            return;
        }


        float offsetX = currentX - downX;
        float offsetY = currentY - downY;
        if (scrollMode == MODE_SEEK) {
            seekHorizontally(offsetX);
        } else if (scrollMode == MODE_BRIGHTNESS || scrollMode == MODE_VOLUME) {
            dispatchVerticalScroll(currentX, viewWidth, offsetY);
        } else {
            // With no mode locked yet, the larger axis wins. Equal offsets, such as a first event
            // at the origin, choose nothing and leave the mode unset.
            if (Math.abs(offsetX) > Math.abs(offsetY)) {
                seekHorizontally(offsetX);
            } else if (Math.abs(offsetX) < Math.abs(offsetY)) {
                dispatchVerticalScroll(currentX, viewWidth, offsetY);
            }
        }
    }

    private void seekHorizontally(float offsetX) {
        scrollMode = MODE_SEEK;
        seeking = true;
        // Rounded up, so a drag of 0.4 px counts as 1 px.
        applySeek((int) Math.ceil(offsetX));
    }

    private void dispatchVerticalScroll(int currentX, int viewWidth, float offsetY) {
        if (scrollMode == MODE_BRIGHTNESS) {
            handleBrightnessScroll(currentX, viewWidth, offsetY);
        } else if (scrollMode == MODE_VOLUME) {
            handleVolumeScroll(currentX, viewWidth, offsetY);
        } else {
            // Unlocked vertical scroll: the half of the view under the finger picks the control.
            // Exactly at the middle neither branch runs. Once a mode is locked, the check still
            // uses the current X, so the locked control updates only while the finger stays on its
            // half.
            handleBrightnessScroll(currentX, viewWidth, offsetY);
            handleVolumeScroll(currentX, viewWidth, offsetY);
        }
    }

    private void handleBrightnessScroll(int currentX, int viewWidth, float offsetY) {
        if (currentX < viewWidth * 0.5f) {
            scrollMode = MODE_BRIGHTNESS;
            // Negated because screen Y grows downward, so dragging up raises the value.
            adjustBrightness((int) -offsetY);
        }
    }

    private void handleVolumeScroll(int currentX, int viewWidth, float offsetY) {
        if (currentX > viewWidth * 0.5f) {
            scrollMode = MODE_VOLUME;
            adjustVolume((int) -offsetY);
        }
    }


    public void onScrollEnd() {
        if (!enabled) {
            return;
        }

        scrollMode = MODE_NONE;

        if (adjustDialog != null && adjustDialog.isShowing()) {
            adjustDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (seeking) {
            seeking = false;
            if (callback != null) {
                callback.onGestureEnd();
            }
        }
    }


    // 负则退，正则进
    private void applySeek(int offsetX) {
        Activity activity = ActivityUtil.getActivity(context);
        if (activity == null) {
            return;
        }
        // Each pixel moves 120000/1020, about 117.6 ms, so a 255 px drag moves 30 s. For example,
        // a start of 10000 ms and an offset of -170 px give 10000 - 20000 = -10000, which is
        // clamped to 0.
        float seekTo = startPosition + ((float) offsetX / 4 / 255 * 60 * 2 * 1000);
        if (seekTo < 0) {
            seekTo = 0;
        } else if (seekTo > duration) {
            seekTo = duration;
        }
        // Percent of duration after clamping, for example 30000 of 120000 ms gives 25.
        double seekPercent = 100 * seekTo / duration;
        if (callback != null) {
            callback.onSeekPercent(seekPercent);
        }

        // A zero offset shows the rewind icon.
        int iconResId = (offsetX > 0) ? R.drawable.ic_forward : R.drawable.ic_rewind;
        showProgressDialog(iconResId, seekTo, (int) Math.ceil(seekPercent));
    }


    private void adjustBrightness(int offsetY) {
        Activity activity = ActivityUtil.getActivity(context);
        if (activity == null) {
            return;
        }

        // The /255*255 cancels out, so each 4 px of drag moves brightness 1 step on the 0..255
        // scale; for example, a start of 100 and a 40 px upward drag give 110. Clamping happens
        // inside setWindowBrightness.
        float value = startBrightness + ((float) offsetY / 4 / 255 * 255);
        BrightnessUtil.setWindowBrightness(activity, (int) Math.ceil(value));
        showAdjustDialog("亮度", R.drawable.ic_brightness, value / 255f);
    }

    private void adjustVolume(int offsetY) {
        int maxVolume = VolumeUtil.getMaxVolume(context);
        // A 1020 px drag spans the full range; for example, maxVolume 15, a start of 5 and a 136
        // px upward drag give 5 + 2 = 7.
        float value = startVolume + ((float) offsetY / 4 / 255 * maxVolume);
        VolumeUtil.setVolume(context, (int) Math.ceil(value));
        showAdjustDialog("音量", R.drawable.ic_volume, value / maxVolume);
    }

    private void showAdjustDialog(String title, int iconResId, float percent) {
        // Converts the fraction to a whole percent, rounded up: 0.431 becomes 44.
        int progress = (int) Math.ceil(percent * 100);
        // Both dialogs are created lazily on first use and reused across gestures.
        if (adjustDialog == null) {
            adjustDialog = new AdjustDialog(context);
        }
        adjustDialog.updateContent(title, iconResId, progress);
        if (!adjustDialog.isShowing()) {
            adjustDialog.show();
        }
    }

    private void showProgressDialog(int iconResId, float seekTo, int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setIconResource(iconResId);
        progressDialog.setPositionText(TimeFormatter.formatTime((long) seekTo));
        progressDialog.setDurationText(TimeFormatter.formatTime(duration));
        progressDialog.setProgress(progress);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    public interface GestureCallback {
        void onSeekPercent(double percent);

        void onGestureEnd();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        //有控制条 则切换显示与隐藏
        if (videoView.getUseController()) {
            // A visible play button also counts as shown, so the tap hides the controller.
            if (videoView.getController().isControllerShowing()
                    || videoView.getPlayButton().getVisibility() == View.VISIBLE) {
                videoView.getController().hide();
            } else {
                videoView.maybeShowController(true);
            }
        }
        //无控制条
        else if (videoView.getPlayerWindowMode() == 2) {
            videoView.onZoomRequested();
        }
        return super.onSingleTapUp(e);
    }


    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }
}
