/*
 * Shows four tabs of account assets (change, points, coupons, transaction records) on a ViewPager
 * inside a SlidingTabLayout. Fragments come from createTabFragment, one per position. The header's
 * right text and right image change with the selected tab, and onClick acts on them by the current
 * tab. An optional propertyIndex, filled in by ARouter injection before onCreate builds the tabs,
 * picks the opening tab through its own mapping. While visible, the activity also receives
 * CouponEvent over the event bus and routes to a course, trial course, web page or coupon detail
 * screen depending on the coupon's fields.
 */
package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.point.IncPointDetailActivity;
import com.beltetor.solo.view.point.IncPointFragment;
import com.beltetor.solo.view.purse.MyPurseFragment;
import com.beltetor.solo.view.purse.PayOrderLogListFragment;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】我的资产")
@Route(path = "/user/mine_property")
public class PropertyActivity extends BaseTabActivity {

    /**
     * Routes to this activity's path with the index as an int extra, which the injector later
     * copies into propertyIndex.
     */
    public static void start(int propertyIndex) {
        Router.buildPostcard("/user/mine_property").withInt(PROPERTY_INDEX, propertyIndex).navigation();
    }

    /**
     * The key must match the extra name the injector reads, or the index never arrives.
     */
    private static final String PROPERTY_INDEX = "propertyIndex";
    /**
     * -1 means no tab was requested. Otherwise it is an index into the mapping in onCreate, not a
     * ViewPager position.
     */
    @Autowired(required = false)
    protected int propertyIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        supportReturn();
        // Registration lets onEvent receive CouponEvent. It is undone in onDestroy.
        EventBusUtils.register(this);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("零钱");
        tabTitles.add("积分");
        tabTitles.add("优惠券");
        tabTitles.add("交易记录");
        // The four titles set the tab count, and the check on propertyIndex uses this list's size
        // as its bound.
        setmTabTitles(tabTitles);

        // Icons are matched to tabs by list position, so this order must follow the titles.
        List<Integer> inconList = new ArrayList<>();
        inconList.add(R.drawable.icon_property_my_purse);
        inconList.add(R.drawable.icon_property_inc_point);
        inconList.add(R.drawable.icon_property_coupon);
        inconList.add(R.drawable.icon_property_pay_order);

        setContentView(R.layout.activity_base_tab);

        supportReturn();

        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        tabLayout.setCustomTabView(R.layout.tab_user_center_property, R.id.text1, R.id.iv_icon);
        tabLayout.setmInconList(inconList);
        tabLayout.setMsgResId(R.id.tv_msg);
        tabLayout.setShowIndicator(false);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabLayout.setHideHint(false);
        tabLayout.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.color_1));


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter asks createTabFragment for each page, so pages are built from positions 0 to
        // 3.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);

        setCenterText("我的资产");
        rightText = (TextView) findViewById(R.id.iv_rigth_text);
        rightText.setOnClickListener(this);
        rightImage = (ImageView) findViewById(R.id.iv_rigth_image);
        rightImage.setOnClickListener(this);


        // This header state matches tab 0, which shows first and is already current when the
        // listener is added, so this text holds until another page is selected.
        setRightText("零钱记录");
        setRightImage(0);
        // With four pages, a limit of 3 keeps every tab's fragment alive while any one is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rightText.setVisibility(View.VISIBLE);

                if (position == 0) {
                    setRightText("零钱记录");
                    setRightImage(null);
                } else if (1 == position) {
                    setRightText("积分明细");
                    setRightImage(null);
                } else if (2 == position) {
                    setRightText("");
                    setRightImage(R.drawable.coupon_expired_icon);
                } else if (3 == position) {
                    setRightText("");
                    setRightImage(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // propertyIndex is mapped onto a tab position
        if (propertyIndex != -1 && propertyIndex < tabTitles.size()) {
            // Example: propertyIndex 1 opens position 2 (coupons) and 3 opens position 1 (points).
            // Any other value that passes the check, such as -2, falls to default and leaves the
            // first tab showing.
            switch (propertyIndex) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
                case 2:
                    viewPager.setCurrentItem(3);
                    break;
                case 3:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    public Fragment createTabFragment(int position) {
        switch (position) {
            case 0:
                return MyPurseFragment.create();
            case 1:
                return IncPointFragment.create();
            case 2:
                return (Fragment) Router.buildPostcard("/live/coupon").navigation();
            case 3:
                return PayOrderLogListFragment.create();
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (rightText == v) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    startActivity(IntentUtils.getPurchaseLogListIntent(v.getContext(), null));
                    break;
                case 1:
                    startActivity(new Intent(this, IncPointDetailActivity.class));
                    AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.viewPointsOtherInfo, "类型", "积分明细");
                    break;
                default:
                    break;
            }
        } else if (rightImage == v) {
            if (viewPager.getCurrentItem() == 2) {
                // The second argument 1 is passed on to IntentUtils unchanged. Its meaning lies in
                // that helper.
                startActivity(IntentUtils.getCouponManagerIntent(v.getContext(), 1));
            }
        }

    }

    /**
     * Events are ignored while the activity is not visible. Coupons of type 2 go to a course
     * screen or a trial course list. All other types go to a web page or the coupon detail.
     */
    public void onEvent(CouponEvent event) {
        if (!isCurrentActivityVisible) return;
        if (event.getCoupon() != null && event.getCoupon().getCouponInfo() != null) {
            if (event.getCoupon().getCouponInfo().getType() == 2) {
                // Status 3 opens the course named in the extend info. Any other status lists the
                // courses for this coupon id.
                if (event.getCoupon().getStatus() == 3) {
                    // The value is cast to String and parsed with Long.parseLong, so it must be a
                    // decimal long. An empty value opens nothing.
                    String couponItemId = (String) event.getCoupon().getExtendInfo().get("courseItemId");
                    if (StringUtils2.isNotEmpty(couponItemId))
                        Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", Long.parseLong(couponItemId)).withLong("courseStatus", 1).navigation();
                } else {
                    Router.buildPostcard("/live/audition_coupon_course").withLong("couponId", event.getCoupon().getCouponInfo().getCouponId()).navigation();
                }
            } else {
                if (event.getCoupon() != null) {
                    CouponInfoResponse couponInfo = event.getCoupon().getCouponInfo();
                    // Type and bizType are null-checked here because the comparisons below unbox
                    // them.
                    if (couponInfo != null && couponInfo.getType() != null && couponInfo.getBizType() != null) {
                        Integer type = couponInfo.getType();
                        Integer bizType = couponInfo.getBizType();
                        // Example: type 0, bizType 30 and categoryIds [7] open the server host
                        // plus "/activity/vip-exam/item.html?categoryId=7&tt_style=1". The return
                        // skips the coupon detail route.
                        if (type == 0 && bizType == 30 && ListUtils.isNotEmpty(couponInfo.getCategoryIds())) {
                            Long categoryId = couponInfo.getCategoryIds().get(0);
                            if (categoryId != null) {
                                Html5Activity.startH5(new StringBuffer(EnvironmentUtils.getServerHost()).append(String.format("/activity/vip-exam/item.html?categoryId=%d", categoryId)).append("&tt_style=1").toString());
                                return;
                            }
                        }
                    }
                }
                // Every coupon not sent to the web page lands here, keyed by the coupon's own id
                // rather than its couponInfo id.
                Router.buildPostcard("/live/coupon_detail").withLong("couponId", event.getCoupon().getId()).navigation();
            }
        }
    }
}
