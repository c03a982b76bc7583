/*
 * Declares the state display of a live screen: orientation, loading and reload states, dialog
 * clearing, anchor exception and return notices, and a small video view for linking. Three nested
 * listener interfaces cover animation changes, clock visibility and dialogs, and getLiveAnimate,
 * getLiveClock and getLiveDialog return one of each.
 */
package com.beltetor.solo.plugin.live.room.callback;

import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.widget.ForwardTextPopup;
import com.beltetor.solo.plugin.live.room.dialogs.LiveClosingDialog;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.view.base.CustomAlertDialog;

public interface LiveStateView {


    boolean isLandOrientation();

    void clearDialog();

    void onStopLoading();

    void onLoading();

    void onWaitingReload();

    /**
     * Receives a boolean each time the animation state changes.
     */
    public interface AnimateListener {
        void onAnimateChanged(boolean value);
    }

    public interface ClockListener {

        boolean isClockVisible();

    }

    /**
     * Dialogs for closing, user info, alerts and forwarding, each shown with its own callback
     * type.
     */
    public interface DialogListener {

        void showDialogView(LiveClosingDialog.OnClosingListener onClosingListener, boolean showShare);

        void showUserInfo(LiveRoomState liveConfig, LiveUserInfoResponse userInfo);

        void showAlert(String text, CustomAlertDialog.CustomDialogClickListener callback);

        void showForwardDialog(ForwardTextResponse forwardTextResponse, Long orderId, boolean lifted, String callback, ForwardTextPopup.ShareCallback forbidden);
    }


    LiveStateView.DialogListener getLiveDialog();

    AnimateListener getLiveAnimate();

    ClockListener getLiveClock();


    /**
     * Two flags tell whether the student side or the host side is linking.
     */
    void openSmallVideoView(String localId, boolean isStudentLinking, boolean isHostLinking);

    void showAnchorException();

    void showAnchorBack();


}
