/*
 * Carries a list of course id-name pairs; the constructor and setter store the given list itself,
 * so later changes to that list show through getCourses.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.live.models.model.CourseIdNamePair;

import java.util.ArrayList;

public class CourseListEvent {
	private ArrayList<CourseIdNamePair> courses;

	public CourseListEvent(ArrayList<CourseIdNamePair> courses) {
		this.courses = courses;
	}

	public ArrayList<CourseIdNamePair> getCourses() {
		return courses;
	}

	public void setCourses(ArrayList<CourseIdNamePair> courses) {
		this.courses = courses;
	}
}
