/*
 * Adds shared behaviour to ForwardPopup: each forward click is reported through ShareHelper, with
 * the share title for the current forwardType as its content, and cancel or failure shows a toast
 * on the parent activity.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.support.annotation.CallSuper;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardPopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.utils.ToastHelper;

public abstract class BaseForwardPopup extends ForwardPopup {

    protected OkHttpRequestCallBack<Void> pointIncCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void apiResult) {
        }
    };

    public BaseForwardPopup(Activity parent) {
        super(parent);
    }

    private void analyzeEvent(Platform which) {
        // A new ShareHelper per click, attached to the parent activity before tracking.
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.attachActivity(parent);
        shareHelper.trackShare(which, getAnalyseNotifyContent(), getAnalyseContentType());
    }

    @Override
    protected String getAnalyseNotifyContent() {
        return getShareTitle(forwardType);
    }

    @Override
    @CallSuper
    public void afterForwardClick(Platform which) {
        analyzeEvent(which);
    }

    @Override
    public void onForwardCancel() {
        ToastHelper.showShareCancelled(parent);
    }

    @Override
    public void onForwardFailure(String errorMessage) {
        ToastHelper.showToast(parent, errorMessage);
    }

}
