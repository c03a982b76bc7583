/*
 * Bundles one post's interaction state for the viewer (favorite and praise flags) with its id, a
 * count of further comments, regular and hot comment pages, and a PostsCounter. There are plain
 * accessors only.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.net.result.PaginationResult;

import java.util.List;

public class PostsAspectCommentResponse {
    /**
     * The fields keep the is prefix, but the accessors are isFavorite/setFavorite and
     * isPraise/setPraise.
     */
    private boolean isFavorite;
    private boolean isPraise;
    private Long postsId;
    /**
     * A boxed Integer here, unlike the int of the same name in PostWaterfallResponse, so it can be
     * null when unset.
     */
    private Integer moreCommentCount;
    /**
     * The comment pages hold List rather than ArrayList, so any List implementation fits.
     */
    private PaginationResult<List<PostCommentResponse>> postsComments;
    private PaginationResult<List<PostCommentResponse>> hotComments;
    private PostsCounter postsCounter;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public PaginationResult<List<PostCommentResponse>> getHotComments() {
        return hotComments;
    }

    public void setHotComments(PaginationResult<List<PostCommentResponse>> hotComments) {
        this.hotComments = hotComments;
    }

    public PaginationResult<List<PostCommentResponse>> getPostsComments() {
        return postsComments;
    }

    public void setPostsComments(PaginationResult<List<PostCommentResponse>> postsComments) {
        this.postsComments = postsComments;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public Integer getMoreCommentCount() {
        return moreCommentCount;
    }

    public void setMoreCommentCount(Integer moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }
}
