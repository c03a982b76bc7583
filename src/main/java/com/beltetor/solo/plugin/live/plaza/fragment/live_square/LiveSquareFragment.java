/*
 * Runs a live-course square screen on top of a paged waterfall list: the first page is one POST
 * whose reply is a list of layout blocks, and later pages come from a paginated course list
 * endpoint. Both requests take their body from buildRequest, which combines the current category,
 * the sort order, the drawer's options and the tab options held in mTabFilterList. Before each
 * reply is handled, beforeNetworkCallBack turns banner and dynamic-filter blocks into headers of
 * the inner list. assembly then maps every other block to view-holder items by its data type.
 * Filter choices arrive three ways: the LiveFilterWidget callback filter(), FilterEvent messages
 * for sorting and the drawer, and attach events that show or hide the sticky chip bar. Each of
 * these updates the shared category and option fields and then reloads through initData.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BlockResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.OrganizationMiniResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.CourseItemWithEvaluationResponse;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionContentResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemTermRequest;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.live.widget.CoursePlazaDrawer;
import com.beltetor.solo.plugin.live.plaza.dto.LiveSquareExtra;
import com.beltetor.solo.plugin.live.plaza.event.LiveDynamicFilterAttachEvent;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.CourseFilterData;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.CourseOpinionData;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.LiveDynamicFilterVH;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.LiveHighOpinionVH;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.LiveSquareSelectVH;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.TextSelectItem;
import com.beltetor.solo.plugin.live.plaza.view.LiveFilterWidget;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazaBannerViewHolder;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazaFilterViewHolder;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazeBannerViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.main.viewholder.LiveGifViewHolder;
import com.beltetor.solo.view.main.viewholder.MainpageEntranceViewholder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout2ViewHolder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout3ViewHolder;
import com.beltetor.solo.view.search.general.CourseOptionsSource;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.CourseItemViewHolder;
import com.beltetor.solo.viewholder.DiscoveryColumnBottomVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderTypeVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderVH;
import com.beltetor.solo.viewholder.DiscoveryColumnTypeVH;
import com.beltetor.solo.viewholder.DiscoveryCourseColumn;
import com.beltetor.solo.viewholder.DiscoveryCourseItemNoticeVH;
import com.beltetor.solo.viewholder.DiscoveryRecommendUserVH;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.RecommendTeacherListViewHolder;
import com.beltetor.solo.viewholder.SinglePictureViewHolder;
import com.beltetor.solo.viewholder.TeacherThemeVH;
import com.beltetor.solo.viewholder.VideoCourseViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;
import com.beltetor.solo.viewholder.impl.DiscoveryCourseColumnFeaturedPostsResponseImpl;
import com.beltetor.solo.viewholder.impl.TeacherThemeTeacherThemeBasicResponseImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener, as the click listener for the sticky chip bar, and as the
 * listener of the sticky filter widget. All three paths end in a reload of the first page.
 */
public class LiveSquareFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, LiveFilterWidget.FilterListener {
    /**
     * Category used when no extra JSON is given, or when that JSON carries no category id. It also
     * seeds currCategoryId.
     */
    public final long DEFAULT_CATEGORY = 4L;
    private SwipeRefreshLayout srlRefresh;
    private DrawerLayout drawer_layout;
    private CoursePlazaDrawer course_plaza_drawer;
    /**
     * Adapter between the fragment and the side drawer. Its clear and reload calls open and close
     * the drawer, and its option getter feeds buildRequest when the drawer's choices should be
     * kept.
     */
    private CourseOptionsSource drawerListener = new CourseOptionsSource() {
        @Override
        public void clearOptions() {
            // The drawer is set up again only when the category changed at the last filter call or
            // when it holds no responses yet. Because lastCategoryId starts at -1 and categories
            // are real ids, the first open always runs setup.
            if (!lastCategoryId.equals(currCategoryId) || CollectionUtils.isEmpty(course_plaza_drawer.getResponses())) {
                initDrawerData();
            }
            // The drawer is locked closed in initView, so this programmatic call is the only way
            // it opens.
            drawer_layout.openDrawer(course_plaza_drawer);
        }

        @Override
        public void reloadOptions() {
            // Closing only when open keeps a redundant close from running on every sort event.
            if (drawer_layout.isDrawerOpen(course_plaza_drawer)) {
                drawer_layout.closeDrawer(course_plaza_drawer);
            }
        }

        @Override
        public List<CourseItemOptionResponse> getOptions() {
            // Returns the drawer's current selection. buildRequest installs it as the request's
            // option list whenever the drawer is not being cleared.
            return course_plaza_drawer.getFilterRequest();
        }

        @Override
        public Long getOptionId() {
            return currCategoryId;
        }

        @Override
        public String getOptionName() {
            return "";
        }

        @Override
        public boolean isOptionSelected() {
            return false;
        }
    };
    /**
     * Sort order sent with every request. It is replaced only by FilterEvent sort types of zero or
     * more.
     */
    private Integer courseItemOrder = 0;
    /**
     * Options picked from tabs or the filter widget. buildRequest appends them after the drawer
     * options on every request, and filter() replaces the contents of this same list.
     */
    private List<CourseItemOptionResponse> mTabFilterList = new ArrayList<>();
    /**
     * Request objects are created lazily and then reused, so state set on one request carries into
     * the next unless buildRequest overwrites it.
     */
    private CourseItemSelectRequest mRequest;
    private CourseItemTermRequest filterRequest;

