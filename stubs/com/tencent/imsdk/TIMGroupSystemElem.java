// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a group system message.
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    private TIMGroupSystemElemType subtype = TIMGroupSystemElemType.INVALID;
    private String groupId;
    private byte[] userData = new byte[0];

    public TIMGroupSystemElem() {
        type = TIMElemType.GroupSystem;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public byte[] getUserData() {
        return userData;
    }
}
