/*
 * Carries paging bounds: a limit required by the constructor, plus min and max ids that stay null
 * until set.
 */
package com.beltetor.solo.event;

public class PagingEvent {
	
	private Long minId;
	private Long maxId;
	private int limit;

	public Long getMaxId() {
		return maxId;
	}
	public void setMaxId(Long maxId) {
		this.maxId = maxId;
	}
	public PagingEvent(int limit){
		this.limit=limit;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public Long getMinId() {
		return minId;
	}
	public void setMinId(Long minId) {
		this.minId = minId;
	}
}
