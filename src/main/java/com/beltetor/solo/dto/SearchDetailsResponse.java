package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一类搜索结果：type 为类别，details 为该类的条目。
 */
public class SearchDetailsResponse<T> implements Serializable {

    private long type;
    private Integer count;
    private boolean recentFlag;
    private ArrayList<T> details;

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public boolean isRecentFlag() {
        return recentFlag;
    }

    public void setRecentFlag(boolean recentFlag) {
        this.recentFlag = recentFlag;
    }

    public ArrayList<T> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<T> details) {
        this.details = details;
    }


    /** Marks this category as the related (recent) search shown first. */
    public void setRecentFlag() {
        this.recentFlag = true;
    }
}
