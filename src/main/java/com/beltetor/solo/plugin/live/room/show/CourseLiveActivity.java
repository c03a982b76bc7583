/*
 * Course live room screen built on LiveViewActivity: it takes a LiveInfoResponse from the
 * launching intent and supplies the base class with its container widget, presenter and
 * LiveRoomState. The same screen serves the side where config.isSelf holds and the viewing side.
 * The host path refreshes room state in doAfterHostStart, while the student path in
 * doAfterStudentStart splits owners from audition viewers, who get a kick-off timer. Bad-network
 * callbacks pick a warning text by role, and the publishing side switches to a stronger message
 * after repeated failures.
 */
package com.beltetor.solo.plugin.live.room.show;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.room.callback.LiveDialogView;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomPresenter;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.dto.LiveNoticeTexts;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.presenters.CourseLivePresenter;
import com.beltetor.solo.plugin.live.room.widget.CourseLiveContainer;
import com.beltetor.solo.utils.AppPreferences;

/**
 * 课程直播间
 */
@Route(path = "/live/course")
@Description(name = "【直播课】直播间")
public class CourseLiveActivity extends LiveViewActivity {

    public LiveInfoResponse liveInfoResponse;

    private final String ERROR_ANCHOR_NETWORK_FIRST = "当前你的网络不稳定，学生可能无法正常观看直播。建议你移步至网络更佳的环境，或者切换为4G网络";
    private final String ERROR_ANCHOR_NETWORK_AGAIN = "如果你持续无法改善当前网络，建议中断课程直播，然后重新设置开课时间，后续为学员补课（建议你跟学员解释原因后再中断）";
    private final String ERROR_STUDENT_NETWORK = "当前你的网络不稳定，请移步至网络更佳的环境，或者切换为4G网络";
    /**
     * Counts onPublishBadNetwork calls over the activity's life and is never reset, so once the
     * stronger message is reached it stays.
     */
    private int error_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so getLiveBaseResponse already has a value if the base
        // class asks for it while creating.
        liveInfoResponse = (LiveInfoResponse) getIntent().getSerializableExtra("liveInfoResponse");
        super.onCreate(savedInstanceState);

