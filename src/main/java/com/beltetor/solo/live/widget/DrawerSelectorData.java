package com.beltetor.solo.live.widget;

/**
 * One choice of a list option in the course filter drawer: the option content id and the text
 * shown for it.
 */
public class DrawerSelectorData {

    private Long id;

    private String content;

    public DrawerSelectorData(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
