/*
 * Shows the user agreement page in a WebView that is built in code, fills the content area, and
 * loads the agreement URL from ApiUrlBuilder.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 用户协议
 */
@Route(path = "/user/service_delegate")
public class Agreement extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCenterText("用户协议").setLeftImage(R.drawable.publish_return, null);
        // MATCH_PARENT in both directions lets the WebView take the whole content area below the
        // action bar, and it is set as the content view before the page loads.
        WebView webView = new WebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        setContentView(webView);
        webView.loadUrl(ApiUrlBuilder.getAgreementHtmlPath());
    }
}
