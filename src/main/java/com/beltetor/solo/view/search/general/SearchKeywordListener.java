/*
 * Callbacks for a changed search keyword and for clearing it.
 */
package com.beltetor.solo.view.search.general;

/**
 * 搜索关键字变化的通知接口。
 */
public interface SearchKeywordListener {
    void onKeywordChanged(String searchKeyword);

    void onCleared();
}
