// Stand-in for the Weex SDK (not served). No JS engine runs here: a callback into page JS.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
