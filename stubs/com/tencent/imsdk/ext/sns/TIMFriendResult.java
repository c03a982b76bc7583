// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the result for one user of a relationship call.
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    private String identifier;
    private long status;

    public TIMFriendResult(String identifier, long status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifer() {
        return identifier;
    }

    public long getStatus() {
        return status;
    }
}
