/*
 * Keeps the user's recent search keywords as one list under a fixed Hawk key, newest first, and
 * addSearchHistory caps the list at ten entries.
 */
package com.beltetor.instrument.dictionary.search.repository.loca;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SearchLocalStorage {
    private static SearchLocalStorage instance;

    private static final String SEARCH_HISTORY_KEY = "searchHistory";


    public static SearchLocalStorage getInstance() {
        if (instance == null) {
            instance = new SearchLocalStorage();
        }
        return instance;
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchHistory(List<String> history) {
        Hawk.put(getSearchHistoryKey(), history);
    }

    /**
     * 获取搜索记录
     */
    public List<String> getSearchHistory() {
        // When nothing is stored it returns a new empty list, so callers can add to the result
        // directly.
        return Hawk.get(getSearchHistoryKey(), Lists.newArrayList());
    }

    /**
     * 添加搜索词
     */
    public void addSearchHistory(String keywords) {
        // Duplicates are kept, so a keyword already present is inserted again at the front.
        // Example: ten stored entries plus a new one make eleven, and the oldest entry at the end
        // is dropped to get back to ten.
        List<String> history = getSearchHistory();
        history.add(0, keywords);
        if (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        saveSearchHistory(history);
    }

    /**
     * 清除历史
     */
    public void clearSearchHistory() {
        Hawk.delete(getSearchHistoryKey());
    }

    private String getSearchHistoryKey() {
        return SEARCH_HISTORY_KEY;
    }
}
