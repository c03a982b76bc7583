/*
 * Extends the base query with a course item count, an int that reads 0 when never set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.library.net.query.BaseQuery;

public class TeacherStoreQuery extends BaseQuery {
    private int courseItemCount;

    public int getCourseItemCount() {
        return courseItemCount;
    }

    public void setCourseItemCount(int courseItemCount) {
        this.courseItemCount = courseItemCount;
    }
}
