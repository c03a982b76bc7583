/*
 * Counts down whole seconds for listeners. A Timer thread runs once a second, posting the
 * remaining count to a main-thread Handler and then decrementing it; the handler reports each
 * positive count through onTick and, on reaching zero, cancels the timer and calls onFinish.
 * Starting again or detaching from the window stops the running timer and drops pending messages.
 */
package com.beltetor.solo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTextView extends AppCompatTextView {
	private Timer timer;

	private CountDownListener listener;
	private int remainingSeconds;
	private final int baseValue = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The remaining count travels in msg.obj as a boxed Integer.
			if (msg.what == baseValue) {
				int time = (Integer) msg.obj;
				if (time > 0) {
					if (listener != null) {
						listener.onTick(time);
					}
				} else {
					// onFinish fires only while the timer is still set, so a message arriving
					// after stopCountDown does not report a finish.
					if (timer != null) {
						timer.cancel();
						timer = null;
						if (listener != null) {
							listener.onFinish();
						}
					}
				}
			}
		}
	};

	public CountDownTextView(Context context) {
		this(context, null);
	}

	public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

	}

	public void startCountDown(int remainingSeconds, CountDownListener listener) {
		this.remainingSeconds = remainingSeconds;
		this.listener = listener;
		// Cancels any earlier countdown and its queued messages before the new timer starts.
		stopCountDown();
		if (timer == null) {
			timer = new Timer();
		}
		// Zero delay makes the first tick immediate; starting at 3 gives ticks 3, 2, 1 and then
		// finish on 0.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = baseValue;
				message.obj = CountDownTextView.this.remainingSeconds;
				handler.sendMessage(message);
				CountDownTextView.this.remainingSeconds--;
			}
		}, 0, 1000);
	}

	/**
	 * 停止倒计时
	 */
	public void stopCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeMessages(baseValue);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping on detach keeps the timer from posting after the view leaves the window.
		stopCountDown();
		super.onDetachedFromWindow();
	}

	public interface CountDownListener {
		/**
		 * 倒计时每一秒会被调用一次
		 *
		 * @param leftSecond 剩余的秒数
		 */
		void onTick(long leftSecond);

		/**
		 * 倒计时结束回调
		 */
		void onFinish();
	}
}
