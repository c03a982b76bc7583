package com.beltetor.solo.view.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.dto.DeviceInfo;
import com.beltetor.solo.dto.H5AnalyzeKeyValuePair;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.net.UserAgent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.Html5ForwardPopup;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.view.base.UserSession;

import java.util.List;

public class TuoWebView extends WebView {
    /**
     * Receives the end of each page load. It is called after the default onPageFinished handling.
     */
    public interface PageFinishListener {
        void onPageFinished(WebView view, String url);
    }
    public interface HtmlCanShareListener{
        void onCanShare();
    }
    private HtmlCanShareListener htmlCanShareListener;
    public HtmlCanShareListener getHtmlCanShareListener() {
        return htmlCanShareListener;
    }
    public void setHtmlCanShareListener(HtmlCanShareListener htmlCanShareListener) {
        this.htmlCanShareListener = htmlCanShareListener;
    }
    /**
     * Only one listener is held; null means none.
     */
    private PageFinishListener   pageFinishListener = null;
    /** The page shown, as the web view starts it; the bridge gives the user id to the app's server's pages only. */
    private volatile String pageUrl;

    /**
     * Replaced by each callNativeShare call and passed to the popup when the popup is created.
     */
    ShareForward shareForward;

    public TuoWebView(Context context) {
        super(context);
        // Both constructors run the same setup, whether the view is built in code or inflated from
        // XML.
        initWebView();
    }

    public TuoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    /**
     * Its methods are called by page scripts. WebView runs JavascriptInterface methods off the UI
     * thread, so UI work is posted with TaskExecutor.runOnUiThread.
     */
    public class JsBridge {

        /**
         * Casts the context to Activity, so the view must be created with an Activity context. The
         * parameter is ignored.
         */
        @JavascriptInterface
        public void popWebView(String param) {
            ((Activity) getContext()).finish();
        }

