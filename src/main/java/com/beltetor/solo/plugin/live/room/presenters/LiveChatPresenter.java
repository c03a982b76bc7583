/*
 * Turns live-room chat traffic into listener events and chat items, and sends this user's actions
 * out as numbered custom commands. Outgoing calls such as enter, leave, link requests, favors and
 * muting each map to a command number plus content. Incoming commands reach buildCommandMessage,
 * which either notifies the LiveEventListener and returns null, or returns a MessageItem to
 * display. Gift commands (259) go through handleReward, which filters repeated order ids, notifies
 * the listener, adds a chat line and feeds the reward runway buffer. The member presenter and the
 * runway buffer are created lazily and shared by several paths, and release clears the listener,
 * after which incoming commands produce nothing.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qalsdk.core.NetConnInfoCenter;
import com.beltetor.chatview.view.chatroom.bean.MessageItem;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.UserEnterMessageResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.plugin.live.room.callback.LiveEventListener;
import com.beltetor.solo.plugin.live.room.dto.CallingNotifyContent;
import com.beltetor.solo.plugin.live.room.dto.LiveNoticeTexts;
import com.beltetor.solo.plugin.live.room.dto.LiveUserResponse;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveChatPresenter extends LiveChatBasePresenter {

    private GroupMemberPresenter memberPresenter;

    /**
     * Order ids of gifts sent by the current user, checked in handleReward so the same order is
     * not shown twice; access is guarded by synchronizing on the list itself.
     */
    private ArrayList<Long> handledOrderIds = new ArrayList<>();

    private LiveEventListener eventListener;

    /**
     * Reward runway buffer, created on first need by getRewardRunway or addRewardRunway so both
     * share one instance; every gift handled by handleReward is added to it.
     */
    private RewardRunwayBuffer listener;

    /**
     * JSON keys shared by showGift, which writes a gift payload, and handleReward, which reads it,
     * so the two stay in step.
     */
    private final String orderIdKey = "orderId";
    private final String senderKey = "sender";
    private final String rewardKey = "reward";

    public LiveChatPresenter(LiveEventListener eventListener) {
        this.setEventListener(eventListener);
    }

    @Override
    public void setEventListener(LiveEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public MessageItem intercept(BaseMessage data) {
        // 历史消息去掉
        if (data.getTime() != 0 && NetConnInfoCenter.getServerTime() - data.getTime() > 500) {
            // Reached for a nonzero message time more than 500 behind the server clock; a time of
            // 0 skips the check and always goes on to the base interceptor.
            return null;
        }
        return super.intercept(data);
    }

    @Override
    public void setMessageList(List messageList) {
        // The member presenter is created on first use here, in refreshMembers, or on cmd 2067,
        // whichever comes first.
        if (null == memberPresenter) {
            memberPresenter = new GroupMemberPresenter(this);
        }
        memberPresenter.refreshMembers(messageList);
    }

    @Override
    public RewardRunwayBuffer getRewardRunway() {
        if (null == listener) {
            listener = new RewardRunwayBuffer();
        }
        return listener;
    }

    @Override
    public void onError(int errCode, String errInfo) {
        eventListener.onChatError(errCode, errInfo);
    }


    @Override
    public void showRoleTip(boolean roleTipShown, String roleLabel) {
        // The favor always goes out silently as cmd 3. On the first tap cmd 2068 follows with
        // empty content, which the 2068 case renders as the role label.
        sendSilentCustomMessage(3, roleLabel);
        if (!roleTipShown) {
            sendCustomMessage(2068, "");
        }
    }

    @Override
    public void forbidUser(String userId, String nickname) {
        // Sent only to the target user, where cmd 2060 calls the listener's onForbidden. The
        // removeLinkRequest that follows broadcasts the same user id as cmd 261.
        sendC2CMessage(2060, null, userId);
        removeLinkRequest(userId);
    }

    @Override
    public void liftUser(String userId, String nickname) {
        sendC2CMessage(2061, null, userId);
    }

    @Override
    public void sendEnterMessage(boolean audition) {
        // Both forms go out as cmd 1, which receivers count as one watcher; only the text differs
        // between trial and regular viewers.
        if (audition) {
            sendCustomMessage(1, texts().getFreeTrialText());
        } else {
            sendCustomMessage(1, texts().getEnterClassText());
        }
    }


    @Override
    public void leaveChatRoom() {
        // Receivers handle cmd 2 by refreshing their member list without showing a chat line.
        sendCustomMessage(2, null);
    }

    @Override
    public void removeLinkRequest(String userId) {
        // The content carries the user id, not display text; receivers look up that user's profile
        // and post a level-7 link-queue change.
        sendCustomMessage(261, userId);
    }

    @Override
    public void cancelLinkRequest() {
        // Receivers show cmd 515 as a chat item with no other effect.
        sendCustomMessage(515, null);
    }

    @Override
    public void requestLink() {
        // Receivers add the sender to their link queue and also show this request text in chat.
        sendCustomMessage(260, "请求视讯连麦");
    }

    @Override
    public void sendUnderstand() {
        // Understand and misunderstand share cmd 514 and differ only in text; on receipt, empty
        // text is shown as 课程 or 直播 depending on teacher mode.
        sendCustomMessage(514, texts().getUnderstandText());
    }

    @Override
    public void sendMisunderstand() {
        sendCustomMessage(514, texts().getMisunderstandText());
    }

    @Override
    public void notifyLiveStart() {
        // Receivers of cmd 770 call onAnchorBack.
        sendCustomMessage(770, null);
    }

    @Override
    public void notifyLivePause() {
        // Cmd 769 makes receivers call onAnchorException(false); the 263 that follows has no case
        // in buildCommandMessage and yields nothing there.
        sendCustomMessage(769, null);
        sendCustomMessage(263, null);
    }

    @Override
    public void notifyAnchorRole(String roleLabel) {
        // Cmd 257 leaves the switch in buildCommandMessage, so an empty label is shown as 讲师 or 主播
        // by the step after it.
        sendCustomMessage(257, roleLabel);
    }

    @Override
    public void sendShareMessage(String content) {
        // Receivers show the content as-is, or 课程 or 直播 when it is empty.
        sendCustomMessage(513, content);
    }

    @Override
    public void sendFirstPlayMessage() {
        // Nothing is sent when there is no join tip.
        if (StringUtils2.isNotEmpty(texts().getJoinTip())) {
            sendTextMessage(texts().getJoinTip());
        }
    }

    @Override
    public void onCourseEnd(boolean isSelf) {
        // The anchor is reminded to ask for evaluations, the audience to give one.
        if (eventListener != null && eventListener.getConstantMessages() != null) {
            // Reached only when the listener and its notice texts both exist, unlike the other
            // tips, which fall back to default texts through texts().
            if (isSelf) {
                showSystemMessage(-10001, texts().getPostClassReminder());
            } else {
                showSystemMessage(-10001, texts().getEvaluationReminder());
            }
        }
    }

    @Override
    public void disableChat() {
        // The local notices reuse 2060 and 2061, the same numbers as the forbid and lift commands.
        showSystemMessage(2060, texts().getMutedNotice());
    }

    @Override
    public void enableChat() {
        showSystemMessage(2061, texts().getLiftedNotice());
    }

    @Override
    public void showMutedTip() {
        showSystemMessage(-10001, texts().getMutedTip());
    }

    @Override
    public void showNoPermissionTip() {
        showSystemMessage(-10001, texts().getSignUpTip());
    }

    @Override
    public void enterAuditionMode() {
        // Nothing is shown when the interaction tip is null or empty.
        if (StringUtils2.isNotEmpty(texts().getInteractionTip())) {
            showSystemMessage(-10001, texts().getInteractionTip());
        }
    }

    @Override
    public void showCopyrightWarning() {
        showSystemMessage(-10001, texts().getCopyrightWarning());
    }

    @Override
    public void showRoomNotice() {
        if (StringUtils2.isNotEmpty(texts().getChatTip())) {
            showSystemMessage(-10001, texts().getChatTip());
        }
    }

    @Override
    public void onAnchorLeave() {
        showSystemMessage(-10001, texts().getLeaveNotice());
    }

    private LiveNoticeTexts texts() {
        // Falls back to a fresh LiveNoticeTexts when the listener is gone or has no texts, so
        // callers never dereference null here.
        LiveNoticeTexts texts = eventListener == null ? null : eventListener.getConstantMessages();
        return texts == null ? new LiveNoticeTexts() : texts;
    }

    public void addWatcher(LiveUserResponse user) {
        // Shows the enter-class text as if sent by the given user; cmd 2067 uses this to announce
        // a new member.
        showCustomMessage(1, texts().getEnterClassText(), user.getUserId(), user.getUserNick(), user.getIconPath());
    }

    @Override
    public void showBadNetworkTip(boolean isSelf, String text) {
        // The anchor shows nothing here.
        if (!isSelf) {
            showSystemMessage(2069, text);
        }
    }

    @Override
    public void sendLinkEndMessage(String userName, Long userId){
        // Cmd -10003 is built locally with the peer's name and id and no content or icon.
        showCustomMessage(-10003, null, userId, userName, null);
    }

    @Override
    public void refreshMembers() {
        if (memberPresenter == null) {
            memberPresenter = new GroupMemberPresenter(this);
        }
        // Unlike setMessageList, this schedules an update task instead of passing a list.
        memberPresenter.startTask("updateMember");
    }


    @Override
    public void release() {
        // After this, buildCommandMessage returns null for every command and texts() falls back to
        // default texts.
        eventListener = null;
        handledOrderIds = null;
        memberPresenter = null;
    }


    @Override
    public void sendMessage(String content) {
        sendTextMessage(content);
    }

    @Override
    protected void onRoomDeleted() {
        eventListener.onGroupDismiss();
    }

    @Override
    protected MessageItem buildCommandMessage(final int cmd, String content, Long userId, String userName, String userIcon) {
        Logger2.log("TAG_LIVE", "LiveChatPresenter handleCustomMsg cmd:" + cmd + " param:" + content + " senderId:" + userId + " senderName:" + userName + " senderIcon:" + userIcon);
        // A null return means nothing is added to the chat list; every case that only fires a
        // listener callback returns null.
        if (eventListener == null) {
            return null;
        }

        // Checked before the switch, so cmd 2067 first reports a repeat entry and then, in its
        // case, also counts and adds the member.
        if (cmd == 2067) {
            eventListener.onRepeatEnter();
        }

        String defStr = "";

        switch (cmd) {
            case 1:
                // A plain enter counts one watcher and refreshes members; only in teacher mode is
                // a chat line shown for it.
                eventListener.addWatchCount();
                refreshMembers();
                if (eventListener.getLiveConfig().isTeacherMode) {
                    return createCustomMessage(cmd, content, userId, userName, userIcon);
                }
                return null;
            case 261:
                // For this command the content is the removed user's id.
                fetchUserProfile(content);
                return null;
            case 259:
                handleReward(content);
                return null;
            case 260:
                // 添加请求连麦者信息
                notifyLinkQueueAdd(userId, userName, userIcon);
                return createCustomMessage(cmd, content, userId, userName, userIcon);
            case 2:
                refreshMembers();
                return null;
            case 3:
                eventListener.onFavor();
                return null;
            // Local notices pass straight through as chat items.
            case -10002:
            case -10001:
                return createCustomMessage(cmd, content, userId, userName, userIcon);

            case 769:
                eventListener.onAnchorException(false);
                return null;
            case 770:
                eventListener.onAnchorBack();
                return null;

            case 2060:
                eventListener.onForbidden();
                return null;
            case 2061:
                eventListener.onLifted();
                return null;
            case 2062:
                eventListener.showServerNotice(content);
                return null;
            case 2067:
                eventListener.addWatchCount();
                // The content is a JSON LiveUserResponse; if it parses to null, only the watch
                // count changes.
                LiveUserResponse user = JSON.parseObject(content, LiveUserResponse.class);
                // 显示新增成员
                if (memberPresenter == null) {
                    memberPresenter = new GroupMemberPresenter(this);
                }
                if (user != null) {
                    addWatcher(user);
                    memberPresenter.addMember(user);
                    memberPresenter.startTask("updateMember");
                }
                return null;

            case 2070:
                // Teacher mode ignores these enter messages entirely.
                if (eventListener.getLiveConfig().isTeacherMode) {
                    return null;
                }
                UserEnterMessageResponse userEnterMessageResponse = JSON.parseObject(content, UserEnterMessageResponse.class);
                // The response carries two message variants and the live config picks which one to
                // read; both branches take the same sender fields.
                int type;
                if (eventListener.getLiveConfig().useLiveUserMessage) {
                    // A messageType other than 1 is shown as a plain enter line (type 1) with just
                    // the content; type 1 becomes a 2070 line of description, a space and content,
                    // e.g. description VIP and content joined give VIP joined.
                    if (userEnterMessageResponse.getLiveUserMessage().getMessageType() != 1) {
                        content = userEnterMessageResponse.getLiveUserMessage().getMessageContent();
                        type = 1;
                    } else {
                        content = userEnterMessageResponse.getLiveUserMessage().getMessageDesc() + " " + userEnterMessageResponse.getLiveUserMessage().getMessageContent();
                        type = 2070;
                    }
                    userId = userEnterMessageResponse.getUserId();
                    userName = userEnterMessageResponse.getUserNick();
                    userIcon = userEnterMessageResponse.getIconPath();
                } else {
                    if (userEnterMessageResponse.getUserMessage().getMessageType() != 1) {
                        content = userEnterMessageResponse.getUserMessage().getMessageContent();
                        type = 1;
                    } else {
                        content = userEnterMessageResponse.getUserMessage().getMessageDesc() + " " + userEnterMessageResponse.getUserMessage().getMessageContent();
                        type = 2070;
                    }
                    userId = userEnterMessageResponse.getUserId();
                    userName = userEnterMessageResponse.getUserNick();
                    userIcon = userEnterMessageResponse.getIconPath();
                }
                if (type == 1) {
                    // Only the plain-enter form triggers onRepeatEnter.
                    eventListener.onRepeatEnter();
                }
                return createCustomMessage(type, content, userId, userName, userIcon);
            case 2068:
                // 显示在聊天列表
                defStr = eventListener.getLiveConfig().isTeacherMode ? "讲师" : "主播";
                // Empty content keeps the original sender; otherwise the content is JSON naming
                // the user to show, and the displayed text is still just the role label.
                if (TextUtils.isEmpty(content)) {
                    content = defStr;
                } else {
                    JSONObject jsonObject = JSONObject.parseObject(content);
                    content = defStr;
                    userId = jsonObject.getLong("userId");
                    userName = jsonObject.getString("userNick");
                    userIcon = jsonObject.getString("iconPath");
                }
                return createCustomMessage(cmd, content, userId, userName, userIcon);
            case 257:
                // Falls through to the default-text step after the switch.
                break;
            case 2069:
                eventListener.onTeacherBadNetwork();
                return null;
            case 2063:
                CallingNotifyContent content2List = JSON.parseObject(content, CallingNotifyContent.class);
                eventListener.onJoinPublish(String.valueOf(content2List.getStreamId()));
                return null;
            case 513:
            case 514:
                // Since content is non-empty after this, the role fallback after the switch leaves
                // 513 and 514 unchanged.
                if (TextUtils.isEmpty(content)) {
                    if (eventListener.getLiveConfig().isTeacherMode) {
                        content = "课程";
                    } else {
                        content = "直播";
                    }
                }
                break;
            case 270:

                eventListener.onAnchorException(true);
                return null;

            // 主播正常下线
            case 265:
                // The content is the JSON close response handed to the listener, as in cmd 264
                // below.
                HostClosedResponse hostClosedResponse = JSON.parseObject(content, HostClosedResponse.class);
                eventListener.onUnActive(hostClosedResponse);
                return null;

            case 515:
                return createCustomMessage(cmd, content, userId, userName, userIcon);

            case 264://学徒正常下线
                StudentClosedResponse closedLiveResponse = JSON.parseObject(content, StudentClosedResponse.class);
                eventListener.onAnchorClosedLive(closedLiveResponse);
                return null;

            case 2064:
                CallingNotifyContent notifyContent = JSON.parseObject(content, CallingNotifyContent.class);
                eventListener.onStreamConnect(notifyContent.getUser(), String.valueOf(notifyContent.getStreamId()));
                return null;

            case 2065:
                notifyContent = JSON.parseObject(content, CallingNotifyContent.class);
                // A content that parses to null is passed on as a null stream id.
                eventListener.onStreamDisconnect(notifyContent == null ? null : String.valueOf(notifyContent.getStreamId()));
                return null;

            default:
                return null;
        }
        // Reached only by 257, 513 and 514; since 513 and 514 already have content, the role label
        // applies to 257 alone, e.g. empty 257 in teacher mode shows 讲师.
        if (TextUtils.isEmpty(content)) {
            if (eventListener.getLiveConfig().isTeacherMode) {
                content = "讲师";
            } else {
                content = "主播";
            }
        }
        return createCustomMessage(cmd, content, userId, userName, userIcon);
    }


    public void fetchUserProfile(final String userId) {
        // Errors are ignored, so a failed lookup leaves the link queue unchanged.
        TIMFriendshipManager.getInstance().getUsersProfile(CollectionUtils.newListOfNonNull(new String[]{userId}), new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(Object data) {
                onProfilesLoaded((List) data);
            }

            public void onProfilesLoaded(List profiles) {
                UserOutlineResponse userInfoResponse = new UserOutlineResponse();
                // Uses only the first returned profile; its identifier must parse as a long user
                // id.
                userInfoResponse.setUserNick(((TIMUserProfile) profiles.get(0)).getNickName());
                userInfoResponse.setIconPath(((TIMUserProfile) profiles.get(0)).getFaceUrl());
                userInfoResponse.setUserId(Long.parseLong(((TIMUserProfile) profiles.get(0)).getIdentifier()));
                UserOutlineEvent event = new UserOutlineEvent();
                // Users named by cmd 261 get level 7, where link requests from cmd 260 get level
                // 8.
                event.setLevel(7);
                event.setOutline(userInfoResponse);
                if (eventListener != null) {
                    eventListener.onLinkQueueChange(event);
                }

            }
        });
    }


    /**
     * 处理礼物
     */
    private void handleReward(String content) {
        // The content is a JSON object with orderId, sender and reward entries, as built by
        // showGift or received in cmd 259.
        JSONObject jsonObject = JSONObject.parseObject(content);
        Long orderId = jsonObject.getLong(orderIdKey);
        UserOutlineResponse userOutlineResponse = JSONObject.parseObject(jsonObject.getString(senderKey), UserOutlineResponse.class);
        // Locking the list makes the duplicate check and the recording of an order one step when
        // deliveries overlap.
        synchronized (handledOrderIds) {
            // 过滤推送不准时引起的重复
            if (handledOrderIds.contains(orderId)) {
                return;
            }
            // 过滤自己支付后收到推送触发的延时
            if (userOutlineResponse.getUserId() == UserSession.getInstance().getTokenUserId()) {
                // Only the current user's orders are recorded, so the local display through
                // showGift suppresses the later push: showGift with order 42 records 42, and a
                // pushed cmd 259 with order 42 then returns early above. Orders from others are
                // never recorded.
                handledOrderIds.add(orderId);
            }

        }
        CommonConfirmedAmountRewardResponse reward = JSONObject.parseObject(jsonObject.getString(rewardKey), CommonConfirmedAmountRewardResponse.class);
        // The reward is reported to the listener, shown as a 259 chat line with the gift text
        // under the sender's name, and queued on the runway, in that order.
        eventListener.onReward(userOutlineResponse, reward);
        showCustomMessage(259, reward.getText(), userOutlineResponse.getUserId(), userOutlineResponse.getUserNick(), userOutlineResponse.getIconPath());
        addRewardRunway(userOutlineResponse, reward);
    }

    /**
     * 将礼物添加到跑道列表中
     */
    private void addRewardRunway(UserOutlineResponse user, CommonConfirmedAmountRewardResponse reward) {
        if (null == listener) {
            listener = new RewardRunwayBuffer();
        }
        // Copies sender and gift fields into one runway entry, including the double-hit count and
        // effect type.
        RewardRunwayInfo runwayInfo = new RewardRunwayInfo(user.getUserId(), user.getUserNick(), user.getIconPath(), reward.getGiftId(), reward.getPic(), reward.getText(), reward.getDoubleHitCount(), reward.getEffectType());
        listener.add(runwayInfo);
    }

    @Override
    public void showGift(Long orderId, GiftInfoResponse giftInfo) {
        // Builds the same JSON shape as a pushed gift so the local send runs through handleReward;
        // the current user is the sender, which records the order id.
        JSONObject object = new JSONObject();
        object.put(orderIdKey, orderId);
        object.put(senderKey, new UserOutlineResponse(UserSession.getInstance().getProfile()));

        CommonConfirmedAmountRewardResponse response = new CommonConfirmedAmountRewardResponse();
        // Only amount, cover and name are filled from the gift; the other reward fields keep their
        // defaults.
        response.setAmount(giftInfo.getPrice());
        response.setPic(giftInfo.getCoverPath());
        response.setText(giftInfo.getName());

        object.put(rewardKey, response);//模拟接口返回的数据，用于判断handleReward的正常处理
        // The returned item is not used, since handleReward shows the chat line itself; nothing
        // happens once the listener has been released.
        buildCommandMessage(259, object.toJSONString(),
                UserSession.getInstance().getTokenUserId(), UserSession.getInstance().getProfile().getUser().getUserNick(), UserSession.getInstance().getProfile().getIconPath());
    }

    /**
     * 添加申请连麦的用户
     */
    private void notifyLinkQueueAdd(Long studentId, String userName, String iconPath) {
        UserOutlineResponse userInfoResponse = new UserOutlineResponse();
        userInfoResponse.setUserNick(userName);
        userInfoResponse.setIconPath(iconPath);
        userInfoResponse.setUserId(studentId);
        UserOutlineEvent event = new UserOutlineEvent();
        event.setLevel(8);
        event.setOutline(userInfoResponse);
        eventListener.onLinkQueueChange(event);
    }


    @Override
    public void onUnreadCount(int count) {
    }
}
