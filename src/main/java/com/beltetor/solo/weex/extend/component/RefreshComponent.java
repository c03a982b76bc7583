/*
 * Weex pull-to-refresh component built on WXRefresh with a plain WXFrameLayout as its host. When
 * the page sets "status" to success, fail or normal, the component hides itself; refreshing and
 * pullingdown change nothing locally. Each property, including "status", is still handed to
 * WXRefresh.setProperty afterwards. onRefresh reports a swipe to the page as a "refresh" event.
 */
package com.beltetor.solo.weex.extend.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXRefresh;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXFrameLayout;

/**
 * 下拉刷新组件
 */
public class RefreshComponent extends WXRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private static final String STATUS_PULLING_DOWN = "pullingdown";
    private static final String STATUS_NORMAL = "normal";
    private static final String STATUS_REFRESHING = "refreshing";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAIL = "fail";

    private WXSDKInstance mInstance;

    public RefreshComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
        mInstance = instance;
    }

    @Override
    protected WXFrameLayout initComponentHostView(@NonNull Context context) {
        return new WXFrameLayout(context);
    }

    @Override
    public void onRefresh() {
        // Sends no payload, so the page only learns that a refresh was requested.
        fireEvent("refresh", null);
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // Keys other than "status" skip the switch and go straight to the parent at the final
        // return.
        if (key.equals("status")) {
            if (param instanceof String) {
                switch ((String) param) {
                    // Both in-progress states are left empty so the component stays visible while
                    // pulling or loading.
                    case STATUS_REFRESHING: {

                        break;
                    }
                    case STATUS_PULLING_DOWN:
                    {

                        break;
                    }
                    // 刷新结束后隐藏
                    case STATUS_SUCCESS:
                    case STATUS_FAIL:
                    case STATUS_NORMAL: {
                        // For example, a status of "success" hides the component and then still
                        // falls through to super.setProperty below.
                        setDisplay("hide");
                        break;
                    }
                    default:
                        break;

                }
            } else {
                return super.setProperty(key, param);
            }
        }
        return super.setProperty(key, param);
    }
}
