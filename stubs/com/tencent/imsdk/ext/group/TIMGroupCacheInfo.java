// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): cached facts of a group.
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
    private TIMGroupBaseInfo groupInfo;

    public TIMGroupBaseInfo getGroupInfo() {
        return groupInfo;
    }
}
