package com.beltetor.solo.event;

import java.io.Serializable;

/**
 * 更新价格的event
 *
 */
public class ReCalcPriceEvent implements Serializable{
    //地址ID
    public Long shippingAddressId;
    //购买数量
    public Integer quantity;
    //是否使用积分抵扣
    public Boolean isUsePointDeduction;
}
