/*
 * Holds one aspect record tied to a post: its own id and the post's id, a user nick, title, type,
 * cover images, forum id-name pairs, style and advertising markers, create and modify times, a
 * string extension map and a url. It is a plain Serializable holder with getters and setters and
 * no checks or logic.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PostsAspectResponse implements Serializable {
    /**
     * There are two ids: id identifies this record, and postsId the post it belongs to.
     */
    private Long id;
    private Long postsId;
    private String userNick;
    private String aspectTitle;
    private Integer aspectType;
    private String aspectCover;
    private String headerCover;
    private List<IdNamePair> forums;

    private Integer styleType;
    /**
     * Stored as an Integer, not a boolean, and may be null; this class gives its values no
     * meaning.
     */
    private Integer isAdvertising;
    /**
     * The Dates are kept as the same instances passed in and are returned as they are, so changing
     * one outside changes this record.
     */
    private Date gmtCreate;
    private Date gmtModified;

    /**
     * getExtMap returns this map itself, or null when it is unset. Callers that add entries must
     * check for null first, and anything holding this record sees the change.
     */
    private Map<String, String> extMap;

    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAspectTitle() {
        return aspectTitle;
    }

    public void setAspectTitle(String aspectTitle) {
        this.aspectTitle = aspectTitle;
    }

    public Integer getAspectType() {
        return aspectType;
    }

    public void setAspectType(Integer aspectType) {
        this.aspectType = aspectType;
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

    public List<IdNamePair> getForums() {
        return forums;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }

    public Integer getIsAdvertising() {
        return isAdvertising;
    }

    public void setIsAdvertising(Integer isAdvertising) {
        this.isAdvertising = isAdvertising;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
