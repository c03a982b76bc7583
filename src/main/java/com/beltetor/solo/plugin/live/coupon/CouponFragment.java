/*
 * Lists the current user's coupons, usable or expired, paging through the user coupon API. The
 * query is built from the expired flag and the session user id. On success the callback delivers
 * the page and advances the page index; on failure it shows an error footer. Each coupon becomes a
 * common coupon card, except VIP renewal coupons, whose card is created by the pro module's
 * provider service. A page view is recorded whenever the fragment becomes visible after its view
 * exists.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.protocol.pro.ProProviderService;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.coupon.viewholder.temp.CommonCouponViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

@Route(name = "优惠券", path = "/live/coupon")
@Description(name = "【我的资产】失效优惠券")
public class CouponFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Set once the view is created; setUserVisibleHint can run before then, when there is no
     * activity to record against.
     */
    private boolean isCreate;

    private BaseQuery baseQuery;
    private Integer isExpired = 0;//0 显示有用的，1显示失效的

    public static CouponFragment create() {
        return new CouponFragment();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new CouponInnerFragment();
    }

    /**
     * Maps each loaded item to a list row; an item that is not a UserCouponInfoResponse gets no
     * row.
     */
    public static class CouponInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> viewHolderModelList, int position, boolean isParamsClickEnable, boolean isParamsDoubleClickEnable) {
                    if (data instanceof UserCouponInfoResponse) {
                        UserCouponInfoResponse response = (UserCouponInfoResponse) data;
                        CouponInfoResponse couponInfo = response.getCouponInfo();
                        // VIP 续购优惠券 shows as the pro module's card
                        if (couponInfo != null && couponInfo.getBizType() != null && couponInfo.getBizType() == CouponInfoResponse.CouponBizType.VIP_CONTINUE_PURCHASE) {
                            // The provider service is looked up through ARouter for each such
                            // coupon, and its result is cast to WaterfallItem.
                            viewHolderModelList.add((WaterfallItem) ARouter.getInstance().navigation(ProProviderService.class).createCouponItem(response));
                            return;
                        }
                        viewHolderModelList.add(new WaterfallItem(CommonCouponViewHolder.class, response));
                    }
                }
            };
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isCreate) {//可见 并且 已经获得 context 了
            AnalyticsManager.recordPage("【我的资产】优惠券", getActivity(), true);
        }
    }

    @Override
    public void initCallBack() {
        // Built with getActivity(), so this must run while the fragment is attached.
        callBack = new OkHttpRequestCallBack(getActivity()) {
            @Override
            public void onBizSuccess(Object data) {
                handleResult((PaginationResult<ArrayList<UserCouponInfoResponse>>) data);
            }

            public void handleResult(PaginationResult<ArrayList<UserCouponInfoResponse>> result) {
                // The last argument is true when pagination reports no more pages; for example,
                // hasMorePages false gives true.
                boolean hasMore = result.getPagination().hasMorePages() ? false : true;
                ArrayList<UserCouponInfoResponse> data = result.getPageData();
                // Page 1 replaces the list and later pages append. The index advances only after a
                // successful page, so a failed load-more retries the same page.
                fragment.receiveData(baseQuery, data, baseQuery.pageIndex == 1, hasMore);
                baseQuery.pageIndex++;
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                // Both failure paths leave pageIndex unchanged and only show the error footer.
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        // Stops the refresh or load-more indicator once the request's callbacks have run.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
    }

    private OkHttpRequestCallBack<PaginationResult<ArrayList<UserCouponInfoResponse>>> callBack;

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean b) {
                // A refresh restarts at page 1; load-more sends the current index, which the
                // success handler has already moved forward.
                baseQuery.pageIndex = 1;
                UserApi.getInstance().fetchUserCoupons(getActivity(), baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                UserApi.getInstance().fetchUserCoupons(getActivity(), baseQuery, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
        ((BaseQuery) baseQuery).type = isExpired;
        ((BaseQuery) baseQuery).userId = UserSession.getInstance().getTokenUserId();
    }

    @Override
    protected void initView(View view) {
        AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.viewWelfareCoupon);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load only when a data provider has been set up.
        if (dataProvider != null) {
            fragment.initData();
        }
        isCreate = true;
    }

    /**
     * The hosting activity calls this right after create(), before committing the fragment.
     */
    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;

    }
}
