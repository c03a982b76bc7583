// Stand-in for the Weex SDK (not served). No JS engine runs here: the DOM node a component renders.
package com.taobao.weex.dom;

import java.util.HashMap;
import java.util.Map;

public class WXDomObject {
    private final Map<String, Object> attrs = new HashMap<>();
    private String ref;
    private String type;

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public String getRef() {
        return ref;
    }

    public String getType() {
        return type;
    }
}
