/*
 * Serializable data holder for one SKU's schedule: ids, prices, tip, title, an isAllRecord flag, a
 * list of dated schedule entries and a nested CourseItemSkuResponse. skuId, courseItemId, price
 * and umpPrice also exist on the nested SKU object, and this class does not keep the two copies in
 * step. It has only getters and setters, and every field starts as null.
 */
package com.beltetor.solo.plugin.live.course.dto;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.List;

public class CourseItemSkuScheduleCollectionResponse implements Serializable{

	private Long      skuId;
	private Money    price;
	private Money    umpPrice;
	private String tip;
	/**
	 * The element type is CourseItemScheduleWithDateResponse, even though the getter and setter
	 * names read CourseItemSkuScheduleWithDate.
	 */
	private List<CourseItemScheduleWithDateResponse> courseItemSkuScheduleWithDateResponseList;

	private Long      courseItemId;
	private String    title;
	/**
	 * A nullable Integer flag, so unboxing it without a null check throws when it was never set.
	 */
	private Integer   isAllRecord;
	private CourseItemSkuResponse courseItemSkuResponse;


	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public List<CourseItemScheduleWithDateResponse> getCourseItemSkuScheduleWithDateResponseList() {
		return courseItemSkuScheduleWithDateResponseList;
	}

	public void setCourseItemSkuScheduleWithDateResponseList(List<CourseItemScheduleWithDateResponse> courseItemSkuScheduleWithDateResponseList) {
		this.courseItemSkuScheduleWithDateResponseList = courseItemSkuScheduleWithDateResponseList;
	}

	public Long getSkuId()
	{
		return skuId;
	}

	public void setSkuId(Long skuId)
	{
		this.skuId = skuId;
	}

	public Long getCourseItemId()
	{
		return courseItemId;
	}

	public void setCourseItemId(Long courseItemId)
	{
		this.courseItemId = courseItemId;
	}

	public Money getPrice()
	{
		return price;
	}

	public void setPrice(Money price)
	{
		this.price = price;
	}

	public Money getUmpPrice()
	{
		return umpPrice;
	}

	public void setUmpPrice(Money umpPrice)
	{
		this.umpPrice = umpPrice;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Integer getIsAllRecord()
	{
		return isAllRecord;
	}

	public void setIsAllRecord(Integer isAllRecord)
	{
		this.isAllRecord = isAllRecord;
	}

	/**
	 * Returns the nested SKU object itself, not a copy, so changes made through it show up here.
	 */
	public CourseItemSkuResponse getCourseItemSkuResponse()
	{
		return courseItemSkuResponse;
	}

	public void setCourseItemSkuResponse(CourseItemSkuResponse courseItemSkuResponse)
	{
		this.courseItemSkuResponse = courseItemSkuResponse;
	}
}
