/*
 * Adds public order, status and type filter fields, with no accessors, to BaseQuery.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.library.net.query.BaseQuery;

public class CourseQuery extends BaseQuery {
    public Integer order;
    /**
     * 课程状态
     */
    public Integer status;
    /**
     * 课程类型
     */
    public Integer type;
}
