/*
 * Tabbed order list with three tabs (all, pending payment, pending review) that also lets the user
 * close an order. A SubtitleEvent carries an order code and opens a context menu of close reasons
 * anchored on the right image. Picking a reason sends a close request for that code, and a
 * successful close posts ProgressEvent(1), which list fragments such as ToEvaluatedFragment listen
 * for to reload. On start, order counts are fetched to show dots on the two pending tabs.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.ProgressEvent;
import com.beltetor.solo.event.SubtitleEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TradeOrderCloseRequest;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.order.constant.TradeOrderCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名订单列表
 */
@Route(path = "/user/order")
public class SignUpOrderActivty extends BaseTabActivity {
    /**
     * Set from SubtitleEvent just before the context menu opens; it is the order that gets closed.
     * Cleared when the context menu closes.
     */
    private String orderCode;
    /**
     * Created on first use and then reused for each close, so only the order code and the reason
     * change between requests. The user id is set only when it is created.
     */
    private TradeOrderCloseRequest closeRequest;
    private TradeOrderCounter orderCounter;//各种订单数量的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration and the tab titles come before super.onCreate, so both are in place when
        // the base tab activity's setup runs.
        EventBusUtils.register(this);
        List<String> mTabTitles = new ArrayList<>();
        mTabTitles.add("全部");
        mTabTitles.add("待支付");
        mTabTitles.add("待评价");
        setmTabTitles(mTabTitles);
        super.onCreate(savedInstanceState);
        setCenterText("报名订单");
        // The right image is the anchor that onEvent opens the context menu on.
        registerForContextMenu(getRightImage());
        getTradeOrderCount();
    }

    private void getTradeOrderCount(){
        LiveApiClient.getInstance().getTradeOrderCounter(this,new OkHttpRequestCallBack<TradeOrderCounter>() {
            @Override
            public void onBizSuccess(TradeOrderCounter counter) {
                onCounterLoaded(counter);
            }

            public void onCounterLoaded(TradeOrderCounter counter) {
                SignUpOrderActivty.this.orderCounter = counter;
                initDot();
            }
        }, this);
    }

    /**
     * A dot appears on tab 1 when the pending-payment count is above zero and on tab 2 when the
     * pending-review count is above zero. A count of zero adds no dot.
     */
    private void initDot() {
        if (orderCounter.getWaitPayOrderCount() > 0) {
            setMsgDot(1);
        }
        if (orderCounter.getWaitEvaluateCount() > 0) {
            setMsgDot(2);
        }
    }

    @Override
    public Fragment createTabFragment(int position) {
        // Positions 0 to 2 match the order of the three titles set in onCreate.
        if (position == 0) {
            return new AllMyOrderFragment();
        } else if (position == 1) {
            return new UnPaidOrderFragment();
        } else if (position == 2) {
            return new ToEvaluatedFragment();
        }
        return null;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 1 to 5 are the ids that onContextItemSelected maps to close reasons, and each
        // item's text is the same as its reason string.
        menu.clear();
        menu.add(Menu.NONE, 1, 1, "不想买了").setActionView(v);
        menu.add(Menu.NONE, 2, 2, "购买其他类似课程").setActionView(v);
        menu.add(Menu.NONE, 3, 3, "支付很麻烦或者遇到问题").setActionView(v);
        menu.add(Menu.NONE, 4, 4, "价格太高").setActionView(v);
        menu.add(Menu.NONE, 5, 5, "其他").setActionView(v);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (closeRequest == null) {
            closeRequest = new TradeOrderCloseRequest();
            closeRequest.setUserId(UserSession.getInstance().getTokenUserId());
        }
        // With no target order, the selection is consumed and no request is sent.
        if (orderCode == null) {
            return true;
        }
        closeRequest.setTradeOrderCode(orderCode);
        switch (item.getItemId()) {
            case 1:
                closeRequest.setCloseReason("不想买了");
                break;
            case 2:
                closeRequest.setCloseReason("购买其他类似课程");
                break;
            case 3:
                closeRequest.setCloseReason("支付很麻烦或者遇到问题");
                break;
            case 4:
                closeRequest.setCloseReason("价格太高");
                break;
            case 5:
                closeRequest.setCloseReason("其他");
                break;
        }
        // Once sent, the request does not depend on the reused closeRequest fields. Only success
        // has an action here, and it tells listening lists to reload.
        TradeOrderManager.getInstance().closeOrder(this, orderCode, closeRequest, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void aVoid) {
                onOrderCloseSuccess(aVoid);
            }

            public void onOrderCloseSuccess(Void aVoid) {
                EventBusUtils.post(new ProgressEvent(1));

            }
        });
        return true;
    }


    /**
     * 监听到点击长按tab订单 确定弹出right的menu
     *
     * @param subtitleEvent
     */
    public void onEvent(SubtitleEvent subtitleEvent) {
        orderCode = subtitleEvent.getSubtitle();
        openContextMenu(getRightImage());
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        // Clears the target so that a later menu selection without a new SubtitleEvent cannot
        // close an order that was closed earlier.
        orderCode = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
