package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for training sets: by category, or the details and feedback posts of one course.
 */
public class TrainingQuery extends BaseQuery {

    public Long categoryId;

    public Long courseId;

}
