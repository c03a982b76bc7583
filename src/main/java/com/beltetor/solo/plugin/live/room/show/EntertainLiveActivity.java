package com.beltetor.solo.plugin.live.room.show;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.plugin.live.room.callback.LiveDialogView;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.dto.LiveNoticeTexts;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.presenters.EntertainLivePresenter;
import com.beltetor.solo.plugin.live.room.widget.EntertainLiveContainer;
import com.beltetor.solo.utils.AppPreferences;

/**
 * 娱乐直播间: a casual live of one anchor. It opens with the whole live ("liveBaseResponse") or
 * only its id ("liveId"), in which case the base fetches the live first.
 */
@Route(path = "/live/entertainment")
@Description(name = "【娱乐直播】直播间")
public class EntertainLiveActivity extends LiveViewActivity {

    private final String ERROR_ANCHOR_NETWORK_FIRST = "当前你的网络不稳定，观众可能无法正常观看直播。建议你移步至网络更佳的环境，或者切换为4G网络";
    private final String ERROR_ANCHOR_NETWORK_AGAIN = "如果你持续无法改善当前网络，建议先结束本次直播，稍后再开播";
    private final String ERROR_VIEWER_NETWORK = "当前你的网络不稳定，请移步至网络更佳的环境，或者切换为4G网络";

    private LiveBaseResponse liveBaseResponse;
    private long liveId;
    private int errorCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks for them.
        liveBaseResponse = (LiveBaseResponse) getIntent().getSerializableExtra("liveBaseResponse");
        liveId = getIntent().getLongExtra("liveId", liveBaseResponse != null && liveBaseResponse.getLiveId() != null ? liveBaseResponse.getLiveId() : 0L);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LiveRoomWidgets getLiveViewContainer() {
        EntertainLiveContainer container = new EntertainLiveContainer(this, config, initResponse);
        rlContainer.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public LiveBaseResponse getLiveBaseResponse() {
        return liveBaseResponse;
    }

    @Override
    public long getLiveId() {
        return liveId;
    }

    @Override
    public LiveDialogView getLivePresenter(LiveBaseResponse data) {
        // The anchor coming back to a live that is still running (it was saved as the living
        // entertainment course) reconnects rather than starting afresh.
        Long livingCourseId = AppPreferences.getLivingEntertainCourseId(AppActivityTracker.getApplication());
        boolean fromReconnect = livingCourseId != null && livingCourseId.equals(data.getCourseId());
        return new EntertainLivePresenter(this, data, this, this, fromReconnect);
    }

    @Override
    public LiveRoomState getLiveConfig(LiveBaseResponse data) {
        LiveRoomState config = new LiveRoomState(data.getUserId(), data.getLiveDevice());
        // the anchor's stream id (see LiveProcessActivity)
        config.startTime = data.getHostStreamId();
        config.isTeacherMode = false;
        // an entertainment live is free to watch and chat in
        config.isOwner = true;
        config.isMuted = data.getIsForbidden() != null && data.getIsForbidden() == 1;
        config.roomId = data.getLiveId();
        if (data.getLiveCommonResponse() != null) {
            config.notice = LiveNoticeTexts.fromMessages(data.getLiveCommonResponse().getLiveCommonMessageResponseList());
        }
        return config;
    }

    @Override
    public void doAfterHostStart(LiveBaseResponse data) {
        Logger2.log("TAG_LIVE", "EntertainLiveActivity->doAfterHostStart");
        config.roomId = data.getLiveId();
        config.isMuted = data.getIsForbidden() != null && data.getIsForbidden() == 1;
        if (data.getLiveCommonResponse() != null) {
            config.notice = LiveNoticeTexts.fromMessages(data.getLiveCommonResponse().getLiveCommonMessageResponseList());
        }
        // Kept so that the anchor can come back to this live if the app goes away.
        AppPreferences.setLivingEntertainCourseId(AppActivityTracker.getApplication(), data.getCourseId());

        liveChatPresenter.showRoomNotice();
        liveChatPresenter.sendEnterMessage(false);
        liveViewPresenter.onDestroy();
        if (config.isFreeMode) {
            startAnchorBeat();
        }
        liveViewPresenter.showLongValue(data.getTotalHotScore());
        livePresenter.showRewardConfirm(data.getTotalHotScore(), null, null);
        if (data.getCurrentCallingUserIconResponse() != null) {
            smallVideoView.setBackground(data.getCurrentCallingUserIconResponse().getIconPath());
        }
    }

    @Override
    public void doAfterStudentStart() {
        liveViewPresenter.onDestroy();
        liveChatPresenter.showRoomNotice();
        liveChatPresenter.sendEnterMessage(false);
        liveViewPresenter.showLongValue(initResponse.getTotalHotScore());
        livePresenter.showRewardConfirm(initResponse.getTotalHotScore(), null, null);
        if (initResponse.getCurrentCallingUserIconResponse() != null) {
            smallVideoView.setBackground(initResponse.getCurrentCallingUserIconResponse().getIconPath());
        }
    }

    @Override
    public void onRepeatEnter() {

    }

    @Override
    public void onPublishBadNetwork() {
        errorCount++;
        if (config.isSelf) {
            onLocalBadNetwork(errorCount < 3 ? ERROR_ANCHOR_NETWORK_FIRST : ERROR_ANCHOR_NETWORK_AGAIN, errorCount);
        }
    }

    @Override
    public void onPlayBadNetwork() {
        if (!config.isSelf) {
            onLocalBadNetwork(ERROR_VIEWER_NETWORK, -1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (config != null && config.roomId != null) {
            mPageAnalyzer.trackStay(config.roomId, 2, 10000, 120 * 60 * 1000);
        }
    }
}
