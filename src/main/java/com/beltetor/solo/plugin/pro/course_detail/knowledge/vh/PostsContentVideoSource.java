/*
 * Wraps a non-null PostsContentResponse as the VideoSource that VipKnowVideoVH binds, turning a
 * null content path or cover into an empty string so the holder gets non-null strings from both
 * getters.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import com.beltetor.solo.dto.PostsContentResponse;

public class PostsContentVideoSource implements VipKnowVideoVH.VideoSource{

    private PostsContentResponse response;

    /**
     * The field is assigned before the null check, but a null argument makes the constructor
     * throw, so no instance is left holding a null response.
     */
    public PostsContentVideoSource(PostsContentResponse response) {
        this.response = response;
        if (response == null) {
            throw new RuntimeException("PostsContentResponse can not be null !");
        }
    }

    @Override
    public String getPath() {
        return response.getContentPath() != null ? response.getContentPath() : "";
    }

    @Override
    public String getCover() {
        return response.getContentCover() != null ? response.getContentCover() : "";
    }
}
