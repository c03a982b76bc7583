/*
 * Serializable request wrapping one course category id; its one-argument constructor is the only
 * constructor, and the setter may later replace the id.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class LiveCategoryIdRequest implements Serializable {

	private Long courseCategoryId;

	public LiveCategoryIdRequest(Long courseCategoryId){
		this.courseCategoryId=courseCategoryId;

	}
	public Long getCourseCategoryId() {
		return courseCategoryId;
	}

	public void setCourseCategoryId(Long courseCategoryId) {
		this.courseCategoryId = courseCategoryId;
	}
}
