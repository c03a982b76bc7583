/*
 * Edits a teacher's list of personal experiences as a vertical stack of cards, one per
 * TeacherExperienceModel, then uploads their pictures and saves the whole list. The cards come
 * from the serialized list passed in the intent, or from one blank card when that list is empty.
 * The add button appends blank cards, and each card's remove action drops that card and renumbers
 * the rest. assemblyUploadTask snapshots each card's model into cardModels and tags every picture
 * with its experience and picture positions. doAfterUpload uses those tags to write the uploaded
 * paths back, then builds one save request per experience; a successful save returns RESULT_OK and
 * closes the screen.
 */
package com.beltetor.solo.plugin.live.apply;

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
import com.beltetor.solo.live.models.http.TeacherExperienceRequest;
import com.beltetor.solo.live.models.model.TeacherExperienceModel;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.view.TeacherApplyExperienceCard;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Description(name = "【讲师】个人经历")
@Route(path = "/live/teacher_apply_experience")
public class TeacherApplyExperienceActivity extends UploadActivity {

    private final int picLimit = 6;
    /**
     * Keys of the per-upload ext map: indexKey holds the experience's position in cardModels, and
     * subIndexKey holds the picture's position in that experience's picture list.
     */
    private final String indexKey = "i";
    private final String subIndexKey = "j";
    /**
     * The list received from the intent, kept after the cards are built because findPicWithRate
     * searches its stored aspect ratios for pictures that are not local.
     */
    private List<TeacherExperienceModel> experienceModels;

    private LinearLayout container;
    private TextView addButton;
    /**
     * Counts every card ever added and is never decreased on removal, so addCard takes its index
     * and divider decision from this count rather than from the current child count.
     */
    private int cardCount = 0;
    /**
     * Removes whatever view it is given from the container, then renumbers the remaining cards so
     * their labels stay consecutive.
     */
    private View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            container.removeView(view);
            refreshCardIndexes();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("个人经历");
        setContentView(R.layout.aty_teacher_apply_list);

        addButton = (TextView) this.findViewById(R.id.tv_add);
        container = (LinearLayout) this.findViewById(R.id.ll_container);
        experienceModels = (ArrayList<TeacherExperienceModel>) getIntent().getSerializableExtra("teacherApplyExperience");

        if (CollectionUtils.isNotEmpty(experienceModels)) {
            for (TeacherExperienceModel experienceModel : experienceModels) {
                addCard(experienceModel);
            }
        } else {
            this.addCard(new TeacherExperienceModel());
        }

        addButton.setText("继续添加个人经历");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCard(new TeacherExperienceModel());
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
    protected void receivePhoto(String path, int requestCode) {
        // The container holds only TeacherApplyExperienceCard children, which this cast relies on;
        // every card receives the photo path together with the request code.
        for (int i = 0; i < container.getChildCount(); i++) {
            TeacherApplyExperienceCard experienceCard = (TeacherApplyExperienceCard) container.getChildAt(i);
            experienceCard.addPicOpus(requestCode, path);
        }
    }

    /**
     * Snapshot filled by assemblyUploadTask and read by doAfterUpload; the indexes saved in each
     * upload's ext map point into this list, so it must stay unchanged between the two calls.
     */
    private List<TeacherExperienceModel> cardModels;

    @Override
    protected UploadParentTask assemblyUploadTask() {
        this.cardModels = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            TeacherApplyExperienceCard experienceCard = (TeacherApplyExperienceCard) container.getChildAt(i);
            // Cards whose getExperienceRequest returns null are skipped, so a position in
            // cardModels can differ from the card's position in the container.
            if (experienceCard.getExperienceRequest() != null) {
                this.cardModels.add(experienceCard.getExperienceRequest());
            }
        }

        UploadParentTask parentTask = new UploadParentTask();

        if (CollectionUtils.isNotEmpty(this.cardModels)) {
            for (int i = 0; i < this.cardModels.size(); i++) {
                TeacherExperienceModel model = this.cardModels.get(i);
                for (int j = 0; j < model.getPicOpus().size(); j++) {
                    // remember which experience and which picture each upload belongs to
                    Map<String, Object> extMap = new HashMap<>();
                    // For the third picture of the second kept experience, this stores i = 1 and j
                    // = 2.
                    extMap.put(indexKey, i);
                    extMap.put(subIndexKey, j);
                    resolveOpus(parentTask, (SimpleOpus) model.getPicOpus().get(j), picLimit, 3, extMap);
                }
            }
        }

