// Stand-in for ARouter's RouteType (see README).
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY, SERVICE, PROVIDER, CONTENT_PROVIDER, BOARDCAST, METHOD, FRAGMENT, UNKNOWN
}