        @JavascriptInterface
        public void callNativeShare(final String shareStr) {
            // Blank share strings do nothing.
            if (StringUtils2.isBlank(shareStr)) {
                return;
            }
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareForward == null) {
                        shareForward = new ShareForward();
                    }
                    // The parsed share data replaces whatever the page sent earlier.
                    shareForward = DeepLinkUtils.parseShareForward(shareStr);
                    // Dropping the cached popup makes showForwardPopup build a new one with the
                    // new share data.
                    forwardPopup = null;
                    showForwardPopup();
                }
            });
        }

        @JavascriptInterface
        public void h5ToNative_analyze(String json) {
            Log.e("h5ToNative_analyze", "---value:" + json + "---");
            try {
                // Expects a JSON array of name/value pairs. The first pair becomes the event and
                // the rest are flattened into attributes. For [{a,1},{b,2},{c,3}], the event is
                // (a,1) and the attributes are [b,2,c,3], an array of (3-1)*2 = 4 entries.
                List<H5AnalyzeKeyValuePair> h5AnalyzeKeyValuePairList = JSON.parseArray(json, H5AnalyzeKeyValuePair.class);
                if (CollectionUtils.isNotEmpty(h5AnalyzeKeyValuePairList)) {
                    TrackEvent trackEvent = new TrackEvent(
                            h5AnalyzeKeyValuePairList.get(0).getName(),
                            h5AnalyzeKeyValuePairList.get(0).getValue());
                    if (h5AnalyzeKeyValuePairList.size() > 1) {
                        String[] attributes = new String[(h5AnalyzeKeyValuePairList.size() - 1) * 2];
                        int index = 0;
                        for (int i = 1; i < h5AnalyzeKeyValuePairList.size(); i++) {
                            attributes[index++] = h5AnalyzeKeyValuePairList.get(i).getName();
                            attributes[index++] = h5AnalyzeKeyValuePairList.get(i).getValue();
                        }
                        AnalyticsManager.dispatchEvent(getContext(), trackEvent, attributes);
                    } else {
                        AnalyticsManager.dispatchEvent(getContext(), trackEvent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public long getUserId(){
            // Pages that Html5Activity.isServerPage rejects get 0 instead of the user id.
            return Html5Activity.isServerPage(pageUrl) ? UserSession.getInstance().getTokenUserId() : 0;
        }

        @JavascriptInterface
        public void refreshCurrentPage() {
        }

        @JavascriptInterface
        public String getDeviceInfo(){
            // Returns the OS version, app version name and code, and device model as a JSON
            // string.
            DeviceInfo deviceInfo = new DeviceInfo(DeviceUtils.getOsVersion(), DeviceUtils.getVersionName(), DeviceUtils.getVersionCode(), DeviceUtils.getModel());
            return JSONObject.toJSONString(deviceInfo);
        }
    }

    /**
     * Returns true when the URL was handled. Any other finger URL returns false, so the WebView
     * loads it itself.
     */
    protected boolean handleFingerUrl(String url) {
        if (url.startsWith("finger://user/get/userid")) {
            long userId = Html5Activity.isServerPage(pageUrl) ? UserSession.getInstance().getTokenUserId() : 0;
            // Injects window.kedouinc with the user id. It is 0 for pages that are not server
            // pages.
            String js = "javascript:window.kedouinc={" + "userId:" + userId + "}";
            loadUrl(js);
            return true;
        }
        if (url.startsWith("finger://method/finish")) {
            ((Activity) getContext()).finish();
            return true;
        }
        return false;
    }

    private void initWebView() {
        int sdk = Build.VERSION.SDK_INT;
        // MIXED_CONTENT_NEVER_ALLOW exists only from API 21; older systems keep their default.
        if (sdk >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String userAgent = getSettings().getUserAgentString();
        // Appends the app's suffix to the default user agent rather than replacing it.
        getSettings().setUserAgentString(userAgent + UserAgent.getUserAgent());
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Page scripts reach JsBridge under the name held in AppConstants.FINGER_H5_CTRL.
        this.addJavascriptInterface(new JsBridge(), AppConstants.FINGER_H5_CTRL);

        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the view; the URL is handed to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });

        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadUrl("file:///android_asset/error_page.html");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Newer systems report every failed sub-resource here; only the page itself brings up the error page.
                if (request.isForMainFrame())
                    loadUrl("file:///android_asset/error_page.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Route URLs are handed to Router, and pop-view URLs also close the activity.
                // Returning true keeps the WebView from loading them.
                if (DeepLinkUtils.isRouteUrl(url)) {
                    Router.route(url,getContext());
                    if (DeepLinkUtils.isPopViewUrl(url)) {
                        ((Activity) getContext()).finish();
                    }
                    return true;
                }
                if (DeepLinkUtils.isFingerUrl(url)) {
                    return handleFingerUrl(url);
                }
                // Every other URL loads in the WebView as usual.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are never loaded
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the default handling, so bridge calls from this page check the
                // URL being loaded.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(pageFinishListener != null) {
                    pageFinishListener.onPageFinished(view, url);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setPageFinish(PageFinishListener pageFinishListener) {
        this.pageFinishListener = pageFinishListener;
    }

    public final static void openH5Page(String url) {
        // Static and independent of any instance. It opens the "/app/h5" route with the URL as an
        // extra.
        Router.buildPostcard("/app/h5").withString("url", url).navigation();
    }

    /**
     * Cached between calls. Only callNativeShare clears it, so a new share rebuilds it.
     */
    private Html5ForwardPopup forwardPopup;
    public void showForwardPopup() {
        if (forwardPopup == null) {
            // Built with the share data and the page URL current at creation, and reused until
            // cleared.
            forwardPopup = new Html5ForwardPopup((Activity) getContext(), shareForward, getUrl());
        }
        // Shown at the bottom of the activity's content view.
        forwardPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

}
