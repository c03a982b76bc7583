// Stand-in for the Weex SDK (not served). No JS engine runs here: registration and render errors.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
