package com.beltetor.solo.plugin.live.room.callback;

import android.view.View;

import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;

import java.util.List;

/**
 * The chat side of a live room, as the room screens and containers use it: binding the chat
 * list, sending room commands (as custom messages) and showing local system notices.
 */
public interface LiveRoomView {

    ///////////////
    //  Chat room binding and members
    ///////////////

    /**
     * Binds the chat list view (must be a ChatRoomView). The callback hears success once the
     * chat room is joined.
     */
    void bindChatRoom(View chatRoomView, BaseLivePresenter.ResultCallback callback);

    /**
     * Releases the listener and member state when the room closes.
     */
    void release();

    /**
     * Re-reads the group members and publishes the member list.
     */
    void refreshMembers();

    /**
     * Replaces the pending member list and re-publishes it.
     */
    void setMessageList(List dataList);

    /**
     * 请求房间内的成员资料列表
     */
    void getGroupMembers(DataCallback callback);

    /**
     * Fetches the IM profiles of the given user ids.
     */
    void showChatList(List<String> userIds, DataCallback callback);

    void setEventListener(LiveEventListener listener);

    /**
     * Same buffer type that LiveEventListener.getHunter returns.
     */
    RewardRunwayBuffer getRewardRunway();

    ///////////////
    //  Messages sent to the room
    ///////////////

    void sendMessage(String content);

    /**
     * Sends the enter message (cmd 1): the free-trial text for audition users, the enter text
     * otherwise.
     */
    void sendEnterMessage(boolean audition);

    /**
     * Audience's first successful play: sends the join tip as a chat text, when there is one.
     */
    void sendFirstPlayMessage();

    /**
     * A tap on the room: a silent favor (cmd 3), and on the first tap the like message (2068).
     */
    void showRoleTip(boolean roleTipShown, String roleLabel);

    /**
     * Follow of the anchor (cmd 257), with the anchor's role label.
     */
    void notifyAnchorRole(String roleLabel);

    void sendUnderstand();

    void sendMisunderstand();

    /**
     * Mutes a user: C2C 2060 to that user, and the user's link request is removed.
     */
    void forbidUser(String userId, String nickname);

    /**
     * Lifts a user's mute: C2C 2061 to that user.
     */
    void liftUser(String userId, String nickname);

    void requestLink();

    /**
     * Removes the user's link request from the anchor's queue (cmd 261).
     */
    void removeLinkRequest(String userId);

    /**
     * Shows "取消视讯连麦" in the room (cmd 515).
     */
    void cancelLinkRequest();

    /**
     * "… 的连麦已结束" for the linked user.
     */
    void sendLinkEndMessage(String userName, Long userId);

    void leaveChatRoom();

    void notifyLiveStart();

    void notifyLivePause();

    void sendShareMessage(String content);

    /**
     * Shows a reward locally right after paying, the same way a reward push is shown.
     */
    void showGift(Long orderId, GiftInfoResponse giftResponse);

    ///////////////
    //  Local notices
    ///////////////

    /**
     * The room notice, as a system message, once the room has started.
     */
    void showRoomNotice();

    void showCopyrightWarning();

    void enterAuditionMode();

    void onCourseEnd(boolean isSelf);

    void onAnchorLeave();

    void disableChat();

    void enableChat();

    void showMutedTip();

    void showNoPermissionTip();

    void showBadNetworkTip(boolean isSelf, String text);
}
