/*
 * Signals a named application state change picked from the CommonState enum. A flag lets a
 * receiver record that it has acted on the event.
 */
package com.beltetor.solo.event;

public class CommonStateEvent {
    public enum CommonState {
        IMLogined,
        Shield,
        TrainingFeedBack,
        LoginFromNeedLogin,
        NavigationToggleNeedClose,
        OrderConfirm,
        PrivateMessage,
        ClearWordHistory,
        CloseFullScreenByBackPressed,
        CloseFullScreen,
        TrainingTimeSync,
        PointsUnlock,
        PlayDownload,
        PlayTrainingPreVidew,
        StartTraining,
        PaySuccess,
        TrainingProgramPlan,
        TrainingAddCollect,
        ApkForceDownload,
        FingerRoomBack,
        WithdrawSuccess,
        CATEGORY_REFRESH,
        CourseUpdateNotify,
        HandleHttp401;
    }

    /**
     * Fixed at construction, since there is no setter.
     */
    private CommonState state;
    /**
     * Starts false, and setHandled is the only way it changes.
     */
    private boolean handled;

    public CommonStateEvent(CommonState state) {
        this.state = state;
    }

    public CommonState getState() {
        return state;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
