/*
 * Hosts the private chat screen. It inflates a layout that contains the PrivateMessageList
 * fragment, titles the action bar with the peer's nickname from the "userInfo" intent extra, and
 * forwards emoji keyboard callbacks to that fragment.
 */
package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.view.base.NotificationActionBarActivity;

public class PrivateMessageActivity extends NotificationActionBarActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    private UserOutlineResponse userInfo;
    private PrivateMessageList privateMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_activity);
        // The extra is required; without it userInfo is null and the title call below throws.
        userInfo = (UserOutlineResponse) getIntent().getSerializableExtra("userInfo");
        privateMessageList = (PrivateMessageList) getSupportFragmentManager().findFragmentById(R.id.fragment);
        setCenterText(userInfo.getUserNick());
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji input is passed on because the fragment holds the text field it edits.
        privateMessageList.onEmojiconBackspaceClicked(v);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        privateMessageList.onEmojiconClicked(emojicon);
    }
}
