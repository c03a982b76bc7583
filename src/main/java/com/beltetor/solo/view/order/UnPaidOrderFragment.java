/*
 * Shows the current user's unpaid orders by giving the SimpleFragment base a request description
 * and an inner list fragment. The same paginated request object serves both the first page and
 * every later page. While its view exists, the fragment is registered on the event bus, and each
 * ProgressEvent triggers initData to reload the list.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.ProgressEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

@Description(name = "【我的订单】待支付列表")
public class UnPaidOrderFragment extends SimpleFragment {

    private OrderBaseInnerFragment innerFragment;
    /**
     * The URL fixes status 0. The TypeReference tells the parser to read the response as a
     * TuoResult wrapping a PaginationResult of TradeOrderDetailResponse lists.
     */
    NetworkRequest iNetwork = new NetworkRequest() {

        @Override
        public String getUrl() {
            // The user id is read from UserSession on every call, so a change of session shows up
            // in the next request.
            return String.format("/api/v1.1/users/%d/orders/queryOrder?status=%d", UserSession.getInstance().getTokenUserId(), 0);
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return true;
        }

        @Override
        public OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>> getCallBack() {
            return null;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is paired with the unregister call in onDestroyView, so events arrive only while
        // the view exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    /**
     * The event's contents are ignored; any ProgressEvent simply reruns initData.
     */
    public void onEvent(final ProgressEvent event) {
        initData();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // The fragment is created once and then reused, so repeated calls hand the base class the
        // same list instance.
        if (innerFragment == null) {
            innerFragment = new OrderBaseInnerFragment();
        }
        return innerFragment;
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }
}
