/*
 * Callbacks from the chat screen to its host: avatar taps, image preview, menu button and a
 * not-logged-in notice.
 */
package com.beltetor.imlibrary.chat_room;

import android.view.View;

import java.io.Serializable;

public interface OnChatRoomListener extends Serializable {

    void clickSelfAvatar();

    void clickOtherAvatar();

    void preview(String url);

    void clickMenu(View moreButton);

    void notLogin();

}
