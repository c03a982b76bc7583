/*
 * Adapts one content item to VipChapterVH.ChapterItem so the generic chapter row can show it and
 * react to taps. The getters turn a null title or status into an empty string. onItemClick stores
 * the chapter, lesson, business type and plan in LearningProgressState and then opens the screen
 * that matches the business type. The state is written before the switch, so any non-null type
 * leaves it updated, even one with no case or one whose case returns early.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import android.content.Context;

import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterContentResponse;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoActivity;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.VipKnowledgeActivity;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.course_detail.training.VipAudioTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;

public class VipChapterItem implements VipChapterVH.ChapterItem {

    private VipUserStudyPlanChapterContentResponse content;
    private Context context;

    public VipChapterItem(Context context, VipUserStudyPlanChapterContentResponse content) {
        this.content = content;
        this.context = context;
        // The check runs after the fields are assigned, but the exception still aborts
        // construction, so no caller ever receives an item whose content is null.
        if (content == null) {
            throw new RuntimeException("VipUserStudyPlanChapterContentResponse can not be null !");
        }
    }

    @Override
    public String getCover() {
        if (content != null) {
            return content.getBizCover();
        }
        return "";
    }

    @Override
    public String getTitle() {
        return (content.getBizTitle() != null) ? content.getBizTitle() : "";
    }

    @Override
    public String getStatus() {
        if (content.getRealStudyDurationDes() != null) {
            return content.getRealStudyDurationDes();
        }
        return "";
    }

    @Override
    public void onItemClick() {

        // A null business type stops here, before LearningProgressState is touched, and it also
        // keeps the switch from unboxing null.
        if (content.getBizType() == null) {
            return;
        }
        LearningProgressState.getInstance().setChapterId(content.getChapterId());
        LearningProgressState.getInstance().setLessonId(content.getBizId());
        LearningProgressState.getInstance().setBizType(content.getBizType());
        LearningProgressState.getInstance().setPlanId(content.getPlanId());

        // open the screen that matches the content's business type
        switch (content.getBizType()) {
            // Types 1 and 2 open their video screen only if VipConfig.hasAccess or
            // VipConfig.canUse returns true for the context and the item title.
            case 1:
                if (content.getChapterId() == null || content.getBizType() == null) return;
                if (VipConfig.getInstance().hasAccess(context, content.getBizTitle()))
                    VipVideoActivity.start();
                break;
            case 2:
                if (content.getChapterId() == null || content.getBizType() == null) return;
                if (VipConfig.getInstance().canUse(context, content.getBizTitle()))
                    VipVideoTrainingActivity.start();
                break;
            case 3:
                if (content.getChapterId() == null || content.getBizType() == null) return;
                VipAudioTrainingActivity.start();
                break;
            case 4:
                // Types 4 and 7 need a non-null business id and chapter id; type 4 passes the
                // business id on to VipKnowledgeActivity.start.
                if (content.getBizId() == null || content.getChapterId() == null) return;
                VipKnowledgeActivity.start(content.getBizId());
                break;
            case 7:
                if (content.getBizId() == null || content.getChapterId() == null) return;
                VipTextTrainingActivity.start();
                break;
            // Any other type, such as 5 or 6, opens nothing, although the progress state has
            // already been updated.
            default:
        }
    }

}
