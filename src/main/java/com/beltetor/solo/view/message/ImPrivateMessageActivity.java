package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltetor.imlibrary.chat_room.ChatRoomFragment;
import com.beltetor.imlibrary.chat_room.OnChatRoomListener;
import com.beltetor.imlibrary.preview.ImImagePreviewActivity;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

/**
 * 和一个用户的私信对话（IM 单聊）。对方 id 由 "chatUserId" 传入。
 */
public class ImPrivateMessageActivity extends TuoActivity {

    public static final String EXTRA_CHAT_USER_ID = "chatUserId";
    public static final String EXTRA_ANALYZE = "extraAnalyze";

    private ChatRoomFragment chatRoomFragment;

    private long chatUserId;

    private PrivateChatAnalyze analyze;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        chatUserId = getIntent().getLongExtra(EXTRA_CHAT_USER_ID, 0L);
        analyze = getIntent().getParcelableExtra(EXTRA_ANALYZE);
        if (savedInstanceState == null) {
            chatRoomFragment = ChatRoomFragment.newInstance(String.valueOf(chatUserId),
                    String.valueOf(UserSession.getInstance().getTokenUserId()));
            chatRoomFragment.setChatRoomListener(new ChatRoomListener());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_id, chatRoomFragment)
                    .commit();
        } else {
            chatRoomFragment = (ChatRoomFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container_id);
            if (chatRoomFragment != null) {
                chatRoomFragment.setChatRoomListener(new ChatRoomListener());
            }
        }
    }

    public PrivateChatAnalyze getAnalyze() {
        return analyze;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 表情面板打开时返回键先收起面板
        if (chatRoomFragment != null && chatRoomFragment.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private class ChatRoomListener implements OnChatRoomListener {

        @Override
        public void preview(String imageUrl) {
            ImImagePreviewActivity.startPreview(ImPrivateMessageActivity.this, imageUrl, false);
        }

        @Override
        public void clickOtherAvatar() {
            startActivity(IntentUtils.getUserDetailIntentById(chatUserId, ImPrivateMessageActivity.this));
        }

        @Override
        public void clickSelfAvatar() {
            startActivity(IntentUtils.getUserDetailIntentById(UserSession.getInstance().getTokenUserId(), ImPrivateMessageActivity.this));
        }

        @Override
        public void clickMenu(View view) {
            startActivity(IntentUtils.getUserDetailIntentById(chatUserId, ImPrivateMessageActivity.this));
        }

        @Override
        public void notLogin() {
            startActivity(IntentUtils.getLoginIntent(ImPrivateMessageActivity.this));
            finish();
        }
    }
}
