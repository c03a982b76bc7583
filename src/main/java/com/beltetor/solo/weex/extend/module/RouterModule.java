/*
 * Weex bridge module for page navigation. push opens a routed url on the UI thread. pop asks for
 * the current page to close by posting a MarkerEvent on the event bus.
 */
package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.MarkerEvent;
import com.beltetor.solo.router.Router;

/**
 * 页面跳转相关桥接
 */
public class RouterModule extends WXModule {

    @WXModuleAnno(runOnUIThread = true)
    /**
     * 路由push
     */
    public void push(String url) {
        // Uses the application context rather than an activity.
        Router.route(url, AppActivityTracker.getApplication());
    }

    @WXModuleAnno(runOnUIThread = false)
    /**
     * 路由pop
     */
    public void pop() {
        EventBusUtils.post(new MarkerEvent());
    }

}
