/*
 * Holds three example picture strings shown to a teacher filling in a name card: the front of the
 * card, the back of the card, and a group photo. It is a serializable holder with getters and
 * setters only, and each field is null until set.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * <p>
 * 老师名片填写示例Response
 * </p>
 *
 */
public class TeacherCardExampleResponse implements Serializable {
    /**
     * 正面名片
     */
    private String frontCardPicExample;

    /**
     * 反面名片
     */
    private String backCardPicExample;

    /**
     * 合照
     */
    private String peopleCardPicExample;

    public String getFrontCardPicExample() {
        return frontCardPicExample;
    }

    public void setFrontCardPicExample(String frontCardPicExample) {
        this.frontCardPicExample = frontCardPicExample;
    }

    public String getBackCardPicExample() {
        return backCardPicExample;
    }

    public void setBackCardPicExample(String backCardPicExample) {
        this.backCardPicExample = backCardPicExample;
    }

    public String getPeopleCardPicExample() {
        return peopleCardPicExample;
    }

    public void setPeopleCardPicExample(String peopleCardPicExample) {
        this.peopleCardPicExample = peopleCardPicExample;
    }
}
