// Stand-in for the Weex SDK (not served). No JS engine runs here: how a page is rendered.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
