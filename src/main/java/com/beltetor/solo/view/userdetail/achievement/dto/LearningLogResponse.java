package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 一条学习记录：类型（0、7 训练课，6 曲谱）、类型名称、学习对象的 id 和名称、附加参数和时间
 */
public class LearningLogResponse implements Serializable {

    private Integer type;

    private String typeName;

    private Long bizId;

    private String bizName;

    private Map<String, String> extMap;

    private Date gmtCreate;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
