/*
 * Full-screen picker that lists the coupons available for one course item and updates their counts
 * from events. The constructor inflates the views and starts the request at once. The response
 * fills the adapter and is also kept in coupons, so a later C2CCourseCouponRefreshEvent can patch
 * the entry at the same position. The dialog listens on the event bus only while attached to a
 * window, and both the close and submit buttons simply dismiss it.
 */
package com.beltetor.solo.plugin.live.course.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.coupon.event.C2CCourseCouponRefreshEvent;
import com.beltetor.solo.plugin.live.course.coupon.vh.C2CCourseCouponVH;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.List;

public class CourseCouponDialog extends BasePicker implements View.OnClickListener {

    /**
     * Holds the same entries in the same order as the adapter rows, so a position taken from an
     * event indexes both.
     */
    private List<CouponInfoResponse> coupons;

    private Context context;

    private long courseItemId;

    private WaterfallListFragmentAdapter couponAdapter;

    private ImageView closeButton;
    private TextView submitButton;
    private RecyclerView couponList;

    public CourseCouponDialog(Context context, long courseItemId) {
        super(context);
        this.context = context;
        this.courseItemId = courseItemId;

        // Views are inflated in the constructor, before the request starts, so couponAdapter
        // already exists when the response arrives.
        initViews();
        loadCoupons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window to the full screen width and to the screen height minus the status bar.
        lp.width = DisplayUtils.getScreenWidth();
        lp.height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so onEvent only runs while the dialog
        // is in a window.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    private void initViews() {
        setContentView(R.layout.c2c_dialog_course_coupon);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        couponList = (RecyclerView) findViewById(R.id.rv_coupon);
        couponList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        couponAdapter = new WaterfallListFragmentAdapter(context);
        couponList.setAdapter(couponAdapter);
    }

    private void loadCoupons() {
        LiveApiClient.getInstance().listCoupons(getContext(), courseItemId, new OkHttpRequestCallBack<List<CouponInfoResponse>>() {
            @Override
            public void onBizSuccess(List<CouponInfoResponse> couponList) {
                showCoupons(couponList);
            }
        });
    }

    private void showCoupons(List<CouponInfoResponse> couponList) {
        this.coupons = couponList;
        // A null or empty response adds no rows; coupons still stores it, so onEvent then does
        // nothing.
        if (CollectionUtils.isNotEmpty(couponList)) {
            for (CouponInfoResponse couponInfoResponse : couponList) {
                couponAdapter.appendItem(new WaterfallItem(C2CCourseCouponVH.class, couponInfoResponse));

            }
            couponAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == submitButton) {
            dismiss();
        }
    }

    /**
     * Applies updated counts to the coupon at the event's position; for example, position 2 in a
     * list of 5 updates the third row. Positions at or past the list size are ignored.
     */
    public void onEvent(C2CCourseCouponRefreshEvent coupon) {
        if (couponAdapter != null && coupon != null && !CollectionUtils.isEmpty(coupons)) {
            int couponPosition = coupon.getPosition();
            if (couponPosition < coupons.size()) {
                CouponInfoResponse couponInfoResponse = coupons.get(couponPosition);
                couponInfoResponse.setLeftCount(coupon.getLeftCount());
                couponInfoResponse.setPersonalLeftGetCount(coupon.getPersonalLeftGetCount());
                coupons.set(couponPosition, couponInfoResponse);
                // A new row replaces the old one so the view holder rebinds with the changed
                // counts, and only that position is redrawn.
                couponAdapter.getItems().set(couponPosition, new WaterfallItem(C2CCourseCouponVH.class, couponInfoResponse));
                couponAdapter.notifyItemChanged(couponPosition);
            }
        }
    }
}
