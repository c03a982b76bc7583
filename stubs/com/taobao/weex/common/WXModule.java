// Stand-in for the Weex SDK (not served). No JS engine runs here: the base of native modules; the instance is set on creation.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
