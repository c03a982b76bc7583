package com.beltetor.solo.view.main.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表模块：每一项按 dataType 携带一条数据的 JSON
 */
public class PostList implements Serializable {
    private List<SubClass> dataList;

    public List<SubClass> getDataList() {
        return dataList;
    }

    public void setDataList(List<SubClass> dataList) {
        this.dataList = dataList;
    }

    public static class SubClass implements Serializable {
        private String dataType;
        private String data;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
