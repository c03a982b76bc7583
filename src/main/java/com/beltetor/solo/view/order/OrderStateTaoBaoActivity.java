/*
 * Opens the Taobao order page in the shared HTML5 web screen and hides the page's header after it
 * finishes loading. A Close button on the left acts like Back.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.view.discover.Html5Activity;

public class OrderStateTaoBaoActivity extends Html5Activity {

    /**
     * Delays in milliseconds, as postDelayed expects them.
     */
    private static final int MEIZU_DEL = 500;
    private static final int NORMAL_DEL = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //动态设置webview加载完毕要执行的脚本
        setPageFinish(new PageFinishListener() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                // The header is hidden after a delay rather than at once: 500 ms when
                // NetworkUtils.isMeizuDevice() is true, 200 ms otherwise.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs script in the loaded page that hides every header element, using
                        // the page's own $ function.
                        view.loadUrl("javascript:$('header').hide();");
                    }
                }, NetworkUtils.isMeizuDevice()? MEIZU_DEL : NORMAL_DEL);
            }
        });
        // The page-finish listener is registered before the base onCreate runs.
        super.onCreate(savedInstanceState);
        setLeftDesc("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does the same as the Back key.
                onBackPressed();
            }
        });
    }
}
