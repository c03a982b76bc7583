/*
 * Holds the editable state of one schedule and its SKU in a plain mutable bean. Each field is a
 * boxed or reference type with a matching getter and setter, and the class has no logic, defaults
 * or validation, so every field reads null until its setter runs. Callers fill it field by field
 * and read it back the same way, and no method depends on another or on call order.
 */
package com.beltetor.solo.live.models.http;

import java.util.Date;
import java.util.List;

public class CourseItemBaseScheduleEditResponse {
    private Integer operateType;
    private String scheduleAliasName;
    private String scheduleName;
    private String scheduleReadableName;
    /**
     * The setter and getter pass the same list reference through, so changes a caller makes to the
     * list after setting it show up in later reads.
     */
    private List<String> skuNotEditFields;
    private Long courseItemId;
    /**
     * Both quantity fields are Integer, not int. Arithmetic on them, such as limitQuantity minus
     * soldOutQuantity, unboxes them and throws NullPointerException while either is still unset.
     */
    private Integer limitQuantity;
    private Integer soldOutQuantity;
    /**
     * Prices are held as Long with no unit or scale stated here, and nothing ties price to
     * umpPrice.
     */
    private Long price;
    private Long userId;
    private Long umpPrice;
    private Long skuId;
    private Integer skuType;
    private Integer version;
    /**
     * The Date is stored by reference, so changing the passed Date object later also changes what
     * the getter returns.
     */
    private Date startCalculateDate;
    /**
     * Boolean rather than boolean, so null means not set, and testing the getter's result directly
     * in an if throws NullPointerException in that case.
     */
    private Boolean canAudition;

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public String getScheduleAliasName() {
        return scheduleAliasName;
    }

    public void setScheduleAliasName(String scheduleAliasName) {
        this.scheduleAliasName = scheduleAliasName;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleReadableName() {
        return scheduleReadableName;
    }

    public void setScheduleReadableName(String scheduleReadableName) {
        this.scheduleReadableName = scheduleReadableName;
    }

    public List<String> getSkuNotEditFields() {
        return skuNotEditFields;
    }

    public void setSkuNotEditFields(List<String> skuNotEditFields) {
        this.skuNotEditFields = skuNotEditFields;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Long umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Date getStartCalculateDate() {
        return startCalculateDate;
    }

    public void setStartCalculateDate(Date startCalculateDate) {
        this.startCalculateDate = startCalculateDate;
    }

    public Boolean getCanAudition() {
        return canAudition;
    }

    public void setCanAudition(Boolean canAudition) {
        this.canAudition = canAudition;
    }
}
