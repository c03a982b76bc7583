/*
 * Extends LayoutResponse with an integer content type plus style and sequence values. When a
 * layout's dataType is 17, HotPageContentAssembler switches on contentType: 0 or 4 gives a topic,
 * 2 a mini-video and 3 a newest collection; null or any other value adds no item.
 */
package com.beltetor.solo.plugin.community.hot.data.dto;

import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.io.Serializable;

public class ResourceContentLayoutResponse extends LayoutResponse implements Serializable {

    private Integer contentType;
    private Integer style;
    private Integer sequence;


    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
