/*
 * Carries a list of recommended user outlines; the constructor stores the given list itself, not a
 * copy.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.RecommendUserOutlineResponse;

import java.util.ArrayList;

public class RecommendUserListEvent {
	public ArrayList<RecommendUserOutlineResponse> users;
	
	public RecommendUserListEvent(ArrayList<RecommendUserOutlineResponse> users){
		this.users = users;
	}
}
