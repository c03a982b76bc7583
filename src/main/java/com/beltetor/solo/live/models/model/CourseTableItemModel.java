/*
 * Adds a package-visible dataPosition int, which reads 0 until set, to a content SKU schedule
 * response entry.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.http.CourseItemBaseContentSkuScheduleResponse;

public class CourseTableItemModel extends CourseItemBaseContentSkuScheduleResponse {
    int dataPosition;

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }
}
