/*
 * Evaluation screen that lets a student rate a single replayed live course item. It reads the
 * evaluation type, related evaluation id, schedule id and course item id from the intent, and
 * loads grade levels and teacher tags for that item. The base CommonEvaluationActivity then shows
 * four rated rows, the tags and a comment box. onSubmit turns those inputs into one create request
 * and closes with RESULT_OK once the server accepts it.
 */
package com.beltetor.solo.plugin.live.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CourseEvaluationPreCreateResponse;
import com.beltetor.solo.live.models.http.CourseItemEvaluationCreateRequest;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonEvaluationActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

@Route(path = "/live/single_replay_evaluation")
public class SingleReplayEvaluationActivity extends CommonEvaluationActivity<CourseEvaluationPreCreateResponse> {
    private int evaluationType;
    private long relationEvaluationId;
    private long scheduleId;
    private long courseItemId;
    private CourseItemEvaluationCreateRequest commitRequest;
    private OkHttpRequestCallBack commitCallBack;

    @Override
    public void loadData(OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> callback) {
        // Each missing extra defaults to 0, and these values are reused unchanged by onSubmit.
        evaluationType = getIntent().getIntExtra("evaluationType", 0);
        relationEvaluationId = getIntent().getLongExtra("relationEvaluationId", 0);
        scheduleId = getIntent().getLongExtra("scheduleId", 0);
        courseItemId = getIntent().getLongExtra("courseItemId", 0);
        // Only the course item id selects the pre-create data; the other extras are used only when
        // submitting.
        LiveRoomHttpApi.getInstance().getCourseEvaluationPreCreateById(this, courseItemId, callback);
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<CourseEvaluationPreCreateResponse> callback, CourseEvaluationPreCreateResponse response) {
        super.onSuccess(callback, response);
        // An analytics event fires on each successful load, before the labels are filled in.
        AnalyticsManager.dispatchEvent(this, EventCatalog.rateLiveCourse);

        getTvDescTitle().setText("给讲师评价");
        getItemPrimary().setPrimaryAndDesc("课程评价", null);
        getTvTagTitle().setText("给老师贴几个标签吧");
        getItemOne().setPrimaryAndDesc("描述相符", "教学内容与描述相符");
        getItemTwo().setPrimaryAndDesc("教学态度", "认真授课，用心负责");
        getItemThree().setPrimaryAndDesc("时间观念", "不迟到，不早退");
        // The labels above are set even when the response is null; grades and tags are applied
        // only when the response and each list are non-empty.
        if (response != null) {
            if (ListUtils.isNotEmpty(response.getCourseGradeCommonResponseList())) {
                // All four rows get the same grade list, so they share one set of levels.
                getItemPrimary().setGrade(response.getCourseGradeCommonResponseList());
                getItemOne().setGrade(response.getCourseGradeCommonResponseList());
                getItemTwo().setGrade(response.getCourseGradeCommonResponseList());
                getItemThree().setGrade(response.getCourseGradeCommonResponseList());
            }
            if (ListUtils.isNotEmpty(response.getTeacherEvaluationTagResponseList())) {
                resolveTags(response.getTeacherEvaluationTagResponseList());
            }
        }
    }

    @Override
    protected void onSubmit() {
        // A new request is built on every submit, so each attempt reads the current ratings,
        // comment and tags.
        commitRequest = new CourseItemEvaluationCreateRequest();
        commitRequest.setUserId(UserSession.getInstance().getTokenUserId());
        commitRequest.setContent(getTvComment().getText().toString());
        commitRequest.setCourseItemId(courseItemId);
        // The primary row sets the overall level, and the other three map in order to the
        // description, attitude and time-keeping grades.
        commitRequest.setWholeLevel(getItemPrimary().getRate());
        commitRequest.setDesAccordGrade(getItemOne().getRate());
        commitRequest.setTeachAttitudeGrade(getItemTwo().getRate());
        commitRequest.setTimeConceptGrade(getItemThree().getRate());
        commitRequest.setTags(getTags());
        commitRequest.setRelationEvaluationId(relationEvaluationId);
        commitRequest.setEvaluationType(evaluationType);
        commitRequest.setScheduleId(scheduleId);
        // Only success is overridden, so failures fall back to the base callback's handling and
        // the screen stays open for another try.
        commitCallBack = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void context) {
                handleCommitSuccess(context);
            }

            public void handleCommitSuccess(Void context) {
                // Posts a TimeWindow built from the course item id, used for both constructor
                // arguments, then confirms with a toast and returns RESULT_OK to the caller.
                EventBusUtils.post(new TimeWindow(courseItemId, courseItemId));
                ToastHelper.showTitleToast("提交评价成功");
                setResult(RESULT_OK);
                finish();
            }
        };
        LiveRoomHttpApi.getInstance().createCourseItemEvaluation(this, commitRequest, commitCallBack);
    }
}
