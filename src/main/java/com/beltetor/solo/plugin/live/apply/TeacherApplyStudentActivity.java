/*
 * Edits the teacher's list of outstanding students as a column of cards, starting from the
 * teacherApplyStudent extra or from one empty card. Saving runs through two UploadActivity
 * overrides that share pendingStudents. assemblyUploadTask collects each card's model and queues
 * one upload per picture, tagged with the student and picture positions. doAfterUpload writes the
 * uploaded paths back into those models by the tags, builds one TeacherExcellentStudentRequest per
 * model and sends the list. On success the activity returns RESULT_OK and finishes.
 */
package com.beltetor.solo.plugin.live.apply;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.finger_lib_upload.upload.UploadSubTask;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.PicWithRate;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentRequest;
import com.beltetor.solo.live.models.model.TeacherExcellentStudentModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.view.TeacherApplyStudentCard;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 【讲师】优秀学员
 */
@Description(name = "【讲师】优秀学员")
@Route(path = "/live/teacher_apply_student")
public class TeacherApplyStudentActivity extends UploadActivity {
    private TextView addButton;
    private LinearLayout studentContainer;
    private final int maxPicCount = 5;
    /**
     * Keys in each sub task's ext map: i holds the student's position in pendingStudents and j the
     * picture's position in that student's picOpus list.
     */
    private final String indexExtKey = "i";
    private final String itemExtKey = "j";


    /**
     * The incoming models, kept after the cards are built so findPicWithRate can reuse their
     * stored aspect ratios.
     */
    private List<TeacherExcellentStudentModel> students;
    /**
     * Only grows, so a card's model index is its creation order and removals never free a number.
     */
    private int studentCount = 0;
    /**
     * Filled in assemblyUploadTask and read in doAfterUpload; the ext map positions index into
     * this list, not into the card container, because cards returning null are skipped.
     */
    private List<TeacherExcellentStudentModel> pendingStudents;

    private View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After a removal the remaining cards are relabelled by current position, e.g.
            // removing the first of three relabels the others 0 and 1.
            studentContainer.removeView(v);
            refreshCardIndexes();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("优秀学员");
        setContentView(R.layout.aty_teacher_apply_list);
        studentContainer = (LinearLayout) findViewById(R.id.ll_container);
        addButton = (TextView) findViewById(R.id.tv_add);
        addButton.setText("继续添加优秀学员");
        students = (List<TeacherExcellentStudentModel>) getIntent().getSerializableExtra("teacherApplyStudent");

