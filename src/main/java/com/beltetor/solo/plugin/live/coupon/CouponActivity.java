/*
 * Shows the user's coupons, usable or expired depending on the isExpired extra, by hosting a
 * CouponFragment in a container layout. The usable view adds a header button that opens this same
 * screen with isExpired 1. While visible, it listens for CouponEvents from the list and opens
 * either an exam web page or the coupon detail route.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

@Route(path = "/live/coupon_manager")
@Description(name = "【优惠券】我的优惠券")
public class CouponActivity extends CommonActionBar {
    @Autowired
    protected Integer isExpired = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn();
        // getExtras() returns null when the intent carries no extras, so callers must supply at
        // least one extra.
        isExpired = getIntent().getExtras().getInt("isExpired", 0);
        // Only the usable-coupon view gets the shortcut to expired coupons; the expired view shows
        // no right image.
        if (isExpired == 0) {
            setRightImage(R.drawable.coupon_expired_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(IntentUtils.getCouponManagerIntent(view.getContext(), 1));
                }
            });
            rightImage.setVisibility(View.VISIBLE);
        }
        // The layout is set before initFrag so that the container view exists when the fragment is
        // committed.
        setContentView(com.beltetor.solo.plugin.live.R.layout.layout_container);
        init();

        initFrag();
    }

    private void initFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CouponFragment fragment = CouponFragment.create();
        // The fragment copies this flag into its query type in initQuery, so it has to be set
        // before the transaction runs.
        fragment.setIsExpired(isExpired);
        transaction.replace(com.beltetor.solo.plugin.live.R.id.fragment_container_id, fragment);
        transaction.commit();
    }

    public void init() {
        isExpired = getIntent().getIntExtra("isExpired", 0);
        if (isExpired == 1) {
            setCenterText("失效优惠券");
        } else {
            setCenterText("优惠券");
        }
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    public void onEvent(CouponEvent event) {
        // Events are ignored unless isCurrentActivityVisible is set, so a stacked instance that is
        // not in front does not react. A null coupon, such as the one the selection screen's
        // cancel button posts, is also ignored.
        if (!isCurrentActivityVisible || event.getCoupon() == null) {
            return;
        }
        if (event.getCoupon() != null) {

            CouponInfoResponse couponInfo = event.getCoupon().getCouponInfo();
            if (couponInfo != null && couponInfo.getType() != null && couponInfo.getBizType() != null) {
                Integer type = couponInfo.getType();
                Integer bizType = couponInfo.getBizType();

                // Coupons with type 0, biz type 30 and at least one category open a web page on
                // the server host for the first category. Any other coupon, including one of these
                // whose first category id is null, falls through to the detail route.
                if (type == 0 && bizType == 30 && ListUtils.isNotEmpty(couponInfo.getCategoryIds())) {
                    Long categoryId = couponInfo.getCategoryIds().get(0);
                    if (null != categoryId) {
                        Html5Activity.startH5(new StringBuffer(EnvironmentUtils.getServerHost()).append(String.format("/activity/vip-exam/item.html?categoryId=%d", categoryId)).append("&tt_style=1").toString());
                        return;
                    }
                }
            }
        }

        // The detail route receives the coupon id as a long extra named couponId.
        Router.buildPostcard("/live/coupon_detail").withLong("couponId", event.getCoupon().getId()).navigation();
    }
}
