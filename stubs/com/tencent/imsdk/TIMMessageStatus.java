// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): message states.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Invalid, Sending, SendSucc, SendFail, HasDeleted, HasRevoked
}
