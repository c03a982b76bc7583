// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a relationship change.
package com.tencent.imsdk;

public class TIMSNSChangeInfo {
    private String identifier;
    private String wording;

    public String getIdentifier() {
        return identifier;
    }

    public String getWording() {
        return wording;
    }
}
