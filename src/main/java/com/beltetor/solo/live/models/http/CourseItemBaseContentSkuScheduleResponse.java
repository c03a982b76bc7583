/*
 * Flattens a course item SKU and its first live schedule into one serializable response:
 * identifiers, names and descriptions, planned times, sale and shelf state, media and category,
 * SKU type, and prices before and after discount. The nested ISkuType interface supplies the int
 * codes meant for skuType, but no setter checks them. Every field is a boxed number, Date, String
 * or Money reference that stays null until set, and the accessors neither derive nor validate
 * anything.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取课程SKU最基本的信息，并带上其首场直播信息
 *
 */
public class CourseItemBaseContentSkuScheduleResponse implements Serializable {

    /**
     * SKU类型
     * */
    public interface ISkuType {
        /**
         * Interface constants are implicitly public static final ints, read as ISkuType.LIVE and
         * so on; the codes run from 1 to 3, so 0 or null matches none of them.
         */
        int LIVE = 1;//直播
        int REPLAY = 2;//回放
        int FIRST_LESSON = 3;//首节课
    }

    /**
     * 课程经历ID
     */
    private Long courseItemId;
    /**
     * 经历内容SKU实例ID
     */
    private Long skuId;
    /**
     * 主要内容ID(经历内容ID)
     */
    private Long courseItemContentId;
    /**
     * 上课课程(经历内容名称)
     */
    private String name;
    /**
     * 内容数量
     */
    private Integer courseItemContentCount;

    /**
     * 内容描述
     */
    private String basicDesc;
    /**
     * 计划开始时间
     * */
    private Date planningStartTime;

    /**
     * 已卖出数量
     */
    private Integer soldOutQuantity;
    /**
     * 状态 0：上架 1：下架
     * */
    private Integer status;

    /**
     * 经历内容SKU首场直播课程ID
     * */
    private Long scheduleId;
    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 直播时间,单位：毫秒
     * */
    private Long planningTime;
    /**
     * 计算结束时间
     */
    private Date planningEndTime;

    /**
     * 乐器分类
     * */
    private String instrumentType;

    /**
     * 课程集下的某一课名称
     * */
    private String scheduleName;

    /**
     * 课程集封面
     * */
    private String cover;

    /**
     * 经历内容SKU类型
     * @see com.beltetor.solo.live.models.http.CourseItemBaseContentSkuScheduleResponse.ISkuType
     * */
    private Integer skuType;

    /**
     * 优惠后的价格
     * */
    private Money umpPrice;

    /**
     * 优惠前的价格
     * */
    private Money price;

    /**
     * 经历内容排序
     * */
    private Integer sequence;

    /**
     * 课程子标题
     * */
    private String subName;

    /**
     * 课程等级
     * */
    private Integer courseItemLevel;
    /**
     * 课程简介
     * */
    private String content;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getCourseItemContentId() {
        return courseItemContentId;
    }

    public void setCourseItemContentId(Long courseItemContentId) {
        this.courseItemContentId = courseItemContentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * response's value.
     */
    public Date getPlanningStartTime() {
        return planningStartTime;
    }

    /**
     * Keeps the Date reference that is passed in, so the caller and this object share one mutable
     * instance.
     */
    public void setPlanningStartTime(Date planningStartTime) {
        this.planningStartTime = planningStartTime;
    }

    /**
     * A count kept apart from status; selling more does not change the shelf state here.
     */
    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    /**
     * According to the note, 0 means on shelf and 1 means off shelf; unboxing this for a
     * comparison throws NullPointerException when it was never set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The Long id of the SKU's first live session; it is null when the producer sets none.
     */
    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * A duration in milliseconds according to the field note; for example, 5400000 is 90 minutes.
     */
    public Long getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(Long planningTime) {
        this.planningTime = planningTime;
    }

    /**
     * Stored, not computed from planningStartTime plus planningTime; for a 19:00 start with
     * planningTime 5400000, a matching value would be 20:30, but this class never checks that.
     */
    public Date getPlanningEndTime() {
        return planningEndTime;
    }

    public void setPlanningEndTime(Date planningEndTime) {
        this.planningEndTime = planningEndTime;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Writing getSkuType() == ISkuType.REPLAY unboxes the value and throws NullPointerException
     * when it is unset, whereas Integer.valueOf(ISkuType.REPLAY).equals(getSkuType()) returns
     * false instead.
     */
    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    /**
     * umpPrice and price are separate Money references; nothing here checks that the discounted
     * price does not exceed the original.
     */
    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    /**
     * An ordering key for contents; no comparator is defined here, so any sorting is up to
     * callers.
     */
    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * An Integer level, and this class defines no codes for it.
     */
    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
