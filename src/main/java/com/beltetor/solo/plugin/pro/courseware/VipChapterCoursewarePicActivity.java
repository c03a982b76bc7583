/*
 * Picture courseware viewer that also measures study time. VipCoursewareItem opens it through its
 * route for picture attachments. The image data is injected and copied to the parent before the
 * parent's onCreate. A StudyTimer runs from the first resume until onStop. onStop then writes the
 * elapsed milliseconds to LearningTimeDao under the chapter, lesson, plan and business type last
 * stored in LearningProgressState.
 */
package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.timer.StudyTimer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity;

@Route(name = "Pro图片课件", path = "/member/course_wave_pic")
public class VipChapterCoursewarePicActivity extends ImageViewPagerViewDownLoadActivity {

    @Autowired
    public ImageViewPagerData imageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Throws if no image data can be injected, before any view is built.
        Router.inject(this);
        // This field hides the parent's field of the same name, so the value must be copied to
        // super.imageData for the parent to see it.
        super.imageData = imageData;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new timer starts on the first resume after create or stop, so a pause keeps the stretch going.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new StudyTimer();
            mTimeAnalyzer.start();
        }
    }

    @Override
    protected void onStop() {
        long chapterId = LearningProgressState.getInstance().getChapterId();
        long lessonId = LearningProgressState.getInstance().getLessonId();
        long planId = LearningProgressState.getInstance().getPlanId();
        int bizType = LearningProgressState.getInstance().getBizType();
        // With no running timer, the stop still records 0 ms.
        long time = mTimeAnalyzer == null ? 0 : mTimeAnalyzer.getElapsedMillis();
        LearningTimeDao.getInstance(this).recordLearningTime(chapterId, lessonId, bizType, planId, time);
        // Cleared so the next resume starts a fresh timer and each stretch is recorded once.
        mTimeAnalyzer = null;
        super.onStop();

    }

    private StudyTimer mTimeAnalyzer;

}
