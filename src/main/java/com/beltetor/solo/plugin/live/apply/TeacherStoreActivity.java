/*
 * Shows a teacher's shop page as a refreshable waterfall list with two tabs, on-sale courses (mode
 * 3) and the teacher introduction (mode 4), plus a context menu to open the user's page, report
 * the user, or block and unblock them. A refresh first loads the teacher summary, then either the
 * first course page or, when another tab is active, forces the introduction tab through a posted
 * ModeHolder event. Tab switches arrive through the EventBus onEvent handler, which trims the list
 * back to its first three rows and refills it from cached courses or from the cached or fetched
 * introduction. The inner fragment's assembly worker turns each received object list into rows.
 * Analytics built from the summary and the course total are sent when the activity is destroyed.
 */
package com.beltetor.solo.plugin.live.apply;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.imlibrary.manager.blacklist.ListCallback;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.analyze.TeacherStoreAnalyze;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.TeacherExperienceResponse;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyMiniResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.live.models.model.TeacherStoreQuery;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreCountViewHolder;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreCourseLinear;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreHeaderViewHolder;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreIntroduceStudent;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreSwitchViewHolder;
import com.beltetor.solo.plugin.live.apply.viewHolder.TeacherStoreTextLinearViewHolder;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseDetailTimeLine;
import com.beltetor.solo.plugin.live.manage.holder.ModeHolder;
import com.beltetor.solo.user.BlacklistHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Route target for "/live/teach_lecturer_shop"; userId identifies both the teacher whose data is
 * loaded and the user acted on by the menu.
 */
