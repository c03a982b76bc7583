// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): relationship settings of a login.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

public class TIMUserConfigSnsExt extends TIMUserConfigMsgExt {
    private boolean friendshipStorage;
    private TIMFriendshipProxyListener friendshipProxyListener;

    public TIMUserConfigSnsExt(TIMUserConfig config) {
        super(config);
        if (config instanceof TIMUserConfigSnsExt) {
            TIMUserConfigSnsExt ext = (TIMUserConfigSnsExt) config;
            friendshipStorage = ext.friendshipStorage;
            friendshipProxyListener = ext.friendshipProxyListener;
        }
    }

    public TIMUserConfigSnsExt enableFriendshipStorage(boolean enable) {
        this.friendshipStorage = enable;
        return this;
    }

    public TIMUserConfigSnsExt setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        this.friendshipProxyListener = listener;
        return this;
    }

    public TIMFriendshipProxyListener getFriendshipProxyListener() {
        return friendshipProxyListener;
    }
}
