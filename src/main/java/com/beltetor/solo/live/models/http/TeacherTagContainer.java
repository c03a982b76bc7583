/*
 * Wraps a list of evaluation tags under the single property labels, held as an ArrayList that is
 * null until set.
 */
package com.beltetor.solo.live.models.http;

import java.util.ArrayList;

public class TeacherTagContainer {
	private ArrayList<EvaluationTagResponse> labels;

	public ArrayList<EvaluationTagResponse> getLabels() {
		return labels;
	}

	public void setLabels(ArrayList<EvaluationTagResponse> labels) {
		this.labels = labels;
	}
}
