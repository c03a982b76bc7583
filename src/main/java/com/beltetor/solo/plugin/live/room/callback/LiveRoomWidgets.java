/*
 * Declares access to the live room's widgets. It has calls to create, bind, reset and release the
 * views, and getters for the animation view, top info bar, clock, reward push area, chat list,
 * loading view, dialog helper, heart layout and effect user view. setHandsUpSelected sets a
 * hand-raise control's selected state.
 */
package com.beltetor.solo.plugin.live.room.callback;

import android.widget.LinearLayout;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.plugin.live.room.presenters.DialogHelper;
import com.beltetor.solo.plugin.live.room.widget.EffectUserInfoView;
import com.beltetor.solo.plugin.live.room.widget.ViewLiveLoading;
import com.beltetor.solo.plugin.live.room.widget.ViewLiveTimeClock;
import com.beltetor.solo.plugin.live.room.widget.ViewLiveTopInfo;
import com.beltetor.solo.selfwidget.ViewLiveHeartLayout;

public interface LiveRoomWidgets {

    //View
    void initViews();

    void releaseViews();

    void resetViews();

    void bindViews();


    //Animate View
    TuoAnimateView getAnimateView();

    //Info
    ViewLiveTopInfo getLiveTopInfo();

    ViewLiveTimeClock getLiveTimeClock();

    //Gift
    LinearLayout getLiveRewardPush();

    ChatRoomView getChatRoomView();

    ViewLiveLoading getLiveLoading();

    DialogHelper getDialogHelper();

    ViewLiveHeartLayout getLiveHeartLayout();

    EffectUserInfoView getEffectUserInfo();

    void setHandsUpSelected(boolean isSelected);
}
