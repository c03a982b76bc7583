package com.beltetor.instrument.dictionary.detail.event;

import java.io.Serializable;

/**
 * Posted when a spec is picked in the overview, so the attribute page can jump to it.
 */
public class SpecClickEvent implements Serializable {

    private Long id; // 规格id

    public SpecClickEvent() {
    }

    public SpecClickEvent(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
