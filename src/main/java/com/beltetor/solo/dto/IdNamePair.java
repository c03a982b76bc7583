package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * id 与名称；isEnd 为 1 表示末级(子)节点。
 */
public class IdNamePair implements Serializable {

    private Long id;
    private String idStr;
    private String name;
    private Integer isEnd;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Integer isEnd) {
        this.isEnd = isEnd;
    }


    public IdNamePair() {
    }

    public IdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdNamePair(Long id, String name, boolean isEnd) {
        this(id, name);
        this.isEnd = isEnd ? 1 : 0;
    }
}
