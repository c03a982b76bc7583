/*
 * Shows a teacher's profile summary and opens an editor for each part of it. onCreate first loads
 * the course categories and the teacher's picked categories, and only after that call finishes
 * does it fill the nickname, avatar and category row and call update(). update() loads the full
 * introduction into teacherIntroduceResponse. Most row clicks are ignored until that response has
 * arrived, because they pass parts of it to the editors. Results come back through
 * onActivityResult, which submits changed fields and then re-runs update() so the row summaries
 * match the server.
 */
package com.beltetor.solo.plugin.live.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.http.EditTeacherInfoRequest;
import com.beltetor.solo.live.models.http.LiveCategoryIdRequest;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentResponse;
import com.beltetor.solo.live.models.http.TeacherExperienceResponse;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyMiniResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.models.model.TeacherExcellentStudentModel;
import com.beltetor.solo.live.models.model.TeacherExperienceModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 讲师资料编辑
 */
@Description(name = "【讲师】讲师资料管理")
@Route(path = "/live/teacher_profile_edit")
public class TeacherProfileEditActivity extends CommonActionBar {

    /**
     * Request codes for startActivityForResult and navigation. Together with the literals 20 (user
     * profile) and 9 (category picker) used below, each must be distinct so onActivityResult can
     * tell the results apart.
     */
    private final static int MODIFY_MAJOR_FIELD = 6;
    private final static int MODIFY_LABEL = 5;

    private final static int ADD_STUDENT = 16;
    private final static int ADD_EXPERIENCE = 17;

    private EmojiconTextView etv_nick;
    private UserIconWidget user_icon;
    private Button btn_to_user_profile;

    //擅长领域
    private ExpandSettingItemView item_area;

    //讲师标签
    private ExpandSettingItemView item_label;

    /**
     * Row showing the picked course categories joined by slashes; clicking it opens the category
     * picker.
     */
    private ExpandSettingItemView item_category;

    //优秀学员
    private ExpandSettingItemView item_students;

    //个人经历
    private ExpandSettingItemView item_experience;


    /**
     * All categories the picker may offer; the first introduction request replaces this list as a
     * whole.
     */
    private List<CourseCategoryResponse> mCategoryList = new ArrayList<>();
    /**
     * Categories the teacher has picked; filled once in onCreate and replaced by the picker's
     * result in onActivityResult.
     */
    private List<CourseIdNamePair> mPickedInstruments = new ArrayList<>();

