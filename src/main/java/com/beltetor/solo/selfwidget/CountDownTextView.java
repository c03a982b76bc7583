/*
 * A TextView that appends a ticking seconds counter to its own text and restores that text when
 * the count reaches zero. start() schedules a Timer that fires once a second on a background
 * thread. Each tick posts the current count to a Handler, which updates the view on the Handler's
 * thread; at zero it cancels the timer and calls the listener. The timer, handler and base text
 * are shared by start, the handler and onDetachedFromWindow, which stops everything when the view
 * leaves the window.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetor.solo.utils.SpanStringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTextView extends TextView {
    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private Timer mTimer;
    private CountEndListener mListener;
    private int mSeconds;
    private String mText;
    private final int MSG_WHAT = 0;

    public void start(int seconds, CountEndListener listener) {
        if (mTimer != null) {
            // A countdown is still running: stop it and keep its base text.
            mTimer.cancel();
            mTimer = null;
            mHandler.removeMessages(MSG_WHAT);
        } else {
            // The base text is whatever the view shows when no countdown is running.
            mText = getText().toString();
        }
        // Example: with base text "text", start(3, l) shows "text 3", "text 2" and "text 1" a
        // second apart, then "text", and calls l. A count of zero or less ends on the first tick.
        mSeconds = seconds;
        mListener = listener;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = MSG_WHAT;
                // The count is read before the decrement, so the first message, sent with no
                // delay, carries the full seconds value.
                message.obj = mSeconds;
                mHandler.sendMessage(message);
                mSeconds--;
            }
        }, 0, 1000);
    }

    /**
     * new Handler() binds to the looper of the thread that creates the view, normally the main
     * thread, so the setText calls below run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT) {
                int seconds = (int) msg.obj;
                if (seconds > 0) {
                    setText(new SpanStringUtils()
                            .append(mText)
                            .setForegroundColor(getCurrentTextColor())
                            .append(" " + seconds)
                            .setForegroundColor(Color.parseColor("#ff8930"))
                            .create()
                    );
                } else {
                    setText(mText);
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (mListener != null) {
                        mListener.onCountEnd();
                    }
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeMessages(MSG_WHAT);
        super.onDetachedFromWindow();
    }

    public interface CountEndListener {
        void onCountEnd();
    }
}
