package com.beltetor.solo.live.models.http;

/**
 * Body of the create-course request (LiveApiClient.createCourse, which nothing calls yet).
 */
public class CourseCreateRequest {

}
