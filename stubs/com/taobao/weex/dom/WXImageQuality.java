// Stand-in for the Weex SDK (not served). No JS engine runs here: the wanted image quality.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
