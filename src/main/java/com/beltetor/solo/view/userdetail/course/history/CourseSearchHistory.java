/*
 * Keeps recent course search terms in Hawk storage under a single key, newest first and capped at
 * ten.
 */
package com.beltetor.solo.view.userdetail.course.history;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchHistory {
    private static CourseSearchHistory instance;
    private static final String HISTORY_KEY = "courseSearchHistory";

    public static CourseSearchHistory getInstance() {
        if (instance == null) {
            instance = new CourseSearchHistory();
        }
        return instance;
    }

    public void saveHistory(List<String> value) {
        Hawk.put(historyKey(), value);
    }

    public List<String> getHistory() {
        // Returns an empty list when nothing is stored, so addHistory never has to deal with a
        // missing list.
        return Hawk.get(historyKey(), new ArrayList<String>());
    }

    public void addHistory(String search) {
        List<String> history = getHistory();
        // The new term goes to the front, and an earlier equal entry is not removed. An eleventh
        // entry drops the oldest: at size 11, index 10 is removed.
        history.add(0, search);
        if (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        saveHistory(history);
    }

    public void clearHistory() {
        Hawk.delete(historyKey());
    }

    private String historyKey() {
        return "courseSearchHistory";
    }
}
