/*
 * Shows one practice lesson as a video plus a picture score, and records how long the user stays
 * on it. onCreate reads the chapter, lesson and business type from the shared
 * LearningProgressState, attaches the score fragment and then requests the lesson. The response
 * fills mData and mPlanId, attaches the video fragment and feeds the score fragment. Each onResume
 * starts a fresh StudyTimer and onStop saves its elapsed time, so time is counted per visible
 * stretch and only once lesson data has arrived. The open-score button hands mData to
 * ScoreNavigator.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.timer.StudyTimer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 视频训练界面
 */
@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_video")
public class VipVideoTrainingActivity extends CommonActionBar {

    /**
     * Null until the lesson request succeeds; onStop and openScore both depend on whether it is
     * loaded.
     */
    private VipLessonInfoResponse mData;
    private long mChapterId;
    private long mLessonId;
    private long mPlanId;
    private int mBizType;
    private StudyTimer mTimeAnalyzer;
    private Long mMusicId;
    private WaterfallListFragment picScoreFragment;

    public static void start() {
        Router.buildPostcard("/member/pratice_video").navigation();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_video_training);
        ButterKnife.bind(this);
        hideActionBar();
        // These ids must be read before getDataFromServer, which builds the request path from
        // them.
        mChapterId = LearningProgressState.getInstance().getChapterId();
        mLessonId = LearningProgressState.getInstance().getLessonId();
        mBizType = LearningProgressState.getInstance().getBizType();
        picScoreFragment = getScoreFragment();
        // The score fragment is attached before the request so that renderScore can feed it when
        // the response arrives.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, picScoreFragment).commit();
        getDataFromServer();
    }

    private WaterfallListFragment getScoreFragment() {
        return (WaterfallListFragment) Router.buildPostcard("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new timer on each resume means the value saved in onStop covers only the time since
        // the latest resume.
        mTimeAnalyzer = new StudyTimer();
        mTimeAnalyzer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long currentTime = mTimeAnalyzer.getElapsedMillis();
        // Without loaded lesson data the elapsed time is dropped, because planId and
        // chapterSequence come from that data.
        if (mData != null) {
            LearningTimeDao.getInstance(this).recordLearningTimeAndSync(mChapterId, mLessonId, mBizType, mPlanId, currentTime, mData.getChapterSequence());
        }
        VideoPlayerManager.pauseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.stopAll();
    }

    private void getDataFromServer() {
        // For user 5, chapter 12 and lesson 3, the path becomes the host followed by
        // /api/v1.0/users/5/vip/chapter/12/lesson/3.
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerHost())
                .append(String.format("/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", UserSession.getInstance().getTokenUserId(), mChapterId, mLessonId).toString());
        OkHttpUtils.getInstance().request("GET", urlBuilder.toString(),
                null, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object result) {
                        VipLessonInfoResponse data = (VipLessonInfoResponse) result;
                        onLessonInfoLoaded(data);
                    }

                    public void onLessonInfoLoaded(VipLessonInfoResponse data) {
                        if (data == null) {
                            return;
                        }
                        mData = data;
                        mPlanId = mData.getPlanId();
                        // The business type is passed as the fixed value 2 here, not mBizType;
                        // contentCover and bizContent become the cover and video URL arguments.
                        VipVideoTrainingFragment videoFragment = VipVideoTrainingFragment.newInstance(data.getContentCover(), data.getBizContent(), mChapterId, mLessonId, 2, data);
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // response lands after the activity has saved its state, where commit
                        // would throw.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_container, videoFragment).commitAllowingStateLoss();
                        renderScore(data);
                    }
                }, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
                });
    }

    //========= 乐谱相关 =============
    @OnClick(R2.id.iv_open_score)
    public void openScore() {
        ScoreNavigator.navigateToScore(mData);
    }

    private void renderScore(VipLessonInfoResponse lessonInfoResponse) {
        // Lessons without a simple music response leave the score fragment empty. Otherwise the
        // music contents are wrapped in a new MusicInfoResponse inside a new MusicTrackResponse,
        // the shape the score fragment receives.
        if (lessonInfoResponse.getMusicSimpleResponse() != null) {
            mMusicId = lessonInfoResponse.getMusicSimpleResponse().getMusicId();
            MusicTrackResponse data = new MusicTrackResponse();
            MusicInfoResponse musicInfoResponse = new MusicInfoResponse();
            musicInfoResponse.setMusicContents(lessonInfoResponse.getMusicSimpleResponse().getMusicContents());
            data.setMusicInfoResponse(musicInfoResponse);
            picScoreFragment.receiveData(data, true, true);
        }
    }

}
