/*
 * Shows a one-to-one chat with the user in otherUserId: it loads both profiles and the first page
 * of history, lists the messages in a RecyclerView through ChatRoomAdapter, and sends text and
 * images. Sends, history paging and message actions go out through ChatActionCreator onto the
 * shared EventDispatcher, and the stores registered there post states back to the @Subscribe
 * methods. Those methods and the incoming-message listener all edit the one messages list the
 * adapter reads, keeping it oldest first. The order is fixed: onCreateView binds views,
 * onViewCreated stops early when not logged in, and otherwise it builds the stores before asking
 * for history. Images come from the gallery or the camera, go through a preview screen and are
 * sent when its result returns.
 */
package com.beltetor.imlibrary.chat_room;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.beltetor.finger.util.android7.FileUriCompat;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.bus.MessageBus;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.base.input.KeyListener;
import com.beltetor.imlibrary.chat_room.constant.ChatActionCreator;
import com.beltetor.imlibrary.chat_room.event.EmojiDeleteEvent;
import com.beltetor.imlibrary.chat_room.event.EmojiEvent;
import com.beltetor.imlibrary.chat_room.panel.EmojiPanelFragment;
import com.beltetor.imlibrary.chat_room.store.ChatHistoryStore;
import com.beltetor.imlibrary.chat_room.store.ChatHistoryStore.HistoryState;
import com.beltetor.imlibrary.chat_room.store.ChatSendStore;
import com.beltetor.imlibrary.chat_room.store.ChatSendStore.SendState;
import com.beltetor.imlibrary.chat_room.store.HandleMsgStore;
import com.beltetor.imlibrary.chat_room.store.HandleMsgStore.DefaultState;
import com.beltetor.imlibrary.chat_room.view.ChatEditText;
import com.beltetor.imlibrary.manager.IMLoginManager;
import com.beltetor.imlibrary.manager.blacklist.ListCallback;
import com.beltetor.imlibrary.manager.profile.UserProfile2;
import com.beltetor.imlibrary.manager.profile.UserProfileCallback;
import com.beltetor.imlibrary.util.EmojiUtils;
import com.beltetor.imlibrary.msg.Conversation;
import com.beltetor.imlibrary.msg.IMCustomData;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageListener;
import com.beltetor.imlibrary.msg.MessageLoadCallback;
import com.beltetor.imlibrary.msg.MessageManager;
import com.beltetor.imlibrary.preview.ImImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Much of the state exists only after onViewCreated passes the login check; when it returns early,
 * imClient, messages and chatAdapter stay null, and some later callbacks test for that.
 */
