// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): receives new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
