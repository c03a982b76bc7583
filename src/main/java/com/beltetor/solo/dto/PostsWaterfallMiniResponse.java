/*
 * Holds a compact post entry for a waterfall list: author outline, post info, shortcut content
 * items, favourite and praise flags, music flag, category name, a recommendation flag and nav
 * tabs. parseToPostWaterfallResponse turns it into a PostWaterfallResponse by copying most of
 * these fields.
 */
package com.beltetor.solo.dto;

import java.util.List;

public class PostsWaterfallMiniResponse {
    private UserOutlineResponse      user;
    private PostsInfoResponse        postsInfoResponse;
    private List<PostsContentResponse> postsShotcut;
    private boolean                  isFavorite;
    private boolean                  isPraise;
    /**
     * An int flag rather than a boolean, passed unchanged to PostWaterfallResponse.
     */
    private int                      hasMusic;
    private String                   postsCategoryName;
    /**
     * 0 is the default. There is no getter, so the value leaves this class only through
     * parseToPostWaterfallResponse.
     */
    private int                      isFromRec = 0;//默认取值非推荐
    private PostsNavTabsResponse     postsNavTabsResponse;

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public PostsInfoResponse getPostsInfoResponse() {
        return postsInfoResponse;
    }

    public void setPostsInfoResponse(PostsInfoResponse postsInfoResponse) {
        this.postsInfoResponse = postsInfoResponse;
    }

    public List<PostsContentResponse> getPostsShotcut() {
        return postsShotcut;
    }

    public void setPostsShotcut(List<PostsContentResponse> postsShotcut) {
        this.postsShotcut = postsShotcut;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getHasMusic() {
        return hasMusic;
    }

    public void setHasMusic(int hasMusic) {
        this.hasMusic = hasMusic;
    }
    public void setIsFromRec(int isFromRec) {
        this.isFromRec = isFromRec;
    }

    public String getPostsCategoryName() {
        return postsCategoryName;
    }

    public void setPostsCategoryName(String postsCategoryName) {
        this.postsCategoryName = postsCategoryName;
    }

    public PostsNavTabsResponse getPostsNavTabsResponse() {
        return postsNavTabsResponse;
    }

    public void setPostsNavTabsResponse(PostsNavTabsResponse postsNavTabsResponse) {
        this.postsNavTabsResponse = postsNavTabsResponse;
    }

    /**
     * Each call builds a new PostWaterfallResponse. It copies user, post info, favourite, praise,
     * shortcut list, hasMusic, category name and isFromRec, but postsNavTabsResponse is not
     * copied.
     */
    public PostWaterfallResponse parseToPostWaterfallResponse(){
        PostWaterfallResponse aPostWaterfallResponse =new PostWaterfallResponse();
        aPostWaterfallResponse.setUser(this.user);
        aPostWaterfallResponse.setPostsInfoResponse(this.postsInfoResponse);
        aPostWaterfallResponse.setFavorite(this.isFavorite);
        aPostWaterfallResponse.setPraise(this.isPraise);
        aPostWaterfallResponse.setPostsShotcut(this.postsShotcut);
        aPostWaterfallResponse.setHasMusic(this.hasMusic);
        aPostWaterfallResponse.setPostsCategoryName(this.postsCategoryName);
        aPostWaterfallResponse.setIsFromRec(isFromRec);
        return aPostWaterfallResponse;
    }

}
