package com.beltetor.instrument.dictionary.demo.bo;

import java.io.Serializable;

/**
 * One section of the demo hot page: its type and its data.
 */
public class BaseLayoutResponse implements Serializable {

    private Long id;
    private String dataType; // 版块类型
    private String title;
    private Object data; // 版块数据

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
