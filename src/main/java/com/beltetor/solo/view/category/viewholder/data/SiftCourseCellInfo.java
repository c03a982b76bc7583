package com.beltetor.solo.view.category.viewholder.data;

import android.view.View;

/**
 * What a course cell shows (cover, name with its quality tag, summary, price, sales, the teacher's
 * level) and what a tap on it does.
 */
public interface SiftCourseCellInfo {

    String getCoverUrl();

    String getName();

    String getSummary();

    String getPrice();

    String getTeacherLevelIcon();

    String getQualityIcon();

    Integer getTeacherLevelNumber();

    String getSalesInfo();

    View.OnClickListener createClickListener();

    boolean isLive();
}
