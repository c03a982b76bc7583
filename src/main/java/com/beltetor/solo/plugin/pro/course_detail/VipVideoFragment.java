/*
 * Plays one VIP lesson video and, after it ends, moves on to the next lesson. It reads a cover,
 * URL, ids and a lesson response from the fragment arguments, sets up the TuoVideoView, and on the
 * first start seeks to the position stored for the URL without its query. When playback stops and
 * the controller's getReplyStatus() is false, it shows the finish view and records the StudyTimer
 * time. A ResultEvent then decides whether to fetch the next lesson into mNextData, show a lock
 * state or show a failure state. Tapping next, or a CountDownFinishEvent, makes changeDataOrGoTo
 * either swap the media source in place or open a training activity and finish the host.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.util.UrlUtil;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.timer.StudyTimer;
import com.beltetor.solo.plugin.pro.course_detail.repository.CourseRepository;
import com.beltetor.solo.plugin.pro.course_detail.event.CountDownFinishEvent;
import com.beltetor.solo.plugin.pro.course_detail.event.ResultEvent;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.StudyDurationSyncManager;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoFinishView;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoSkinView;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.plugin.pro.view.VipUserInfoWaterMark;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;

import com.beltetor.media.controller.VisibilityListener;
import com.beltetor.media.storage.PlaybackTimeStore;

import java.util.HashMap;

public class VipVideoFragment extends TuoFragment {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    protected final static String KEY_VIDEO_COVER = "COVER";
    protected final static String KEY_VIDEO_URL = "URL";
    protected final static String KEY_CHAPTER_ID = "CHAPTER_ID";
    protected final static String KEY_LESSON_ID = "LESSON_ID";
    protected final static String KEY_TYPE = "TYPE";
    protected final static String KEY_VIP_LESSON_INFO_RESPONSE = "VIP_LESSON_INFO_RESPONSE";

    Unbinder unbinder;
    @BindView(R.id.v_video)
    public TuoVideoView vVideo;
    @BindView(R.id.v_video_finish)
    VipVideoFinishView vVideoFinish;
    @BindView(R.id.v_video_skin)
    VipVideoSkinView vVideoSkin;
    @BindView(R.id.v_watermark)
    VipUserInfoWaterMark vWatermark;

    /**
     * Player options read once in renderVideo, so changing them after onViewCreated does not
     * affect the current player.
     */
    protected boolean isAutoPlay = true;
    protected boolean isSupportZoom = false;
    protected boolean isSupportGesture = true;

    private String mVideoCover;
    private String mVideoUrl;
    private long mChapterId;
    private long mLessonId;
    private int mType;
    private VipLessonInfoResponse mData;     //接口返回数据
    private VipLessonInfoResponse mNextData; //下一课程的接口返回数据

    private boolean isReplay;               //首次开始播放时恢复上次的播放进度
    /**
     * Set when a ResultEvent reports a successful sync and cleared on the next player start. The
     * retry paths use it to repeat only the next-lesson fetch instead of syncing again.
     */
    private boolean hasReportLearningTime;

    /**
     * Counts time on the current lesson. It is recreated in onResume, on a player start after a
     * successful sync, and when switching to the next video, so elapsed time runs from the latest
     * of these.
     */
    private StudyTimer mTimeAnalyzer;
    /**
     * Headers for building media sources, created in renderVideo with a referer set to the server
     * host and reused when changeDataOrGoTo switches videos.
     */
    HashMap<String,String> properties;


    /**
     * Puts every input into the arguments Bundle so it survives fragment recreation. The lesson
     * response must be non-null, because onViewCreated and the player callbacks call methods on
     * mData without checks.
     */
    public static VipVideoFragment newInstance(String videoCover, String videoUrl, long chapterId, long lessonId, int type, VipLessonInfoResponse vipLessonInfoResponse) {
        VipVideoFragment fragment = new VipVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_COVER, videoCover);
        bundle.putString(KEY_VIDEO_URL, videoUrl);
        bundle.putLong(KEY_CHAPTER_ID, chapterId);
        bundle.putLong(KEY_LESSON_ID, lessonId);
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_VIP_LESSON_INFO_RESPONSE, vipLessonInfoResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_frag_video, container, false);
        // ButterKnife fills the four @BindView fields through the generated binding, and the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so ResultEvent and CountDownFinishEvent are
        // handled while the view exists.
        EventBusUtils.register(this);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mVideoCover = bundle.getString(KEY_VIDEO_COVER);
            mVideoUrl = bundle.getString(KEY_VIDEO_URL);
            mChapterId = bundle.getLong(KEY_CHAPTER_ID);
            mLessonId = bundle.getLong(KEY_LESSON_ID);
            mType = bundle.getInt(KEY_TYPE);
            mData = (VipLessonInfoResponse) bundle.getSerializable(KEY_VIP_LESSON_INFO_RESPONSE);
        }
        // renderVideo reads mData and mVideoUrl, so it has to run after the arguments are
        // unpacked.
        renderVideo();

        vVideoSkin.setChapterInfo(mChapterId, mLessonId, mType, mData.getTitle());
        vVideoFinish.setLessonName(mData.getTitle());
        vVideoFinish.setOnReplayClickListener(new VipVideoFinishView.OnActionListener() {
            @Override
            public void onReplay() {
                // Replay goes through the play button's own click handling rather than the player
                // directly, then the finish view is hidden.
                vVideo.getPlayButton().performClick();
                vVideoFinish.setVisibility(View.GONE);
            }

            @Override
            public void onNext(VipVideoFinishView.State state) {
                // SUCCESS switches to the lesson held in mNextData, LOCK only shows a toast, and
                // FAIL runs the same delayed retry as onRetry.
                if (state == VipVideoFinishView.State.SUCCESS) {
                    changeDataOrGoTo();
                } else if (state == VipVideoFinishView.State.LOCK) {
                    Toast.makeText(getContext(), "课程还没有解锁，戒骄戒躁", Toast.LENGTH_SHORT).show();
                } else if (state == VipVideoFinishView.State.FAIL) {
                    vVideoFinish.hideFailViews();
                    vVideoFinish.showLoadingState();
                    // The 500 ms delay lets the loading state show first, and the getView check
                    // drops the retry if the view was destroyed meanwhile. If the last sync
                    // succeeded, only the lesson fetch is repeated; otherwise the sync runs again
                    // and its ResultEvent restarts the flow in onEvent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            if (hasReportLearningTime) {
                                getLessonInfo();
                            } else {
                                StudyDurationSyncManager.getInstance().syncStudyDuration();
                            }
                        }
                    }, 500);
                } else if (state == VipVideoFinishView.State.LOADING) {
                    // do nothing
                }
            }

            @Override
            public void onRetry() {
                // Same delayed retry as the FAIL branch of onNext.
                vVideoFinish.hideFailViews();
                vVideoFinish.showLoadingState();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (hasReportLearningTime) {
                            getLessonInfo();
                        } else {
                            StudyDurationSyncManager.getInstance().syncStudyDuration();
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer on every resume means time spent in the background before returning is not
        // counted.
        mTimeAnalyzer = new StudyTimer();
        mTimeAnalyzer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vVideo != null) {
            vVideo.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mData.getBizType() == 1 && vVideoFinish.getVisibility() == View.GONE) {  //视频并且没有视频播放完成UI则在用户切出时 存下学习时间
            // Falls back to zero when no timer was ever started.
            long duration = mTimeAnalyzer == null ? 0 : mTimeAnalyzer.getElapsedMillis();
            if (0L != mData.getPlanId()) {  //有所属辅修
                LearningTimeDao.getInstance(getContext()).recordLearningTimeAndSync(mData.getChapterId(), mData.getId(), mData.getBizType(), mData.getPlanId(), duration, mData.getChapterSequence());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stores the position under the lesson URL with its query stripped, the same key
        // onPlayerStart reads. Because it uses mData, after an in-place switch the position saved
        // belongs to the lesson currently shown.
        if (getActivity() != null
                && vVideo.getPlayer() != null
                && mData.getBizContent() != null) {
            PlaybackTimeStore.getInstance(getActivity()).savePosition(UrlUtil.stripQuery(mData.getBizContent()), vVideo.getPlayer().getPosition());
        }
        // Stops the finish view's countdown so it cannot end and switch lessons after the view is
        // gone.
        vVideoFinish.cancelCountdown();
        VideoPlayerManager.stopAll();
        // The views are read above before unbind sets the bound fields to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Configures the player view. It sets the cover only when one was given, applies the zoom,
     * gesture and autoplay flags, takes auto replay from the lesson, creates a player, and
     * attaches a media source tagged with its URL and the referer header.
     */
    private void renderVideo() {
        if (!TextUtils.isEmpty(mVideoCover)) {
            vVideo.setCoverUri(Uri.parse(mVideoCover));
        }
        vVideo.setSupportZoom(isSupportZoom);
        vVideo.setGestureEnable(isSupportGesture);
        vVideo.setAutoPlay(isAutoPlay);
        vVideo.setSupportAutoReplay(mData.getSupportReplay());

        vVideo.setPlayer(VideoPlayerManager.createPlayer(getActivity(), true, false));
        properties= new HashMap<>();
        properties.put("referer",EnvironmentUtils.getServerHost());
        vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(getActivity(), mVideoUrl,properties), mVideoUrl));

        vVideo.setControllerVisibilityListener(new VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // While the finish view is visible the play button stays hidden whatever the
                // controller does; otherwise it follows the controller's visibility.
                vVideo.getPlayButton().setVisibility(vVideoFinish.getVisibility() == View.VISIBLE ? View.GONE : visibility);
                if (visibility == View.VISIBLE) {
                    vVideoSkin.showControls();
                } else {
                    vVideoSkin.hideControls();
                }
            }
        });
        vVideo.setOnPlayerStateChangedListener(new PlayerListener() {
            @Override
            public void onPlayerStart() {
                // isReplay starts false, so only the first start of each lesson pauses, seeks to
                // the stored position and resumes. changeDataOrGoTo resets it, so the next lesson
                // also restores its own position.
                if (!isReplay) {
                    isReplay = true;
                    vVideo.pause();
                    vVideo.getPlayer().seekTo((int)PlaybackTimeStore.getInstance(getActivity()).getPosition(UrlUtil.stripQuery(mData.getBizContent())));
                    vVideo.resume();
                }
                vVideoSkin.hideControls();
                if (vWatermark != null) {
                    vWatermark.show(String.valueOf(UserSession.getInstance().getTokenUserId()));
                }
                // After a successful sync the previous time has been reported, so a new timer
                // starts for this playback. Clearing the flag makes the next finish sync again.
                if (hasReportLearningTime) {
                    mTimeAnalyzer = new StudyTimer();
                    mTimeAnalyzer.start();
                }
                hasReportLearningTime = false;
            }

            @Override
            public void onPlayerStop() {
                vVideoSkin.showControls();
                if (vWatermark != null) {
                    vWatermark.setPause(true);
                }
                // Only bizType 1 lessons outside the controller's reply status show the finish
                // view and record time. The next-lesson area is hidden when there is no next
                // lesson or auto-play-next is off.
                if (mData.getBizType() == 1 && !vVideo.getController().getReplyStatus()) {
                    vVideo.getPlayButton().setVisibility(View.GONE);
                    vVideoFinish.setVisibility(View.VISIBLE);

                    if (!mData.getHasNext() || !mData.getAutoPlayNext()) {
                        vVideoFinish.hideNextLayout();
                    }
                    // For example, a timer started 90 seconds before the video ended records 90000
                    // ms, but only when the lesson has a non-zero plan id.
                    long duration = mTimeAnalyzer == null ? 0 : mTimeAnalyzer.getElapsedMillis();
                    if (0L != mData.getPlanId()) {  //有所属辅修
                        LearningTimeDao.getInstance(getContext()).recordLearningTimeAndSync(mData.getChapterId(), mData.getId(), mData.getBizType(), mData.getPlanId(), duration, mData.getChapterSequence());
                    }
                }
            }

            @Override
            public void onPlayerStopByAccident() {
                vVideoSkin.showControls();
                if (vWatermark != null) {
                    vWatermark.setPause(true);
                }
            }

            @Override
            public void onPlayerReady() {
            }

            @Override
            public void onPlayerPause() {
                if (vWatermark != null) {
                    vWatermark.setPause(true);
                }
            }

            @Override
            public void onPlayerResume() {
                if (vWatermark != null) {
                    vWatermark.setPause(false);
                }
            }

            @Override
            public void onPlayerSeekTo(long sec) {
            }

            @Override
            public void onPlayerError(String error) {
                // Checked because this callback can arrive after the fragment has been detached.
                if (getActivity() != null) {
                    ToastHelper.showToast(getActivity(), "视频加载失败");
                }
            }

            @Override
            public void onPlayerReplay() {
            }

            @Override
            public void onPlayerLoading() {
            }
        });
    }


    /**
     * Handles the learning-time sync result. On success it marks the time as reported and, when
     * the lesson auto-plays a next lesson, fetches it if the next lesson is unlocked locally, is
     * in the same chapter, or the response lists unlocked chapters; otherwise it shows the lock
     * state. For example, with both local flags false and an empty list it shows the lock state.
     * On failure only the local checks apply, and the fallback is the fail state, whose retry runs
     * the sync again.
     */
    public void onEvent(ResultEvent event) {
        FingerResult result = event.getResult();
        Log.e("vip_video","VipVideoFragment:" + result.getCallState());
        // Results are ignored for non-video lessons, while the finish view is hidden, and while the
        // controller's getReplyStatus() is true, so replays never advance to the next lesson.
        if (mData.getBizType() != 1 || vVideo.getController().getReplyStatus() || vVideoFinish.getVisibility() != View.VISIBLE) {
            return; //非视频 或者 是重播状态 舍弃回调数据
        }

        if (result.isSuccess()) { //已同步到服务器
            hasReportLearningTime = true;
            if (!mData.getHasNext() || !mData.getAutoPlayNext()) { //不是列表|| 不自动播放下一节 则滚
                return;
            }

            // The server list is only reached when both local flags are false, and then the result
            // must hold a VipUserStudyDurationSyncResponse with a non-null list.
            if (mData.getNextUnLocked() || mData.getNextInSameChapter() || ((VipUserStudyDurationSyncResponse) result.getRes()).getUnlockChapterIndexList().size() > 0) { //先判断本地的是否已解锁可以学习课程,最后判断后台返回的是否有解锁
                getLessonInfo();
            } else {
                vVideoFinish.hideLoadingView();
                vVideoFinish.showLockState();
            }
        } else if (result.isFailure()) { //同步失败
            if (!mData.getHasNext() || !mData.getAutoPlayNext()) { //不是列表|| 不自动播放下一节 则滚
                return;
            }

            if (mData.getNextUnLocked() || mData.getNextInSameChapter()) { //先判断本地的是否已解锁可以学习课程
                getLessonInfo();
            } else {
                vVideoFinish.hideLoadingView();
                vVideoFinish.showFailState();
            }
        }
    }

    /**
     * Fetches the next lesson by the current lesson's next chapter and lesson ids, observed with
     * the view lifecycle owner so results stop being delivered once the view is destroyed. On
     * success the lesson goes into mNextData, and a countdown starts only if auto-switch is on;
     * otherwise the user has to tap next. Failure shows the fail state.
     */
    private void getLessonInfo() {
        CourseRepository.getInstance().loadLessonInfo(UserSession.getInstance().getTokenUserId(), mData.getNextChapterId(), mData.getNextId()).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleLessonInfo((FingerResult<VipLessonInfoResponse>) o);
            }

            public void handleLessonInfo(@Nullable FingerResult<VipLessonInfoResponse> result){
                    if (result.isSuccess()) {
                        vVideoFinish.hideLoadingView();
                        mNextData = result.getRes();
                        vVideoFinish.setNextIconUi(mNextData.getBizType());
                        if (vVideoFinish.isAutoSwitchEnabled()) {
                            vVideoFinish.startCountdown();
                        }
                    } else if (result.isFailure()) {
                        vVideoFinish.hideLoadingView();
                        vVideoFinish.showFailState();
                    }
            }
        });
    }

    // 倒计时完成，自动播放下一课
    public void onEventMainThread(CountDownFinishEvent event) {
        // Takes the same path as tapping next, so mNextData must already have been filled by
        // getLessonInfo.
        if (event == null) {
            return;
        }
        changeDataOrGoTo();
    }

    private void changeDataOrGoTo() {
        // From here on every read of mData refers to the new lesson. isReplay is reset so the new
        // video restores its own saved position when it starts.
        mData = mNextData;
        vVideoFinish.setVisibility(View.GONE);
        isReplay = false;
        // bizType 1 stays in this fragment: it swaps the media source, restarts the timer and
        // updates the titles. Types 7 and 2 store the lesson in LearningProgressState, open the
        // text or video training screen and finish the host activity. Any other type only hides
        // the finish view.
        if (mData.getBizType() == 1) {
            vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(getActivity(), mData.getBizContent(),properties), mData.getBizContent()));
            mTimeAnalyzer = new StudyTimer();
            mTimeAnalyzer.start();
            vVideoSkin.setChapterInfo(mData.getChapterId(), mData.getId(), mData.getBizType(), mData.getTitle());
            vVideoFinish.setLessonName(mData.getTitle());
        } else if (mData.getBizType() == 7) {
            LearningProgressState.getInstance().setChapterId(mData.getChapterId());
            LearningProgressState.getInstance().setLessonId(mData.getId());
            LearningProgressState.getInstance().setBizType(mData.getBizType());
            LearningProgressState.getInstance().setPlanId(mData.getPlanId());
            VipTextTrainingActivity.start();
            getActivity().finish();
        } else if (mData.getBizType() == 2) {
            LearningProgressState.getInstance().setChapterId(mData.getChapterId());
            LearningProgressState.getInstance().setLessonId(mData.getId());
            LearningProgressState.getInstance().setBizType(mData.getBizType());
            LearningProgressState.getInstance().setPlanId(mData.getPlanId());
            VipVideoTrainingActivity.start();
            getActivity().finish();
        }
    }
}
