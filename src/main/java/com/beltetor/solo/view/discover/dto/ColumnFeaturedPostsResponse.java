/*
 * Serializable bean for one featured post inside a column. It carries the post's own text and
 * cover, the column's name and cover, a view type and a play count. It has no logic: each getter
 * returns the field as set. Every field is a boxed or reference type, so a value that was never
 * set reads back as null rather than zero.
 */
package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;

public class ColumnFeaturedPostsResponse implements Serializable{

    private String columnContent;//课程简介
    private String cover;//课程封面图
    private String title;//课程名称
    /**
     * Identifier of the featured post. It is a Long, so it is null when not supplied.
     */
    private Long postsId;
    private Integer showType;//类型
    private String columnCover;//专栏封面
    private String columnName;//专栏名称
    private Integer playNum;//播放量

    public Integer getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String columnContent) {
        this.columnContent = columnContent;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getColumnCover() {
        return columnCover;
    }

    public void setColumnCover(String columnCover) {
        this.columnCover = columnCover;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

}