        if (CollectionUtils.isNotEmpty(students)) {
            for (TeacherExcellentStudentModel model : students) {
                addStudentCard(model);
            }
        } else {
            // With no incoming students there is still one blank card to fill.
            addStudentCard(new TeacherExcellentStudentModel());
        }


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStudentCard(new TeacherExcellentStudentModel());
            }
        });
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpload("更新讲师资料");
            }
        });
    }

    @Override
    protected UploadParentTask assemblyUploadTask() {
        pendingStudents = new ArrayList<>();
        // A card whose getStudentRequest returns null contributes neither uploads nor a saved
        // entry.
        for (int i = 0; i < studentContainer.getChildCount(); i++) {
            TeacherApplyStudentCard teacherApplyStudentCard = (TeacherApplyStudentCard) studentContainer.getChildAt(i);
            if (teacherApplyStudentCard.getStudentRequest() != null) {
                pendingStudents.add(teacherApplyStudentCard.getStudentRequest());
            }
        }

        UploadParentTask uploadTask = new UploadParentTask();
        if (CollectionUtils.isNotEmpty(pendingStudents)) {
            for (int k = 0; k < pendingStudents.size(); k++) {
                TeacherExcellentStudentModel model = pendingStudents.get(k);
                for (int i = 0; i < model.getPicOpus().size(); i++) {
                    Map<String, Object> extMap = new HashMap<>();
                    extMap.put(indexExtKey, k);
                    extMap.put(itemExtKey, i);
                    // Example: the second collected student's third picture is queued with i=1 and
                    // j=2.
                    resolveOpus(uploadTask, (SimpleOpus) model.getPicOpus().get(i), maxPicCount, 3, extMap);
                }
            }
        }

        return uploadTask;
    }

    @Override
    protected void doAfterUpload(UploadParentTask uploadParentTask) {
        super.doAfterUpload(uploadParentTask);
        // Writes each uploaded path back into the picture it came from and clears its needUpload
        // flag.
        for (int i = 0; i < uploadParentTask.getSubTaskList().size(); i++) {
            UploadSubTask uploadSubTask = (UploadSubTask) uploadParentTask.getSubTaskList().get(i);
            // A sub task without a file token ends the whole method here, so no save request is
            // sent.
            if (uploadSubTask.getFileTokenResponse() == null) {
                return;
            }
            String path = uploadSubTask.getFileTokenResponse().getFilePath();
            int index = (Integer) uploadSubTask.getExtMap().get(indexExtKey);
            int item = (Integer) uploadSubTask.getExtMap().get(itemExtKey);
            // A null entry at that slot is skipped rather than updated.
            SimpleOpus simpleOpus = (SimpleOpus) pendingStudents.get(index).getPicOpus().get(item);
            if (simpleOpus == null) {
                continue;
            }
            simpleOpus.setNeedUpload(false);
            simpleOpus.setOpusResult(path);
        }
        List<TeacherExcellentStudentRequest> teacherExcellentStudentRequests = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(pendingStudents)) {
            for (TeacherExcellentStudentModel model : pendingStudents) {
                TeacherExcellentStudentRequest studentRequest = new TeacherExcellentStudentRequest();
                studentRequest.setIntroduce(model.getIntroduce());
                // Every request carries the session's user id, not a value taken from the card.
                studentRequest.setUserId(UserSession.getInstance().getTokenUserId());
                List<PicWithRate> picWithRates = new ArrayList<>();
                List<String> picPaths = new ArrayList<>();
                // picsPath and picWithRateList are set only when the model has pictures; otherwise
                // they stay unset on the request.
                if (CollectionUtils.isNotEmpty(model.getPicOpus())) {
                    for (int i = 0; i < model.getPicOpus().size(); i++) {
                        SimpleOpus simpleOpus = (SimpleOpus) model.getPicOpus().get(i);
                        picPaths.add(simpleOpus.getOpusResult());
                        // Local pictures get a ratio measured from the local file, while others
                        // reuse a ratio from the incoming data through findPicWithRate.
                        if (simpleOpus.isLocalContent()) {
                            picWithRates.add(new PicWithRate(simpleOpus.getOpusResult(), ImageUtils.getImageRatio(simpleOpus.getLocalPath())));
                        }else{
                            picWithRates.add(findPicWithRate(simpleOpus.getOpusResult()));
                        }
                    }
                    studentRequest.setPicsPath(picPaths);
                    studentRequest.setPicWithRateList(picWithRates);
                }
                teacherExcellentStudentRequests.add(studentRequest);
            }
        }
        // The save result arrives in submitCallback.
        LiveApiClient.getInstance().saveTeacherExcellentStudents(TeacherApplyStudentActivity.this, teacherExcellentStudentRequests, submitCallback);
    }

    /**
     * Searches the incoming students' picWithRateList entries for the first whose pic equals the
     * given path; with no incoming data or no match it returns a new entry with ratio 1:1.
     */
    private PicWithRate findPicWithRate(String pic){
        if(CollectionUtils.isNotEmpty(this.students)){
            for(TeacherExcellentStudentModel studentModel : this.students){
                if(CollectionUtils.isNotEmpty(studentModel.getPicWithRateList())){
                    for(PicWithRate picWithRate : studentModel.getPicWithRateList()){
                        if(picWithRate.getPic().equals(pic)){
                            return picWithRate;
                        }
                    }
                }
            }
        }
        return new PicWithRate(pic,"1:1");
    }

    /**
     * Passes the photo path and index to every card in the container, not to a single card.
     */
    @Override
    protected void receivePhoto(String photoUah, int index) {
        for (int i = 0; i < studentContainer.getChildCount(); i++) {
            TeacherApplyStudentCard teacherApplyStudentCard = (TeacherApplyStudentCard) studentContainer.getChildAt(i);
            teacherApplyStudentCard.addPicOpus(index, photoUah);
        }
    }

    private void refreshCardIndexes() {
        for (int i = 0; i < studentContainer.getChildCount(); i++) {
            TeacherApplyStudentCard teacherApplyStudentCard = (TeacherApplyStudentCard) studentContainer.getChildAt(i);
            teacherApplyStudentCard.setSeqLabel(i);
        }
    }

    /**
     * Assigns the next creation index, shows a divider on every card except the first one created,
     * and appends the card with removeClickListener for its removal.
     */
    private void addStudentCard(TeacherExcellentStudentModel studentModel) {
        studentModel.setIndex(studentCount);
        studentModel.setShowDivider(studentCount != 0);
        studentContainer.addView(new TeacherApplyStudentCard(this, studentModel, this, removeClickListener));
        studentCount++;
    }

    private OkHttpRequestCallBack<Void> submitCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void data) {
            ToastHelper.showTitleToast("修改成功");
            TeacherApplyStudentActivity.this.setResult(Activity.RESULT_OK);
            TeacherApplyStudentActivity.this.finish();
        }
    };
}
