// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): connection events.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
