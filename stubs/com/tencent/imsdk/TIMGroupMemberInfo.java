// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a group member.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private String user;
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    private long joinTime;

    public TIMGroupMemberInfo() {
    }

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role, long joinTime) {
        this.user = user;
        this.role = role;
        this.joinTime = joinTime;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
