/*
 * Shows a teacher's earnings detail for one sold item as a single list without paging. The route
 * fills skuId, skuType, courseItemId and courseItemLevel from the intent. beforeInitView creates
 * the API client and two callbacks, and the data listener picks one of three requests from
 * courseItemLevel and skuType. Whichever callback answers hands the whole response to the inner
 * fragment as one refreshing, final page. The inner fragment lays out a header, the item info and
 * separators, then branches on the response class to add an amount summary, a link to the entry
 * list and one row per earning entry.
 */
package com.beltetor.solo.plugin.live.balance;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveRecordSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.plugin.live.balance.viewHolder.CourseEarnDetaiSkuInfoVH;
import com.beltetor.solo.plugin.live.balance.viewHolder.CourseEarnDetailColumnVH;
import com.beltetor.solo.plugin.live.balance.viewHolder.CourseEarnDetailInfoVH;
import com.beltetor.solo.plugin.live.balance.viewHolder.CourseEarnDetailProgressVH;
import com.beltetor.solo.plugin.live.balance.viewHolder.TeacherEarnItemHeadVH;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseEarnDetailEarnListItemVH;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Description(name = "【讲师】收益管理页-成交班次-订单详情")
@Route(path = "/live/teacher_sku_earn_detail")
public class TeacherSkuEarnDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private LiveApiClient liveManager;
    /**
     * Handles the mixed-purchase detail, which is requested only when courseItemLevel is not 1 and
     * skuType is 1.
     */
    OkHttpRequestCallBack<TeacherCourseItemLiveSkuEarningDetailResponse> mixCallback;
    /**
     * Shared by two requests, the level-1 record earning by courseItemId and the skuType 2 record
     * detail by skuId, so both answer with the same response type.
     */
    OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse> recordCallback;

    @Autowired
    protected long skuId;
    //1:混合购买 2:录播单次购买
    @Autowired
    protected int skuType;
    @Autowired
    protected long courseItemId;
    @Autowired
    protected int courseItemLevel;

    /**
     * Set by createFragment; both callbacks deliver their response into it.
     */
    private TeacherSkuEarnDetailInnerFragment fragment;


    @Override
    public WaterfallListFragment createFragment() {
        fragment = new TeacherSkuEarnDetailInnerFragment();
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFromCache) {
                // Example: courseItemLevel 1 always asks by courseItemId and ignores skuType. At
                // any other level, skuType 1 asks for the mixed detail by skuId and skuType 2 for
                // the record detail. Any other skuType sends no request, so neither callback runs
                // and neither calls loadFinish.
                if (courseItemLevel == 1) {
                    liveManager.getLiveRecordSkuEarning(TeacherSkuEarnDetailActivity.this, courseItemId, recordCallback, TeacherSkuEarnDetailActivity.this);
                } else {
                    if (skuType == 1) {
                        liveManager.getLiveSkuEarningDetail(TeacherSkuEarnDetailActivity.this, skuId, mixCallback, TeacherSkuEarnDetailActivity.this);
                    } else if (skuType == 2) {
                        liveManager.getLiveRecordSkuEarningDetail(TeacherSkuEarnDetailActivity.this, skuId, recordCallback, TeacherSkuEarnDetailActivity.this);
                    }
                }

            }

            @Override
            public void loadMoreDataProvider() {
                //没有loadMore
            }
        };
    }

    @Override
    public void beforeInitView() {

        setCenterText("订单详情");
        setActionBarBackgroundColor(DisplayUtils.getColorValue(R.color.blackColor));

        // initDataProvider uses the client and both callbacks, so they must exist before the first
        // load.
        liveManager = new LiveApiClient();

        initCallback();
    }


    private void initCallback() {
        mixCallback = new OkHttpRequestCallBack<TeacherCourseItemLiveSkuEarningDetailResponse>() {
            @Override
            public void onBizSuccess(TeacherCourseItemLiveSkuEarningDetailResponse data) {
                receiveMixResponse(data);
            }

            public void receiveMixResponse(TeacherCourseItemLiveSkuEarningDetailResponse data) {
                // The whole response is one data object, passed as both a refresh and the last
                // page.
                fragment.receiveData(data, true, true);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }
        };
        // loadFinish runs from the after-callback listener instead of onBizSuccess; the record
        // callback below is wired the same way.
        mixCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        mixCallback.setCacheResult(true);

        recordCallback = new OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse>() {
            @Override
            public void onBizSuccess(TeacherCourseItemLiveRecordSkuEarningDetailResponse data) {
                receiveRecordResponse(data);
            }

            public void receiveRecordResponse(TeacherCourseItemLiveRecordSkuEarningDetailResponse data) {
                fragment.receiveData(data, true, true);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }
        };
        recordCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        recordCallback.setCacheResult(true);
    }

    @Override
    public BaseQuery getBaseQuery() {
        // No query object is used; every request is built from the autowired ids.
        return null;
    }

    /**
     * Expects one data object per load, of one of the two detail response types.
     */
    public static class TeacherSkuEarnDetailInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {

                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isLastPage) {
                    // isShowLog true is handed to the header row as a parameter.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("isShowLog", true);
                    // Both response types reach this cast, so each must be a
                    // TeacherCourseItemSkuEarningResponse or assembly throws ClassCastException.
                    items.add(new WaterfallItem(TeacherEarnItemHeadVH.class, (TeacherCourseItemSkuEarningResponse) data, params));
                    // These four rows are common to both types: header, 10dp separator, item info,
                    // separator. A data object of neither detail type stops after them.
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.split_line_color)));
                    items.add(new WaterfallItem(CourseEarnDetaiSkuInfoVH.class, data));
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.split_line_color)));

                    if (data instanceof TeacherCourseItemLiveSkuEarningDetailResponse) {
                        final TeacherCourseItemLiveSkuEarningDetailResponse mixResponse = (TeacherCourseItemLiveSkuEarningDetailResponse) data;

                        Money signupAmount = mixResponse.getSignupAmount();
                        Money teacherCouponAmount = mixResponse.getTeacherCouponAmount();
                        Money freeAmount = mixResponse.getFreeAmount();
                        Money commissionAmount = mixResponse.getCommissionAmount();
                        Money officalCouponAmount = mixResponse.getOfficalCouponAmount();
                        // The mixed summary has no pay amount; the record branch fills payAmount
                        // instead and leaves commission, estimate, current reward and
                        // signup-in-account amounts null.
                        Money payAmount = null;
                        Money estimatedAmount = mixResponse.getEstimatedAmount();
                        Money currentRewardAmount = mixResponse.getCurrentRewardAmount();
                        Money signupInAccountAmount = mixResponse.getSignupInAccountAmount();
                        Money inAccountAmount = mixResponse.getInAccountAmount();
                        // This skuType is read from the response, not from the autowired field.
                        Integer skuType = mixResponse.getSkuType();//1:混合购买 2:录播单次购买

                        CourseEarnDetailInfoVH.EarnDetailInfo earnDetailInfo = new CourseEarnDetailInfoVH.EarnDetailInfo(
                                signupAmount, teacherCouponAmount, freeAmount, commissionAmount, officalCouponAmount, payAmount, estimatedAmount, currentRewardAmount, signupInAccountAmount, inAccountAmount, skuType);

                        items.add(new WaterfallItem(CourseEarnDetailInfoVH.class, earnDetailInfo));
                        // Only the mixed branch adds a progress row and a double separator, both
                        // built from the same response.
                        items.add(new WaterfallItem(CourseEarnDetailProgressVH.class, mixResponse));
                        items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.split_line_color)));
                        items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.split_line_color)));
                        // The column row is clickable and opens the entry list page for this item.
                        items.add(new WaterfallItem(CourseEarnDetailColumnVH.class, new CourseEarnDetailColumnVH.ColumnItem("入账明细", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A missing skuId or courseItemLevel is sent as -1, so the target
                                // page always receives a value for both.
                                Router.buildPostcard("/live/course_earn_detail_list")
                                        .withLong("skuId", mixResponse.getSkuId() == null ? -1 : mixResponse.getSkuId())
                                        .withLong("courseItemId", mixResponse.getCourseItemId())
                                        .withInt("courseItemLevel", mixResponse.getCourseItemLevel() == null ? -1 : mixResponse.getCourseItemLevel())
                                        .navigation();
                            }
                        })));

                        // One row per entry; the list must be non-null, since size() is called on
                        // it. Example: three entries give 4 + 5 + 3 = 12 rows in all.
                        for (int i = 0; i < mixResponse.getTeacherCourseItemSkuMixEarningResponseList().size(); i++) {
                            items.add(new WaterfallItem(CourseEarnDetailEarnListItemVH.class, mixResponse.getTeacherCourseItemSkuMixEarningResponseList().get(i)));

                        }
                    } else if (data instanceof TeacherCourseItemLiveRecordSkuEarningDetailResponse) {
                        final TeacherCourseItemLiveRecordSkuEarningDetailResponse recordResponse = (TeacherCourseItemLiveRecordSkuEarningDetailResponse) data;


                        Money signupAmount = recordResponse.getSignupAmount();
                        Money teacherCouponAmount = recordResponse.getTeacherCouponAmount();
                        Money freeAmount = recordResponse.getFreeAmount();
                        Money commissionAmount = null;
                        Money officalCouponAmount = recordResponse.getOfficalCouponAmount();
                        // The record detail's earning amount fills the pay amount slot of the
                        // shared summary.
                        Money payAmount = recordResponse.getEarningAmount();
                        Money estimatedAmount = null;
                        Money currentRewardAmount = null;
                        Money signupInAccountAmount = null;
                        Money inAccountAmount = recordResponse.getInAccountAmount();
                        Integer skuType = recordResponse.getSkuType();//1:混合购买 2:录播单次购买

                        CourseEarnDetailInfoVH.EarnDetailInfo earnDetailInfo = new CourseEarnDetailInfoVH.EarnDetailInfo(
                                signupAmount, teacherCouponAmount, freeAmount, commissionAmount, officalCouponAmount, payAmount, estimatedAmount, currentRewardAmount, signupInAccountAmount, inAccountAmount, skuType);

                        items.add(new WaterfallItem(CourseEarnDetailInfoVH.class, earnDetailInfo));
                        // The record layout is summary, one separator, then the column link, with
                        // no progress row. Example: two entries give 4 + 3 + 2 = 9 rows.
                        items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), com.beltetor.solo.plugin.live.R.color.split_line_color)));
                        items.add(new WaterfallItem(CourseEarnDetailColumnVH.class, new CourseEarnDetailColumnVH.ColumnItem("入账明细", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same -1 substitution for a missing skuId or courseItemLevel as
                                // in the mixed branch.
                                Router.buildPostcard("/live/course_earn_detail_list")
                                        .withLong("skuId", recordResponse.getSkuId() == null ? -1 : recordResponse.getSkuId())
                                        .withLong("courseItemId", recordResponse.getCourseItemId())
                                        .withInt("courseItemLevel", recordResponse.getCourseItemLevel() == null ? -1 : recordResponse.getCourseItemLevel())
                                        .navigation();
                            }
                        })));
                        // As above, the entry list must be non-null; each entry becomes one
                        // CourseEarnDetailEarnListItemVH row.
                        for (int i = 0; i < recordResponse.getTeacherCourseItemSkuMixEarningResponseList().size(); i++) {
                            items.add(new WaterfallItem(CourseEarnDetailEarnListItemVH.class, recordResponse.getTeacherCourseItemSkuMixEarningResponseList().get(i)));

                        }
                    }
                }
            };
        }
    }

}
