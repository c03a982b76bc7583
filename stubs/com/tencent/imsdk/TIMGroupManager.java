// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): groups. Groups live on the IM service, so every request reports that the
// SDK is not installed.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        TIMManager.fail(callBack);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager.fail(callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager.fail(callBack);
    }

    public void deleteGroup(String groupId, TIMCallBack callBack) {
        TIMManager.fail(callBack);
    }

    public static class CreateGroupParam {
        private final String groupType;
        private final String groupName;
        private String groupId;
        private java.util.List<String> members = new java.util.ArrayList<>();

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public String getGroupType() {
            return groupType;
        }

        public String getGroupName() {
            return groupName;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public String getGroupId() {
            return groupId;
        }

        public CreateGroupParam setMembers(java.util.List<String> members) {
            this.members = members;
            return this;
        }

        public java.util.List<String> getMembers() {
            return members;
        }
    }
}
