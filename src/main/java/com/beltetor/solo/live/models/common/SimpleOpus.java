/*
 * Describes one media item that is either local, identified by a file path and flagged for upload,
 * or remote, identified by opusResult. Each constructor sets these flags consistently for its
 * case. getShowPath picks the path or the remote result based on isLocalContent. The two derived
 * getters are marked so fastjson leaves them out when serializing.
 */
package com.beltetor.solo.live.models.common;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class SimpleOpus implements Serializable {

    private boolean isNeedUpload;

    private Integer type;

    private String opusResult;

    private String localPath;

    private boolean isLocalContent;

    private long taskSeq;

    private Map<String, String> extMap;

    /**
     * Starts at 0, which getTime returns when no time was given.
     */
    private Long time = 0l;

    public SimpleOpus() {
    }

    /**
     * Remote item with type fixed at 1; isLocalContent stays false, so getShowPath returns
     * opusResult.
     */
    public SimpleOpus(String opusResult) {
        this.opusResult = opusResult;
        this.type = 1;
        this.isNeedUpload = false;
    }

    /**
     * Local item awaiting upload: getShowPath returns localPath until isLocalContent is changed.
     */
    public SimpleOpus(String localPath, Integer type) {
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
    }

    /**
     * Remote item with extra key/value data, which is stored by reference.
     */
    public SimpleOpus(String opusResult, Map<String, String> extMap, Integer type) {
        this.opusResult = opusResult;
        this.type = type;
        this.extMap = extMap;
        this.isLocalContent = false;
        this.isNeedUpload = false;
    }

    public SimpleOpus(String localPath, Integer type, Long time) {
        this.isLocalContent = true;
        this.isNeedUpload = true;
        this.localPath = localPath;
        this.type = type;
        this.time = time;
    }

    public boolean isLocalContent() {
        return isLocalContent;
    }

    public void setLocalContent(boolean localContent) {
        isLocalContent = localContent;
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

    public void setNeedUpload(boolean needUpload) {
        isNeedUpload = needUpload;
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

    @JSONField(serialize = false)
    public String getShowPath() {
        // For example, new SimpleOpus("/a.mp4", 2) shows "/a.mp4", while new SimpleOpus("x") shows
        // "x".
        return isLocalContent ? localPath : opusResult;
    }

    @JSONField(serialize = false)
    public boolean needCompress() {
        // Unboxes type, so type must be non-null when this is called, which is not the case after
        // the no-argument constructor. Only type 2 returns true.
        return type == 2;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
