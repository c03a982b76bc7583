/*
 * Pending-review tab of the order list. It supplies one GET request description, used for both the
 * first page and later pages, to the SimpleFragment base class and reloads whenever a
 * ProgressEvent is posted. The event subscription lasts from onViewCreated to onDestroyView, so
 * reloads happen only while the view exists.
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

@Description(name = "【我的订单】待评价列表")
public class ToEvaluatedFragment extends SimpleFragment {
    private OrderBaseInnerFragment innerFragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
    public void  onEvent(ProgressEvent progressEvent){
        initData();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // Creates the inner list fragment once and returns the same instance on later calls.
        if(innerFragment==null){
            innerFragment=new OrderBaseInnerFragment();
        }
        return innerFragment;
    }
    /**
     * One shared description for both page kinds. It builds the URL from the current token user id
     * with fixed status 3 and subStatus 1, sends no body, and is marked as paginated.
     */
    NetworkRequest iNetwork=new NetworkRequest() {
        @Override
        public String getUrl() {
            return String.format("/api/v1.1/users/%d/orders/queryOrder?status=%d&subStatus=%d", UserSession.getInstance().getTokenUserId(), 3, 1);
        }

        @Override
        public TypeReference getTypeReference() {
            // Gives the fastjson parser the full generic response shape: a TuoResult wrapping a
            // paginated list of order details.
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
            return null;
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };
    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }
}
