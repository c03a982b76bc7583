/*
 * Hosts a course chat room screen with a message list, a text input with an emoji toggle, a
 * new-message counter button and a shield overlay that can hide the chat. The arguments bundle
 * supplies the chat room response, chapter name, instrument category and difficulty level;
 * onCreate and onCreateView read them, and onViewCreated calls initChatView, which fetches a
 * Tencent TLS signature and then initializes the ChatRoomView. Emoji panel and keyboard switching
 * go through an EmojiFragmentControl that the host sets with setEmojiControl; until then every
 * show/hide helper does nothing. The host drives resume and paused to toggle visibility and
 * history loading, and onDestroy destroys the chat view.
 */
package com.beltetor.solo.plugin.pgc.play.chatroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.chatview.view.chatroom.bean.MessageContextMenuInfo;
import com.beltetor.chatview.view.chatroom.callback.FollowAction;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ChatRoomResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.common.helper.ChatRoomFactory;
import com.beltetor.solo.view.chat.tls.TencentTlsManager;

@Description(name = "【训练】PGC课程播放页-交流区")
public class PGCCourseChatRoomFragment extends TuoFragment {
    /**
     * Read from the "chatRoom" argument in onCreate; if it is null or has no group id,
     * initChatView skips the sign-in and the chat view is never initialized.
     */
    private ChatRoomResponse chatRoomResponse;
    private ChatRoomView chatRoomView;

    /**
     * Shield overlay: a group with close and open icons and texts, plus an error text that onError
     * fills in.
     */
    private ViewGroup mShiledView;
    private View mShiledCloseChatIcon;
    private View mShiledOpenChatIcon;
    private TextView mShiledCloseText;
    private TextView mShiledOpenText;
    private TextView mShiledErrorInfo;

    private EmojiconEditText mEditEmojicon;
    private CheckBox mBtnEmojiSwitch;
    private TextView mTvSend;
    private TextView mBtnNewMsgNum;

    /**
     * Supplied by the host via setEmojiControl; null until then, and each helper that uses it
     * checks for null first.
     */
    private EmojiFragmentControl emojiFragmentControl;
    private String chapterName;
    private String sectionName;
    private String instrumentCategory;
    /**
     * Integer.MIN_VALUE when the "difficultyLevel" argument is absent; sendEvent treats that value
     * as "send no analytics".
     */
    private int difficultyLevel;


    /**
     * Implemented by the host, which owns the emoji panel and soft keyboard; the fragment only
     * asks it to show or hide them and reports unread counts to it.
     */
    public static interface EmojiFragmentControl {
        void showEmoji();

        void hideEmoji();

        void showKeyBoard(View editEmojicon);

        void hideKeyBoard();

        boolean isEmojiShowing();

        void setUnreadCount(int unReadCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; the value is cast from Serializable, so a wrong
        // type under "chatRoom" fails with ClassCastException.
        chatRoomResponse = (ChatRoomResponse) getArguments().getSerializable("chatRoom");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so chatRoomView is already bound; the menu listener in
        // initChatView relies on this registration to open the context menu.
        registerForContextMenu(chatRoomView);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chat_room, container, false);
        chatRoomView = (ChatRoomView) view.findViewById(R.id.crv_chatRoom);

        mShiledView = (ViewGroup) view.findViewById(R.id.ll_chatroom_shield);

        mShiledCloseChatIcon = view.findViewById(R.id.iv_chatroom_shield_close_chat_icon);
        mShiledOpenChatIcon = view.findViewById(R.id.iv_chatroom_shield_open_chat_icon);

        mShiledCloseText = (TextView) view.findViewById(R.id.tv_chatroom_shield_close_chat_text);
        mShiledOpenText = (TextView) view.findViewById(R.id.tv_chatroom_shield_open_chat_text);

        mShiledErrorInfo = (TextView) view.findViewById(R.id.tv_chatroom_shiled_error_info);

