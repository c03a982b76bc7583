/*
 * Serializable data holder for one sellable course SKU: ids, prices, quantities, schedule naming,
 * type, recording flags and promotions, with only getters and setters. The two recording flags
 * start at 0, while every other field starts as null until a setter or the deserializer fills it.
 * SkuType groups the int constants 1, 2 and 3 under the names ONE, TWO and THREE.
 */
package com.beltetor.solo.plugin.live.course.dto;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CourseItemSkuResponse implements Serializable
{
	private Long skuId;
	private Long courseItemId;
	private Money price;
	private Money umpPrice;
	private Integer soldOutQuantity;
	private String scheduleName;
	private String specsKey;
	/**
	 * A list of dates, kept apart from the string fields scheduleAliasName and
	 * scheduleReadableName; this class does not derive any of them from the others.
	 */
	private List<Date> scheduleAlias;
	private Integer limitQuantity;
	/**
	 * Nullable Integer, so compare it with equals or check for null before unboxing.
	 */
	private Integer status;
	/**
	 * 直播流程描述
	 */
	private String liveProcessDesc;
	private String scheduleAliasName;
	private String scheduleReadableName;
	/**
	 * SKU类型
	 */
	private Integer skuType;
	/**
	 * 课程序号描述
	 */
	private String scheduleSequenceDesc;
	private Long goodsSkuId;
	private Long goodsId;

	/**
	 * The only fields with defaults: their getters return 0 rather than null unless a setter
	 * stores null.
	 */
	private Integer isCanSetRecordSku = 0;
	private Integer isAlreadyRecordSku = 0;

	private Integer courseItemContentCount;

	/**
	 * The full promotion objects and the separate promotionIds list are set independently, and
	 * nothing here keeps the two in step.
	 */
	private List<MarketPromotionResponse> promotions;

	/**
	 * Plain int constants; skuType is a nullable Integer, so comparing it with them needs a null
	 * check first to avoid unboxing a null.
	 */
	public interface SkuType{
		int ONE = 1;
		int TWO = 2;
		int THREE = 3;
	}

	private List<Long> promotionIds;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getSpecsKey() {
		return specsKey;
	}

	public void setSpecsKey(String specsKey) {
		this.specsKey = specsKey;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object.
	 */
	public List<Date> getScheduleAlias() {
		return scheduleAlias;
	}

	public void setScheduleAlias(List<Date> scheduleAlias) {
		this.scheduleAlias = scheduleAlias;
	}

	public Integer getLimitQuantity() {
		return limitQuantity;
	}

	public void setLimitQuantity(Integer limitQuantity) {
		this.limitQuantity = limitQuantity;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getLiveProcessDesc() {
		return liveProcessDesc;
	}

	public void setLiveProcessDesc(String liveProcessDesc) {
		this.liveProcessDesc = liveProcessDesc;
	}

	public String getScheduleAliasName() {
		return scheduleAliasName;
	}

	public void setScheduleAliasName(String scheduleAliasName) {
		this.scheduleAliasName = scheduleAliasName;
	}

	public String getScheduleReadableName() {
		return scheduleReadableName;
	}

	public void setScheduleReadableName(String scheduleReadableName) {
		this.scheduleReadableName = scheduleReadableName;
	}

	public Integer getSkuType() {
		return skuType;
	}

	public void setSkuType(Integer skuType) {
		this.skuType = skuType;
	}

	public String getScheduleSequenceDesc() {
		return scheduleSequenceDesc;
	}

	public void setScheduleSequenceDesc(String scheduleSequenceDesc) {
		this.scheduleSequenceDesc = scheduleSequenceDesc;
	}

	/**
	 * Returns a boxed flag; compare it with equals or intValue instead of ==, because boxed
	 * Integer values compared with == are only equal by reference.
	 */
	public Integer getIsCanSetRecordSku() {
		return isCanSetRecordSku;
	}

	public void setIsCanSetRecordSku(Integer isCanSetRecordSku) {
		this.isCanSetRecordSku = isCanSetRecordSku;
	}

	public Integer getIsAlreadyRecordSku() {
		return isAlreadyRecordSku;
	}

	public void setIsAlreadyRecordSku(Integer isAlreadyRecordSku) {
		this.isAlreadyRecordSku = isAlreadyRecordSku;
	}

	public Integer getCourseItemContentCount() {
		return courseItemContentCount;
	}

	public void setCourseItemContentCount(Integer courseItemContentCount) {
		this.courseItemContentCount = courseItemContentCount;
	}

	/**
	 * Returns the live list, which is null when no promotions were set.
	 */
	public List<MarketPromotionResponse> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<MarketPromotionResponse> promotions) {
		this.promotions = promotions;
	}

	public List<Long> getPromotionIds() {
		return promotionIds;
	}

	public void setPromotionIds(List<Long> promotionIds) {
		this.promotionIds = promotionIds;
	}

	public Long getGoodsId()
	{
		return goodsId;
	}

	public void setGoodsId(Long goodsId)
	{
		this.goodsId = goodsId;
	}

	public Long getGoodsSkuId()
	{
		return goodsSkuId;
	}

	public void setGoodsSkuId(Long goodsSkuId)
	{
		this.goodsSkuId = goodsSkuId;
	}
}
