/*
 * Shows one IM conversation as a RecyclerView list and wraps the room lifecycle around it. init
 * registers this view on the message bus, builds the adapter and layout in setupView, and then
 * enters the room through ChatModel2. It passes itself to the model as the MessageHandler, so
 * messages can go through intercept (drop, replace or keep) and addMessage (post to the UI thread,
 * prepend or append, count unread ones). Bus events keep the connected flag current and route
 * errors, jumps, @-user taps, menus and removals to host listeners. Send methods go through the
 * model, while the group and profile helpers call the Tencent IM SDK directly; destroyRoom leaves
 * the room, empties the list and unregisters from the bus.
 */
package com.beltetor.chatview.view.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.utils.ToastUtils;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBuilder;
import com.beltetor.chatview.view.chatroom.bean.MessageContextMenuInfo;
import com.beltetor.chatview.view.chatroom.bean.MessageItem;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.MemberListMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.callback.ChatContext;
import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.chatview.view.chatroom.callback.FollowAction;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomErrorCode;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomHistoryItem;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomId;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomItem;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomStatus;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomUser;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.model.ChatModel2;
import com.beltetor.chatview.view.chatroom.view.binder.EmptyMessageBinder;
import com.beltetor.chatview.view.chatroom.view.binder.RecommendUsersBinder;
import com.beltetor.chatview.view.chatroom.view.binder.SimpleSystemMessageBinder;
import com.beltetor.chatview.view.chatroom.view.binder.SimpleTextMessageBinder;
import com.beltetor.chatview.view.chatroom.view.binder.SystemMessageBinder;
import com.beltetor.chatview.view.chatroom.view.binder.TextMessageBinder;
import com.beltetor.chatview.view.chatroom.view.customview.SpaceItemDecoration;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.solo.widgetlibrary.multitype.Items;
import com.beltetor.chatview.widgetlibrary.multitype.MultiTypeAdapter;
import com.beltetor.imlibrary.R;

import java.util.List;

public class ChatRoomView extends RecyclerView implements MessageHandler {
    public static final String TAG = "ChatRoomView";
    /**
     * Group id from init, used as the conversation key for every model call and for
     * fetchGroupMembers; stays null until init has run with a non-empty id.
     */
    String conversationId;
    /**
     * Backing list of the adapter, created in setupView; each change to it is paired here with an
     * adapter notify call so the list and the rows stay in step.
     */
    Items items;
    /**
     * Set only by init through enterRoom; while null, the send methods refuse with a toast and
     * history loading is skipped.
     */
    ChatModel2 chatModel;
    MultiTypeAdapter adapter;
    /**
     * Host callbacks; all are optional and every call site checks for null first.
     */
    MessageListener messageListener;
    MenuListener menuListener;
    JumpListener jumpListener;
    AtUserListener atUserListener;
    MessageInterceptor interceptor;
    /**
     * Replaced by setupView; decides binders, background and item spacing, and only MODE_CHAT lets
     * the menu and removal bus events act.
     */
    ChatViewType chatType = ChatViewType.MODE_C2C;
    LinearLayoutManager layoutManager;
    /**
     * Built by the latest ChatRoomHistoryItem event and handed back from getContextMenuInfo.
     */
    MessageContextMenuInfo contextMenuInfo = null;

    /**
     * Messages appended since the list was last at its bottom; reset to 0 by onReachBottom and
     * scrollToLatest.
     */
    private int unreadCount = 0;
    /**
     * Top-of-list paging in onReachTop runs only while this is true, and addMessage skips counting
     * a message as unread only when this is true and the list is at its bottom; destroyRoom resets
     * it to false.
     */
    boolean historyPaused = false;
    /**
     * Starts true so sending works before the first ChatRoomStatus event arrives; the send methods
     * refuse while it is false.
     */
    boolean connected = true;

    /**
     * Also checked inside loadHistory, so false blocks paged loads too, not only the one after
     * entering.
     */
    private boolean needLoadHistory = true;  //默认打开加载历史

