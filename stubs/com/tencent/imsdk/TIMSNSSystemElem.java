// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a relationship system message.
package com.tencent.imsdk;

public class TIMSNSSystemElem extends TIMElem {
    private int subType;

    public TIMSNSSystemElem() {
        type = TIMElemType.SNSTips;
    }

    public int getSubType() {
        return subType;
    }
}
