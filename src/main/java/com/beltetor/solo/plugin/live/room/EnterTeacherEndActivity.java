package com.beltetor.solo.plugin.live.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.selfwidget.BaseForwardPopup;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * End screen of an entertainment live for the anchor: viewers, length, gifts and earnings of the
 * live, and sharing of the replay.
 */
@Description(name = "【娱乐直播】主播直播结束界面")
@Route(path = "/live/entertainment_teacher_end")
public class EnterTeacherEndActivity extends CommonActionBar {

    private HostClosedResponse hostClosedResponse;
    private ShareHelper shareUtil;

    private ImageView shareToWechat;
    private ImageView shareToFriends;
    private ImageView shareToQq;
    private ImageView shareToQqZone;
    private ImageView shareToWeibo;

    private final View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == shareToWechat) {
                share(ForwardType.wechat_session);
            } else if (view == shareToFriends) {
                share(ForwardType.wechat_timeline);
            } else if (view == shareToQq) {
                share(ForwardType.qq_session);
            } else if (view == shareToQqZone) {
                share(ForwardType.qq_zone);
            } else if (view == shareToWeibo) {
                share(ForwardType.weibo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.aty_live_teacher_end);
        // May be null when the close request failed in the room; the screen then only closes.
        hostClosedResponse = (HostClosedResponse) getIntent().getSerializableExtra("hostClosedResponse");
        findViewById(R.id.iv_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareToWechat = (ImageView) findViewById(R.id.share_to_wechat);
        shareToFriends = (ImageView) findViewById(R.id.share_to_friends);
        shareToQq = (ImageView) findViewById(R.id.share_to_qq);
        shareToQqZone = (ImageView) findViewById(R.id.share_to_qq_zone);
        shareToWeibo = (ImageView) findViewById(R.id.share_to_weibo);
        bindData();
    }

    private void bindData() {
        TextView closeWarning = (TextView) findViewById(R.id.tv_close_warning);
        ImageView hintDot = (ImageView) findViewById(R.id.iv_hint_dot);
        if (hostClosedResponse == null) {
            findViewById(R.id.rel_center_layout).setVisibility(View.GONE);
            findViewById(R.id.rel_share_layout).setVisibility(View.GONE);
            closeWarning.setVisibility(View.VISIBLE);
            closeWarning.setText("直播已结束");
            hintDot.setVisibility(View.GONE);
            return;
        }
        showAnchor(hostClosedResponse.getTeacherUserOutlineResponse());
        ((TextView) findViewById(R.id.tv_watch_count)).setText((hostClosedResponse.getWatchCount() == null ? 0 : hostClosedResponse.getWatchCount()) + "人");
        long timeSpan = hostClosedResponse.getTimeSpan() == null ? 0 : hostClosedResponse.getTimeSpan();
        ((TextView) findViewById(R.id.tv_watch_time_count)).setText(timeSpan / 60 + "分钟");
        ((TextView) findViewById(R.id.tv_reward_count)).setText((hostClosedResponse.getRewardCount() == null ? 0 : hostClosedResponse.getRewardCount()) + "次");
        ((TextView) findViewById(R.id.tv_income_count)).setText(
                (hostClosedResponse.getEarning() == null ? "0" : hostClosedResponse.getEarning().getPriceByMax()) + "元");
        if (StringUtils2.isNotEmpty(hostClosedResponse.getClosedTeacherTip())) {
            closeWarning.setVisibility(View.VISIBLE);
            closeWarning.setText(hostClosedResponse.getClosedTeacherTip());
        } else {
            closeWarning.setVisibility(View.GONE);
            hintDot.setVisibility(View.GONE);
        }
        shareToWechat.setOnClickListener(clickShare);
        shareToFriends.setOnClickListener(clickShare);
        shareToQq.setOnClickListener(clickShare);
        shareToQqZone.setOnClickListener(clickShare);
        shareToWeibo.setOnClickListener(clickShare);
    }

    private void showAnchor(UserOutlineResponse anchor) {
        if (anchor == null) {
            return;
        }
        if (anchor.getIconPath() != null) {
            FrescoImageUtil.loadWatermarkedAlpha50((SimpleDraweeView) findViewById(R.id.sdv_back_img), anchor.getIconPath() + "?imageMogr2/blur/40x8",
                    DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
        }
        ((UserIconWidget) findViewById(R.id.userIcon_head)).showIcon(anchor.parseToUserIconWidgetVO());
        ((EmojiconTextView) findViewById(R.id.tv_user_nick)).setText(anchor.getUserNick());
    }

    private void share(final ForwardType forwardType) {
        if (ClickUtil.isFastClick(1000)) {
            return;
        }
        final long liveId = hostClosedResponse.getLiveId();
        final long courseId = hostClosedResponse.getCourseId() == null ? 0L : hostClosedResponse.getCourseId();
        if (shareUtil == null) {
            shareUtil = new ShareHelper();
            shareUtil.attachActivity(this);
            shareUtil.setListener(new ShareHelper.ShareListener() {
                @Override
                public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> request) {
                    ForwardRequest forwardRequest = new ForwardRequest();
                    forwardRequest.setBizType(6);
                    forwardRequest.setBizId(liveId);
                    forwardRequest.setForwardTypeValue(BaseForwardPopup.getForwardTypeByShareMedia(platform).getValue());
                    forwardRequest.setUserId(UserSession.getInstance().getTokenUserId());
                    EntertainmentLiveHttpApi.getInstance().forwardLive(EnterTeacherEndActivity.this, liveId, forwardRequest);
                }

                @Override
                public void onShareAborted() {
                }
            });
        }
        LiveQuery query = new LiveQuery();
        query.bizId = courseId;
        // the anchor's own share text
        query.bizNo = 1;
        EntertainmentLiveHttpApi.getInstance().getEntertainmentForwardText(this, query, new OkHttpRequestCallBack<ForwardTextResponse>() {
            @Override
            public void onBizSuccess(ForwardTextResponse response) {
                shareUtil.share(forwardType, response.getPic(), response.getTitle(), response.getText(), ApiUrlBuilder.getEnterLiveForwardUrl(courseId));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
}
