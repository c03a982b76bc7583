package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResult<T> implements Serializable {

    private Integer count;
    private ArrayList<T> details;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ArrayList<T> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<T> details) {
        this.details = details;
    }
}
