/*
 * Lists the events that the room's views and chat layer report to the live screen. These are
 * rewards, closings, stream connects and disconnects keyed by stream id, chat errors and group
 * changes, anchor and moderation actions, watch counts, favors and link queue changes. Three
 * getters work the other way, letting callers read the reward runway buffer, the room state and
 * the notice texts from the listener.
 */
package com.beltetor.solo.plugin.live.room.callback;

import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.plugin.live.room.dto.LiveNoticeTexts;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;

/**
 * Events callbacks from views
 */
public interface LiveEventListener {

    ///////////////
    //  Rewards
    ///////////////
    void onReward(UserOutlineResponse response, CommonConfirmedAmountRewardResponse mAmount);

    void onUnActive(HostClosedResponse response);

    ///////////////
    //  Streaming
    ///////////////
    void onStreamConnect(UserIconResponse icon, String streamId);

    /**
     * Only the stream id arrives here, with no user icon as in onStreamConnect.
     */
    void onStreamDisconnect(String streamId);

    ///////////////
    //  Chat Class
    ///////////////
    void onChatError(int code, String message);

    void onGroupDismiss();

    void onJoinPublish(String groupId);

    void onAnchorClosedLive(StudentClosedResponse response);

    ///////////////
    //  Action
    ///////////////
    void onAnchorBack();

    void onAnchorException(boolean showMsg);

    void showServerNotice(String msg);

    void onRepeatEnter();

    void onForbidden();

    void onLifted();

    void onTeacherBadNetwork();


    ///////////////
    //  Events Callbacks
    ///////////////
    void addWatchCount();

    RewardRunwayBuffer getHunter();

    void onFavor();

    /**
     * The queue change arrives wrapped in a UserOutlineEvent.
     */
    void onLinkQueueChange(UserOutlineEvent event);

    LiveRoomState getLiveConfig();

    LiveNoticeTexts getConstantMessages();


}
