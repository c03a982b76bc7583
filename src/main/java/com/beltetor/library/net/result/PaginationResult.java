package com.beltetor.library.net.result;

import java.io.Serializable;

/**
 * 分页接口的 res：{"pagination":{...},"pageData":[...]}
 */
public class PaginationResult<T> implements Serializable {

    private Pagination pagination;
    private T pageData;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public T getPageData() {
        return pageData;
    }

    public void setPageData(T pageData) {
        this.pageData = pageData;
    }

    @Override
    public String toString() {
        return "PaginationResult{pagination=" + pagination + ", pageData=" + pageData + "}";
    }
}
