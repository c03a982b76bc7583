// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): basic facts of a group.
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {
    private String groupId;
    private String groupName;
    private String groupType;
    private String faceUrl;

    public TIMGroupBaseInfo() {
    }

    public TIMGroupBaseInfo(String groupId, String groupName, String groupType) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
