/*
 * Shows the signed-in user's full order list as a paged waterfall. One shared request object
 * drives both first-page and later-page loads from the user's order endpoint. Each returned order
 * is assembled into a spacer row followed by an order row. After each network callback, the inner
 * list gets its background color and an empty-state footer. The fragment subscribes to the event
 * bus while its view exists, so a progress event reloads the list.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.ProgressEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.order.view.OrderEmptyView;
import com.beltetor.solo.view.order.viewholder.AllOrderViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

/**
 * 我的订单列表
 */
@Description(name = "【我的订单】全部订单列表")
public class AllMyOrderFragment extends SimpleFragment {

    /**
     * Both getFirstPageNetwork and getMorePageNetwork return this one instance, so every page uses
     * the same URL, method and response type.
     */
    NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public boolean pagenation() {
            return true;
        }

        @Override
        public String getUrl() {
            // The token user id fills the %d, so user 42 gives
            // "/api/v1.2/users/42/orders/queryOrder".
            return String.format("/api/v1.2/users/%d/orders/queryOrder", UserSession.getInstance().getTokenUserId());
        }

        @Override
        public TypeReference getTypeReference() {
            // An anonymous subclass keeps the full generic type at runtime so fastjson can parse
            // the nested paged list of orders.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public Object getRequestBody() {
            // The GET request carries no body.
            return null;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so events are only handled
        // while the view exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    // Reload the order list when the event arrives
    public void onEvent(ProgressEvent event) {
        initData();
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected void assembly(Object itemData, ArrayList<WaterfallItem> items, boolean successful, boolean isFirstPage, String errorMsg) {
        super.assembly(itemData, items, successful, isFirstPage, errorMsg);
        // Only order objects add rows here. Each order becomes two items, a 10dp split line and
        // then its order row, so a page of 3 orders adds 6 items.
        if (itemData instanceof TradeOrderDetailResponse) {
            items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
            items.add(new WaterfallItem(AllOrderViewHolder.class, itemData));
        }
    }

    @Override
    protected void afterNetworkCallBack(TuoResult result) {
        super.afterNetworkCallBack(result);

        // Checks the inner fragment and its view for null first, since either may be absent when
        // the callback runs.
        if (getInnerFragment() != null && getInnerFragment().getView() != null) {
            getInnerFragment().getView().setBackgroundColor(DisplayUtils.getColorValue(R.color.color_6));
        }
        if (getContext() != null && getInnerFragment() != null) {
            // A new empty-state view is installed after every callback, replacing the footer each
            // time.
            getInnerFragment().getAdapter().setEmptyFooterView(new OrderEmptyView(getContext()));
        }

    }
}
