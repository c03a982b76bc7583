/*
 * Holds a selection record in public fields: a last index starting at -1, a position, an id, a
 * chapter, a mini-set and a selected flag.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingChapterBaseResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;

public class TrainingSelectionEvent {
	public int lastIndex = -1;

	public int position;

	public long id;

	public TrainingChapterBaseResponse chapter;
	
	public TrainingMiniSetResponse miniSet;

	public boolean selected;


}
