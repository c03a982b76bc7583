/*
 * Holds the parsed data of the category navigation block: how many buttons go in one row and the
 * list of buttons to show. The navigation view holder reads both when it lays out its rows.
 */
package com.beltetor.solo.index.course.viewHolder.classify_btn.data;

import java.io.Serializable;
import java.util.List;

public class FingerCourseClassifyModel implements Serializable {
    private int perRowCount;
    private List<FingerCourseClassifyBtnModel> buttonResponseList;

    public int getPerRowCount() {
        return perRowCount;
    }

    public void setPerRowCount(int perRowCount) {
        this.perRowCount = perRowCount;
    }

    public List<FingerCourseClassifyBtnModel> getButtonResponseList() {
        return buttonResponseList;
    }

    public void setButtonResponseList(List<FingerCourseClassifyBtnModel> buttonResponseList) {
        this.buttonResponseList = buttonResponseList;
    }
}