@RuntimePermissions
public class ChatRoomFragment
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener, KeyListener {

    /**
     * Bundle keys written by newInstance and read back in loadUserInfo, where a missing value
     * becomes an empty string.
     */
    public final static String ARG_OTHER_USER_ID = "OTHER_USER_ID";
    public final static String ARG_SELF_USER_ID = "SELF_USER_ID";
    /**
     * Set in onAttach and used as the Context for the content resolver, the adapter, the keyboard
     * utilities and the preview launch.
     */
    private Activity hostActivity;
    private OnChatRoomListener chatRoomListener;
    /**
     * The peer id keys the conversation, every send, the typing status, the read mark and the
     * filter on incoming messages.
     */
    private String selfUserId, otherUserId;
    /**
     * Filled by the asynchronous profile callback, so they may still be null when the adapter is
     * first built; the callback then pushes them through setAvatarUrls.
     */
    private String selfAvatar, otherAvatar, otherNickname;
    private RecyclerView chatList;
    private TextView sendButton;
    private TextView showEmojiButton, showExtraButton;
    private ChatEditText inputEditText;
    private KPSwitchPanelLinearLayout panelRoot;
    private View extraPanel, emojiPanel;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backButton, moreButton;
    private TextView titleView;
    private LinearLayout photoButton, shotButton;
    /**
     * Shared bus from EventDispatcher.getInstance; it stays null until initStores, which is why
     * onStart and releaseStores test it.
     */
    private EventDispatcher imClient;
    private ChatHistoryStore historyStore;
    private ChatSendStore sendStatusStore;
    private HandleMsgStore handleMsgStore;
    private ChatActionCreator msgSender;
    private MessageManager msgNotifier;
    private MessageListener newMsgListener;
    /**
     * The same list object is handed to ChatRoomAdapter, so every add, set or remove here must be
     * followed by a matching notify call. History is inserted at index 0 and sent or received
     * messages are appended.
     */
    private List<IMMessage> messages;
    private ChatRoomAdapter chatAdapter;
    /**
     * Path of the picked or captured image, kept across the picker or camera round trip and reused
     * when request 100 returns to send it.
     */
    private String imagePath;
    private final int REQUEST_PICK = 200;
    private final int REQUEST_CAMERA = 201;
    private Handler handler = new Handler();
    /**
     * Milliseconds the typing title stays up after the last onInput notice.
     */
    private final int TYPING_TIMEOUT = 3000;
    /**
     * Posted on handler; each onInput notice removes and re-posts it, so only the timeout from the
     * latest notice restores the nickname.
     */
    private Runnable resetTitleTask = new Runnable() {
        @Override
        public void run() {
            titleView.setText(otherNickname);
        }
    };

    /**
     * Putting both ids in the arguments lets them survive the fragment being re-created; the
     * listener is not kept there.
     */
    @SuppressLint("ValidFragment")
    public static ChatRoomFragment newInstance(String otherUserId, String selfUserId) {
        ChatRoomFragment fragment = new ChatRoomFragment();

        Bundle args = new Bundle();
        args.putString(ARG_OTHER_USER_ID, otherUserId);
        args.putString(ARG_SELF_USER_ID, selfUserId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Not saved with the fragment, so a re-created instance has none until this is called again.
     * onClick and onViewCreated check it for null, but the adapter gets it as it is.
     */
    public void setChatRoomListener(OnChatRoomListener listener) {
        this.chatRoomListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the blacklist request so moreButton exists when the callback
        // marks it selected for a blacklisted peer; an error leaves the button unchanged.
        View view = inflater.inflate(R.layout.tuoim_fragment_chat_room, container, false);
        bindViews(view);
        new IMLoginManager().getBlackList(new ListCallback() {
            @Override
            public void onLoaded(List<String> list) {
                moreButton.setSelected(list.contains(otherUserId));
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When logged out, nothing below runs and the host is told through notLogin.
        IMLoginManager loginManager = new IMLoginManager();
        if (!loginManager.isLoggedIn()) {
            if (chatRoomListener != null) {
                chatRoomListener.notLogin();
            }
            return;
        }

        // The ids must be loaded first, and initStores must come before loadMessages because it
        // creates msgSender; messages must exist before any history state arrives.
        loadUserInfo();
        initKeyboardPanel();

        msgNotifier = new MessageManager();
        messages = new ArrayList<>();

        initStores();
        // Null asks for the newest page, and its arrival in onHistoryLoaded builds the adapter.
        loadMessages(null);
    }

    private void loadUserInfo() {
        // Without arguments the ids stay null and no profiles are requested.
        Bundle args = getArguments();
        if (args != null) {
            selfUserId = args.getString(ARG_SELF_USER_ID, "");
            otherUserId = args.getString(ARG_OTHER_USER_ID, "");
            List<String> userList = new ArrayList<>();
            userList.add(selfUserId);
            userList.add(otherUserId);
            // Profiles come back asynchronously and are matched by id; if both ids are equal, only
            // the self branch runs because of the else-if.
            IMLoginManager.getUsersProfile(userList, new UserProfileCallback() {
                @Override
                public void onLoaded(List<UserProfile2> list) {
                    for (UserProfile2 userProfile : list) {
                        if (userProfile.getUserId().equals(selfUserId)) {
                            selfAvatar = userProfile.getFaceUrl();
                        } else if (userProfile.getUserId().equals(otherUserId)) {
                            otherAvatar = userProfile.getFaceUrl();
                            otherNickname = userProfile.getNickName();
                            titleView.setText(otherNickname);
                        }
                    }
                    // If profiles arrive before the first history page, there is no adapter yet
                    // and the constructor in onHistoryLoaded takes the avatars instead.
                    if (chatAdapter != null) {
                        chatAdapter.setAvatarUrls(otherAvatar, selfAvatar);
                    }
                }

                @Override
                public void onError(int errCode, String msg) {
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        this.hostActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views go away keeps bus states from reaching views that no
        // longer exist.
        releaseStores();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the screen in front takes the bus's actions and states: every chat screen alive
        // shares the one bus, and a screen left below another (the peer's page, 私信 again) sent
        // each message a second time and took the other's history into its own list. Started, not
        // resumed: the picture preview's result is sent before onResume. Back in front, the list
        // is the newest page anew, with what was sent from the other chat meanwhile.
        if (imClient != null) {
            imClient.register(this);
            imClient.register(historyStore);
            imClient.register(sendStatusStore);
            imClient.register(handleMsgStore);
            // chatAdapter stays null until the first history page has arrived, so on the first
            // start the load requested in onViewCreated is left to finish.
            if (chatAdapter != null) {
                reloadNewestPage();
            }
        }
    }

    @Override
    public void onStop() {
        // A stopped screen takes nothing more from the bus; onStart registers it again.
        releaseStores();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Marks the peer's conversation read each time the screen leaves the foreground, with no
        // callback.
        Conversation conversation = new Conversation(otherUserId);
        new MessageManager().markRead(conversation, null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MessageManager notifier = new MessageManager();
        // The listener exists only after the first history load; removing it stops incoming
        // messages from reaching this fragment's list.
        if (newMsgListener != null) {
            notifier.removeListener(newMsgListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Consumes only the key-up of back while the panel shows, closing both panel and keyboard;
        // any other key returns false.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && panelRoot.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (sendButton == view) {
            Editable editable = inputEditText.getText();
            String msg = editable.toString();
            // The lazy pattern splits "[a][b]" into "[a]" and "[b]" instead of one match. Each
            // known token is replaced in the Editable by an emoji span: for "[a]x" with a known
            // "[a]", start is 0 and end is 3, so characters 0 to 3 become the span, and msg is
            // then cut to "x".
            if (msg.contains("[") && msg.contains("]")) {
                List<String> emojiTexts = new ArrayList<>();
                Pattern pattern = Pattern.compile("\\[.*?\\]");
                Matcher matcher = pattern.matcher(msg);
                while (matcher.find()) {
                    emojiTexts.add(matcher.group());
                }
                int next = 0;
                for (String text : emojiTexts) {
                    int start = msg.indexOf(text) + next;
                    int end = msg.indexOf(text) + text.length();
                    next += end;
                    int emojiIndex = EmojiUtils.indexOfEmoji(text);
                    if (emojiIndex >= 0) {
                        SpannableString emojiString = EmojiUtils.createEmojiSpan(getActivity(), emojiIndex);
                        editable.delete(start, next);
                        editable.insert(start, emojiString);
                    }
                    msg = msg.substring(end);
                }
            }
            // The Editable goes out with its spans; the message reaches the list only when a
            // SENDING state comes back.
            msgSender.sendTextMsg(editable, otherUserId);
            // Clearing the field fires afterTextChanged, which reports the stop-typing status and
            // swaps the send button back for the extra button.
            inputEditText.setText("");
        } else if (photoButton == view) {
            // The gallery result comes back to onActivityResult under REQUEST_PICK.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK);
        } else if (shotButton == view) {
            // ChatRoomCameraPermission calls showCamera once CAMERA is granted, and
            // onCameraPermissionDenied otherwise.
            ChatRoomCameraPermission.showCameraWithPermissionCheck(this);
        } else if (backButton == view) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (moreButton == view) {
            if (chatRoomListener != null) {
                chatRoomListener.clickMenu(moreButton);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A tap on the list closes panel and keyboard; returning false leaves the touch to the
        // list so it still scrolls.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; older messages are requested from the oldest one held at
        // index 0 and arrive in onHistoryLoaded. With an empty list, nothing is requested.
        refreshLayout.setRefreshing(false);
        if (messages != null && messages.size() > 0) {
            loadMessages(messages.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request are ignored here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            if (data != null) {
                Uri uri = data.getData();
                imagePath = null;
                if (uri != null) {
                    // A content Uri is turned into a file path through its _data column; without
                    // that column or a first row, imagePath stays null and no preview opens. A
                    // null cursor falls back to the Uri's own path.
                    Cursor cursor = hostActivity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        int dataIndex = cursor.getColumnIndex("_data");
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            imagePath = cursor.getString(dataIndex);
                        }
                        cursor.close();
                    } else {
                        imagePath = uri.getPath();
                    }
                }
                if (imagePath != null) {
                    ImImagePreviewActivity.startPreviewForResult(hostActivity, this, imagePath, otherUserId, true);
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // showCamera set imagePath before launching, and the camera wrote into that file.
            if (!TextUtils.isEmpty(imagePath)) {
                ImImagePreviewActivity.startPreviewForResult(hostActivity, this, imagePath, otherUserId, true);
            }
        } else if (requestCode == 100) {
            // Sends the image at imagePath, with isOrigin taken from the KEY_IS_ORIGIN extra,
            // false when there is no data.
            boolean isOrigin = data != null && data.getBooleanExtra("KEY_IS_ORIGIN", false);
            msgSender.sendImageMsg(imagePath, otherUserId, isOrigin);
        }
    }

    private String getClipDir() {
        // Makes imageClip under the external storage root if it is missing; if it cannot be made,
        // createNewFile in showCamera throws and the camera is not opened.
        File file = Environment.getExternalStorageDirectory();
        File clipDir = new File(file, "/imageClip");
        if (!clipDir.exists())
            clipDir.mkdir();
        return clipDir.getAbsolutePath();
    }

    private void loadMessages(IMMessage fromMsg) {
        // Null asks for the newest page; otherwise the page is read from the given message, which
        // onRefresh passes as the oldest one held.
        if (fromMsg == null) {
            msgSender.loadHistory(otherUserId);
        } else {
            msgSender.loadHistoryFrom(otherUserId, fromMsg);
        }
    }

    /**
     * Read from the conversation itself, not through the bus: the chat on top, still stopping,
     * has its history store on it too.
     */
    private void reloadNewestPage() {
        // Cleared before the request so the callback fills an empty list.
        messages.clear();
        chatAdapter.notifyDataSetChanged();
        msgNotifier.loadMessages(msgNotifier.getC2cConversation(otherUserId), 20, null, new MessageLoadCallback() {
            @Override
            public void onLoaded(List<TIMMessage> list) {
                // The newest come first; those received while loading stay after them.
                for (TIMMessage message : list) {
                    if (message != null && message.status() != TIMMessageStatus.HasDeleted) {
                        // Inserting each at index 0 reverses the order: a page [m3, m2, m1]
                        // becomes m1, m2, m3, oldest first, ahead of anything appended meanwhile.
                        messages.add(0, new IMMessage(message));
                    }
                }
                // A full page of 20 may have older ones behind it, so pull-to-refresh stays on; a
                // shorter page means the start of the chat was reached.
                refreshLayout.setEnabled(list.size() >= 20);
                chatAdapter.notifyDataSetChanged();
                scrollToBottom();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void initStores() {
        // All three stores and msgSender share the same dispatcher; the fragment registers itself
        // so its @Subscribe methods receive the posted states.
        imClient = EventDispatcher.getInstance(MessageBus.getInstance());
        historyStore = new ChatHistoryStore(imClient);
        sendStatusStore = new ChatSendStore(imClient);
        handleMsgStore = new HandleMsgStore(getActivity(), imClient);
        msgSender = ChatActionCreator.getInstance(imClient);
        imClient.register(this);
        imClient.register(historyStore);
        imClient.register(sendStatusStore);
        imClient.register(handleMsgStore);
    }

    private void releaseStores() {
        // A null imClient means the stores were never built, so there is nothing to unregister.
        if (imClient != null) {
            imClient.unregister(this);
            imClient.unregister(historyStore);
            imClient.unregister(sendStatusStore);
            imClient.unregister(handleMsgStore);
        }
    }

    private void scrollToBottom() {
        // Messages are oldest first, so the last index shows the newest.
        chatList.scrollToPosition(messages.size() - 1);
    }

    private void initKeyboardPanel() {
        // Scrolls to the newest message whenever the soft keyboard opens.
        KeyboardUtil.attach(hostActivity, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    scrollToBottom();
                }
            }
        });
        // Links the emoji and extra panels to their trigger buttons; opening a panel scrolls to
        // the bottom, and switching back to the keyboard focuses the input.
        KPSwitchConflictUtil.attach(panelRoot, inputEditText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    scrollToBottom();
                } else {
                    inputEditText.requestFocus();
                }
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(emojiPanel, showEmojiButton),
                new KPSwitchConflictUtil.SubPanelAndTrigger(extraPanel, showExtraButton));
    }

    private void bindViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        moreButton = (ImageView) view.findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_content);
        photoButton = (LinearLayout) view.findViewById(R.id.ll_extra_photo);
        photoButton.setOnClickListener(this);
        shotButton = (LinearLayout) view.findViewById(R.id.ll_extra_shot);
        shotButton.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_more);
        refreshLayout.setOnRefreshListener(this);
        chatList = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        // IndexOutOfBoundsException thrown during child layout is printed instead of propagating.
        chatList.setLayoutManager(new LinearLayoutManager(hostActivity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        chatList.setOnTouchListener(this);
        sendButton = (TextView) view.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        showEmojiButton = (TextView) view.findViewById(R.id.tv_show_emoji);
        showExtraButton = (TextView) view.findViewById(R.id.tv_show_extra);
        inputEditText = (ChatEditText) view.findViewById(R.id.et_msg);
        panelRoot = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        extraPanel = view.findViewById(R.id.v_extra_panel);
        // attach the emoji panel
        emojiPanel = view.findViewById(R.id.fl_emoji_panel);
        // The emoji panel fragment goes into fl_emoji_panel through getFragmentManager, replacing
        // any fragment already there.
        EmojiPanelFragment panelFragment = new EmojiPanelFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_emoji_panel, panelFragment).commit();
        // inputEditText changed listener
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence characters, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence characters, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, so a typing status goes out per edit: true while there is
                // text, false once the field is empty. The send button shows only when there is
                // text.
                if (!TextUtils.isEmpty(editable)) {
                    msgSender.setInputStatus(otherUserId, true);
                    sendButton.setVisibility(View.VISIBLE);
                    showExtraButton.setVisibility(View.GONE);
                } else {
                    msgSender.setInputStatus(otherUserId, false);
                    sendButton.setVisibility(View.GONE);
                    showExtraButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void onEmojiSelected(EmojiEvent event) {
        // The index from the event selects which emoji the input inserts at the cursor.
        int emojiIndex = event.getEmojiIndex();
        inputEditText.insertEmoji(emojiIndex);
    }

    @Subscribe
    public void onEmojiDeleted(EmojiDeleteEvent event) {
        inputEditText.deleteChar();
    }

    @Subscribe
    public void onSendStateChanged(SendState state) {
        // States without a status are dropped before the message id is read.
        IMMessage beltetorMessage = state.getMessage();
        IMMessage.SATUS status = beltetorMessage.getStatus();
        if (status == null) {
            return;
        }
        String id = beltetorMessage.getTimMessage().getMsgId();
        switch (status) {
            // A new outgoing message is appended and shown at once.
            case SENDING:
                messages.add(beltetorMessage);
                chatAdapter.notifyItemInserted(messages.size() - 1);
                scrollToBottom();
                break;
            case RETRY:
            case SUCCESS:
            case FAILURE:
                // Later statuses replace the entry with the same msgId, searched from the end
                // where sent messages were appended; with no match, nothing changes.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    IMMessage msg = messages.get(i);
                    if (msg.getTimMessage().getMsgId().equals(id)) {
                        messages.set(i, beltetorMessage);
                        chatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onHistoryLoaded(HistoryState state) {
        // The store's page goes in front of everything held, and pull-to-refresh is turned off
        // once the store reports the end.
        List<IMMessage> historyMessages = historyStore.getMessages();
        refreshLayout.setEnabled(!historyStore.hasReachedEnd());
        messages.addAll(0, historyMessages);
        if (chatAdapter == null) {
            // The adapter is created only once, on the first page, over the same messages list.
            chatAdapter = new ChatRoomAdapter(hostActivity, messages, otherAvatar, selfAvatar, msgSender, chatRoomListener);
            chatList.setAdapter(chatAdapter);
            scrollToBottom();

            // listener only needed to be registered when first loaded
            if (newMsgListener == null) {
                newMsgListener = new MessageListener() {
                    @Override
                    public boolean onNewMessages(List<IMMessage> msg) {
                        Iterator<IMMessage> it = msg.iterator();
                        while (it.hasNext()) {
                            IMMessage beltetorMsg = it.next();
                            // Only messages from the peer stay. A custom message with userAction
                            // 2001 is removed and only changes the title: onInput shows the typing
                            // text for TYPING_TIMEOUT, and stopInput restores the nickname.
                            // ProfileTips messages are removed too.
                            if (beltetorMsg.getTimMessage().getSender().equals(otherUserId)) {
                                if (beltetorMsg.getElements().size() > 0) {
                                    TIMElem elem = (TIMElem) beltetorMsg.getElements().get(0);
                                    TIMElemType elemType = elem.getType();
                                    if (elemType.equals(TIMElemType.Custom)) {
                                        TIMCustomElem customElem = (TIMCustomElem) elem;
                                        IMCustomData customData = JSON.parseObject(new String(customElem.getData()), IMCustomData.class);
                                        if (customData.getUserAction() == 2001) {
                                            it.remove();
                                            String inputStatus = customData.getCustomInfo().getInputStatus();
                                            if (inputStatus.equals("onInput")) {
                                                titleView.setText(R.string.chat_typing);
                                                handler.removeCallbacks(resetTitleTask);
                                                handler.postDelayed(resetTitleTask, TYPING_TIMEOUT);
                                            } else if (inputStatus.equals("stopInput")) {
                                                titleView.setText(otherNickname);
                                            }
                                        }
                                    } else if (elemType.equals(TIMElemType.ProfileTips)) {
                                        it.remove();
                                    }
                                }
                            } else {
                                it.remove();
                            }
                        }
                        // What is left after filtering is appended, and only that range is
                        // notified.
                        int start = messages.size();
                        messages.addAll(msg);
                        chatAdapter.notifyItemRangeInserted(start, messages.size() - start);
                        scrollToBottom();
                        return false;
                    }
                };
            }
            msgNotifier.addListener(newMsgListener);
        } else {
            chatAdapter.notifyDataSetChanged();
            // Keeps the view near the old top: with 20 loaded and 40 held, it scrolls to min(21,
            // 39) = 21.
            chatList.scrollToPosition(Math.min(historyMessages.size() + 1, messages.size() - 1));
        }
    }

    @Subscribe
    public void onHandleMsg(DefaultState state) {
        // Copy only shows a toast; delete removes the message from the adapter's list by indexOf,
        // and a message not found there is ignored.
        if (HandleMsgStore.Type.TYPE_COPY == handleMsgStore.getType()) {
            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
        } else if (HandleMsgStore.Type.TYPE_DELETE == handleMsgStore.getType()) {
            List<IMMessage> messageList = chatAdapter.getMessages();
            int index = messageList.indexOf(handleMsgStore.getMessage());
            if (index >= 0 && index < messageList.size()) {
                messageList.remove(index);
                chatAdapter.notifyItemRemoved(index);
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        // Makes an empty file named by the current time in the clip directory and passes its Uri
        // as EXTRA_OUTPUT. If creating it throws, the camera is not opened and imagePath keeps its
        // earlier value.
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = new File(getClipDir(), System.currentTimeMillis() + ".jpg");
        try {
            imageFile.createNewFile();
            imagePath = imageFile.getPath();
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriCompat.getUriForFile(getActivity(), imageFile));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets ChatRoomCameraPermission call showCamera or onCameraPermissionDenied.
        ChatRoomCameraPermission.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "获取相机权限失败，请授予应用权限后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
