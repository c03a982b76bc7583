/*
 * Shows a teacher's page with a course tab and an evaluation tab in a refreshable waterfall list.
 * A load first fetches the teacher detail, then chains a request for either the first course page
 * or the evaluations, depending on the selected tab. The callbacks build mixed lists of response
 * objects and small marker objects, and the nested fragment's assembly worker turns each entry
 * into view-holder rows. Tab switches arrive as ModeHolder events and replace the rows below the
 * header from cached lists or a new request. courseQuery's page index is shared by the initial
 * load, paging and failure rollback.
 */
package com.beltetor.solo.plugin.live.manage;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.models.http.TeacherEvaluationResponse;
import com.beltetor.solo.live.models.http.TeacherTagContainer;
import com.beltetor.solo.plugin.live.manage.holder.ModeHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.CommonEvaluationViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherEmptyFooterViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherEvaluationCountViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherEvaluationFooterViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherHeadInfoViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherIntroduceViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherLabelWallViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherRateViewHolder;
import com.beltetor.solo.plugin.live.manage.viewHolder.TeacherTabViewHolder;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CourseInfoViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "讲师中心")
@Route(path = "/live/teacher_center")
public class TeacherCenterActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * Stays -1 when no extra was supplied, and initDataProvider then loads nothing.
     */
    @Autowired
    protected long teacherId = -1;
    /**
     * 0 selects courses and 1 selects evaluations, as the request branches and the ModeHolder
     * handler test them.
     */
    private int currentTab;
    /**
     * Receives the labels taken out of the teacher detail; it joins the evaluation list only when
     * it holds at least one label.
     */
    private TeacherTagContainer tagContainer;
    private LiveApiClient liveManager;
    private TeacherDetailResponse teacherInfo;
    /**
     * Kept so that switching back to the course tab restores the same "no more pages" state.
     */
    private boolean courseIsEnd = false;

    private BaseQuery courseQuery;
    /**
     * Accumulates every loaded course page so the course tab can be rebuilt after a tab switch.
     */
    private ArrayList<CourseDetailResponse> courseList;
    /**
     * Cached evaluation rows without the header; a non-null value lets a later tab switch skip the
     * network.
     */
    private ArrayList<Object> mixEvaluationData;

    @Override
    public void beforeInitView() {
        setCenterText("讲师中心");
        courseQuery = new BaseQuery();
        tagContainer = new TeacherTagContainer();
        liveManager = LiveApiClient.getInstance();
        currentTab = 0;//选中默认的模式
        // Needed for the onEvent handlers below; the matching unregister happens in onDestroy.
        EventBusUtils.register(this);
        // These two callbacks get the shared loadFinish listener here, while
        // teacherCourseLoadCallback attaches its own when it is declared.
        teacherCourseInitCallback.addAfterCallbackListener(afterCallbackListener);
        teacherEvaluationInitCallback.addAfterCallbackListener(afterCallbackListener);
    }

    @Override
    public WaterfallListFragment createFragment() {
        TeacherPageFragment teacherPageFragment = new TeacherPageFragment();
        teacherPageFragment.setShowAllLoadedFooter(false);
        return teacherPageFragment;
    }

    /**
     * Reloads the whole page after a login was required, through a new provider and without
     * pull-to-refresh.
     */
    public void onEvent(CommonStateEvent commonStateEvent) {
        if (commonStateEvent.getState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
            DataLoadListener dataLoadListener = getDataProvider();
            dataLoadListener.initDataProvider(false);
        }
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                if (teacherId != -1) {
                    // Resets paging so the course request chained from the detail callback asks
                    // for page 1.
                    courseQuery.pageIndex = 1;
                    liveManager.getTeacherDetail(TeacherCenterActivity.this, teacherId, teacherDetailCallback, TeacherCenterActivity.this);
                }
            }
            @Override
            public void loadMoreDataProvider() {
                // The index advances only when the course tab requests a further page;
                // evaluations are loaded as a single page.
                if(currentTab == 0){
                    // The index moves forward before the request, and both failure paths move it
                    // back. For example, at page 2 a load sets it to 3, and a failure returns it
                    // to 2.
                    courseQuery.pageIndex++;
                    liveManager.listCoursesByTeacher(TeacherCenterActivity.this, teacherId, courseQuery, teacherCourseLoadCallback, TeacherCenterActivity.this);
                }
            }
        };
    }

    private OkHttpRequestCallBack<TeacherDetailResponse> teacherDetailCallback = new OkHttpRequestCallBack<TeacherDetailResponse>() {
        @Override
        public void onBizSuccess(TeacherDetailResponse data) {
            //handle tagContainer
            tagContainer.setLabels(data.getTeacherEvaluationTagResponseList());
            // Once copied, the labels are removed from the detail, so tagContainer is the only
            // place that holds them.
            data.setTeacherEvaluationTagResponseList(null);
            teacherInfo = data;

            // The manual action appears only when the shown teacher is the logged-in user; a null
            // user id skips it.
            if(data.getUserId()!=null && data.getUserId().equals(UserSession.getInstance().getTokenUserId())){
                setRightText("讲师手册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.dispatchEvent(TeacherCenterActivity.this, EventCatalog.viewTeacherManual);
                        // Reads teacherInfo when the click happens, so it uses the detail stored
                        // by the latest load.
                        Router.buildPostcard("/live/teacher_manual")
				        		.withString("url", ApiUrlBuilder.getTeacherManualUrl(teacherInfo.getUserId(),false))
						        .navigation();
                    }
                });
            }
            //request data
            if (currentTab == 0) {
                // courseQuery was reset to page 1 in initDataProvider, so this fetches the first
                // course page.
                liveManager.listCoursesByTeacher(TeacherCenterActivity.this, teacherId, courseQuery, teacherCourseInitCallback, TeacherCenterActivity.this);
            } else {
                // A fresh BaseQuery is used, so evaluations come as one default page and are never
                // paged further.
                liveManager.listTeacherEvaluations(TeacherCenterActivity.this, teacherId, new BaseQuery(), teacherEvaluationInitCallback, TeacherCenterActivity.this);
            }
        }
        @Override
        public void onBizFailure(TuoResult above) {
            super.onBizFailure(above);
            // A detail failure shows the error footer and requests neither courses nor
            // evaluations.
            fragment.showErrorFooter();
        }
        @Override
        public void onSystemFailure(String code, String msg) {
            fragment.showErrorFooter();
        }
    };

    private OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> teacherCourseLoadCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<CourseDetailResponse>> data) {
            // The last page is detected by a short page. With a page size of 10, 7 items end the
            // list, 10 items allow more, and an empty or null page ends it at once.
            courseIsEnd = false;
            if (data.getPageData() != null && data.getPageData().size() > 0) {
                // Appends to the cached list so a later tab switch can show every page loaded so
                // far.
                courseList.addAll(data.getPageData());
                if (data.getPageData().size() < courseQuery.pageSize) {
                    courseIsEnd = true;
                }
            } else {
                courseIsEnd = true;
            }
            // Only this page's items are passed, because the fragment already holds the earlier
            // rows.
            fragment.receiveData(data.getPageData(), false, courseIsEnd);
        }
        @Override
        public void onBizFailure(TuoResult above) {
            super.onBizFailure(above);
            // Undoes the increment from loadMoreDataProvider so a retry asks for the same page
            // again.
            courseQuery.pageIndex--;
        }
        @Override
        public void onSystemFailure(String code, String msg) {
            super.onSystemFailure(code, msg);
            courseQuery.pageIndex--;
        }
    }.addAfterCallbackListener(new AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            // Ends the loading indicator after every course page request, whatever its outcome.
            loadFinish();
        }
    });

    private OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> teacherCourseInitCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<CourseDetailResponse>> data) {
            // The first page replaces any earlier course list; missing page data counts as an
            // empty page.
            courseList = data.getPageData() != null ? data.getPageData() : new ArrayList<CourseDetailResponse>();
            // The teacher detail goes first, so its six header rows are placed before the course
            // rows.
            ArrayList<Object> mixCourseData = new ArrayList<>();
            mixCourseData.add(teacherInfo);
            mixCourseData.addAll(courseList);
            // Uses the same short-page rule as paging, so an empty first page ends the list.
            courseIsEnd = courseList.size() < courseQuery.pageSize;
            fragment.receiveData(mixCourseData, true, courseIsEnd);
        }
    };

    private OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>> teacherEvaluationInitCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<TeacherEvaluationResponse>> data) {
            // Order of entries: tag wall if there are labels, then count, evaluations and footer
            // if page data exists, otherwise only an empty marker. With no labels and null page
            // data the list holds just EmptyFooter.
            ArrayList<Object> mixTeacherData = new ArrayList<>();
            mixEvaluationData = new ArrayList<>();
            if (tagContainer.getLabels() != null && tagContainer.getLabels().size() > 0) {
                mixEvaluationData.add(tagContainer);
            }
            if (data.getPageData() != null) {
                // Shows the pagination's total count, not the number of items on this page.
                mixEvaluationData.add(new EvaluationCount(data.getPagination().getTotalCount()));
                mixEvaluationData.addAll(data.getPageData());
            }
            if(data.getPageData()!=null){
                mixEvaluationData.add(new EvaluationFooter(teacherId));
            }
            if(mixEvaluationData.size()==0){
                mixEvaluationData.add(new EmptyFooter());
            }
            mixTeacherData.add(teacherInfo);
            mixTeacherData.addAll(mixEvaluationData);
            // Passes true for the end state, since loadMoreDataProvider pages only the course tab.
            fragment.receiveData(mixTeacherData, true, true);
        }
    };

    /**
     * Used when the evaluation tab is first opened after a course load. It builds the same list as
     * the init callback but without the teacher detail, because the header rows stay on screen.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>> teacherEvaluationLoadCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<TeacherEvaluationResponse>> data) {
            mixEvaluationData = new ArrayList<>();

            if (tagContainer.getLabels() != null && tagContainer.getLabels().size() > 0) {
                mixEvaluationData.add(tagContainer);
            }
            if (data.getPageData() != null) {
                mixEvaluationData.add(new EvaluationCount(data.getPagination().getTotalCount()));
                mixEvaluationData.addAll(data.getPageData());
            }

            if(data.getPageData()!=null){
                mixEvaluationData.add(new EvaluationFooter(teacherId));
            }

            if(mixEvaluationData.size()==0){
                mixEvaluationData.add(new EmptyFooter());
            }

            // Relies on clearListData having already removed the course rows below the header.
            fragment.receiveData(mixEvaluationData, false, true);
        }
    };

    /**
     * loadFinish, shared by both init callbacks so the refresh state ends after the first list
     * arrives.
     */
    private AfterCallbackListener afterCallbackListener = new AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            loadFinish();
        }
    };

    /**
     * Maps each object from the callbacks to view-holder rows by type; an object of any other type
     * adds no rows.
     */
    public static class TeacherPageFragment extends WaterfallListFragment {
        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object o, ArrayList<WaterfallItem> waterfallItems, boolean b, boolean b1) {
                    // A teacher detail always adds exactly six rows. clearListData depends on this
                    // when it keeps indices 0 to 5 as the header.
                    if (o instanceof TeacherDetailResponse) {
                        final SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5));
                        config.paddingLeft = DisplayUtils.getDimensionPx(R.dimen.dp_15);
                        config.paddingRight = DisplayUtils.getDimensionPx(R.dimen.dp_15);
                        waterfallItems.add(new WaterfallItem(TeacherHeadInfoViewHolder.class, o));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, config));
                        waterfallItems.add(new WaterfallItem(TeacherIntroduceViewHolder.class, o));
                        waterfallItems.add(new WaterfallItem(TeacherRateViewHolder.class, o));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config()));
                        waterfallItems.add(new WaterfallItem(TeacherTabViewHolder.class, o));
                    }
                    if (o instanceof CourseDetailResponse) {
                        // Tags each course row with the section it belongs to.
                        waterfallItems.add(new WaterfallItem(CourseInfoViewHolder.class, o).putParam("所属板块", "讲师中心"));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_5))));
                    }
                    if (o instanceof TeacherTagContainer) {
                        waterfallItems.add(new WaterfallItem(TeacherLabelWallViewHolder.class, o));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_5))));
                    }
                    if (o instanceof TeacherEvaluationResponse) {
                        final SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5));
                        config.paddingLeft = DisplayUtils.getDimensionPx(R.dimen.dp_15);
                        waterfallItems.add(new WaterfallItem(CommonEvaluationViewHolder.class, o));
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, config));
                    }
                    if(o instanceof EvaluationCount){
                        // Only the total count reaches the view holder, not the marker object.
                        waterfallItems.add(new WaterfallItem(TeacherEvaluationCountViewHolder.class, ((EvaluationCount) o).totalCount));
                    }
                    if(o instanceof EvaluationFooter){
                        // Hands the view holder the teacher id for the footer.
                        waterfallItems.add(new WaterfallItem(TeacherEvaluationFooterViewHolder.class,((EvaluationFooter) o).teacherId));
                    }
                    if(o instanceof EmptyFooter){
                        waterfallItems.add(new WaterfallItem(TeacherEmptyFooterViewHolder.class,null));
                    }
                }
            };
        }
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Shares the course query, and therefore its page index, with the base activity.
        return courseQuery;
    }

    public void onEvent(WaterfallEvent event) {
        // type 8: a course of this teacher changed, reload the page
        if (event.type == 8) {
            fragment.initData();
        }
    }

    public void onEvent(ModeHolder modeHolder){
        // Selecting the tab that is already active does nothing.
        if(currentTab!=modeHolder.getMode()){
            currentTab = modeHolder.getMode();
            clearListData();
            // Rebuilds the course tab from the cache without a request; if no course page was ever
            // loaded, only the header stays.
            if(currentTab == 0 && courseList!=null){
                fragment.receiveData(courseList, false, courseIsEnd);
            }

            if(currentTab == 1) {
                if (mixEvaluationData != null) {
                    fragment.receiveData(mixEvaluationData, false, true);
                } else {
                    // First visit to the evaluation tab with nothing cached. The load callback
                    // both shows the result and fills mixEvaluationData.
                    liveManager.listTeacherEvaluations(TeacherCenterActivity.this, teacherId, new BaseQuery(), teacherEvaluationLoadCallback, TeacherCenterActivity.this);
                }
            }
        }
    }

    // keeps the teacher header items and removes the tab content below them
    private void clearListData(){
        ArrayList<WaterfallItem> itemList = fragment.getAdapter().getItems();
        // Clears only when a header has loaded and some rows follow the six header rows; otherwise
        // nothing is removed.
        boolean needRemove = itemList.size()>5 & teacherInfo != null;
        if(needRemove){
            // Removes from the end so the remaining indices stay valid. With 10 items it removes
            // 9, 8, 7 and 6 and keeps 0 to 5.
            for (int i = itemList.size()-1; i > 5 ; i--) {
                fragment.getAdapter().removeItemAt(i);
            }
        }
        // Refreshes the list even when nothing was removed.
        fragment.getAdapter().notifyDataSetChanged();
    }

    /**
     * Marker that makes the assembly worker add the evaluation count row.
     */
    private class EvaluationCount{
        public int totalCount;

        public EvaluationCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Marker for the empty-state row, added only when the evaluation list would otherwise be
     * empty.
     */
    private class EmptyFooter{}

    /**
     * Marker for the footer row below the evaluations; it carries the teacher id to that row.
     */
    private class EvaluationFooter{
        public long teacherId;

        public EvaluationFooter(long teacherId) {
            this.teacherId = teacherId;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, matching the registration in beforeInitView, so events
        // stop reaching the destroyed activity.
        EventBusUtils.unregister(this);
    }
}
