/*
 * Shows the course tab: a paged waterfall list loaded from a template-page endpoint keyed by the
 * current category and user, under a top bar with a category switcher, a search box and a shopping
 * cart. On the first page, assembly decides whether a collapsible head module is shown. If it is,
 * a scroll listener fades the top bar from transparent to white and swaps the icon styles;
 * otherwise a fixed split-line spacer is added and the bar stays white. A separate Rx request
 * fills in the category name and the search hint. Event bus events and refresh calls reload both
 * requests, and the floating entry button slides out while the list scrolls and back when it is
 * idle.
 */
package com.beltetor.solo.index.course;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.PositiveNumberUtils;
import com.beltetor.finger.util.StatusBarUtils;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.index.course.viewHolder.top.FingerCourseTopVH;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadModuleResponse;
import com.beltetor.solo.index.course.viewHolder.top.event.FingerCourseHeadPicInVisibleEvent;
import com.beltetor.solo.index.course.viewHolder.top.event.FingerCourseTopCloseEvent;
import com.beltetor.solo.index.index.RefreshCallback;
import com.beltetor.solo.live.models.http.CommonIconResponse;
import com.beltetor.solo.preference.PreferenceHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.search.data.SearchDataApi;
import com.beltetor.solo.search.data.dto.CoursePageCategoryResponse;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartView;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.vip.SelectCategoryEvent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Description: 课程的主页面
 */
public class FingerCourseFragment extends SimpleFragment implements RefreshCallback {
    /**
     * Top bar whose background alpha tracks scrolling; initScroll makes it transparent and
     * clearScroll sets it to color_10.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_change_category)
    TextView tvChangeCategory;
    @BindView(R.id.v_shopping_cart_num)
    ShoppingCartNumView vShoppingCartNum;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.v_status_bar_place)
    View vStatusBarPlace;
    @BindView(R.id.v_shopping_cart)
    ShoppingCartView vShoppingCart;
    /**
     * Set in onCreateView and released in onDestroyView; it owns the view bindings declared around
     * it.
     */
    Unbinder unbinder;
    @BindView(R.id.sdv_floating_bt)
    SimpleDraweeView sdvFloatingBt;


    @OnClick(R.id.tv_change_category)
    public void onCategoryClicked() {
        Router.buildPostcard("/app/choose_instrument").navigation();
    }

    @OnClick(R.id.ll_search)
    public void onSearchClicked() {
        Router.buildPostcard("/app/general_search").navigation();
    }

    /**
     * Which status bar style applies: setTopTransparent sets it true and setTopWhite sets it
     * false, and setUserVisibleHint reapplies it when the tab becomes visible. It starts true to
     * match the transparent top.
     */
    private boolean mStatusBarHighLight = true;

