/*
 * Shows the end-of-class summary for the teacher who hosted a live course: viewer count, watched
 * minutes, reward count and earnings, over a blurred copy of an avatar, with five share buttons.
 * onCreate takes both responses from serializable intent extras. If the close result is missing,
 * it hides the summary, starts a loading animation and asks the server to close the live. The
 * shared callback then either fills the view or switches to a tap-to-retry message. A close reason
 * of 3 swaps the whole layout for a banned notice. Sharing fetches forward text from the server
 * first, then hands it to a lazily created ShareHelper that reports successful shares back to the
 * server.
 */
package com.beltetor.solo.plugin.live.room;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.HostCloseRequest;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.selfwidget.BaseForwardPopup;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 直播课结束，老师结束页面
 */
@Description(name = "【直播课】直播结束界面")
@Route(path = "/live/teacher_end")
public class LiveTeacherEndActivity extends CommonActionBar {
    @Autowired
    public LiveInfoResponse liveInfoResponse;
    @Autowired
    public HostClosedResponse hostClosedResponse;
    private SimpleDraweeView sdv_back_img;
    private ImageView iv_close_btn;
    private UserIconWidget userIcon_head;
    private EmojiconTextView tv_user_nick;
    private TextView tv_close_warning;
    //数据
    private TextView tv_watch_count;
    private TextView tv_watch_time_count;
    private TextView tv_reward_count;
    private TextView tv_income_count;
    //分享
    private ImageView share_to_wechat;
    private ImageView share_to_friends;
    private ImageView share_to_qq;
    private ImageView share_to_qq_zone;
    private ImageView share_to_weibo;
    //加载
    private TextView tv_loading_hint;
    private ImageView iv_loading_animation;
    /**
     * Doubles as the "loading views already bound" flag: showLoading binds the loading views only
     * while this is null.
     */
    private AnimationDrawable loadingAnimation = null;
    //提示标
    private ImageView iv_hint_dot;
    /**
     * Shared by the first load and every retry. Success stores the result and builds the summary;
     * both failure kinds leave the loading area showing a tap-to-retry hint.
     */
    private OkHttpRequestCallBack<HostClosedResponse> callBack = new OkHttpRequestCallBack<HostClosedResponse>() {
        @Override
        public void onBizSuccess(HostClosedResponse response) {
            handleClosedResponse(response);
        }

        public void handleClosedResponse(HostClosedResponse response) {
            // Stored before initView runs, because initView reads only this field.
            hostClosedResponse = response;
            hideLoading();
            showUI();
            initView();
        }

        @Override
        public void onBizFailure(TuoResult result) {
            // Only the business failure passes through to the base handler before the retry hint
            // is shown.
            super.onBizFailure(result);
            stopLoading();
        }

        @Override
        public void onSystemFailure(String code, String message) {
            stopLoading();
        }
    };
    private ShareHelper shareUtil;
    /**
     * One listener serves all five share buttons and picks the forward type by comparing the
     * clicked view against each bound field.
     */
    private View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == share_to_wechat) {
                share(ForwardType.wechat_session);
            } else if (view == share_to_friends) {
                share(ForwardType.wechat_timeline);
            } else if (view == share_to_qq) {
                share(ForwardType.qq_session);
            } else if (view == share_to_qq_zone) {
                share(ForwardType.qq_zone);
            } else if (view == share_to_weibo) {
                share(ForwardType.weibo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // These reads replace anything already in the fields, so the intent must carry both
        // objects as Serializable extras.
        hostClosedResponse = (HostClosedResponse) getIntent().getSerializableExtra("hostClosedResponse");
        liveInfoResponse = (LiveInfoResponse) getIntent().getSerializableExtra("liveInfoResponse");
        // liveInfoResponse is dereferenced with no null check, so the intent must carry it. A
        // screen direction of 2 selects landscape and the landscape layout; null or any other
        // value gets the portrait layout.
        if (liveInfoResponse.getScreenDirection() != null && liveInfoResponse.getScreenDirection() == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.aty_live_teacher_end_land);
        } else {
            setContentView(R.layout.aty_live_teacher_end);
        }
        // Must follow setContentView, since it looks up views in whichever layout was just chosen.
        preInitView();
        // A null close result means the server has not yet reported the close, so the summary
        // stays hidden until the callback delivers it.
        if (hostClosedResponse == null) {
            hideUI();
            showLoading();
            loadData();
        } else {
            showUI();
            initView();
        }
    }

    private void loadData() {
        // The activity is passed twice, once as the calling context and once as a further argument
        // whose role is set by the API class.
        LiveRoomHttpApi.getInstance().closeLiveByHost(this, buildCloseRequest(), callBack, this);
    }

    private HostCloseRequest buildCloseRequest() {
        HostCloseRequest request = new HostCloseRequest();
        // The request needs live and user ids, so it also relies on liveInfoResponse being
        // present.
        request.setLiveId(liveInfoResponse.getLiveId());
        request.setUserId(liveInfoResponse.getUserId());
        // Both flags are fixed values sent on every close request, including retries.
        request.setCloseTimeType(2);
        request.setIsAfterWarningConfirmClose(1);
        return request;
    }

    private void preInitView() {
        sdv_back_img = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        // Safe before userIcon_head is bound: with a null outline, setBackground touches only
        // sdv_back_img and loads the signed-in user's icon as a placeholder background.
        setBackground(null);
        iv_close_btn = (ImageView) findViewById(R.id.iv_close_btn);
        // finish is the only action here; the banned layout installs its own close handler.
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        userIcon_head = (UserIconWidget) findViewById(R.id.userIcon_head);
        tv_user_nick = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        tv_close_warning = (TextView) findViewById(R.id.tv_close_warning);
        tv_watch_count = (TextView) findViewById(R.id.tv_watch_count);
        tv_watch_time_count = (TextView) findViewById(R.id.tv_watch_time_count);
        tv_reward_count = (TextView) findViewById(R.id.tv_reward_count);
        tv_income_count = (TextView) findViewById(R.id.tv_income_count);
        share_to_wechat = (ImageView) findViewById(R.id.share_to_wechat);
        share_to_friends = (ImageView) findViewById(R.id.share_to_friends);
        share_to_qq = (ImageView) findViewById(R.id.share_to_qq);
        share_to_qq_zone = (ImageView) findViewById(R.id.share_to_qq_zone);
        share_to_weibo = (ImageView) findViewById(R.id.share_to_weibo);
        iv_hint_dot = (ImageView) findViewById(R.id.iv_hint_dot);
        // Views are bound before setBackground is called, because a non-null outline writes to
        // userIcon_head and tv_user_nick.
        if (hostClosedResponse != null) {
            setBackground(hostClosedResponse.getTeacherUserOutlineResponse());
            if (hostClosedResponse.getCloseReasonType() == 3) {
                // Returns before setClickListener, so the share listeners are never set. The share
                // buttons belonged to the replaced layout anyway.
                showForbidden();
                return;
            }
            // For reason 1 the tip is applied here, but the block below sets the warning's final
            // text and visibility again for every reason.
            if (hostClosedResponse.getCloseReasonType() == 1) {
                if (hostClosedResponse.getClosedTeacherTip() != null) {
                    tv_close_warning.setText(hostClosedResponse.getClosedTeacherTip());
                } else {
                    tv_close_warning.setVisibility(View.GONE);
                    iv_hint_dot.setVisibility(View.GONE);
                }
            }
            tv_watch_count.setText(hostClosedResponse.getWatchCount() + "人");
            // The time span is divided by 60 to show minutes.
            tv_watch_time_count.setText(hostClosedResponse.getTimeSpan() / 60 + "分钟");
            tv_reward_count.setText(hostClosedResponse.getRewardCount() + "次");
            // getEarning is dereferenced without a check, so the close result must carry an
            // earning object.
            tv_income_count.setText(hostClosedResponse.getEarning().getPriceByMax() + "元");
            // A non-empty tip shows the warning line; a null or empty one hides both the warning
            // and its dot.
            if (StringUtils2.isNotEmpty(hostClosedResponse.getClosedTeacherTip())) {
                tv_close_warning.setVisibility(View.VISIBLE);
                tv_close_warning.setText(hostClosedResponse.getClosedTeacherTip());
            } else {
                tv_close_warning.setVisibility(View.GONE);
                iv_hint_dot.setVisibility(View.GONE);
            }
        }
        setClickListener();
    }

    private void showForbidden() {
        // Swapping the layout orphans every view found earlier, so the banned screen looks up its
        // own title and close button.
        setContentView(R.layout.aty_live_exception_end);
        TextView tv_close_title = (TextView) findViewById(R.id.tv_close_title);
        ImageView iv_close_btn = (ImageView) findViewById(R.id.iv_close_btn);
        tv_close_title.setText("您已被禁播");
        findViewById(R.id.rl_you_can).setVisibility(View.GONE);
        findViewById(R.id.ll_continue_live).setVisibility(View.GONE);
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here also posts a TimeWindow built from the schedule id, used for both
                // constructor arguments, before finishing.
                EventBusUtils.post(new TimeWindow(liveInfoResponse.getScheduleId(), liveInfoResponse.getScheduleId()));
                finish();
            }
        });
    }

    private void setClickListener() {
        share_to_wechat.setOnClickListener(clickShare);
        share_to_friends.setOnClickListener(clickShare);
        share_to_qq.setOnClickListener(clickShare);
        share_to_qq_zone.setOnClickListener(clickShare);
        share_to_weibo.setOnClickListener(clickShare);
    }

    //分享
    private void share(final ForwardType forwardType) {
        // Taps within 1000 ms of the previous one are dropped, so a double tap does not start two
        // share requests.
        if (ClickUtil.isFastClick(1000)) {
            return;
        }
        // The helper and its listener are created once, on the first share, and reused afterwards;
        // onActivityResult relies on that same instance.
        if (shareUtil == null) {
            shareUtil = new ShareHelper();
            shareUtil.attachActivity(this);
            shareUtil.setListener(new ShareHelper.ShareListener() {
                @Override
                public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> request) {
                    // A failure while reporting the share is only logged, so it cannot crash the
                    // activity after the platform share has already succeeded.
                    try {
                        ForwardRequest forwardRequest = new ForwardRequest();
                        // The share is recorded against the schedule id, while the forward text
                        // and link below use the course item id.
                        forwardRequest.setBizType(6);
                        forwardRequest.setBizId(liveInfoResponse.getScheduleId());
                        forwardRequest.setForwardTypeValue(BaseForwardPopup.getForwardTypeByShareMedia(platform).getValue());
                        forwardRequest.setUserId(UserSession.getInstance().getTokenUserId());
                        NewCommonServerManager.getInstance().forward(LiveTeacherEndActivity.this, forwardRequest);
                    } catch (Exception e) {
                        Logger.error(LiveTeacherEndActivity.class.getName(), e);
                    }
                }

                @Override
                public void onShareAborted() {
                }
            });
        }
        LiveQuery query = new LiveQuery();
        query.bizId = liveInfoResponse.getCourseItemId();
        query.bizNo = 1;
        //获取转发文字信息
        LiveRoomHttpApi.getInstance().getLiveForwardText(this, query, new OkHttpRequestCallBack<ForwardTextResponse>() {
            @Override
            public void onBizSuccess(ForwardTextResponse response) {
                handleForwardText(response);
            }

            public void handleForwardText(ForwardTextResponse response) {
                // The forwardType captured from the tap picks the target platform, and the link is
                // built from the course item id.
                shareUtil.share(forwardType, response.getPic(), response.getTitle(), response.getText(), ApiUrlBuilder.getNewLiveForwardUrl(liveInfoResponse.getCourseItemId()));
            }
        });
    }

    //背景图
    private void setBackground(UserOutlineResponse outlineResponse) {
        if (outlineResponse != null) {
            if (outlineResponse.getIconPath() != null) {
                // Appends an image-processing query to the icon URL so the server returns a
                // blurred copy. The image is decoded at half the screen width and half the visible
                // height.
                String url = outlineResponse.getIconPath() + "?imageMogr2/blur/40x8";
                FrescoImageUtil.loadWatermarkedAlpha50(sdv_back_img, url, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
            }
            // With a non-null outline, the head icon and nickname are set even when the icon path
            // is null and no background is loaded.
            userIcon_head.showIcon(outlineResponse.parseToUserIconWidgetVO());
            tv_user_nick.setText(outlineResponse.getUserNick());
        } else {
            // Falls back to the signed-in user's icon; it assumes the session holds a profile with
            // a user.
            String url = UserSession.getInstance().getProfile().getUser().getIconPath() + "?imageMogr2/blur/40x8";
            FrescoImageUtil.loadWatermarkedAlpha50(sdv_back_img, url, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
        }
    }

    //直播信息等布局
    private void hideUI() {
        // hideUI and showUI toggle the same four containers, so the loading state and the summary
        // never appear together.
        findViewById(R.id.rel_center_layout).setVisibility(View.GONE);
        findViewById(R.id.ll_user_head).setVisibility(View.GONE);
        findViewById(R.id.tv_close_warning).setVisibility(View.GONE);
        findViewById(R.id.rel_share_layout).setVisibility(View.GONE);
    }

    private void showUI() {
        findViewById(R.id.rel_center_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_user_head).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_close_warning).setVisibility(View.VISIBLE);
        findViewById(R.id.rel_share_layout).setVisibility(View.VISIBLE);
    }

    //loading
    private void showLoading() {
        if (loadingAnimation == null) {
            // The placeholder background is loaded only on the first loading pass, while the views
            // are being bound.
            setBackground(null);
            iv_loading_animation = (ImageView) findViewById(R.id.iv_loading_animation);
            tv_loading_hint = (TextView) findViewById(R.id.tv_loading_hint);
            // The animation drawable comes from the host module's resources, not this plugin's R.
            iv_loading_animation.setBackgroundResource(com.beltetor.solo.host.R.drawable.finger_loading_animation);
            loadingAnimation = (AnimationDrawable) iv_loading_animation.getBackground();
        }
        tv_loading_hint.setVisibility(View.VISIBLE);
        tv_loading_hint.setText("加载中");
        iv_loading_animation.setVisibility(View.VISIBLE);
        // Retries come back through here, so the same animation instance is restarted each time.
        loadingAnimation.start();
    }

    private void stopLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // Assumes showLoading ran first, since tv_loading_hint is bound only there; the only
        // caller, the load callback, follows it.
        tv_loading_hint.setVisibility(View.VISIBLE);
        tv_loading_hint.setText("网络加载出现问题," + "\n\t轻触屏幕后重新加载");
        iv_loading_animation.setVisibility(View.INVISIBLE);
        // The whole background becomes the retry target: a tap restarts the animation and sends
        // the same close request again.
        sdv_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                showLoading();
                loadData();
            }
        });
    }

    private void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // Removing the retry listener stops taps on the finished summary from sending another
        // close request.
        sdv_back_img.setOnClickListener(null);
        iv_loading_animation.setVisibility(View.GONE);
        tv_loading_hint.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share helper once it exists.
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
