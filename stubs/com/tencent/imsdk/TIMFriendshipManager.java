// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): profiles, kept by the IM service stand-in
// (the app's server imports its users' nick and picture; a user may change their own).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (TIMManager.Internal.loginUser().isEmpty()) {
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String user : users) {
            profiles.add(LocalImService.INSTANCE.profile(user));
        }
        TIMManager.succeed(callBack, profiles);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String me = TIMManager.Internal.loginUser();
        if (me.isEmpty()) {
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMManager.succeed(callBack, LocalImService.INSTANCE.profile(me));
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callBack) {
        String me = TIMManager.Internal.loginUser();
        if (me.isEmpty()) {
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        LocalImService.INSTANCE.importAccount(me, param.getNickname(), param.getFaceUrl());
        TIMManager.succeed(callBack);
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
