/*
 * Sets up a TrainingResource with biz type 2 and type 1; the second constructor then replaces the
 * type.
 */
package com.beltetor.solo.dto;

public class SpeakAsideResource extends TrainingResource {

    public SpeakAsideResource() {
        super();
        super.setBizType(2);
        super.setType(1);
    }

    public SpeakAsideResource(Integer type) {
        this();
        super.setType(type);
    }
}
