/*
 * Runs the music-learning home screen as a two-column waterfall list. A load starts with a GET to
 * the learning statistics endpoint, whose callback only keeps the response in a shared field.
 * After that response is handled, afterNetworkCallBack requests the course-goods data with
 * mCourseCallback, which forwards the saved statistics and then the course data to the inner
 * fragment; assembly turns each of the two response types into waterfall rows. Reloads are started
 * from onResume, from EventBus events received between onCreateView and onDestroyView, and from
 * refresh, which can also pass a one-shot category id for the pro card.
 */
package com.beltetor.solo.learn_music.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.TypeReference;
import com.golshadi.majid.core.DownloadManagerPro;
import com.beltetor.finger.util.StatusBarUtils;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.protocol.pro.ProProviderService;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LearningHomeTagResponse;
import com.beltetor.solo.dto.UserLearningHomeCourseGoodsResponse;
import com.beltetor.solo.dto.ValueAddedServicesOrderResponse;
import com.beltetor.solo.dto.ValueAddedServicesWaitPayOrderResponse;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.TrainingIdsEvent;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.index.index.RefreshCallback;
import com.beltetor.solo.learn_music.api.MusicLearningApi;
import com.beltetor.solo.learn_music.viewholder.CourseEmptyViewHolder;
import com.beltetor.solo.learn_music.viewholder.LearnMusicToolVH;
import com.beltetor.solo.learn_music.viewholder.PurchasePayedVH;
import com.beltetor.solo.learn_music.viewholder.PurchaseTitleVH;
import com.beltetor.solo.learn_music.viewholder.PurchaseUnpayVH;
import com.beltetor.solo.learn_music.viewholder.provider.GoodsWaterfallProvider;
import com.beltetor.solo.learn_music.viewholder.provider.LearningStatsTool;
import com.beltetor.solo.learn_music.viewholder.provider.MyCourseWaterfallProvider;
import com.beltetor.solo.learn_music.viewholder.provider.PurchasePayedItem;
import com.beltetor.solo.learn_music.viewholder.provider.PurchaseUnpayItem;
import com.beltetor.solo.learn_music.viewholder.provider.TagCoverWaterfallProvider;
import com.beltetor.solo.quick_know.dto.QuickKnowClassEvent;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowEntranceWaterfall;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowTitleItem;
import com.beltetor.solo.quick_know.enterance.vh.QuickKnowTitleVH;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CoursePromotionDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SimpleTitleViewHolder;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.vip.SelectCategoryEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Description(name = "【训练】训练主页")
public class LearnMusicFragment extends SimpleFragment implements RefreshCallback {
    Unbinder bind;
    /**
     * Column count shared by the grid layout manager and the item decoration, which treats indexes
     * below it as the first row.
     */
    private final int SPAN_COUNT = 2;
    @BindView(R.id.tv_choose_instrument)
    TextView tvChooseInstrument;
    @BindView(R.id.mock_status_bar)
    View mockStatusBar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Built once in initCallback and reused for every course-goods request issued by
     * afterNetworkCallBack.
     */
    private OkHttpRequestCallBack<UserLearningHomeCourseGoodsResponse> mCourseCallback;
    /**
     * Written by the statistics callback and read by mCourseCallback, so the course rows can only
     * be preceded by statistics after the statistics request has succeeded at least once; it keeps
     * the last value across reloads.
     */
    private UserLearningHomeStatisticsWithCouponResponse userLearningHomeStatisticsWithCouponResponse;

