/*
 * Presets a TrainingResource as business type 7, type 1 and multimedia; the second constructor
 * then overrides the type.
 */
package com.beltetor.solo.dto;

public class PreviewResource extends TrainingResource {
    public PreviewResource() {
        super();
        this.setBizType(7);
        this.setType(1);
        this.setIsMultimediaResource(Boolean.TRUE);
    }
    public PreviewResource(Integer  type) {
        this();
        this.setType(type);
    }
}
