/*
 * Serializable data holder for a post: its id, title, two cover images, a list of
 * PostsContentResponse entries and a plan id. Each value is set and read through plain accessors
 * with no validation.
 */
package com.beltetor.solo.plugin.pro.pay.dto;

import com.beltetor.solo.dto.PostsContentResponse;

import java.io.Serializable;
import java.util.List;

public class VipKnowledgeResponse implements Serializable {
    private Long postsId;
    private String title;
    private String aspectCover;
    private String headerCover;
    /**
     * The list is stored and returned as given, without copying, so changes made through the
     * getter's result show up in this object; it is null until set.
     */
    private List<PostsContentResponse> postsContents;
    private Long planId;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAspectCover() {
        return aspectCover;
    }

    public void setAspectCover(String aspectCover) {
        this.aspectCover = aspectCover;
    }

    public String getHeaderCover() {
        return headerCover;
    }

    public void setHeaderCover(String headerCover) {
        this.headerCover = headerCover;
    }

    public List<PostsContentResponse> getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(List<PostsContentResponse> postsContents) {
        this.postsContents = postsContents;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }
}
