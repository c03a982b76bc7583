// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): group tip events.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
