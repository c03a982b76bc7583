package com.beltetor.instrument.dictionary.mainpage.bo;

import java.io.Serializable;

/**
 * One tab of the instrument home: a navigation (instrument category) and its name.
 */
public class TipNavigation implements Serializable {

    private Long id; // 导航id
    private String name; // 导航名称（乐器类目）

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