        // Only when config.isSelf holds is the schedule id saved in app preferences as the living
        // course id.
        if (config.isSelf) {
            AppPreferences.setLivingCourseId(AppActivityTracker.getApplication(), liveInfoResponse.getScheduleId());
        }

    }

    @Override
    protected LiveRoomWidgets getLiveViewContainer() {
        // The container is built from the base class's initResponse, cast to LiveInfoResponse, and
        // added to fill rlContainer.
        final CourseLiveContainer container = new CourseLiveContainer(this, config, ((LiveInfoResponse) initResponse));
        rlContainer.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        return container;
    }

    @Override
    public LiveBaseResponse getLiveBaseResponse() {
        return liveInfoResponse;
    }

    @Override
    public LiveDialogView getLivePresenter(LiveBaseResponse data) {
        return new CourseLivePresenter(this, (LiveInfoResponse) data, this, this);
    }

    @Override
    public LiveRoomState getLiveConfig(LiveBaseResponse data) {
        LiveInfoResponse response = (LiveInfoResponse) data;
        LiveRoomState config = new LiveRoomState(response.getUserId(), response.getLiveDevice());
        config.notice = LiveNoticeTexts.fromMessages(response.getLiveCommonResponse().getLiveCommonMessageResponseList());
        config.startTime = response.getHostStreamId();
        config.isTeacherMode = true;
        // isSignuped is checked for null first, so a missing value counts as not owner instead of
        // reaching hasSigned.
        config.isOwner = response.getIsSignuped() != null && response.hasSigned();
        // Only isForbidden equal to 1 mutes; 0 or any other value leaves the user unmuted.
        config.isMuted = data.getIsForbidden() == 1;

        // For the self case roomId stays unset here; doAfterHostStart assigns it later.
        if (!config.isSelf) {
            config.roomId = data.getLiveId();
            config.notice = LiveNoticeTexts.fromMessages(data.getLiveCommonResponse().getLiveCommonMessageResponseList());
        }

        return config;
    }

    @Override
    public void doAfterHostStart(LiveBaseResponse data) {
        Logger2.log("TAG_LIVE", "CourseLiveActivity->doAfterHostStart");
        LiveInfoResponse response = (LiveInfoResponse) data;


        // Room id, ownership, mute state and notice are refreshed from the start response before
        // the chat presenter shows the notice and the enter message goes out.
        config.roomId = data.getLiveId();
        config.isOwner = response.hasSigned();
        config.isMuted = data.getIsForbidden() == 1;
        config.notice = LiveNoticeTexts.fromMessages(data.getLiveCommonResponse().getLiveCommonMessageResponseList());

        liveChatPresenter.showRoomNotice();
        liveChatPresenter.sendEnterMessage(false);

        liveViewPresenter.onDestroy();

        if (config.isFreeMode) {
            startAnchorBeat();
        }

        liveViewPresenter.showLongValue(data.getTotalHotScore());
        livePresenter.showRewardConfirm(data.getTotalHotScore(), null, null);

        //设置主讲人头像
        if (data.getCurrentCallingUserIconResponse() != null) {
            smallVideoView.setBackground(data.getCurrentCallingUserIconResponse().getIconPath());
        }
    }

    @Override
    public void doAfterStudentStart() {
        final LiveInfoResponse initResponse = (LiveInfoResponse) this.initResponse;
        liveViewPresenter.onDestroy();

        liveChatPresenter.showRoomNotice();

        liveChatPresenter.showCopyrightWarning();
        liveChatPresenter.refreshMembers();

        // Non-owners join in audition mode: the enter message is sent with true, a kick-off timer
        // starts from the remaining audition time, and the view presenter's onDone hides the retry
        // dialog.
        if (!config.isOwner) {
            liveChatPresenter.enterAuditionMode();
            liveChatPresenter.sendEnterMessage(true);
            startKickOff(initResponse.getLeftAuditionTime());
            liveViewPresenter.setPresenterCallback(new LiveRoomPresenter.PresenterCallback() {
                @Override
                public void onDone() {
                    livePresenter.hideRetryDialog();
                }
            });
        } else {
            liveChatPresenter.sendEnterMessage(false);
            liveViewPresenter.showLongValue(initResponse.getTotalHotScore());
            livePresenter.showRewardConfirm(initResponse.getTotalHotScore(), null, null);
        }

        //设置主讲人头像
        if (initResponse.getCurrentCallingUserIconResponse() != null) {
            smallVideoView.setBackground(initResponse.getCurrentCallingUserIconResponse().getIconPath());
        }
    }

    @Override
    public void onRepeatEnter() {

    }

    @Override
    public void onPublishBadNetwork() {
        // Counted on every call, even when config.isSelf is false. For self, calls 1 and 2 show
        // the first text and call 3 onward the second; e.g. error_count 3 gives 3 < 3 false, so
        // ERROR_ANCHOR_NETWORK_AGAIN is shown with count 3.
        error_count++;
        if (config.isSelf) {
            onLocalBadNetwork(error_count < 3 ? ERROR_ANCHOR_NETWORK_FIRST : ERROR_ANCHOR_NETWORK_AGAIN, error_count);
        }
    }

    @Override
    public void onPlayBadNetwork() {
        if (!config.isSelf) {
            onLocalBadNetwork(ERROR_STUDENT_NETWORK, -1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // roomId stays null until getLiveConfig (non-self) or doAfterHostStart sets it, so no stay
        // is tracked for a room that never got an id.
        if (config.roomId != null) {
            mPageAnalyzer.trackStay(config.roomId, 1, 10000, 120 * 60 * 1000);
        }
    }

    @Override
    public long getLiveId() {
        return 0;
    }
}
