/*
 * A filter drawer that fetches option groups for a course and shows one BaseSelector per group,
 * either a date picker or a multi-select list of choices. setup must run first, because the
 * request and the date picker read courseId and fragmentManager. The loaded list is kept in
 * optionList at the same indices as the selector children, and getFilterRequest relies on that
 * alignment to read the selections back. The confirm and reset buttons post FilterEvent codes -1
 * and -4, and reset also clears every selector. When loading fails or returns nothing, a retry
 * view is added to the container that calls loadOptions again.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jzxiang.pickerview.data.Type;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemOptionContentResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc 课程筛选widget
 */
public class CoursePlazaDrawer extends RelativeLayout {

    private ProgressBar              loadingBar;
    private LinearLayout             selectionContainer;
    private Button                   confirmButton;
    private Button                   resetButton;
    /**
     * Null before the first successful load and after a failed or empty one. Otherwise its index i
     * matches the selector at child index i.
     */
    private List<CourseItemOptionResponse> optionList;
    private FragmentManager          fragmentManager;
    private ImageView refreshButton;


    private Long courseId;

    /**
     * Compared against each option's getType() to choose how its selector is filled.
     */
    public final static int TYPE_LIST = 1; //选择列表
    public final static int TYPE_DATE = 2; //时间选择

    /**
     * Resolved to pixels once, when the view is constructed.
     */
    private final int itemSpacing = DisplayUtils.getDimensionPx(R.dimen.dp_10);
    private final int sectionPadding = DisplayUtils.getDimensionPx(R.dimen.dp_15);

    public CoursePlazaDrawer(Context context) {
        super(context);
        initView(context);
    }

