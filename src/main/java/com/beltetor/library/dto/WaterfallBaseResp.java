package com.beltetor.library.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 瀑布流里一条数据的基类。分组类型的条目（dataType 3、6、7、8、9）本身带标题、说明、图标
 * 和 dataList；其它类型由具体子类承载。
 */
public class WaterfallBaseResp implements Serializable {

    private String dataType;
    private String title;
    private String desc;
    private String iconPath;
    private ArrayList dataList;
    private Long id;
    private Integer sequence;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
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

    public ArrayList getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
