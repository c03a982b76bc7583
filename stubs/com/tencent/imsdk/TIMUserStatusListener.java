// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): account status events.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
