/*
 * Client-side model of one class schedule entry in a course item. It extends the schedule operate
 * request with UI state, display names and date lists. It implements
 * BaseOperateViewHolder.IOperate through the select and edit flags, so a view holder can toggle
 * those flags directly on the item. Identity rests only on index: equals compares it and hashCode
 * returns it. Two entries with the same index therefore count as equal whatever their other fields
 * hold, which matters in sets, maps and List.indexOf or remove.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.live.models.http.CourseItemScheduleOperateBaseRequest;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

import java.util.Date;
import java.util.List;

public class CourseItemClassModel extends CourseItemScheduleOperateBaseRequest implements BaseOperateViewHolder.IOperate {
    private String scheduleReadableName;
    private String scheduleAliasName;
    private boolean isSelect;
    private boolean isEdit;
    /**
     * Sole key for equals and hashCode; changing it on an instance already held in a hash-based
     * collection leaves that instance filed under its old hash, where lookups no longer find it.
     */
    private int index;
    private int soldOutQuantity;
    private Date pickDate;
    private List<Date> totalDateBatch;
    private int courseItemContentCount;
    private String scheduleName;
    private List<Date> periodDates;
    private List<String> skuNotEditFields;
    private List<Integer> outlinePositions;
    private Integer weekSwitchOption;

    public List<String> getSkuNotEditFields() {
        return skuNotEditFields;
    }

    public String getScheduleAliasName() {
        return scheduleAliasName;
    }

    public void setScheduleAliasName(String scheduleAliasName) {
        this.scheduleAliasName = scheduleAliasName;
    }

    /**
     * Overridden to read and write the scheduleName field declared in this class.
     */
    @Override
    public String getScheduleName() {
        return scheduleName;
    }

    @Override
    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleReadableName() {
        return scheduleReadableName;
    }

    public void setScheduleReadableName(String scheduleReadableName) {
        this.scheduleReadableName = scheduleReadableName;
    }

    public void setSkuNotEditFields(List<String> skuNotEditFields) {
        this.skuNotEditFields = skuNotEditFields;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(int soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public Date getPickDate() {
        return pickDate;
    }

    public void setPickDate(Date pickDate) {
        this.pickDate = pickDate;
    }

    public List<Date> getTotalDateBatch() {
        return totalDateBatch;
    }

    public void setTotalDateBatch(List<Date> totalDateBatch) {
        this.totalDateBatch = totalDateBatch;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Excluded from fastjson serialization so this derived flag is not written as a property. It
     * is true only when the content count is exactly 1, so a count of 1 gives true and a count of
     * 0 or 2 gives false.
     */
    @JSONField(serialize = false)
    public boolean isSingleClass() {
        return getCourseItemContentCount() == 1;
    }

    public int getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(int courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public List<Date> getPeriodDates() {
        return periodDates;
    }

    public void setPeriodDates(List<Date> periodDates) {
        this.periodDates = periodDates;
    }

    public List<Integer> getOutlinePositions() {
        return outlinePositions;
    }

    public void setOutlinePositions(List<Integer> outlinePositions) {
        this.outlinePositions = outlinePositions;
    }

    public Integer getWeekSwitchOption() {
        return weekSwitchOption;
    }

    public void setWeekSwitchOption(Integer weekSwitchOption) {
        this.weekSwitchOption = weekSwitchOption;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also rejects null, so equals(null) returns false; a subclass
        // instance with the same index still counts as equal.
        if (!(obj instanceof CourseItemClassModel)) {
            return false;
        }
        CourseItemClassModel in = (CourseItemClassModel) obj;
        return this.index == in.getIndex();
    }

    @Override
    public int hashCode() {
        return index;
    }
}