        return parentTask;
    }

    @Override
    protected void doAfterUpload(UploadParentTask parentTask) {
        super.doAfterUpload(parentTask);
        for (int i = 0; i < parentTask.getSubTaskList().size(); i++) {
            UploadSubTask subTask = (UploadSubTask) parentTask.getSubTaskList().get(i);
            // The first sub-task without a token response ends the method, so later sub-tasks are
            // not written back and no save request is sent.
            if (subTask.getFileTokenResponse() == null) {
                return;
            }
            String uploadedPath = subTask.getFileTokenResponse().getFilePath();
            int experienceIndex = (int) subTask.getExtMap().get(indexKey);
            int picIndex = (int) subTask.getExtMap().get(subIndexKey);
            // Finds the picture again through the saved indexes: i = 1 and j = 2 select the third
            // picture of cardModels' second entry, which then takes the uploaded path as its
            // result and is marked as not needing upload.
            SimpleOpus picOpus = (SimpleOpus) this.cardModels.get(experienceIndex).getPicOpus().get(picIndex);
            if (picOpus != null) {
                picOpus.setNeedUpload(false);
                picOpus.setOpusResult(uploadedPath);
            }
        }
        List<TeacherExperienceRequest> requests = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(this.cardModels)) {
            for (TeacherExperienceModel model : this.cardModels) {
                TeacherExperienceRequest request = new TeacherExperienceRequest();
                request.setExpTime(model.getExpTime());
                request.setContent(model.getContent());
                List<PicWithRate> picList = new ArrayList<>();
                List<String> picUrls = new ArrayList<>();
                // With no pictures, neither pics nor picWithRateList is set on the request.
                if (CollectionUtils.isNotEmpty(model.getPicOpus())) {
                    for (int j = 0; j < model.getPicOpus().size(); j++) {
                        SimpleOpus picOpus = (SimpleOpus) model.getPicOpus().get(j);
                        // Every picture's result goes into pics in list order; local pictures take
                        // their ratio from the file on the device, and the others take it from the
                        // ratios received in the intent.
                        picUrls.add(picOpus.getOpusResult());
                        if (picOpus.isLocalContent()) {
                            picList.add(new PicWithRate(picOpus.getOpusResult(), ImageUtils.getAspectRatio(picOpus.getLocalPath())));
                        } else {
                            picList.add(findPicWithRate(picOpus.getOpusResult()));
                        }
                    }
                    request.setPics(picUrls);
                    request.setPicWithRateList(picList);
                }
                requests.add(request);
            }
        }
        // Requests follow the order of cardModels; the callback handles only business success.
        LiveApiClient.getInstance().saveTeacherExperience(this, requests, saveCallback);
    }

    private OkHttpRequestCallBack<Void> saveCallback = new OkHttpRequestCallBack<Void>() {

        @Override
        public void onBizSuccess(Void data) {
            ToastHelper.showTitleToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Returns the first stored PicWithRate, across the intent's experiences, whose pic equals the
     * given string, or a new 1:1 entry when none matches or the intent list is empty.
     */
    private PicWithRate findPicWithRate(String pic) {
        if (CollectionUtils.isNotEmpty(experienceModels)) {
            for (TeacherExperienceModel experienceModel : experienceModels) {
                if (CollectionUtils.isNotEmpty(experienceModel.getPicWithRateList())) {
                    for (PicWithRate picWithRate : experienceModel.getPicWithRateList()) {
                        if (picWithRate.getPic().equals(pic)) {
                            return picWithRate;
                        }
                    }
                }
            }
        }
        return new PicWithRate(pic, "1:1");
    }

    private void refreshCardIndexes() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TeacherApplyExperienceCard experienceCard = (TeacherApplyExperienceCard) container.getChildAt(i);
            // Labels follow the current child position, so after a removal the remaining cards
            // read 0, 1, 2 and so on again.
            experienceCard.setIndexLabel(i);
        }
    }

    private void addCard(TeacherExperienceModel experienceModel) {
        // Index and divider come from cardCount, not from the child count: with three cards added
        // and one removed, the next card gets index 3 and a divider.
        experienceModel.setShowDivider(this.cardCount != 0);
        experienceModel.setIndex(this.cardCount);
        TeacherApplyExperienceCard experienceCard = new TeacherApplyExperienceCard(this, experienceModel, this.getSupportFragmentManager(), this, this.removeListener);
        container.addView(experienceCard);
        this.cardCount++;
    }
}
