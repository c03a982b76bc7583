/*
 * Adapts one VipLessonAttachmentInfoResponse to the CoursewareItem contract that
 * VipChapterCoursewareVH renders. Null text becomes an empty string. The attachment type decides
 * which icon the row shows and where a click leads: type 1 opens the picture viewer, type 2 the
 * music score. Before navigating, a click stores the attachment's chapter, lesson, business type
 * and plan in LearningProgressState, where VipChapterCoursewarePicActivity reads them when it
 * stops.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import android.content.Context;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.courseware.dto.VipLessonAttachmentInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;

import java.util.ArrayList;

public class VipCoursewareItem implements VipChapterCoursewareVH.CoursewareItem {
    private VipLessonAttachmentInfoResponse response;
    private Context context;

    public VipCoursewareItem(Context context, VipLessonAttachmentInfoResponse response) {
        this.response = response;
        this.context = context;
        // Checked after assignment, so a null response fails here and no instance ever holds one,
        // letting the getters skip null checks.
        if (this.response == null) {
            throw new RuntimeException("VipLessonAttachmentInfoResponse can not be null !");
        }
    }

    @Override
    public String getTitle() {
        return response.getTitle() != null ? response.getTitle() : "";
    }

    @Override
    public String getDes() {
        return response.getDes() != null ? response.getDes() : "";
    }

    @Override
    public String getIcon() {
        // For example, type 1 returns the icon here and null from getMusicIcon, and type 2 does
        // the reverse. A missing or other type returns null from both, so both views are hidden.
        if (1 == getAttachmentType()) {
            return response.getIcon();
        }
        return null;
    }

    @Override
    public String getMusicIcon() {
        if (2 == getAttachmentType()) {
            return response.getIcon();
        }
        return null;
    }

    @Override
    public long getMusicId() {
        if (2 == getAttachmentType()) {
            // A type 2 attachment without a music id reports 0.
            return response.getMusicId() != null ? response.getMusicId() : 0;
        }
        return 0;
    }

    @Override
    public void onItemClick() {
        // The ids are stored even when the navigation below is skipped.
        LearningProgressState.getInstance().setChapterId(NullDefaults.nullToZero(response.getChapterId()));
        LearningProgressState.getInstance().setLessonId(NullDefaults.nullToZero(response.getId()));
        LearningProgressState.getInstance().setBizType(NullDefaults.nullToZero(response.getBizType()));
        LearningProgressState.getInstance().setPlanId(NullDefaults.nullToZero(response.getPlanId()));

        switch (getAttachmentType()) {
            case 1:
                // Without content pages there is nothing to show, so no screen opens.
                if (CollectionUtils.isNotEmpty(response.getContents())) {
                    ImageViewPagerData imageData=new ImageViewPagerData((ArrayList)response.getContents(), 0,false);
                    // The path and key match the @Route and @Autowired field of
                    // VipChapterCoursewarePicActivity. The pager starts at index 0.
                    Router.buildPostcard("/member/course_wave_pic")
                            .withObject("imageData", imageData)
                            .navigation();
                }
                break;
            case 2:
                // With no music id there is no score to open, so the click does nothing further.
                if (response.getMusicId() != null) {
                    Router.buildPostcard("/member/score")
                            .withLong("musicId", response.getMusicId())
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getStudyDuration() {
        return NullDefaults.nullToEmpty(response.getStudyDurationDes());
    }

    // 1 opens the picture viewer, 2 the music score; -1 when the type is missing
    private int getAttachmentType() {
        if (response.getType() == null) {
            return -1;
        }
        return response.getType();
    }
}
