// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): member roles.
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType {
    NotMember, Normal, Admin, Owner
}
