/*
 * Shows a web page in a WebView inside an action-bar screen reached through the "/app/h5" route,
 * and lets that page call into the app through a JavaScript bridge. onCreate takes the injected
 * url, may wrap it in the validation url, and reads its query parameters to set up the share
 * button and hide the action bar. It then loads the page. Html5WebViewClient handles app-route,
 * finger, tel and weixin-pay links itself and updates pageUrl each time a page starts loading. The
 * bridge replies to the page by running a named JavaScript callback through callJsBack. The bridge
 * methods that reveal user or device ids, open routes or download files first check
 * isServerPage(pageUrl). shareForward and forwardPopup are shared by the bridge's share calls, the
 * action-bar share button and onActivityResult.
 */
package com.beltetor.solo.view.discover;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.SensorsAnalyzer;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.dto.DeviceInfo;
import com.beltetor.solo.dto.H5AnalyzeKeyValuePair;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.js_bridge.H5ResourceCache;
import com.beltetor.solo.js_bridge.dto.H5CallbackResponse;
import com.beltetor.solo.js_bridge.dto.H5Resource;
import com.beltetor.solo.js_bridge.dto.H5VideoModel;
import com.beltetor.solo.net.UserAgent;
import com.beltetor.solo.router.H5DetectRouteModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.utils.global.DebugUtils;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.vip.VipFullScreenVideoDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered with ARouter under "/app/h5"; the url, needCheck and title fields are filled from
 * intent extras by the generated injector before onCreate uses them.
 */
@Route(path = "/app/h5", name = "H5页面")
public class Html5Activity extends CommonActionBar {
    /**
     * Extra keys; they match the names the injector reads from the intent.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String NEED_CHECK = "needCheck";

    protected WebView webView;
    protected ProgressBar bar;

    @Autowired(desc = "链接地址")
    protected String url;
    @Autowired(desc = "是否需要检查", required = false)
    protected boolean needCheck;
    @Autowired(desc = "标题", required = false)
    protected String title;

    ShareForward shareForward;
    private Html5ForwardPopup forwardPopup;

    /**
     * A format string whose single placeholder receives the URL-encoded target url when needCheck
     * is set.
     */
    protected String validateUrl = ApiUrlBuilder.getValidateUrl();
    /**
     * Keeps the url as it was injected, before any wrapping in the validation url.
     */
    protected String hasValitateUrl;
    /**
     * When true, onCreate does all its setup but skips the initial loadUrl, so the page is not
     * shown until something else loads it.
     */
    protected boolean isLoadUrlDelay = false;

    private PageFinishListener pageFinish = null;
    /** The page shown (the url the screen loads until the web view starts one); the bridge serves only the app's server's pages. */
    protected volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        webView = (WebView) findViewById(R.id.html5);
        bar = (ProgressBar) findViewById(R.id.progress_html5);

        setLeftImage(R.drawable.skin_actionbar_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must come before any loading, so that the clients, the user agent and the bridge are in
        // place for the first page.
        initWebView();
        hasValitateUrl = url;
        // For example, if validateUrl holds one %s, the target url is encoded and put into that
        // slot, and the wrapped address is what gets loaded.
        if (needCheck) {
            url = String.format(validateUrl, URLEncoder.encode(url));
        }
        if (!TextUtils.isEmpty(url)) {
            // The share button is decided from the query parameters of the url as it will be
            // loaded, which is the wrapped url when needCheck is set.
            isNeedForward(url);
        }

        if (!TextUtils.isEmpty(title)) {
            setCenterText(title);
        }

        // tt_style is a bit set of TTStyle values; for example tt_style=3 gives 3 & 1 = 1, so the
        // action bar is hidden. Only the HIDE_ACTION_BAR bit is read here, and a non-numeric value
        // makes Integer.valueOf throw.
        Map<String, String> params = DeepLinkUtils.parseQueryParams(url);
        if (params != null && params.get("tt_style") != null) {
            int appFlag = Integer.valueOf(params.get("tt_style"));
            if ((appFlag & TTStyle.HIDE_ACTION_BAR.value) == 1) {
                hideActionBar();
            }
        }
        // Set before loading, so bridge calls made before the first onPageStarted are checked
        // against the screen's own url.
        pageUrl = url;
        if (!isLoadUrlDelay) {
            webView.loadUrl(url);
        }
    }

    protected int getLayoutId() {
        return R.layout.html5;
    }

