// Stand-in for the Weex SDK (not served). No JS engine runs here: the pull-to-refresh header of a list.
package com.taobao.weex.ui.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.view.WXFrameLayout;

public class WXRefresh extends WXVContainer<WXFrameLayout> {
    public static final String HIDE = "hide";
    public static final String SHOW = "show";

    public WXRefresh(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    /** "hide" hides the header view, "show" shows it. */
    public void setDisplay(String display) {
        if (getHostView() != null) {
            getHostView().setVisibility(HIDE.equals(display) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        if ("display".equals(key) && param instanceof String) {
            setDisplay((String) param);
            return true;
        }
        return super.setProperty(key, param);
    }
}
