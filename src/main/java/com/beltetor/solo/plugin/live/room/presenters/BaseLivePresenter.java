/*
 * Shared base for live-room presenters: it holds the room's context, the two UI interfaces, the
 * current `LiveBaseResponse`, a heartbeat failure counter and a set of reusable HTTP callbacks
 * that subclasses create lazily and pass to request calls. `initHostCallback` builds the
 * host-enter callback, which adapts the network outcome onto the small `ResultCallback` interface.
 * That adapter turns success into `doAfterHostStart`, a business failure into closing the room and
 * a system failure into the wait-and-reload state. `createCloseRequest` reads ids from `liveInfo`,
 * so that field must already be set.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.content.Context;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.live.models.http.HostCloseRequest;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.plugin.live.room.callback.LiveControl;
import com.beltetor.solo.plugin.live.room.callback.LiveDialogView;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

public abstract class BaseLivePresenter implements LiveDialogView {
    /**
     * Shared by the subclass's host and linker heartbeat callbacks: each success resets it, and
     * each system failure adds one.
     */
    protected int heartBeatFailCount = 0;
    /**
     * Callback slots: most are built once when null and then reused, while the subclass replaces
     * the heartbeat ones on every send.
     */
    protected OkHttpRequestCallBack userCallingCallback;
    protected OkHttpRequestCallBack hostEnterCallback;
    protected OkHttpRequestCallBack userInfoCallback;
    protected OkHttpRequestCallBack hostCloseCallback;
    protected OkHttpRequestCallBack linkCallback;
    protected OkHttpRequestCallBack hostHeartBeatCallback;
    protected OkHttpRequestCallBack linkerHeartBeatCallback;
    protected Context context;
    protected LiveStateView liveUi;
    protected LiveControl liveView;
    protected LiveBaseResponse liveInfo;

    /**
     * Builds `hostEnterCallback` only when it is still null, so repeated calls reuse the first
     * instance and the `callback` it captured.
     */
    protected void initHostCallback() {
        final ResultCallback<LiveBaseResponse> callback = new ResultCallback<LiveBaseResponse>() {

            @Override
            public void onSuccess(LiveBaseResponse response) {
                liveView.doAfterHostStart(response);
            }

            @Override
            public void onFailure(boolean isExitLive) {
                // True comes from a business failure and closes the room; false comes from a
                // system failure and leaves the user on a reload screen.
                if (isExitLive) {
                    liveView.closeLive();
                } else {
                    liveUi.onWaitingReload();
                }
            }
        };

        if (hostEnterCallback == null) {
            hostEnterCallback = new OkHttpRequestCallBack() {

                @Override
                public void onBizSuccess(Object responseData) {
                    handleSuccess((LiveBaseResponse) responseData);
                }

                public void handleSuccess(LiveBaseResponse liveBaseResponse) {
                    // Stores the server's response before notifying, so later requests built from
                    // `liveInfo` use the returned ids.
                    liveInfo = liveBaseResponse;
                    callback.onSuccess(liveBaseResponse);

                }

                @Override
                public void onBizFailure(TuoResult result) {
                    super.onBizFailure(result);
                    callback.onFailure(true);
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMsg) {
                    super.onSystemFailure(errorCode, errorMsg);
                    callback.onFailure(false);
                }

                @Override
                public boolean need401RedirectToLogin() {
                    // Queues `closeLive` on the main thread, then returns the superclass's answer
                    // so the default 401 handling still runs.
                    TaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }
    }

    /**
     * Throws if `liveInfo` is null; `closeType` is passed through unchanged (the subclass passes
     * 1).
     */
    protected HostCloseRequest createCloseRequest(Integer closeType) {
        HostCloseRequest request = new HostCloseRequest();
        request.setLiveId(liveInfo.getLiveId());
        request.setUserId(liveInfo.getUserId());
        request.setIsAfterWarningConfirmClose(closeType);
        return request;
    }

    /**
     * `onFailure`'s flag tells the receiver whether the room should be left (true) or only retried
     * (false).
     */
    public interface ResultCallback<T> {
        void onSuccess(T response);

        void onFailure(boolean isExitLive);
    }

}
