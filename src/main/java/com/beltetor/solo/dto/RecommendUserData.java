package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组推荐用户：标题、来源、能否查看更多。
 */
public class RecommendUserData implements Serializable {

    private String recommendTitle;
    private Integer recommendType;
    private String fromSource;
    private boolean canSeeMore;
    private ArrayList<RecommendUserOutlineResponse> recommendUserOutlineResponseList;

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public boolean isCanSeeMore() {
        return canSeeMore;
    }

    public void setCanSeeMore(boolean canSeeMore) {
        this.canSeeMore = canSeeMore;
    }

    public ArrayList<RecommendUserOutlineResponse> getRecommendUserOutlineResponseList() {
        return recommendUserOutlineResponseList;
    }

    public void setRecommendUserOutlineResponseList(ArrayList<RecommendUserOutlineResponse> recommendUserOutlineResponseList) {
        this.recommendUserOutlineResponseList = recommendUserOutlineResponseList;
    }


    public RecommendUserData() {
    }

    public RecommendUserData(String recommendTitle, boolean canSeeMore, ArrayList<RecommendUserOutlineResponse> recommendUserOutlineResponseList, String fromSource) {
        this.recommendTitle = recommendTitle;
        this.canSeeMore = canSeeMore;
        this.recommendUserOutlineResponseList = recommendUserOutlineResponseList;
        this.fromSource = fromSource;
    }
}