    /**
     * Passed to enterRoom; runs when the entry attempt ends.
     */
    ChatModel2.EnterCallback chatModelListener = new ChatModel2.EnterCallback() {
        @Override
        public void onResult(String groupId, boolean success) {
            LogUtils.logDebug("TAG_CHAT", "ChatRoomView->聊天室进入完成");
            // A failed entry is told through ChatRoomErrorCode; onSent means the room is entered.
            if (success && messageListener != null) {
                messageListener.onSent(groupId);
            }
            if (success && isNeedLoadHistory()) {
                loadHistory(1);   //进入房间后先加载1条历史记录
            }
        }
    };
    /**
     * Installed in setupView. loadHistory switches it off and prepending a message in addMessage
     * switches it back on, so further top reaches are ignored until a history message has been
     * added.
     */
    LoadMoreScrollListener scrollListener = new LoadMoreScrollListener() {
        @Override
        public void onReachTop() {
            if (historyPaused) {
                // Each top reach asks for a page of 20 older messages.
                loadHistory(20);
            }
        }

        @Override
        public void onReachBottom() {
            // Reaching the last item means everything has been seen, so the count is cleared and
            // reported as 0.
            unreadCount = 0;
            if (messageListener != null) {
                messageListener.onUnreadCount(unreadCount);
            }
        }
    };

    public ChatRoomView(Context context) {
        super(context);
    }

    public ChatRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化聊天组件
     *
     * @param groupId  群聊ID
     * @param viewType 初始化视图类型
     */
    @Deprecated
    public void init(String groupId, String userSig, ChatViewType viewType, ChatContext defaultBinder) {
        LogUtils.logDebug("TAG_CHAT", "ChatRoomView->init 进入房间：" + groupId);
        // An empty id posts error code 3 on the bus and returns before anything is registered or
        // built, so chatModel, items and adapter all stay null.
        if (TextUtils.isEmpty(groupId)) {
            MessageBusUtils.post(new ChatRoomErrorCode(3));
            return;
        }

        //保存全局数据
        ChatStatusInstance.getInstance().init(getContext().getApplicationContext(), groupId, userSig, defaultBinder);
        // Registered before entering so bus events raised while entering already reach the onEvent
        // handlers; destroyRoom does the matching unregister.
        MessageBusUtils.register(this);
        //视图层初始化
        conversationId = groupId;
        // The list must exist before enterRoom, because the model may call addMessage, which uses
        // items, adapter and layoutManager.
        setupView(viewType);
        //逻辑初始化
        chatModel = ChatModel2.getInstance().enterRoom(getContext(), groupId, this, chatModelListener);
    }

    public void setOnMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    public void setOnMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setOnJumpListener(JumpListener listener) {
        this.jumpListener = listener;
    }

    public void setOnAtUserListener(AtUserListener listener) {
        this.atUserListener = listener;
    }

