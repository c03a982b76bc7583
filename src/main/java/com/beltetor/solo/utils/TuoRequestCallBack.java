/*
 * Wraps xUtils HTTP callbacks whose body is a TuoResult and splits the outcome into business
 * success, business failure and system failure. onSuccess keeps the parsed result. If the result
 * reports failure, it calls onBizFailure with the server message; otherwise it hands the payload
 * to the subclass's onBizSuccess. Each path runs the optional before listener first and the after
 * listener last, so state set around a request is reset whatever the outcome. Failures show a
 * short toast unless the matching disable flag is set. The library's own onFailure is blocked, so
 * transport errors must go through onSystemFailure.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.view.base.TuoApplication;

/**
 * 通用 回调处理
 * 1. 对TuoResult结果处理，判断业务异常
 * 2. 提供业务成功、异常的抽象方法
 *
 */
public abstract class  TuoRequestCallBack<T> extends RequestCallBack<TuoResult<T>> {

    /**
     * Suppresses only the business-failure toast; the listeners still run.
     */
    private boolean disableErrorInfo = false;

    /**
     * Suppresses only the toast in onSystemFailure.
     */
    private boolean disableSystemErrorInfo = false;

    /**
     * Null until onSuccess runs, so getPointAmount can only be used from then on, for example
     * inside onBizSuccess.
     */
    private TuoResult<T> tuoResult;
    
    private Context context;
    
    public ErrorInfo errorInfo;
    
    public TuoRequestCallBack(Context context){
    	this.context=context;
    }
    public TuoRequestCallBack(Context context,ErrorInfo errorInfo){
    	this.errorInfo=errorInfo;
    	this.context=context;
    }
    /**
     * Leaves context null; the business toast then uses the application context unless errorInfo
     * is set.
     */
    public TuoRequestCallBack(boolean disableErrorInfo, boolean disableSystemErrorInfo){
        this.disableErrorInfo = disableErrorInfo;
        this.disableSystemErrorInfo = disableSystemErrorInfo;
    }

    public boolean isDisableErrorInfo() {
        return disableErrorInfo;
    }

    public void setDisableErrorInfo(boolean disableErrorInfo) {
        this.disableErrorInfo = disableErrorInfo;
    }

    public boolean isDisableSystemErrorInfo() {
        return disableSystemErrorInfo;
    }

    public void setDisableSystemErrorInfo(boolean disableSystemErrorInfo) {
        this.disableSystemErrorInfo = disableSystemErrorInfo;
    }

    public Long getPointAmount() {
        return tuoResult.getPointAmount();
    }

    /**
     * 业务成功回调
     *
     * @param bizData
     */
    public abstract void onBizSuccess(T bizData);

    private BeforeCallbackListener beforeCallbackListener;
    private AfterCallbackListener afterCallbackListener;

    public void setBeforeCallbackListener(BeforeCallbackListener beforeCallbackListener) {
        this.beforeCallbackListener = beforeCallbackListener;
    }

    public void setAfterCallbackListener(AfterCallbackListener afterCallbackListener) {
        this.afterCallbackListener = afterCallbackListener;
    }

    @Override
    public void onSuccess(ResponseInfo<TuoResult<T>> responseInfo) {
        this.tuoResult = responseInfo.result;

        // A failed business result reaches onBizFailure with a null HttpException, so overrides
        // must not depend on error being present.
        if (tuoResult.isFailure()) {
            //业务异常
            onBizFailure(null, tuoResult.getMsg());
        } else {
            //业务成功
            innerOnBizSuccess(tuoResult.getRes());
        }
    }

    public void onBizFailure(HttpException error, String msg) {
        if (beforeCallbackListener != null) {
            beforeCallbackListener.execute();
        }

        if (!disableErrorInfo) {
        	// A caller-supplied ErrorInfo replaces the server message and is shown with the
        	// constructor's context; otherwise the server msg is shown through the application
        	// context.
        	if(errorInfo!=null){
        		 Toast.makeText(context, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
        	}else{
        		 Toast.makeText(TuoApplication.instance, msg, Toast.LENGTH_SHORT).show();
        	}
        }
        if (afterCallbackListener != null) {
            afterCallbackListener.execute();
        }
    }

    /**
     * Throws on every call, so any path that reaches it ends in a RuntimeException instead of a
     * toast.
     */
    @Deprecated
    @Override
    public void onFailure(HttpException error, String msg) {
        //默认禁用此方法触发
       throw new RuntimeException("please invoke onSystemFailure");
    }


    public void onSystemFailure(Throwable error, String msg){
        if (beforeCallbackListener != null) {
            beforeCallbackListener.execute();
        }

        if (!disableSystemErrorInfo) {
            Toast.makeText(TuoApplication.instance, msg, Toast.LENGTH_SHORT).show();
        }
        if (afterCallbackListener != null) {
            afterCallbackListener.execute();
        }
    }

    private void innerOnBizSuccess(T t) {

        if (beforeCallbackListener != null) {
            beforeCallbackListener.execute();
        }

        // The after listener runs only if onBizSuccess returns normally; an exception thrown from
        // it skips that listener.
        onBizSuccess(t);

        if (afterCallbackListener != null) {
            afterCallbackListener.execute();
        }
    }

    public interface BeforeCallbackListener {
        void execute();
    }

    public interface AfterCallbackListener {
        void execute();
    }

}
