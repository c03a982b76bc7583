// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): kinds of relationship system messages.
package com.tencent.imsdk;

public final class TIMSNSSystemType {
    public static final int INVALID = 0;
    public static final int TIM_SNS_SYSTEM_ADD_FRIEND = 1;
    public static final int TIM_SNS_SYSTEM_DEL_FRIEND = 2;
    public static final int TIM_SNS_SYSTEM_ADD_FRIEND_REQ = 3;
    public static final int TIM_SNS_SYSTEM_DEL_FRIEND_REQ = 4;
    public static final int TIM_SNS_SYSTEM_ADD_BLACKLIST = 5;
    public static final int TIM_SNS_SYSTEM_DEL_BLACKLIST = 6;

    private TIMSNSSystemType() {
    }
}
