package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Countdown clock. initTime/setCountdown set the remaining milliseconds, start counts down once a
 * second and shows the time left; at zero it stops and tells the OnTimeCompleteListener.
 */
public class Anticlockwise extends AppCompatTextView {

    private static final long TICK_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected long remainingMillis;

    private int formatResId;

    private boolean running;

    private OnTimeCompleteListener onTimeCompleteListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMillis -= TICK_MILLIS;
            if (remainingMillis <= 0) {
                remainingMillis = 0;
                showTime();
                stop();
                if (onTimeCompleteListener != null) {
                    onTimeCompleteListener.onTimeComplete();
                }
            } else {
                showTime();
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }

    /**
     * Sets the time left in milliseconds and shows it; a running clock keeps running.
     */
    public void initTime(Long millis) {
        remainingMillis = millis == null ? 0 : millis;
        showTime();
    }

    /**
     * Like initTime, with a format string resource (taking the time text as %s) around the time.
     */
    public void setCountdown(Long millis, int formatResId) {
        this.formatResId = formatResId;
        initTime(millis);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    protected String formatTime(long millis) {
        long totalSeconds = (millis + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    protected void showTime() {
        String time = formatTime(remainingMillis);
        if (formatResId != 0) {
            setText(getContext().getString(formatResId, time));
        } else {
            setText(time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        running = false;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
