/*
 * Builds a video player view around a ChengWaAbstractVideoView that plays a chapter as a playlist
 * of resources, and draws its controls: play/pause, seek bar, thin chapter progress bar,
 * full-screen toggle, lesson list, FAQ, share and a next-lesson hint. A Handler loop posts
 * MSG_PROGRESS every second and turns the playlist index and item position into a chapter-wide
 * position, which feeds onRangeChanged to update the time text, both bars and the hint. Video view
 * events reach playerCallback, which updates this view and then forwards each one to
 * chengWaListener. Callers must set the parent activity before full-screen, back clicks or item
 * updates, since those dereference it. They must also set the chapter info before the lesson info
 * so the next lesson can be found.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.storage.WatchedRecord;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.horizontaladapter.HorizontalTextAdapter;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ChengWaPlayer extends RelativeLayout implements View.OnClickListener {

	/**
	 * Handler message codes: MSG_PROGRESS drives the progress loop and MSG_HIDE_CONTROLS
	 * auto-hides the controls.
	 */
	public static final int MSG_PROGRESS = 1;
	public static final int MSG_HIDE_CONTROLS = 2;
	/**
	 * Delay in milliseconds between two progress ticks.
	 */
	public static final int PROGRESS_INTERVAL_MS = 1000;

	public ChengWaAbstractVideoView videoView;
	private ImageView closeButton;

	private ImageView playButton, fullScreenButton, lessonSelectButton, shareButton, chatButton, faqButton;

	private RelativeLayout nextContainer;
	private View titleLayout;
	private View lessonListContainer;
	private TextView playTimeText, totalTimeText, lessonNameText, nextHintText;
	private ImageView backButton;
	private SeekBar progressSeekBar;
	private ProgressBar chapterProgressBar;
	private ListView lessonList;
	private View controllerView;
	private HorizontalTextAdapter<TrainingLessonInfo> lessonAdapter;

	/**
	 * Created in initViews after the listeners are installed, which is why the seek listeners and
	 * showControls check it for null.
	 */
	private Handler handler;
	/**
	 * Inner listener handed to videoView; it updates this view's state and then forwards to
	 * chengWaListener.
	 */
	private ViewEventListener playerCallback;

	/**
	 * Chapter position computed from a touch x coordinate; written only by the Meizu touch path.
	 */
	private float seekTarget;
	private boolean fullScreen;
	private boolean controlsShown;
	/**
	 * True until the next-lesson hint has been shown for the current lesson; setTrainingLessonInfo
	 * re-arms it so the hint appears once per lesson.
	 */
	private boolean nextHintPending;

	private TextView exchangeText;
	private SwitchButton exchangeSwitch;
	private ImageView extraIcon;

	private Activity activity;
	private FullScreenListener fullScreenListener;
	private ShareListener shareListener;
	/**
	 * Starts as a no-op listener so forwarding from playerCallback has a target before a real
	 * listener is set.
	 */
	private ViewEventListener chengWaListener = new NoOpViewEventListener();

	private TrainingChapterResponse chapterResponse;
	private TrainingChapterInfo chapterInfo;
	private TrainingLessonInfo currentLesson;
	private TrainingLessonInfo nextLesson;

	private String chapterName;
	private String categoryName;

	/**
	 * Auto-hide delay for the controls, 3 seconds.
	 */
	private final long controlsHideDelay = 3000L;

	/**
	 * Both constructors re-arm the hint flag before initViews, so a fresh player can show the hint
	 * for its first lesson.
	 */
	public ChengWaPlayer(Context context) {
		super(context);
		seekTarget = 0;
		nextHintPending = true;
		initViews();
	}

	public ChengWaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		seekTarget = 0;
		nextHintPending = true;
		initViews();
	}

	public TrainingChapterResponse getTrainingChapterResponse() {
		return chapterResponse;
	}

	public void setFullScreenListener(FullScreenListener fullScreenListener) {
		this.fullScreenListener = fullScreenListener;
	}

	/**
	 * The response must be non-null; categoryName keeps its earlier value when the response has no
	 * category mini response.
	 */
	public void setTrainingChapterResponse(TrainingChapterResponse response) {
		chapterResponse = response;
		chapterName = response.getName();
		if (response.getTrainingCategoryMiniResponse() != null) {
			categoryName = StringUtils2.toSafeString(response.getTrainingCategoryMiniResponse().getName());
		}
	}

	/**
	 * Replaces the lesson list contents and redraws it; info and its lesson list are used
	 * directly.
	 */
	public void setTrainingChapterInfo(TrainingChapterInfo info) {
		chapterInfo = info;
		lessonAdapter.clearData();
		lessonAdapter.addItems(info.getTrainingLessonInfoList());
		lessonAdapter.notifyDataSetChanged();
	}

	/**
	 * Set chapterInfo first, or findNextLesson returns null and no next-lesson hint appears. Both
	 * bars get the lesson total time, clamped to be non-negative, as their maximum.
	 */
	public void setTrainingLessonInfo(TrainingLessonInfo info) {
		currentLesson = info;
		nextLesson = findNextLesson(info);
		nextHintPending = true;
		lessonNameText.setText(info.getName());
		int totalTime = NumberFormatter.clampNonNegative(info.getTotalTime()).intValue();
		progressSeekBar.setMax(totalTime);
		chapterProgressBar.setMax(progressSeekBar.getMax());
		totalTimeText.setText(NumberFormatter.formatDuration(info.getTotalTime(), true));
	}

	/**
	 * Matches lessons by sequence, not id, and returns the entry after the match. For example,
	 * with sequences [1, 2, 3] and a current sequence of 2 it returns the third entry. It returns
	 * null when the match is last, nothing matches, or chapterInfo is unset.
	 */
	private TrainingLessonInfo findNextLesson(TrainingLessonInfo trainingLessonInfo) {
		if (chapterInfo != null) {
			List<TrainingLessonInfo> lessons = chapterInfo.getTrainingLessonInfoList();
			if (CollectionUtils.isNotEmpty(lessons)) {
				for (int i = 0; i < lessons.size(); i++) {
					TrainingLessonInfo info = lessons.get(i);
					if (info != null && trainingLessonInfo != null && info.getSequence() == trainingLessonInfo.getSequence()) {
						if (i == lessons.size() - 1) {
							return null;
						} else {
							return lessons.get(i + 1);
						}
					}
				}
			}
		}
		return null;
	}

	public void setParentActivity(Activity activity) {
		this.activity = activity;
	}

	public void setChengWaPlayerListener(ViewEventListener listener) {
		this.chengWaListener = listener;
	}

	/**
	 * Registers with the event bus before inflating. Listeners and the adapter are wired before
	 * the handler exists, and showControls runs last so its hide timer is posted on the new
	 * handler.
	 */
	private void initViews() {
		EventBusUtils.register(this);
		LayoutInflater.from(getContext()).inflate(R.layout.self_chengwa_exo_player, this);
		videoView = (ChengWaAbstractVideoView) findViewById(R.id.videoview);
		playButton = (ImageView) findViewById(R.id.btn_play);
		controllerView = findViewById(R.id.rl_chengwaController);
		playTimeText = (TextView) findViewById(R.id.tv_chengwaPlayTime);
		totalTimeText = (TextView) findViewById(R.id.tv_chengwaTotalTime);
		fullScreenButton = (ImageView) findViewById(R.id.iv_chengwaScreanExchange);
		chatButton = (ImageView) findViewById(R.id.iv_chengWaChatView);
		titleLayout = findViewById(R.id.ll_chengwaTitle);
		faqButton = (ImageView) findViewById(R.id.iv_FAQ);
		shareButton = (ImageView) findViewById(R.id.iv_trainShare);
		lessonNameText = (TextView) findViewById(R.id.tv_chengwaLessonName);
		backButton = (ImageView) findViewById(R.id.iv_chengwaBack);
		lessonSelectButton = (ImageView) findViewById(R.id.tv_chengwaLessonSelect);
		exchangeSwitch = (SwitchButton) findViewById(R.id.sb_ChengwaExchange);
		exchangeText = (TextView) findViewById(R.id.tv_chengwaExchange);
		exchangeSwitch.setChecked(true);
		lessonListContainer = findViewById(R.id.ll_chengwaLessonListContainer);
		lessonList = (ListView) findViewById(R.id.lv_chengwaLessonList);
		chapterProgressBar = (ProgressBar) findViewById(R.id.pb_chengwaChapterProgress);
		progressSeekBar = (SeekBar) findViewById(R.id.sb_chengwaProgress);
		nextContainer = (RelativeLayout) findViewById(R.id.rl_container);
		nextHintText = (TextView) findViewById(R.id.tv_prepare_next);
		closeButton = (ImageView) findViewById(R.id.iv_close);

		controllerView.setVisibility(View.GONE);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		lessonSelectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		faqButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		setOnClickListener(this);

		initListeners();
		initLessonAdapter();

		// Built without an explicit Looper, so it runs on the looper of the thread that
		// constructed the view.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				if (message.what == MSG_HIDE_CONTROLS) {
					hideControls();
				} else if (message.what == MSG_PROGRESS) {

					// Finished items add their "time" value and the current item adds the live
					// position. For example, times 60000 and 90000 at index 1, position 10000,
					// give 70000. Items after the current one are ignored.
					int currentIndex = videoView.getCurrentPlayingIndex();
					ArrayList<TrainingResource> resourceList = videoView.getPlaylist();
					long position = 0;
					// position within the chapter: durations of the finished items plus the current item's position
					for (int i = 0; i < resourceList.size(); i++) {
						TrainingResource resource = resourceList.get(i);
						if (i < currentIndex) {
							position += NumberFormatter.parseLongSafe((String) resource.getExtendInfo().get("time"));
						} else if (i == currentIndex) {
							position += videoView.getCurrentPosition();
							break;
						}
					}

					// With no chapter info the duration falls back to the position itself.
					long duration = chapterInfo == null ? position : chapterInfo.getTotalTime();
					playerCallback.onRangeChanged(position, duration);
					// Reposts itself, so the loop runs until MSG_PROGRESS messages are removed by
					// stopProgressUpdates.
					handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);

					return true;
				}
				return false;
			}
		});

		showControls();
	}

	/**
	 * Uses 230dp-wide text items; a selected lesson is drawn with red text on a red-bordered
	 * background, others with white text.
	 */
	private void initLessonAdapter() {
		HorizontalTextAdapter.TextAdapterViewStyle style =
				new HorizontalTextAdapter.TextAdapterViewStyle(DisplayUtils.dp2px(230f), 0, 0);
		lessonAdapter = new HorizontalTextAdapter<>(getContext(), style);
		lessonAdapter.setTextAdapterListener(new HorizontalTextAdapter.OnTextAdapterListener<TrainingLessonInfo>() {
			@Override
			public void setContent(int position, List<TrainingLessonInfo> data, View view) {
				if (data.get(position).isSelected()) {
					((TextView) view).setTextColor(DisplayUtils.getColorValue(R.color.btnRed));
					view.setBackgroundResource(R.drawable.cor_rec_3_gray34_redborder);
				} else {
					((TextView) view).setTextColor(DisplayUtils.getColorValue(R.color.white));
					view.setBackgroundResource(R.drawable.cor_rec_3_gray34);
				}
				((TextView) view).setText(StringUtils2.toSafeString(data.get(position).getName()));
			}
		});
		lessonList.setAdapter(lessonAdapter);
		lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only forwards the chosen lesson id; this view's current lesson changes only when
				// setTrainingLessonInfo is called again.
				playerCallback.onIdChanged(((TrainingLessonInfo) parent.getAdapter().getItem(position)).getId());
			}
		});
	}

	/**
	 * The player itself is also a click target, so a tap outside the listed buttons toggles the
	 * controls. Showing them also closes the lesson list.
	 */
	@Override
	public void onClick(View view) {
		if (view == playButton) {
			togglePlayback();

		} else if (view == fullScreenButton) {
			toggleFullScreen();

		} else if (view == backButton) {
			// Needs setParentActivity to have been called, as activity is dereferenced here.
			activity.onBackPressed();
			playerCallback.onViewClicked(view);
		} else if (view == lessonSelectButton) {
			hideControls();
			lessonListContainer.setVisibility(View.VISIBLE);
		} else if (view == faqButton) {
			// Builds a route fragment such as "#/feedback/1?chapterId=12&lessonId=34". The chapter
			// id is left empty without chapter info, and the lesson part is dropped without a
			// current lesson.
			StringBuilder userParams = new StringBuilder("#/feedback/1?chapterId=");
			if (chapterInfo != null) {
				userParams.append(chapterInfo.getId());
			}
			if (currentLesson != null) {
				userParams.append("&lessonId=");
				userParams.append(currentLesson.getId());
			}
			Router.buildPostcard("/user/mine_setting_faq")
					.withString("urlExtra", userParams.toString())
					.navigation();
		} else if (view == shareButton) {
			if (shareListener != null) {
				shareListener.onShare();
			}
		} else if (view == closeButton) {
			nextContainer.setVisibility(View.GONE);
		} else {
			if (controlsShown) {
				hideControls();
			} else {
				lessonListContainer.setVisibility(View.GONE);
				showControls();
			}
		}
	}

	/**
	 * A playing video is paused. Otherwise, when the playback state is 1, the current index
	 * restarts from the position saved when the surface was destroyed. Remote sources on mobile
	 * data for lessons not in the watched record go through a prompt first, which needs
	 * currentLesson to be set.
	 */
	private void togglePlayback() {
		if (videoView.isPlaying()) {
			pauseVideo();
		} else {
			EventBusUtils.post(new CounterEvent(8));
			if (videoView.getPlaybackState() == 1) {
				showPausedState();
				videoView.playIndexAt(videoView.getCurrentPlayingIndex(), videoView.getSurfaceDestroyPosition());
			} else {
				if (!videoView.isLocalSource() && DeviceUtils.isMobileConnected() && !WatchedRecord.getInstance().isPlayed(String.valueOf(currentLesson.getId()))) {
					showMobileDataPrompt();
				} else {
					playVideo();
				}
			}
		}
	}

	/**
	 * The full-screen analytics event is sent only on entering, and only when both a lesson and a
	 * chapter response are set; it carries the category, chapter and lesson names.
	 */
	public void toggleFullScreen() {
		if (fullScreen) {
			exitFullScreen();
		} else {
			enterFullScreen();
			if (currentLesson != null && chapterResponse != null) {
				AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.trainOpFullscreenPlay, "乐器名称", categoryName, "章名称", chapterName, "节名称", currentLesson.getName());
			}
		}
	}

	/**
	 * Restarts the hide timer and forces landscape with the window full-screen flag. The height is
	 * set to the screen width, which assumes the view already has layout params from its parent.
	 */
	public void enterFullScreen() {
		if (fullScreenListener != null) {
			fullScreenListener.onEnterFullScreen();
		}
		handler.removeMessages(MSG_HIDE_CONTROLS);
		handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, controlsHideDelay);

		fullScreen = true;
		fullScreenButton.setSelected(true);
		lessonSelectButton.setVisibility(View.VISIBLE);
		lessonNameText.setVisibility(View.VISIBLE);
		titleLayout.setBackgroundResource(R.color.percent80mainColor);
		faqButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = DisplayUtils.getScreenWidth();
		playerCallback.onShow();
	}

	/**
	 * The mode flag is cleared before hideControls so it takes the portrait branch. The height is
	 * then derived from the video aspect ratio: screen width 1080 and video 1920x1080 give
	 * 1080*1080/1920 = 607. The height is left unchanged when the width-height product is not
	 * positive.
	 */
	public void exitFullScreen() {
		if (fullScreenListener != null) {
			fullScreenListener.onExitFullScreen();
		}

		handler.removeMessages(MSG_HIDE_CONTROLS);

		fullScreen = false;
		fullScreenButton.setSelected(false);
		hideControls();

		lessonSelectButton.setVisibility(View.INVISIBLE);
		lessonNameText.setVisibility(View.INVISIBLE);
		exchangeSwitch.setVisibility(View.GONE);
		exchangeText.setVisibility(View.GONE);
		lessonListContainer.setVisibility(View.GONE);
		setControlsVisibility(View.GONE);

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ViewGroup.LayoutParams params = getLayoutParams();

		int[] videoSize = videoView.getVideoSize();
		if (videoSize[0] * videoSize[1] > 0) {
			params.height = DisplayUtils.getScreenWidth() * videoSize[1] / videoSize[0];
		}
		playerCallback.onHide();
	}

	public void setPlaylist(ArrayList<TrainingResource> playlists) {
		videoView.setPlaylist(playlists);
	}

	/**
	 * Hides the next-lesson hint, restarts the progress loop and plays the playlist from its
	 * start.
	 */
	public void resetPlayback() {
		nextContainer.setVisibility(View.GONE);
		showPausedState();
		videoView.playFromStart();
	}

	private void stopProgressUpdates() {
		handler.removeMessages(MSG_PROGRESS);
	}

	/**
	 * Removes pending ticks before sending, so only one tick chain runs at a time.
	 */
	private void startProgressUpdates() {
		handler.removeMessages(MSG_PROGRESS);
		handler.sendEmptyMessage(MSG_PROGRESS);
	}

	/**
	 * Resets the play button and restarts the progress loop before asking the video view to replay
	 * its first item.
	 */
	public void releaseVideo() {
		showPausedState();
		videoView.replayFirst();
	}

	public void pauseVideo() {
		showPlayingState();
		videoView.pausePlayback();
		playerCallback.onPause();
	}

	public void playVideo() {
		showPausedState();
		videoView.resumePlayback();
		playerCallback.onPlay();
	}

	/**
	 * Takes a chapter-wide position and converts it into a playlist index plus an offset within
	 * that item.
	 */
	public void seekTo(long position) {
		showPausedState();
		Measure m = new Measure(position);
		locateSeekPosition(m, videoView.getPlaylist());

		videoView.playIndexAt(m.count, m.total);
	}

	/**
	 * Running totals of each item's "time" are compared with m.getValue(). With times 60000 and
	 * 90000, a seek to 100000 stops at index 1 with offset 40000, and 60000 exactly stays on index
	 * 0 with offset 60000. Past the end, 200000 gives index 1 and offset 50000. An empty list
	 * gives index 0, offset 0.
	 */
	private void locateSeekPosition(Measure m, ArrayList<TrainingResource> rs) {
		int i = 0;
		m.count = 0;
		long total = 0;
		m.total = 0L;
		if (CollectionUtils.isNotEmpty(rs)) {
			int size = rs.size();
			long previousTotal = 0;
			int previousIndex = 0;
			for (i = 0; i < size; i++) {
				total += NumberFormatter.parseLongSafe((String) rs.get(i).getExtendInfo().get("time"));
				if (m.getValue() <= total) {
					break;
				}
				previousTotal = total;
				previousIndex = i;
			}
			// past the end of the playlist: stay on the last item reached
			if (i >= size) {
				i = previousIndex;
			}
			m.count = i;
			m.total = m.getValue() - previousTotal;
		}
	}

	public void playAtIndex(int index) {
		showPausedState();
		videoView.playIndex(index);
	}

	/**
	 * Used when playback stops, pauses, completes or errors: marks the play button selected and
	 * halts the progress loop.
	 */
	private void showPlayingState() {
		playButton.setSelected(true);
		stopProgressUpdates();
	}

	/**
	 * Used before playback starts or resumes: clears the play button selection and restarts the
	 * progress loop.
	 */
	private void showPausedState() {
		playButton.setSelected(false);
		startProgressUpdates();
	}

	/**
	 * 横竖屏都使用
	 */
	private void showControls() {
		// Hides the thin chapter bar while the full controls show. Portrait also shows FAQ, share
		// and the title background, while full screen shows the lesson selector. Each call
		// restarts the hide timer.
		controllerView.setVisibility(View.VISIBLE);
		playButton.setVisibility(VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
		chapterProgressBar.setVisibility(View.GONE);
		if (!isFullScreen()) {
			setControlsVisibility(View.VISIBLE);
		} else {
			lessonSelectButton.setVisibility(View.VISIBLE);
		}
		controlsShown = true;
		if (handler != null) {
			handler.removeMessages(MSG_HIDE_CONTROLS);
			handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, controlsHideDelay);
		}
	}

	/**
	 * Portrait keeps the title visible but hides FAQ and share and clears its background; full
	 * screen hides the title and the lesson selector. The thin chapter bar takes over in both
	 * modes. The pending hide timer is not cancelled.
	 */
	private void hideControls() {
		controllerView.setVisibility(View.GONE);
		playButton.setVisibility(GONE);
		if (!isFullScreen()) {
			titleLayout.setVisibility(View.VISIBLE);
			setControlsVisibility(INVISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
			lessonSelectButton.setVisibility(View.GONE);
		}
		chapterProgressBar.setVisibility(View.VISIBLE);
		controlsShown = false;
	}

	/**
	 * The label value depends on the switch state; the screen state value is always the landscape
	 * label.
	 */
	private void reportChatToggle() {
		AnalyticsManager.dispatchEvent(getContext(), EventCatalog.screenInteraction, "屏蔽交流", exchangeSwitch.isChecked()?"关闭屏蔽":"开启屏蔽", "屏幕状态", "横屏");
	}

	/**
	 * Also swaps the title background between the gradient drawable and transparent, since it is
	 * only shown with the buttons.
	 */
	private void setControlsVisibility(int visibility) {
		faqButton.setVisibility(visibility);
		shareButton.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			titleLayout.setBackgroundResource(R.drawable.training_bg_color);
		} else {
			titleLayout.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Meizu devices get a raw touch listener instead of the seek bar callbacks. There, a release
	 * at x=250 on a 1000px bar with max 600000 seeks to 150000. Move events return false so the
	 * bar handles them itself, while down and up are consumed here.
	 */
	private void initListeners() {
		exchangeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				reportChatToggle();
			}
		});
		if (DeviceUtils.isMeizu()) {
			progressSeekBar.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							if (handler != null) {
								handler.removeMessages(MSG_HIDE_CONTROLS);
							}
							break;
						case MotionEvent.ACTION_MOVE:
							return false;
						case MotionEvent.ACTION_UP:
							if (handler != null) {
								handler.removeMessages(MSG_HIDE_CONTROLS);
								handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, controlsHideDelay);

							}
							seekTarget = event.getX() / v.getWidth() * progressSeekBar.getMax();
							seekTo(Float.valueOf(seekTarget).longValue());
							break;
					}
					return true;
				}
			});
		} else {
			// Cancels the auto-hide while dragging and re-arms it on release, then seeks to the
			// bar's progress, so the controls stay up during a drag.
			progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					if (handler != null) {
						handler.removeMessages(MSG_HIDE_CONTROLS);
					}

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					if (handler != null) {
						handler.removeMessages(MSG_HIDE_CONTROLS);
						handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, controlsHideDelay);
					}
					seekTo(seekBar.getProgress());
				}
			});
		}

		// Must be assigned before it is passed to videoView below, or the video view would receive
		// null.
		playerCallback = new ViewEventListener() {
			@Override
			public void onShow() {
				chengWaListener.onShow();
			}

			@Override
			public void onHide() {
				chengWaListener.onHide();
			}

			@Override
			public void onComplete() {
				// Completion clears the video view tag and stops the progress loop before the
				// last-lesson check.
				videoView.setTag(null);
				showPlayingState();
				// last lesson of the chapter: refresh instead of hiding the next-lesson hint
				if (chapterInfo != null){
					List<TrainingLessonInfo> lessons = chapterInfo.getTrainingLessonInfoList();
					if (CollectionUtils.isNotEmpty(lessons)) {
						TrainingLessonInfo last = lessons.get(lessons.size() -1);
						if (last != null && currentLesson != null && last.getSequence() == currentLesson.getSequence()){
							chengWaListener.onComplete();
							onRefresh();
							return;
						}
					}
				}

				chengWaListener.onComplete();
				nextContainer.setVisibility(View.GONE);
			}

			@Override
			public void onIdChanged(Long newId) {
				chengWaListener.onIdChanged(newId);
			}

			@Override
			public void onRefresh() {
				chengWaListener.onRefresh();
			}

			@Override
			public void onItemUpdated(int index, String url) {
				// Keeps the screen on once an item is updated; onPageSelected clears the flag
				// again.
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				chengWaListener.onItemUpdated(index, url);
			}

			@Override
			public void onPageSelected(int position) {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				chengWaListener.onPageSelected(position);
				videoView.setTag(null);
			}

			@Override
			public void onViewAttached(View view) {
				chengWaListener.onViewAttached(view);
			}

			@Override
			public void onViewDetached(View view) {
				chengWaListener.onViewDetached(view);
			}

			@Override
			public void onViewClicked(View view) {
				chengWaListener.onViewClicked(view);
			}

			@Override
			public void onRangeChanged(long currentPosition, long duration) {
				// Also receives the self-reposting progress ticks, so the texts and bars refresh
				// every second during playback.
				playTimeText.setText(NumberFormatter.formatDuration(currentPosition, true));
				progressSeekBar.setProgress((int) currentPosition);
				chapterProgressBar.setProgress(progressSeekBar.getProgress());
				chengWaListener.onRangeChanged(currentPosition, duration);
				//connect next
				if (nextLesson != null && chapterInfo != null && chapterInfo.getTotalTime() != null
						&& currentLesson.getTotalTime() - currentPosition < 5 * 1000
						&& nextHintPending) {
					// Shown when less than 5 seconds of the lesson remain, for example 300000
					// total and 296000 reached. Play mode 1 shows the replay text, mode 0 shows
					// the next lesson name, and any other value only clears the flag. A non-null
					// nextLesson implies currentLesson is set, since both are assigned together.
					int playMode = AppPreferences.getDefaultInt("pgc_play_mode", 0);
					if (playMode == 1) {
						nextContainer.setVisibility(View.VISIBLE);
						nextHintText.setText("正在为你重新播放");
					} else if (playMode == 0) {
						nextContainer.setVisibility(View.VISIBLE);
						setHintText(nextLesson.getName());
					}
					nextHintPending = false;
				}
			}

			@Override
			public void onPause() {
				showPlayingState();
				chengWaListener.onPause();
			}

			@Override
			public void onPlay() {
				showPausedState();
				chengWaListener.onPlay();
			}

			@Override
			public void onTextChanged(String s) {
				// A text change is handled like a stop: the tag is cleared and the progress loop
				// halted before forwarding.
				videoView.setTag(null);
				showPlayingState();
				chengWaListener.onTextChanged(s);
			}

			@Override
			public void onLoad() {

			}

			@Override
			public void onError() {
				// The video views report a pause through onError.
				showPlayingState();
				chengWaListener.onPause();
			}

			@Override
			public void onReset() {
				// Forwarded without changing this view's state.
				chengWaListener.onReset();
			}
		};
		videoView.setChengWaPlayerListener(playerCallback);
	}

	/**
	 * Colors the text from character index 4 to the end with a fixed red.
	 */
	private void setHintText(String lessonName) {
		String text = String.format("即将进入下一节%s", lessonName);
		SpannableString ss = new SpannableString(text);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#E74C59"));
		ss.setSpan(fcs, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		nextHintText.setText(ss);
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	/**
	 * Event-bus callback; on a lessonScroll event it redraws the lesson list and scrolls to the
	 * target lesson.
	 */
	public void onEvent(DefaultEvent event) {
		if (event.getType() == DefaultEvent.EventType.lessonScroll) {
			if (lessonAdapter == null) {
				return;
			}
			lessonAdapter.notifyDataSetChanged();
			lessonList.smoothScrollToPosition(findLessonIndex(event.targetId));
		}
	}

	/**
	 * Returns 0 when no lesson matches, so an unknown id scrolls to the top.
	 */
	private int findLessonIndex(long targetId) {
		List<TrainingLessonInfo> lessons = lessonAdapter.getItems();
		int size = lessons.size();
		for (int i = 0; i < size; i++) {
			TrainingLessonInfo lesson = (TrainingLessonInfo) lessonAdapter.getItem(i);
			if (lesson.getId() == targetId) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Playback starts only on confirm; cancel just closes the dialog.
	 */
	private void showMobileDataPrompt() {
		DialogHelper2.showAlertDialogDefaultTitle(getContext(), AppActivityTracker.getApplication().getString(R.string.videoPlayerMobilePrompt), new CustomAlertDialog.CustomDialogClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog dialog) {
				playVideo();
				dialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Resumes the progress loop if the video was already playing when the view is attached again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (videoView.isPlaying()) {
			startProgressUpdates();
		}
	}

	/**
	 * Stops the progress loop and unregisters from the event bus. Registration happens only in the
	 * constructor, so attaching again does not register again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopProgressUpdates();
		EventBusUtils.unregister(this);
	}

	/**
	 * Removing any child view also unregisters this player from the event bus.
	 */
	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		EventBusUtils.unregister(this);
	}

	/**
	 * Called at the start of enterFullScreen and exitFullScreen, before this view changes its own
	 * state.
	 */
	public interface FullScreenListener {
		void onEnterFullScreen();

		void onExitFullScreen();
	}

	/**
	 * Invoked by the share button; nothing happens when no listener is set.
	 */
	public interface ShareListener {
		void onShare();
	}

	public void setShareListener(ShareListener listener) {
		this.shareListener = listener;
	}

	public void setNextBtnClicked(boolean clicked) {
	}

	public void setPrevBtnClickable(boolean clickable) {
	}
}
