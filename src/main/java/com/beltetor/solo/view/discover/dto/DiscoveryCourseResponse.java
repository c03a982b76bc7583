/*
 * Serializable aggregate for the course discovery screen. It holds the menu entries, text notices,
 * top and middle banners, course items, recommended training courses, featured column posts and a
 * single organization map picture. Each section is an independent field, set and read through
 * plain accessors. Nothing is initialized, so any section that is not filled reads back as null,
 * not as an empty list.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//
//发现LIVE集合信息
//
public class DiscoveryCourseResponse implements Serializable {

    /**
     * Menus and notices are typed as the concrete ArrayList, unlike the other sections, so their
     * setters accept only ArrayList instances. The fields are package-private, so classes in this
     * package can also read them directly.
     */
    ArrayList<MenuDO> menuList;

    /**
     * Notice entries; each TextLinkResponse also exposes a protocol type, value and title.
     */
    ArrayList<TextLinkResponse> noticeList;

    /**
     * Top and middle banners share the BannerDO type and are kept apart only by the field that
     * holds them.
     */
    List<BannerDO> topBannerList;

    List<BannerDO> middleBannerList;

    List<CourseItemInfoResponse> courseItemList;
    List<TrainingCourseListResponse> recommendTrainingCourseList;


    /**
     * Featured posts, each held as a ColumnFeaturedPostsResponse with its column's name and cover.
     */
    List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList;

    /**
     * A single picture reference held as a String, not a list like the other sections.
     */
    String organizationMapPic;


    public ArrayList<MenuDO> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<MenuDO> menuList) {
        this.menuList = menuList;
    }

    public ArrayList<TextLinkResponse> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<TextLinkResponse> noticeList) {
        this.noticeList = noticeList;
    }

    public List<BannerDO> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerDO> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public List<BannerDO> getMiddleBannerList() {
        return middleBannerList;
    }

    public void setMiddleBannerList(List<BannerDO> middleBannerList) {
        this.middleBannerList = middleBannerList;
    }

    public List<TrainingCourseListResponse> getRecommendTrainingCourseList() {
        return recommendTrainingCourseList;
    }

    public void setRecommendTrainingCourseList(List<TrainingCourseListResponse> recommendTrainingCourseList) {
        this.recommendTrainingCourseList = recommendTrainingCourseList;
    }

    public List<CourseItemInfoResponse> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List<CourseItemInfoResponse> courseItemList) {
        this.courseItemList = courseItemList;
    }

    public List<ColumnFeaturedPostsResponse> getColumnFeaturedPostsResponseList() {
        return columnFeaturedPostsResponseList;
    }

    public void setColumnFeaturedPostsResponseList(List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList) {
        this.columnFeaturedPostsResponseList = columnFeaturedPostsResponseList;
    }

    public String getOrganizationMapPic() {
        return organizationMapPic;
    }

    public void setOrganizationMapPic(String organizationMapPic) {
        this.organizationMapPic = organizationMapPic;
    }
}
