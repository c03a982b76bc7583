/*
 * Holds one shared record of the current chapter, lesson, plan and business type. One screen
 * writes these values, and the training screens read them when they open or stop, to tag the study
 * time they record. The fields are plain and unlocked, so a reader sees whatever value was set
 * last.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time;

/**
 * 刷题进度状态
 */
public class LearningProgressState {

    /**
     * Created lazily by getInstance and replaceable through setInstance; a non-null replacement is
     * what later getInstance calls return.
     */
    private static LearningProgressState instance;

    private long chapterId;
    private long lessonId;
    private long planId;
    private int bizType;

    /**
     * 单例获取
     */
    public static LearningProgressState getInstance() {
        synchronized (LearningProgressState.class) {
            if (instance == null) {
                synchronized (LearningProgressState.class) {
                    instance = new LearningProgressState();
                }
            }

            return instance;
        }
    }

    public static void setInstance(LearningProgressState learningProgressState) {
        instance = learningProgressState;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}
