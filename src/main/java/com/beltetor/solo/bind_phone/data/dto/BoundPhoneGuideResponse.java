/*
 * Holds the guide decision and reason labels: a shouldGuide of 1 makes the repository show the
 * bind dialog, and the option list labels the question dialog's choices.
 */
package com.beltetor.solo.bind_phone.data.dto;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class BoundPhoneGuideResponse implements Serializable{
    private Integer shouldGuide;
    /**
     * Starts as three reason strings unless setOptionList replaces them.
     */
    private List<String> optionList = Lists.newArrayList("没有中国大陆手机号", "手机已绑定其他Finger账号", "其他原因");

    public Integer getShouldGuide() {
        return shouldGuide;
    }

    public void setShouldGuide(Integer shouldGuide) {
        this.shouldGuide = shouldGuide;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }
}
