/*
 * Pairs a course item description request with the SimpleOpus upload that backs it and an int
 * index for its position. The opus stays null and the index stays 0 until set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.solo.live.models.http.CourseItemDescriptionRequest;

public class CourseItemDescriptionModel extends CourseItemDescriptionRequest {
    private SimpleOpus descriptionOpus;
    private int index;

    public SimpleOpus getDescriptionOpus() {
        return descriptionOpus;
    }

    public void setDescriptionOpus(SimpleOpus descriptionOpus) {
        this.descriptionOpus = descriptionOpus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