    public void setOnMessageIntercepter(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setFollowProvider(FollowAction provider) {
        ChatStatusInstance.getInstance().setListener(provider);
    }

    public void setMessageSendListener(DataCallback sendListener) {
        // Needs init first: chatModel is used here without a null check.
        chatModel.setSendListener(sendListener);
    }

    public void setNeedLoadHistory(boolean flag) {
        needLoadHistory = flag;
    }

    private boolean isNeedLoadHistory() {
        return needLoadHistory;
    }

    /**
     * Creates the list, layout and adapter; called from init before the room is entered.
     */
    private void setupView(ChatViewType viewType) {
        //消息列表
        items = new Items();
        this.chatType = viewType;
        if (this.chatType == ChatViewType.MODE_C2C) {
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(Color.parseColor("#EEEEEE"));
        }

        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(items);
        // Each message class gets a compact binder in C2C mode and a fuller one in chat mode; in
        // C2C mode MemberListMessage items use EmptyMessageBinder. Hosts can register more through
        // registerItemViewBinder or an interceptor.
        adapter.register(TextMessage.class, isC2CMode() ? new SimpleTextMessageBinder() : new TextMessageBinder());
        adapter.register(GroupSystemMessage.class, isC2CMode() ? new SimpleSystemMessageBinder() : new SystemMessageBinder());
        adapter.register(MemberListMessage.class, isC2CMode() ? new EmptyMessageBinder() : new RecommendUsersBinder());
        //私信模式和聊天室模式两个item间隔区分
        int itemSpace = getResources().getDimensionPixelSize(isC2CMode() ? R.dimen.dp_7 : R.dimen.dp_15);
        // Gap between items: dp_7 in C2C mode, dp_15 otherwise.
        addItemDecoration(new SpaceItemDecoration(itemSpace));
        //对外显示
        setAdapter(adapter);
        setOnScrollListener(scrollListener);
    }

    /**
     * Asks the model for pageSize older messages of this conversation only when a model exists and
     * history loading is on; otherwise each missing condition is just logged.
     */
    private void loadHistory(int pageSize) {
        LogUtils.logDebug("TAG_CHAT", "ChatRoomView->加载历史，条数" + pageSize + " ,模式 = " + chatType);
        if (chatModel != null && isNeedLoadHistory()) {
            chatModel.loadMoreHistory(conversationId, pageSize);
        } else {
            if (chatModel == null) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomView->mChatModel == null 会话没有建立，加载历史失败" + chatType);
            }
            if (!isNeedLoadHistory()) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomView->isNeedLoadHistory == false 会话没有建立，加载历史失败" + chatType);
            }
        }
        // Top-triggered loading is turned off even when no request was made, and stays off until
        // addMessage prepends a message.
        dispatchScrollState(false);
    }

    public void pauseHistoryLoad() {
        // Sets the flag that onReachTop requires before it loads more history.
        historyPaused = true;
    }

    public void resumeHistoryLoad() {
        // Clears that flag, so reaching the top no longer loads history.
        historyPaused = false;
    }

    /**
     * 发送文本消息
     * 在会话准备好的情况下直接调用
     *
     * @param msg 消息
     * @return 是否已发送
     */
    public boolean sendText(String msg) {
        // true only means the text was handed to chatModel; when refused, the toast names the
        // first failing condition, checking a missing model first.
        if (chatModel != null && connected) {
            chatModel.sendText(conversationId, msg);
            return true;
        } else {
            if (chatModel == null) {
                ToastUtils.showMessage("聊天室初始化失败，请退出再进入重试");
            } else if (TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage("请输入内容");
            } else if (!connected) {
                ToastUtils.showMessage("聊天室连接失败，请检查网络");
            }
        }
        return false;
    }

    /**
     * 发送文本消息
     * 在会话准备好的情况下直接调用
     *
     * @param msg 消息
     * @return 是否已发送
     */
    @Deprecated
    public boolean sendLegacyText(String msg) {
        // Same guards and return value as sendText, but the text goes out through
        // sendChapterMessage.
        if (chatModel != null && connected) {
            chatModel.sendChapterMessage(conversationId, msg, 123456L, "张三约炮课程");
            return true;
        } else {
            if (chatModel == null) {
                ToastUtils.showMessage("聊天室初始化失败，请退出再进入重试");
            } else if (TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage("请输入内容");
            } else if (!connected) {
                ToastUtils.showMessage("聊天室连接失败，请检查网络");
            }
        }
        return false;
    }

    /**
     * 发送自定义消息
     * 在会话准备好的情况下直接调用
     *
     * @param builder 消息
     * @return 是否已发送
     */
    public boolean sendMessage(CustomMessageBuilder builder) {
        // Same guards as sendText, with builder.isEmpty giving the empty-message toast; the
        // model's sendMessage does the sending.
        if (chatModel != null && connected) {
            chatModel.sendMessage(conversationId, builder);
            return true;
        } else {
            if (chatModel == null) {
                ToastUtils.showMessage("聊天室初始化失败，请退出再进入重试");
            } else if (builder.isEmpty()) {
                ToastUtils.showMessage("消息为空");
            } else if (!connected) {
                ToastUtils.showMessage("聊天室连接失败，请检查网络");
            }
        }
        return false;
    }

    /**
     * 自定义消息发送（群聊消息）
     * 在会话准备好的情况下直接调用
     *
     * @param builder 消息
     * @return 是否已发送
     */
    public boolean resendMessage(CustomMessageBuilder builder) {
        if (chatModel != null && connected) {
            // Differs from sendMessage only in routing through the model's sendMessageToAll.
            chatModel.sendMessageToAll(conversationId, builder);
            return true;
        } else {
            if (chatModel == null) {
                ToastUtils.showMessage("聊天室初始化失败，请退出再进入重试");
            } else if (builder.isEmpty()) {
                ToastUtils.showMessage("消息为空");
            } else if (!connected) {
                ToastUtils.showMessage("聊天室连接失败，请检查网络");
            }
        }
        return false;
    }

    /**
     * 发送普通C2C消息
     *
     * @param builder  消息体
     * @param userId   消息接收者id
     * @param callback 回调
     */
    public void sendC2CMessage(CustomMessageBuilder builder, String userId, DataCallback callback) {
        // Skips chatModel and the connected flag and sends straight through the SDK's C2C
        // conversation for userId, so it works before init; the list is not updated and the
        // outcome goes only to callback.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
                .sendMessage(builder.toTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                handleSent(timMessage);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void handleSent(TIMMessage timMessage) {
                if (callback != null) {
                    callback.onSuccess(timMessage);
                }
            }
        });
    }

    /**
     * 获取聊天室组成员列表
     *
     * @param callback 获取列表的回调
     */
    public void fetchGroupMembers(DataCallback callback) {
        // Uses conversationId, so the members are those of the room this view entered; on success
        // the SDK's list is passed on unchanged.
        TIMGroupManagerExt.getInstance().getGroupMembers(conversationId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                handleMembers(timGroupMemberInfos);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void handleMembers(List<TIMGroupMemberInfo> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * 获取已加入的群聊列表
     *
     * @param callback 回调
     */
    public void fetchGroupList(DataCallback<List<TIMGroupBaseInfo>> callback) {
        // Lists every group the logged-in user has joined, independent of this view's room.
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                handleGroups(timGroupBaseInfos);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void handleGroups(List<TIMGroupBaseInfo> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * 退出群聊
     *
     * @param groupId  退出聊天室的群组id
     * @param callback 回调
     */
    public void quitGroup(String groupId, DataCallback callback) {
        // Works on the given groupId rather than conversationId and does not touch chatModel or
        // the list; success reports null data.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 解散群聊
     *
     * @param groupId  解散的群组Id
     * @param callback 回调
     */
    public void deleteGroup(String groupId, DataCallback callback) {
        // Same shape as quitGroup but dissolves the group; success also reports null data.
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 获取多个用户的资料
     *
     * @param users    用户id列表
     * @param callback 回调
     */
    public void fetchUsersProfile(List<String> users, DataCallback callback) {
        // One SDK request covers all ids in users; the profile list is passed on unchanged.
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                handleProfiles(list);
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            public void handleProfiles(List<TIMUserProfile> result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 注册自定义的Item渲染器
     *
     * @param messageClass 渲染器对应的消息实体类
     * @param binder       渲染器
     */
    public void registerItemViewBinder(@NonNull Class<?> messageClass, @NonNull ItemViewBinder binder) {
        // Needs setupView to have run, since adapter is null before init.
        adapter.register(messageClass, binder);
    }

    /**
     * 接收到的消息通过拦截器回调抛出，处理完成后返回给界面
     *
     * @param msg 消息 {@link BaseMessage}
     */
    @Override
    public BaseMessage intercept(BaseMessage msg) {
        // Three outcomes: a null item drops the message, a valid item registers its binder and
        // swaps in its own message, anything else keeps msg. With no interceptor set, every
        // message passes unchanged.
        if (interceptor != null) {
            MessageItem item = interceptor.intercept(msg);
            if (item == null) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomView->onIntercepter 消息被抛弃:" + msg.getSenderId());
                return null;   //该消息被丢弃
            } else if (item.isValid()) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomView->onIntercepter 消息被自定义:" + msg.getSenderId());
                //已做个性化处理
                adapter.register(item.getMessageClass(), item.getBinder());
                return item.getMessage();   //返回消息数据给界面
            } else {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomView->onIntercepter 消息未做任何处理");
                //未做任何处理
            }
        }
        return msg;
    }

    @Override
    public void addMessage(final BaseMessage msg, final boolean atTop) {
        // The list and adapter are only touched inside this posted task, on the view's UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                /*
                 * 1、收到的消息添加到界面列表中
                 * 2、新消息不在底部可见时，统计未读条数回调出去
                 */
                if (atTop) {
                    items.addFirst(msg);   //加到前面
                } else {
                    items.addLast(msg);    //加到最后
                }

                // Only appended messages are counted, and only when not both paused and at the
                // bottom. Example: historyPaused false, list at bottom, one live message arrives,
                // so unreadCount goes from 0 to 1, and it falls back to 0 when scrolling reaches
                // the last item.
                if (!(historyPaused && isAtBottom())) {
                    if (messageListener != null && !atTop) {
                        messageListener.onUnreadCount(++unreadCount);
                    }
                }

                if (atTop) {
                    // Re-enables top loading once a history message lands, and notifies only row 0
                    // instead of rebinding the whole list.
                    dispatchScrollState(true);
                    adapter.notifyItemInserted(0);
                } else {
                    // Appends refresh the whole list, then follow the new message only if the
                    // reader was already near the bottom.
                    adapter.notifyDataSetChanged();
                    if (isAtBottom()) {
                        if (adapter.getItemCount() > 0) {
                            smoothScrollToPosition(Integer.MAX_VALUE);
                        }
                        LogUtils.logDebug("TAG_CHAT", "ChatRoomView->run 在底部");
                        int count = layoutManager.getItemCount();
                        // Jumps straight to the last index only when there are at least two items.
                        if (count - 1 > 0) {
                            LogUtils.logDebug("TAG_CHAT", "ChatRoomView->run 滚到底");
                            layoutManager.scrollToPosition(count - 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Within two items of the end, or nothing laid out yet (-1), counts as bottom. Example: 51
     * items and last visible index 48 gives 51-1-48 = 2, so true; index 47 gives 3, so false.
     */
    private boolean isAtBottom() {
        int total = layoutManager.getItemCount();
        int visible = layoutManager.findLastVisibleItemPosition();
        return visible == -1 || total - 1 - visible <= 2;
    }

    /**
     * Scrolls to the first unread message: 30 items with 5 unread go to position 25. The count is
     * then cleared without calling onUnreadCount.
     */
    public void scrollToLatest() {
        scrollToPosition(adapter.getItemCount() - unreadCount);
        unreadCount = 0;
    }

    /**
     * 房间是否被禁言
     *
     * @return true-禁言 false-未被禁言
     */
    public boolean isRoomMuted() {
        // No model, or a null answer from isShielded, both read as not muted.
        boolean lock = false;
        if (chatModel != null) {
            Boolean result = chatModel.isShielded(conversationId);
            if (result != null) {
                lock = result;
            }
        }
        return lock;
    }

    /**
     * 停止接收消息
     */
    public void destroy() {
        // Leaves the room with both flags false.
        destroyRoom(false, false);
    }

    /**
     * The two flags go straight to chatModel.leaveRoom. Also callable without init: a null model
     * is only logged and a null list is skipped.
     */
    public void destroyRoom(boolean notifyServer, boolean blackmute) {
        historyPaused = false;
        LogUtils.logDebug("TAG_CHAT", "ChatRoomView->destroy");
        if (chatModel != null) {
            chatModel.leaveRoom(conversationId, this, notifyServer, blackmute);
        } else {
            LogUtils.logDebug("TAG_CHAT", "ChatRoomView->会话为空，不用销毁");
        }
        if (items != null) {
            items.clear();
            // Drops cached row views along with the data; the adapter refresh is posted so it runs
            // on the UI thread after this call returns.
            getRecycledViewPool().clear();
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        MessageBusUtils.unregister(this);
    }

    private boolean isC2CMode() {
        return chatType == ChatViewType.MODE_C2C;
    }

    private boolean isChatMode() {
        return chatType == ChatViewType.MODE_CHAT;
    }

    /**
     * Turns top-triggered loading on or off; bottom detection in the listener stays active either
     * way.
     */
    private void dispatchScrollState(boolean permit) {
        if (scrollListener != null) {
            scrollListener.setEnabled(permit);
        }
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        LinearLayoutManager layoutManager = this.layoutManager;
    }

    public void setReceiveEnabled(boolean enabled) {
        if (chatModel != null) {
            // Passes enabled straight to setShielded, the same state isRoomMuted reads back.
            chatModel.setShielded(conversationId, enabled);
        }
    }

    public void onEventMainThread(ChatRoomItem item) {
        // Chat mode only: removes the event's message from items and notifies removal at
        // item.count, so that count must be the message's index in the list.
        if (isChatMode()) {
            //正常模式下的消息
            int position = item.count;
            items.remove(item.message);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        LogUtils.logDebug("TAG_CHAT", "ChatRoomView->getContextMenuInfo ");
        return contextMenuInfo;
    }

    @Subscribe
    public void onEvent(ChatRoomHistoryItem item) {
        // Chat mode only, and null items are ignored; each event builds a fresh info object, so
        // the menu refers to the latest item.
        if (isChatMode()) {
            if (item == null) {
                return;
            }
            LogUtils.logDebug("TAG_CHAT", "ChatRoomView->onEvent show");
            //正常模式下的消息
            contextMenuInfo = new MessageContextMenuInfo();
            contextMenuInfo.setTarget(item);
            if (menuListener != null) {
                menuListener.onMenu(contextMenuInfo);
            }
        }
    }

    public void removeItem(int position) {
        // position must be a valid index in items; the list and the adapter are changed together.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    //连接状态
    @Subscribe
    public void onEvent(ChatRoomStatus status) {
        // The event's selected flag becomes the connection state that the send methods check.
        this.connected = status.selected;
    }

    @Subscribe
    public void onEvent(ChatRoomErrorCode event) {
        // Bus errors reach the host only if a MessageListener is set.
        if (messageListener != null) {
            messageListener.onError(event.getCode(), event.getMessage());
        }
    }

    @Subscribe
    public void onEvent(ChatRoomId event) {
        if (jumpListener != null) {
            // Forwards the event's value as the id passed to onJump.
            jumpListener.onJump(event.value);
        }
    }

    @Subscribe
    public void onEvent(ChatRoomUser event) {
        // Passes the tapped user's id and nickname on to the host.
        if (atUserListener != null) {
            atUserListener.onAtUser(event.userId, event.nickname);
        }
    }

    /**
     * 消息监听
     */
    public interface MessageListener {
        /**
         * Called after a successful room entry, with the entered group's id.
         */
        void onSent(String groupId);

        /**
         * Receives the running count from addMessage, or 0 when the bottom is reached.
         */
        void onUnreadCount(int count);

        /**
         * Gets the code and message of ChatRoomErrorCode bus events.
         */
        void onError(int code, String msg);
    }

    /**
     * 跳转监听
     */
    public interface JumpListener {
        void onJump(long stockId);
    }

    /**
     * 菜单监听
     */
    public interface MenuListener {
        /**
         * 长按事件回调
         *
         * @param info 菜单信息
         */
        void onMenu(MessageContextMenuInfo info);
    }

    /**
     * 点击用户信息
     */
    public interface AtUserListener {
        void onAtUser(long userId, String nickname);
    }

    /**
     * 处理接收到的消息的回调
     */
    public interface MessageInterceptor {

        /**
         * 接收到消息回调
         *
         * @param msg 消息包含的实体 {@link BaseMessage}
         * @return Null 丢弃该消息
         */
        MessageItem intercept(BaseMessage msg);
    }

    /**
     * MODE_C2C gives a transparent background, compact binders and tighter spacing; MODE_CHAT
     * gives a grey background, full binders and lets menu and removal events act.
     */
    public enum ChatViewType {
        MODE_C2C, MODE_CHAT
    }

}
