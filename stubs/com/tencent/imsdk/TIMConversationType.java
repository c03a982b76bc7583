// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
