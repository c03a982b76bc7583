/*
 * Chat screen hosting a ChatRoomFragment, with three buttons that add the other user to the
 * blacklist, remove them from it, or page back through the conversation history. The fragment
 * receives the key events dispatched to the activity and reports avatar, image and menu taps to a
 * listener that shows toasts.
 */
package com.beltetor.imlibrary.chat_room;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.base.input.KeyListener;
import com.beltetor.imlibrary.manager.blacklist.ResultCallback;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.manager.IMLoginManager;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends AppCompatActivity implements View.OnClickListener {

  public static final String OTHER_USER_ID = "OTHER_USER_ID";
  public static final String SELF_USER_NAME = "SELF_USER_NAME";
  private KeyListener keyListener;
  private TextView blackButton;
  private TextView whiteButton;
  private String otherUserId;
  private String selfUserName;
  private TextView historyButton;
  private List<TIMMessage> messages = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tuoim_activity_chat_room);
    blackButton = (TextView) findViewById(R.id.tv_black);
    whiteButton = (TextView) findViewById(R.id.tv_white);
    historyButton = (TextView) findViewById(R.id.tv_history);
    blackButton.setOnClickListener(this);
    whiteButton.setOnClickListener(this);
    historyButton.setOnClickListener(this);

    // The launching intent must carry extras; a missing key falls back to an empty string.
    otherUserId = getIntent().getExtras().getString(OTHER_USER_ID, "");
    selfUserName = getIntent().getExtras().getString(SELF_USER_NAME, "");

    ChatRoomFragment fragment = ChatRoomFragment.newInstance(otherUserId, selfUserName);
    fragment.setChatRoomListener(new ChatRoomListener());
    // The fragment is kept as the key listener so dispatchKeyEvent can forward events to it.
    keyListener = fragment;
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.fl_container, fragment)
      .commit();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The fragment's return value is ignored, and normal dispatch always runs afterwards.
    if (keyListener != null) {
      keyListener.onKeyEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onClick(View v) {
    // Both blacklist calls take a list holding just the other user's id; their callbacks do
    // nothing with the outcome.
    List<String> ids = new ArrayList<>();
    ids.add(otherUserId);
    if (whiteButton == v) {
      new IMLoginManager().removeFromBlackList(ids, new ResultCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(int code, String msg) {

        }
      });
    } else if (blackButton == v) {
      new IMLoginManager().addToBlackList(ids, new ResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String msg) {
        }
      });
    } else if (historyButton == v) { // 获取历史记录
      TIMConversation tim = TIMManager.getInstance().getConversation(TIMConversationType.C2C, otherUserId);
      TIMConversationExt ext = new TIMConversationExt(tim);
      // 获取历史记录
      ext.getMessage(40, messages.size() > 0 ? messages.get(0) : null, new TIMValueCallBack() {

        // Each returned message is inserted at index 0, which reverses the batch: [m3, m2, m1]
        // becomes [m1, m2, m3] ahead of earlier entries. The parameter shadows the field, so the
        // logged size is that of the batch alone.
        public void appendHistory(List<TIMMessage> messages) {
          for (TIMMessage message : messages) {
            ChatRoomActivity.this.messages.add(0, message);
          }
          Logger.d2("size = " + messages.size());
        }

        @Override
        public void onSuccess(Object o) {
          appendHistory((List<TIMMessage>) o);
        }

        @Override
        public void onError(int i, String s) {

        }
      });
    }
  }

  /**
   * Answers fragment callbacks with placeholder toasts; notLogin does nothing.
   */
  private class ChatRoomListener implements OnChatRoomListener {

    @Override
    public void preview(String imageUrl) {
      Toast.makeText(ChatRoomActivity.this, "预览图片", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickOtherAvatar() {
      Toast.makeText(ChatRoomActivity.this, "点击他人头像", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickSelfAvatar() {
      Toast.makeText(ChatRoomActivity.this, "点击自己头像", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickMenu(View view) {
      Toast.makeText(ChatRoomActivity.this, "点击menu", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notLogin() {
    }
  }
}
