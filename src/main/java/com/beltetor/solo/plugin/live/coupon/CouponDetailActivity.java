/*
 * Shows one coupon's details as a two-column waterfall list inside a refreshable single-fragment
 * activity. The activity's data provider fetches the coupon by couponId and hands the response to
 * the fragment. The fragment's DataAssemblyWorker turns it into rows: the coupon card, an optional
 * title with course cards, then a footer chosen by bizType. Course cards sit two to a row and
 * every other row is full width, with item offsets that mirror between the two columns. There is
 * only one page, so loading more does nothing.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.coupon.viewholder.CouponDetailActiveFooter;
import com.beltetor.solo.plugin.live.coupon.viewholder.CouponDetailTeacherFooter;
import com.beltetor.solo.plugin.live.coupon.viewholder.CoursePlazaHorizontalTitle;
import com.beltetor.solo.plugin.live.coupon.viewholder.temp.CommonCouponViewHolder;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.search.general.CoursePlazaCourseCardViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

@Description(name = "【优惠券】优惠券详情页")
@Route(path = "/live/coupon_detail")
public class CouponDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity<CouponDetailResponse> {

    @Autowired
    protected long couponId;

    @Override
    public void beforeInitView() {
        setCenterText("优惠券详情");
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean showLoadingView) {
                // The refresh state is ended by loadFinish from the after-callback hook, which
                // receives the raw TuoResult rather than the cast response.
                UserApi.getInstance().fetchCouponDetail(CouponDetailActivity.this, couponId, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        receiveCouponDetail((CouponDetailResponse) data);
                    }

                    public void receiveCouponDetail(CouponDetailResponse response) {
                        fragment.receiveData(response, true, true);
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        loadFinish();
                    }
                }));
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    public WaterfallListFragment createFragment() {
        // Sets the activity background as a side effect while the fragment is created.
        setBackgroundColor(R.color.splitColor);
        return new CouponFragment();
    }

    @Override
    public BaseQuery getBaseQuery() {
        return null;
    }

    public static class CouponFragment extends WaterfallListFragment {
        protected RecyclerViewWithContextMenu recyclerViewWithContextMenu;
        protected GridLayoutManager gridLayoutManager;
        protected RecyclerView.ItemDecoration itemDecoration;

        private final int spanCount = 2;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The base view is taken over as a RecyclerViewWithContextMenu and given a grid
            // manager; the span lookup is set on the manager before the manager is attached.
            recyclerViewWithContextMenu = (RecyclerViewWithContextMenu) super.onCreateView(inflater, container, savedInstanceState);
            gridLayoutManager = new TuoGridLayoutManager(getContext(), spanCount);
            gridLayoutManager.setSpanSizeLookup(getSizeLookUp());
            recyclerViewWithContextMenu.setLayoutManager(gridLayoutManager);
            itemDecoration = getItemDecoration();
            recyclerViewWithContextMenu.addItemDecoration(itemDecoration);
            return recyclerViewWithContextMenu;
        }

        /**
         * Course cards take 1 of the 2 spans, so two sit side by side; the coupon card, title and
         * footer take both spans and fill a row alone.
         */
        protected TuoSpanSizeLoopup getSizeLookUp() {
            return new TuoSpanSizeLoopup() {
                @Override
                public int getSpanSize(int position) {
                    if (getAdapter().getItemClass(position) == CoursePlazaCourseCardViewHolder.class) {
                        return 1;
                    } else {
                        return spanCount;
                    }
                }
            };
        }

        protected RecyclerView.ItemDecoration getItemDecoration() {
            final int small_dimen = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
            final int large_dimen = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
            return new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (adapter.getItemClass(parent.getChildAdapterPosition(view)) == CoursePlazaCourseCardViewHolder.class) {
                        int adapterPosition = parent.getChildAdapterPosition(view);
                        TuoSpanSizeLoopup spanSizeLookup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                        // Column test: getPrevTotalSpanSize plus the card's span of 1, modulo 2.
                        // If the first card's previous total is 4 (coupon card and title, 2 each),
                        // 4 + 1 = 5 is odd, so left is large_dimen and right is small_dimen / 2.
                        // For the next card, 5 + 1 = 6 is even and the sides swap, so two cards in
                        // a row meet with two half small gaps.
                        if ((spanSizeLookup.getPrevTotalSpanSize(adapterPosition) + spanSizeLookup.getSpanSize(adapterPosition)) % gridLayoutManager.getSpanCount() == 0) {
                            outRect.left = small_dimen / 2;
                            outRect.right = large_dimen;
                        } else {
                            outRect.left = large_dimen;
                            outRect.right = small_dimen / 2;
                        }
                        outRect.bottom = small_dimen;
                    }
                }
            };
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object result, ArrayList<WaterfallItem> items, int page, boolean hasUserProfile, boolean isAppend) {
                    CouponDetailResponse res = (CouponDetailResponse) result;
                    HashMap<String, Object> configMap = new HashMap<>();
                    configMap.put("isDetail", 1);
                    items.add(new WaterfallItem(CommonCouponViewHolder.class, res.getUserCouponInfo(), configMap));

                    if (CollectionUtils.isNotEmpty(res.getCourseItemInfoResponseList())) {
                        items.add(new WaterfallItem(CoursePlazaHorizontalTitle.class, null));
                        for (CourseItemInfoResponse courseCardInfo : res.getCourseItemInfoResponseList()) {
                            items.add(new WaterfallItem(CoursePlazaCourseCardViewHolder.class, courseCardInfo));
                        }
                    }
                    // bizType 0 adds the teacher footer and 1 the active footer; null or any other
                    // value adds no footer. A coupon with two courses and bizType 1 gives five
                    // rows: coupon, title, two cards and the active footer.
                    Integer bizType = res.getUserCouponInfo().getCouponInfo().getBizType();
                    if (bizType != null && bizType == 0) {
                        items.add(new WaterfallItem(CouponDetailTeacherFooter.class, res));
                    } else if (bizType != null && bizType == 1) {
                        items.add(new WaterfallItem(CouponDetailActiveFooter.class, res));
                    }
                }
            };
        }

        @Override
        public boolean canShowRefreshHeader() {
            // The header may show when the list has no children, or when position 0 is the first
            // fully visible item and the first child's top is not above the top padding, meaning
            // the list is scrolled to its very top.
            return recyclerView.getChildCount() == 0 || (recyclerView.getChildCount() > 0 && gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
        }
    }

}
