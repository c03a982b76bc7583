/*
 * Serializable description of one opus item that is either a local file still to be uploaded or an
 * already known result string with optional extras. The constructors fix the local and upload
 * flags, getShowPath picks the path to display from them, and UploadActivity turns only local
 * items needing upload into upload subtasks.
 */
package com.beltetor.finger_lib_upload;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class SimpleOpus implements Serializable {

    private String opusResult;

    private String localPath;

    /**
     * Numeric file type; needCompress treats 2 as the one needing compression, and the
     * single-string constructor sets 1.
     */
    private Integer type;

    //是否本地
    private boolean isLocalContent;

    //是否需要上传至接口
    private boolean isNeedUpload;

    private Map<String, String> extMap;

    private Long time = 0L;
    
    /**
     * Set by UploadActivity.resolveOpus to the same value as its upload subtask, so the result can
     * be matched back to this item.
     */
    private long taskSeq;

    public SimpleOpus() {
    }

    /**
     * A result-only item: not local and not uploaded.
     */
    public SimpleOpus(String opusResult) {
        this.opusResult = opusResult;
        this.type = 1;
        this.isNeedUpload = false;
    }

    /**
     * A local file marked for upload; time stays 0.
     */
    public SimpleOpus(String localPath, Integer type) {
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
    }

    public SimpleOpus(String localPath, Integer type, Long time) {
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
        this.time = time;
    }

    public SimpleOpus(String opusResult, Map<String, String> extMap, Integer type) {
        this.opusResult = opusResult;
        this.type = type;
        this.extMap = extMap;
        this.isLocalContent = false;
        this.isNeedUpload = false;
    }

    public boolean isLocalContent() {
        return isLocalContent;
    }



    public void setLocalContent(boolean isLocalContent) {
        this.isLocalContent = isLocalContent;
    }

    public String getOpusResult() {
        return opusResult;
    }

    public void setOpusResult(String opusResult) {
        this.opusResult = opusResult;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isNeedUpload() {
        return isNeedUpload;
    }

    public void setNeedUpload(boolean isNeedUpload) {
        this.isNeedUpload = isNeedUpload;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public long getTaskSeq() {
        return taskSeq;
    }

    public void setTaskSeq(long taskSeq) {
        this.taskSeq = taskSeq;
    }

    /**
     * Excluded from fastjson serialization since it is derived; returns localPath for local
     * content, otherwise opusResult.
     */
    @JSONField(serialize = false)
    public String getShowPath() {
        return this.isLocalContent ? this.localPath : opusResult;
    }

    /**
     * 是否需要压缩
     */
    @JSONField(serialize = false)
    public boolean needCompress(){
        // Unboxes type, so type must be non-null here.
        return type == 2;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
