/*
 * Practice screen for an audio lesson. On creation it reads the chapter, lesson and business type
 * from LearningProgressState, embeds a score fragment and fetches the lesson from the server. The
 * response fills the audio view and the score, and it also supplies the plan ID. Time is measured
 * from each onResume to the following onStop and written to LearningTimeDao under those IDs.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.timer.StudyTimer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.course_detail.training.view.VipTrainingAudioView;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.HashMap;

@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_audio")
public class VipAudioTrainingActivity extends CommonActionBar {

    @BindView(R2.id.v_audio)
    VipTrainingAudioView vAudio;

    /**
     * Opens this screen by route path; LearningProgressState must already hold the IDs, because
     * onCreate reads them from it.
     */
    public static void start() {
        Router.buildPostcard("/member/pratice_audio").navigation();
    }

    @OnClick(R2.id.iv_open_score)
    public void openScore() {
        // mData stays null until the lesson request succeeds.
        ScoreNavigator.navigateToScore(mData);
    }

    private StudyTimer mTimeAnalyzer;

    //数据
    private VipLessonInfoResponse mData;

    //练历史记录
    private long mChapterId;
    private long mLessonId;
    /**
     * Unlike the other IDs, this comes from the server response, so it is zero until the lesson
     * loads.
     */
    private long mPlanId;
    private int mBizType;

    //乐谱
    private WaterfallListFragment picScoreFragment;

    private Long mMusicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_audio_training);
        ButterKnife.bind(this);

        setCenterText("练习");
        supportReturn();

        // The IDs are read once here, so later changes to the shared state do not reach this
        // screen.
        mChapterId = LearningProgressState.getInstance().getChapterId();
        mLessonId = LearningProgressState.getInstance().getLessonId();
        mBizType = LearningProgressState.getInstance().getBizType();

        picScoreFragment = getScoreFragment();
        // The fragment is added before the request, so renderScore already has a target when the
        // response arrives.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, picScoreFragment).commit();

        getDataFromServer();
    }


    private WaterfallListFragment getScoreFragment() {
        return (WaterfallListFragment) Router.buildPostcard("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //开始计时
        mTimeAnalyzer = new StudyTimer();
        mTimeAnalyzer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (vAudio != null) {
            vAudio.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        //历史纪录：停止刷题，记录刷题进度
        long during = mTimeAnalyzer.getElapsedMillis();
        LearningTimeDao.getInstance(VipAudioTrainingActivity.this).recordLearningTime(mChapterId, mLessonId, mBizType, mPlanId, during);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops every player held by VideoPlayerManager, including the one created in renderAudio.
        VideoPlayerManager.stopAll();

    }

    private void getDataFromServer() {
        // Example: user 7, chapter 3 and lesson 12 give the host followed by
        // /api/v1.0/users/7/vip/chapter/3/lesson/12.
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerHost()).append(String.format("/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", UserSession.getInstance().getTokenUserId(), mChapterId, mLessonId).toString());
        OkHttpUtils.getInstance().request("GET", builder.toString(), null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseObject) {
                // Parsed through the TypeReference passed below; a null body leaves the screen
                // unfilled.
                VipLessonInfoResponse data = (VipLessonInfoResponse) responseObject;
                if (data == null) {
                    return;
                }

                mData = data;

                mPlanId = data.getPlanId();

                renderAudio(data);

                renderScore(data);
            }
        }, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
        });
    }

    private void renderAudio(VipLessonInfoResponse data) {
        if (data == null) {
            return;
        }

        // Cover and description are optional; a missing description is shown as an empty string.
        if (data.getContentCover() != null) {
            vAudio.setCover(Uri.parse(data.getContentCover()));
        }

        vAudio.setDesc(data.getDes() != null ? data.getDes() : "");

        vAudio.setPlayer(VideoPlayerManager.create(this));

        if (data.getBizContent() != null) {
            HashMap<String, String> header = new HashMap<String, String>();
            // The media request sends the server host as its referer header.
            header.put("referer", EnvironmentUtils.getServerHost());
            // The KeyedTag pairs the built media source with the bizContent string itself.
            vAudio.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(this, data.getBizContent(), header), data.getBizContent()));
        }

    }

    private void renderScore(VipLessonInfoResponse data) {

        // Without music data, the score fragment stays empty.
        if (data.getMusicSimpleResponse() != null) {
            mMusicId = data.getMusicSimpleResponse().getMusicId();

            MusicTrackResponse track = new MusicTrackResponse();
            MusicInfoResponse info = new MusicInfoResponse();
            info.setMusicContents(data.getMusicSimpleResponse().getMusicContents());

            track.setMusicInfoResponse(info);

            picScoreFragment.receiveData(track, true, true);
        }

    }
}
