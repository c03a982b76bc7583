/*
 * Shows the schedule of one course SKU with its price, seat count and a submit button, and the
 * button either adds the SKU to the shopping cart or opens the sign-up page. newInstance stores
 * skuId, courseId and sourceType as arguments, and onActivityCreated copies them into the fields
 * that the request URL and the click handler read. One first-page request returns both the header
 * data and the schedule list. The callback binds the header directly and hands the schedule groups
 * to the inner list. assembly turns the entries of each CourseItemScheduleWithDateResponse it
 * receives into C2CSaleCourseTableVH rows.
 */
package com.beltetor.solo.plugin.live.course.course_table;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.plugin.live.course.course_table.vh.C2CSaleCourseTableVH;
import com.beltetor.solo.plugin.live.course.dto.CourseItemBaseContentSkuScheduleResponse;
import com.beltetor.solo.plugin.live.course.dto.CourseItemScheduleWithDateResponse;
import com.beltetor.solo.plugin.live.course.dto.CourseItemSkuResponse;
import com.beltetor.solo.plugin.live.course.dto.CourseItemSkuScheduleCollectionResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class C2CSaleCourseTableFragment extends SimpleFragment implements View.OnClickListener {

    private final static String KEY_SKU_ID = "SKU_ID";
    private final static String KEY_COURSE_ID = "COURSE_ID";
    private final static String KEY_SOURCE_TYPE = "SOURCE_TYPE";

    private long mSkuId;
    private long mCourseId;
    private int mSourceType;

    private TextView tvAliasName;
    private TextView tvReadableName;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tvSubmit;

    /**
     * Holds the status of the row added last and is carried across assembly calls, so each row can
     * be given the status of the row before it. It is null before the first row and after a
     * refresh.
     */
    private Integer mPreStatus = null;

    public static C2CSaleCourseTableFragment newInstance(long skuId, long courseId, int sourceType) {
        Bundle args = new Bundle();
        C2CSaleCourseTableFragment instance = new C2CSaleCourseTableFragment();
        args.putLong(KEY_SKU_ID, skuId);
        args.putLong(KEY_COURSE_ID, courseId);
        args.putInt(KEY_SOURCE_TYPE, sourceType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields stay zero and the submit label is not set.
        if (args == null) return;
        mSkuId = args.getLong(KEY_SKU_ID, 0);
        mCourseId = args.getLong(KEY_COURSE_ID, 0);
        mSourceType = args.getInt(KEY_SOURCE_TYPE, 0);

        // This runs after onCreateView, which assigned tvSubmit. The literal 1 equals
        // SourceType.ADD_TO_CART, and any other value, including 0, gets the order label.
        tvSubmit.setText(mSourceType == 1 ? "加入购物车" : "提交订单");

    }


    @Override
    public int getContentViewId() {
        return R.layout.c2c_fragment_sale_course_table;
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                // The ids come from the fields set in onActivityCreated, and ids that were never
                // set are sent as 0.
                return String.format(Locale.getDefault(), "/api/v1.0/course/item/schedules?courseItemId=%d&skuId=%d", mCourseId, mSkuId);
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public TypeReference getTypeReference() {
                // onBizSuccess below casts the data it receives to
                // CourseItemSkuScheduleCollectionResponse, the type inside this TuoResult.
                return new TypeReference<TuoResult<CourseItemSkuScheduleCollectionResponse>>() {
                };
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        bindScheduleResponse((CourseItemSkuScheduleCollectionResponse) data);
                    }

                    public void bindScheduleResponse(CourseItemSkuScheduleCollectionResponse courseItemSkuScheduleCollectionResponse) {
                        // The SKU header is bound only when it is present. The schedule list below
                        // is handled on its own, so either part may be missing.
                        if (courseItemSkuScheduleCollectionResponse.getCourseItemSkuResponse() != null) {
                            CourseItemSkuResponse skuResponse = courseItemSkuScheduleCollectionResponse.getCourseItemSkuResponse();
                            tvAliasName.setText(skuResponse.getScheduleAliasName());
                            tvReadableName.setText(skuResponse.getScheduleReadableName());
                            // The first character of the price text is shrunk to sp_10. The span
                            // is skipped when the fragment is detached, because the dimension
                            // lookup needs a context.
                            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(skuResponse.getUmpPrice().getCourseItemPrice(true));
                            if (getActivity() != null) {
                                priceBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(getActivity(), R.dimen.sp_10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvPrice.setText(priceBuilder);

                            // A null or -1 limit shows only the sold count, for example "已售出8".
                            // Otherwise a limit of 20 with 15 sold reads "20人班 | 剩余5".
                            if (skuResponse.getLimitQuantity() == null || -1 == NullDefaults.nullToZero(skuResponse.getLimitQuantity())) {
                                tvNum.setText("已售出" + NullDefaults.nullToZero(skuResponse.getSoldOutQuantity()));
                            } else {
                                int total = NullDefaults.nullToZero(skuResponse.getLimitQuantity());
                                int left = total - NullDefaults.nullToZero(skuResponse.getSoldOutQuantity());
                                tvNum.setText(total + "人班 | " + "剩余" + left);
                            }
                            // The active background is used when the limit is null or -1 or sold
                            // is below the limit, for example 15 of 20. It turns gray once sold
                            // reaches the limit.
                            if (skuResponse.getLimitQuantity() == null || -1 == NullDefaults.nullToZero(skuResponse.getLimitQuantity())
                                    || NullDefaults.nullToZero(skuResponse.getSoldOutQuantity()) < NullDefaults.nullToZero(skuResponse.getLimitQuantity())) {
                                // Each getActivity check skips the background change if the
                                // fragment has detached before the response arrived.
                                if (getActivity() != null) {
                                    tvSubmit.setBackground(DisplayUtils.getDrawableValue(getActivity(), R.drawable.c2c_ic_sale_course_table_submit_bg));
                                }
                            } else {
                                if (getActivity() != null) {
                                    tvSubmit.setBackground(DisplayUtils.getDrawableValue(getActivity(), R.drawable.c2c_ic_sale_course_table_submit_bg_gray));
                                }
                            }
                        }
                        if (CollectionUtils.isNotEmpty(courseItemSkuScheduleCollectionResponse.getCourseItemSkuScheduleWithDateResponseList())) {
                            List<CourseItemScheduleWithDateResponse> courseItemSkuScheduleWithDateResponseList = courseItemSkuScheduleCollectionResponse.getCourseItemSkuScheduleWithDateResponseList();
                            // The whole list goes to the inner fragment in one call, since this
                            // screen has no further pages. An empty or null list leaves the inner
                            // list untouched.
                            getInnerFragment().receiveData(courseItemSkuScheduleWithDateResponseList, true, true);
                        }
                    }
                };
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                // No second request is defined, because paging is off here and getMorePageNetwork
                // returns null.
                return false;
            }
        };
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> itemList, boolean currentApiHasMorePages, boolean isRefresh, String sourceTag) {
        super.assembly(data, itemList, currentApiHasMorePages, isRefresh, sourceTag);
        // Only CourseItemScheduleWithDateResponse groups add rows here; any other data gets only
        // the base class handling called above.
        if (!(data instanceof CourseItemScheduleWithDateResponse)) {
            return;
        }
        CourseItemScheduleWithDateResponse courseItemSkuScheduleWithDateResponse = (CourseItemScheduleWithDateResponse) data;
        // A refresh starts the status chain over, so the first row of a reloaded list gets no
        // PRE_STATUS.
        if (isRefresh) mPreStatus = null;

        if (CollectionUtils.isNotEmpty(courseItemSkuScheduleWithDateResponse.getCourseItemBaseContentSkuScheduleResponseList())) {
            List<CourseItemBaseContentSkuScheduleResponse> course_item_content_schedule_list = courseItemSkuScheduleWithDateResponse.getCourseItemBaseContentSkuScheduleResponseList();
            if (CollectionUtils.isNotEmpty(course_item_content_schedule_list)) {
                for (CourseItemBaseContentSkuScheduleResponse content_response : course_item_content_schedule_list) {
                    // Rows are added in list order and mPreStatus is updated after each one, so
                    // even across groups a row's PRE_STATUS is the status of the row before it.
                    // For example, with statuses 2 then 3, the first row gets no PRE_STATUS and
                    // the second row gets 2.
                    WaterfallItem waterfallItem = new WaterfallItem(C2CSaleCourseTableVH.class, content_response);
                    if (mPreStatus != null) {
                        waterfallItem.putParam("PRE_STATUS", mPreStatus);
                    }
                    // Every row in the group gets IS_LAST set to currentApiHasMorePages, so all
                    // rows share the same value.
                    waterfallItem.putParam("IS_LAST", currentApiHasMorePages);
                    itemList.add(waterfallItem);
                    mPreStatus = content_response.getStatus();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The header views are looked up here, before onActivityCreated and the response callback
        // use them.
        tvAliasName = (TextView) view.findViewById(R.id.tv_alias_name);
        tvReadableName = (TextView) view.findViewById(R.id.tv_readable_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvSubmit = (TextView) view.findViewById(R.id.tv_sale_course_table_commit);
        // The fragment itself is the click listener, and onClick acts only on tvSubmit.
        tvSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            // The source type passed at creation decides the action. ADD_TO_CART adds this course
            // SKU to the cart of the session user, and any other value opens the sign-up route.
            if (mSourceType == C2CSaleCourseTableActivity.SourceType.ADD_TO_CART) {
                final ShoppingCartNetManager shoppingCartNetManager = new ShoppingCartNetManager();
                GetShoppingCartRequest getShoppingCartRequest = new GetShoppingCartRequest(mCourseId, mSkuId, UserSession.getInstance().getTokenUserId());
                shoppingCartNetManager.addToCart(getActivity(), getShoppingCartRequest, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        onAddToCartSuccess((Long) data);
                    }

                    // On success the cart counter is incremented. When the host is
                    // CourseItemDetailActivity, its shopping cart number is refreshed before the
                    // screen closes, and a detached fragment skips the finish.
                    public void onAddToCartSuccess(Long id) {
                        ToastHelper.showTitleToast("已成功加入购物车");
                        ShoppingCartCounter.increaseShoppingCartCount();
                        if (getActivity() instanceof CourseItemDetailActivity) {
                            ((CourseItemDetailActivity) getActivity()).refreshShoppingCartNum();
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, this);
            } else {
                // The sign-up page receives the same courseId and skuId, and this screen stays
                // open underneath.
                Router.buildPostcard("/live/course_item_sign_up")
                        .withLong("courseId", mCourseId)
                        .withLong("skuId", mSkuId)
                        .navigation();
            }
        }
    }
}
