/*
 * Serializable data holder for one scheduled lesson of a course SKU, with plain getters and
 * setters and no other logic. Every field is an object type, so any of them can be null when the
 * response leaves it out. C2CSaleCourseTableVH reads planningStartTime, basicDesc and status to
 * build its title, description and status row.
 */
package com.beltetor.solo.plugin.live.course.dto;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;

public class CourseItemBaseContentSkuScheduleResponse implements Serializable{

	private Long    courseItemId;

	private Long courseItemContentId;
	private Long skuId;
	private String  name;
	private Integer courseItemContentCount;

	/**
	 * Shown as the row description in the course table.
	 */
	private String basicDesc;

	/**
	 * Formatted into the table row title; the row holder formats it without a null check, so it
	 * has to be set before the entry is bound.
	 */
	private Date planningStartTime;

	//状态：-1=回放 1=直播中
	private Integer         status;

	private Integer soldOutQuantity;

	/**
	 * scheduleId is a separate field from skuId and courseItemId, and this class keeps nothing in
	 * step between them.
	 */
	private Long scheduleId;

	private Money price;
	private Money umpPrice;
	/**
	 * A Long, separate from the Date fields planningStartTime and planningEndTime; nothing here
	 * derives one from another.
	 */
	private Long planningTime;
	private Date planningEndTime;

	private String instrumentType;

	private String scheduleName;

	private Integer skuType;
	private Long userId;
	private String cover;
	private Integer sequence;
	private String subName;
	private Integer courseItemLevel;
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
	 * Returns the stored Date instance itself, so a caller that changes it also changes this
	 * object.
	 */
	public Date getPlanningStartTime() {
		return planningStartTime;
	}

	public void setPlanningStartTime(Date planningStartTime) {
		this.planningStartTime = planningStartTime;
	}

	public Integer getSoldOutQuantity() {
		return soldOutQuantity;
	}

	public void setSoldOutQuantity(Integer soldOutQuantity) {
		this.soldOutQuantity = soldOutQuantity;
	}

	/**
	 * The table row holder handles more codes than the field note lists: 1, 2, -1, -100, other
	 * values and null each take their own path there.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public Long getPlanningTime() {
		return planningTime;
	}

	public void setPlanningTime(Long planningTime) {
		this.planningTime = planningTime;
	}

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

	public Integer getSkuType() {
		return skuType;
	}

	public void setSkuType(Integer skuType) {
		this.skuType = skuType;
	}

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

	public Integer getCourseItemLevel() {
		return courseItemLevel;
	}

	public void setCourseItemLevel(Integer courseItemLevel) {
		this.courseItemLevel = courseItemLevel;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
