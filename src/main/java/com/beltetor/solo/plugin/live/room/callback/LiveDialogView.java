/*
 * Declares what the live room's dialog layer must offer. It covers confirmations that answer
 * through BaseLivePresenter.ResultCallback, notices built from closing, reward, network and
 * stream-quality responses, and link prompts. It also covers switches for visibility, focus,
 * cancelability and enabled state, and a setter for the DialogHelper in use. The interface holds
 * no state itself, and which dialogs appear, and in what order, depends on the implementing class.
 */
package com.beltetor.solo.plugin.live.room.callback;

import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.plugin.live.room.presenters.DialogHelper;

public interface LiveDialogView {

    void showTwoTextDialog(boolean cancelable, String title, String detail);

    void showFlagDialog(boolean flag, String text);

    void showCallbackDialog(BaseLivePresenter.ResultCallback callback);

    /**
     * The callback is typed CharSequence, so the confirmed reward reaches the caller as text.
     */
    void showRewardConfirm(Long awardId, CommonConfirmedAmountRewardResponse rewards, BaseLivePresenter.ResultCallback<CharSequence> callback);

    /**
     * A Void result carries only the fact that the user confirmed.
     */
    void showVoidConfirm(boolean cancelable, BaseLivePresenter.ResultCallback<Void> callback);

    void showHostClosed(boolean cancelable, HostClosedResponse response);

    void showStudentClosed(StudentClosedResponse response);

    void showNamedDialog(String userName, boolean confirmed);

    void showBadNetwork(TeacherBadNetRequest teacherBad);

    void showStreamQuality(CourseItemZegoStreamQuality quality);

    void closeLink(String userName, Long userId, boolean confirmLink);

    void showTextDialog(String tip);

    void stopLinkRequest();

    void hideLoadingDialog();

    void showRetryDialog();

    void hideRetryDialog();

    /**
     * Both choice dialogs report the picked value as a Long through the callback.
     */
    void showLongChoice(BaseLivePresenter.ResultCallback<Long> baseResultCallback);

    void showUserChoice(String uid, BaseLivePresenter.ResultCallback<Long> baseResultCallback);

    void setDialogFocusable(boolean focusable);

    void showExitDialog();

    void hideExitDialog();

    /**
     * Takes the room state together with the id of the user asking to link.
     */
    void showLinkRequest(LiveRoomState liveRoomState, Long linkUserId);

    void dismissDialog();

    void hideDialog();

    void showDialogCode(int code);

    void onDialogDismissed();

    void setDialogHelper(DialogHelper dialogHelper);

    void setDialogVisible(boolean visible);

    void setDialogCancelable(boolean cancelable);

    void setDialogEnabled(boolean enabled);

    void onDialogShown();

    void resetDialogs();
}
