/*
 * Shows the order screen: a title bar with a back action and a right-hand link to the Taobao order
 * page, above a ViewPager of order-state pages from OrderStatePagerAdapter with a SlidingTabLayout
 * as its tabs. onCreate sets the content view before initTitle and initView, because both look up
 * views in that layout.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.ItemJumpUtils;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * @description:订单状态列表
 */
public class OrderStateActivity extends CommonActionBar {

    private static final String orderUrlId="1";


    private SlidingTabLayout st_orderStatetype;
    private ViewPager vp_orderStateList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_state_aty);
        initTitle();
        initView();
    }

    private void initTitle() {
        supportReturn();
        setCenterText("订单");
        setRightText("淘宝订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemJumpUtils.jumpToTaobaoOrder(OrderStateActivity.this);
            }
        });
    }

    private void initView() {
        st_orderStatetype=(SlidingTabLayout)findViewById(R.id.orderStateType);
        st_orderStatetype.setShowIndicator(false);
        // Each tab is inflated from tab_only_text_indicator, and its label goes into the view with
        // id android.R.id.text1.
        st_orderStatetype.setCustomTabView(R.layout.tab_only_text_indicator, android.R.id.text1);
        vp_orderStateList=(ViewPager)findViewById(R.id.orderStateList);

        vp_orderStateList.setAdapter(new OrderStatePagerAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one, so switching tabs does not
        // recreate their fragments.
        vp_orderStateList.setOffscreenPageLimit(3);
        vp_orderStateList.setCurrentItem(0);

        st_orderStatetype.setDistributeEvenly(true);
        st_orderStatetype.setViewPager(vp_orderStateList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
