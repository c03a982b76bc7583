/*
 * Plays a training chapter lesson by lesson. It reads the set and chapter ids from the launching
 * intent and loads the chapter through a ChapterDownloadTask. Once the load result arrives as a
 * handler message, playback starts at the lesson saved in preferences or at the first lesson. The
 * current lesson id is shared state: the prev/next buttons, the player callbacks, the tips dialog
 * and the page refresh all read or move it. Play time is summed between the player's resume and
 * pause callbacks, saved as a sync request when a lesson completes, and sent to the server when
 * the chapter completes or the user exits.
 */
package com.beltetor.solo.view.training;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.dto.TipResource;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingResource;
import com.beltetor.solo.selfwidget.Anticlockwise;
import com.beltetor.solo.selfwidget.SubProgress;
import com.beltetor.solo.selfwidget.KeyPointView;
import com.beltetor.solo.selfwidget.MusicNoteView;
import com.beltetor.solo.selfwidget.KeyPointPopup;
import com.beltetor.solo.selfwidget.chengwa.ChengWaPlayer;
import com.beltetor.solo.selfwidget.chengwa.ChengWaPlayerListener;
import com.beltetor.solo.selfwidget.chengwa.DefaultPlayerListener;
import com.beltetor.solo.selfwidget.ChapterTipsDialog;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.ChapterDownloadTask;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TrainingChapterActivity extends CommonActionBar {

    private KeyPointPopup keyPointPop;
    private ChapterTipsDialog chapterTipsDialog;
    private TextView tv_chapterLessonSeq;
    private TextView tv_chapterLessonName;

    private SubProgress sp_chapterProgress;

    private ImageView iv_chapterKeypoint;
    private ImageView iv_chapterMusicnote;
    private ImageView iv_chapterPre;
    private ImageView iv_chapterStart;
    private ImageView iv_chapterNext;

    private ChengWaPlayer player_chapterVideo;

    private ChapterDownloadTask chengWaCacheFileUtil;

    /**
     * Id of the lesson being shown, with -1 meaning none has been chosen. It is read from
     * preferences at start and moved by prev/next, and every lesson lookup on chengWaCacheFileUtil
     * is keyed by it.
     */
    private Long latestLessionid = -1L;
    /**
     * True when this chapter's sequence equals the total chapter count from the intent. It decides
     * whether the feedback sent on finishing names the chapter or the whole set.
     */
    private boolean islastChapter = false;

    /**
     * Start of the current timed span. It is set on player resume and when a lesson's first
     * segment starts, and is subtracted from the current time on pause or lesson completion.
     */
    private Date beginTime;

    /**
     * Milliseconds of play summed for the sync request and the analytics event.
     */
    private Long totaltime = 0L;
    /**
     * Set to 1 when a lesson completes and back to 0 when a lesson's first segment starts. It is
     * copied into the sync request.
     */
    private Integer isFinish = 0;
    /**
     * Holds the load result. The click handler ignores every page button until this is true, so
     * buttons do nothing while loading or after a failed load.
     */
    private boolean isDataInit = false;

    private ArrayList<TrainingResource> playList;

    private KeyPointView keypointView;
    private MusicNoteView musicNoteView;


    private static final int HANDLER_MSG_WHAT_SUCCESS = 1;
    private static final int HANDLER_MSG_WHAT_FAIL = 2;

    private long chapterId;
    private long setId;
    /**
     * One request object is reused for every lesson. Its begin time is set when a first segment
     * starts, and refreshInfoSyncRequest fills the rest just before it is saved.
     */
    private TrainingInfoSyncRequest infoSyncRequest;
    /**
     * Set while the keyguard is showing, so the configuration change that follows unlocking leaves
     * the tips dialog alone.
     */
    private boolean isScreenLock = false;
    /**
     * Preference key of the form setId_chapterId that stores the lesson to resume at. It is
     * static, so it holds the value from the latest instance's initData.
     */
    private static String LESSON_EXTRA_KEY;
    private String umSetChapterName;


    private Integer chapterSeq;
    private TrainingChapterInfo trainingChapter;

    private CustomAlertDialog closeDialog;

    /**
     * On success, if the saved lesson exists in the loaded chapter, the user is asked whether to
     * resume there: confirm keeps latestLessionid and cancel switches to the first lesson, and
     * both paths then call initFirstPlay. With no saved lesson (-1), or one not found, play begins
     * at the first lesson without asking. On failure only a toast is shown and isDataInit stays
     * false.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_WHAT_SUCCESS:
                    if (latestLessionid != -1 && chengWaCacheFileUtil.getLessonInfo(latestLessionid) != null) {
                        final int lessonOrder = chengWaCacheFileUtil.getLessonInfo(latestLessionid).getSequence();
                        // The same lesson sequence fills both placeholders of the format string.
                        DialogUtil.showConfirmDialog(TrainingChapterActivity.this, TrainingChapterActivity.this.getString(R.string.trainingLessonDes, lessonOrder, lessonOrder), new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                                initFirstPlay();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                latestLessionid = chengWaCacheFileUtil.getFirstLesson().getId();
                                customAlertDialog.dismiss();
                                initFirstPlay();
                            }
                        }).show();
                    } else {
                        latestLessionid = chengWaCacheFileUtil.getFirstLesson().getId();
                        initFirstPlay();
                    }
                    break;
                case HANDLER_MSG_WHAT_FAIL:
                    ToastHelper.show(TrainingChapterActivity.this, "文件不存在");
                    break;
            }
            return true;
        }
    });
    /**
     * Goes false when a lesson's first segment starts and back to true once its request is saved,
     * so persistInoSyncRequestToLocal saves at most once per lesson.
     */
    private boolean isInfoSync = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views and the player are set up before initData starts the load, because initFirstPlay,
        // which is reached from the load result, writes to them. The tips dialog starts in
        // portrait, and onConfigurationChanged rebuilds it for other orientations.
        setContentView(R.layout.training_chapter_aty);
        getSupportActionBar().hide();
        initView();
        initCallback();
        isCurrentActivityVisible = true;
        initData();
        initListener();
        //竖屏dialog
        createDialog(R.layout.training_chapter_tips_dialog_port);
        chapterTipsDialog.setPortraitMode();
    }


    @Override
    protected void onPause() {
        super.onPause();
        player_chapterVideo.startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is closed so it does not stay attached after the window is gone.
        if (keyPointPop.isPopupShowing()) {
            keyPointPop.dismissPopup();
        }
    }

    /**
     * Finds the views and builds the popup. Prev and next start disabled on both the page and the
     * player's own controls; initFirstPlay enables them once the lesson's position is known.
     */
    private void initView() {
        player_chapterVideo = (ChengWaPlayer) findViewById(R.id.player_chapterVideo);
        initPlayer();

        tv_chapterLessonSeq = (TextView) findViewById(R.id.tv_chapterLessonSeq);
        tv_chapterLessonName = (TextView) findViewById(R.id.tv_chapteLessonrName);

        sp_chapterProgress = (SubProgress) findViewById(R.id.sp_chapterPogress);

        iv_chapterKeypoint = (ImageView) findViewById(R.id.iv_chapterKeypoint);
        iv_chapterMusicnote = (ImageView) findViewById(R.id.iv_chapterMusicnote);
        iv_chapterPre = (ImageView) findViewById(R.id.iv_chapterPre);
        iv_chapterNext = (ImageView) findViewById(R.id.iv_chapterNext);
        iv_chapterPre.setEnabled(false);
        iv_chapterNext.setEnabled(false);
        player_chapterVideo.setPrevBtnClickable(false);
        player_chapterVideo.setNextBtnClicked(false);
        iv_chapterStart = (ImageView) findViewById(R.id.iv_chapterStart);
        iv_chapterStart.setSelected(true);
        keypointView = new KeyPointView(TrainingChapterActivity.this);
        musicNoteView = new MusicNoteView(TrainingChapterActivity.this);

        //弹出popup
        keyPointPop = new KeyPointPopup(TrainingChapterActivity.this, ScreenUtils.getScreenHeight() - player_chapterVideo.getLayoutParams().height);
        keyPointPop.attachMusicNote(musicNoteView.getAttachment());


    }


    /**
     * Extras that are missing default to 0. A set id of 0 stops here with a toast, so nothing
     * loads and isDataInit stays false. Example: sequence 5 of a total of 5 makes islastChapter
     * true, and if both extras are missing, 0 equals 0 also makes it true.
     */
    private void initData() {
        Intent extras = getIntent();
        setId = extras.getLongExtra("trainSetId", 0L);
        chapterId = extras.getLongExtra("trainChapterId", 0L);
        chapterSeq = extras.getIntExtra("trainingSequence", 0);
        umSetChapterName = extras.getStringExtra("umSetChpaterName");
        int totalCount = extras.getIntExtra("trainingTotalChapterCount", 0);
        islastChapter = chapterSeq == totalCount;
        if (setId == 0) {
            ToastHelper.show(TrainingChapterActivity.this, "训练内容有误,请重新下载");
        } else {
            // Example: set 12 and chapter 3 give the key "12_3".
            LESSON_EXTRA_KEY = setId + "_" + chapterId;
            latestLessionid = PreferenceUtils.getLong(LESSON_EXTRA_KEY, -1L);

            infoSyncRequest = new TrainingInfoSyncRequest();
            initChapterContent();
        }
    }

    private void initCallback() {
    }

    /**
     * Shows a loading indicator, then passes the result to mHandler as a message, so the resume
     * prompt and first play run in the handler callback. The loaded info is kept in
     * trainingChapter for the player and for the finish feedback.
     */
    private void initChapterContent() {
        chengWaCacheFileUtil = new ChapterDownloadTask(this, chapterId, setId);
        showLoadingProgress(false, "视频加载中");
        chengWaCacheFileUtil.loadChapter(new ChapterDownloadTask.ChapterLoadListener() {
            @Override
            public void onChapterLoaded(boolean isSuccess, TrainingChapterInfo trainingChapterInfo) {
                hideProgress();
                Message message = new Message();
                if (isSuccess) {
                    trainingChapter = trainingChapterInfo;
                    message.obj = trainingChapterInfo;
                    message.what = HANDLER_MSG_WHAT_SUCCESS;
                } else {
                    message.what = HANDLER_MSG_WHAT_FAIL;
                }
                isDataInit = isSuccess;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Expects latestLessionid to name a lesson of the loaded chapter. Enables prev/next on both
     * button sets from its position, hands the player the chapter, the lesson and its playlist,
     * and starts play with togglePlay. It then sizes the progress bar from the chapter totals and
     * sets its start value for this lesson.
     */
    private void initFirstPlay() {

        iv_chapterPre.setEnabled(!chengWaCacheFileUtil.isFirstLesson(latestLessionid));
        iv_chapterNext.setEnabled(!chengWaCacheFileUtil.isLastLesson(latestLessionid));
        player_chapterVideo.setPrevBtnClickable(!chengWaCacheFileUtil.isFirstLesson(latestLessionid));
        player_chapterVideo.setNextBtnClicked(!chengWaCacheFileUtil.isLastLesson(latestLessionid));
        player_chapterVideo.setTrainingChapterInfo(trainingChapter);
        playList = chengWaCacheFileUtil.getPlayList(latestLessionid);
        player_chapterVideo.setTrainingLessonInfo(chengWaCacheFileUtil.getLessonInfo(latestLessionid));
        player_chapterVideo.setPlaylist(playList);
        videoPlay();


        //更新UI
        refreshPageWithLatestLesson();


        sp_chapterProgress.setMax(chengWaCacheFileUtil.getTotalCount());

        sp_chapterProgress.setSubPoints(chengWaCacheFileUtil.getSubPoints());

        sp_chapterProgress.setProgress(chengWaCacheFileUtil.getProgress(latestLessionid));
    }

    private void initListener() {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks before the chapter has loaded are dropped, since every branch reads
                // lesson data.
                if (!isDataInit) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_chapterKeypoint:
                        keyPointPop.showAtAnchor(keypointView.getView(), 2);
                        keyPointPop.showPopup();
                        // Each button reports its own numeric event id together with the chapter
                        // name.
                        StatisticsUtils.recordEvent(TrainingChapterActivity.this, 76, umSetChapterName);
                        break;
                    case R.id.iv_chapterMusicnote:
                        StatisticsUtils.recordEvent(TrainingChapterActivity.this, 75, umSetChapterName);
                        keyPointPop.showAtAnchor(musicNoteView.getView(), 1);
                        keyPointPop.showPopup();
                        break;
                    case R.id.iv_chapterPre:
                        videoPre();
                        StatisticsUtils.recordEvent(TrainingChapterActivity.this, 73, umSetChapterName);
                        break;
                    case R.id.iv_chapterStart:
                        videoPlay();

                        break;
                    case R.id.iv_chapterNext:
                        videoNext();
                        StatisticsUtils.recordEvent(TrainingChapterActivity.this, 74, umSetChapterName);
                        break;
                }


            }
        };

        iv_chapterKeypoint.setOnClickListener(clickListener);
        iv_chapterMusicnote.setOnClickListener(clickListener);
        iv_chapterPre.setOnClickListener(clickListener);
        iv_chapterStart.setOnClickListener(clickListener);
        iv_chapterNext.setOnClickListener(clickListener);

        // Player callbacks drive navigation, the lesson-completion dialog, timing and syncing.
        player_chapterVideo.setChengWaPlayerListener(new DefaultPlayerListener() {
            @Override
            public void onEnterFullscreen() {
                if (keyPointPop.isPopupShowing()) {
                    keyPointPop.dismissPopup();
                }
            }

            @Override
            public void onExitFullscreen() {


            }

            // Fills the tips dialog from the finished lesson. The last lesson gets the last-lesson
            // tips, its own title and never a countdown. Other lessons get a countdown from the
            // tip's show time, or a null countdown when there is no tip. After the dialog shows,
            // the lesson is marked finished and its sync request and play time are recorded.
            @Override
            public void onLessonCompleted() {
                //调用弹出dialog函数
                final TipResource tipResource = chengWaCacheFileUtil.getTipResource(latestLessionid);
                TrainingLessonInfo trainingLessonInfo = chengWaCacheFileUtil.getLessonInfo(latestLessionid);
                boolean isLast = chengWaCacheFileUtil.isLastLesson(latestLessionid);
                if (isLast) {
                    chapterTipsDialog.showLastLessonTips();
                }

                if (!isLast) {
                    chapterTipsDialog.setTitle(TuoApplication.instance.getString(R.string.trainingCompleteLessonDes, trainingLessonInfo.getSequence(), trainingLessonInfo.getName()));
                } else {
                    chapterTipsDialog.setTitle(TuoApplication.instance.getString(R.string.trainingCompleteLastLessonDes, trainingLessonInfo.getName()));
                }

                if (tipResource != null) {
                    if (!isLast) {
                        chapterTipsDialog.setCountdown(tipResource.getShowTime());
                    }
                    chapterTipsDialog.setContent(tipResource.getContent());
                } else {
                    chapterTipsDialog.setContent(null);
                    if (!isLast) {
                        chapterTipsDialog.setCountdown((Long) null);
                    }
                }

                chapterTipsDialog.show();
                // isFinish must be 1 before persisting, so the saved request records the lesson as
                // finished.
                isFinish = 1;
                persistInoSyncRequestToLocal();
                syncUMTrainTime();
            }


            @Override
            public void onChapterCompleted() {
                // Removing the resume key makes the next visit begin at the first lesson, because
                // latestLessionid then reads as -1.
                PreferenceUtils.remove(LESSON_EXTRA_KEY);
                //同步数据回服务器
                TrainingManager.getInstance().sync(TrainingChapterActivity.this, PreferenceUtils.getSyncRequest(TrainingChapterActivity.this), new BizCallback(TrainingChapterActivity.this) {
                    @Override
                    public void onBizSuccess(Object result) {
                        handleResult((Long) result);
                    }

                    public void handleResult(Long data) {
                        PreferenceUtils.clearSyncRequest(TrainingChapterActivity.this);
                    }
                });
            }


            @Override
            public void onResourceStart(int segment) {

                // Only a lesson's first segment opens a new record: begin time is reset, the total
                // is zeroed and the finished flag is cleared.
                if (segment == 0) infoSyncRequestWithBeginTime();
            }

            @Override
            public void onResourceEnd(int segment) {

            }

            @Override
            public void onPrevClick(View v) {
                videoPre();
            }

            @Override
            public void onNextClick(View v) {
                videoNext();
            }

            @Override
            public void onCloseClick(View v) {
                exitTraining();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onProgress(long currentPosition, long duration) {
                // The bar follows the player position directly, against the chapter-wide max set
                // in initFirstPlay.
                sp_chapterProgress.setProgress(currentPosition);
            }

            @Override
            public void onPause() {
                // Adds the span since beginTime to the total. Example: resumed at 10 000 ms and
                // paused at 25 000 ms adds 15 000.
                if (beginTime != null) {
                    totaltime += new Date().getTime() - beginTime.getTime();
                    iv_chapterStart.setSelected(false);

                }
            }

            @Override
            public void onResume() {

                // Each resume opens a new timed span and marks the start button as playing.
                beginTime = new Date();
                iv_chapterStart.setSelected(true);

            }

            @Override
            public void onStopped() {
            }
        });
    }


    /**
     * Steps back one lesson. Prev is disabled when the first lesson is reached, and next is
     * re-enabled if it was off and the new lesson is not the last. Only videoNext writes the
     * resume key, so stepping back leaves the saved lesson as it was. Callers reach this only
     * while prev is enabled, since getPrevLesson's result is used without a check.
     */
    private void videoPre() {

        latestLessionid = chengWaCacheFileUtil.getPrevLesson(latestLessionid).getId();
        if (chengWaCacheFileUtil.isFirstLesson(latestLessionid)) {
            iv_chapterPre.setEnabled(false);
            player_chapterVideo.setPrevBtnClickable(false);
        }
        if (!iv_chapterNext.isEnabled()) {
            iv_chapterNext.setEnabled(!chengWaCacheFileUtil.isLastLesson(latestLessionid));
            player_chapterVideo.setNextBtnClicked(iv_chapterNext.isEnabled());
        }

        /**
         * 更新页面信息
         */
        refreshPageWithLatestLesson();

        iv_chapterStart.setSelected(true);
        playList = chengWaCacheFileUtil.getPlayList(latestLessionid);
        player_chapterVideo.setTrainingLessonInfo(chengWaCacheFileUtil.getLessonInfo(latestLessionid));
        // Playback is resumed, then the new playlist is set, then togglePlay starts it, the same
        // order videoNext uses.
        player_chapterVideo.resumePlayback();
        player_chapterVideo.setPlaylist(playList);
        player_chapterVideo.togglePlay();

    }

    private void videoPlay() {
        // A single toggle serves both play and pause. The start button's selected state follows
        // the player's onPause and onResume callbacks.
        player_chapterVideo.togglePlay();

    }

    /**
     * Steps forward one lesson, updating the buttons the same way videoPre does. It is also
     * reached from the tips dialog's countdown and its next-lesson click.
     */
    private void videoNext() {


        latestLessionid = chengWaCacheFileUtil.getNextLesson(latestLessionid).getId();
        if (chengWaCacheFileUtil.isLastLesson(latestLessionid)) {
            iv_chapterNext.setEnabled(false);
            player_chapterVideo.setNextBtnClicked(false);
        }
        if (!iv_chapterPre.isEnabled()) {
            iv_chapterPre.setEnabled(!chengWaCacheFileUtil.isFirstLesson(latestLessionid));
            player_chapterVideo.setPrevBtnClickable(iv_chapterPre.isEnabled());
        }
        iv_chapterStart.setSelected(true);


        // Saving the lesson here lets the next launch of this chapter offer to resume at it.
        PreferenceUtils.putLong(LESSON_EXTRA_KEY, latestLessionid);

        /*
        更新页面信息
         */
        refreshPageWithLatestLesson();

        playList = chengWaCacheFileUtil.getPlayList(latestLessionid);
        player_chapterVideo.setTrainingLessonInfo(chengWaCacheFileUtil.getLessonInfo(latestLessionid));
        player_chapterVideo.resumePlayback();
        player_chapterVideo.setPlaylist(playList);
        player_chapterVideo.togglePlay();

    }


    /**
     * Pushes the current lesson into the key point view, music note view, popup title and header
     * texts. When the lesson has no music note, the music note button is disabled and any open
     * popup is closed, whichever content it shows.
     */
    private void refreshPageWithLatestLesson() {
        TrainingLessonInfo trainingLessonInfo = chengWaCacheFileUtil.getLessonInfo(latestLessionid);
        ArrayList<ArrayList<KeyPointResource>> keypoints = chengWaCacheFileUtil.getKeyPoints(latestLessionid);
        keypointView.setData(keypoints, trainingLessonInfo.getSequence(), trainingLessonInfo.getName(), trainingLessonInfo.getTextKeyPointList());

        if (chengWaCacheFileUtil.getMusicNote(latestLessionid) != null) {
            iv_chapterMusicnote.setEnabled(true);
            musicNoteView.setMusicNote(chengWaCacheFileUtil.getMusicNote(latestLessionid));
        } else {
            if (keyPointPop.isPopupShowing()) {
                keyPointPop.dismissPopup();
            }
            iv_chapterMusicnote.setEnabled(false);
        }

        keyPointPop.setLessonInfo(trainingLessonInfo.getSequence(), trainingLessonInfo.getName());


        tv_chapterLessonSeq.setText(TuoApplication.instance.getString(R.string.trainingChapterSeqDes, trainingLessonInfo.getSequence()));
        tv_chapterLessonName.setText(trainingLessonInfo.getName());
    }


    private void initPlayer() {
        // Gives the player a 16:9 height from the screen width. Example: 1080 px wide gives 9720 /
        // 16 = 607 after integer division.
        player_chapterVideo.getLayoutParams().height = ScreenUtils.getScreenWidth() * 9 / 16;
        player_chapterVideo.setParentActivity(this);
    }

    /**
     * Runs only between a first segment's start and its first save, and only with a begin time. It
     * closes the open span into totaltime before copying the state into the request and storing
     * it.
     */
    private void persistInoSyncRequestToLocal() {
        if (!isInfoSync && beginTime != null) {
            totaltime += new Date().getTime() - beginTime.getTime();
            refreshInfoSyncRequest();
            PreferenceUtils.saveSyncRequest(TrainingChapterActivity.this, infoSyncRequest);
            isInfoSync = true;
        }
    }

    private void refreshInfoSyncRequest() {
        infoSyncRequest.setSetId(setId);
        // Level type 3 is paired with the lesson id, whereas the finish feedback pairs 2 with the
        // chapter and 1 with the set.
        infoSyncRequest.setLevelType(3);
        infoSyncRequest.setLevelTypeId(latestLessionid);
        infoSyncRequest.setTotalTime(totaltime);
        infoSyncRequest.setIsFinished(isFinish);
    }

    private void infoSyncRequestWithBeginTime() {
        isInfoSync = false;
        beginTime = new Date();
        totaltime = 0L;
        isFinish = 0;
        infoSyncRequest.setBeginTime(beginTime);
    }

    /**
     * Locking the screen can trigger a configuration change. While the keyguard is showing, only
     * the flag is set, and the first change after unlocking just clears it and keeps the dialog.
     * Otherwise the dialog is dismissed and rebuilt with the layout for the new orientation. A
     * rebuilt dialog starts empty, because only onLessonCompleted fills in the title and content.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            isScreenLock = true;
        } else {
            if (isScreenLock) {
                isScreenLock = false;
            } else {
                chapterTipsDialog.dismiss();
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    createDialog(R.layout.training_chapter_tips_dialog_land);
                    chapterTipsDialog.setLandscapeMode();

                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    createDialog(R.layout.training_chapter_tips_dialog_port);
                    chapterTipsDialog.setPortraitMode();
                }
            }
        }
    }

    /**
     * Makes a new dialog and replaces the field with it. When its countdown ends, the dialog
     * closes and the next lesson plays.
     */
    private void createDialog(int layoutId) {
        chapterTipsDialog = new ChapterTipsDialog(TrainingChapterActivity.this);
        chapterTipsDialog.setLayoutRes(layoutId);
        chapterTipsDialog.setTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                chapterTipsDialog.dismiss();
                videoNext();
            }
        });

        chapterTipsDialog.setListener(new ChapterTipsDialog.ChapterTipsDialogListener() {
            @Override
            public boolean onLongClicked(ChapterTipsDialog customAlertDialog, View v) {
                // A long click pauses playback and returns false.
                player_chapterVideo.pausePlayback();
                StatisticsUtils.recordEvent(TrainingChapterActivity.this, 79, umSetChapterName);
                return false;
            }

            @Override
            public void onClicked(ChapterTipsDialog customAlertDialog, View v) {

                customAlertDialog.dismiss();
                // The clicked view's selected state picks the action: unselected goes to the next
                // lesson, selected finishes the chapter.
                if (!v.isSelected()) {//下一课
                    StatisticsUtils.recordEvent(TrainingChapterActivity.this, 80, umSetChapterName);
                    videoNext();
                } else {//完成该章节
                    StatisticsUtils.recordEvent(TrainingChapterActivity.this, 81, umSetChapterName);
                    if (player_chapterVideo.isFullscreen()) {
                        player_chapterVideo.exitFullscreen();
                    }
                    TrainingFeedBackRequest trainingFeedBackRequest = new TrainingFeedBackRequest();
                    // For the set's last chapter the feedback names the set with level type 1;
                    // otherwise it names the chapter with level type 2.
                    if (!islastChapter) {
                        trainingFeedBackRequest.setLevelTypeId(chapterId);
                        trainingFeedBackRequest.setLevelType(2);
                    } else {
                        trainingFeedBackRequest.setLevelTypeId(setId);
                        trainingFeedBackRequest.setLevelType(1);
                    }
                    trainingFeedBackRequest.setChapterOrder(chapterSeq);
                    trainingFeedBackRequest.setChapterName(trainingChapter.getName());

                    Intent intent = new Intent();
                    intent.putExtra("trainingPlay", trainingFeedBackRequest);
                    // Hands the feedback to the caller under "trainingPlay" with result code 121
                    // before finishing.
                    setResult(121, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, and only from the normal view does it lead to the exit
        // prompt.
        if (player_chapterVideo.isFullscreen()) {
            player_chapterVideo.exitFullscreen();
        } else {
            exitTraining();
        }
    }

    /**
     * The stored sync request is sent as soon as exit is asked for, before the user answers. The
     * confirm dialog is built once and reused on later calls.
     */
    private void exitTraining() {
        TrainingManager.getInstance().sync(TrainingChapterActivity.this, PreferenceUtils.getSyncRequest(TrainingChapterActivity.this), new BizCallback(TrainingChapterActivity.this) {
            @Override
            public void onBizSuccess(Object result) {
                handleResult((Long) result);
            }

            public void handleResult(Long data) {
                PreferenceUtils.clearSyncRequest(TrainingChapterActivity.this);
            }
        });
        if (closeDialog == null) {
            closeDialog = DialogUtil.showConfirmDialog(TrainingChapterActivity.this, "是否退出课程训练", new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {

                    // Confirming exit resumes playback, removes the resume key so the chapter
                    // restarts next time, records the event and play time, then finishes.
                    player_chapterVideo.resumePlayback();

                    PreferenceUtils.remove(LESSON_EXTRA_KEY);
                    customAlertDialog.dismiss();
                    StatisticsUtils.recordEvent(TrainingChapterActivity.this, 78, umSetChapterName);
                    syncUMTrainTime();
                    finish();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                }
            });
        }
        closeDialog.show();
    }

    /**
     * Reports the summed milliseconds as the event value, cut to int. The lesson name is the
     * chapter name followed by the header's sequence text.
     */
    private void syncUMTrainTime() {
        if (totaltime != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("lessonName", umSetChapterName + tv_chapterLessonSeq.getText());
            MobclickAgent.onEventValue(this, "e86", params, totaltime.intValue());
        }

    }

    /**
     * Time of the last touch-down, rejected or not.
     */
    protected long lastClickTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down within 500 ms of the previous one is consumed here, so it never reaches any
        // view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * lastClickTime is updated on every call, rejected taps included. Example: taps at t, t+400
     * and t+1000 are accepted, rejected (400 ≤ 500), then accepted (600 > 500).
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 500) {
            return true;
        }
        return false;
    }
}