    @OnClick(R.id.tv_choose_instrument)
    public void onChoseInstrumentClicked() {
        Router.buildPostcard("/app/choose_instrument").withTransition(R.anim.dialog_in, R.anim.dialog_out).navigation();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        Router.buildPostcard("/app/general_search").withInt("fromPage", 0).navigation();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The course callback is created before anything else so mCourseCallback is non-null by
        // the time afterNetworkCallBack can use it.
        initCallback();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so the onEvent handlers
        // only fire while the view and its bound fields exist.
        EventBusUtils.register(this);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views are bound only after onCreateView, so the status bar placeholder is null-checked
        // before its height is set to the real status bar height for the translucent bar.
        if (isVisibleToUser && getActivity() != null) {
            if (mockStatusBar != null) {
                mockStatusBar.getLayoutParams().height = DisplayUtils.getStatusBarHeight();
            }
            StatusBarUtils.applyTranslucentStatusBar(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection runs before the base class so proProviderService is set first; the injector
        // throws if no provider can be found.
        ARouter.getInstance().inject(this);
        super.onViewCreated(view, savedInstanceState);

    }

    private void setInstrument() {
        tvChooseInstrument.setText(CategoryPreferences.getCategoryName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        // Unbinding after unregistering means no event handler can touch the released views.
        bind.unbind();
    }

    private void initCallback() {
        mCourseCallback = new OkHttpRequestCallBack<UserLearningHomeCourseGoodsResponse>() {
            @Override
            public void onBizSuccess(UserLearningHomeCourseGoodsResponse data) {
                handleCourseGoods(data);
            }

            // Statistics are forwarded first so their rows are sent ahead of the course rows;
            // without saved statistics only the course data is sent.
            public void handleCourseGoods(UserLearningHomeCourseGoodsResponse data) {
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, true, false);
                }
                getInnerFragment().receiveData(data, false, true);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                // On either kind of failure the screen falls back to the saved statistics alone,
                // sent with the flags reversed from the success path.
                super.onBizFailure(result);
                // 如果课程推荐接口失败则只要显示首页统计
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, false, true);
                }
            }

            @Override
            public void onSystemFailure(String description, String moreDetail) {
                super.onSystemFailure(description, moreDetail);
                // 如果课程推荐接口失败则只要显示首页统计
                if (userLearningHomeStatisticsWithCouponResponse != null) {
                    getInnerFragment().receiveData(userLearningHomeStatisticsWithCouponResponse, false, true);
                }
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // The progress indicator is hidden by this listener once the course request's
                // callback handling is done.
                hideProgress();
            }
        });
        // The same callback object serves every reload, so this setting is applied once here.
        mCourseCallback.setCacheResult(true);
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                // Example: categoryId 3, logged-in user 42 and a saved user tag give host +
                // "/api/v1.0/learning/home/statistics?categoryId=3&userId=42&isDefault=false";
                // logged out with no tag it ends "?categoryId=3&isDefault=true".
                StringBuffer stringBuffer = new StringBuffer(EnvironmentUtils.getServerHost()).append("/api/v1.0/learning/home/statistics");
                stringBuffer.append("?categoryId=");
                stringBuffer.append(CategoryPreferences.getCategoryId());
                if (UserSession.getInstance().isLoggedIn()) {
                    stringBuffer.append("&userId=");
                    stringBuffer.append(UserSession.getInstance().getTokenUserId());
                }
                if (CategoryPreferences.getUserTag() != null) {
                    stringBuffer.append("&isDefault=false");
                } else {
                    stringBuffer.append("&isDefault=true");
                }
                return stringBuffer.toString();
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<UserLearningHomeStatisticsWithCouponResponse>() {
                    @Override
                    public void onBizSuccess(UserLearningHomeStatisticsWithCouponResponse data) {
                        handleStatistics(data);
                    }

                    // Only caches the response; the rows built from it reach the list through
                    // mCourseCallback after the course request.
                    public void handleStatistics(UserLearningHomeStatisticsWithCouponResponse data) {
                        userLearningHomeStatisticsWithCouponResponse = data;
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<UserLearningHomeStatisticsWithCouponResponse>>() {
                };
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                // The statistics endpoint is a single page, so no paging is requested.
                return false;
            }
        };
    }

    /**
     * Stays true after the first setup so the layout manager and decoration are installed once;
     * adding the decoration again would stack its offsets.
     */
    private boolean hasInitRecyclerView;

    @Override
    protected void beforeNetworkCallBack(TuoResult tuoResult) {
        // Setup is deferred to the first network callback, when the inner fragment's recycler view
        // and adapter can be read.
        if (!hasInitRecyclerView) {
            hasInitRecyclerView = initRecyclerView();
        }
        super.beforeNetworkCallBack(tuoResult);
    }

    @Override
    protected void afterNetworkCallBack(TuoResult tuoResult) {
        super.afterNetworkCallBack(tuoResult);
        // The course-goods request is chained after the statistics response so its callback can
        // forward the statistics that were just stored.
        MusicLearningApi.getInstance().getLearningHomeCourseGoods(getActivity(), mCourseCallback, this);
    }

    private boolean initRecyclerView() {
        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();
        // The adapter captured here is the one the decoration keeps using, while the span lookup
        // asks the inner fragment for its adapter on each call.
        WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) recyclerView.getAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Live course cards take one of the two spans so they sit two per row; every other
                // row spans the full width.
                if (getInnerFragment().getAdapter().getItemClass(position) == LiveCourseViewHolder.class) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are only applied to live course cards; other rows keep zero insets.
                if (adapter.getItemClass(parent.getChildAdapterPosition(view)) == LiveCourseViewHolder.class) {
                    int start = DisplayUtils.getDimensionPx(R.dimen.dp_20);
                    int center = DisplayUtils.getDimensionPx(R.dimen.dp_15);
                    // Column parity is counted from the first live course card, which assumes
                    // those cards sit next to each other in the adapter.
                    int startIndex = adapter.indexOfItemClass(LiveCourseViewHolder.class);
                    int index = parent.getChildAdapterPosition(view) - startIndex; //位置下标
                    // Example: first live card at position 5 and this card at 8 gives index 3,
                    // which is odd, so it is a right-column card with the wide margin on its
                    // right; center / 2 is integer division, so a 45 px center gives 22 px on the
                    // inner side.
                    if (index % 2 == 0) {
                        outRect.left = start;
                        outRect.right = center / 2;
                    } else {
                        outRect.left = center / 2;
                        outRect.right = start;
                    }
                    // Only cards from the second row on get top spacing; indexes 0 and 1 form the
                    // first row.
                    if (index >= SPAN_COUNT) {
                        outRect.top = center;
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> items, boolean isFirstLoad, boolean isCached, String nextPageUrl) {
        if (data instanceof UserLearningHomeStatisticsWithCouponResponse) {
            items.add(new WaterfallItem(LearnMusicToolVH.class, new LearningStatsTool((UserLearningHomeStatisticsWithCouponResponse) data)));
            // The pro card is optional: it is added only when the provider returns a
            // WaterfallItem.
            if (proProviderService != null) {
                Object object = proProviderService.createLearnMusicCardItem((UserLearningHomeStatisticsWithCouponResponse) data);
                if (object != null && object instanceof WaterfallItem) {
                    WaterfallItem waterfallItem = (WaterfallItem) object;
                    // The category id from refresh is attached to one card only and then reset to
                    // -1, so later reloads don't carry it again.
                    if (proCourseCardCategoryId > 0) {
                        waterfallItem.putParam("proCourseCardCategoryId", proCourseCardCategoryId);
                        proCourseCardCategoryId = -1;
                    }
                    items.add(waterfallItem);
                }
            }
            // The promotion dialog is shown on every assembly of statistics whose present-course
            // list is non-empty and while the fragment is attached to an activity.
            if (((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse() != null &&
                    CollectionUtils.isNotEmpty(((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse().getPresentCourseList()) &&
                    getActivity() != null) {
                CoursePromotionDialog.showDialog(getActivity(), ((UserLearningHomeStatisticsWithCouponResponse) data).getPresentCourseResponse().getPresentCourseList());
            }
        } else if (data instanceof UserLearningHomeCourseGoodsResponse) {
            // Order rows and the my-courses section are only built for a logged-in user; the
            // quick-know, tag and recommendation sections below are built either way.
            if (UserSession.getInstance().isLoggedIn()) {  //已登录
                DownloadManagerPro.getInstance().getTasksFromState(1, 4);
                List<ValueAddedServicesWaitPayOrderResponse> valueAddedServicesWaitPayOrderList = ((UserLearningHomeCourseGoodsResponse) data).getValueAddedServicesWaitPayOrderList();
                // Each order list gets one title row followed by one row per order, and is skipped
                // entirely when empty.
                if (CollectionUtils.isNotEmpty(valueAddedServicesWaitPayOrderList)) {
                    items.add(new WaterfallItem(PurchaseTitleVH.class, PurchaseTitleVH.Build().setTitle("待支付服务")));
                    for (int i = 0; i < valueAddedServicesWaitPayOrderList.size(); i++) {
                        items.add(new WaterfallItem(PurchaseUnpayVH.class, new PurchaseUnpayItem(valueAddedServicesWaitPayOrderList.get(i))));
                    }
                }
                List<ValueAddedServicesOrderResponse> valueAddedServicesOrderResponseList = ((UserLearningHomeCourseGoodsResponse) data).getValueAddedServicesOrderResponseList();
                if (CollectionUtils.isNotEmpty(valueAddedServicesOrderResponseList)) {
                    items.add(new WaterfallItem(PurchaseTitleVH.class, PurchaseTitleVH.Build().setTitle("精选服务")));
                    for (int i = 0; i < valueAddedServicesOrderResponseList.size(); i++) {
                        items.add(new WaterfallItem(PurchasePayedVH.class, new PurchasePayedItem(valueAddedServicesOrderResponseList.get(i))));
                    }
                }
                // With a course count of zero the whole my-courses section, including its split
                // line, is left out.
                if (((UserLearningHomeCourseGoodsResponse) data).getCourseCount() > 0) {
                    items.add(new WaterfallItem(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build().setTitle(String.format("我的课程(%d)", ((UserLearningHomeCourseGoodsResponse) data).getCourseCount()))
                            .setDesc("全部课程")
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.buildPostcard("/live/user_center").navigation();
                                }
                            })));
                    if (CollectionUtils.isNotEmpty(((UserLearningHomeCourseGoodsResponse) data).getCourseList())) {
                        List<GoodsInfoDetailResponse> courseList = ((UserLearningHomeCourseGoodsResponse) data).getCourseList();
                        // Example: a course count of 5 with only 2 courses in the list gives
                        // showMore false; both values must be at least 3.
                        boolean showMore = (((UserLearningHomeCourseGoodsResponse) data).getCourseCount() >= 3 && ((UserLearningHomeCourseGoodsResponse) data).getCourseList().size() >= 3);
                        items.add(new WaterfallItem(RecycleViewWaterfallVH.class, new MyCourseWaterfallProvider(courseList, showMore)));
                    } else {
                        // A positive count with an empty list shows the empty-course placeholder
                        // instead of the course strip.
                        items.add(new WaterfallItem(CourseEmptyViewHolder.class, null));
                    }
                    items.add(new WaterfallItem(SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtils.dp2px(10.0F), R.color.splitColor)));
                }
            }
            // The quick-know entrance row is always added right after its title row; the
            // QuickKnowClassEvent handler depends on that order.
            if (((UserLearningHomeCourseGoodsResponse) data).getQuickKnowClass() != null && CollectionUtils.isNotEmpty(((UserLearningHomeCourseGoodsResponse) data).getQuickKnowClass().getQuickKnowResourceList())) {
                QuickKnowClassResponse quickKnowClass = ((UserLearningHomeCourseGoodsResponse) data).getQuickKnowClass();
                items.add(new WaterfallItem(QuickKnowTitleVH.class, new QuickKnowTitleItem(quickKnowClass)));
                List<QuickKnowResourceResponse> quickKnowResourceList = quickKnowClass.getQuickKnowResourceList();
                // A null flag counts as false; only a value of 0 shows resource titles.
                boolean showResourceTitle = (quickKnowClass.getShowResourceTitle() != null && quickKnowClass.getShowResourceTitle() == 0);
                items.add(new WaterfallItem(RecycleViewWaterfallVH.class, new QuickKnowEntranceWaterfall(quickKnowResourceList, showResourceTitle)));
            }
            List<LearningHomeTagResponse> tagList = ((UserLearningHomeCourseGoodsResponse) data).getTagList();
            if (CollectionUtils.isNotEmpty(tagList)) {
                for (int i = 0; i < tagList.size(); i++) {
                    final LearningHomeTagResponse tagResponse = tagList.get(i);
                    items.add(new WaterfallItem(SimpleTitleViewHolder.class,
                            SimpleTitleViewHolder.Build().setTitle(tagResponse.getTitle())
                                    .setDesc(tagResponse.getLinkDesc())
                                    .setClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The click is logged with the current category name
                                            // and this tag's title before routing to the tag's
                                            // link.
                                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.visitRecommendedCourseLanding,
                                                    "INSTRUMENTATION", CategoryPreferences.getCategoryName(),
                                                    "COURSE_NAME", "更多",
                                                    "MODULE_NAME", tagResponse.getTitle(),
                                                    "AD_RESOURCE_INDEX", 9999);
                                            Router.route(tagResponse.getLink(), getContext());
                                        }
                                    })));
                    items.add(new WaterfallItem(RecycleViewWaterfallVH.class, new TagCoverWaterfallProvider(tagResponse.getTagResponseList(), tagResponse.getTitle())));
                    // Split lines go between tag sections only, so 3 tags produce 2 split lines
                    // and none after the last one.
                    if (i != ((UserLearningHomeCourseGoodsResponse) data).getTagList().size() - 1) {
                        items.add(new WaterfallItem(SplitLineViewHolder.class,
                                new SplitLineViewHolder.Config(DisplayUtils.dp2px(0.5F), R.color.splitColor)));
                    }
                }
            }
            List<GoodsInfoDetailResponse> recommendCourseList = ((UserLearningHomeCourseGoodsResponse) data).getRecommendCourseList();
            if (CollectionUtils.isNotEmpty(recommendCourseList)) {
                items.add(new WaterfallItem(SplitLineViewHolder.class,
                        new SplitLineViewHolder.Config(DisplayUtils.dp2px(0.5F), R.color.splitColor)));
                // The section title depends on login state and is also passed to the provider.
                String title = UserSession.getInstance().isLoggedIn() ? "推荐课程" : "为你推荐";
                items.add(new WaterfallItem(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build().setTitle(title)));
                items.add(new WaterfallItem(RecycleViewWaterfallVH.class, new GoodsWaterfallProvider(recommendCourseList, title)));

            }
        }
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Returning null means this screen defines no request for further pages.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so changes made on other screens show up when returning here.
        refreshData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.finger_frag_learn_music;
    }

    public void onEvent(SelectCategoryEvent selectCategoryEvent) {
        refreshData();
    }

    public void onEvent(UserProfileEvent userProfileEvent) {
        refreshData();
    }

    private void refreshData() {
        // The instrument label is updated from the saved category before the reload starts.
        tvChooseInstrument.setVisibility(View.VISIBLE);
        tvChooseInstrument.setText(CategoryPreferences.getCategoryName());
        initData();
    }

    public void onEvent(RefreshEvent refreshEvent) {
        // Only type 2 reloads, and unlike refreshData it leaves the instrument label unchanged.
        if (refreshEvent.getType() == 2) {
            initData();
        }
    }

    public void onEvent(QuickKnowClassEvent event) {
        // Events without a class or with an empty resource list are ignored, leaving the current
        // entrance row in place.
        if (event == null || event.getClassResponse() == null
                || CollectionUtils.isEmpty(event.getClassResponse().getQuickKnowResourceList())) {
            return;
        }

        QuickKnowClassResponse quickKnowClassResponse = event.getClassResponse();
        List<QuickKnowResourceResponse> quickKnowResourceList = quickKnowClassResponse.getQuickKnowResourceList();
        WaterfallListFragmentAdapter adapter = getInnerFragment().getAdapter();
        if (adapter == null) {
            return;
        }
        // Without a quick-know title row in the list there is nothing to replace, so the event is
        // dropped.
        int quickKnowIndex = adapter.indexOfItemClass(QuickKnowTitleVH.class);
        if (-1 == quickKnowIndex) {
            return;
        }

        // The entrance row directly follows the title row as assembly adds it, so it is replaced
        // in place at the next position and only that position is redrawn.
        int entranceIndex = quickKnowIndex + 1;
        if (CollectionUtils.isNotEmpty(quickKnowResourceList)) {
            ArrayList<WaterfallItem> items = adapter.getItems();
            // Same flag rule as in assembly: only a value of 0 shows resource titles.
            boolean showResourceTitle = (quickKnowClassResponse.getShowResourceTitle() != null && quickKnowClassResponse.getShowResourceTitle() == 0);
            items.set(entranceIndex, new WaterfallItem(RecycleViewWaterfallVH.class, new QuickKnowEntranceWaterfall(quickKnowResourceList, showResourceTitle)));
            adapter.notifyItemChanged(entranceIndex);
        }
    }

    public void onEvent(TrainingIdsEvent trainingIdsEvent) {
        refreshData();
    }

    /**
     * Holds a category id from refresh until the next pro card is built; -1 means none is pending.
     */
    private long proCourseCardCategoryId = -1;

    /**
     * Filled by the ARouter injection in onViewCreated.
     */
    @Autowired
    ProProviderService proProviderService;

    @Override
    public void refresh(Map<String, String> param) {
        if (param != null
                && param.containsKey("proCourseCardCategoryId")) {
            // The value must be a decimal long; anything else makes Long.parseLong throw
            // NumberFormatException before refreshData runs.
            proCourseCardCategoryId = Long.parseLong(param.get("proCourseCardCategoryId"));
        }
        refreshData();
    }
}
