// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the blacklist. It lives on the IM service, so every request
// reports that the SDK is not installed.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    public void addBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMManager.Internal.fail(callBack);
    }

    public void delBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMManager.Internal.fail(callBack);
    }

    public void getBlackList(TIMValueCallBack<List<String>> callBack) {
        TIMManager.Internal.fail(callBack);
    }
}
