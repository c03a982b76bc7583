// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): refresh events after login.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
