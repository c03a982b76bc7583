/*
 * Image pager shown within a lesson that also counts study time. It parses the image data from a
 * JSON string extra before the parent's onCreate runs. It times from the first resume after each
 * stop, and on stop it records that time under the IDs held in LearningProgressState.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.timer.StudyTimer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.selfwidget.ImageViewPagerActivity;

@Route(path = "/member/image_viewpager")
public class VipImageViewPagerActivity extends ImageViewPagerActivity {

    private StudyTimer mTimeAnalyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the extra is a JSON string parsed into
        // ImageViewPagerData.
        imageData = JSON.parseObject((String) getIntent().getSerializableExtra("imageData"), ImageViewPagerData.class);

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //开始计时
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new StudyTimer();
            mTimeAnalyzer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        //历史纪录：停止刷题，记录刷题进度
        long during = mTimeAnalyzer == null ? 0 : mTimeAnalyzer.getElapsedMillis();
        mTimeAnalyzer = null;
        long chapterId = LearningProgressState.getInstance().getChapterId();
        long lessonId = LearningProgressState.getInstance().getLessonId();
        long planId = LearningProgressState.getInstance().getPlanId();
        int bizType = LearningProgressState.getInstance().getBizType();

        // Time is saved only once a plan ID is set; with a planId of 0, the duration is discarded.
        if (0 != planId) {
            LearningTimeDao.getInstance(VipImageViewPagerActivity.this).recordLearningTime(chapterId, lessonId, bizType, planId, during);
        }

        VideoPlayerManager.pauseAll();
    }
}
