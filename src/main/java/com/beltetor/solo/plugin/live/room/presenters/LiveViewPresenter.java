/*
 * Implements the live-room presenter interface by forwarding each call to the LiveRoomWidgets
 * given at construction, with little logic of its own. Most calls are single delegations whose
 * effect is set by the widget they reach, for example onStart increases the room count on the top
 * info bar and clearGiftQueue shows a network error on the loading view. Only a
 * CourseLiveContainer gets its clock started on destroy and a close-confirmation handler. Link
 * state decides whether the hands-up button is selected.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.content.Context;
import android.view.View;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.liverewardview.EffectUtil;
import com.beltetor.liverewardview.GiftDisplayManager;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomPresenter;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.dto.RewardUserPair;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.plugin.live.room.widget.CourseLiveContainer;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.EffectsResourceHelper;

public class LiveViewPresenter implements LiveRoomPresenter {


    /**
     * All view work goes through this one widgets object, set once in the constructor.
     */
    private LiveRoomWidgets viewPresenter;


    public LiveViewPresenter(LiveRoomWidgets widgets) {
        viewPresenter = widgets;
    }

    @Override
    public void showGiftMessage(RewardUserPair reward, long seconds) {
        // The user info view is made visible before its animation plays for the given seconds,
        // with the reward's text as its caption.
        viewPresenter.getEffectUserInfo().setVisibility(View.VISIBLE);
        viewPresenter.getEffectUserInfo().setUserInfo(reward.getUser(), reward
            .getReward().getText()).playEffectAnimation(seconds);
    }

    @Override
    public void showRewardView(GiftDisplayManager manager) {
        manager.attach(viewPresenter.getLiveRewardPush());
    }

    @Override
    public void onStart() {
        viewPresenter.getLiveTopInfo().increaseNumInRoom();
    }

    @Override
    public void onStop() {
        viewPresenter.getLiveHeartLayout().doAddFavor();
    }

    @Override
    public void showCharText(CharSequence nickName) {
        viewPresenter.getLiveTopInfo().setRewardText(nickName);
    }

    @Override
    public void showContextText(final Context context, String url) {
        // Plays the effect at url on the animate view; the callbacks below cover a missing file or
        // effect.
        EffectUtil.playEffect(context, viewPresenter.getAnimateView(), url, new EffectUtil.EffectCallback() {
            @Override
            public void onReadFailed() {
            }

            @Override
            public void onFileMissing() {
                // A missing file still reports the effect as finished so the animate view's finish
                // listener runs, then starts a download of effects from the stored liveEffectUrl
                // preference; a missing effect only reports finished.
                viewPresenter.getAnimateView().getOnEffectFinishListener().onEffectFinish();
                EffectsResourceHelper.downloadEffects(context, AppPreferences.getDefaultStringSync("liveEffectUrl", null), null);
            }

            @Override
            public void onEffectNotFound() {
                viewPresenter.getAnimateView().getOnEffectFinishListener().onEffectFinish();
            }
        });
    }

    @Override
    public void showLongValue(Long value) {
        viewPresenter.getLiveTopInfo().showSharePoints(value);
    }

    @Override
    public void onDestroy() {
        // Only a CourseLiveContainer has a clock started here; other widgets are left as they are.
        if (viewPresenter instanceof CourseLiveContainer) {
            ((CourseLiveContainer) viewPresenter).startClock();
        }
    }

    @Override
    public void setPresenterCallback(final PresenterCallback callback) {
        // The if has no braces, so it guards only the listener installation below; other widgets
        // get no confirmation handler.
        if (viewPresenter instanceof CourseLiveContainer)
            /**
             * 关闭按钮的二次确认
             */
            viewPresenter.getLiveTopInfo().setSignHintListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming runs the callback before dismissing the dialog; cancelling only
                    // dismisses.
                    viewPresenter.getDialogHelper().showPlainAlert(new LivePlainCustomAlertDialog.ButtonListener() {
                        @Override
                        public void onConfirm(LivePlainCustomAlertDialog dialog) {
                            callback.onDone();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(LivePlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });

                }
            }));
    }

    @Override
    public void onPause() {
        viewPresenter.initViews();
    }

    @Override
    public void onResume() {
        viewPresenter.bindViews();
    }

    @Override
    public void onBackPressed() {
        viewPresenter.getDialogHelper().dismissAll();
    }

    /**
     * 显示连麦的弹框
     *
     * @param liveRoomState 房间的信息
     * @param outlineEvent  连麦用户的信息
     */
    @Override
    public void showLinkEvent(LiveRoomState liveRoomState, UserOutlineEvent outlineEvent) {
        // The dialog helper gets the new room and user state before the hands-up button is updated
        // from it.
        viewPresenter.getDialogHelper().updateOutline(liveRoomState, outlineEvent);
        // For the current user the button follows whether the dialog helper has a pending amount;
        // for others it is selected exactly when someone is linking.
        if (liveRoomState.isSelf) {
            // 是自己
            if (viewPresenter.getDialogHelper().hasPendingAmount()) {
                // 开
                viewPresenter.setHandsUpSelected(true);
            } else {
                viewPresenter.setHandsUpSelected(false);
            }
        } else if (liveRoomState.isLinking) {
            // 不是自己获取
            viewPresenter.setHandsUpSelected(true);
        } else {
            // 不是自己并且没有人连麦
            viewPresenter.setHandsUpSelected(false);
        }
    }

    @Override
    public void onKeyboardShow() {
        viewPresenter.getLiveLoading().showLoading();
    }

    @Override
    public void onKeyboardHide() {
        viewPresenter.getLiveLoading().hideLoading();
    }

    @Override
    public void clearGiftQueue() {
        viewPresenter.getLiveLoading().showNetworkError();
    }

    @Override
    public void clearRewardQueue() {
        viewPresenter.getLiveLoading().showBackground();
    }

    @Override
    public void clearMessages() {
        viewPresenter.getLiveLoading().hideBackground();
    }

    @Override
    public void refreshRoomState() {
        viewPresenter.resetViews();
    }

    @Override
    public void refreshUserState() {
        viewPresenter.releaseViews();
    }


    @Override
    public LiveStateView.ClockListener getClockListener() {
        // The clock, dialog and animate listeners are the widgets' own time clock, dialog helper
        // and top info bar.
        return viewPresenter.getLiveTimeClock();
    }

    @Override
    public LiveStateView.DialogListener getDialogListener() {
        return viewPresenter.getDialogHelper();
    }

    @Override
    public LiveStateView.AnimateListener getAnimateListener() {
        return viewPresenter.getLiveTopInfo();
    }

    @Override
    public ChatRoomView getChatRoomView() {
        return viewPresenter.getChatRoomView();
    }
}
