/*
 * Plays one training chapter lesson by lesson: a lesson is looked up in a chapter cache by id, may
 * be gated by a mobile-data confirm dialog, and is handed to the player with its resource
 * playlist, while the chapter popup and music-note view follow it. Player callbacks drive the
 * timing: a successful item start opens a segment, pause and play adjust it, and completion closes
 * it and picks the next step from the saved play mode. Each closed segment is stored as a pending
 * sync request, which refresh and exit upload. Exit also saves the current lesson per chapter so
 * resumeProgress can offer to continue from it.
 */
package com.beltetor.solo.plugin.pgc.play;

import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.media.storage.WatchedRecord;
import com.beltetor.solo.dto.RewardBaseRequest;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingCompleteRequest;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.PlayTimeTracker;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.chengwa.ChengWaPlayer;
import com.beltetor.solo.plugin.pgc.chengwa.NoOpViewEventListener;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.CustomTrainingCompleteDialog;
import com.beltetor.solo.selfwidget.TrainingChapterMusicNoteView;
import com.beltetor.solo.selfwidget.TrainingChapterPop;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.utils.TrainingChapterCache;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidgetVO;

import java.util.Date;
import java.util.List;

public class TrainingPlayController {
    private TuoActivity activity;
    private ChengWaPlayer player;
    private LessonChangeListener lessonListener;
    private PlaybackStopListener finishListener;
    private int playMode;
    private TrainingChapterPop chapterPop;
    BehaviourCounterHelper behaviourCounter;
    private TrainingChapterMusicNoteView musicNoteView; //控制下方曲谱展示的Vview
    private ShareHelper activityHelper;
    private ShareImgWidgetVO shareVO;
    private CustomTrainingCompleteDialog completeDialog;
    /**
     * Id of the lesson last handed to the player; it starts at 0, and resumeProgress may set it to
     * -1 or a stored id before any lesson has actually started.
     */
    private long currentLessonId = 0;
    /**
     * Copied into each sync request by fillSyncRequest.
     */
    private long courseId = 0;
    private long categoryId = 0;
    /**
     * Set from outside through setConfirmMobileData; while false the mobile-data prompt is never
     * shown.
     */
    private boolean confirmMobileData = false;
    /**
     * Cleared when the user confirms the prompt, so the prompt appears at most once per
     * controller.
     */
    private boolean mobileConfirmPending = true;
    /**
     * True while no segment is open; beginSegment clears it and endSegment sets it again, so a
     * segment is added to the totals only once even if endSegment runs twice.
     */
    private boolean segmentEnded = true;
    /**
     * Start of the current unpaused stretch; segmentElapsed holds the milliseconds already
     * gathered in this segment before the latest pause.
     */
    private Date segmentStart;
    private long segmentElapsed = 0;
    /**
     * Milliseconds across every lesson played by this controller; it is passed to the completion
     * screen, reported on exit, and reset only by resetTrainingTime.
     */
    private long totalTrainingTime = 0;
    /**
     * Like totalTrainingTime, but set back to zero after each refresh reports it.
     */
    private long chapterTrainingTime = 0;
    /**
     * Becomes 1 when the player reports completion and returns to 0 when the next segment begins;
     * it is sent as the finished flag of the sync request.
     */
    private int finishedStatus = 0;
    private static String sessionKey;
    private TrainingChapterInfo chapterInfo;
    private TrainingLessonInfo currentLesson;
    private TrainingChapterCache lessonData;
    /**
     * One request object is reused for every segment, with its fields overwritten before each
     * save.
     */
    private TrainingInfoSyncRequest syncRequest;
    public TrainingPlayController(TuoActivity activity, ChengWaPlayer player, TrainingChapterInfo chapterInfo) {
        this.activity = activity;
        this.player = player;
        this.chapterInfo = chapterInfo;
        lessonData = new TrainingChapterCache(chapterInfo);
        lessonData.assignLessonSequence();
        AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(),
                EventCatalog.trainJoin, "乐器名称", chapterInfo.getCategoryName(), "章名称", chapterInfo.getName());
        this.player.setTrainingChapterInfo(chapterInfo);
        sessionKey = chapterInfo.getCategoryId() + "_" + chapterInfo.getId();
        syncRequest = new TrainingInfoSyncRequest();
        // View setup needs the player's layout params, and the listener is bound last, once the
        // views it dismisses exist.
        initChapterView();
        bindPlayerListener();
    }

    public void setLessonListener(LessonChangeListener listener) {
        this.lessonListener = listener;
    }

    private void initChapterView() {
        musicNoteView = new TrainingChapterMusicNoteView(this.activity);
        chapterPop = new TrainingChapterPop(this.activity,
                DisplayUtils.getScreenHeight() - player.getLayoutParams().height);
        chapterPop.setToggleView(musicNoteView.getFullScreenToggle());
        // The note view is inserted at child index 1 of the popup.
        chapterPop.addView(musicNoteView.getView(), 1);
    }

    public void playPrevious() {
        // If the cache returns null, selectLesson ignores it and the current lesson keeps playing.
        selectLesson(lessonData.previousLesson(currentLessonId));
    }

    public void playNext() {
        selectLesson(lessonData.nextLesson(currentLessonId));
    }

    public void replayCurrent() {
        // Requires a lesson to have been started already, because getCurrentLesson is null before
        // that.
        playLesson(getCurrentLesson().getId().longValue());
    }

    public void playLesson(long lessonId) {
        selectLesson(lessonData.findLesson(lessonId));
    }

    /**
     * The listener and currentLesson are updated only when the lesson starts. If the user cancels
     * the mobile-data prompt, they keep pointing at the old lesson, as do currentLessonId and the
     * player.
     */
    private void selectLesson(final TrainingLessonInfo lesson) {
        if (lesson == null) {
            return;
        }
        // ask before playing over mobile data unless the lesson is already cached
        if (mobileConfirmPending && confirmMobileData && DeviceUtils.isMobileConnected()
                && !WatchedRecord.getInstance().isPlayed(String.valueOf(lesson.getId()))) {
            DialogHelper2.createConfirmDialog(activity,
                    AppActivityTracker.getApplication().getString(R.string.videoPlayerMobilePrompt),
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            WatchedRecord.getInstance().setAllPlayed(true);
                            // Together with startLesson below, confirming plays the requested
                            // lesson and stops the prompt for the rest of this controller's life.
                            mobileConfirmPending = false;
                            startLesson(lesson);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            startLesson(lesson);
        }
    }

    public TrainingLessonInfo getCurrentLesson() {
        return currentLesson;
    }

    private void startLesson(TrainingLessonInfo lesson) {
        // The running segment is closed while currentLessonId still names the old lesson, so its
        // time is synced against that lesson; only then does the state switch, the player load,
        // and the views follow.
        endSegment();
        currentLesson = lesson;
        if (lessonListener != null) {
            lessonListener.onLessonChanged(lesson);
        }
        prepareLesson(lesson);
        player.resetPlayback();
        onLessonChanged();
    }

    private void prepareLesson(TrainingLessonInfo lesson) {
        // This must run before currentLessonId is overwritten, because it deselects the lesson
        // found by the old id.
        clearSelection();
        currentLessonId = lesson.getId();
        lesson.setSelected(true);
        player.setTrainingLessonInfo(lesson);
        // The playlist is fetched from the cache by the new id set just above.
        player.setPlaylist(lessonData.getLessonResources(currentLessonId));
    }

    private void onLessonChanged() {
        refreshMusicNotes();
        // Subscribers on the event bus receive the new lesson id as the event's target.
        DefaultEvent event = new DefaultEvent(DefaultEvent.EventType.lessonScroll);
        event.targetId = currentLessonId;
        EventBusUtils.post(event);
    }

    private void clearSelection() {
        // Returns quietly when no cached lesson has the current id.
        if (lessonData.findLesson(currentLessonId) == null) {
            return;
        }
        lessonData.findLesson(currentLessonId).setSelected(false);
    }

    public void stopPlayback() {
        player.pauseVideo();
    }

    public void setConfirmMobileData(boolean confirmMobileData) {
        this.confirmMobileData = confirmMobileData;
    }

    private void bindPlayerListener() {
        // Every player callback is routed through this one listener, and the unused ones are left
        // empty.
        player.setChengWaPlayerListener(new NoOpViewEventListener() {
            @Override
            public void onReset() {
                dismissChapterPop();
            }

            @Override
            public void onComplete() {
                lessonData.findLesson(currentLessonId);
                // The finished flag is set before endSegment so that the closing sync request
                // reports the lesson as finished; the play mode is reread from preferences each
                // time, so a change takes effect at the next completion.
                finishedStatus = 1;
                endSegment();
                playMode = AppPreferences.getInt("pgc_play_mode", 0);
                playByMode();
            }

            @Override
            public void onIdChanged(Long lessonId) {
                // Lesson switches requested by the player take the same path as user selection,
                // including the mobile-data prompt.
                playLesson(lessonId.longValue());
            }

            @Override
            public void onRefresh() {
                if (player.isFullScreen()) {
                    player.exitFullScreen();
                }
                if (chapterInfo != null) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.trainComplete,
                            "乐器名称", chapterInfo.getCategoryName(),
                            "课程类型", "", "套名称", "", "章名称",
                            chapterInfo.getName(), "章时长",
                            Long.valueOf(chapterInfo.getTotalTime().longValue() / 1000L),
                            "章内训练时长", Long.valueOf(chapterTrainingTime / 1000L));
                }
                // Chapter time starts again at zero after it is reported, while totalTrainingTime
                // keeps growing.
                chapterTrainingTime = 0;
                // The feedback request is filled in two places: the points and rank fields are set
                // on business success, and the chapter fields are set in the after-callback, which
                // then finishes the training.
                final TrainingFeedBackRequest feedBackRequest = new TrainingFeedBackRequest();
                // Uploads every pending segment saved by endSegment; the pending list is cleared
                // only when onBizSuccess runs.
                TrainingApiManager.getInstance().syncTrainingInfo(AppActivityTracker.getApplication(),
                        AppPreferences.getPendingSyncRequests(activity),
                        new OkHttpRequestCallBack<Long>(activity) {
                            @Override
                            public void onBizSuccess(Long result) {
                                AppPreferences.clearPendingSyncRequests(TrainingPlayController.this.activity);
                                feedBackRequest.setPoinAmount(getPointAmount());
                                feedBackRequest.setRankDesc(getRankDesc());
                                feedBackRequest.setRankNum(getRankNum());
                                feedBackRequest.setRankInc(getRankIncr());
                            }
                        }.addAfterCallbackListener(new AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult result) {
                                feedBackRequest.setLevelTypeId(chapterInfo.getId());
                                // Level type 2 marks a chapter-level request, whereas the
                                // lesson-level sync requests use 3.
                                feedBackRequest.setLevelType(2);
                                feedBackRequest.setChapterId(chapterInfo.getId());
                                feedBackRequest.setChapterName(chapterInfo.getName());
                                feedBackRequest.setTotalTime(totalTrainingTime);
                                feedBackRequest.setGroupId(chapterInfo.getChatRoomId());
                                feedBackRequest.setCategoryId(chapterInfo.getCategoryId());
                                finishTraining(feedBackRequest);
                            }
                        }));
            }

            @Override
            public void onItemUpdated(int code, String resourceId) {
                // Reports a successful resource start; only code 0 opens a new timing segment, so
                // other codes leave the segment state as it was.
                long setId = TrainingSessionHolder.getInstance().getSetId();
                long chapterId = chapterInfo.getId();
                AnalyticsManager.dispatchEvent(activity, EventCatalog.courseTrainPlay, "TRAIN_SETID",
                        String.valueOf(setId), "TRAIN_CHAPTERID", Long.valueOf(chapterId), "TRAIN_LESSONID",
                        Long.valueOf(currentLessonId), "TRAIN_RESOURCE_ID", resourceId,
                        "PLAY_STATUS", "成功");
                Logger2.d("TAG_PLAYER",
                        "TrainingPlayController->onSinglePrepared setId = " + setId + " chapterInfoId = " + chapterId
                        + ", currentLessonId " + currentLessonId + ",resourceId = " + resourceId);
                if (code == 0) {
                    beginSegment();
                }
            }

            @Override
            public void onPause() {
                if (segmentStart != null) {
                    // Banks the played stretch but leaves segmentStart in place, to be replaced at
                    // the next onPlay.
                    segmentElapsed = segmentElapsed + (new Date().getTime() - segmentStart.getTime());
                }
            }

            @Override
            public void onPlay() {
                // Starts a new stretch without resetting segmentElapsed, so paused time is
                // excluded: play 30 s, pause 60 s and play 20 s gives 50000 ms at endSegment.
                segmentStart = new Date();
            }

            @Override
            public void onTextChanged(String resourceId) {
                // Sends the same play event as onItemUpdated but with a failure status, and it
                // does not touch the timing segment.
                long setId = TrainingSessionHolder.getInstance().getSetId();
                long chapterId = chapterInfo.getId();
                AnalyticsManager.dispatchEvent(activity, EventCatalog.courseTrainPlay, "TRAIN_SETID",
                        String.valueOf(setId), "TRAIN_CHAPTERID", Long.valueOf(chapterId), "TRAIN_LESSONID",
                        Long.valueOf(currentLessonId), "TRAIN_RESOURCE_ID", resourceId,
                        "PLAY_STATUS", "失败");
                Logger2.d("TAG_PLAYER",
                        "TrainingPlayController->onError setId = " + setId + " chapterInfoId = " + chapterId
                        + ", currentLessonId " + currentLessonId + ",resourceId = " + resourceId);
            }

            @Override
            public void onPageSelected(int state) {}

            @Override
            public void onRangeChanged(long position, long duration) {}

            @Override
            public void onViewClicked(View view) {}

            @Override
            public void onShow() {}

            @Override
            public void onViewAttached(View view) {}

            @Override
            public void onViewDetached(View view) {}

            @Override
            public void onHide() {}
        });
    }

    public void setFinishListener(PlaybackStopListener listener) {
        this.finishListener = listener;
    }

    // 0: next lesson, 1: repeat current lesson, 2: stop
    private void playByMode() {
        switch (playMode) {
            // Any other stored value takes no action.
            case 0:
                playNext();
                break;
            case 1:
                replayCurrent();
                break;
            case 2:
                stopPlayback();
                // The finish listener is notified only in stop mode.
                if (finishListener != null) {
                    finishListener.onPlaybackStopped();
                }
                break;
            default:
                break;
        }
    }

    public void resumeProgress() {
        // A value of -1 means nothing is saved; a saved id that is still in the cache leads to a
        // choice between continuing there and restarting, and otherwise the first lesson plays
        // directly.
        currentLessonId = AppPreferences.getLong(sessionKey, -1L);
        if (currentLessonId != -1L && lessonData.findLesson(currentLessonId) != null) {
            // The sequence number of the saved lesson is formatted into the dialog text.
            int sequence = lessonData.findLesson(currentLessonId).getSequence();
            CustomAlertDialog dialog = DialogHelper2.createConfirmDialog(activity,
                    activity.getString(R.string.trainingLessonDes, Integer.valueOf(sequence)),
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            playLesson(currentLessonId);
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            // Starting over also overwrites currentLessonId, so the first lesson
                            // is what playLesson receives.
                            currentLessonId = lessonData.firstLesson().getId();
                            dialog.dismiss();
                            playLesson(currentLessonId);
                        }
                    });
            dialog.setConfirmText("继续");
            dialog.setCancelText("从头开始");
            dialog.show();
        } else {
            currentLessonId = lessonData.firstLesson().getId();
            playLesson(currentLessonId);
        }
    }

    public void dismissChapterPop() {
        // Guarded, so repeated dismiss or show calls do nothing extra.
        if (chapterPop.isShowing()) {
            chapterPop.dismiss();
        }
    }

    public void showChapterPop() {
        if (!chapterPop.isShowing()) {
            chapterPop.show();
        }
    }

    public BehaviourCounterHelper getBehaviourCounter() {
        return behaviourCounter;
    }

    public void startBehaviourCounter() {
        // The helper is created once and reused; counting is keyed by the chapter id.
        if (behaviourCounter == null) {
            behaviourCounter = new BehaviourCounterHelper(activity);
        }
        RewardBaseRequest request = new RewardBaseRequest();
        request.setBizId(chapterInfo.getId());
        request.setType(2);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        behaviourCounter.startCounting(request.getBizId().longValue());
    }

    public void resetTrainingTime() {
        totalTrainingTime = 0;
    }

    private void endSegment() {
        // Adds the final stretch, adds the whole segment to both totals, then saves the filled
        // request to the pending list; e.g. 30000 ms banked plus 20000 ms since the last play adds
        // 50000 to each total.
        if (!segmentEnded && segmentStart != null) {
            segmentElapsed += new Date().getTime() - segmentStart.getTime();
            totalTrainingTime += segmentElapsed;
            chapterTrainingTime += segmentElapsed;
            // The totals are updated before fillSyncRequest may zero an over-long segment, so the
            // totals keep the full value while the sync request does not.
            fillSyncRequest();
            AppPreferences.saveSyncRequest(activity, syncRequest);
            segmentEnded = true;
        }
    }

    private void fillSyncRequest() {
        syncRequest.setCourseId(courseId);
        syncRequest.setCategoryId(categoryId);
        // Level type 3 marks a lesson-level record whose id is the current lesson.
        syncRequest.setLevelType(3);
        syncRequest.setLevelTypeId(currentLessonId);
        if (chapterInfo != null) {
            // A segment longer than the chapter's total time is sent as 0, e.g. a chapter of
            // 600000 ms with a segment of 700000 ms sends 0; without chapter info every segment is
            // sent as 0.
            if (segmentElapsed > chapterInfo.getTotalTime()) {
                segmentElapsed = 0;
            }
        } else {
            segmentElapsed = 0;
        }
        syncRequest.setTotalTime(segmentElapsed);
        syncRequest.setIsFinished(finishedStatus);
    }

    private void beginSegment() {
        // Opening a segment resets the gathered time and the finished flag, and stamps the begin
        // time on the shared request.
        segmentEnded = false;
        segmentStart = new Date();
        segmentElapsed = 0;
        finishedStatus = 0;
        syncRequest.setBeginTime(segmentStart);
    }

    private void refreshMusicNotes() {
        TrainingLessonInfo lesson = lessonData.findLesson(currentLessonId);
        // Without music notes the popup is hidden, yet its header still gets the lesson's sequence
        // and name, so a lesson must exist for the current id.
        if (lessonData.getMusicNotes(currentLessonId) != null) {
            List<TrainingMusicNoteResponse> notes = lessonData.getMusicNotes(currentLessonId);
            musicNoteView.setData(notes);
        } else {
            dismissChapterPop();
        }
        chapterPop.setData(lesson.getSequence(), lesson.getName());
    }

    public ShareHelper getShareHelper() {
        // Created on first use and attached to this controller's activity.
        if (activityHelper == null) {
            activityHelper = new ShareHelper();
            activityHelper.attachActivity(activity);
        }
        return activityHelper;
    }

    private void finishTraining(TrainingFeedBackRequest request) {
        // The set id comes from the session holder, where it is shared with the analytics events.
        TrainingCompleteRequest completeRequest = new TrainingCompleteRequest(request.getLevelType().intValue(),
                request.getLevelTypeId().longValue(), request.getCategoryId().longValue(),
                UserSession.getInstance().getTokenUserId(), TrainingSessionHolder.getInstance().getSetId());
        // The feedback request is parked in the holder before this activity finishes, where
        // showCompleteDialog later reads it.
        TrainingSessionHolder.getInstance().setFeedBackRequest(request);
        activity.finish();
        Router.buildPostcard("/training/complete").withParcelable("key_request", completeRequest)
                .withLong("key_training_time", totalTrainingTime).navigation();
    }

    public void onExit() {
        // Unlike endSegment, this does not close the segment or save a sync request; it only adds
        // the open time to PlayTimeTracker and then uploads whatever is already pending.
        if (segmentStart != null) {
            // The time since segmentStart is added to what was accumulated in this segment.
            long playTime = segmentElapsed + (new Date().getTime() - segmentStart.getTime());
            PlayTimeTracker.getInstance().addElapsed(playTime);
        }
        TrainingApiManager.getInstance().syncTrainingInfo(activity, AppPreferences.getPendingSyncRequests(activity),
                new OkHttpRequestCallBack<Long>(activity) {
                    @Override
                    public void onBizSuccess(Long result) {
                        AppPreferences.clearPendingSyncRequests(TrainingPlayController.this.activity);
                    }
                });
        if (chapterInfo != null) {
            TrainingLessonInfo lesson = lessonData.findLesson(currentLessonId);
            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.trainQuit,
                    "乐器名称", chapterInfo.getCategoryName(),
                    "章名称", chapterInfo.getName(), "节名称", lesson == null ? "" : lesson.getName(),
                    "章时长", Long.valueOf(chapterInfo.getTotalTime().longValue() / 1000L),
                    "训练时长", Long.valueOf(totalTrainingTime / 1000L));
        }
        // remember the lesson to resume from, unless the chapter was played to its last lesson
        if (!lessonData.isLastLesson(currentLessonId)) {
            AppPreferences.putLong(sessionKey, currentLessonId);
        } else {
            AppPreferences.remove(sessionKey);
        }
    }

    public interface LessonChangeListener {
        void onLessonChanged(TrainingLessonInfo lesson);
    }

    public interface PlaybackStopListener {
        void onPlaybackStopped();
    }
}
