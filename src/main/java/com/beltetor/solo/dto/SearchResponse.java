package com.beltetor.solo.dto;

import java.io.Serializable;

public class SearchResponse implements Serializable {

    private SearchResult<PostWaterfallResponse> posts;
    private SearchResult<UserOutlineWithLocationResponse> users;
    private SearchResult<MusicTrackResponse> musics;
    private SearchResult<ItemWaterfallResponse> items;
    private SearchResult<ForumInfoSearchResponse> forums;

    public SearchResult<PostWaterfallResponse> getPosts() {
        return posts;
    }

    public void setPosts(SearchResult<PostWaterfallResponse> posts) {
        this.posts = posts;
    }

    public SearchResult<UserOutlineWithLocationResponse> getUsers() {
        return users;
    }

    public void setUsers(SearchResult<UserOutlineWithLocationResponse> users) {
        this.users = users;
    }

    public SearchResult<MusicTrackResponse> getMusics() {
        return musics;
    }

    public void setMusics(SearchResult<MusicTrackResponse> musics) {
        this.musics = musics;
    }

    public SearchResult<ItemWaterfallResponse> getItems() {
        return items;
    }

    public void setItems(SearchResult<ItemWaterfallResponse> items) {
        this.items = items;
    }

    public SearchResult<ForumInfoSearchResponse> getForums() {
        return forums;
    }

    public void setForums(SearchResult<ForumInfoSearchResponse> forums) {
        this.forums = forums;
    }
}
