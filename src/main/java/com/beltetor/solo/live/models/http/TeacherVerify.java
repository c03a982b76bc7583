/*
 * Carries the course category a teacher applies under when submitting for review. Its only
 * constructor takes that id, so the class has no no-argument constructor.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 老师提交审核实体类
 */
public class TeacherVerify implements Serializable{

	public TeacherVerify(Long courseCategoryId) {
		this.courseCategoryId = courseCategoryId;
	}

	/**
	 * 申请的老师类别
	 */
	private Long courseCategoryId;

	public Long getCourseCategoryId() {
		return courseCategoryId;
	}

	public void setCourseCategoryId(Long courseCategoryId) {
		this.courseCategoryId = courseCategoryId;
	}
}
