package com.beltetor.solo.live.models.http;

/**
 * Answer of the create-course request (LiveApiClient.createCourse, which nothing calls yet).
 */
public class CourseCreateResponse {

}
