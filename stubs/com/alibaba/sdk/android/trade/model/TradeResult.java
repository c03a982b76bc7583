// Stand-in for the Alibaba Baichuan (TAE) SDK: result of a trade.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {
    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
