// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): groups, kept on the
// IM service stand-in (LocalImGroups) as the signed-in user.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = LocalImGroups.INSTANCE.create(me, param.getGroupId(), param.getGroupName(), param.getGroupType());
        if (code != 0) {
            TIMManager.fail(callBack, code, "group id is used");
            return;
        }
        String id = LocalImGroups.INSTANCE.lastCreated(param.getGroupId());
        for (String member : param.getMembers()) {
            LocalImGroups.INSTANCE.join(member, id);
        }
        TIMManager.succeed(callBack, id);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        answer(callBack, LocalImGroups.INSTANCE.join(TIMManager.getInstance().getLoginUser(), groupId));
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        answer(callBack, LocalImGroups.INSTANCE.quit(TIMManager.getInstance().getLoginUser(), groupId));
    }

    public void deleteGroup(String groupId, TIMCallBack callBack) {
        answer(callBack, LocalImGroups.INSTANCE.delete(TIMManager.getInstance().getLoginUser(), groupId));
    }

    private static void answer(TIMCallBack callBack, int code) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (code != 0) {
            TIMManager.fail(callBack, code, "group request refused");
        } else {
            TIMManager.succeed(callBack);
        }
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
