// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a group tip.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private TIMGroupTipsType tipsType = TIMGroupTipsType.Join;
    private String groupId;

    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }
}