    public CoursePlazaDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoursePlazaDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_course_plaza_drawer, this);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        selectionContainer = (LinearLayout) findViewById(R.id.ll_selections);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        resetButton = (Button) findViewById(R.id.btn_rest);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new FilterEvent(-1));
            }
        });

        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only BaseSelector children are cleared, so a fail view in the container is
                // skipped.
                for (int i = 0; i < selectionContainer.getChildCount(); i++) {
                    if (selectionContainer.getChildAt(i) instanceof BaseSelector) {
                        ((BaseSelector) selectionContainer.getChildAt(i)).clearSelect();
                    }
                }
                EventBusUtils.post(new FilterEvent(-4));
            }
        });
    }

    /**
     * Both fields are stored before loading, since the request callback and the date picker read
     * them.
     */
    public void setup(FragmentManager fragmentManager, Long courseId, int type) {
        this.courseId = courseId;
        this.fragmentManager = fragmentManager;
        loadOptions(type);
    }

    /**
     * Also called again by the retry button, with the same type. The loading bar is shown here and
     * hidden in the after-callback listener.
     */
    public void loadOptions(final int type) {
        loadingBar.setVisibility(VISIBLE);

        LiveApiClient.getInstance().getCourseItemOptions(getContext(), courseId, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object obj) {
                renderOptions((List<CourseItemOptionResponse>) obj);
            }

            // Clears the old selectors and the list before rebuilding, so a failed load leaves no
            // stale groups.
            public void renderOptions(List<CourseItemOptionResponse> list) {
                selectionContainer.removeAllViews();
                optionList = null;

                // A null or empty result goes down the failure path and shows the retry view.
                if (!CollectionUtils.isNotEmpty(list)) {
                    onSystemFailure(null, null);
                    return;
                } else {
                    optionList = list;

                    for (CourseItemOptionResponse response : list) {
                        final BaseSelector selector = new BaseSelector(getContext());
                        selector.setTitle(response.getName());
                        selector.setTitleColor(DisplayUtils.getColorValue(R.color.deepSplitColor));
                        // 10dp spacing between items and 15dp padding at the start and end.
                        selector.initSelectionContainer(itemSpacing, itemSpacing, sectionPadding, 0, 0, sectionPadding);
                        selector.setExpand(true, response.getIsOpen() == 1);
                        selector.isCancelable(true);
                        // Several items can be picked, and a picked item can be unselected.
                        selector.isSingleSelect(false);
                        selector.showDivider(true);

                        // A group of an unknown type still gets an empty selector added, which
                        // keeps child indices aligned with optionList.
                        switch (response.getType()) {
                            case TYPE_DATE:
                                selector.addSelection(new ISelectorDatePickImpl(getContext(), Type
                                        .ALL, fragmentManager));
                                break;
                            case TYPE_LIST:
                                if (CollectionUtils.isNotEmpty(response.getOptionContentList())) {
                                    for (int j = 0, size = response.getOptionContentList().size(); j < size; j++) {
                                        CourseItemOptionContentResponse contentResponse = (CourseItemOptionContentResponse) response.getOptionContentList()
                                                .get
                                                        (j);
                                        // Each choice keeps its id with its display name, so
                                        // getFilterRequest can return both.
                                        DrawerSelectorData data = new DrawerSelectorData(contentResponse
                                                .getId(),
                                                contentResponse.getName());
                                        selector.addSelection(new IDrawerSelectorImpl(getContext(), data));
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        selectionContainer.addView(selector);
                    }
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                super.onSystemFailure(errorCode, errorMsg);
                // The fail view goes into the selection container. The retry button is then looked
                // up in that view, and a tap reloads with the same type.
                for (int i = selectionContainer.getChildCount() - 1; i >= 0; i--) {
                    // Walks backwards so that removing a child does not shift the indices still to
                    // be visited; this also removes a fail view left by an earlier attempt.
                    if (!(selectionContainer.getChildAt(i) instanceof BaseSelector)) {
                        selectionContainer.removeViewAt(i);
                    }
                }
                // Inflated with no parent, so layout params from the XML root are not applied when
                // it is added.
                View failView = LayoutInflater.from(getContext()).inflate(R.layout
                        .load_fail_view, null);
                selectionContainer.addView(failView);
                refreshButton=(ImageView)failView.findViewById(R.id.refreshBtn);
                refreshButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A successful reload calls removeAllViews, which removes this fail view.
                        loadOptions(type);
                    }
                });
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Hides the loading bar once the request's callback has run.
                loadingBar.setVisibility(GONE);
            }
        }), type);
    }

    /**
     * 筛选课程
     */
    public List<CourseItemOptionResponse> getFilterRequest() {
        // Walks optionList by index and reads the child at the same index. Only groups with a
        // selection produce an entry, so the result can be shorter than optionList or empty.
        List<CourseItemOptionResponse> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(optionList)) {
            for (int i = 0; i < optionList.size(); i++) {
                if (selectionContainer.getChildAt(i) instanceof BaseSelector) {

                    BaseSelector selector = (BaseSelector) selectionContainer.getChildAt(i);
                    if (selector != null && selector.getSelectedItem() != null) {
                        CourseItemOptionResponse response = new CourseItemOptionResponse();

                        List<String> contentList = new ArrayList<>();
                        List<CourseItemOptionContentResponse> responseList = new ArrayList<>();

                        switch (optionList.get(i).getType()) {
                            case TYPE_LIST:
                                // For list groups, the content holds the chosen names and the
                                // option content list holds new entries built from their ids.
                                List<Object> dataList = selector.getSelectedDataList();
                                if (CollectionUtils.isNotEmpty(dataList)) {
                                    for (DrawerSelectorData data : (List<DrawerSelectorData>) (List) dataList) {
                                        contentList.add(data.getContent());
                                        responseList.add(new CourseItemOptionContentResponse(data.getId()));
                                    }
                                }
                                break;
                            case TYPE_DATE:
                                // Dates are sent as millisecond strings. A null entry becomes an
                                // empty string so positions are kept. The option content list
                                // stays empty for date groups.
                                List<Date> dates = (List<Date>) selector.getSelectedData();
                                for (Date date : dates) {
                                    if (date != null) {
                                        contentList.add(String.valueOf(date.getTime()));
                                    } else {
                                        contentList.add("");
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        response.setContent(contentList);
                        response.setOptionContentList(responseList);
                        list.add(response);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the stored list itself, which is null before a load succeeds.
     */
    public List<CourseItemOptionResponse> getResponses() {
        return optionList;
    }
}
