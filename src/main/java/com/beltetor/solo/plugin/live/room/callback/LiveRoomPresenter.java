/*
 * Declares the presenter of a live room screen. It has lifecycle hooks, refresh calls for room and
 * user state, and display calls for gift, chat, link and value events. It can clear the gift,
 * reward and message queues, and it gets keyboard show and hide notices. Getters hand out the
 * listeners and the chat room view. PresenterCallback is a one-method hook set through
 * setPresenterCallback.
 */
package com.beltetor.solo.plugin.live.room.callback;

import android.content.Context;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.liverewardview.GiftDisplayManager;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.dto.RewardUserPair;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;

public interface LiveRoomPresenter {

    ///////////////
    //  Basic
    ///////////////

    void onStart();

    void showContextText(Context context, String message);

    /**
     * Hands the room's reward push area to the gift display manager.
     */
    void showRewardView(GiftDisplayManager giftManager);

    ///////////////
    //  Life Cycle
    ///////////////

    void onStop();

    void onBackPressed();

    void onDestroy();

    void onPause();

    void onResume();


    void refreshRoomState();

    void refreshUserState();


    ///////////////
    //  Push
    ///////////////


    void setPresenterCallback(PresenterCallback callback);


    /**
     * The gift arrives as a reward and user pair, along with a time value as a long.
     */
    void showGiftMessage(RewardUserPair pair, long curTime);

    void showCharText(CharSequence charSequence);

    /**
     * One-method hook handed in through setPresenterCallback.
     */
    interface PresenterCallback {

        void onDone();

    }

    void showLinkEvent(LiveRoomState config, UserOutlineEvent outlineEvent);

    void showLongValue(Long value);

    //clear
    void clearGiftQueue();

    void clearRewardQueue();

    void clearMessages();


    void onKeyboardShow();

    void onKeyboardHide();

    /**
     * The three listener types returned here are the ones nested in LiveStateView.
     */
    LiveStateView.ClockListener getClockListener();

    LiveStateView.DialogListener getDialogListener();

    LiveStateView.AnimateListener getAnimateListener();


    ChatRoomView getChatRoomView();
}