    /**
     * Latest introduction from update(); it is null until the first load succeeds, which is why
     * onClick checks it before opening most editors.
     */
    private TeacherIntroduceResponse teacherIntroduceResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_profile_edit);
        setCenterText("讲师资料");
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);
        btn_to_user_profile = (Button) findViewById(R.id.btn_to_user_profile);
        item_area = (ExpandSettingItemView) findViewById(R.id.item_area);
        item_label = (ExpandSettingItemView) findViewById(R.id.item_label);
        item_students = (ExpandSettingItemView) findViewById(R.id.item_students);
        item_experience = (ExpandSettingItemView) findViewById(R.id.item_experience);
        item_category = (ExpandSettingItemView) findViewById(R.id.item_category);

        initListener();

        // The progress indicator is hidden only in the after-callback listener below.
        showProgress();
        LiveApiClient.getInstance().getTeacherIntroduceV1(new OkHttpRequestCallBack<TeacherIntroduceResponse>() {
            @Override
            public void onBizSuccess(TeacherIntroduceResponse response) {
                if (response == null) {
                    return;
                }
                mCategoryList = response.getCourseCategoryResponseList();
                // Each verify entry becomes one id/name pair, kept in server order; for example,
                // two entries give two pairs.
                if (CollectionUtils.isNotEmpty(response.getTeacherVerifyMiniList())) {
                    for (TeacherVerifyMiniResponse temp : response.getTeacherVerifyMiniList()) {
                        mPickedInstruments.add(new CourseIdNamePair(temp.getCourseCategoryId(), temp.getCourseCategoryName()));
                    }
                }
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Runs after the request's callback, so the category row shows the pairs collected
                // above. update() starts here, so the two requests run one after the other rather
                // than in parallel.
                hideProgress();
                initUserProfile();
                item_category.setCenterContent(CollectionUtils.joinRange(mPickedInstruments, 0, mPickedInstruments.size(), "/"));
                update();
            }
        }));
    }

    /**
     * Re-reads the introduction and rewrites the area, label, student and experience rows; called
     * at start-up and after each successful edit. Each list row shows a count, so three tags give
     * "已添加3个标签", and the row is cleared when its list is empty.
     */
    private void update() {
        LiveApiClient.getInstance().getTeacherIntroduceInfo(this, new OkHttpRequestCallBack<TeacherIntroduceResponse>() {
            @Override
            public void onBizSuccess(TeacherIntroduceResponse response) {
                teacherIntroduceResponse = response;
                item_area.setCenterContent(teacherIntroduceResponse.getMajorField());
                if (CollectionUtils.isNotEmpty(teacherIntroduceResponse.getTeacherTag())) {
                    item_label.setCenterContent(String.format("已添加%d个标签", teacherIntroduceResponse.getTeacherTag().size()));
                } else {
                    item_label.setCenterContent("");
                }

                if (CollectionUtils.isNotEmpty(teacherIntroduceResponse.getTeacherExcellentStudentList())) {
                    item_students.setCenterContent(String.format("已添加%d位优秀学员", teacherIntroduceResponse.getTeacherExcellentStudentList().size()));
                } else {
                    item_students.setCenterContent("");
                }

                if (CollectionUtils.isNotEmpty(teacherIntroduceResponse.getTeacherExperienceList())) {
                    item_experience.setCenterContent(String.format("已添加%d段个人经历", teacherIntroduceResponse.getTeacherExperienceList().size()));
                } else {
                    item_experience.setCenterContent("");
                }
            }
        });
    }

    /**
     * Routes every editable row and the profile button to onClick in this activity.
     */
    private void initListener() {
        item_area.setOnClickListener(this);
        item_category.setOnClickListener(this);
        item_label.setOnClickListener(this);
        item_students.setOnClickListener(this);
        item_experience.setOnClickListener(this);
        btn_to_user_profile.setOnClickListener(this);
    }

    /**
     * Reads the nickname and avatar from the shared UserSession, not from the teacher
     * introduction, so it can be re-run after the profile editor returns.
     */
    private void initUserProfile() {
        etv_nick.setText(UserSession.getInstance().getProfile().getUser().getUserNick());
        user_icon.showIcon(UserSession.getInstance().getProfile().parseToUserIconWidgetVO());
    }

    @Override
    public void onClick(View v) {
        // Each branch starts an editor with the request code that onActivityResult later matches.
        if (v == item_area) {
            if (teacherIntroduceResponse != null) {
                startActivityForResult(IntentUtils.getInputWithDescriptionIntent(this, "填写擅长领域", teacherIntroduceResponse.getMajorField(), null, 0, 120, "【讲师】擅长领域"), MODIFY_MAJOR_FIELD);
            }
        } else if (v == item_label) {
            if (teacherIntroduceResponse != null) {
                // A missing tag list is replaced by an empty ArrayList, so the label editor always
                // receives a list under "labelArray".
                Router.buildPostcard("/live/teacher_apply_label").withSerializable("labelArray", teacherIntroduceResponse.getTeacherTag() == null ? new ArrayList<String>() : (Serializable) teacherIntroduceResponse.getTeacherTag()).navigation(this, MODIFY_LABEL);
            }
        } else if (v == item_students) {
            if (teacherIntroduceResponse != null) {
                Router.buildPostcard("/live/teacher_apply_student").withSerializable("teacherApplyStudent", getTeacherStudentModel(teacherIntroduceResponse.getTeacherExcellentStudentList())).navigation(this, ADD_STUDENT);
            }
        } else if (v == item_experience) {
            if (teacherIntroduceResponse != null) {
                Router.buildPostcard("/live/teacher_apply_experience").withSerializable("teacherApplyExperience", getTeacherExperienceModel(teacherIntroduceResponse.getTeacherExperienceList())).navigation(this, ADD_EXPERIENCE);
            }
        } else if (v == btn_to_user_profile) {
            // Request code 20 makes onActivityResult refresh the nickname and avatar.
            startActivityForResult(IntentUtils.getUserProfileEditIntent(this), 20);
        } else if (v == item_category) {
            // The picker opens only when both the category list and the current picks are
            // non-empty. It receives the current picks so it can start from them.
            if (CollectionUtils.isNotEmpty(mCategoryList) && CollectionUtils.isNotEmpty(mPickedInstruments)) {
                startActivityForResult(IntentUtils.getInstrumentPickIntent(this, (ArrayList<CourseCategoryResponse>) mCategoryList, (ArrayList<CourseIdNamePair>) mPickedInstruments), 9);
            }
        }
    }

    /**
     * Turns server student entries into editor models: index i, a divider on every entry except
     * the first, operate type 1, and each picture path wrapped as a SimpleOpus with type 2. A null
     * list yields an empty result. Each entry's picture path list is iterated, so it must not be
     * null.
     */
    private ArrayList<TeacherExcellentStudentModel> getTeacherStudentModel(List<TeacherExcellentStudentResponse> list) {
        ArrayList<TeacherExcellentStudentModel> teacherExcellentStudentModelList = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            TeacherExcellentStudentModel teacherExcellentStudentModel = new TeacherExcellentStudentModel();
            teacherExcellentStudentModel.setIndex(i);
            teacherExcellentStudentModel.setShowDivider(i != 0);
            teacherExcellentStudentModel.setIntroduce(list.get(i).getIntroduce());
            teacherExcellentStudentModel.setUserId(list.get(i).getUserId());
            teacherExcellentStudentModel.setOperateType(1);
            List<SimpleOpus> temp = new ArrayList<>();
            for (String url : list.get(i).getPicsPath()) {
                temp.add(new SimpleOpus(url, null, 2));
            }
            teacherExcellentStudentModel.setPicOpus(temp);
            teacherExcellentStudentModel.setPicsPath(list.get(i).getPicsPath());
            teacherExcellentStudentModel.setPicWithRateList(list.get(i).getPicWithRateList());
            teacherExcellentStudentModelList.add(teacherExcellentStudentModel);
        }
        return teacherExcellentStudentModelList;
    }

    /**
     * Builds experience editor models the same way as getTeacherStudentModel, but with operate
     * type 2 and no index. The user id comes from teacherIntroduceResponse for every entry, so the
     * introduction must already be loaded. Each entry's pics list must not be null.
     */
    private ArrayList<TeacherExperienceModel> getTeacherExperienceModel(List<TeacherExperienceResponse> list) {
        ArrayList<TeacherExperienceModel> teacherExperienceModels = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            TeacherExperienceModel teacherExperienceModel = new TeacherExperienceModel();
            teacherExperienceModel.setUserId(teacherIntroduceResponse.getUserId());
            teacherExperienceModel.setOperateType(2);
            teacherExperienceModel.setShowDivider(i != 0);
            teacherExperienceModel.setExpTime(list.get(i).getExpTime());
            teacherExperienceModel.setContent(list.get(i).getContent());
            List<SimpleOpus> temp = new ArrayList<>();
            for (String url : list.get(i).getPics()) {
                temp.add(new SimpleOpus(url, null, 2));
            }
            teacherExperienceModel.setPicOpus(temp);
            teacherExperienceModel.setPics(list.get(i).getPics());
            teacherExperienceModel.setPicWithRateList(list.get(i).getPicWithRateList());
            teacherExperienceModels.add(teacherExperienceModel);
        }
        return teacherExperienceModels;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The edited text returns under "defaultInput". The request sets only the major field, and
        // success goes through modifyCallback.
        if (resultCode == RESULT_OK && requestCode == MODIFY_MAJOR_FIELD) {
            String majorField = data.getStringExtra("defaultInput");
            EditTeacherInfoRequest editTeacherInfoRequest = new EditTeacherInfoRequest();
            editTeacherInfoRequest.setMajorField(majorField);
            LiveApiClient.getInstance().submitTeacherInfo(this, editTeacherInfoRequest, modifyCallback);
        }
        if (resultCode == RESULT_OK && requestCode == MODIFY_LABEL) {
            // The label editor returns the whole tag list under the same "labelArray" key it was
            // given. The list is sent through editTeacherInfo rather than submitTeacherInfo.
            ArrayList<String> labelList = (ArrayList<String>) data.getSerializableExtra("labelArray");
            EditTeacherInfoRequest editTeacherInfoRequest = new EditTeacherInfoRequest();
            editTeacherInfoRequest.setTeacherTag(labelList);
            LiveApiClient.getInstance().editTeacherInfo(this, editTeacherInfoRequest, modifyCallback);
        }
        if (resultCode == RESULT_OK && requestCode == 20) {
            initUserProfile();
        }
        if (resultCode == RESULT_OK && requestCode == 9) {
            // The picker's pairs replace the current picks, and the row is redrawn before the
            // server call. The call sends one id request per pair, and its success callback does
            // nothing, so no toast or refresh follows.
            mPickedInstruments = (ArrayList<CourseIdNamePair>) data.getSerializableExtra("idNamePairArray");
            item_category.setCenterContent(CollectionUtils.joinRange(mPickedInstruments, 0, mPickedInstruments.size(), "/"));
            List<LiveCategoryIdRequest> requestList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mPickedInstruments)) {
                for (CourseIdNamePair pair : mPickedInstruments) {
                    requestList.add(new LiveCategoryIdRequest(pair.getId()));
                }
            }
            LiveApiClient.getInstance().submitTeacherVerify(requestList, new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void response) {

                }
            });
        }
        // This screen submits nothing for the student and experience editors; it only reloads so
        // their counts update.
        if (resultCode == RESULT_OK && (requestCode == ADD_STUDENT || requestCode == ADD_EXPERIENCE)) {
            update();
        }
    }

    /**
     * Shared by the major-field and label submissions. On success it shows a toast and calls
     * update() so the rows show the saved values.
     */
    private OkHttpRequestCallBack<Void> modifyCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void response) {
            ToastHelper.showTitleToast("修改成功");
            update();
        }
    };
}