    /**
     * One request description serves both the first and later pages; the base fragment handles
     * paging, and with no callback or body it is a plain GET.
     */
    SimpleFragment.NetworkRequest iNetwork = new SimpleFragment.NetworkRequest() {
        @Override
        public String getUrl() {
            // Built on each call, so it picks up the current category and user after a category
            // change or login; for example, category 12 and user 345 give
            // .../courseCategoryId/12?userId=345.
            return String.format(Locale.getDefault(), "/api/v1.1/services/templatePage/courseCategoryId/%d?userId=%d",
                    CategoryPreferences.getCategoryId(), UserSession.getInstance().getTokenUserId());
        }

        @Override
        public TypeReference getTypeReference() {
            // Responses parse as a paginated list of layout items, and each item later reaches
            // assembly as responseData.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };

    @Override
    protected SimpleFragment.NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected SimpleFragment.NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        WaterfallListFragment waterfallListFragment = super.createFragment();
        // Hides the footer the list would show once every page has loaded.
        waterfallListFragment.setShowAllLoadedFooter(false);
        return waterfallListFragment;
    }

    @Override
    protected void assembly(Object responseData, ArrayList<WaterfallItem> dataList, boolean isLastPage,
                            boolean currentIsFirstPage, String nextPageParam) {
        // The base class runs first; only after it are the head-or-spacer decision and this item's
        // view holders added.
        super.assembly(responseData, dataList, isLastPage, currentIsFirstPage, nextPageParam);

        LayoutResponse layoutResponse = (LayoutResponse) responseData;
        if (currentIsFirstPage) {
            if (layoutResponse.getDataType() == 301) {
                CoursePageHeadModuleResponse headModuleResponse = JSONObject.parseObject(layoutResponse.getData(),
                        CoursePageHeadModuleResponse.class);
                // Stays false when the head or its banner list is missing. Otherwise it reads a
                // flag stored per category and head version; for category 3 and a null version the
                // key is KEY_COLLAPSE_3_0, so a new head version starts uncollapsed again.
                boolean hasCollapse = false;
                if (headModuleResponse != null && CollectionUtils.isNotEmpty(headModuleResponse.getBannerResponseList())) {
                    hasCollapse = AppPreferences.getDefaultBoolean(
                            "KEY_COLLAPSE_" + CategoryPreferences
                                    .getCategoryId() + "_" + NullDefaults.nullToZero(headModuleResponse.getVersion()), false);

                }

                //头部已收起，或接口关闭了头部时，只放一个占位分隔条
                if (headModuleResponse == null || (!hasCollapse && headModuleResponse.getOpenStatus() != null ?
                        !PositiveNumberUtils.isPositiveInteger(headModuleResponse.getOpenStatus()) : hasCollapse)) {
                    // Missing head data takes this path; otherwise the test reads as
                    // (!hasCollapse && openStatus != null) ?
                    // !isPositive(openStatus) : hasCollapse. An uncollapsed head with a status
                    // shows only when the status is positive; otherwise only the collapse flag
                    // decides.
                    clearScroll();
                    // The spacer is as tall as the status bar plus the title bar, so list content
                    // starts below the fixed top bar.
                    dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils
                            .getStatusBarHeight() + DisplayUtils.getDimensionPx(getActivity(),
                            R.dimen.finger_course_title_height), R.color.color_1)));
                    // Returning here means no view holder is built for the hidden head item
                    // itself.
                    return;
                } else {
                    // Each call replaces the scroll listener added by the previous call.
                    initScroll();
                }
            } else {
                //停止滚动事件
                clearScroll();
                // Any other first item gets the same spacer, but it still falls through to build
                // its own view holders below, and scrolling no longer recolors the bar.
                dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils
                        .getStatusBarHeight() + DisplayUtils.getDimensionPx(getActivity(),
                        R.dimen.finger_course_title_height), R.color.color_1)));
            }
        }

        // Builds the view holders for this layout item; every item reaches this line except a
        // hidden head.
        ViewHolderAssembler.buildViewHolders(responseData, dataList, nextPageParam, getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding, event registration and top setup all
        // need that view; onDestroyView undoes the binding and the registration.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registers the onEvent methods below.
        EventBusUtils.register(this);

        setTopHeight();
        initTeacherEnter();
        return view;
    }

    private void initTeacherEnter() {
        final CommonIconResponse home_page_popup = ServiceConfig.getInstance().getHome_page_popup();
        // The button shows only when the config gives both an icon and a link. With an icon but no
        // link, neither branch runs, so the button keeps the visibility set in the layout.
        if (home_page_popup == null || TextUtils.isEmpty(home_page_popup.getIcon())) {
            sdvFloatingBt.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(home_page_popup.getLinkPath()) && !TextUtils.isEmpty(home_page_popup.getIcon())) {
            sdvFloatingBt.setVisibility(View.VISIBLE);
            sdvFloatingBt.setImageURI(Uri.parse(home_page_popup.getIcon()));
            sdvFloatingBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the config object read when the view was created, so the target does
                    // not change until the view is recreated.
                    Html5Activity.startH5(home_page_popup.getLinkPath());
                }
            });
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Search data loads only once the view exists, because bindResponse writes into the bound
        // views.
        requestSearchData();
    }

    @Override
    public void initData() {
        // A first-page reload rebuilds the list from the top, so the accumulated scroll offset
        // restarts at zero before the base class reloads.
        mScrollDistance = 0;
        super.initData();
    }


    /**
     * Puts the top bar into its transparent style and attaches one scroll listener that fades it
     * toward white. If the inner list is not ready yet, only the style change happens.
     */
    private void initScroll() {
        setTopTransparent();
        if (getActivity() != null) {
            llTop.setBackground(new ColorDrawable(DisplayUtils.getColorValue(getActivity(), R.color.transparent)));
        }
        if (getInnerFragment() == null || getInnerFragment().getRecyclerView() == null) {
            return;
        }
        // Removing the old listener keeps repeated first-page loads from stacking listeners and
        // adding dy more than once.
        if (mScrollListener != null) {
            getInnerFragment().getRecyclerView().removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling) slides the floating button out, and
                // state 0, idle, brings it back.
                showFloatBtAnim(newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int color = DisplayUtils.parseHexColor("ffffff");
                try {
                    if (getActivity() != null) {
                        float headTopHeight = DisplayUtils.getDimensionPx(getActivity(), R.dimen.finger_vh_course_top_height);
                        // The sum of dy since the last initData, which is the list's vertical
                        // offset as this listener has seen it.
                        mScrollDistance = mScrollDistance + dy;
                        // The fraction of the head height scrolled. For example, with a 400px
                        // head, 200px scrolled gives 0.5, which keeps the transparent style
                        // because only values above 0.5 switch to white.
                        float percent = (mScrollDistance * 1f) / headTopHeight;
                        if (percent > 0.5) {
                            //滚过头部一半高度后，顶部切换为白色样式
                            setTopWhite();
                        } else {
                            setTopTransparent();
                        }
                        // Alpha is capped at full. Continuing the example, 0.5 gives (int) 127.5 =
                        // 127, which is hex 7f, so the string is 7fffffff. Alphas 0 to 15 give a
                        // single hex digit, which is replaced by 00 so the prefix always has two
                        // characters.
                        float min = Math.min(1f, percent);
                        String hexString = Integer.toHexString((int) (min * 255));
                        if (hexString.length() < 2) {
                            hexString = "00";
                        }
                        String colorString = hexString + "ffffff";
                        color = DisplayUtils.parseHexColor(colorString);
                        llTop.setBackground(new ColorDrawable(color));
                    }
                } catch (Exception e) {
                    // A failure while parsing or applying the color is logged with the last color
                    // value, and the bar keeps its previous background.
                    Logger2.error("FingerCourseFragment", "错误的color ：" + color);
                    e.printStackTrace();
                }
            }
        };
        getInnerFragment().getRecyclerView().addOnScrollListener(mScrollListener);

    }

    private float mScrollDistance;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * The pending category/hint request; each requestSearchData call replaces it and onDestroyView
     * cancels it.
     */
    private Subscription mSearchSubscription;

    private static final int DURATION_TIME = 300;
    /**
     * Both animators are built lazily, the hide one first, because its setup records the shown and
     * hidden offsets that the show animator reuses.
     */
    private ObjectAnimator mFloatingBtnHideAnim;
    private ObjectAnimator mFloatingBtnShowAnim;
    private float mFloatingBtHideRight;
    private float mFloatingBtShowRight;
    /**
     * Stops an animation from restarting in the direction it already went; it starts true because
     * the button begins on screen.
     */
    private boolean isFloatingBtShow = true;

    private void showFloatBtAnim(int newState) {
        if (newState != 0) {
            hideFloatingBt();
        } else {
            showFloatingBt();
        }
    }

    private void hideFloatingBt() {
        if (!isFloatingBtShow) {
            return;
        }
        if (mFloatingBtnHideAnim == null) {
            // Offsets are measured once, on the first hide, from the button's current translation,
            // width and right margin. For example, translation 0, width 120, right margin 30 and
            // dp_17 resolving to 40px give a hidden offset of 110.
            mFloatingBtShowRight = sdvFloatingBt.getTranslationX();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sdvFloatingBt.getLayoutParams();
            mFloatingBtHideRight = mFloatingBtShowRight + sdvFloatingBt.getWidth() + (params.rightMargin) - DisplayUtils.getDimensionPx(R
                    .dimen.dp_17);
            mFloatingBtnHideAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtShowRight,
                    mFloatingBtHideRight).setDuration(DURATION_TIME);
        }
        isFloatingBtShow = false;
        mFloatingBtnHideAnim.start();

    }

    private void showFloatingBt() {
        // This only gets past the guard after a hide, so the offsets recorded in hideFloatingBt
        // are already set when this animator is built.
        if (isFloatingBtShow) {
            return;
        }
        if (mFloatingBtnShowAnim == null) {
            mFloatingBtnShowAnim = ObjectAnimator.ofFloat(sdvFloatingBt, "translationX", mFloatingBtHideRight,
                    mFloatingBtShowRight).setDuration(DURATION_TIME);
        }
        isFloatingBtShow = true;
        mFloatingBtnShowAnim.start();
    }


    /**
     * 清除所有的滚动事件，让搜索框一直保持白色的状态
     */
    private void clearScroll() {
        // If the list is not ready, nothing changes, not even the colors. clearOnScrollListeners
        // removes every listener on the list, not only mScrollListener.
        if (getInnerFragment() != null && getInnerFragment().getRecyclerView() != null) {
            getInnerFragment().getRecyclerView().clearOnScrollListeners();
            //设置成白色的背景
            setTopWhite();
            if (getActivity() != null) {
                llTop.setBackground(new ColorDrawable(DisplayUtils.getColorValue(getActivity(), R.color.color_10)));
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The visibility hint can arrive while the views are unbound, hence the null check.
            if (vShoppingCartNum != null) {
                vShoppingCartNum.refreshNumber();
            }
            if (getActivity() != null) {
                // Reapplies the last style chosen by the scroll styling, because setTopWhite and
                // setTopTransparent only touch the status bar while this tab is visible.
                if (mStatusBarHighLight) {
                    StatusBarUtils.setStatusBarLight(getActivity());
                } else {

                    StatusBarUtils.setStatusBarDark(getActivity());
                }
                AnalyticsManager.recordPage("【主Tab】选课", getActivity(), true);
            }
        } else {
            // Posted each time the tab is hidden.
            EventBusUtils.post(new FingerCourseHeadPicInVisibleEvent());
        }
    }

    /**
     * 设置顶部高度
     */
    private void setTopHeight() {
        // The placeholder matches the status bar height, so the top bar content sits below the
        // status bar.
        vStatusBarPlace.getLayoutParams().height = DisplayUtils.getStatusBarHeight();
    }

    /**
     * 让字体和批图黑色化处理
     */
    private void setTopWhite() {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        tvChangeCategory.setTextColor(DisplayUtils.getColorValue(activity, R.color.color_1));
        vShoppingCart.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_shopping_cart_black));
        ivSearch.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_search_black));
        ivArrowDown.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_course_change_category_arrow_down_black));
        llSearch.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_dw_color_6_radius15));
        tvSearch.setTextColor(DisplayUtils.getColorValue(getActivity(), R.color.color_12));
        // The system status bar changes only while this tab is visible; the flag set below lets
        // setUserVisibleHint apply the style later.
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBarDark(getActivity());
        }
        mStatusBarHighLight = false;
    }

    /**
     * 让字体变白色，让图片变白色
     */
    private void setTopTransparent() {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        tvChangeCategory.setTextColor(DisplayUtils.getColorValue(activity, R.color.color_10));
        vShoppingCart.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_shopping_cart_white));
        ivSearch.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_search_white));
        ivArrowDown.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_course_change_category_arrow_down_white));
        llSearch.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_dw_color_6_percent_20_radius15));
        tvSearch.setTextColor(DisplayUtils.getColorValue(getActivity(), R.color.percent50_color_10));
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBarLight(getActivity());
        }
        mStatusBarHighLight = true;
    }


    private void requestSearchData() {
        // Cancels any earlier request, so a late response for a previous category cannot overwrite
        // a newer one.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        long currentUserId = UserSession.getInstance().getTokenUserId();
        mSearchSubscription = SearchDataApi.getCoursePageCategory(currentUserId, CategoryPreferences
                .getCategoryId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TuoResult<CoursePageCategoryResponse>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<CoursePageCategoryResponse> stringTuoResult) {
                        // Results without a payload are dropped, so onNext gets a non-null
                        // response, and errors leave the current texts in place.
                        return stringTuoResult.getRes() != null;
                    }
                }).map(new Func1<TuoResult<CoursePageCategoryResponse>, CoursePageCategoryResponse>() {
            @Override
            public CoursePageCategoryResponse call(TuoResult<CoursePageCategoryResponse> stringTuoResult) {
                return stringTuoResult.getRes();
            }
        })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object coursePageCategoryResponse) {
                        bindResponse((CoursePageCategoryResponse) coursePageCategoryResponse);
                    }

                    private void bindResponse(CoursePageCategoryResponse response) {
                        if (response == null) {
                            return;
                        }
                        // The current category label is kept when the name is empty.
                        if (!TextUtils.isEmpty(response.getCategoryName())) {
                            tvChangeCategory.setText(response.getCategoryName());
                        }
                        String hint = NullDefaults.nullToEmpty(response.getHint());
                        // A null hint becomes an empty string, and it is stored under HINT,
                        // replacing any earlier hint.
                        PreferenceHelper.setString("HINT", hint);
                        tvSearch.setText(hint);
                        vShoppingCartNum.refreshNumber();
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.finger_fragment_course;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Rx request is cancelled along with the unbinding, so bindResponse cannot run against
        // cleared views.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
    }

    /**
     * Reloads the search bar data and the list, then scrolls back to the top to match the scroll
     * offset that initData resets to zero.
     */
    private void refreshData() {
        requestSearchData();
        initData();
        getInnerFragment().scrollToPosition(0);
    }

    /**
     * Replaces the head item with the same spacer assembly uses, inserted at position 0, and stops
     * the scroll recoloring so the bar stays white. Nothing happens when the list has no head
     * item.
     */
    public void onEvent(FingerCourseTopCloseEvent event) {
        if (getInnerFragment() == null || getInnerFragment().getAdapter() == null) {
            return;
        }
        WaterfallListFragmentAdapter adapter = getInnerFragment().getAdapter();
        int index = adapter.indexOfItemClass(FingerCourseTopVH.class);
        if (index > -1) {
            adapter.removeItemAt(index);
            adapter.notifyItemRemoved(index);

            int insertIndex = 0;

            adapter.insertItem(insertIndex, new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config
                    (DisplayUtils.getStatusBarHeight() + DisplayUtils.getDimensionPx(
                            getActivity(),
                            R.dimen.finger_course_title_height), R.color.color_1)));
            adapter.notifyItemInserted(insertIndex);

            clearScroll();
        }
    }

    public void onEvent(SelectCategoryEvent selectCategoryEvent) {
        refreshData();
    }

    public void onEvent(UserProfileEvent event) {
        refreshData();
    }

    public void onEvent(RefreshEvent refreshEvent) {
        // Only refresh type 5 reloads the list; the search bar data is left as it is.
        if (refreshEvent.getType() == 5) {
            initData();
        }
    }

    @Override
    public void refresh(Map<String, String> params) {
        refreshData();
    }
}