    /**
     * Sends status 1 with an empty result map and the given message to the named callback.
     */
    private void callErrorResponse(String callbackName, String errorMsg) {
        H5CallbackResponse response = new H5CallbackResponse();
        response.setRes(new HashMap<>());
        response.setMsg(errorMsg);
        response.setStatus(1);
        callJsBack(callbackName, response);
    }

    /**
     * Builds a "javascript:callback( json )" url from the response. It is loaded on the UI thread
     * because bridge methods are invoked on a WebView background thread. A null callback name
     * means the page asked for no reply, so nothing is sent.
     */
    private void callJsBack(final String callbackName, H5CallbackResponse response) {
        if (callbackName == null) {
            return;
        }
        String s = "javascript:" + callbackName + "( " + JSON.toJSON(response) + " )";
        final String jsStr = s;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(jsStr);
            }
        });
    }

    /**
     * Returns true when the finger url was handled here, so the web view does not load it. An
     * unknown finger url, or a null webView for the user-id request, returns false and the web
     * view loads the url itself.
     */
    protected boolean invokeNativeMethod(String url) {
        if (url.startsWith("finger://user/get/userid")) {
            if (webView != null) {
                // The page gets the real token user id only when the current page is on the app's
                // server; any other page sees userId 0.
                String jsStr = "javascript:window.kedouinc={userId:" + (isServerPage(pageUrl) ? UserSession.getInstance().getTokenUserId() : 0) + "}";
                webView.loadUrl(jsStr);
                return true;
            }
        } else if (url.startsWith("finger://method/finish")) {
            finish();
            return true;
        }
        return false;
    }

    protected void initWebView() {
        // Remote debugging of web contents is turned on only for debug builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DebugUtils.isDebugBuild()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app's own user-agent suffix and the app version are appended to the system user
        // agent. Server pages can use this to recognise the app.
        String agent = webView.getSettings().getUserAgentString() + UserAgent.getUserAgent();
        agent = agent + HostManager.getInstance().getAppVersion();

        webView.getSettings().setUserAgentString(agent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Exposes every @JavascriptInterface method of JavaScriptBridge to page scripts under the
        // AppConstants.FINGER_H5_CTRL name.
        webView.addJavascriptInterface(new JavaScriptBridge(), AppConstants.FINGER_H5_CTRL);

        // Downloads are not saved by the web view; the download url is handed to whichever app
        // handles ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets some insecure content load inside secure pages on API 21 and
            // later.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new Html5WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return BitmapFactory.decodeResource(getResources(),
                        R.drawable.default_cover);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that look like urls (starting with "http") are not shown, and nothing is
                // shown while the action bar is hidden. The page view is recorded for analytics in
                // every case.
                if (isShowingActionBar() && !TextUtils.isEmpty(title) && !title.toLowerCase().startsWith("http")) {
                    setCenterText(title);
                }
                AnalyticsManager.recordPage("【H5】" + title, Html5Activity.this, true);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next progress below 100, for example
                // when a new page starts.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        SensorsAnalyzer.showWebView(webView, false, null);
    }

    /**
     * Each public method runs on a WebView background thread when page JavaScript calls it. Any UI
     * work therefore goes through runOnUiThread or callJsBack.
     */
    public class JavaScriptBridge {
        private final String resourceName = "h5Resource";
        private String resourceDir;

        public JavaScriptBridge() {
            super();
            // Downloaded H5 resources go to an "h5Resource" folder under the app's external
            // Downloads files directory.
            resourceDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "h5Resource";
        }

        @JavascriptInterface
        public void share(final String json) {
            if (StringUtils2.isEmpty(json)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareForward == null) {
                        shareForward = new ShareForward();
                    }
                    // The parsed share data replaces the old data. The popup is dropped so that
                    // the next tap builds it again from the new data.
                    shareForward = DeepLinkUtils.parseShareForward
                            (json);
                    forwardPopup = null;
                    // The share icon appears only when the page marks sharing as "1"; otherwise
                    // the action bar is left as it was.
                    if ("1".equals(shareForward.getShareForward())) {
                        setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (forwardPopup == null) {
                                    forwardPopup = new Html5ForwardPopup(Html5Activity.this,
                                            shareForward, url);
                                }
                                forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity
                                        .BOTTOM, 0, 0);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Same parsing as share, but the share popup opens straight away, without going through
         * the action-bar button.
         */
        @JavascriptInterface
        public void callNativeShare(final String json) {
            if (StringUtils2.isEmpty(json)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareForward == null) {
                        shareForward = new ShareForward();
                    }
                    shareForward = DeepLinkUtils.parseShareForward
                            (json);
                    forwardPopup = null;
                    if (forwardPopup == null) {
                        forwardPopup = new Html5ForwardPopup(Html5Activity.this,
                                shareForward, url);
                    }
                    forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity
                            .BOTTOM, 0, 0);
                }
            });
        }

        @JavascriptInterface
        public void h5ToNative_analyze(String value) {
            Log.e("h5ToNative_analyze", "---value:" + value + "---");
            try {
                List<H5AnalyzeKeyValuePair> h5AnalyzeKeyValuePairs = JSON.parseArray(value,
                        H5AnalyzeKeyValuePair.class);
                if (CollectionUtils.isNotEmpty(h5AnalyzeKeyValuePairs)) {
                    int index = 0;
                    TrackEvent trackEvent = new TrackEvent(h5AnalyzeKeyValuePairs.get(0).getName(),
                            h5AnalyzeKeyValuePairs.get(0).getValue());
                    if (h5AnalyzeKeyValuePairs.size() > 1) {
                        String[] propertiesInfos = new String[(h5AnalyzeKeyValuePairs.size() - 1) * 2];
                        for (int i = 1; i < h5AnalyzeKeyValuePairs.size(); i++) {
                            propertiesInfos[index++] = h5AnalyzeKeyValuePairs.get(i).getName();
                            propertiesInfos[index++] = h5AnalyzeKeyValuePairs.get(i).getValue();
                        }
                        AnalyticsManager.dispatchEvent(Html5Activity.this, trackEvent, propertiesInfos);
                    } else {
                        AnalyticsManager.dispatchEvent(Html5Activity.this, trackEvent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void popWebView(String msg) {
            finish();
        }

        @JavascriptInterface
        public long getUserId() {
            // Non-server pages get 0 instead of the logged-in user id.
            return isServerPage(pageUrl) ? UserSession.getInstance().getTokenUserId() : 0;
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            return JSONObject.toJSONString(new DeviceInfo(DeviceUtils.getOsVersion(),
                    DeviceUtils.getVersionName(), DeviceUtils.getVersionCode(),
                    DeviceUtils.getModel()));
        }

        @JavascriptInterface
        public void h5ToNative_openNewPage(String url) {
            if (!isServerPage(pageUrl)) {
                return;
            }
            Router.buildPostcardForUri(Uri.parse(url)).navigation();
            finish();
        }

        @JavascriptInterface
        public void h5ToNative_requestFullscreenVideo(String ts, final String callbackName) {
            H5Resource h5Resource = JSON.parseObject(ts, H5Resource.class);
            if (h5Resource.getKey() != null) {
                String filePath = H5ResourceCache.getString(h5Resource.getKey());
                File file = new File(filePath);
                if (file.exists()) {
                    final VipFullScreenVideoDialog dialog = new VipFullScreenVideoDialog();
                    dialog.setVideoUrl(Uri.fromFile(file).toString());
                    dialog.setPlayerListener(new PlayerListener() {
                        // report completion only once
                        boolean handled = false;

                        @Override
                        public void onPlayerStop() {
                            if (!handled) {
                                handled = true;
                                closeVideoDialog(dialog, callbackName);
                            }
                        }

                        @Override
                        public void onPlayerStopByAccident() {
                            if (!handled) {
                                handled = true;
                                closeVideoDialog(dialog, callbackName);
                            }
                        }

                        @Override
                        public void onPlayerStart() {

                        }

                        @Override
                        public void onPlayerResume() {

                        }

                        @Override
                        public void onPlayerPause() {

                        }

                        @Override
                        public void onPlayerSeekTo(long seekPosition) {

                        }

                        @Override
                        public void onPlayerReplay() {

                        }

                        @Override
                        public void onPlayerLoading() {

                        }

                        @Override
                        public void onPlayerReady() {

                        }

                        @Override
                        public void onPlayerError(String message) {
                            // Errors close the dialog without checking the handled flag.
                            closeVideoDialog(dialog, callbackName);
                        }
                    });
                    dialog.show(getFragmentManager(), "");
                    return;
                }
                H5CallbackResponse response = new H5CallbackResponse();
                response.setStatus(1);
                response.setMsg("文件不存在");
                callJsBack(callbackName, response);
            } else {
                H5CallbackResponse response = new H5CallbackResponse();
                response.setStatus(1);
                response.setMsg("参数错误");
                callJsBack(callbackName, response);
            }
        }

        /**
         * Replies with status 0 and {"finished":"true"}, then dismisses the dialog.
         */
        private void closeVideoDialog(VipFullScreenVideoDialog dialog, String callbackName) {
            H5CallbackResponse response = new H5CallbackResponse();
            Map<String, String> m = new HashMap<>();
            m.put("finished", "true");
            response.setRes(m);
            response.setStatus(0);
            callJsBack(callbackName, response);
            dialog.dismiss();
        }

        @JavascriptInterface
        public void h5ToNative_cacheResource(String ts, final String callbackName) {
            final H5Resource h5Resource = JSON.parseObject(ts, H5Resource.class);
            if (h5Resource.getKey() == null || h5Resource.getUrl() == null || !isServerPage(pageUrl)) {
                return;
            }
            // The file is named after the last part of the resource url, so two urls with the same
            // file name share one file in resourceDir.
            String name = StringUtils2.getFileNameFromUrl(h5Resource.getUrl());
            final String fileName = name;
            OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
            okDownloadHelper.downloadWithClient(Html5Activity.this, h5Resource.getUrl(), resourceDir, fileName,
                    OkHttpUtils.getInstance().getOkHttpClient(),
                    new OkDownloadHelper.FileDownloadListener() {
                        @Override
                        public void loadSuccess(String filePath, String savedName) {
                            // Saves the full local path under the page's key; this is the lookup
                            // that h5ToNative_requestFullscreenVideo relies on.
                            H5ResourceCache.saveString(h5Resource.getKey(), filePath + File.separator + fileName);
                            H5CallbackResponse response = new H5CallbackResponse();
                            // Success sends a response with its default fields, without setting
                            // status or result.
                            callJsBack(callbackName, response);
                        }

                        @Override
                        public void loadFailure(String filePath, String fileName) {
                            H5CallbackResponse response = new H5CallbackResponse();
                            response.setMsg("下载失败");
                            response.setStatus(1);
                            callJsBack(callbackName, response);
                        }
                    }, this);
        }

        @JavascriptInterface
        public void h5ToNative_getNetworkType(String ts, final String callbackName) {
            // Replies with {"type": n}, where n is the value that NetworkUtils gives for the
            // current connection.
            int type = NetworkUtils.getNetworkType(Html5Activity.this);
            H5CallbackResponse response = new H5CallbackResponse();
            Map<String, Integer> m = new HashMap<>();
            m.put("type", type);
            response.setRes(m);
            callJsBack(callbackName, response);
        }

        @JavascriptInterface
        public void h5ToNative_detectRoute(String ts, final String callbackName) {
            H5DetectRouteModel h5ResourceModel = JSON.parseObject(ts, H5DetectRouteModel.class);
            List<H5DetectRouteModel.Target> targetList = h5ResourceModel.getTargetList();
            if (CollectionUtils.isNotEmpty(targetList)) {
                final Set<H5DetectRouteModel.Target> matchedSet = new HashSet<>();
                for (final H5DetectRouteModel.Target target : targetList) {
                    Postcard postcard = Router.buildPostcardForUri(Uri.parse(target.getTarget()));
                    postcard.find(null, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                            matchedSet.add(target);
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            target.setMsg("找不到");
                            matchedSet.add(target);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }

                        @Override
                        public void onLostParams(Postcard postcard, String msg) {
                            target.setMsg(msg);
                            matchedSet.add(target);
                        }
                    });
                }
                // Sent when the loop ends, carrying the targets that the find callbacks have added
                // to the set by then.
                H5CallbackResponse response = new H5CallbackResponse();
                response.setRes(matchedSet);
                callJsBack(callbackName, response);
            }
        }

        @JavascriptInterface
        public void h5ToNative_playFullscreenVideo(String ts, String callbackName) {
            if (ts == null) {
                callErrorResponse(callbackName, "参数错误");
                return;
            }
            H5VideoModel h5VideoModel = JSON.parseObject(ts, H5VideoModel.class);
            if (h5VideoModel == null || TextUtils.isEmpty(h5VideoModel.getSrc())) {
                callErrorResponse(callbackName, "参数错误");
            } else {
                Router
                        .buildPostcard("/app/video")
                        .withString("url", h5VideoModel.getSrc())
                        .withInt("type", h5VideoModel.getType())
                        .navigation();
                H5CallbackResponse response = new H5CallbackResponse();
                response.setRes(new HashMap<>());
                callJsBack(callbackName, response);
            }
        }

        @JavascriptInterface
        public String h5ToNative_getDeviceId() {
            // Pages not on the app's server get an empty string instead of the device id.
            return isServerPage(pageUrl) ? DeviceUtils.getDeviceId(AppActivityTracker.getApplication()) : "";
        }

        @JavascriptInterface
        public void refreshCurrentPage() {

        }
    }

    public class Html5WebViewClient extends WebViewClient {

        /**
         * This older callback fires for any load error and swaps in the bundled error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On the newer callback only failures of the main frame show the error page; failed
            // images or scripts leave the page as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.isForMainFrame()) {
                    loadError();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // App route links open the matching screen. Links that DeepLinkUtils marks as pop-view
            // links also close this screen afterwards.
            if (DeepLinkUtils.isAppRouteUrl(url)) {
                Router.route(url, Html5Activity.this);
                if (DeepLinkUtils.isPopViewUrl(url)) {
                    finish();
                }
                return true;
            }

            if (DeepLinkUtils.isFingerUrl(url)) {
                return invokeNativeMethod(url);
            } else if (url.startsWith("tel:")) {
                // drop the "//" from "tel://" style links
                String[] urlParts = url.split("//");
                String telUrl = urlParts.length > 1 ? urlParts[0] + urlParts[1] : urlParts[0];
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telUrl));
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    // If no app can handle the pay link, the error is printed and the link is
                    // still reported as handled.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // WebViewClient's default handling cancels the load when a certificate error occurs.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start updates pageUrl, so the bridge's server-page checks follow in-page
            // navigation and redirects.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageFinish != null) {
                pageFinish.onPageFinished(view, url);
            }
        }
    }

    /**
     * Adds the action-bar share button when the url's query has forward=1. The popup gets built
     * from the url and its parameters on the first tap. Any exception while parsing is swallowed,
     * so the button is simply not added.
     */
    protected void isNeedForward(final String url) {
        try {
            final HashMap<String, String> params = DeepLinkUtils.parseQueryParams(url);
            if ("1".equals(params.get("forward"))) {
                setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forwardPopup == null) {
                            forwardPopup = new Html5ForwardPopup(Html5Activity.this, url, params);
                        }
                        forwardPopup.showAtLocation(getWindow().getDecorView().findViewById
                                (android.R.id.content), Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // On the bundled error page, back leaves the screen instead of returning through the web
        // history.
        if (webView != null && webView.canGoBack() && !"file:///android_asset/error_page.html".equals(webView.getUrl())) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setPageFinish(PageFinishListener pageFinish) {
        this.pageFinish = pageFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (forwardPopup != null) {
            // Results from share targets are passed on to the popup that started them.
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and destroyed after the activity's own teardown.
        super.onDestroy();
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * Opens this screen through the router. This overload also sets the title, which is shown
     * until the page reports a title of its own.
     */
    public static final void startH5(String url, String title) {
        Router.buildPostcard("/app/h5")
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    public static final void startH5(String url) {
        Router.buildPostcard("/app/h5")
                .withString("url", url)
                .navigation();
    }

    /** Whether the page is on the app's own server (the host the app's H5 links are built on). */
    protected static boolean isServerPage(String pageUrl) {
        // Only the hosts are compared, so scheme, port and path do not matter. A null pageUrl is
        // never a server page.
        return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(EnvironmentUtils.getServerUrl()).getHost());
    }

    protected void loadError() {
        // Loads the error page bundled in the app's assets; onBackPressed looks for this same url.
        webView.loadUrl("file:///android_asset/error_page.html");
    }

    public interface PageFinishListener {
        void onPageFinished(WebView view, String url);
    }

    /**
     * Bit flags read from the tt_style query parameter: 0, 1, 2, 4 and 8. Only HIDE_ACTION_BAR is
     * checked in this class.
     */
    public enum TTStyle {
        NORMAL(0),
        HIDE_ACTION_BAR(1),
        IOS_X(1 << 1),
        IOS_ELASTIC(1 << 2),
        IOS_X_FULL(1 << 3);

        int value;

        TTStyle(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * The value can be changed at run time. Such a change affects every user of the constant,
         * including the tt_style check in onCreate.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
