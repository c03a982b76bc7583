package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * One block of a waterfall page from the server: its data type (e.g. "16" hot music, "2" banner,
 * "4" post) and its data, which callers convert to the class of that type.
 */
public class NewWaterfallBaseLayout<T> implements Serializable {

    private Long id;
    private String dataType;
    private String title;
    private T data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
