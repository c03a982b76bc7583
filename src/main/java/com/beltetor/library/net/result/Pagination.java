/*
 * Tracks paging state for a list request: a 1-based page index, page size (default 20), total and
 * current-page item counts, a server-reported page total and an optional cursor. Callers fill the
 * counts from a response, then ask whether more pages follow.
 */
package com.beltetor.library.net.result;

import java.io.Serializable;

public class Pagination implements Serializable {
	private static final long	serialVersionUID	= 6925374491161871069L;
	protected int				pageIndex			= 1;
	protected int				pageSize			= 20;
	protected int				totalCount			= 0;
	protected int				currentPageCount	= 0;
	protected int				totalPage			= -1;
	protected Integer			cursor				= null;

	public Pagination() {
	}

	public Pagination(Integer pageIndex, Integer pageSize) {
		super();
		if (pageIndex != null) {
			this.pageIndex = pageIndex;
		}
		if (pageSize != null) {
			this.pageSize = pageSize;
		}
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public void setCursor(Integer cursor) {
		this.cursor = cursor;
	}

	public int getTotalPage() {
		// 由客户端根据总条数和每页大小计算总页数
		return (totalCount + pageSize - 1) / pageSize;
	}

	public int getServerTotalPage() {
		return totalPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Negative indices fall back to page 1, but zero is kept, and zero makes hasMorePages false.
	 */
	public void setPageIndex(int pageIndex) {
		if (pageIndex < 0) {
			this.pageIndex = 1;
		} else {
			this.pageIndex = pageIndex;
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		if (pageSize >= 0) {
			this.pageSize = pageSize;
		}
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setCurrentPageCount(int currentPageCount) {
		this.currentPageCount = currentPageCount;
	}

	public int getCurrentPageCount() {
		return currentPageCount;
	}

	/**
	 * Compares against the server value from setTotalPage, not the computed getTotalPage, so with
	 * the default -1 it is false.
	 */
	public boolean hasMorePages() {
		// Reads the stored totalPage, which stays -1 until set.
		return pageIndex != 0 && pageIndex < totalPage;
	}

	public boolean hasMorePagesPageCount() {
		//返回的条数要等于一页大小才可以翻页
		return currentPageCount == pageSize;
	}

	public boolean isEnd() {
		return !hasMorePages();
	}

	/**
	 * Without an explicit cursor, gives a zero-based item offset: page 3 at size 20 gives (3 - 1)
	 * * 20 = 40.
	 */
	public Integer getCursor() {
		if (cursor == null) {
			return (pageIndex - 1) * pageSize;
		}
		return cursor;
	}

}
