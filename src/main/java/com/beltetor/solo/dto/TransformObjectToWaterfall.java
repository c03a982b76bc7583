package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class TransformObjectToWaterfall extends WaterfallBaseResp implements Serializable {

    private String desc;
    private ArrayList<String> parseList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getParseList() {
        return parseList;
    }

    public void setParseList(ArrayList<String> parseList) {
        this.parseList = parseList;
    }
}