@Description(name = "【讲师】店铺主页")
@Route(path = "/live/teach_lecturer_shop")
public class TeacherStoreActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * Set from the "userId" long extra when ARouter injection runs; it is sent with every API call
     * and compared as a string against the blacklist.
     */
    @Autowired
    protected long userId;

    private ImageView ivLeftImage;
    private ImageView ivMoreImg;

    @Override
    public int getLayoutId() {
        return R.layout.aty_teacher_store;
    }

    /**
     * Creates the query, the API client and the EventBus registration before anything can load or
     * post events, and starts on the course tab.
     */
    @Override
    public void beforeInitView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        teacherStoreQuery = new TeacherStoreQuery();
        // Registration lets onEvent receive ModeHolder posts, including the one this class posts
        // itself during a refresh; onDestroy unregisters.
        EventBusUtils.register(this);
        liveManager = LiveApiClient.getInstance();

        // Mode 3 is the course tab; initDataProvider lists courses only while this value is 3.
        currentTab = 3;

        initView();
    }

    private void initView() {
        ivLeftImage = (ImageView) findViewById(R.id.iv_left_image);
        ivMoreImg = (ImageView) findViewById(R.id.iv_more_img);
        // Registering lets the click handler below open the menu built in onCreateContextMenu.
        registerForContextMenu(ivMoreImg);

        ivLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.showContextMenu();
            }
        });

        // Records whether this teacher is on the IM blacklist, which decides the block or unblock
        // menu title; onError leaves the flag as it was (false at start).
        BlacklistHelper.setImListener(new ListCallback() {
            @Override
            public void onLoaded(List<String> blacklist) {
                isBlackContact = blacklist.contains(String.valueOf(userId));
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }


    /**
     * True when userId is blocked; set by the blacklist listener and flipped only after a
     * successful add or remove.
     */
    private boolean isBlackContact;
    /**
     * Summary from the latest refresh, read for the list header rows and for analytics.
     */
    private CourseItemTeacherSummaryResponse teacherSummaryResponse;
    /**
     * Cached introduction, so returning to tab 4 needs no new request; cleared when a refresh runs
     * off the course tab.
     */
    private TeacherIntroduceResponse introduceResponse;
    /**
     * Course items of the first page from the last refresh, replayed when switching back to tab 3.
     */
    private List<CourseItemInfoResponse> courseList;
    private TeacherStoreQuery teacherStoreQuery;
    /**
     * Built by setAnalyzeData after a successful first course page; onDestroy reports only when
     * this is non-null.
     */
    private TeacherStoreAnalyze analyze;


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.teacher_store_menu, menu);
        // The third inflated item is the block toggle; its title reads unblock when the user is
        // blocked and block otherwise.
        menu.getItem(2).setTitle(isBlackContact ? "取消屏蔽" : "屏蔽用户");
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.main_page) {
            startActivity(IntentUtils.getUserDetailIntentById(userId, TeacherStoreActivity.this));
        } else if (item.getItemId() == R.id.report) {
            startActivity(IntentUtils.getReportIntent(TeacherStoreActivity.this, userId, 5));
        } else if (item.getItemId() == R.id.addOrRemoveBlack) {
            // The current flag picks the call: blocked users are removed from the blacklist,
            // others are added.
            if (isBlackContact) {
                BlacklistHelper.removeFromBlacklist(TeacherStoreActivity.this, userId, new BlacklistHelper.BlacklistCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showSuccessToast("取消屏蔽成功");
                        // On success the more icon's selected state, a Shield event posted with
                        // handled false, and the flag all switch to unblocked; a failure only
                        // shows a toast.
                        ivMoreImg.setSelected(false);
                        CommonStateEvent commonStateEvent = new CommonStateEvent(CommonStateEvent.CommonState.Shield);
                        commonStateEvent.setHandled(false);
                        EventBusUtils.post(commonStateEvent);
                        isBlackContact = false;
                    }

                    @Override
                    public void onFailure() {
                        ToastHelper.showErrorToast("取消屏蔽失败");
                    }
                });
            } else {
                BlacklistHelper.addToBlacklist(TeacherStoreActivity.this, userId, new BlacklistHelper.BlacklistCallback() {
                    @Override
                    public void onSuccess() {
                        // Mirror of the unblock path: the icon becomes selected, the Shield event
                        // carries handled true, and the flag becomes true.
                        ivMoreImg.setSelected(true);
                        ToastHelper.showSuccessToast("屏蔽成功");
                        CommonStateEvent commonStateEvent = new CommonStateEvent(CommonStateEvent.CommonState.Shield);
                        commonStateEvent.setHandled(true);
                        EventBusUtils.post(commonStateEvent);
                        isBlackContact = true;
                    }

                    @Override
                    public void onFailure() {
                        ToastHelper.showErrorToast("屏蔽失败");
                    }
                });
            }
        }

        // Each branch only starts its work, so the result is always the superclass's.
        return super.onContextItemSelected(item);
    }

    @Override
    public BaseQuery getBaseQuery() {
        // The same TeacherStoreQuery instance is handed out and mutated by paging, so its
        // pageIndex is shared with the data provider.
        return teacherStoreQuery;
    }


    @Override
    public WaterfallListFragment createFragment() {
        return new TeacherStoreInnerFragment();
    }


    private LiveApiClient liveManager;
    /**
     * Active tab mode: 3 for courses, 4 for the introduction; a refresh off the course tab sets 0
     * so the posted mode 4 differs and onEvent acts on it.
     */
    private int currentTab;

    /**
     * Supplies the refresh and load-more handlers; each request chain ends with loadFinish on both
     * success and failure.
     */
    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean loadFromCache) {
                // A refresh restarts paging at page 1 before the summary request.
                teacherStoreQuery.pageIndex = 1;
                // A one-element array lets the success callback record its result where the
                // after-callback can read it, since captured locals must be effectively final.
                final boolean[] summaryLoaded = {false};

                liveManager.getCourseItemTeacherSummary(TeacherStoreActivity.this, userId, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object reponseObj) {
                        summaryLoaded[0] = true;
                        loadSummary((CourseItemTeacherSummaryResponse) reponseObj);
                    }

                    public void loadSummary(CourseItemTeacherSummaryResponse summaryResponse) {
                        teacherSummaryResponse = summaryResponse;

                        // Only the course tab loads courses here; otherwise the introduction tab
                        // is forced below.
                        if (currentTab == 3) {
                            liveManager.listCourseItems(TeacherStoreActivity.this, userId, teacherStoreQuery, new OkHttpRequestCallBack() {
                                @Override
                                public void onBizSuccess(Object responseObj) {
                                    loadCourses((PaginationResult<List<CourseItemInfoResponse>>) responseObj);
                                }

                                public void loadCourses(PaginationResult<List<CourseItemInfoResponse>> responseObj) {
                                    boolean end = true;
                                    // The summary goes first so the assembly worker emits the
                                    // header, split line and tab switch rows before the course
                                    // rows.
                                    List<Object> tempCourseList = new ArrayList<>();
                                    tempCourseList.add(teacherSummaryResponse);
                                    if (CollectionUtils.isNotEmpty(responseObj.getPageData())) {
                                        courseList = responseObj.getPageData();
                                        tempCourseList.addAll(responseObj.getPageData());
                                        // A short page marks the end: with pageSize 10, 7 items
                                        // give end true and 10 give false; an empty page keeps end
                                        // true and leaves courseList unchanged.
                                        end = responseObj.getPageData().size() < teacherStoreQuery.pageSize;
                                    }
                                    // The pagination total, not the page length, feeds both the
                                    // query's course count and the analytics course number.
                                    teacherStoreQuery.setCourseItemCount(responseObj.getPagination().getTotalCount());
                                    int size = responseObj.getPagination().getTotalCount();
                                    fragment.receiveData(teacherStoreQuery, tempCourseList, true, end);

                                    // setAnalyzeData reads the summary stored above, so analytics
                                    // are built only after both the summary and the course
                                    // requests succeed.
                                    setAnalyzeData(size);
                                }
                            }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                                @Override
                                public void execute(TuoResult result) {
                                    loadFinish();
                                }
                            }));
                        } else {
                            // Dropping the cache makes onEvent fetch a fresh introduction, and
                            // currentTab 0 lets the posted mode 4 pass onEvent's change check; a
                            // refresh while already on tab 4 would otherwise be ignored.
                            introduceResponse = null;
                            currentTab = 0;
                            EventBusUtils.post(new ModeHolder(4));
                            loadFinish();
                        }
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        // On success loadFinish is left to the nested course callback or to the
                        // non-course branch; only a failed summary ends the refresh here.
                        if (!summaryLoaded[0]) {
                            loadFinish();
                        }
                    }
                }));
            }

            @Override
            public void loadMoreDataProvider() {
                // Advance first so the request asks for the next page, e.g. page 2 becomes 3.
                teacherStoreQuery.pageIndex++;
                final boolean[] pageLoaded = {false};

                liveManager.listCourseItems(TeacherStoreActivity.this, userId, teacherStoreQuery, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseObj) {
                        pageLoaded[0] = true;
                        loadMoreCourses((PaginationResult<List<CourseItemInfoResponse>>) responseObj);
                    }

                    public void loadMoreCourses(PaginationResult<List<CourseItemInfoResponse>> responseObj) {
                        boolean end;
                        if (CollectionUtils.isNotEmpty(responseObj.getPageData())) {
                            end = responseObj.getPageData().size() < teacherStoreQuery.pageSize;
                            fragment.receiveData(responseObj.getPageData(), false, end);
                        } else {
                            // An empty page only marks the list as ended and adds no rows.
                            fragment.setEnd(true, true);
                        }

                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        // A failed page steps the index back, so 3 returns to 2 and the next
                        // load-more asks for page 3 again.
                        if (!pageLoaded[0]) {
                            teacherStoreQuery.pageIndex--;
                        }
                        loadFinish();
                    }
                }));
            }
        };
    }


    /**
     * Derives the analytics fields from teacherSummaryResponse, which must already be set;
     * courseSize is the server's total count.
     */
    private void setAnalyzeData(int courseSize) {
        // Tags are joined with "&", e.g. [a, b, c] gives "a&b&c"; a null or empty list keeps this
        // placeholder text.
        String tags = "无内容";
        List<String> tagList = teacherSummaryResponse.getTags();
        if (CollectionUtils.isNotEmpty(tagList)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++) {
                if (i > 0) {
                    stringBuffer.append("&");
                }
                stringBuffer.append(tagList.get(i));
            }
            tags = stringBuffer.toString();
        }

        // Each DSR entry's type picks the score it fills; types absent from the list stay 0, and a
        // repeated type keeps its last score.
        float attitude = 0, match = 0, time = 0;
        List<CourseItemTeacherSummaryResponse.DSR> DSRList = teacherSummaryResponse.getDsrList();
        if (CollectionUtils.isNotEmpty(DSRList)) {
            for (int i = 0; i < DSRList.size(); i++) {
                Integer dsrType = DSRList.get(i).getType();

                if (CourseItemTeacherSummaryResponse.DSR.ATTITUDE == dsrType)
                    attitude = DSRList.get(i).getScore();

                else if (CourseItemTeacherSummaryResponse.DSR.MATCH == dsrType)
                    match = DSRList.get(i).getScore();

                else if (CourseItemTeacherSummaryResponse.DSR.TIME == dsrType)
                    time = DSRList.get(i).getScore();
            }
        }

        // The nick name and the level icon number are read from nested objects of the summary.
        analyze = new TeacherStoreAnalyze(
                teacherSummaryResponse.getUserOutlineResponse().getUserNick(),
                tags,
                teacherSummaryResponse.getTeacherLevel().getIconNumber(),
                attitude,
                match,
                time,
                courseSize);
    }

    /**
     * Handles ModeHolder posts from the tab switch row and from this class's refresh; a mode equal
     * to the current tab is ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(ModeHolder modeHolder) {
        if (currentTab != modeHolder.getMode()) {
            currentTab = modeHolder.getMode();
            // Rows after the header, split line and switch are dropped before the new tab's rows
            // arrive.
            clearListData();

            if (currentTab == 3) {
                fragment.setDescription("【讲师】在售课程");
                fragment.sendPagePathToUmeng(true);
                if (CollectionUtils.isNotEmpty(courseList)) {
                    // Only the cached first page is replayed, appended (false) with end set when
                    // it held fewer than pageSize items.
                    fragment.receiveData(courseList, false, courseList.size() < baseQuery.pageSize);
                }
            }

            if (currentTab == 4) {
                fragment.setDescription("【讲师】关于讲师");
                fragment.sendPagePathToUmeng(true);
                // A cached introduction is shown at once; otherwise it is fetched and cached, so
                // later switches to tab 4 reuse it until a refresh off the course tab clears it.
                if (introduceResponse != null) {
                    receiveIntroduce(introduceResponse);
                } else {
                    liveManager.getTeacherIntroduce(TeacherStoreActivity.this, userId, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object responseObj) {
                            loadIntroduce((TeacherIntroduceResponse) responseObj);
                        }

                        public void loadIntroduce(TeacherIntroduceResponse introduceResponse) {
                            TeacherStoreActivity.this.introduceResponse = introduceResponse;
                            receiveIntroduce(TeacherStoreActivity.this.introduceResponse);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the summary followed by the introduction as a refresh with end true, so the worker
     * rebuilds the header rows and, because a summary precedes it, also adds the count row.
     */
    private void receiveIntroduce(TeacherIntroduceResponse introduceResponse) {
        List<Object> tempIntroduceResponseList = new ArrayList<>();
        tempIntroduceResponseList.add(teacherSummaryResponse);
        tempIntroduceResponseList.add(introduceResponse);

        fragment.receiveData(baseQuery, tempIntroduceResponseList, true, true);
    }

    private void clearListData() {
        ArrayList<WaterfallItem> dataList = fragment.getAdapter().getItems();
        // Nothing is trimmed when three or fewer rows exist; otherwise rows go from the last down
        // to index 3, so removals never shift rows still to be removed, e.g. 7 rows lose indices
        // 6, 5, 4 and 3.
        if (dataList.size() <= 2) {
            return;
        }
        // keep the header, split line and tab switch rows
        for (int i = dataList.size() - 1; i > 2; i--) {
            fragment.getAdapter().removeItemAt(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in beforeInitView.
        EventBusUtils.unregister(this);
        // Analytics failures are caught and printed so they cannot interrupt destruction; nothing
        // is sent if the first course page never loaded.
        try {
            if (analyze != null) {
                AnalyticsManager.dispatchEvent(TeacherStoreActivity.this, EventCatalog.viewTeacherStore,
                        "COURSE_ITEM_TEACHER_USER_NICK", analyze.getNickName(),
                        "TEACHER_TAGS", analyze.getTags(),
                        "TEACHER_SCORE", String.valueOf(analyze.getScore()),
                        "TEACHER_TEACH_ATTITUDE_GRADE", analyze.getAttitude(),
                        "TEACHER_DES_ACCORD_GRADE", analyze.getMatch(),
                        "TEACHER_TIME_CONCEPT_GRADE", analyze.getTime(),
                        "COURSE_NUM", String.valueOf(analyze.getCourseNum()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * List fragment whose assembly worker maps the activity's object lists to row view holders.
     */
    @Description(name = "【讲师】在售课程")
    public static class TeacherStoreInnerFragment extends WaterfallListFragment {

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                // Walks resultObj in order and appends rows by element type; elements of any other
                // type add nothing.
                @Override
                public void innerAssembly(BaseQuery baseQuery, List resultObj, ArrayList<WaterfallItem> dataList, boolean loadFromCache) {

                    // Notes that a summary appeared earlier in this same list, which gates the
                    // introduction's count row.
                    CourseItemTeacherSummaryResponse temp = null;
                    List<CourseItemInfoResponse> twoCourseList = new ArrayList<>();

                    for (int i = 0; i < resultObj.size(); i++) {
                        if (resultObj.get(i) instanceof CourseItemTeacherSummaryResponse) {
                            temp = (CourseItemTeacherSummaryResponse) resultObj.get(i);
                            dataList.add(new WaterfallItem(TeacherStoreHeaderViewHolder.class, (CourseItemTeacherSummaryResponse) resultObj.get(i)));
                            // A 5dp split line and the tab switch row, given the base query,
                            // always follow the header.
                            dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5))));
                            dataList.add(new WaterfallItem(TeacherStoreSwitchViewHolder.class, baseQuery));
                        } else if (resultObj.get(i) instanceof CourseItemInfoResponse) {
                            twoCourseList.add((CourseItemInfoResponse) resultObj.get(i));

                            // Courses are paired into rows: 5 courses give rows of 2, 2 and a
                            // final 1 flushed after the loop. Pairs do not carry over between
                            // calls, so each load-more page starts its own pairs.
                            if (twoCourseList.size() == 2) {
                                dataList.add(new WaterfallItem(TeacherStoreCourseLinear.class, twoCourseList));
                                twoCourseList = new ArrayList<>();
                            }
                        } else if (resultObj.get(i) instanceof TeacherIntroduceResponse) {
                            // The introduction section always starts with a 10dp split line.
                            dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10))));

                            TeacherIntroduceResponse introduceResponse = (TeacherIntroduceResponse) resultObj.get(i);
                            if (temp != null) {
                                dataList.add(new WaterfallItem(TeacherStoreCountViewHolder.class, introduceResponse));
                            }

                            // Category names from each verify entry are joined with "/", e.g. [A,
                            // B] gives "A/B"; the row appears only when the list is non-empty.
                            if (CollectionUtils.isNotEmpty(introduceResponse.getTeacherVerifyMiniList())) {
                                List<String> majorList = new ArrayList<>();
                                for (TeacherVerifyMiniResponse verifyMiniResponse : introduceResponse.getTeacherVerifyMiniList()) {
                                    majorList.add(verifyMiniResponse.getCourseCategoryName());
                                }

                                TeacherStoreTextLinearViewHolder.TextData textData = new TeacherStoreTextLinearViewHolder.TextData();
                                textData.title = "教学乐器";
                                textData.desc = CollectionUtils.join(majorList, 0, majorList.size(), "/");
                                dataList.add(new WaterfallItem(TeacherStoreTextLinearViewHolder.class, textData));
                            }

                            // The major field row appears only when the text is non-empty.
                            if (StringUtils2.isNotEmpty(introduceResponse.getMajorField())) {
                                TeacherStoreTextLinearViewHolder.TextData textData = new TeacherStoreTextLinearViewHolder.TextData();
                                textData.title = "擅长领域";
                                textData.desc = introduceResponse.getMajorField();
                                dataList.add(new WaterfallItem(TeacherStoreTextLinearViewHolder.class, textData));
                            }

                            // A title row, then one row for each excellent student.
                            if (CollectionUtils.isNotEmpty(introduceResponse.getTeacherExcellentStudentList())) {
                                TeacherStoreTextLinearViewHolder.TextData textData = new TeacherStoreTextLinearViewHolder.TextData();
                                textData.title = "优秀学员";
                                dataList.add(new WaterfallItem(TeacherStoreTextLinearViewHolder.class, textData));


                                for (int j = 0; j < introduceResponse.getTeacherExcellentStudentList().size(); j++) {
                                    dataList.add(new WaterfallItem(TeacherStoreIntroduceStudent.class, introduceResponse.getTeacherExcellentStudentList().get(j)));
                                }
                            }

                            // This separator appears only when both the student and the experience
                            // sections are present.
                            if (CollectionUtils.isNotEmpty(introduceResponse.getTeacherExcellentStudentList()) &&
                                    CollectionUtils.isNotEmpty(introduceResponse.getTeacherExperienceList())) {
                                dataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10))));
                            }


                            if (CollectionUtils.isNotEmpty(introduceResponse.getTeacherExperienceList())) {
                                TeacherStoreTextLinearViewHolder.TextData textData = new TeacherStoreTextLinearViewHolder.TextData();
                                textData.title = "个人经历";
                                dataList.add(new WaterfallItem(TeacherStoreTextLinearViewHolder.class, textData));

                                for (int j = 0; j < introduceResponse.getTeacherExperienceList().size(); j++) {
                                    TeacherExperienceResponse experienceResponse = introduceResponse.getTeacherExperienceList().get(j);
                                    CourseConfig courseConfig = new CourseConfig(experienceResponse);
                                    // Only the first experience entry is flagged isFirst; every
                                    // entry gets cancelMargin.
                                    courseConfig.isFirst = j == 0 ? true : false;
                                    courseConfig.cancelMargin = true;
                                    dataList.add(new WaterfallItem(CourseDetailTimeLine.class, courseConfig));
                                }
                            }
                        }
                    }

                    // A leftover single course from an odd count becomes its own row.
                    if (CollectionUtils.isNotEmpty(twoCourseList)) {
                        dataList.add(new WaterfallItem(TeacherStoreCourseLinear.class, twoCourseList));
                    }
                }

                @Override
                public void assembly(Object resultObj, ArrayList<WaterfallItem> dataList, boolean isRefreshed, boolean anim) {

                }
            };
        }

    }

}
