// Stand-in for the Weex SDK (not served). No JS engine runs here: a native component of a page: it owns a host view and takes
// attribute values and events.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXDomObject domObject;
    private final WXVContainer parent;
    protected T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        this.instance = instance;
        this.domObject = dom;
        this.parent = parent;
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this(instance, dom, parent, false);
    }

    protected T initComponentHostView(Context context) {
        return null;
    }

    /** Creates the host view once. */
    public T createView(Context context) {
        if (mHost == null) {
            mHost = initComponentHostView(context);
        }
        return mHost;
    }

    public T getHostView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return instance == null ? null : instance.getContext();
    }

    public WXDomObject getDomObject() {
        return domObject;
    }

    public WXVContainer getParent() {
        return parent;
    }

    /** True when the key was handled. */
    protected boolean setProperty(String key, Object param) {
        return false;
    }

    /** Sends an event to the page; no page script runs in this build, so nobody receives it. */
    public void fireEvent(String type, Map<String, Object> params) {
    }

    public void destroy() {
        mHost = null;
    }
}
