/*
 * Practice screen for a text lesson. When created, it reads the chapter, lesson and business type
 * from LearningProgressState, embeds a score fragment and loads the lesson from the server, then
 * shows the lesson's title, description and score. Each visible period is timed from onResume to
 * onStop. The duration is stored and synced through LearningTimeDao together with the chapter
 * sequence, but only after the lesson data has loaded. Failures of the lesson request are logged.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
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

@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_text")
public class VipTextTrainingActivity extends CommonActionBar {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_des)
    TextView tvDes;

    /**
     * Opens by route path; LearningProgressState must already hold the lesson IDs.
     */
    public static void start() {
        Router.buildPostcard("/member/pratice_text").navigation();
    }

    @OnClick(R2.id.iv_open_score)
    public void openScore() {
        // mData is null until the lesson loads.
        ScoreNavigator.navigateToScore(mData);
    }

    /**
     * Replaced with a new timer on every onResume.
     */
    private StudyTimer mTimeAnalyzer;

    //数据
    private VipLessonInfoResponse mData;

    //练历史记录
    private long mChapterId;
    private long mLessonId;
    /**
     * Filled from the server response, so it stays zero until the lesson loads.
     */
    private long mPlanId;
    private int mBizType;

    //乐谱
    private WaterfallListFragment picScoreFragment;

    private Long mMusicId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_text_training);
        ButterKnife.bind(this);

        setCenterText("练习");
        supportReturn();

        // Read once, so later changes to LearningProgressState do not reach this screen.
        mChapterId = LearningProgressState.getInstance().getChapterId();
        mLessonId = LearningProgressState.getInstance().getLessonId();
        mBizType = LearningProgressState.getInstance().getBizType();

        picScoreFragment = getScoreFragment();
        // The fragment is in place before the request, so renderScore can pass data to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, picScoreFragment).commit();

        getDataFromServer();
    }


    private WaterfallListFragment getScoreFragment() {
        return (WaterfallListFragment) Router.buildPostcard("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
    }

    @Override
    protected void onStop() {
        super.onStop();

        //历史纪录：停止刷题，记录刷题进度
        long during = mTimeAnalyzer.getElapsedMillis();
        // The chapter sequence comes from mData, so nothing is saved before the lesson loads; time
        // spent while the request is still pending is discarded.
        if (mData != null) {
            // Besides the usual IDs and duration, recordLearningTimeAndSync receives the chapter
            // sequence as an int.
            LearningTimeDao.getInstance(VipTextTrainingActivity.this).recordLearningTimeAndSync(mChapterId, mLessonId, mBizType, mPlanId, during, mData.getChapterSequence().intValue());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void getDataFromServer() {
        // Same path as on the audio screen: user 7, chapter 3 and lesson 12 give a URL ending in
        // /users/7/vip/chapter/3/lesson/12.
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerHost()).append(String.format("/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", UserSession.getInstance().getTokenUserId(), mChapterId, mLessonId).toString());
        OkHttpUtils.getInstance().request("GET", builder.toString(), null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseObject) {
                // A null result is ignored and leaves mData null, so onStop records nothing.
                VipLessonInfoResponse data = (VipLessonInfoResponse) responseObject;
                if (data == null) {
                    return;
                }

                mData = data;

                mPlanId = data.getPlanId();

                renderText(data);

                renderScore(data);
            }
            @Override
            public void onBizFailure(TuoResult failureObj) {
                // The base handling runs first; the log line only marks that the request failed.
                super.onBizFailure(failureObj);
                Log.e("tester","onBizFailure");
            }
        }, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
        });
    }

    private void renderText(VipLessonInfoResponse data) {
        if (data == null) {
            return;
        }

        // An empty or null title or description hides its view instead of showing blank text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDes())) {
            tvDes.setText(data.getDes());
            tvDes.setVisibility(View.VISIBLE);
        } else {
            tvDes.setVisibility(View.GONE);
        }

    }

    private void renderScore(final VipLessonInfoResponse data) {

        // Without music data, the score fragment is left untouched.
        if (data.getMusicSimpleResponse() != null) {
            mMusicId = data.getMusicSimpleResponse().getMusicId();

            // The music contents are wrapped in a MusicInfoResponse inside a MusicTrackResponse,
            // the type that receiveData takes.
            MusicTrackResponse track = new MusicTrackResponse();
            MusicInfoResponse info = new MusicInfoResponse();
            info.setMusicContents(data.getMusicSimpleResponse().getMusicContents());

            track.setMusicInfoResponse(info);
            picScoreFragment.receiveData(track, true, true);
        }

    }
}
