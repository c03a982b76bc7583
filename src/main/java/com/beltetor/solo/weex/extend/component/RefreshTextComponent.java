/*
 * Pull-to-refresh component that adds no behaviour of its own to WXRefresh. Its constructor and
 * its setProperty pass straight to the parent, so properties are handled exactly as WXRefresh
 * handles them.
 */
package com.beltetor.solo.weex.extend.component;

import android.support.v4.widget.SwipeRefreshLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXRefresh;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * 下拉刷新组件
 */
public class RefreshTextComponent extends WXRefresh {
    private static final String STATUS_PULLING_DOWN = "pullingdown";
    private static final String STATUS_NORMAL = "normal";
    private static final String STATUS_REFRESHING = "refreshing";
    private SwipeRefreshLayout refreshLayout;
    private WXSDKInstance mInstance;


    public RefreshTextComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    @Override
    protected boolean setProperty(String key, Object param) {

        return super.setProperty(key, param);
    }
}
