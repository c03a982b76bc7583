// Stand-in for the Weex SDK (not served). No JS engine runs here: how an image is loaded.
package com.taobao.weex.common;

public class WXImageStrategy {
    public boolean isClipping;
    public boolean isSharpen;
    public int blurRadius;
    public String placeHolder;
}
