/*
 * Declares the calls that start, join, follow up and close a live session, and that start or stop
 * a linked stream. The interface holds no state, and the order of calls is up to the implementing
 * class.
 */
package com.beltetor.solo.plugin.live.room.callback;

import android.content.Intent;

import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;

/**
 * Base helper for the functions about live
 */
public interface LiveControl {


    ///////////////
    //  Connect
    ///////////////

    void startLive(String classId, boolean isAuto, CompletionListener listener);

    void initChat(String classId, String groupId, BaseLivePresenter.ResultCallback callback);

    void doAfterHostStart(LiveBaseResponse dto);

    void closingLive(Intent intent);

    void closeLive();

    void beforeCloseLive();

    void doAfterStudentStart();

    /**
     * One-method callback that startLive takes for reporting completion.
     */
    interface CompletionListener {
        void onComplete();
    }

    ///////////////
    //  Linking
    ///////////////

    void startLink(String classId, boolean start);

    void stopLink(String classId, boolean hasAnchor);

}
