/*
 * Custom video player view for a training chapter: it inflates its own controls, wraps a
 * ChengWaAbstractVideoView, shows a chapter-wide progress bar with lesson sub-points and a row of
 * buttons for switching between camera views of the current action resource. Button clicks and
 * video events go to an internal listener, which updates the controls and then forwards each event
 * except onLoading to a replaceable custom listener. While progress updates run, a Handler posts
 * message 1 to itself every second. Each update sums the earlier lessons, the earlier playlist
 * resources and the current position into one chapter time. Callers must set the chapter info,
 * lesson info and parent activity before playback, progress updates or fullscreen switches use
 * them.
 */
package com.beltetor.solo.selfwidget.chengwa;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ActionResource;
import com.beltetor.solo.dto.MultiViewActionResourceCollection;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.solo.dto.TrainingView;
import com.beltetor.solo.plugin.pgc.chengwa.TrainingViewSwitchBtn;
import com.beltetor.solo.selfwidget.SubProgress;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.ChapterDownloadTask;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChengWaPlayer extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView btnPlay;
    private ImageView btnNext;
    private ImageView btnPrev;
    /**
     * True while the landscape layout from enterFullscreen is active; refreshTrainingViews picks
     * button size and padding from it.
     */
    private boolean fullscreen;
    private ImageView btnFullscreen;
    private TextView lessonNameText;
    public ChengWaAbstractVideoView videoView;
    private LinearLayout viewSwitchContainer;
    private SubProgress selfProgress;
    private ImageView btnClose;
    private ProgressBar progressBar;
    /**
     * Drives the once-per-second progress loop; only message code 1 is used, and removing pending
     * message-1 entries is what stops the loop.
     */
    private Handler handler;
    private TrainingLessonInfo lessonInfo;
    private TrainingChapterInfo chapterInfo;
    /**
     * Starts as a no-op DefaultPlayerListener, so the forwarding calls in internalListener have a
     * target before setChengWaPlayerListener is called.
     */
    private ChengWaPlayerListener customListener = new DefaultPlayerListener();
    /**
     * Registered on videoView and also called directly by the buttons; it updates this view first
     * and then forwards to customListener.
     */
    private ChengWaPlayerListener internalListener;
    private Activity activity;
    /**
     * Id of the selected camera view, or -1 when none is chosen yet; refreshTrainingViews seeds it
     * from the current resource and onResourceEnd resets it.
     */
    private long currentResourceId = -1;
    /**
     * Label passed with every StatisticsUtils event sent from this view; set through
     * setUmSetChapterName.
     */
    private String chapterName = "";

    public ChengWaPlayer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ChengWaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Also sets the progress bar's range to the chapter's total time and marks sub-points from
     * ChapterDownloadTask; the progress loop dereferences chapterInfo, so call this before
     * anything starts the loop.
     */
    public void setTrainingChapterInfo(TrainingChapterInfo trainingChapterInfo) {
        chapterInfo = trainingChapterInfo;

        selfProgress.setMax(trainingChapterInfo.getTotalTime());
        selfProgress.setSubPoints(ChapterDownloadTask.getSubPoints(trainingChapterInfo));
    }

    /**
     * The progress loop finds the current lesson by matching ids against this object, and
     * onLessonCompleted uses it to detect the chapter's last lesson.
     */
    public void setTrainingLessonInfo(TrainingLessonInfo trainingLessonInfo) {
        this.lessonInfo = trainingLessonInfo;

        lessonNameText.setText(trainingLessonInfo.getName());
    }

    /**
     * Required before fullscreen switches and resource start or end callbacks, which change this
     * activity's orientation and window flags.
     */
    public void setParentActivity(Activity parentActivity) {
        this.activity = parentActivity;
    }

    /**
     * internalListener reads this field on every call, so a replacement takes effect without
     * re-registering anything with videoView.
     */
    public void setChengWaPlayerListener(ChengWaPlayerListener customChengWaPlayerListener) {
        this.customListener = customChengWaPlayerListener;
    }

    /**
     * Wires all five control buttons to onClick and creates the Handler, but no message is posted
     * until startProgressUpdates runs.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.self_chengwa_player, this);

        btnPlay = (ImageView) findViewById(R.id.btn_play);
        btnNext = (ImageView) findViewById(R.id.btn_next);
        btnPrev = (ImageView) findViewById(R.id.btn_prev);
        btnClose = (ImageView) findViewById(R.id.iv_close_btn);
        btnFullscreen = (ImageView) findViewById(R.id.btn_fullscreen_switch);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        lessonNameText = (TextView) findViewById(R.id.tv_lesson_name);
        videoView = (ChengWaAbstractVideoView) findViewById(R.id.videoview);
        viewSwitchContainer = (LinearLayout) findViewById(R.id.ll_view_switch_container);
        selfProgress = (SubProgress) findViewById(R.id.self_progress);
        btnPlay.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnFullscreen.setOnClickListener(this);
        // Must come after the findViewById calls, because it registers the listener on videoView.
        initListener();

        //每一秒刷新进度
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Chapter time = total time of the lessons before the current one + the "time"
                // values of earlier playlist resources + the current position. Example: earlier
                // lesson 300, resources "10" and "20", current index 2, position 5 gives 300 + 10
                // + 20 + 5 = 335.
                if (msg.what == 1) {
                    long realTime = 0;
                    //0. 先遍历课程列表计算当前播放的课程之前的课程总长度
                    List<TrainingLessonInfo> lessonList = chapterInfo.getTrainingLessonInfoList();
                    for (int i = 0; i < lessonList.size(); i++) {
                        TrainingLessonInfo lessonInfo = lessonList.get(i);
                        // Lessons are matched by id; if no id matches, realTime ends as the sum of
                        // all lesson times.
                        if (!lessonInfo.getId().equals(ChengWaPlayer.this.lessonInfo.getId())) {
                            realTime += lessonInfo.getTotalTime();
                        } else {
                            //1. 知道当前播放的资源
                            int currentIndex = videoView.getCurrentPlayingIndex();
                            ArrayList<TrainingResource> playList = videoView.getPlaylist();
                            for (int j = 0; j < playList.size(); j++) {
                                if (j < currentIndex) {//2. 计算当前资源播放时间之前的资源点播放时间
                                    // Each resource's "time" extend info must be a String. It is
                                    // parsed with NumberFormatter.parseLongSafe.
                                    realTime += NumberFormatter.parseLongSafe((String) playList.get(j).getExtendInfo().get("time"));
                                } else if (j == currentIndex) {//3. 真实时间直接取ChengWaVideoView的getCurrentPosition方法
                                    realTime += videoView.getCurrentPosition();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    internalListener.onProgress(realTime, chapterInfo.getTotalTime());

                    // Reposting after each update keeps the loop going every second until
                    // cancelProgressUpdates removes the pending message.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Prev and next only notify listeners and log a statistics event; this view does not
        // change tracks itself.
        switch (v.getId()) {
            case R.id.btn_prev:
                internalListener.onPrevClick(v);
                StatisticsUtils.onEvent(context, 73, chapterName);
                break;
            case R.id.btn_play:
                togglePlay();
                break;
            case R.id.btn_next:
                internalListener.onNextClick(v);
                StatisticsUtils.onEvent(context, 74, chapterName);
                break;
            case R.id.btn_fullscreen_switch:
                toggleFullscreen();
                break;
            case R.id.iv_close_btn:
                internalListener.onCloseClick(v);
                break;
        }
    }

    /**
     * Branches on videoView's playback state; any state other than 1, 4 and 5 leaves the player
     * untouched.
     */
    public void togglePlay() {
        switch (videoView.getPlaybackState()) {
            case 1:
                //停止状态
                playVideo();
                break;
            case 4:
                // In state 4, startPlayback runs when playWhenReady is true, and it pauses
                // videoView; otherwise stopPlayback resumes it.
                if (videoView.getPlayWhenReady()) {
                    //正常播放
                    startPlayback();
                } else {
                    //暂停阶段
                    stopPlayback();
                }
                break;
            case 5:
                //播放完毕阶段 再次播放
                playVideo();
                break;
        }
    }

    public void toggleFullscreen() {
        if (fullscreen) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    /**
     * Shows the full control set, hides close, forces landscape with the window's fullscreen flag,
     * then rebuilds the view-switch buttons before notifying listeners.
     */
    public void enterFullscreen() {
        btnPlay.setVisibility(View.VISIBLE);
        btnPrev.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        selfProgress.setVisibility(View.VISIBLE);
        lessonNameText.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.GONE);
        btnFullscreen.setSelected(true);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getLayoutParams().height = ScreenUtils.getScreenWidth();
        // The flag must be set before refreshTrainingViews, which reads isFullscreen() to size the
        // buttons.
        fullscreen = true;
        refreshTrainingViews();

        internalListener.onEnterFullscreen();
    }

    public void exitFullscreen() {
        btnPlay.setVisibility(View.GONE);
        btnPrev.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        selfProgress.setVisibility(View.GONE);
        lessonNameText.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        btnFullscreen.setSelected(false);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int[] videoSize = videoView.getVideoSize();
        //只有拿到有效的视频尺寸时才按比例调整高度
        if (videoSize[0] * videoSize[1] > 0) {
            // Keeps the video's aspect ratio across the screen width; for example, width 1080 with
            // a 1920x1080 video gives 1080 * 1080 / 1920 = 607 after integer division. The guard
            // keeps a zero dimension out of the division and leaves the old height in place.
            getLayoutParams().height = ScreenUtils.getScreenWidth() * videoSize[1] / videoSize[0];
        }
        fullscreen = false;
        refreshTrainingViews();

        internalListener.onExitFullscreen();
    }

    /**
     * refreshTrainingViews and the progress loop later read this list back through
     * videoView.getPlaylist().
     */
    public void setPlaylist(ArrayList<TrainingResource> playList) {
        videoView.setPlaylist(playList);
    }


    private void playVideo() {
        setPausedState();
        videoView.restart();
    }

    private void cancelProgressUpdates() {
        handler.removeMessages(1);
    }

    /**
     * Removing pending messages first prevents a second self-reposting chain, which would double
     * the update rate.
     */
    private void startProgressUpdates() {
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * Deselects the play button, starts progress updates and calls videoView.replay(); no listener
     * is notified.
     */
    public void pausePlayback() {
        setPausedState();
        videoView.replay();
    }

    /**
     * Selects the play button and stops progress updates, then pauses videoView and reports
     * onPause, whose internal handler applies setPlayingState again before forwarding.
     */
    public void startPlayback() {
        setPlayingState();
        videoView.pause();
        internalListener.onPause();
    }

    /**
     * Deselects the play button and restarts progress updates, then resumes videoView and forwards
     * onResume.
     */
    public void stopPlayback() {
        setPausedState();
        videoView.resume();
        internalListener.onResume();
    }

    /**
     * Selects the play button, stops progress updates and calls videoView.release() without
     * notifying listeners.
     */
    public void resumePlayback() {
        setPlayingState();
        videoView.release();
    }

    /**
     * Rebuilds the camera-view buttons from scratch; only a current resource that is multimedia,
     * has biz type 1 and has a multi-view collection gets buttons, and in every other case the
     * container stays empty.
     */
    private void refreshTrainingViews() {
        viewSwitchContainer.removeAllViews();
        ArrayList<TrainingResource> playlist = videoView.getPlaylist();
        if (CollectionUtils.isNotEmpty(playlist)) {
            // Reads the playlist at getCurrentPlayingIndex(), so that index must be in range
            // whenever the playlist is non-empty.
            TrainingResource trainingResource = playlist.get(videoView.getCurrentPlayingIndex());
            if (trainingResource.getIsMultimediaResource() && trainingResource.getBizType().intValue() == 1) {
                final MultiViewActionResourceCollection multiViews = ((ActionResource) trainingResource).getMultiViewActionResourceCollection();
                if (multiViews != null) {
                    // Long.parseLong throws NumberFormatException when the resource id is not a
                    // decimal long; once seeded, the id stays until onResourceEnd or a view button
                    // changes it.
                    if (currentResourceId == -1) {
                        //初始值用当前资源的Id
                        currentResourceId = Long.parseLong(trainingResource.getResourceId());
                    }
                    List<TrainingView> trainingViewList = multiViews.getTrainingViewList();

                    // Fullscreen uses 20dp padding, a 16dp divider and 45dp buttons; the normal
                    // layout uses 10dp, 10dp and 30dp.
                    int btnSize = 0;
                    if (isFullscreen()) {
                        int padding = ScreenUtils.getDimensionPixelSize(R.dimen.dp_20);
                        viewSwitchContainer.setPadding(padding, padding, padding, padding);
                        viewSwitchContainer.setDividerDrawable(getResources().getDrawable(R.drawable.divider_16dp));
                        btnSize = ScreenUtils.getDimensionPixelSize(R.dimen.dp_45);
                    } else {
                        int padding = ScreenUtils.getDimensionPixelSize(R.dimen.dp_10);
                        viewSwitchContainer.setPadding(padding, padding, padding, padding);
                        viewSwitchContainer.setDividerDrawable(getResources().getDrawable(R.drawable.divider_10dp));
                        btnSize = ScreenUtils.getDimensionPixelSize(R.dimen.dp_30);
                    }
                    // One LayoutParams instance is shared by all buttons, so each gets the same
                    // square size.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btnSize, btnSize);
                    if (multiViews != null && CollectionUtils.isNotEmpty(trainingViewList)) {
                        for (int i = 0; i < trainingViewList.size(); i++) {
                            TrainingViewSwitchBtn trainingViewSwitchBtn = new TrainingViewSwitchBtn(getContext());
                            trainingViewSwitchBtn.setLayoutParams(lp);

                            //设置状态
                            TrainingView trainingView = trainingViewList.get(i);
                            trainingViewSwitchBtn.setTrainingView(trainingView);
                            //设置点击事件
                            trainingViewSwitchBtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The view's id, as a decimal string, is the key into the
                                    // action resource map; an id with no entry makes the click do
                                    // nothing.
                                    TrainingView data = ((TrainingViewSwitchBtn) v).getData();
                                    ActionResource actionResource = multiViews.getActionResourceMap().get(String.valueOf(data.getId()));
                                    if (actionResource != null) {
                                        //记录选中的视角Id
                                        currentResourceId = data.getId();
                                        // Rebuilding before playing moves the selected state to
                                        // the clicked button, since selection comes from
                                        // currentResourceId.
                                        refreshTrainingViews();
                                        videoView.playResource(actionResource);
                                        StatisticsUtils.onEvent(context, 77, chapterName);
                                    }
                                }
                            });
                            trainingViewSwitchBtn.setSelected(trainingView.getId().equals(currentResourceId));
                            viewSwitchContainer.addView(trainingViewSwitchBtn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Completion, stop and pause callbacks all pass through here, which also halts the progress
     * loop.
     */
    private void setPlayingState() {
        btnPlay.setSelected(true);
        cancelProgressUpdates();
    }

    private void setPausedState() {
        btnPlay.setSelected(false);
        startProgressUpdates();
    }

    /**
     * Each override updates this view's controls, window flags or view selection before forwarding
     * to customListener.
     */
    private void initListener() {
        this.internalListener = new DefaultPlayerListener() {
            @Override
            public void onEnterFullscreen() {
                customListener.onEnterFullscreen();
            }

            @Override
            public void onExitFullscreen() {
                customListener.onExitFullscreen();
            }

            @Override
            public void onLessonCompleted() {
                videoView.setTag(null);
                setPlayingState();
                customListener.onLessonCompleted();

                if (chapterInfo != null) {
                    //取lessonList中最后一首lesson
                    List<TrainingLessonInfo> lessonList = chapterInfo.getTrainingLessonInfoList();
                    if (CollectionUtils.isNotEmpty(lessonList)) {
                        TrainingLessonInfo lastLesson = lessonList.get(lessonList.size() - 1);

                        // The chapter counts as completed only when the finished lesson's id
                        // equals that of the last lesson in the chapter list.
                        if (lastLesson.getId().equals(lessonInfo.getId())) {
                            onChapterCompleted();
                        }
                    }
                }
            }

            @Override
            public void onChapterCompleted() {
                customListener.onChapterCompleted();
            }

            @Override
            public void onResourceStart(int index) {
                // Hides the spinner that onLoading showed, keeps the screen on while the resource
                // plays, and builds view buttons for the new resource.
                progressBar.setVisibility(View.GONE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                refreshTrainingViews();

                customListener.onResourceStart(index);
            }

            @Override
            public void onResourceEnd(int index) {
                // Resetting currentResourceId lets the next resource seed the selection from its
                // own id in refreshTrainingViews.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                //currentResourceId clear
                currentResourceId = -1;

                customListener.onResourceEnd(index);

                videoView.setTag(null);
            }

            @Override
            public void onPrevClick(View prevBtn) {
                customListener.onPrevClick(prevBtn);
            }

            @Override
            public void onNextClick(View nextBtn) {
                customListener.onNextClick(nextBtn);
            }

            @Override
            public void onCloseClick(View v) {
                customListener.onCloseClick(v);
            }

            @Override
            public void onLoading() {
                //正在加载时会回调
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(long currentTime, long totalTime) {
                // The value is in chapter time, matching the max set from the chapter's total
                // time.
                selfProgress.setProgress(currentTime);

                customListener.onProgress(currentTime, totalTime);
            }

            @Override
            public void onPause() {
                setPlayingState();
                customListener.onPause();
            }

            @Override
            public void onResume() {
                customListener.onResume();
            }

            @Override
            public void onStopped() {
                videoView.setTag(null);
                setPlayingState();
                customListener.onStopped();
            }
        };
        videoView.setChengWaPlayerListener(this.internalListener);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    //设置上一曲点击可用或不可用
    public void setPrevBtnClickable(boolean clickable) {
        // Both flags are set so the button is disabled and ignores clicks.
        btnPrev.setEnabled(clickable);
        btnPrev.setClickable(clickable);
    }

    //设置下一曲点击可用或不可用
    public void setNextBtnClicked(boolean clickable) {
        btnNext.setEnabled(clickable);
        btnNext.setClickable(clickable);
    }

    public void setUmSetChapterName(String umSetChapterName) {
        this.chapterName = umSetChapterName;
    }
}
