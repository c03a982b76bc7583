/*
 * Bean returning the initial data for live search: a list of keyword strings and a list of
 * CourseCategoryResponse entries, both null until set and returned as the same list objects.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class LiveSearchInitResponse {

	private List<String> liveKeyWords;
	private List<CourseCategoryResponse> courseCategoryResponseList;

	public List<CourseCategoryResponse> getCourseCategoryResponseList() {
		return courseCategoryResponseList;
	}

	public void setCourseCategoryResponseList(List<CourseCategoryResponse> courseCategoryResponseList) {
		this.courseCategoryResponseList = courseCategoryResponseList;
	}

	public List<String> getLiveKeyWords() {
		return liveKeyWords;
	}

	public void setLiveKeyWords(List<String> liveKeyWords) {
		this.liveKeyWords = liveKeyWords;
	}
}
