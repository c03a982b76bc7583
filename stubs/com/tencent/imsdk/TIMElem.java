// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): one part of a message.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
