package com.beltetor.library.net.query;

import java.io.Serializable;

/**
 * 列表请求的通用参数。按页的接口用 pageIndex（从 1 开始）和 pageSize；
 * 按游标的接口用 cursor / start（已取到的条数，从 0 开始）和 pageSize。
 */
public class BaseQuery implements Serializable {

    public static final int DEFAULT_PAGE_SIZE = 20;

    public Long userId;
    public int pageIndex = 1;
    public int pageSize = DEFAULT_PAGE_SIZE;
    public int cursor = 0;
    public int start = 0;
    /**
     * The kind of list asked for; its meaning depends on the request.
     */
    public int type;

    public BaseQuery() {
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