        mEditEmojicon = (EmojiconEditText) view.findViewById(R.id.et_content);
        mBtnEmojiSwitch = (CheckBox) view.findViewById(R.id.btn_fragment_chatroom_emoji);
        mTvSend = (TextView) view.findViewById(R.id.bt_send);
        mBtnNewMsgNum = (TextView) view.findViewById(R.id.btn_chatroom_new_msg_num);

        chapterName = getArguments().getString("chapterName");
        instrumentCategory = getArguments().getString("instrument_category");
        // Defaults to Integer.MIN_VALUE so a missing level can be told apart from any real level,
        // including 0.
        difficultyLevel = getArguments().getInt("difficultyLevel", Integer.MIN_VALUE);

        return view;
    }

    /**
     * Not read from arguments; until the host calls this, sendEvent reports SECTION_NAME as null.
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChatView();

        // When the config flag is 0, input is disabled and the send and emoji buttons are hidden,
        // but the listeners below are still attached.
        if (ServiceConfig.getInstance().getTraining_communication_validate() == 0) {
            mBtnEmojiSwitch.setVisibility(View.GONE);
            mTvSend.setVisibility(View.GONE);
            mEditEmojicon.setHint("交流区已关闭");
            mEditEmojicon.setEnabled(false);
        }

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatRoomView == null) {
                    return;
                }
                String toSend = mEditEmojicon.getText().toString();
                // 发送内容不为空
                if (!TextUtils.isEmpty(toSend) && chatRoomView.sendText(toSend)) {
                    mEditEmojicon.setText("");
                    hideKeyBoard();
                    hideEmoji();

                    sendEvent("参与交流");
                }
            }
        });
        mBtnEmojiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiFragmentControl == null) {
                    return;
                }
                // The checkbox state is set from isEmojiShowing rather than from its own toggle,
                // so it stays in step with the panel even if the two drifted apart.
                if (emojiFragmentControl.isEmojiShowing()) {
                    mBtnEmojiSwitch.setChecked(false);
                    hideEmoji();
                    showKeyBoard();
                } else {
                    mBtnEmojiSwitch.setChecked(true);
                    showEmoji();
                    hideKeyBoard();
                }
            }
        });
        mEditEmojicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmoji();
                showKeyBoard();
            }
        });
        // Gaining focus only hides the emoji panel; the keyboard is raised by the click listener
        // above.
        mEditEmojicon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideEmoji();
                }
            }
        });

        // beforeTextChanged sees the old text and afterTextChanged the new, so the later call
        // decides: deleting the last character "a" first enables send on "a", then disables it on
        // "".
        mEditEmojicon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateSendState(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendState(s.toString());
            }

            private void updateSendState(CharSequence s) {
                if (TextUtils.isEmpty(s)) {
                    mTvSend.setEnabled(false);
                } else {
                    mTvSend.setEnabled(true);
                }
            }
        });

        // One shared listener serves all four shield controls and tells them apart by view
        // identity.
        mShiledCloseText.setOnClickListener(shiledSwitchClickLis);
        mShiledOpenText.setOnClickListener(shiledSwitchClickLis);
        mShiledCloseChatIcon.setOnClickListener(shiledSwitchClickLis);
        mShiledOpenChatIcon.setOnClickListener(shiledSwitchClickLis);

        mBtnNewMsgNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button after scrolling; a later onUnreadCount with a positive count
                // shows it again.
                chatRoomView.scrollToLatest();
                mBtnNewMsgNum.setVisibility(View.GONE);
            }
        });

    }

    private void initChatView() {
        // Only the sign-in depends on the response; the listeners below are registered whether or
        // not it runs.
        if (null != chatRoomResponse && StringUtils2.isNotEmpty(chatRoomResponse.getGroupId())) {
            TencentTlsManager.getInstance().requestTlsUser(getActivity(), new OkHttpRequestCallBack<TencentTlsUser>() {
                @Override
                public void onBizSuccess(TencentTlsUser user) {
                    Logger2.log("TAG_CHAT", "TrainPlayChatRoomFragment->onBizSuccess " + user.getSig());
                    // Initializes the room with the group id and the fetched signature in chat
                    // mode, then installs the message converter as interceptor.
                    chatRoomView.init(chatRoomResponse.getGroupId(), user.getSig(), ChatRoomView.ChatViewType.MODE_CHAT, ChatRoomFactory.getUserInfoProvider());
                    chatRoomView.setOnMessageIntercepter(ChatRoomFactory.getMessageConverter());
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMessage) {
                    // Both failure paths show the same toast and leave chatRoomView uninitialized.
                    ToastHelper.showErrorToast("进入聊天室失败");
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    ToastHelper.showErrorToast("进入聊天室失败");
                }
            });
        }
        chatRoomView.setOnMessageListener(new ChatRoomView.MessageListener() {
            @Override
            public void onError(int code, String desc) {
                // Shows the shield with only the close controls and the error description; unlike
                // controlShild it does not hide the chat view or change receiving.
                mShiledView.setVisibility(View.VISIBLE);
                mShiledOpenChatIcon.setVisibility(View.GONE);
                mShiledOpenText.setVisibility(View.GONE);
                mShiledErrorInfo.setText(desc);
            }

            @Override
            public void onSent(String str) {
            }

            @Override
            public void onUnreadCount(int cnt) {
                if (emojiFragmentControl != null) {
                    emojiFragmentControl.setUnreadCount(cnt);
                }

                // A count of 3 shows "3条新消息"; 0 or less hides the button.
                if (cnt > 0) {
                    mBtnNewMsgNum.setVisibility(View.VISIBLE);
                    mBtnNewMsgNum.setText(cnt + "条新消息");
                } else {
                    mBtnNewMsgNum.setVisibility(View.GONE);
                }
            }
        });

        chatRoomView.setOnMenuListener(new ChatRoomView.MenuListener() {
            @Override
            public void onMenu(MessageContextMenuInfo info) {
                // Stores the menu info as a tag on the view so the context-menu code can read
                // which message was targeted before the menu opens.
                chatRoomView.setTag(R.id.tag_menu_recycle_view, info);
                chatRoomView.showContextMenuForChild(chatRoomView);
            }
        });
        chatRoomView.setOnJumpListener(new ChatRoomView.JumpListener() {
            @Override
            public void onJump(final long userId) {
                getActivity().startActivity(IntentUtils.getUserDetailIntentById(userId, getActivity()));
            }
        });
        chatRoomView.setFollowProvider(new FollowAction() {

            @Override
            public void follow(long uid, long followId, final FollowCallback callback) {
                // Follows using the session's token user id and the chat SDK app id; the callback
                // is invoked with true only on business success.
                UserApi.getInstance().followUserInGroup(getActivity(), UserSession.getInstance().getTokenUserId(), followId,
                        ChatStatusInstance.getInstance().getSdkAppId(), new OkHttpRequestCallBack<Void>() {
                            @Override
                            public void onBizSuccess(Void obj) {
                                callback.onResult(true);
                            }
                        }, getActivity(), "聊天室");
            }

            @Override
            public void unfollow(long uid, long followId, final FollowCallback callback) {
                // Unfollow uses the session's token user id; as with follow, the callback fires
                // only on business success.
                UserApi.getInstance().unfollowUserById(getActivity(), UserSession.getInstance().getTokenUserId(), followId, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void obj) {
                        callback.onResult(true);
                    }
                }, getActivity(), "聊天室");
            }
        });
        chatRoomView.setOnAtUserListener(new ChatRoomView.AtUserListener() {
            @Override
            public void onAtUser(long userId, String nickName) {
                if (mEditEmojicon != null) {
                    // Appends at the end of the input: nickname "Li" adds "@Li " with a trailing
                    // space separating it from the next text.
                    mEditEmojicon.append("@" + nickName + " ");
                }
            }
        });

    }

    /**
     * Removes the list item at the position carried by the menu info's target.
     */
    public void deleteMessage(MessageContextMenuInfo info) {
        chatRoomView.removeItem(info.getTarget().position);
    }

