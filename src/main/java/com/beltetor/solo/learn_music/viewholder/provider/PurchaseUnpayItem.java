/*
 * Adapts an order awaiting payment to PurchaseUnpayVH and sends a tap to the purchase sign-up
 * page. The getters pass the response fields straight through. The listener rereads the order's
 * goods id, SKU id and pay order type at click time.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.view.View;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.solo.dto.ValueAddedServicesWaitPayOrderResponse;
import com.beltetor.solo.learn_music.viewholder.PurchaseUnpayVH;

public class PurchaseUnpayItem implements PurchaseUnpayVH.UnpayItem {

    private ValueAddedServicesWaitPayOrderResponse order;

    public PurchaseUnpayItem(ValueAddedServicesWaitPayOrderResponse o) {
        order = o;
    }

    @Override
    public String getCoverPath() {
        return order.getCover();
    }

    @Override
    public String getName() {
        return order.getName();
    }

    @Override
    public String getDesc() {
        return order.getDescription();
    }

    @Override
    public Integer getPrice() {
        return order.getPrice();
    }

    @Override
    public String getExtraText() {
        return order.getRouteUrl();
    }

    /**
     * Returns the order's goods id, the same value sent as goodsId on click.
     */
    @Override
    public Long getStartTime() {
        return order.getGoodsId();
    }

    /**
     * Returns the order's goods SKU id, the same value sent as goodsSkuId on click.
     */
    @Override
    public Long getEndTime() {
        return order.getGoodsSkuId();
    }

    /**
     * Returns the pay order type, which is also forwarded as payOrderType on click.
     */
    @Override
    public Integer getStatus() {
        return order.getPayOrderType();
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceManager.getInstance().getRouterService().build("/purchase/sign_up")
                        .withLong("goodsId", order.getGoodsId())
                        .withLong("goodsSkuId", order.getGoodsSkuId())
                        .withInt("payOrderType", order.getPayOrderType())
                        .navigation();
            }
        };
    }
}
