/*
 * Controller overlay for a VideoPlayer. It inflates a layout with position and duration text, a
 * seek bar driven in percent, and zoom, replay and back buttons. It shows itself, hides after a
 * timeout, and polls the player once a second while shown and attached. Two Runnables posted on
 * the view's own queue drive the timing: hideAction calls hide(), and updateProgressAction calls
 * updateProgress(), which reposts itself through scheduleProgressUpdate. Attaching and detaching
 * cancel and restore these posts, with hideAtMs carrying the hide deadline across. Seek bar drags
 * preview through seekToPercent and apply through commitSeek, while screen-mode clicks are
 * forwarded to the ScreenListener.
 */
package com.beltetor.media.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.Timeline;
import com.beltetor.media.R;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.util.DisplayUtil;
import com.beltetor.media.util.TimeFormatter;

public class TuoPlaybackControlView extends FrameLayout {

	/**
	 * Receives zoom and fullscreen requests; while null, zoom and back clicks only reschedule the
	 * hide.
	 */
	private ScreenListener screenListener;

	public void setScreenListener(ScreenListener screenListener) {
		this.screenListener = screenListener;
	}

	/**
	 * Used unless the show_timeout style attribute or setShowTimeoutMs overrides it; a value of
	 * zero or below disables auto-hide in scheduleHide.
	 */
	public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

	private final ControlEventListener controlListener;
	private final Timeline.Window window;

	private Context context;

	private VideoPlayer player;
	private VisibilityListener visibilityListener;
	private int showTimeoutMs;
	/**
	 * Uptime deadline for hiding; the large negative constant marks that no hide is pending, which
	 * onAttachedToWindow tests before reposting.
	 */
	private long hideAtMs;
	private boolean attachedToWindow;
	/**
	 * Millisecond target computed by seekToPercent and applied by commitSeek; it is an int, so the
	 * computed position is truncated.
	 */
	private int seekPosition;

	private TextView durationView;
	private TextView positionView;
	private SeekBar seekBar;
	private ImageView zoomButton;
	private ImageView replyButton;
	private ImageView backButton;
	private LinearLayout bottomLayout;

	private final Runnable updateProgressAction = new Runnable() {
		@Override
		public void run() {
			updateProgress();
		}
	};

	private final Runnable hideAction = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	public TuoPlaybackControlView(Context context) {
		this(context, null);
	}

	public TuoPlaybackControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TuoPlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		int controllerLayoutId = R.layout.view_player_controller;
		showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;

