/*
 * Base response callback that turns a parsed TuoResult into either onBizSuccess or onBizFailure,
 * then runs the after-success listeners on success. Any exception thrown while handling a success
 * becomes a system failure with a fixed toast. After every success response, the result's extend
 * info is read to post point-unlock and point-count events through EventBusUtils. An HTTP 401 is
 * first handed to HostManager and then also reported as a system failure. The toast flags and
 * error info held by the base class decide whether each failure is shown.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.KeyValue;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.event.CountEvent;
import com.beltetor.solo.event.PointUnlockEvent;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.selfwidget.ToastWidget;
import com.beltetor.solo.view.debug.DebugApiCache;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class OkHttpRequestCallBack<T> extends BaseOkHttpCallback {

    private static final String TAG = OkHttpRequestCallBack.class.getName();

    /**
     * Always the application context, taken from AppActivityTracker, whichever constructor is
     * used.
     */
    private Context context;

    private ArrayList<ResultCallback> afterSuccessListenerList = new ArrayList<ResultCallback>();

    public static final String INVALID_TOKEN_ERROR = "invalid_token";

    /**
     * Rebuilt from the extend info of each success response and replaced on the next one.
     */
    private PointUnlockEvent lockLessonMessageEvent;

    public OkHttpRequestCallBack() {
        this.context = AppActivityTracker.getApplication();
    }

    public OkHttpRequestCallBack(Context context) {
        // The given context is not stored; this() sets the application context.
        this();
    }

    /**
     * A business failure then shows the message of errorInfo instead of the server's msg.
     */
    public OkHttpRequestCallBack(Context context, ErrorInfo errorInfo) {
        this();
        if (errorInfo != null) {
            setErrorInfo(new KeyValue(errorInfo.name(), errorInfo.getErrorMessage()));
        }
    }

    public OkHttpRequestCallBack setCacheResult(boolean cacheResult) {
        super.setCacheResultBase(cacheResult);
        return this;
    }

    public OkHttpRequestCallBack setDisableErrorInfo(boolean disableErrorInfo) {
        super.setDisableErrorInfoBase(disableErrorInfo);
        return this;
    }

    public OkHttpRequestCallBack setDisableSystemErrorInfo(boolean disableSystemErrorInfo) {
        super.setDisableSystemErrorInfoBase(disableSystemErrorInfo);
        return this;
    }

    public OkHttpRequestCallBack addAfterCallbackListener(AfterCallbackListener afterCallbackListener) {
        super.addAfterCallbackListenerBase(afterCallbackListener);
        return this;
    }

    /**
     * Listeners receive result.getRes() in insertion order, each time after onBizSuccess returns.
     */
    public void addAfterSuccessListener(ResultCallback afterSuccessListener) {
        this.afterSuccessListenerList.add(afterSuccessListener);
    }

    private void executeAfterSuccessCallbackListener(T obj) {
        if (CollectionUtils.isNotEmpty(afterSuccessListenerList)) {
            // The size is read once, so a listener added while the loop runs is not called in this
            // pass.
            int afterCallbackListSize = afterSuccessListenerList.size();
            for (int index = 0; index < afterCallbackListSize; index++) {
                afterSuccessListenerList.get(index).onResult(obj);
            }
        }
    }

    @Override
    public void handleSuccessResponse(String url, TuoResult result) {
        Logger2.debug("TAG_HTTP", "OkHttpRequestCallBack->handleSuccessResponse ");
        DebugApiCache.getInstance().addRecord(url, result.toString());
        // An exception from onBizSuccess or from any after-success listener is logged with its
        // stack and turned into the generic system-failure toast.
        try {
            onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            StackTraceElement[] list = e.getStackTrace();
            Logger2.debug("TAG_HTTP", "OkHttpRequestCallBack->dealWithResponse " + e.getMessage());
            for (StackTraceElement s : list) {
                Logger2.debug("TAG_HTTP", "\tat " + s);
            }
            handleSystemFailure(url, new Exception("页面渲染异常" + e));
        } finally {
            // The finally block makes points and unlocks apply even when rendering the result
            // throws.
            handleIntegral(result);
        }
    }

    private void handleIntegral(TuoResult result) {
        if (result != null && result.getExtendInfo() != null) {
            lockLessonMessageEvent = new PointUnlockEvent(result.getExtendInfo());
            // The unlock event is posted only when both the chapter id and the set id are present.
            if (lockLessonMessageEvent.getUnlockChapterId() != null 
            		&& lockLessonMessageEvent.getUnlockSetId() != null) {
                EventBusUtils.post(lockLessonMessageEvent);
            }
            //学习点数获得
            if (lockLessonMessageEvent.getPointAmountValue() > 0) {
                //判断是否需要弹起提示

                if (result.getExtendInfo().get("pointNotAlter") == null) {
                    // Any non-null "pointNotAlter" entry in the extend info suppresses this toast,
                    // while the count event below is still posted.
                    ToastWidget.showIncPointToast(context, String.valueOf(lockLessonMessageEvent.getPointReason()));
                }
                Long pointAmount = lockLessonMessageEvent.getPointAmountValue();//获取学习获得的点数
                if (null != pointAmount && pointAmount != 0l) {
                    CountEvent countEvent = new CountEvent(); //传递点数变化的事件
                    // The amount is narrowed to int for the event, so 5 points posts a count of 5.
                    countEvent.setCount(pointAmount.intValue());
                    EventBusUtils.post(countEvent);
                }
            }
            
        }
    }

    @Override
    protected void handleSystemFailure(String url, Exception e) {
        Logger2.debug("TAG_HTTP", "OkHttpRequestCallBack->handleSystemFailure ");
        // The exception is discarded; every system failure shows the same fixed message, subject
        // to the disable flag.
        onSystemFailure(url, "系统繁忙\n请稍后重试");
    }

    @Override
    protected void handleFailedResponse(String url, int code, String msg) {
        Logger2.debug("TAG_HTTP", "OkHttpRequestCallBack->handleFailedResponse ");
        // If the 401 hand-off runs, it does not stop the system-failure path below, so both
        // happen.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED && need401RedirectToLogin()) {
            HostManager.getInstance().sendRequest(this, url, msg);
        }
        handleSystemFailure(url, new Exception("接口异常:" + code));
    }

    /**
     * A configured ErrorInfo message takes precedence over the server's msg, and
     * setDisableErrorInfo(true) suppresses the toast entirely.
     */
    public void onBizFailure(TuoResult<T> result) {
        if (!isDisableErrorInfo()) {
            if (getErrorInfo() != null) {
                ToastHelper.showErrorToast(getErrorInfo().getValue());
            } else {
                ToastHelper.showErrorToast(result.getMsg());
            }
        }
    }

    public abstract void onBizSuccess(T result);

    public void onSystemFailure(String url, String msg) {
        if (!isDisableSystemErrorInfo()) {
            ToastHelper.showErrorToast(msg);
        }
    }

    public Long getTimeDiff() {
        return getResponseResult().getTime();
    }

    /**
     * Extend-info values are cast to String before parsing, so this relies on the server sending
     * them as strings.
     */
    public Long getPointAmount() {
        HashMap extendInfo = getResponseResult().getExtendInfo();
        if (extendInfo != null){
            return NumberFormatter.parseLongSafe((String) extendInfo.get("pointAmount"));
        } else {
            return 0L;
        }
    }

    /**
     * Returns "" when there is no extend info, but null when only the "trainingRank" key is
     * missing.
     */
    protected String getRankNum() {
        HashMap extendInfo = getResponseResult().getExtendInfo();
        if (extendInfo != null){
            return (String)extendInfo.get("trainingRank");
        } else {
            return "";
        }
    }

    protected String getRankDesc() {
        HashMap extendInfo = getResponseResult().getExtendInfo();
        if (extendInfo != null){
            return (String)extendInfo.get("trainingRankDesc");
        } else {
            return "";
        }
    }

    protected Integer getRankIncr() {
        HashMap extendInfo = getResponseResult().getExtendInfo();
        if (extendInfo != null){
            return NumberFormatter.parseIntSafe((String)extendInfo.get("trainingRankIncr"));
        } else {
            return 0;
        }
    }

    /**
     * The result's own failure flag, not the HTTP status, decides between the business success and
     * failure paths.
     */
    public void onSuccess(TuoResult<T> result) {
        if (result.isFailure()) {
            onBizFailure(result);
        } else {
            onBizSuccess(result.getRes());
            executeAfterSuccessCallbackListener(result.getRes());
        }
    }

    /**
     * Override to return false when a 401 should only show the failure, without calling
     * HostManager.
     */
    public boolean need401RedirectToLogin() {
        return true;
    }


}
