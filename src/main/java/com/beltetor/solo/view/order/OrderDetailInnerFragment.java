/*
 * Turns one order response into an ordered list of waterfall items, one item per section, and
 * hands that list to the base list fragment. onCreateView builds the first list from the
 * "orderDetail" argument set by the detail activity. The activity calls refresh directly for later
 * updates.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.OrderDetailContactViewHolder;
import com.beltetor.solo.viewholder.OrderDetailLogisticsInfoViewHolder;
import com.beltetor.solo.viewholder.OrderDetailOrderInfoViewHolder;
import com.beltetor.solo.viewholder.OrderDetailOrderStatusViewHolder;
import com.beltetor.solo.viewholder.OrderDetailRemarkViewHolder;
import com.beltetor.solo.viewholder.OrderDetailShippingAddressViewHolder;

import java.util.ArrayList;
import java.util.Map;

public class OrderDetailInnerFragment extends WaterfallListFragment {
    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view must exist before refresh runs, because refresh feeds data into that view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        TradeOrderDetailResponse tradeOrderDetailResponse = (TradeOrderDetailResponse)getArguments().getSerializable("orderDetail");
        refresh(tradeOrderDetailResponse);
        return v;
    }

    /**
     * Requires a non-null response, since its getters are called without a check. The list always
     * contains the status, info and contact items. The address item appears only when an address
     * object is present, the logistics item only when status is 2, and the remark item only when
     * the extend map holds a non-empty "buyerRemarks" value. For example, status 1 with no address
     * and no remark gives three items: status, info and contact.
     */
    public void refresh(TradeOrderDetailResponse tradeOrderDetailResponse){
        ArrayList<WaterfallItem> data=new ArrayList();
        if(tradeOrderDetailResponse.getUserShippingAddressInfoResponse()!=null){
            data.add(new WaterfallItem(OrderDetailShippingAddressViewHolder.class,tradeOrderDetailResponse.getUserShippingAddressInfoResponse()));
        }
        data.add(new WaterfallItem(OrderDetailOrderStatusViewHolder.class,tradeOrderDetailResponse));
        data.add(new WaterfallItem(OrderDetailOrderInfoViewHolder.class,tradeOrderDetailResponse));
        if(tradeOrderDetailResponse.getStatus()==2){
            data.add(new WaterfallItem(OrderDetailLogisticsInfoViewHolder.class,tradeOrderDetailResponse));
        }
        Map<String,String> extendInfoMap = tradeOrderDetailResponse.getExtendInfo();
        if(extendInfoMap!=null&&StringUtils2.isNotEmpty(extendInfoMap.get("buyerRemarks"))){
            data.add(new WaterfallItem(OrderDetailRemarkViewHolder.class,extendInfoMap.get("buyerRemarks")));
        }
        data.add(new WaterfallItem(OrderDetailContactViewHolder.class,tradeOrderDetailResponse));
        setShowAllLoadedFooter(false);
        // Each call passes the full rebuilt list, so a refresh shows exactly the current sections
        // and nothing left over from before.
        innerReceiveData(data,true,true,true);
    }
}
