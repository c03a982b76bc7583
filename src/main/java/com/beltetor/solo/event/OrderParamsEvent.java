/*
 * Bundles list query parameters: page number and size, start and end ids, keyword, sort order,
 * category id and user id. There is no constructor with arguments. Every field is a wrapper or
 * String and stays null until its setter is called, so a receiver must handle null for any
 * parameter that was not set.
 */
package com.beltetor.solo.event;

public class OrderParamsEvent {
	private Integer pageNum;
	private Integer pageSize;
	private Long startId;
	private Long endId;
	private String keyword;
	private String sortOrder;
	private Long categoryId;
	private Long userId;

	public Long getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
	public Long getStartId() {
		return startId;
	}
	public void setStartId(Long startId) {
		this.startId = startId;
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public Long getEndId() {
		return endId;
	}
	public void setEndId(Long endId) {
		this.endId = endId;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
