package com.beltetor.instrument.dictionary.mainpage.bo;

import java.io.Serializable;

/**
 * An instrument category.
 */
public class Category implements Serializable {

    private Long id; // 类目id
    private String name; // 类目名称

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