		// Without attrs, as when built from code, the default timeout and layout stay in force.
		if (attrs != null) {
			TypedArray a =
					context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerControlView, 0, 0);
			try {
				showTimeoutMs = a.getInt(R.styleable.PlayerControlView_show_timeout, showTimeoutMs);
				controllerLayoutId = a.getResourceId(R.styleable.PlayerControlView_controller_layout_id, controllerLayoutId);
			} finally {
				// Recycled in finally so the TypedArray is returned even if reading an attribute
				// throws.
				a.recycle();
			}
		}

		window = new Timeline.Window();
		controlListener = new ControlEventListener();

		LayoutInflater.from(context).inflate(controllerLayoutId, this);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

		durationView = (TextView) findViewById(R.id.exo_duration);
		positionView = (TextView) findViewById(R.id.exo_position);
		seekBar = (SeekBar) findViewById(R.id.sb_seek);
		// One ControlEventListener serves the seek bar and all three buttons, dispatching clicks
		// by view identity.
		seekBar.setOnSeekBarChangeListener(controlListener);
		zoomButton = (ImageView) findViewById(R.id.iv_zoom);
		zoomButton.setOnClickListener(controlListener);
		replyButton = (ImageView) findViewById(R.id.iv_reply);
		replyButton.setOnClickListener(controlListener);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(controlListener);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
	}

	public void setSupportZoom(boolean supported) {
		zoomButton.setVisibility(supported ? VISIBLE : GONE);
	}

	public void setSupportAutoReplay(boolean supported) {
		replyButton.setVisibility(supported ? VISIBLE : GONE);
	}

	/**
	 * The replay setting lives only in the button's selected state, which onClick toggles and
	 * setReplyStatus sets.
	 */
	public boolean getReplyStatus() {
		return replyButton.isSelected();
	}

	public void setReplyStatus(boolean enable) {
		replyButton.setSelected(enable);
	}

	public void setVisibilityListener(VisibilityListener listener) {
		this.visibilityListener = listener;
	}

	public boolean isControllerShowing() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * The listener call and refresh happen only on the hidden-to-visible transition, but the hide
	 * is rescheduled on every call, so each interaction extends the timeout.
	 */
	public void show() {
		if (!isControllerShowing()) {
			setVisibility(VISIBLE);
			if (visibilityListener != null) {
				visibilityListener.onVisibilityChange(getVisibility());
			}
			refreshViews();
		}
		scheduleHide();
	}

	/**
	 * Cancelling both Runnables here stops polling while hidden; show() restarts it through
	 * refreshViews.
	 */
	public void hide() {
		if (isControllerShowing()) {
			setVisibility(GONE);
			if (visibilityListener != null) {
				visibilityListener.onVisibilityChange(getVisibility());
			}
			removeCallbacks(updateProgressAction);
			removeCallbacks(hideAction);
			hideAtMs = -9223372036854775807L;
		}
	}

	/**
	 * The deadline is recorded even while detached so onAttachedToWindow can post the remainder:
	 * with 5000 ms shown at uptime 10000, attaching at 12000 posts hide after 3000 ms, and
	 * attaching at 16000 hides at once.
	 */
	private void scheduleHide() {
		removeCallbacks(hideAction);
		if (showTimeoutMs > 0) {
			hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
			if (attachedToWindow) {
				postDelayed(hideAction, showTimeoutMs);
			}
		} else {
			hideAtMs = -9223372036854775807L;
		}
	}

	private void refreshViews() {
		updateTimeline();
		updateProgress();
	}

	/**
	 * Takes effect at the next scheduleHide; a hide already posted keeps its old delay.
	 */
	public void setShowTimeoutMs(int showTimeoutMs) {
		this.showTimeoutMs = showTimeoutMs;
	}

	/**
	 * Passing the same instance again is ignored; refreshViews does nothing unless the controller
	 * is showing and attached.
	 */
	public void setPlayer(VideoPlayer player) {
		if (this.player == player) {
			return;
		}
		this.player = player;
		refreshViews();
	}


	public void updateTimeline() {
		if (!isControllerShowing() || !attachedToWindow) {
			return;
		}
		Timeline timeline = player != null
				? player.getTimeline() : null;
		final boolean haveNonEmptyTimeline = timeline != null && !timeline.isEmpty();
		if (haveNonEmptyTimeline) {
			timeline.getWindow(player.getWindowIndex(), window);
		}
	}

	public void updateProgress() {
		// Returns without rescheduling, so polling stops while hidden or detached until show() or
		// attachment calls refreshViews.
		if (!isControllerShowing() || !attachedToWindow) {
			return;
		}

		long position = 0;
		long bufferedPosition = 0L;
		long duration = 0;

		if (player != null) {
			position = player.getPosition();
			bufferedPosition = player.getBufferedPosition();
			duration = player.getDuration();
		}
		if (durationView != null) {
			durationView.setText(TimeFormatter.formatTime(duration));
		}
		if (positionView != null) {
			positionView.setText(TimeFormatter.formatTime(position));
		}
		if (seekBar != null) {
			// Both bars are set in percent, rounded up: position 50000 ms, buffered 50500 ms and
			// duration 200000 ms give progress 25 and secondary ceil(25.25) = 26.
			seekBar.setSecondaryProgress((int) Math.ceil(bufferedPosition * 100.f / duration));
			seekBar.setProgress((int) Math.ceil(position * 100.f / duration));
		}

		// Removing first keeps at most one pending update, since updateProgress is also called
		// directly and would otherwise stack posts.
		removeCallbacks(updateProgressAction);
		scheduleProgressUpdate();
	}

	private void scheduleProgressUpdate() {
		if (player == null) {
			return;
		}

		final int state = player.getPlayerState();
		// No further progress updates in these player states.
		if (state == -1 || state == 5) {
			return;
		}

		// Fixed one-second polling interval, independent of duration or playback state.
		long delayMs = 1000;
		postDelayed(updateProgressAction, delayMs);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachedToWindow = true;
		// Restores the hide scheduled while detached, or hides immediately if the deadline has
		// passed.
		if (hideAtMs != -9223372036854775807L) {
			long delayMs = hideAtMs - SystemClock.uptimeMillis();
			if (delayMs <= 0) {
				hide();
			} else {
				postDelayed(hideAction, delayMs);
			}
		}
		refreshViews();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attachedToWindow = false;
		// Posts are cancelled but hideAtMs is kept, so reattaching can resume the countdown.
		removeCallbacks(updateProgressAction);
		removeCallbacks(hideAction);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// handleKeyEvent runs before children, so media keys are consumed here; any handled key
		// shows the controller and restarts the timeout.
		boolean handled = handleKeyEvent(event) || super.dispatchKeyEvent(event);
		if (handled) {
			show();
		}
		return handled;
	}

	public boolean handleKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Returns true for both the down and up events of a media key but acts only on
		// ACTION_DOWN, so the matching up event is consumed as well.
		if (player == null || !isMediaKey(keyCode)) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					player.pause();
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					player.start();
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					player.pause();
					break;
			}
		}
		show();
		return true;
	}

	@SuppressLint("InlinedApi")
	private boolean isMediaKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
	}

	private void onZoomRequested() {
		if (screenListener != null) {
			screenListener.onZoomRequested();
		}
	}

	/**
	 * Only state 0 enters and state 2 exits fullscreen; other values do nothing.
	 */
	public void toggleScreenMode() {
		if (screenListener != null) {
			if (screenListener.getLastWindowModeState() == 0) {
				screenListener.onEnterFullscreen();
			} else if (screenListener.getLastWindowModeState() == 2) {
				screenListener.onExitFullscreen();
			}
		}
	}

	public void setFullscreen(boolean isFullscreen) {
		// The zoom button's selected state mirrors fullscreen, and the back button is visible only
		// in fullscreen.
		zoomButton.setSelected(isFullscreen);
		backButton.setVisibility(isFullscreen ? VISIBLE : GONE);
		updateMargins(isFullscreen);
	}

	public void updateMargins(boolean isFullscreen) {
		// In fullscreen, the bottom bar's right margin and the back button's top margin take the
		// heights DisplayUtil reports for the navigation and status bars; otherwise both are zero,
		// and the other margins come from the same dimension resources in both branches.
		if (isFullscreen) {
			int bottomMarginRight = DisplayUtil.getNavigationBarHeight(context);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
			params.setMargins(0, 0, bottomMarginRight, getResources().getDimensionPixelSize(R.dimen.control_bottom_margin_bottom));
			bottomLayout.requestLayout();
			int backMarginTop = DisplayUtil.getStatusBarHeight(context);
			ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
			backParams.setMargins(getResources().getDimensionPixelSize(R.dimen.control_back_margin_left), backMarginTop, 0, 0);
			backButton.requestLayout();
		} else {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
			params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.control_bottom_margin_bottom));
			bottomLayout.requestLayout();
			ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
			backParams.setMargins(getResources().getDimensionPixelSize(R.dimen.control_back_margin_left), 0, 0, 0);
			backButton.requestLayout();
		}
	}

	/**
	 * Previews only; no seek happens here. Percent 0..100 scales the duration, so 25 with
	 * 200000 ms gives 50000. Hide and polling are cancelled so a poll cannot overwrite the
	 * preview.
	 */
	public void seekToPercent(double percent) {
		removeCallbacks(updateProgressAction);
		removeCallbacks(hideAction);

		seekPosition = player != null ? (int) (percent / (double) 100 * player.getDuration()) : 0;
		if (positionView != null) {
			positionView.setText(TimeFormatter.formatTime(seekPosition));
		}
		// Progress is rounded up the same way as in updateProgress, so 24.2 shows as 25.
		seekBar.setProgress((int) Math.ceil(percent));
	}

	/**
	 * Seeks only when a player is set, but hide and polling, cancelled while previewing, are
	 * always restarted.
	 */
	public void commitSeek() {
		if (player != null) {
			player.seekTo(seekPosition);
			if (positionView != null) {
				positionView.setText(TimeFormatter.formatTime(seekPosition));
			}
		}
		scheduleHide();
		scheduleProgressUpdate();
	}

	private final class ControlEventListener implements OnClickListener,
			SeekBar.OnSeekBarChangeListener {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Cancelling both while dragging keeps the controller visible and stops polls from
			// moving the thumb under the finger.
			removeCallbacks(hideAction);
			removeCallbacks(updateProgressAction);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
			// Programmatic setProgress calls from updateProgress and seekToPercent also land here;
			// without the isFromUser check each poll would become a preview that cancels polling.
			if (positionView != null && isFromUser) {
				seekToPercent(progress);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			commitSeek();
		}

		@Override
		public void onClick(View view) {
			if (player != null) {
				if (zoomButton == view) {
					// Landscape toggles fullscreen through getLastWindowModeState, and portrait
					// asks the listener to zoom; any other orientation does nothing.
					if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						toggleScreenMode();
					} else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						onZoomRequested();
					}
				} else if (backButton == view) {
					toggleScreenMode();
				} else if (replyButton == view) {
					replyButton.setSelected(!replyButton.isSelected());
					Toast.makeText(getContext(), replyButton.isSelected() ? "已开启单课程循环" : "已关闭单课程循环", Toast.LENGTH_SHORT).show();
				}
			}
			// Every click reschedules the hide, even when no player is set.
			scheduleHide();
		}
	}
}
