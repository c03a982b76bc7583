/*
 * Serializable data for the course page's top module: head-picture entries, banners, their order
 * and a version. The top pager adapter reads the lists and sequenceType to lay out its pages, and
 * it puts the version into the key of its stored collapsed flag. The view holder compares
 * instances by their JSON form.
 */
package com.beltetor.solo.index.course.viewHolder.top.data;

import com.beltetor.solo.dto.BannerDO;

import java.io.Serializable;
import java.util.List;

public class CoursePageHeadModuleResponse implements Serializable {

    private Integer openStatus;

    /**
     * Nullable; the adapter passes it through NullDefaults.nullToZero before building its
     * preference key.
     */
    private Integer version;
    /**
     * 头图响应数据
     */
    private List<CoursePageHeadPicResponse> headPicResponseList;
    /**
     * Banner响应数据
     */
    private List<BannerDO> bannerResponseList;
    /**
     * 排序方式 0-头图在前 1-banner在前
     */
    private int sequenceType;

    public CoursePageHeadModuleResponse() {

    }

    /**
     * Leaves openStatus and version null.
     */
    public CoursePageHeadModuleResponse(List<CoursePageHeadPicResponse> headPicResponseList, List<BannerDO> bannerResponseList,
                                        int sequenceType) {
        this.bannerResponseList = bannerResponseList;
        this.headPicResponseList = headPicResponseList;
        this.sequenceType = sequenceType;
    }

    /**
     * The getters return the stored lists themselves, so changes made through them, such as the
     * adapter clearing the head-picture list, show up in this object.
     */
    public List<BannerDO> getBannerResponseList() {
        return bannerResponseList;
    }

    public void setBannerResponseList(List<BannerDO> bannerResponseList) {
        this.bannerResponseList = bannerResponseList;
    }

    public List<CoursePageHeadPicResponse> getHeadPicResponseList() {
        return headPicResponseList;
    }

    public void setHeadPicResponseList(List<CoursePageHeadPicResponse> headPicResponseList) {
        this.headPicResponseList = headPicResponseList;
    }

    public int getSequenceType() {
        return sequenceType;
    }

    public void setSequenceType(int sequenceType) {
        this.sequenceType = sequenceType;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
