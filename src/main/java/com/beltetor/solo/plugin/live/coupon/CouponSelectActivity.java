/*
 * Lets the user pick one coupon from a list handed in by the caller and returns it as the activity
 * result. No request is made: the first load shows the coupons from the intent extra, and
 * load-more does nothing. Any CouponEvent, including the one the cancel button posts with a null
 * coupon, sets RESULT_OK with that coupon and finishes.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.event.CouponEvent;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.coupon.viewholder.temp.CommonCouponViewHolder;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

@Route(path = "/live/coupon_select")
public class CouponSelectActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private ArrayList<UserCouponInfoResponse> coupons;
    private TextView tvBtnCancel;

    @Override
    public int getLayoutId() {
        return R.layout.aty_coupon_select;
    }

    @Override
    public void beforeInitView() {
        setCenterText("选择优惠券");
        EventBusUtils.register(this);
        // Expected to be a serializable ArrayList of UserCouponInfoResponse; the cast is
        // unchecked.
        coupons = (ArrayList<UserCouponInfoResponse>) getIntent().getSerializableExtra("coupons");
        // After the single local load there is nothing more to fetch, so pull-to-refresh is turned
        // off.
        setDisablePullToRefreshAfterLoadSuccess(true);

        tvBtnCancel = (TextView) findViewById(R.id.tv_btn_cancel);
        tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a null coupon through the same event path as a selection, so the caller
                // gets RESULT_OK with a null extra; CouponActivity ignores null coupons.
                EventBusUtils.post(new CouponEvent(null));
                finish();
            }
        });

    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean b) {
                // The indicator is stopped first because no network call follows; the list is
                // marked both as a fresh load and as ended.
                loadFinish();
                fragment.receiveData(CouponSelectActivity.this.coupons, true, true);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public WaterfallListFragment createFragment() {
        setBackgroundColor(R.color.splitColor);
        return new CouponFragment();
    }

    /**
     * Returns RESULT_OK both for a chosen coupon and for cancel; callers tell them apart by
     * whether the coupon extra is null.
     */
    public void onEvent(CouponEvent event) {
        Intent intn = new Intent();
        intn.putExtra("coupon", event.getCoupon());
        setResult(Activity.RESULT_OK, intn);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * A separate inner list fragment, distinct from the package's CouponFragment; every coupon row
     * uses the common card with isDetail set to 1.
     */
    public static class CouponFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> viewHolderModelList, int position, boolean isParamsClickEnable, boolean isParamsDoubleClickEnable) {
                    if (data instanceof UserCouponInfoResponse) {
                        WaterfallItem vhm = new WaterfallItem(CommonCouponViewHolder.class, data);
                        vhm.putParam("isDetail", 1);
                        viewHolderModelList.add(vhm);
                    }
                }
            };
        }
    }

}
