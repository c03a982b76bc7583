package com.beltetor.solo.view.main.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * 首页（模板页）的一个模块：类型、标题与说明，数据以 JSON 字符串携带（data 为单个对象，dataList 为列表），
 * 由 MainLayoutAssembler / ViewHolderAssembler 按 dataType 解析
 */
public class LayoutResponse implements Serializable {
    /** 模块配置 id（二级列表页按它取数据） **/
    private Long layoutConfId;
    /** 模块类型，决定用哪种 ViewHolder 展示 **/
    private int dataType;
    private String title;
    private String desc;
    private String iconPath;
    private String linkPath;
    private String extendDesc;
    /** 广告/曝光统计标记 **/
    private String sensorTag;
    private int count;
    private int columns;
    private int rows;
    /** 单个对象的 JSON **/
    private String data;
    /** 列表的 JSON **/
    private String dataList;
    private Map<String, Object> extendInfo;
    /** 埋点参数，如 MODULE_NAME **/
    private Map<String, String> eventParams;

    public Long getLayoutConfId() {
        return layoutConfId;
    }

    public void setLayoutConfId(Long layoutConfId) {
        this.layoutConfId = layoutConfId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getExtendDesc() {
        return extendDesc;
    }

    public void setExtendDesc(String extendDesc) {
        this.extendDesc = extendDesc;
    }

    public String getSensorTag() {
        return sensorTag;
    }

    public void setSensorTag(String sensorTag) {
        this.sensorTag = sensorTag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Map<String, String> getEventParams() {
        return eventParams;
    }

    public void setEventParams(Map<String, String> eventParams) {
        this.eventParams = eventParams;
    }
}
