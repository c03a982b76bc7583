// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): group members and
// the signed-in user's groups, as the IM service stand-in (LocalImGroups) keeps them.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMManager.Internal.groupMembers(groupId, callBack);
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        List<TIMGroupBaseInfo> list = new java.util.ArrayList<>();
        for (String[] facts : TIMManager.Internal.groups()) {
            list.add(new TIMGroupBaseInfo(facts[0], facts[1], facts[2]));
        }
        TIMManager.Internal.succeed(callBack, list);
    }
}
