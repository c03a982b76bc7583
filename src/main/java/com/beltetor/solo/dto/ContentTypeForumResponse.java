package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一个版块选择：父版块(father)与子版块(forum)。
 */
public class ContentTypeForumResponse implements Serializable {

    private IdNamePair father;
    private IdNamePair forum;
    private boolean selected;

    public IdNamePair getFather() {
        return father;
    }

    public void setFather(IdNamePair father) {
        this.father = father;
    }

    public IdNamePair getForum() {
        return forum;
    }

    public void setForum(IdNamePair forum) {
        this.forum = forum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
