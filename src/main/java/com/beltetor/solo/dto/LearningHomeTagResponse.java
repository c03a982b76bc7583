package com.beltetor.solo.dto;

import com.beltetor.solo.view.category.bean.TagResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A tag section of the learn-music home: title, a "more" link and the tagged items.
 */
public class LearningHomeTagResponse implements Serializable {

    private String title;
    private String linkDesc;
    private String link;
    private List<TagResponse> tagResponseList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<TagResponse> getTagResponseList() {
        return tagResponseList;
    }

    public void setTagResponseList(List<TagResponse> tagResponseList) {
        this.tagResponseList = tagResponseList;
    }
}
