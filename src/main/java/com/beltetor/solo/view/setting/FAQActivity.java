package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.utils.DnsServers;
import com.beltetor.library.net.utils.IpUtils;
import com.beltetor.library.net.utils.PingUtils;
import com.beltetor.library.util.BitmapUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.discover.Html5Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 常见问题
 */
@Route(path = "/user/mine_setting_faq")
public class FAQActivity extends Html5Activity {

    /**
     * Request code for the gallery pick; onActivityResult acts only when this code matches.
     */
    private static final int REQ_CHOOSE = 112;

    /**
     * Injected from route extras; a non-empty value is appended to the feedback path, e.g. "abc"
     * gives host + "/activity/feedback/abc".
     */
    @Autowired
    String urlExtra;

    /**
     * Holds the full target URL on arrival; onCreate stores that under "File", then replaces the
     * field with its host alone for the ping.
     */
    @Autowired
    String urlTarget;

    private JSONObject netinfoJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = EnvironmentUtils.getServerHost() + "/activity/feedback/";
        if (!TextUtils.isEmpty(urlExtra)) {
            url += urlExtra;
        }
        webView.loadUrl(url);
        // The feedback page is always fetched from the network, not from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Submit calls the page's own submitFeedback JavaScript function; the null check skips the
        // call once the WebView is gone.
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    webView.loadUrl("javascript:submitFeedback()");
                }
            }
        });
        setPageFinish(new PageFinishListener() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                if (FAQActivity.this.webView != null) {
                    // userId is the token user id only when isServerPage(url) holds, and 0
                    // otherwise, so other pages get no real id.
                    String user = "javascript:window.kedouinc={userId:" + (isServerPage(url) ? UserSession.getInstance().getTokenUserId() : 0) + "}";
                    FAQActivity.this.webView.loadUrl(user);

                    // Net info is injected only if it has been built, under the key
                    // h5ToNative_getQNNetLoggerInfo.
                    if (netinfoJson != null) {
                        String netInfo = "javascript:window.kedouinc={h5ToNative_getQNNetLoggerInfo:" + netinfoJson.toString() + "}";
                        FAQActivity.this.webView.loadUrl(netInfo);
                    }

                }
                Logger2.debug("TAG_WEBVIEW", "FAQActivity->pageFinish ");
            }
        });

        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }

        //start ping
        if (netinfoJson == null) {
            netinfoJson = new JSONObject();
        }

        // Recorded before the field is narrowed to its host, so "File" keeps the full URL, or null
        // when no target was passed.
        netinfoJson.put("File", urlTarget);
        if (!TextUtils.isEmpty(urlTarget)) {
            Uri uri = Uri.parse(urlTarget);
            urlTarget = uri.getHost();
            // One ping to the host. Time, Ping, IP and DNS are added only inside the callback, so
            // until it completes netinfoJson holds just "File".
            PingUtils.ping(urlTarget, 1, null, new PingUtils.PingCallback() {
                @Override
                public void onPingComplete(PingUtils.PingResult result) {
                    netinfoJson.put("Time", DateUtils.formatDateTime(new Date()));
                    netinfoJson.put("Ping", result.pingTime);
                    //public IP
                    try {
                        // If the public IP lookup throws IOException, the error is only printed
                        // and the "IP" key is left out.
                        netinfoJson.put("IP", IpUtils.getPublicIp());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //dns
                    StringBuilder sb = new StringBuilder();
                    // Each server is followed by ";", so two servers a and b give "a;b;", and none
                    // gives an empty string.
                    for (String dns : DnsServers.getServers()) {
                        sb.append(dns).append(";");
                    }
                    netinfoJson.put("DNS", sb.toString());
                    Logger2.debug("TAG_WEBVIEW", "FAQActivity->complete " + netinfoJson.toString());
                }
            });
        }
    }

    @Override
    protected boolean invokeNativeMethod(final String url) {
        Logger2.debug("TAG_WEBVIEW", "MyWebviewClient->shouldOverrideUrlLoading " + url);
        if (url.startsWith("finger://faq/upload/picture")) {
            launchGallery();
            return true;
        } else if (url.startsWith("finger://faq/upgrade")) {
            return true;
        } else if (url.startsWith("finger://faq/ui/show/commit")) {
            Logger2.debug("TAG_WEBVIEW", "FAQActivity->invokeNativeMethod show");
            rightText.setVisibility(View.VISIBLE);
            return true;
        } else if (url.startsWith("finger://faq/ui/hide/commit")) {
            Logger2.debug("TAG_WEBVIEW", "FAQActivity->invokeNativeMethod gone");
            rightText.setVisibility(View.GONE);
            return true;
        } else {
            return super.invokeNativeMethod(url);
        }
    }

    /**
     * 启动图库 获取图片
     */
    private void launchGallery() {
        // From API 19 the picker uses ACTION_PICK on external images, and earlier versions use
        // ACTION_GET_CONTENT; both use REQ_CHOOSE.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_CHOOSE);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cancel toast is shown only for this screen's gallery request; every result still
        // reaches super at the end.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (REQ_CHOOSE == requestCode) {
                ToastHelper.showTitleToast("取消操作");
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (REQ_CHOOSE == requestCode) {
                try {
                    // Any exception in this block, including null result data or a failed decode,
                    // ends in the same retry toast.
                    final String filePath = BitmapUtils.getRealPathFromUri(this, data.getData());

                    if (TextUtils.isEmpty(filePath)) {
                        ToastHelper.showTitleToast("选择图片异常，请重试");
                    } else if (!filePath.toLowerCase().endsWith("jpg") && !filePath.toLowerCase().endsWith("jpeg")
                            && !filePath.toLowerCase().endsWith("png") && !filePath.toLowerCase().endsWith("gif")) {
                        ToastHelper.showTitleToast("您选择的不是有效的图片");
                    } else {
                        Bitmap bitmap = null;
                        bitmap = BitmapUtils.decodeBitmap(filePath);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        String prefix = "";
                        // JPEG files are re-encoded as JPEG at quality 80, and PNG files stay PNG,
                        // where quality has no effect. GIF falls to the last branch and is sent as
                        // JPEG.
                        if (filePath.toLowerCase().endsWith("jpg") || filePath.toLowerCase().endsWith("jpeg")) {
                            prefix = "data:image/jpeg;base64,";
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        } else if (filePath.toLowerCase().endsWith("png")) {
                            prefix = "data:image/png;base64,";
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                        } else {
                            prefix = "data:image/jpeg;base64,";
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        }

                        byte[] bitmapBytes = baos.toByteArray();
                        baos.flush();
                        baos.close();

                        // NO_WRAP keeps the base64 text free of line breaks so it fits inside the
                        // single-line JavaScript string literal below.
                        String encoded = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
                        String link = prefix + encoded;

                        webView.loadUrl("javascript:appUploadImg('" + link + "')");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showTitleToast("选择图片异常，请重试");
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
