package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * A spec type of a course item (CourseItemSpecsResponse.specTypes); nothing reads its content yet.
 */
public class CourseItemSpecsTypeResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