    private List<CourseCategoryInfoMiniResponse> categoryList;
    private boolean shouldShowSortBar = false;
    /**
     * Category currently queried. filter() moves the old value into lastCategoryId before
     * replacing it, and the drawer uses that pair to detect a category change.
     */
    private Long currCategoryId = DEFAULT_CATEGORY;
    private Long lastCategoryId = -1L;
    /**
     * Set when the dynamic filter header is rebuilt, so that the next attach event is swallowed
     * instead of animating the chip bar.
     */
    private boolean isFilterClick;
    private RelativeLayout rlStickySelect;
    private RecyclerView rvSelect;
    private LiveFilterWidget vStickyFilter;
    /**
     * True while the sticky filter slide animation runs. The scroll listener checks it so
     * scrolling cannot start a hide in the middle of a show.
     */
    private boolean isFilterWidgetAnimStaring;
    /**
     * Chosen in filter(): true means buildRequest wipes the drawer's responses and the option list
     * instead of reusing the drawer selection.
     */
    private boolean isNeedClearFilterDrawer;

    public LiveSquareFragment() {
    }

    /**
     * Builds the starting filter from JSON extras. A null string leaves every default in place.
     */
    public LiveSquareFragment(String extraJson) {
        if (extraJson == null) {
            return;
        }
        LiveSquareExtra extra = JSONObject.parseObject(extraJson, LiveSquareExtra.class);
        // A missing category id in the extras falls back to DEFAULT_CATEGORY.
        currCategoryId = extra.getCourseCategoryId() != null ? extra.getCourseCategoryId() : DEFAULT_CATEGORY;
        List<CourseItemOptionResponse> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(extra.getOptionContentId())) {
            // Each content id becomes its own option holding exactly one content. For example, ids
            // [7, 9] give two options with one content each.
            for (Integer integer : extra.getOptionContentId()) {
                CourseItemOptionResponse courseItemOptionResponse = new CourseItemOptionResponse();
                List<CourseItemOptionContentResponse> courseItemOptionContentResponses = new ArrayList<>();
                CourseItemOptionContentResponse contentResponse = new CourseItemOptionContentResponse(integer.longValue());
                courseItemOptionContentResponses.add(contentResponse);
                courseItemOptionResponse.setOptionContentList(courseItemOptionContentResponses);
                list.add(courseItemOptionResponse);
            }
        }
        mTabFilterList = list;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so the onEvent handlers
        // below only receive events while the view exists.
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BaseQuery initQuery() {
        // The query built by the superclass is discarded. Paging uses this fresh query with 10
        // items per page.
        super.initQuery();
        BaseQuery reqQuery = new BaseQuery();
        reqQuery.pageSize = 10;
        return reqQuery;
    }


