package com.beltetor.solo.vip.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.util.StringUtils2;

import java.io.Serializable;
import java.util.Map;

/**
 * One page of a picture score: its path, its place in the score and extra info ("proportion" is
 * the page's width:height).
 */
public class MusicContentResponse implements Serializable {

    private Integer sequence;
    private String contentPath;
    private Map<String, String> extMap;

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    /**
     * The "proportion" entry as {width, height}; {1, 1} when it is missing or not of the form
     * "w:h".
     */
    @JSONField(serialize = false)
    public int[] getProportionArray() {
        int[] ints = {1, 1};
        String proportion = extMap == null ? null : extMap.get("proportion");
        if (StringUtils2.isNotEmpty(proportion)) {
            String[] split = proportion.split(":");
            if (split.length == 2) {
                try {
                    ints[0] = Integer.parseInt(split[0]);
                    ints[1] = Integer.parseInt(split[1]);
                } catch (NumberFormatException ne) {
                    return new int[]{1, 1};
                }
            }
        }
        return ints;
    }
}
