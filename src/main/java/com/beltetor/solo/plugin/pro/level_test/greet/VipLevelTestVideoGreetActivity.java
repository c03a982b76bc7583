package com.beltetor.solo.plugin.pro.level_test.greet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.ExoPlayerControl;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsLoader;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

import java.util.HashMap;

/**
 * Immersive guide before the level test: plays the category's intro video, counts down, then
 * offers to begin the test. Shown once; VipRouterInterceptor sends "/member/evaluation_guide"
 * here while the server config asks for it.
 */
@Description(name = "【VIP】水平测试视频引导")
@Route(path = "/member/evaluation_video_guide")
public class VipLevelTestVideoGreetActivity extends TuoActivity {

    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_PLAN_ID = "planId";
    /**
     * Seconds before the begin button shows.
     */
    private static final int COUNT_DOWN_SECONDS = 5;
    private static final String CATEGORY_URL = "/api/v1.0/users/%d/vip/grading/select/category?bizType=%d";

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.v_video)
    TuoVideoView vVideo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_begin)
    LinearLayout llBegin;

    private Unbinder unbinder;
    private long mCategoryId;
    private long mPlanId;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_video_greet);
        unbinder = ButterKnife.bind(this);
        mCategoryId = getIntent().getLongExtra(KEY_CATEGORY_ID, 0);
        mPlanId = getIntent().getLongExtra(KEY_PLAN_ID, 0);
        // Shown once: the interceptor checks this flag.
        AppPreferences.setHasShowedVipLevelTestVideoGuide();
        tvClose.setText(ServiceConfig.getInstance().getAuto_grading_label());
        llBegin.setVisibility(View.GONE);
        llBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelTestTipsLoader(VipLevelTestVideoGreetActivity.this, mCategoryId, mPlanId == 0 ? null : mPlanId).requestTips();
            }
        });
        startCountDown();
        loadVideo();
    }

    private void startCountDown() {
        tvNum.setText(String.valueOf(COUNT_DOWN_SECONDS));
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvNum.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                tvNum.setVisibility(View.GONE);
                llBegin.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * The intro video is the one the category list gives for this category.
     */
    private void loadVideo() {
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(
                String.format(CATEGORY_URL, UserSession.getInstance().getTokenUserId(), 0)).toString();
        OkHttpUtils.getInstance().request("GET", url, null, new OkHttpRequestCallBack<VipUserSelectCategoryResponse>() {
            @Override
            public void onBizSuccess(VipUserSelectCategoryResponse response) {
                if (response == null || response.getVipCategoryInfoResponseList() == null) {
                    return;
                }
                for (VipCategoryInfoResponse category : response.getVipCategoryInfoResponseList()) {
                    if (category.getCategoryId() != null && category.getCategoryId() == mCategoryId) {
                        playVideo(category.getVideo());
                        return;
                    }
                }
            }
        }, this, new TypeReference<TuoResult<VipUserSelectCategoryResponse>>() {
        });
    }

    private void playVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl) || vVideo == null) {
            return;
        }
        vVideo.setSupportZoom(false);
        vVideo.setAutoPlay(true);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        vVideo.setPlayer(new VideoPlayer(this, new ExoPlayerControl(this, player)));
        HashMap<String, String> options = new HashMap<>();
        options.put("referer", EnvironmentUtils.getMallUrl());
        MediaSource source = VideoPlayerManager.buildMediaSource(this, videoUrl, options);
        vVideo.setMediaSource(new KeyedTag(source, videoUrl));
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vVideo != null) {
            vVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (vVideo != null) {
            vVideo.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
