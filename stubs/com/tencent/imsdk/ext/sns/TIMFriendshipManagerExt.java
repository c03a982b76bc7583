// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the signed-in user's blacklist, kept by the IM
// service stand-in; a blacklisted user's messages no longer reach the user.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    public void addBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        change(users, true, callBack);
    }

    public void delBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        change(users, false, callBack);
    }

    public void getBlackList(TIMValueCallBack<List<String>> callBack) {
        Set<String> blacklist = TIMManager.Internal.blacklist();
        if (blacklist == null) {
            TIMManager.Internal.fail(callBack, 6014, "not logged in");
            return;
        }
        synchronized (blacklist) {
            TIMManager.Internal.succeed(callBack, (List<String>) new ArrayList<>(blacklist));
        }
    }

    private void change(List<String> users, boolean add, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        Set<String> blacklist = TIMManager.Internal.blacklist();
        if (blacklist == null) {
            TIMManager.Internal.fail(callBack, 6014, "not logged in");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (blacklist) {
            for (String user : users) {
                if (add) {
                    blacklist.add(user);
                } else {
                    blacklist.remove(user);
                }
                results.add(new TIMFriendResult(user, 0));
            }
        }
        TIMManager.Internal.succeed(callBack, results);
    }
}