    @Override
    protected NetworkRequest getFirstPageNetwork() {
        // The first page uses the layout-block endpoint, and later pages switch to the paginated
        // course list, as the two NetworkRequest fields below show.
        return firstPageNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return morePageNetwork;
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_square_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        srlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        // Pull-to-refresh may start only when the child can neither scroll further up nor has a
        // positive scroll offset. This stops a refresh from firing while the list is mid-content.
        srlRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, @Nullable View view) {
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        });
        drawer_layout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        course_plaza_drawer = (CoursePlazaDrawer) view.findViewById(R.id.course_plaza_drawer);
        // Locked closed so that a swipe cannot open the drawer. It opens only through
        // drawerListener.clearOptions.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, course_plaza_drawer);

        rlStickySelect = (RelativeLayout) view.findViewById(R.id.rl_sticky_select);
        // Tapping the sticky chip bar slides the full sticky filter widget into view.
        rlStickySelect.setOnClickListener(this);
        rvSelect = (RecyclerView) view.findViewById(R.id.rv_select);
        // Horizontal strip of chips naming the current selections, filled by setRlStickySelectUI.
        rvSelect.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSelect.setAdapter(new WaterfallListFragmentAdapter(getContext()));
        // Orientation 0 matches the horizontal layout manager above, so the divider puts 15dp gaps
        // between chips.
        rvSelect.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .setOrientation(0)
                .sizeResId(R.dimen.dp_15)
                .build());
        vStickyFilter = (LiveFilterWidget) view.findViewById(R.id.v_sticky_filter);
        vStickyFilter.setOnFilterListener(this);
    }


    /**
     * Builds the POST body that both the first-page and more-page requests use. The category comes
     * from currCategoryId, the order from courseItemOrder, and the options are either cleared or
     * taken from the drawer, with the tab options appended after them.
     */
    private CourseItemSelectRequest buildRequest() {
        if (mRequest == null) {
            mRequest = new CourseItemSelectRequest();
        }
        if (filterRequest == null) {
            filterRequest = new CourseItemTermRequest();
        }

        mRequest.setNeedCourseCategoryOption(1);

        // The category is rewritten on every call, so a category change from filter() reaches the
        // next request.
        filterRequest.setCourseCategoryId(currCategoryId);
        // When a clear is wanted, the drawer's stored responses and the request's existing option
        // list are both emptied in place. Afterwards only the tab options remain.
        if (isNeedClearFilterDrawer) {
            if (CollectionUtils.isNotEmpty(course_plaza_drawer.getResponses())) {
                course_plaza_drawer.getResponses().clear();
            }
            if (CollectionUtils.isNotEmpty(filterRequest.getOptionList())) {
                filterRequest.getOptionList().clear();
            }
        } else {
            // Keeps the drawer's current selection as the base list, and the tab options are then
            // added onto that same list.
            filterRequest.setOptionList(drawerListener.getOptions());
        }
        filterRequest.getOptionList().addAll(mTabFilterList);
        mRequest.setCourseItemTerm(filterRequest);
        mRequest.setCourseItemOrder(courseItemOrder);
        return mRequest;
    }

    private void initDrawerData() {
        // Rebuilds the drawer's option content for the current category.
        course_plaza_drawer.setup(getFragmentManager(), currCategoryId, 1);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        // Runs before every reply is handled. It rewires the scroll listener and moves banner and
        // dynamic-filter blocks into list headers, so that assembly does not also render them as
        // rows.
        WaterfallListFragment innerFragment = getInnerFragment();
        RecyclerViewWithContextMenu recyclerView = innerFragment.getRecyclerView();
        if (recyclerView != null) {
            // Clearing first keeps exactly one listener in place, even though this method runs on
            // every page reply.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Any scroll hides the sticky filter widget, unless a slide animation is
                    // already running.
                    if (!isFilterWidgetAnimStaring) {
                        setStickyFilterVisibility(false);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        // Only replies whose first element is a LayoutResponse are treated as a layout-block list.
        // Empty lists, null replies and other element types skip header handling.
        if (result != null && result.getRes() != null && result.getRes() instanceof List &&
                !CollectionUtils.isEmpty((List) result.getRes()) &&
                ((List) result.getRes()).get(0) instanceof LayoutResponse) {
            ArrayList<LayoutResponse> list = (ArrayList<LayoutResponse>) result.getRes();
            WaterfallListFragment fragment = getInnerFragment();
            // Drops the previous banner header before a new one is added. This relies on the
            // banner always being inserted at header index 0.
            if (-1 != fragment.getAdapter().indexOfItemClass(CoursePlazeBannerViewHolder.class)) {
                fragment.removeHeader(0);
            }
            for (LayoutResponse response : list) {
                if (response.getDataType() == 2) {
                    List<BannerDO> bannerDOs = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                    if (bannerDOs != null) {
                        WaterfallItem waterfallItem = new WaterfallItem(CoursePlazeBannerViewHolder.class, bannerDOs);
                        // Banner header uses the fragment description as its analytics source,
                        // with a 750 by 240 size hint.
                        waterfallItem.putParam("anaylyzeSourse", getDescription());
                        waterfallItem.putParam("width", 750);
                        waterfallItem.putParam("height", 240);
                        fragment.addHeader(0, waterfallItem);
                    }
                    // Clears the block's data after the header is built, so the later assembly
                    // pass has no list data to turn into a second banner row.
                    response.setDataList(null);
                } else if (response.getDataType() == 102) {
                    categoryList = JSONArray.parseArray(response.getDataList(), CourseCategoryInfoMiniResponse.class);
                    // The dynamic filter header is added only once, at the end of the current
                    // headers. Later replies still update categoryList but do not rebuild the
                    // header or the chips.
                    if (-1 == fragment.getAdapter().indexOfItemClass(LiveDynamicFilterVH.class)) {
                        fragment.addHeader(fragment.getAdapter().getHeaderCount(), new WaterfallItem(LiveDynamicFilterVH.class, new CourseFilterData(categoryList, currCategoryId)));
                        // Keeps the sticky filter widget in step with the header by giving it the
                        // same categories and current selection.
                        vStickyFilter.setCategoriesAndSelect(currCategoryId, categoryList);
                        if (CollectionUtils.isNotEmpty(categoryList)) {
                            List<String> selectList = new ArrayList<String>();
                            // Collects the name of every category marked selected, followed by the
                            // names of that category's selected option contents. The result
                            // becomes the chip bar's labels.
                            for (CourseCategoryInfoMiniResponse category : categoryList) {
                                if (category.getSelected() != null && category.getSelected()) {
                                    selectList.add(category.getName());
                                    for (CourseItemOptionResponse option : category.getCourseItemOptionResponseList()) {
                                        for (CourseItemOptionContentResponse content : option.getOptionContentList()) {
                                            if (content.getSelected() != null && content.getSelected()) {
                                                selectList.add(content.getName());
                                            }
                                        }
                                    }
                                }
                            }
                            setRlStickySelectUI(selectList);
                        }
                    }
                    response.setDataList(null);
                    // A freshly added filter header will report an attach event. The flag makes
                    // the attach handler ignore that one event, and the chip bar is hidden here
                    // directly.
                    isFilterClick = true;
                    rlStickySelect.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 判断选项中是否有 showPosition 为 2 的抽屉内筛选条件
     */
    private boolean hasDrawerInnerFilter(List<CourseItemOptionResponse> optionList) {
        // Scans every option rather than stopping at the first match. An option without extend
        // info or without a showPosition value is skipped. For example, values "1" and "2" give
        // true, and values "1" alone give false.
        boolean res = false;
        for (CourseItemOptionResponse option : optionList) {
            if (option.getExtendInfo() == null) continue;
            String showPosition = (String) option.getExtendInfo().get("showPosition");
            if (TextUtils.isEmpty(showPosition)) continue;
            if (showPosition.equals("2")) {
                res = true;
            }
        }
        return res;
    }


    @Override
    protected void assembly(Object t, ArrayList<WaterfallItem> waterfallItems, boolean hasNext, boolean isFirstPage, String analyzeSource) {
        // The superclass runs first, then items are appended according to the object's runtime
        // type. One object can add several rows, such as a separator, a header and the content.
        super.assembly(t, waterfallItems, hasNext, isFirstPage, analyzeSource);
        if (t instanceof LayoutResponse) {
            final LayoutResponse layout = (LayoutResponse) t;
            // Logs the data type of each assembled block, which helps trace which case produced a
            // row.
            Logger2.log("TAG_MAIN", "SimpleInnerFragment->assembly " + layout.getDataType());
            String title = layout.getTitle();
            String subTitle = layout.getDesc();
            layout.getIconPath();
            String analyseSource = layout.getSensorTag();
            // Most cases follow one pattern: when the block has a title, a 10dp split line and a
            // header row come first, then one or more content rows built from the block's JSON
            // data list.
            switch (layout.getDataType()) {
                case 2:
                    // Banner blocks that beforeNetworkCallBack already turned into a header have
                    // null data here, so only banners arriving by other paths become rows.
                    List<BannerDO> bannerDOs = JSONArray.parseArray(layout.getDataList(), BannerDO.class);
                    if (bannerDOs != null) {
                        WaterfallItem waterfallItem = new WaterfallItem(CoursePlazeBannerViewHolder.class, bannerDOs);
                        waterfallItem.putParam("anaylyzeSourse", analyzeSource);
                        waterfallItem.putParam("width", 750);
                        waterfallItem.putParam("height", 240);
                        waterfallItems.add(waterfallItem);
                    }
                    break;
                case 3:
                    List<MenuDO> menus = JSONArray.parseArray(layout.getDataList(), MenuDO.class);
                    if (menus != null) {
                        WaterfallItem waterfallItem = new WaterfallItem(MainpageEntranceViewholder.class, menus);
                        waterfallItem.putParam("anaylyzeSourse", getDescription());
                        waterfallItems.add(waterfallItem);
                    }
                    break;
                case 17: {
                    // Header and split line appear only for a titled block. The white spacer and
                    // the course-list row below are always added.
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(DiscoveryColumnHeaderTypeVH.class,
                                new DiscoveryColumnHeaderTypeVH.Config(
                                        R.drawable.icon_music_page_tab,
                                        title,
                                        subTitle,
                                        "免费参与",
                                        true,
                                        "查看全部",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Router.buildPostcard("/training/course_market").navigation();
                                            }
                                        }
                                )
                        )));
                    }
                    waterfallItems.add((new WaterfallItem(SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.white))));
                    waterfallItems.add((new WaterfallItem(VideoCourseViewHolder.class,
                            new TrainingCourseListLayout(JSONArray.parseArray(layout.getDataList(), TrainingCourseListResponse.class)))));
                }
                break;
                case 18:
                    List<CourseItemInfoResponse> livingCourseItemInfoResponses = JSONArray.parseArray(layout.getDataList(), CourseItemInfoResponse.class);
                    if (livingCourseItemInfoResponses != null) {
                        int size = livingCourseItemInfoResponses.size();
                        // A thin inset separator goes before every even index from 2 onward, so
                        // courses sit in pairs. For five courses the rows are C0 C1 sep C2 C3 sep
                        // C4.
                        for (int i = 0; i < size; ++i) {
                            if (i >= 2 && i % 2 == 0) {
                                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(
                                        DisplayUtils.getDimensionPx(R.dimen.dp_20),
                                        DisplayUtils.getDimensionPx(R.dimen.dp_20),
                                        DisplayUtils.getDimensionPx(R.dimen.dp_0_5),
                                        R.color.color_9)));
                            }
                            waterfallItems.add(new WaterfallItem(LiveCourseViewHolder.class, livingCourseItemInfoResponses.get(i)));
                        }
                    }
                    // The footer is added even when parsing yields no courses. Its click reads the
                    // category from the block's extend info and sends 0 when none is set.
                    waterfallItems.add((new WaterfallItem(DiscoveryColumnBottomVH.class,
                            new DiscoveryColumnBottomVH.Config(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String forCateId = layout.getExtendInfo() == null ? null : (String) layout.getExtendInfo().get("courseCategoryId");
                                    Router.buildPostcard("/live/living_list")
                                            .withLong("courseCategoryId", forCateId == null ? 0 : Long.valueOf(forCateId))
                                            .navigation();
                                }
                            })
                    )));
                    break;
                case 20:
                    List<RecommendTeacherResponse> recommendTeachers = JSONArray.parseArray(layout.getDataList(), RecommendTeacherResponse.class);

                    // A default title is filled in when none is configured, so the following title
                    // check always passes for this case.
                    if (TextUtils.isEmpty(title)) {
                        //没有配置标题时使用默认标题
                        title = "推荐讲师";
                    }

                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(
                                SplitLineViewHolder.class,
                                new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add(new WaterfallItem(
                                CommonListHeaderVH.class,
                                CommonListHeaderVH.createBuilder()
                                        .setTitle(title)
                                        .setDesc("成为讲师")
                                        .setOnItemClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The header's action link opens the lecturer
                                                // certification screen.
                                                startActivity(IntentUtils.getCertificationLecturerIntent(getActivity()));
                                            }
                                        }).setShowBlackFlag(true)));
                    }
                    if (recommendTeachers != null) {
                        WaterfallItem recommendTeacherWaterFall = new WaterfallItem(RecommendTeacherListViewHolder.class, recommendTeachers);
                        waterfallItems.add(recommendTeacherWaterFall);
                    }
                    waterfallItems.add(new WaterfallItem(
                            SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.white)));
                    break;

                case 21:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(DiscoveryColumnHeaderTypeVH.class,
                                new DiscoveryColumnHeaderTypeVH.Config(
                                        R.drawable.icon_music_page_tab,
                                        title,
                                        R.drawable.icon_live_course_new,
                                        DisplayUtils.dp2px(42),
                                        true,
                                        subTitle,
                                        "查看更多",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The "more" link forwards the block's extend
                                                // description unchanged as the filter parameter of
                                                // the target route.
                                                Router.buildPostcard("/live/teach_square")
                                                        .withString("filterParam", layout.getExtendDesc())
                                                        .navigation();
                                            }
                                        }
                                )
                        )));
                    }
                    List<CourseItemInfoResponse> freeCourses = JSONArray.parseArray(layout.getDataList(), CourseItemInfoResponse.class);
                    if (freeCourses != null) {
                        for (int i = 0; i < freeCourses.size(); i++) {
                            HashMap<String, Object> extraMap = new HashMap<>();
                            // Each course carries its index within this block, starting at 0, as
                            // an extra the view holder can read.
                            extraMap.put("EXTRA_KEY_POSITION", i);
                            waterfallItems.add((new WaterfallItem(CourseItemListStyleVH.class, freeCourses.get(i), extraMap)));
                        }
                    }
                    break;
                case 23:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(DiscoveryColumnTypeVH.class,
                                new DiscoveryColumnTypeVH.Config(
                                        R.drawable.icon_music_page_tab,
                                        title,
                                        false,
                                        DisplayUtils.dp2px(4),
                                        DisplayUtils.dp2px(14)
                                )
                        )));
                    }
                    // Unlike the header, this 1dp divider is added even for an untitled block.
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_1), R.color.splitColor)));
                    List<BannerDO> freeBanners = JSONArray.parseArray(layout.getDataList(), BannerDO.class);
                    if (freeBanners != null && freeBanners.size() > 0) {
                        waterfallItems.add(new WaterfallItem(TemplateLayout2ViewHolder.class, freeBanners));
                    }
                    break;

                case 24:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add(new WaterfallItem(CommonListHeaderVH.class, CommonListHeaderVH.createBuilder().setTitle(title).setShowBlackFlag(true)));
                    }
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_1), R.color.splitColor)));
                    List<BannerDO> top4banners = JSONArray.parseArray(layout.getDataList(), BannerDO.class);
                    if (top4banners != null && top4banners.size() > 0) {
                        waterfallItems.add(new WaterfallItem(TemplateLayout3ViewHolder.class, top4banners));
                    }
                    break;
                case 25:
                // Two data types share one full-width ad layout, with a prefix literal passed to
                // the banner view holder.
                case 104:
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                    List<BannerDO> indexADs = JSONArray.parseArray(layout.getDataList(), BannerDO.class);
                    if (indexADs != null) {
                        WaterfallItem waterfallItem = new WaterfallItem(BannerViewHolder.class, indexADs);
                        waterfallItem.putParam("anaylyzeSourse", analyzeSource);
                        waterfallItem.putParam("EXTRA_ADS_PREFIX", "通栏_");
                        waterfallItems.add(waterfallItem);
                    }
                    break;
                case 43:
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                    List<BannerDO> rooms = JSONArray.parseArray(layout.getDataList(), BannerDO.class);
                    if (rooms != null && rooms.size() > 0) {
                        // Each room becomes its own row instead of one grouped row.
                        for (BannerDO bdo : rooms) {
                            waterfallItems.add(new WaterfallItem(LiveGifViewHolder.class, bdo));
                        }
                    }
                    break;
                case 44:
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                    List<UserOutlineResponse> userOutlineResponses = JSONArray.parseArray(layout.getDataList(), UserOutlineResponse.class);
                    if (userOutlineResponses != null && userOutlineResponses.size() > 0) {
                        waterfallItems.add(new WaterfallItem(DiscoveryRecommendUserVH.class, userOutlineResponses));
                    }
                    break;

                case 100:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(CommonListHeaderVH.class,
                                CommonListHeaderVH.createBuilder()
                                        .setTitle(title)
                                        .setDesc(layout.getCount() + "场直播")
                                        .setOnItemClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Navigation happens only when extend info holds a
                                                // category id. That id is parsed as a long from its
                                                // string form.
                                                if (layout.getExtendInfo() != null && layout.getExtendInfo().get("courseCategoryId") != null) {
                                                    Router.buildPostcard("/live/living_list")
                                                            .withLong("courseCategoryId", Long.parseLong((String) layout.getExtendInfo().get("courseCategoryId")))
                                                            .navigation();
                                                }

                                            }
                                        })
                                        .setHeaderTag("免费试听")
                        )));
                    }
                    List<CourseItemInfoResponse> liveCourseItems = JSONArray.parseArray(layout.getDataList(), CourseItemInfoResponse.class);
                    // One standard course row per item.
                    for (CourseItemInfoResponse course : liveCourseItems) {
                        waterfallItems.add((new WaterfallItem(CourseItemViewHolder.class, course)));
                    }
                    break;

                case 101:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(CommonListHeaderVH.class,
                                CommonListHeaderVH.createBuilder()
                                        .setTitle(title)
                                        .setShowBlackFlag(true)

                        )));
                    }
                    List<CourseItemInfoResponse> listStyleCourseItems = JSONArray.parseArray(layout.getDataList(), CourseItemInfoResponse.class);
                    // Same row type as the paginated list rows at the end of this method, so
                    // page-one items and later items look alike.
                    for (CourseItemInfoResponse course : listStyleCourseItems) {
                        waterfallItems.add((new WaterfallItem(CourseItemListStyleVH.class, course)));
                    }
                    break;

                case 103:
                    List<TextLinkResponse> notices = JSONArray.parseArray(layout.getDataList(), TextLinkResponse.class);
                    if (notices != null) {
                        // All notices go into a single row that carries the analytics source.
                        WaterfallItem discoveryCourseItemNoticeVHWaterfallItem = new WaterfallItem(DiscoveryCourseItemNoticeVH.class, notices);
                        discoveryCourseItemNoticeVHWaterfallItem.putParam("anaylyzeSourse", analyzeSource);
                        waterfallItems.add(discoveryCourseItemNoticeVHWaterfallItem);
                    }
                    break;
                case 105:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));

                        waterfallItems.add((new WaterfallItem(DiscoveryColumnHeaderTypeVH.class,
                                new DiscoveryColumnHeaderTypeVH.Config(
                                        R.drawable.icon_music_page_tab,
                                        title,
                                        subTitle,
                                        true,
                                        "查看全部",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getContext().startActivity(IntentUtils.getFingerClassRoomListIntent(getContext()));
                                            }
                                        }
                                )
                        )));
                    }
                    List<ColumnFeaturedPostsResponse> pos = JSONArray.parseArray(layout.getDataList(), ColumnFeaturedPostsResponse.class);
                    if (pos != null) {

                        for (ColumnFeaturedPostsResponse po : pos) {
                            // Each featured post is wrapped with the context and the block's
                            // sensor tag before it becomes a column row.
                            waterfallItems.add(new WaterfallItem(DiscoveryCourseColumn.class, new DiscoveryCourseColumnFeaturedPostsResponseImpl(po, getContext(), analyseSource)));
                        }
                    }
                    break;

                case 106:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));

                        waterfallItems.add((new WaterfallItem(DiscoveryColumnHeaderVH.class,
                                new DiscoveryColumnHeaderVH.Config(
                                        title,
                                        subTitle,
                                        false,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getContext().startActivity(IntentUtils.getStationListIntent(getContext()));
                                            }
                                        }
                                )
                        )));
                    }
                    // This case reads a single object from the block's data field instead of a
                    // list.
                    OrganizationMiniResponse organizationMiniResponse = JSONObject.parseObject(layout.getData(), OrganizationMiniResponse.class);
                    // The picture row is added only when a map picture is present. The header, the
                    // picture and the footer all open the same station list.
                    if (organizationMiniResponse != null && organizationMiniResponse.getOrganizationMapPic() != null) {
                        waterfallItems.add(new WaterfallItem(SinglePictureViewHolder.class, new SinglePictureViewHolder.Config(organizationMiniResponse.getOrganizationMapPic(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getContext().startActivity(IntentUtils.getStationListIntent(getContext()));
                            }
                        })));
                    }
                    waterfallItems.add((new WaterfallItem(DiscoveryColumnBottomVH.class,
                            new DiscoveryColumnBottomVH.Config(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getContext().startActivity(IntentUtils.getStationListIntent(getContext()));
                                        }
                                    }
                            )
                    )));
                    break;
                case 108:
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                    // Also a single-object block. Without a parsed block only the leading split
                    // line is added.
                    BlockResponse blockResponse = JSONObject.parseObject(layout.getData(), BlockResponse.class);
                    if (blockResponse != null) {
                        waterfallItems.add(new WaterfallItem(DiscoveryColumnHeaderVH.class, new DiscoveryColumnHeaderVH.Config(blockResponse.getTitle(), blockResponse.getSubTitle(), "免费试听", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().startActivity(IntentUtils.getTeachSquareIntent(getActivity()));

                            }
                        })));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.color_10)));
                    }
                    break;
                case 109:
                    List<TeacherThemeBasicResponse> teacherThemes = JSONArray.parseArray(layout.getDataList(), TeacherThemeBasicResponse.class);
                    if (teacherThemes != null) {
                        // When titled, a header is repeated before every theme, and each header
                        // links to its own theme's page.
                        for (final TeacherThemeBasicResponse response : teacherThemes) {
                            if (!TextUtils.isEmpty(title)) {
                                waterfallItems.add(new WaterfallItem(
                                        SplitLineViewHolder.class,
                                        new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                                waterfallItems.add(new WaterfallItem(
                                        CommonListHeaderVH.class,
                                        CommonListHeaderVH.createBuilder()
                                                .setTitle(title)
                                                .setDesc("更多讲师")
                                                .setOnItemClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Html5Activity.startH5(response.getLinkPath());
                                                    }
                                                })
                                ));
                            }
                            WaterfallItem teacherThemeVHWaterfallItem = new WaterfallItem(TeacherThemeVH.class, new TeacherThemeTeacherThemeBasicResponseImpl(getActivity(), response, analyseSource, null));
                            waterfallItems.add(teacherThemeVHWaterfallItem);
                        }
                    }
                    break;
                case 110:
                    if (!TextUtils.isEmpty(title)) {
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
                        waterfallItems.add((new WaterfallItem(DiscoveryColumnHeaderTypeVH.class,
                                new DiscoveryColumnHeaderTypeVH.Config(
                                        R.drawable.icon_music_page_tab,
                                        title,
                                        subTitle,
                                        true,
                                        "查看全部",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Router.buildPostcard("/live/teach_square")
                                                        .withString("filterParam", layout.getExtendDesc())
                                                        .navigation();
                                            }
                                        }
                                )
                        )));
                    }
                    List<CourseItemWithEvaluationResponse> liveHighOpinions = JSONArray.parseArray(layout.getDataList(), CourseItemWithEvaluationResponse.class);
                    if (liveHighOpinions != null) {
                        // Each rated course is followed by a 0.5dp separator, including the last
                        // one.
                        for (final CourseItemWithEvaluationResponse response : liveHighOpinions) {
                            waterfallItems.add(new WaterfallItem(LiveHighOpinionVH.class, new CourseOpinionData(response, analyseSource)));
                            waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5))));
                        }
                    }
                    break;
            }
        }
        // Comment replies produce a comment row, plus a second row for the parent comment when one
        // exists.
        if (t instanceof PostCommentResponse) {
            PostCommentResponse postCommentResponse = (PostCommentResponse) t;
            waterfallItems.add((new WaterfallItem(PostDetailCommentViewHolder.class, postCommentResponse)));
            if (postCommentResponse.getFatherPostsComment() != null) {
                waterfallItems.add((new WaterfallItem(PostCommentFollowedViewHolder.class, postCommentResponse.getFatherPostsComment())));
            }
        }
        if (t instanceof CourseItemTopListResponse) {
            CourseItemTopListResponse courseItemTopListResponse = (CourseItemTopListResponse) t;
            // Top-list banners become a row only when the list is non-empty.
            if (CollectionUtils.isNotEmpty(courseItemTopListResponse.getBannerResponseList())) {
                ArrayList<BannerDO> bannerResponseList = courseItemTopListResponse.getBannerResponseList();
                WaterfallItem waterfallItem = new WaterfallItem(CoursePlazaBannerViewHolder.class, bannerResponseList);
                waterfallItem.putParam("anaylySourse", getDescription());
                waterfallItems.add(waterfallItem);
            }
        }
        if (t instanceof FilterEvent) {
            FilterEvent filterEvent = (FilterEvent) t;
            // Before the sort bar row is created, flag five is cleared on the event object itself.
            filterEvent.setFlagFive(false);
            waterfallItems.add((new WaterfallItem(CoursePlazaFilterViewHolder.class, filterEvent)));
            filterEvent.isFlagFour();
        }
        // Plain course items, such as rows from later pages, use the list-style course row.
        if (t instanceof CourseItemInfoResponse) {
            waterfallItems.add((new WaterfallItem(CourseItemListStyleVH.class, t)));
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the sticky chip bar are handled. The chip bar then slides the sticky filter
        // widget into view.
        if (rlStickySelect == v) {
            setStickyFilterVisibility(true);
        }
    }

    private void setStickyFilterVisibility(final boolean isShow) {
        // Returns early when the widget is already in the requested state. This prevents a second
        // show or hide animation on a widget that is already visible or gone.
        if (isShow && vStickyFilter.getVisibility() == View.VISIBLE || !isShow && vStickyFilter.getVisibility() != View.VISIBLE) {
            return;
        }
        // Slides along the widget's own measured height. For a height of 120px, showing animates
        // translationY from -120 to 0 and hiding from 0 to -120.
        int headerHeight = -vStickyFilter.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(vStickyFilter, "translationY",
                new float[]{isShow ? headerHeight : 0, !isShow ? headerHeight : 0}).setDuration(300);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isFilterWidgetAnimStaring = true;
                // The widget must be visible before a show starts, and it is set to gone only
                // after a hide finishes or is cancelled. This order makes the slide visible in
                // both directions.
                if (isShow) vStickyFilter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isFilterWidgetAnimStaring = false;
                if (!isShow) vStickyFilter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isFilterWidgetAnimStaring = false;
                if (!isShow) vStickyFilter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 设置粘性筛选栏UI
     */
    private void setRlStickySelectUI(List<String> selectList) {
        // An empty list returns early and leaves the existing chips as they were.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }
        WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) rvSelect.getAdapter();
        adapter.clearItems();
        for (String text : selectList) {
            // The literal entry is skipped, so it never becomes a chip.
            if (text.equals("全部")) continue;
            adapter.appendItem(new WaterfallItem(LiveSquareSelectVH.class, new TextSelectItem(text)));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * First-page request. It POSTs buildRequest to the teach endpoint with the session's user id
     * as a query parameter and reads a plain, non-paginated list of layout blocks.
     */
    NetworkRequest firstPageNetwork = new NetworkRequest() {
        @Override
        public String getUrl() {
            return "/api/v1.3/course/item/live/teach?userId=" + UserSession.getInstance().getTokenUserId();
        }

        @Override
        public Object getRequestBody() {
            return buildRequest();
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object bizResult) {
                    ArrayList<LayoutResponse> list = (ArrayList<LayoutResponse>) bizResult;
                    handleLayoutList(list);
                }

                // Works out two flags from the list, then hands the results to the inner fragment.
                // When the sort bar is enabled, a FilterEvent row for the sort bar is sent first,
                // followed by the block list.
                public void handleLayoutList(ArrayList<LayoutResponse> list) {
                    boolean isFullPage = true;
                    boolean isError = false;
                    for (int i = 0; i < list.size(); ++i) {
                        LayoutResponse response = list.get(i);
                        // Only the last course-list or rated-course block decides isFullPage and
                        // isError, because each later match overwrites them. For example, a count
                        // of 10 with 4 parsed items gives isFullPage false and isError false.
                        if (response.getDataType() == 101) {
                            int len = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class).size();
                            isFullPage = len >= response.getCount();
                            if (len == 0) {
                                isError = true;
                            } else {
                                isError = false;
                            }
                        } else if (response.getDataType() == 110) {
                            int len = JSONArray.parseArray(response.getDataList(), CourseItemWithEvaluationResponse.class).size();
                            isFullPage = len >= response.getCount();
                            if (len == 0) {
                                isError = true;
                            } else {
                                isError = false;
                            }
                        }
                        // Because this check runs at the last index, the event sees the flags
                        // after every block has been examined. An empty list sends no event.
                        if (shouldShowSortBar && i == list.size() - 1) {
                            FilterEvent filterEvent = new FilterEvent(mRequest.getCourseItemOrder());
                            // The sort bar event carries the current order, whether any requested
                            // option sits in the drawer, and whether the course block came back
                            // empty.
                            filterEvent.setFlagTwo(hasDrawerInnerFilter(mRequest.getCourseItemTerm().getOptionList()));
                            filterEvent.setFlagFour(isError);
                            getInnerFragment().receiveData(filterEvent, true, false);
                        }
                    }
                    // The sort-bar flag is passed inverted in the second argument, together with
                    // the page-fullness result.
                    getInnerFragment().receiveData(list, !shouldShowSortBar, isFullPage);
                }
            };
            callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    // Runs after the reply is handled, to stop the pull-to-refresh spinner if it
                    // is showing and to hide the progress indicator shown by filter() or onEvent.
                    if (srlRefresh.isRefreshing()) {
                        srlRefresh.setRefreshing(false);
                    }
                    hideProgress();
                }
            });
            return callBack;
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<ArrayList<LayoutResponse>>>() {
            };
        }


        @Override
        public String getHttpMethod() {
            return "POST";
        }

        @Override
        public boolean pagenation() {
            return false;
        }
    };
    /**
     * Later pages POST the same body to the course list endpoint, and the reply is read as a
     * paginated wrapper around the items.
     */
    NetworkRequest morePageNetwork = new NetworkRequest() {

        @Override
        public Object getRequestBody() {
            return buildRequest();
        }

        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            // No callback is supplied for later pages.
            return null;
        }

        @Override
        public String getHttpMethod() {
            return "POST";
        }

        @Override
        public String getUrl() {
            return "/api/v1.1/course/item/list";
        }


        @Override
        public boolean pagenation() {
            return true;
        }
    };

    /**
     * Gives outside code access to the sticky filter widget.
     */
    public LiveFilterWidget getStickyFilter() {
        return vStickyFilter;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with whatever filters and order are already set.
        initData();
    }

    /**
     * Called by the filter widget with the checked options, the chosen category and a display
     * name. It updates the chips, chooses whether the drawer is kept or cleared, stores the new
     * category and options, and reloads.
     */
    @Override
    public void filter(List<CourseItemOptionResponse> optionCheckeds, long parentId, String selectName) {
        List<String> selectList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(optionCheckeds)) {
            selectList.clear();
            // The chip labels are the selection name first, then the first content string of each
            // checked option. With no checked options the list stays empty and the chips keep
            // their old labels.
            if (selectName != null) {
                selectList.add(selectName);
            }
            for (CourseItemOptionResponse checked : optionCheckeds) {
                if (CollectionUtils.isNotEmpty(checked.getContent())) {
                    selectList.add(checked.getContent().get(0));
                }
            }
        }
        //更新粘性筛选栏UI
        setRlStickySelectUI(selectList);
        shouldShowSortBar = shouldShowSortFilterVH(optionCheckeds);
        // The drawer selection is kept only when the category is unchanged and the sort bar is
        // shown. For example, staying on category 4 with a non-zero content id keeps it, and
        // switching to category 5 clears it.
        if (parentId == currCategoryId && shouldShowSortBar) {
            isNeedClearFilterDrawer = false;
        } else {
            isNeedClearFilterDrawer = true;
        }
        // The old category must be saved before it is overwritten, so that clearOptions can tell
        // the drawer needs a fresh setup.
        lastCategoryId = currCategoryId;
        currCategoryId = parentId;
        // Replaces the contents of the existing tab option list in place rather than swapping in a
        // new list.
        mTabFilterList.clear();
        mTabFilterList.addAll(optionCheckeds);
        showProgress();
        initData();
    }

    /**
     * 选中项中存在 id 不为 0 的选项内容时才显示排序栏
     */
    private boolean shouldShowSortFilterVH(List<CourseItemOptionResponse> optionCheckeds) {
        // Any non-zero content id anywhere returns true at once. For example, contents with ids
        // [0] and [3] give true, while ids that are all 0 or empty content lists give false. A
        // null met during the scan also yields false.
        try {
            for (int i = 0; i < optionCheckeds.size(); ++i) {
                List<CourseItemOptionContentResponse> options = optionCheckeds.get(i).getOptionContentList();
                if (CollectionUtils.isNotEmpty(options)) {
                    for (int s = 0; s < options.size(); ++s) {
                        if (options.get(s).getId() != 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 处理排序及抽屉筛选事件
     *
     * @param event
     */
    public void onEvent(FilterEvent event) {
        // Events are ignored while the fragment is not visible to the user.
        if (!getUserVisibleHint()) return;
        // Sort type -2 opens the drawer and returns without reloading. Any type other than -4
        // closes the drawer, and only types of zero or more become the new order before the
        // reload.
        if (event.getSortType() == -2 && drawerListener != null) {
            drawerListener.clearOptions();
            return;
        } else if (event.getSortType() != -4 && drawerListener != null) {
            drawerListener.reloadOptions();
        }
        if (event.getSortType() >= 0) {
            courseItemOrder = event.getSortType();
        }
        showProgress();
        initData();
    }

    public void onEvent(final LiveDynamicFilterAttachEvent event) {
        // Swallows exactly one attach event after the filter header is rebuilt, then clears the
        // flag so the next event animates.
        if (isFilterClick) {
            isFilterClick = false;
            return;
        }
        // Fades the chip bar. An attach fades it from 1 to 0 and sets it gone at the end, while a
        // detach sets it visible at the start and fades it from 0 to 1.
        boolean isEnd = !event.isAttach();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlStickySelect, "alpha",
                new float[]{isEnd ? 0 : 1, !isEnd ? 0 : 1}).setDuration(200);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (!event.isAttach()) rlStickySelect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (event.isAttach()) rlStickySelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (event.isAttach()) rlStickySelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears down the view, matching the registration in
        // onCreateView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }
}
