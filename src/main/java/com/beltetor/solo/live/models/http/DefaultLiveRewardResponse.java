/*
 * Reports rewards for one live session: the per-user reward entries plus a total amount and a
 * total count. All four fields are null until set.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultLiveRewardResponse implements Serializable{
    private Long liveId;
    private ArrayList<RewardInfoResponse> liveUserRewardResponseList;
    /**
     * The amount and count totals are stored as given and are not computed from
     * liveUserRewardResponseList, so nothing here keeps totalCount equal to the list size.
     */
    private Money totalAmount;
    private Long totalCount;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public ArrayList<RewardInfoResponse> getLiveUserRewardResponseList() {
        return liveUserRewardResponseList;
    }

    public void setLiveUserRewardResponseList(ArrayList<RewardInfoResponse> liveUserRewardResponseList) {
        this.liveUserRewardResponseList = liveUserRewardResponseList;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
