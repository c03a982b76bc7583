package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 章节解锁规则：type 1 分享，2 积分，3 付费。
 */
public class TrainingUnlockRuleResponse implements Serializable {

    private Integer type;
    private String name;
    private String unlockText;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnlockText() {
        return unlockText;
    }

    public void setUnlockText(String unlockText) {
        this.unlockText = unlockText;
    }
}
