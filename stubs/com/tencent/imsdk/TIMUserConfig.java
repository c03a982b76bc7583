// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the listeners of a login.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMGroupEventListener groupEventListener;
    private TIMRefreshListener refreshListener;
    private TIMFriendshipSettings friendshipSettings;

    public TIMUserConfig() {
    }

    /** Copies the listeners of another config; the ext configs wrap one another this way. */
    public TIMUserConfig(TIMUserConfig config) {
        if (config != null) {
            userStatusListener = config.userStatusListener;
            connectionListener = config.connectionListener;
            groupEventListener = config.groupEventListener;
            refreshListener = config.refreshListener;
            friendshipSettings = config.friendshipSettings;
        }
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMConnListener getConnectionListener() {
        return connectionListener;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public TIMUserConfig setFriendshipSettings(TIMFriendshipSettings settings) {
        this.friendshipSettings = settings;
        return this;
    }

    public TIMFriendshipSettings getFriendshipSettings() {
        return friendshipSettings;
    }
}
