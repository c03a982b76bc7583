/*
 * Lets the user rate a live course schedule and submit the rating. loadData reads the ids and
 * flags from the intent and requests pre-create data through the callback the base class passes
 * in; onSuccess then labels the four rating rows and fills their grade lists and tag choices. When
 * evaluationType is 1, loadData also fetches the earlier evaluation, and addFirstTag preselects
 * that evaluation's selected tags. onSubmit builds the create request from the rating rows, the
 * comment text and requestTags; on success it posts a TimeWindow event and closes, and on failure
 * it rebuilds requestTags from the stored earlier evaluation.
 */
package com.beltetor.solo.plugin.live.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.CourseEvaluationPreAppendResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CourseEvaluationCreateRequest;
import com.beltetor.solo.live.models.http.CourseEvaluationPreCreateResponse;
import com.beltetor.solo.live.models.http.EvaluationTagResponse;
import com.beltetor.solo.plugin.live.CommonLiveEvaluationActivity;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【直播课】评价界面")
@Route(path = "/live/evaluation")
public class LiveEvaluationActivity extends CommonLiveEvaluationActivity<CourseEvaluationPreCreateResponse> {

    private Long courseItemId;
    private Long scheduleId;
    private Long skuId;
    private int skuType;
    /**
     * 0 sends no related evaluation id and skips the pre-append fetch; 1 triggers that fetch in
     * loadData.
     */
    private Integer evaluationType;
    private Long relationEvaluationId;

    /**
     * Tag texts sent with the request; addFirstTag seeds it with preselected tags before onSubmit
     * appends the current selection.
     */
    private ArrayList<String> requestTags = new ArrayList<>();

    private OkHttpRequestCallBack<CourseEvaluationPreAppendResponse> commentCallback;
    private OkHttpRequestCallBack commitCallBack;
    /**
     * Earlier evaluation kept so a failed submit can re-seed requestTags from it.
     */
    private CourseEvaluationPreAppendResponse infoData;
    private CourseEvaluationCreateRequest commitRequest;

