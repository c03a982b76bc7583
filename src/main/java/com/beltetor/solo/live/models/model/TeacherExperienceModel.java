/*
 * Adds uploaded pictures, a position index and a showDivider flag to a teaching experience
 * request. The flag starts false and the index 0, so a new entry shows no divider until one is
 * set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.solo.live.models.http.TeacherExperienceRequest;

import java.util.List;

public class TeacherExperienceModel extends TeacherExperienceRequest {
    private List<SimpleOpus> picOpus;
    private int index;
    private boolean showDivider;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public List<SimpleOpus> getPicOpus() {
        return picOpus;
    }

    public void setPicOpus(List<SimpleOpus> picOpus) {
        this.picOpus = picOpus;
    }
}
