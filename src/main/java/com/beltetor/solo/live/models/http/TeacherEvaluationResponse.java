package com.beltetor.solo.live.models.http;

/**
 * 老师评价 view model
 *
 */
public class TeacherEvaluationResponse extends EvaluationResponse {

}
