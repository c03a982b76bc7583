/*
 * Carries one training category response in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingCategoryResponse;

public class TrainingCategoryEvent {
	public TrainingCategoryResponse category;
	
	public TrainingCategoryEvent(TrainingCategoryResponse category) {
		super();
		this.category = category;
	}
}