    /**
     * on=true shows the shield and hides the chat view; on=false does the reverse. The same flag
     * is passed to setReceiveEnabled.
     */
    public void controlShild(boolean on) {
        if (mShiledView != null) {
            mShiledView.setVisibility(on ? View.VISIBLE : View.GONE);
            chatRoomView.setVisibility(on ? View.GONE : View.VISIBLE);
        }
        if (chatRoomView != null) {
            chatRoomView.setReceiveEnabled(on);
        }
    }

    View.OnClickListener shiledSwitchClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close controls call controlShild(true), showing the shield; the open controls
            // call controlShild(false). Each also dispatches a portrait-screen interaction event
            // and a discussion event.
            if (v == mShiledCloseChatIcon || v == mShiledCloseText) {
                AnalyticsManager.dispatchEvent(PGCCourseChatRoomFragment.this.getContext(), EventCatalog.screenInteraction, "屏蔽交流", "关闭屏蔽", "屏幕状态", "竖屏");
                sendEvent("屏蔽交流");
                controlShild(true);
            } else if (v == mShiledOpenChatIcon || v == mShiledOpenText) {
                AnalyticsManager.dispatchEvent(PGCCourseChatRoomFragment.this.getContext(), EventCatalog.screenInteraction, "屏蔽交流", "开启屏蔽", "屏幕状态", "竖屏");
                sendEvent("启用交流");
                controlShild(false);
            }
        }
    };


    /**
     * Returns false before the views are bound.
     */
    public boolean isShiledShow() {
        if (mShiledView != null) {
            return mShiledView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * This and the next three helpers forward to the host control and do nothing while it is null.
     */
    public void hideEmoji() {
        if (emojiFragmentControl != null) {
            emojiFragmentControl.hideEmoji();
        }
    }

    public void showKeyBoard() {
        if (emojiFragmentControl != null) {
            emojiFragmentControl.showKeyBoard(mEditEmojicon);
        }
    }

    public void showEmoji() {
        if (emojiFragmentControl != null) {
            emojiFragmentControl.showEmoji();
        }
    }

    public void hideKeyBoard() {
        if (emojiFragmentControl != null) {
            emojiFragmentControl.hideKeyBoard();
        }
    }

    public void setEmojiControl(EmojiFragmentControl emojiFragmentActions) {
        this.emojiFragmentControl = emojiFragmentActions;
    }

    /**
     * Called by the host when an emoji is picked; inserts it into the input field.
     */
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    /**
     * Deletes from the input field as a backspace key would, via the emoji library.
     */
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    /**
     * Calls pauseHistoryLoad, makes the chat visible, then reapplies the shield from the room's
     * muted state, so a muted room shows the shield again.
     */
    public void resume() {
        if (chatRoomView != null) {
            chatRoomView.pauseHistoryLoad();
            chatRoomView.setVisibility(View.VISIBLE);
            controlShild(chatRoomView.isRoomMuted());
        }
    }

    /**
     * Calls resumeHistoryLoad and hides the chat view; no shield change is made here.
     */
    public void paused() {
        if (chatRoomView != null) {
            chatRoomView.resumeHistoryLoad();
            chatRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips logging when no difficulty was supplied; any exception from dispatch is printed and
     * swallowed, so an analytics failure cannot break the click handler that called it.
     */
    private void sendEvent(String op) {
        if(difficultyLevel == Integer.MIN_VALUE) {
            return;
        }
        try {
            AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.pgcDiscussion,
                    "TRAIN_CHAPTERNAME", chapterName,
                    "SECTION_NAME", sectionName,
                    "INSTRUMENTATION", instrumentCategory,
                    "DIFFICULTY", String.valueOf(difficultyLevel),
                    "OPERATE_TYPE", op);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatRoomView != null) {
            // Releases the chat view's resources once the fragment is destroyed; null when
            // onCreateView never ran.
            chatRoomView.destroy();
        }
    }

}
