/*
 * Builds the order confirmation list from the VO passed in its arguments under
 * "orderConfirmItemVO". The list has six fixed rows: address, item detail, remark, pay way, use
 * points and price. OrderConfirmActivity relies on the address row being at index 0 and finds the
 * others by view holder class, so changing the row order affects that activity.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.OrderConfirmItemDetailViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPayWayViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPriceViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmRemarkViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmShippingAddressViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmUsePointViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderConfirmInnerFragment extends WaterfallListFragment {

    /**
     * Serializable so it can travel in the fragment's argument Bundle. Its fields carry everything
     * the address, item, use-point and price rows display.
     */
    public static class VO implements Serializable {
        public UserShippingAddressInfoResponse addressInfoResponse;
        public ItemSkuResponse itemSkuResponse;
        public int inventory;
        public boolean isUsePointDeduction;
        public Money logisticsFee;
        public Long deductionPoints;
        public Money orderItemsAmount;//商品总价
        public Money itemPromotionTotalAmount;//商品优惠金额
        public Money orderPromotionTotalAmount;//订单优惠金额
        public Money pointsDeductionAmount;//积分抵扣金额
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The activity puts this key in before committing the fragment; without it the rows below
        // would get a null VO.
        VO orderConfirmItemVO = (VO) getArguments().getSerializable("orderConfirmItemVO");
        //创建各种类型的视图
        ArrayList<WaterfallItem> vselItems = new ArrayList<>();
        vselItems.add(new WaterfallItem(OrderConfirmShippingAddressViewHolder.class, orderConfirmItemVO.addressInfoResponse));
        vselItems.add(new WaterfallItem(OrderConfirmItemDetailViewHolder.class, orderConfirmItemVO.itemSkuResponse));
        // The remark and pay-way rows receive no data.
        vselItems.add(new WaterfallItem(OrderConfirmRemarkViewHolder.class, null));
        vselItems.add(new WaterfallItem(OrderConfirmPayWayViewHolder.class, null));
        // The use-point and price rows share the same VO instance.
        vselItems.add(new WaterfallItem(OrderConfirmUsePointViewHolder.class, orderConfirmItemVO));
        vselItems.add(new WaterfallItem(OrderConfirmPriceViewHolder.class, orderConfirmItemVO));
        innerReceiveData(vselItems, false, true, true);

        return view;
    }

    /**
     * Returns null; every row comes from the list passed to innerReceiveData in onCreateView.
     */
    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return null;
    }
}
