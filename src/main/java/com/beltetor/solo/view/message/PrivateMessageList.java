/*
 * Runs a one-to-one private chat. It works out the peer from the fragment arguments or the
 * activity intent, pages that conversation's history into a ListView through
 * PrivateMessageManager, and appends messages the user sends or that arrive as NewMessageEvent
 * from the same peer. The first response also clears the conversation's unread state and announces
 * it on the event bus. A face switch toggles between the soft keyboard and a send bar detached
 * from the bottom, and touching the list restores the keyboard-free layout. Paging uses
 * baseQuery.cursor as an offset that grows by each page's size, and isLoadingMore and isAllLoaded
 * gate further loads from the scroll listener.
 */
package com.beltetor.solo.view.message;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewMessageManager;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.NewMessageEvent;
import com.beltetor.solo.event.PrivateMessageSendEvent;
import com.beltetor.solo.event.UnreadClearedEvent;
import com.beltetor.solo.event.UnreadMessageEvent;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.ViewUtils2;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;
import java.util.Date;

public class PrivateMessageList extends TuoFragment implements View.OnClickListener {

    private PrivateMessageListAdapter listAdapter;
    private ListView listView;
    private PrivateMessageManager messageManager;
    private NewMessageManager newMessageManager;
    private TextView blankContainer;
    private UserOutlineResponse userInfo;
    /**
     * Set when a page request starts and cleared only when updateList finishes laying out a
     * non-empty page; while it is set the scroll listener starts no further load.
     */
    private boolean isLoadingMore = false;
    /**
     * cursor counts the messages already loaded and is the offset of the next request; userId is
     * the peer.
     */
    private BaseQuery baseQuery;
    private View headerView;
    private Button sendBtn;
    private EmojiconEditText sendContent;
    private LinearLayout sendContainer;
    private CheckBox faceSwitch;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private NewUserInfoManager userInfoManager;
    private BizCallback<Boolean> clearUnReadCallback;
    private ResultCallback<Boolean> sendMessageCallback;
    /**
     * Set once a page shorter than pageSize arrives, and never reset within this fragment.
     */
    private boolean isAllLoaded = false;
    /**
     * Cleared after the first non-empty page, so the focus request and the scroll to the bottom
     * happen only once.
     */
    private boolean isFirstLoadData = true;
    private ResultCallback<ArrayList<UserMessage>> privateMessageCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.private_message_list, container, false);
        userInfoManager = NewUserInfoManager.getInstance();
        listView = (ListView) contentView.findViewById(R.id.message_list);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        listView.setBackgroundColor(this.getResources().getColor(R.color.b1));
        sendBtn = (Button) contentView.findViewById(R.id.send_btn);
        sendContent = (EmojiconEditText) contentView.findViewById(R.id.et_send_content);
        sendContainer = (LinearLayout) contentView.findViewById(R.id.fl_send_container);
        faceSwitch = (CheckBox) contentView.findViewById(R.id.ckx_face_switch);
        blankContainer = (TextView) contentView.findViewById(R.id.empty_page_container);
        // Checking the face switch moves the empty-state text above the send bar, hides the
        // keyboard and, 100 ms later, removes the send bar's bottom alignment; unchecking it
        // brings the keyboard back.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (blankContainer.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blankContainer.getLayoutParams();
                        // A subject of 0 clears CENTER_IN_PARENT, so the text is placed by the
                        // ABOVE rule and the 20 dp margin instead.
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ABOVE, R.id.fl_send_container);
                        params.bottomMargin = ScreenUtils.dpToPx(20.0F);
                        blankContainer.setLayoutParams(params);
                    }
                    ((TuoActivity) getActivity()).hideSoftKeyboard(getActivity());
                    // Posted to run 100 ms after the keyboard hide request rather than at the same
                    // moment.
                    sendContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams relativeLayout =
                                    (RelativeLayout.LayoutParams) sendContainer.getLayoutParams();
                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            sendContainer.setLayoutParams(relativeLayout);
                        }
                    }, 100);
                } else {
                    showSystemSoftInput();
                }
            }
        };
        faceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        sendBtn.setOnClickListener(this);
        listAdapter = new PrivateMessageListAdapter(getActivity());
        messageManager = PrivateMessageManager.getInstance();
        newMessageManager = NewMessageManager.getInstance();
        userInfo = new UserOutlineResponse();
        if (getArguments() != null && getArguments().getSerializable("userMessage") != null) {
            UserMessage userMessage = (UserMessage) getArguments().getSerializable("userMessage");
            // A UserMessage argument takes priority: if the logged-in user sent it, the peer is
            // its recipient, otherwise its sender.
            if (userMessage.getFromUserId() != null && userMessage.getFromUserId().equals(TuoApplication.instance.getLoginUserId())) {
                userInfo.setUserId(userMessage.getToUserId());
                userInfo.setUserNick(userMessage.getToUserNick());
                userInfo.setIconPath(userMessage.getToUserIcon());
            } else {
                userInfo.setUserId(userMessage.getFromUserId());
                userInfo.setUserNick(userMessage.getFromUserNick());
                userInfo.setIconPath(userMessage.getFromUserIcon());
            }
        } else {
            // Without that argument the activity's "userInfo" extra must be present, or user is
            // null and the next line throws.
            UserOutlineResponse user = (UserOutlineResponse) getActivity().getIntent().getSerializableExtra("userInfo");
            userInfo.setUserId(user.getUserId());
            userInfo.setUserNick(user.getUserNick());
            userInfo.setIconPath(user.getIconPath());
        }
        baseQuery = new BaseQuery();
        // Offset 0 is what handleResult treats as the first response.
        baseQuery.cursor = 0;
        baseQuery.userId = userInfo.getUserId();
        // The measured height of the returned header view is used by updateList when it positions
        // the list after a later page.
        headerView = ViewUtils2.addHeaderPlaceholder(listView, TuoApplication.instance.resources.getDimensionPixelSize(R.dimen.banner_height));
        listView.setAdapter(listAdapter);
        listView.setBackgroundColor(this.getResources().getColor(R.color.white));
        // Any touch on the list undoes the face-panel layout: keyboard hidden, send bar aligned to
        // the bottom again, switch unchecked and empty text recentred. Returning false leaves the
        // event to the list, so it still scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((TuoActivity) getActivity()).hideSoftKeyboard(getActivity());
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams)
                        sendContainer.getLayoutParams();
                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                sendContainer.setLayoutParams(relativeLayout);
                // The listener is detached while unchecking, so the change does not call
                // showSystemSoftInput and reopen the keyboard.
                faceSwitch.setOnCheckedChangeListener(null);
                faceSwitch.setChecked(false);
                faceSwitch.setOnCheckedChangeListener(checkedChangeListener);
                if (blankContainer.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blankContainer.getLayoutParams();
                    params.addRule(RelativeLayout.ABOVE, 0);
                    params.bottomMargin = ScreenUtils.dpToPx(0.0F);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    blankContainer.setLayoutParams(params);
                }
                return false;
            }
        });
        sendContent.setOnClickListener(this);
        sendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action 4 with non-empty text sends; returning false leaves the
                // editor's own handling of the action in place.
                if (actionId == 4 && !StringUtils2.isEmpty(sendContent.getText().toString())) {
                    sendMessage();
                }
                return false;
            }
        });
        sendContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 is consumed here and never reaches the text field.
                if (keyCode == 66) {
                    return true;
                }
                return false;
            }
        });
        sendContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is capped at 128 characters: pasting 140 deletes characters 128 to 139 and
                // shows a toast. The delete calls this method again, but at length 128 the branch
                // is skipped, so it does not loop.
                if (s.length() > 128) {
                    s.delete(128, s.length());
                    Toast.makeText(TuoApplication.instance, "私信最多可发送128个字符哦", Toast.LENGTH_SHORT).show();
                }
                // The send button follows the text: disabled when it is empty, including after
                // sendMessage clears the field.
                sendBtn.setEnabled(!StringUtils2.isEmpty(s.toString()));
                scrollToBottom();
            }
        });
        // Events are posted only when the server result is true; both error displays are turned
        // off below, so failures show nothing.
        clearUnReadCallback = new BizCallback<Boolean>(TuoApplication.instance) {
            @Override
            public void onBizSuccess(Boolean data) {
                if (data) {
                    EventBusUtils.post(new UnreadClearedEvent());
                    EventBusUtils.post(new UnreadMessageEvent(userInfo.getUserId()));
                }
            }
        };
        clearUnReadCallback.setDisableErrorInfo(true);
        clearUnReadCallback.setDisableSystemErrorInfo(true);
        // Registered here and unregistered in onDestroy; onEvent receives NewMessageEvent through
        // this registration.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Requests the first page immediately, with cursor 0.
        loadmore();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userInfo != null) {
            // lastTime holds the peer's user id while this chat is in the foreground; onPause
            // resets it to 0.
            TuoApplication.instance.lastTime = userInfo.getUserId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TuoApplication.instance.lastTime = 0L;
    }

    private void showSystemSoftInput() {
        // Restores the send bar's bottom alignment before asking for the keyboard.
        hideFaceSoftInput();
        ((TuoActivity) getActivity()).showSoftKeyboard(sendContent);
    }

    private void hideFaceSoftInput() {
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams)
                sendContainer.getLayoutParams();
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public void onEvent(NewMessageEvent event) {
        // Only messages sent by the current peer are shown; all others are ignored. The view
        // changes go through runOnUiThread, so they run on the main thread whichever thread
        // delivers the event.
        if (event.message.getFromUserId().longValue() == baseQuery.userId) {
            listAdapter.addData(event.message);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    blankContainer.setVisibility(View.GONE);
                    listAdapter.notifyDataSetChanged();
                    scrollToBottom();
                }
            });
        }
    }

    private void loadmore() {
        // Built on the first call and reused for every page request.
        if (privateMessageCallback == null) {
            privateMessageCallback = new ResultCallback<ArrayList<UserMessage>>(null) {
                @Override
                public void handleResult(final ArrayList<UserMessage> data) {
                    // A cursor still at 0 means no page has been counted yet, so the unread state
                    // of this conversation is cleared.
                    if (baseQuery.cursor == 0) {
                        newMessageManager.clearUnRead(TuoApplication.instance, userInfo.getUserId(), clearUnReadCallback, null);
                    }
                    if (CollectionUtils.isNotEmpty(data)) {
                        // Example: with cursor 0 and 20 messages returned, cursor becomes 20 and
                        // the next request starts at offset 20.
                        baseQuery.cursor = baseQuery.cursor + data.size();
                        listAdapter.addData(data);
                        updateList(data);
                    } else {
                        // An empty first response shows the empty-state text; an empty later
                        // response only adds the end footer.
                        if (baseQuery.cursor == 0) {
                            blankContainer.setVisibility(View.VISIBLE);
                        }
                        ViewUtils2.addFooterEnd(listView);
                    }
                }
            };
        }
        // Marked before the request goes out, so the scroll listener cannot start a second request
        // meanwhile.
        isLoadingMore = true;
        messageManager.loadMessages(baseQuery, privateMessageCallback);
    }

    private void updateList(final ArrayList<UserMessage> data) {
        // Skipped when the fragment is no longer attached, since getActivity then returns null.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A page shorter than pageSize means no older messages remain: the load-more
                    // listener is removed and an end footer is added.
                    if (data.size() < baseQuery.pageSize) {
                        isAllLoaded = true;
                        listAdapter.setAllLoaded(true);
                        listView.setOnScrollListener(null);
                        ViewUtils2.addFooterEnd(listView);
                    }
                    listAdapter.notifyDataSetChanged();
                    if (isFirstLoadData) {
                        sendContent.requestFocus();
                        scrollToBottom();
                        isFirstLoadData = false;
                    }
                    // cursor equals this page's size only on the first page, since it was 0 before
                    // handleResult added the size. Example: a first page of 5 gives cursor 5 and
                    // takes this branch; a second page of 5 gives cursor 10 and takes the else
                    // branch.
                    if (baseQuery.cursor == data.size()) {
                        listView.setSelection(isAllLoaded ? listAdapter.getCount() - 1 : listAdapter.getCount());
                        // The load-more listener is attached only after a full first page, and
                        // only 200 ms later, when isLoadingMore has been cleared below and the
                        // selection applied; it then loads whenever the first row is visible.
                        if (data.size() >= baseQuery.pageSize) {
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                                        }

                                        @Override
                                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                            if (!isLoadingMore && firstVisibleItem == 0 && !isAllLoaded) {
                                                loadmore();
                                            }
                                        }
                                    });
                                }
                            }, 200);
                        }

                    } else {
                        // For later pages the list is placed at the row whose index equals the
                        // page size, offset by the header height minus the height of the second
                        // visible child, so at least two children must be on screen.
                        listView.setSelectionFromTop(data.size(),
                                headerView.getMeasuredHeight() - listView.getChildAt(1).getMeasuredHeight());
                    }
                    // Reached only for non-empty pages; an empty response leaves isLoadingMore
                    // set.
                    isLoadingMore = false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                sendMessage();
                break;
            case R.id.et_send_content:
                // Tapping the text field switches from the face panel back to the keyboard and
                // scrolls to the newest message.
                showSystemSoftInput();
                scrollToBottom();
                break;
            default:
                break;
        }
    }

    private void scrollToBottom() {
        sendContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later, after pending list updates; with one item or none, no
                // selection is made.
                if (listAdapter.getCount() > 1) {
                    listView.setSelection(listAdapter.getCount());
                }
            }
        }, 100);
    }

    private void sendMessage() {
        // The message is built locally from the text field, the logged-in user and the peer, then
        // shown at once, before the server request.
        String content = sendContent.getText().toString();
        final UserMessage message = new UserMessage();
        message.setContent(content);
        message.setFromUserId(TuoApplication.instance.getLoginUserId());
        UserProfile userProfile = userInfoManager.getCurrentUserInfoFromLocal(getActivity());
        // Without a locally cached profile, the sender icon and nickname stay unset.
        if (userProfile != null) {
            message.setFromUserIcon(userProfile.getUser().getIconPath());
            message.setFromUserNick(userProfile.getUser().getUserNick());
        }
        message.setToUserId(userInfo.getUserId());
        message.setToUserNick(userInfo.getUserNick());
        message.setToUserIcon(userInfo.getIconPath());
        message.setGmtCreate(new Date());
        message.setUnRead(false);
        message.setUserMessageType(UserMessageType.PRIVATE_MESSAGE);
        blankContainer.setVisibility(View.GONE);
        listAdapter.addData(message);
        listAdapter.notifyDataSetChanged();
        listView.setSelection(listAdapter.getCount());
        // Clearing the field runs afterTextChanged, which disables the send button and scrolls to
        // the bottom.
        sendContent.setText("");
        PrivateMessageSendEvent privateMessageSendEvent = new PrivateMessageSendEvent();
        privateMessageSendEvent.setUserMessage(message);
        // Posted before the server call, so subscribers see the message whatever the send result
        // turns out to be.
        de.greenrobot.event.EventBus.getDefault().post(privateMessageSendEvent);
        // Built on the first send and reused afterwards.
        if (sendMessageCallback == null) {
            sendMessageCallback = new ResultCallback<Boolean>(false, false) {
                @Override
                public void handleResult(Boolean data) {
                    // The message is already shown locally; the result is ignored
                }
            };
        }
        messageManager.send(message, sendMessageCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);

    }

    /**
     * Called by PrivateMessageActivity to apply the emoji keyboard's backspace to the text field.
     */
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(sendContent);
    }

    /**
     * Called by PrivateMessageActivity to insert the chosen emoji into the text field.
     */
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(sendContent, emojicon);
    }

}
