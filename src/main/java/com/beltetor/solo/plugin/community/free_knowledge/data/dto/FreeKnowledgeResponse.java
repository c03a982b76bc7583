package com.beltetor.solo.plugin.community.free_knowledge.data.dto;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsCounter;

import java.io.Serializable;
import java.util.Date;

/**
 * 免费知识的一条：一篇帖子(标题、封面、正文摘要、计数)；style 0/1/2 决定排版。
 */
public class FreeKnowledgeResponse implements Serializable {

    private Long postId;
    private String postTitle;
    private String postCover;
    private String firstLocationCover;
    private Integer style;
    private Date gmtImport;
    private PostsCounter postsCounter;
    private PostsContentResponse textContent;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostCover() {
        return postCover;
    }

    public void setPostCover(String postCover) {
        this.postCover = postCover;
    }

    public String getFirstLocationCover() {
        return firstLocationCover;
    }

    public void setFirstLocationCover(String firstLocationCover) {
        this.firstLocationCover = firstLocationCover;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Date getGmtImport() {
        return gmtImport;
    }

    public void setGmtImport(Date gmtImport) {
        this.gmtImport = gmtImport;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }

    public PostsContentResponse getTextContent() {
        return textContent;
    }

    public void setTextContent(PostsContentResponse textContent) {
        this.textContent = textContent;
    }
}
