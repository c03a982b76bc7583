// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): profiles. Profiles live on the IM service, so every request reports
// that the SDK is not installed.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        TIMManager.fail(callBack);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        TIMManager.fail(callBack);
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callBack) {
        TIMManager.fail(callBack);
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public String getNickname() {
            return nickname;
        }

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }
}
