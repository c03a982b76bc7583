/*
 * Shows a web-based level test in a full-screen WebView and registers a JavaScript bridge on it.
 * start routes here with a url, a category and an optional plan. onCreate waits for
 * GradingQuestionSyncer before loading the page. On success the url is loaded with categoryId and
 * planId appended as query parameters; on failure the action bar comes back and a toast is shown.
 * The page asks for questions through getVipTestQuestion, which answers from the local
 * QuestionStore. Resume, stop and back presses are forwarded to page JavaScript functions, and
 * back only does so while the action bar is hidden.
 */
package com.beltetor.solo.plugin.pro.level_test.h5_test;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.plugin.pro.level_test.sync.GradingQuestionSyncer;
import com.beltetor.solo.plugin.pro.level_test.sync.LevelTestCallback;
import com.beltetor.solo.plugin.pro.level_test.storage.QuestionStore;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionH5Query;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.discover.Html5Activity;

/**
 * 业务描述：Vip测级H5界面
 */
@Route(path = "/member/evaluation_item")
public class LevelTestH5Activity extends Html5Activity {

    public static final String KEY_URL = "url";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_PLAN_ID = "planId";

    @Autowired
    String url;
    @Autowired
    long categoryId;
    @Autowired
    long planId;

    /**
     * planId is boxed so callers can pass null to leave the extra out; the activity then keeps
     * planId at zero and appends no planId parameter.
     */
    public static void start(String url, long categoryId, Long planId) {
        Postcard postcard = Router.buildPostcard("/member/evaluation_item")
                .withString(KEY_URL, url)
                .withLong(KEY_CATEGORY_ID, categoryId);
        if (null != planId) {
            postcard.withLong(KEY_PLAN_ID, planId);
        }
        postcard.navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs; the page is loaded later from the sync callback's
        // onSuccess rather than during creation.
        this.isLoadUrlDelay = true;
        super.onCreate(savedInstanceState);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.addJavascriptInterface(new VipTestJsInterface(), AppConstants.FINGER_H5_CTRL);
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//Activity会一直开启，不会进行锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportReturn();
        hideActionBar();
        isCurrentActivityVisible = true;

        // The spinner stays up until one of the callback methods hides it.
        showProgress();
        LevelTestCallback callback = new LevelTestCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                // A zero id is treated as absent. For example, url page.html with categoryId 5 and
                // planId 7 becomes page.html?categoryId=5&planId=7; if url already holds
                // page.html?a=1, both parameters are joined with '&'.
                if (0 != categoryId) {
                    // indexOf checks the whole builder, so the planId step sees any '?' added for
                    // categoryId.
                    builder.append(builder.indexOf("?") < 0 ? '?' : '&').append("categoryId=" + categoryId);
                }
                if (0 != planId) {
                    builder.append(builder.indexOf("?") < 0 ? '?' : '&').append("planId=" + planId);
                }
                pageUrl = builder.toString();
                webView.loadUrl(builder.toString());
            }

            // onFailure, onNetworkError and onServerError all behave the same way. They hide the
            // spinner and show the action bar, so back finishes the activity again, then toast a
            // retry message.
            @Override
            public void onFailure() {
                hideProgress();
                showActionBar();
                ToastHelper.showToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onNetworkError() {
                hideProgress();
                showActionBar();
                ToastHelper.showToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onServerError() {
                hideProgress();
                showActionBar();
                ToastHelper.showToast(LevelTestH5Activity.this, "资源获取失败，请重试");
            }

            @Override
            public void onFinish() {
                hideProgress();
                showActionBar();
            }
        };
        // Sync starts only after the bridge and window flags are set, so the page is loaded only
        // from onSuccess.
        new GradingQuestionSyncer(this, callback).sync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // This runs on every resume, including the first one right after onCreate, when the
            // page is usually not loaded yet because loading waits for the sync.
            webView.loadUrl("javascript:nativeToH5_webviewAppear()");
        }
    }

    @Override
    protected void onStop() {
        if (webView != null) {
            // The page is notified before the superclass stop handling runs.
            webView.loadUrl("javascript:nativeToH5_webviewDisappear()");
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The action bar is hidden during sync and after a successful load, and back then asks the
        // page for its close dialog instead of leaving. After a failure or load error the bar is
        // shown, so back finishes normally.
        if (!isShowingActionBar()) {
            if (webView != null) {
                webView.loadUrl("javascript:nativeToH5_vipTestShowCloseModal()");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void loadError() {
        // A page load error also reveals the action bar so the user can leave with back.
        super.loadError();
        showActionBar();
    }

    /**
     * Registered on the WebView under AppConstants.FINGER_H5_CTRL. Its method is called from page
     * JavaScript on a WebView thread, not the main thread.
     */
    public class VipTestJsInterface extends JavaScriptBridge {
        @JavascriptInterface
        public String getVipTestQuestion(String questionStr) {
            VipGradingQuestionH5Query queryDto = JSON.parseObject(questionStr, VipGradingQuestionH5Query.class);
            String res = "";
            QuestionStore store = QuestionStore.getInstance(LevelTestH5Activity.this);
            if (null != queryDto && null != queryDto.getCategoryId()
                    && !TextUtils.isEmpty(queryDto.getAbilityDimension())) {
                VipGradingQuestionInfoResponse responseDto = store.findQuestion(queryDto.getQuestionLevel(),
                        queryDto.getCategoryId(), queryDto.getAbilityDimension(), queryDto.getHistoryQuestionIdList());
                res = null == responseDto ? "" : JSON.toJSONString(responseDto);
            }
            return res;
        }
    }

}