    @Override
    protected void onSubmit() {
        commitRequest = new CourseEvaluationCreateRequest();
        commitRequest.setUserId(UserSession.getInstance().getTokenUserId());
        commitRequest.setScheduleId(scheduleId);
        commitRequest.setContent(getTvComment().getText().toString());
        commitRequest.setSkuId(skuId);
        commitRequest.setWholeLevel(getItemPrimary().getRate());
        commitRequest.setDesAccordGrade(getItemOne().getRate());

        // With evaluationType 0 the request carries null; otherwise it carries the intent's id,
        // which is 0 if the extra was absent.
        commitRequest.setRelationEvaluationId(evaluationType == 0 ? null : relationEvaluationId);
        commitRequest.setEvaluationType(evaluationType);
        commitRequest.setTeachAttitudeGrade(getItemTwo().getRate());
        commitRequest.setTimeConceptGrade(getItemThree().getRate());
        // Adds to whatever addFirstTag already put in the list, so the list must be reset between
        // attempts, which onBizFailure does.
        requestTags.addAll(getTags());
        commitRequest.setTags(requestTags);


        commitCallBack = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                // The same scheduleId is passed as both TimeWindow arguments.
                EventBusUtils.post(new TimeWindow(scheduleId, scheduleId));
                ToastHelper.showTitleToast("提交评价成功");
                finish();
            }
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // Clearing and re-adding only the preselected tags keeps a retry from sending the
                // previous attempt's getTags() twice.
                requestTags.clear();
                if (infoData != null){
                    addFirstTag(infoData.getTags());
                }
            }
        };
        LiveRoomHttpApi.getInstance().createCourseEvaluation(this, commitRequest, commitCallBack, this);
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> back, CourseEvaluationPreCreateResponse data) {
        super.onSuccess(back, data);
        // Fires the analytics event each time pre-create data arrives, even when data is null.
        AnalyticsManager.dispatchEvent(this, EventCatalog.rateLiveCourse);

        getTvDescTitle().setText("给讲师评价");
        getItemPrimary().setPrimaryAndDesc("课程评价", null);
        getTvTagTitle().setText("给老师贴几个标签吧");
        getItemOne().setPrimaryAndDesc("描述相符", "教学内容与描述相符");
        getItemTwo().setPrimaryAndDesc("教学态度", "认真授课，用心负责");
        getItemThree().setPrimaryAndDesc("时间观念", "不迟到，不早退");
        // With null data the row labels are still set, but the rows get no grades and no tags are
        // resolved.
        if (data != null) {
            // The same grade list is given to all four rating rows.
            if (ListUtils.isNotEmpty(data.getCourseGradeCommonResponseList())) {
                getItemPrimary().setGrade(data.getCourseGradeCommonResponseList());
                getItemOne().setGrade(data.getCourseGradeCommonResponseList());
                getItemTwo().setGrade(data.getCourseGradeCommonResponseList());
                getItemThree().setGrade(data.getCourseGradeCommonResponseList());

            }
            if (ListUtils.isNotEmpty(data.getTeacherEvaluationTagResponseList())) {
                resolveTags(data.getTeacherEvaluationTagResponseList());
            }
        }
    }

    @Override
    public void loadData(OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> back) {
        // Missing extras fall back to 0 for the ids, 1 for skuType and 0 for evaluationType.
        scheduleId = getIntent().getLongExtra("scheduleId", 0L);
        skuId = getIntent().getLongExtra("skuId", 0L);
        skuType = getIntent().getIntExtra("skuType", 1);
        courseItemId = getIntent().getLongExtra("courseItemId", 0L);
        evaluationType = getIntent().getIntExtra("evaluationType", 0);
        relationEvaluationId = getIntent().getLongExtra("relationEvaluationId", 0L);
        LiveRoomHttpApi.getInstance().getCourseEvaluationPreCreate(this, scheduleId, back, this);
        // Must run before the queries below, because they receive commentCallback.
        initCallback();
        if (evaluationType != null && evaluationType == 1) {
            // skuType 1 queries by schedule and skuType 2 by course item; any other value fetches
            // nothing.
            switch (skuType) {
                case 1:
                    LiveRoomHttpApi.getInstance().queryCourseEvaluationPreAppend(this, new LiveQuery(scheduleId, evaluationType, relationEvaluationId), commentCallback, this);
                    break;
                case 2:
                    LiveRoomHttpApi.getInstance().getCourseEvaluationPreAppend(this, courseItemId, new LiveQuery(evaluationType, relationEvaluationId), commentCallback, this);
                    break;
            }

        }
    }

    private void initCallback() {
        commentCallback = new OkHttpRequestCallBack<CourseEvaluationPreAppendResponse>() {
            @Override
            public void onBizSuccess(CourseEvaluationPreAppendResponse data) {
                infoData = data;
                if (ListUtils.isNotEmpty(data.getTags())) {
                    addFirstTag(data.getTags());
                    resolveTags(data.getTags());
                }
            }
        };
    }

    /**
     * Walks the tags in order. Each tag with isSelected 1 is added to requestTags, and while at
     * most three are selected, its list position is stored in selectArray at the tag's index in
     * requestTags; selectArray is created on first use with three slots set to -1. Example: A(0),
     * B(1), C(1) gives requestTags [B, C] and selectArray [1, 2, -1].
     */
    private void addFirstTag(List<EvaluationTagResponse> tags) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIsSelected() == 1) {
                requestTags.add(tags.get(i).getTag());
                if (selectArray == null) {
                    selectArray = new int[3];
                    for (int j = 0; j < selectArray.length; j++) {
                        selectArray[j] = -1;
                    }
                }
                if (requestTags.size() <= 3) {
                    selectArray[requestTags.indexOf(tags.get(i).getTag())] = i;
                }
            }
        }
        // Refreshes the displayed count after the selection has changed.
        updateTagCount();
    }
}
