package com.beltetor.instrument.dictionary.mainpage.ui.vo;

import com.beltetor.finger_lib_indexbar.IndexEntity;
import java.io.Serializable;

/**
 * The letter heading above the brands that start with it; also an entry of the index bar.
 */
public class MainPageSectionVO implements IndexEntity, Serializable {

    private String title; // 字母

    public MainPageSectionVO() {
    }

    public MainPageSectionVO(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainPageSectionVO)) {
            return false;
        }
        String other = ((MainPageSectionVO) o).title;
        return title == null ? other == null : title.equals(other);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

}
