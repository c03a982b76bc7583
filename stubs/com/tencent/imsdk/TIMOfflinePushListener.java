// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): offline push notifications.
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(Object notification);
}
