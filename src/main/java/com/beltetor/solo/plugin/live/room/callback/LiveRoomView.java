package com.beltetor.solo.plugin.live.room.callback;

import android.view.View;

import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;

import java.util.List;

/**
 * The contract a live room screen implements. Methods are grouped as general room state, panel
 * show/hide pairs, and the event listener hook.
 */
public interface LiveRoomView {


    ///////////////
    //  Public Methods
    ///////////////
    void setLoading(boolean loading);

    /**
     * The enabled flag and the button label are always set together.
     */
    void setHandsUpState(boolean enabled, String text);

    void onResume();

    void showChatList(List<String> text, DataCallback callback);

    void addChatMessage(DataCallback callback);

    void showGift(Long giftId, GiftInfoResponse giftResponse);

    void setMessageList(List dataList);

    void onRoomEnd();

    void onRoomStart();

    void showServerMessage(String text);

    void showUserCard(View view, BaseLivePresenter.ResultCallback callback);

    void showTip(String tip);

    void showUserJoin(String name, Long userId);

    void setMicEnabled(boolean enabled);

    void showError(String status);

    void showToast(String errorText, String title);

    void showMessageDialog(String title, String message);

    void hideKeyboard();

    /**
     * The visibility flag comes first, and the status text goes with it.
     */
    void showStatus(boolean visiable, String status);

    void refreshTimeClock();

    void startTimer();

    void stopTimer();

    /**
     * Same buffer type that LiveEventListener.getHunter returns.
     */
    RewardRunwayBuffer getRewardRunway();

    ///////////////
    //  Panels
    ///////////////

    void showGiftPanel();

    void hideGiftPanel();

    void showRewardPanel();

    void hideRewardPanel();

    void enableInput();

    void disableInput();

    void showMenu();

    void hideMenu();

    void showLinkQueue();

    void hideLinkQueue();

    ///////////////
    //  Events Callbacks
    ///////////////

    void setEventListener(LiveEventListener listener);


}
