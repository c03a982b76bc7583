/*
 * Shows the live-course results of a global search by feeding a child waterfall list, created in
 * createFragment, with a filter header followed by course items. FilterEvents from the event bus
 * change the sort order or keyword and then reload through initData. A refresh takes one of two
 * routes: a paged search when the drawer listener reports a selected option, or the top-list
 * select otherwise. Load-more always uses the paged search. The query page index, the reused
 * selectRequest and itemTermRequest, keyWord, courseItemOrder and drawerListener are shared by
 * every request path.
 */
package com.beltetor.solo.view.search.general;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemTermRequest;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

@Description(name = "【全局搜索】结果_直播课")
public class CourseItemPlazaFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Sort order sent with every request; onEvent only changes it for sort types of zero or more.
     */
    private Integer courseItemOrder = 0;
    private BaseQuery query;
    private String keyWord;
    /**
     * Optional source of category and option filters. While it is null, buildCourseItemSelect
     * leaves the category and options as they were, and every refresh uses the top-list route.
     */
    private CourseOptionsSource                  drawerListener;
    private CourseItemTermRequest    itemTermRequest;
    private CourseItemSelectRequest  selectRequest;

    @Override
    protected void initView(View view) {
        // Defaults are built only once, so a recreated view keeps filters that are already set;
        // the starting request uses category 1 and order 0.
        if(selectRequest==null) {
            selectRequest = new CourseItemSelectRequest();
            itemTermRequest = new CourseItemTermRequest();
            itemTermRequest.setCourseCategoryId(1L);
            selectRequest.setCourseItemTerm(itemTermRequest);
            selectRequest.setCourseItemOrder(0);
        }
        disableWhenHorizontalMove();
        // Needed for onEvent to receive FilterEvents; onDestroy undoes it.
        EventBusUtils.register(this);
        disableWhenHorizontalMove();
    }


    @Override
    protected void initQuery() {
        // Holds the page index for the paged search; initDataProvider resets it to 1 on each
        // refresh.
        query = new BaseQuery();
    }



    public void registerDrawerListener(CourseOptionsSource listener){
        this.drawerListener = listener;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // The description moves from this fragment to the child, which later attaches it as a
        // parameter to the banner item.
        WaterfallListFragment fragment=new CourseItemPlazaInnerFragment();
        fragment.setDescription(getDescription());
        this.setDescription(null);
        return fragment;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Ignored while not visible to the user. With a listener set, -2 clears the drawer options and
     * stops without reloading. Any code other than -2 and -4 reloads the options first. For
     * example, 3 reloads the options, sets courseItemOrder to 3 and refreshes, while -4 only
     * refreshes. With no listener, -2 falls through to a plain refresh.
     */
    public void onEvent(FilterEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if(event.getSortType()==-2&&drawerListener!=null){
            drawerListener.clearOptions();
            return;
        } else if(event.getSortType()!=-4&&drawerListener!=null){
            drawerListener.reloadOptions();
        }
        if(event.getSortType()>=0) {
            courseItemOrder = event.getSortType();
        }
        if(event.getSortType()==-3){
            keyWord = event.getKeyword();
        }
        initData();
    }

    /**
     * The same two request objects are mutated and reused. The keyword is written on every call,
     * even when it is null, but the category and options change only while a drawer listener is
     * set.
     */
    private CourseItemSelectRequest buildCourseItemSelect(){
        if(itemTermRequest==null){
            itemTermRequest = new CourseItemTermRequest();
        }
        if(selectRequest==null){
            selectRequest = new CourseItemSelectRequest();
        }
        itemTermRequest.setKeyWords(keyWord);
        if(drawerListener !=null) {
            itemTermRequest.setCourseCategoryId(drawerListener.getOptionId());
            itemTermRequest.setOptionList(drawerListener.getOptions());
        }
        selectRequest.setCourseItemOrder(courseItemOrder);
        selectRequest.setCourseItemTerm(itemTermRequest);
        return selectRequest;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean needRefresh) {
                // Resets to the first page before the request is built, so a refresh never
                // continues an old page count.
                query.pageIndex = 1;
                selectRequest = buildCourseItemSelect();
                // Chooses the endpoint: the paged search runs only when the drawer has a selected
                // option, otherwise the top-list select runs without the page query.
                if(CourseItemPlazaFragment.this.drawerListener !=null&&CourseItemPlazaFragment.this.drawerListener.isOptionSelected()){
                    LiveApiClient.getInstance().searchCourseItemsByPost(getActivity(),selectRequest,query, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object data) {
                            PaginationResult<List<CourseItemInfoResponse>> paginationResult = (PaginationResult<List<CourseItemInfoResponse>>) data;
                            handlePagedResult(paginationResult);
                        }

                        public void handlePagedResult(PaginationResult<List<CourseItemInfoResponse>> result) {
                            // The header carries the request's order, whether options exist, the
                            // filtered flag, the total count and the option name. drawerListener
                            // cannot be null here because this branch requires it.
                            FilterEvent event = new FilterEvent(selectRequest.getCourseItemOrder());
                            event.setHasOptions(CollectionUtils.isNotEmpty(selectRequest.getCourseItemTerm().getOptionList()));
                            event.setFiltered(true);
                            event.setCountValue(result.getPagination().getTotalCount());
                            event.setSortLabel(drawerListener.getOptionName());
                            // The header goes in first with the refresh flag set, so the list
                            // restarts with the filter bar before any items are added.
                            fragment.receiveData(event, true, false);
                            //设置是否加载完成
                            if (CollectionUtils.isNotEmpty(result.getPageData())) {
                                // The last argument marks loading as complete. With 3 server pages
                                // and pageIndex 1 it is false, so more pages can load; with 1 page
                                // it is true.
                                fragment.receiveData(result.getPageData(), false, result.getPagination().getServerTotalPage() > query.pageIndex ? false : true);
                            } else{
                                // An empty page sends only the header again, with refresh set and
                                // loading marked complete.
                                fragment.receiveData(event,true,true);
                            }
                        }
                    }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                        @Override
                        public void execute(TuoResult tuoResult) {
                            // Runs after the request callback to end the refresh state.
                            loadFinish();
                            disableWhenHorizontalMove();
                        }
                    }));
                } else{
                    LiveApiClient.getInstance().selectCourseItems(getActivity(),selectRequest, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object data) {
                            handleTopListResponse((CourseItemTopListResponse) data);
                        }

                        public void handleTopListResponse(CourseItemTopListResponse topListResponse) {
                            FilterEvent event = new FilterEvent(selectRequest.getCourseItemOrder());
                            event.setHasOptions(CollectionUtils.isNotEmpty(selectRequest.getCourseItemTerm().getOptionList()));
                            // No filtered flag is set on this path, so the child adds no
                            // filter-result item here. An empty course list is marked as an empty
                            // result.
                            event.setEmptyResult(CollectionUtils.isEmpty(topListResponse.getCourseItemInfoResponseList()));
                            fragment.receiveData(event,true,false);
                            if (CollectionUtils.isNotEmpty(topListResponse.getBannerResponseList()) || CollectionUtils.isNotEmpty(topListResponse.getCourseItemInfoResponseList())) {
                                // The whole response is passed on so the child can build the
                                // banner from it.
                                fragment.receiveData(topListResponse, false, false);
                                if (CollectionUtils.isNotEmpty(topListResponse.getCourseItemInfoResponseList())) {
                                    // Completion is judged by the list size. With a page size of
                                    // 20, 12 items mark loading as complete, and 20 items leave
                                    // more to load.
                                    fragment.receiveData(topListResponse.getCourseItemInfoResponseList(), false, topListResponse.getCourseItemInfoResponseList().size() >= query.pageSize ? false : true);
                                }
                            } else{
                                // Neither banners nor courses arrived, so only the header is shown
                                // and loading stops.
                                fragment.receiveData(event,true,true);
                            }
                        }
                    }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                        @Override
                        public void execute(TuoResult tuoResult) {
                            loadFinish();
                            disableWhenHorizontalMove();
                        }
                    }));
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // The page is advanced before the request. requestedPage and the one-element
                // loaded array let the anonymous callbacks see which page was asked for and
                // whether it succeeded.
                query.pageIndex++;
                final int requestedPage = query.pageIndex;
                final boolean[] loaded = {false};
                selectRequest = buildCourseItemSelect();
                // Load-more always uses the paged search, even after a refresh that took the
                // top-list route.
                LiveApiClient.getInstance().searchCourseItemsByPost(getActivity(),selectRequest,query, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        loaded[0] = true;
                        PaginationResult<List<CourseItemInfoResponse>> paginationResult = (PaginationResult<List<CourseItemInfoResponse>>) data;
                        handlePagedResult(paginationResult);
                    }

                    public void handlePagedResult(PaginationResult<List<CourseItemInfoResponse>> result) {
                        // Appends only the items, with no header; completion uses the same page
                        // comparison as a refresh.
                        fragment.receiveData(result.getPageData(), false, result.getPagination().getServerTotalPage() > query.pageIndex ? false : true);
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        // If success never ran and no other request moved the page, the index
                        // steps back, so the next load-more asks for the same page. For example, a
                        // failed page 2 returns to 1 and retries page 2.
                        if (!loaded[0] && query.pageIndex == requestedPage) {
                            query.pageIndex--;
                        }
                        loadFinish();
                    }
                }));
            }
        };
    }


    @Override
    public void initCallBack() {

    }



    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, matching the register in initView.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


}
