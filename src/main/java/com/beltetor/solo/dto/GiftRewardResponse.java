package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物打赏面板：可选礼物、零钱余额、确认金额与打赏后生成的评论
 */
public class GiftRewardResponse implements Serializable {
    private ArrayList<GiftInfoResponse> giftInfoResponseList;
    private Money purse;
    private Double confirmAmount;
    private PostCommentResponse postsCommentResponse;

    public ArrayList<GiftInfoResponse> getGiftInfoResponseList() {
        return giftInfoResponseList;
    }

    public void setGiftInfoResponseList(ArrayList<GiftInfoResponse> giftInfoResponseList) {
        this.giftInfoResponseList = giftInfoResponseList;
    }

    public Money getPurse() {
        return purse;
    }

    public void setPurse(Money purse) {
        this.purse = purse;
    }

    public Double getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(Double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public PostCommentResponse getPostsCommentResponse() {
        return postsCommentResponse;
    }

    public void setPostsCommentResponse(PostCommentResponse postsCommentResponse) {
        this.postsCommentResponse = postsCommentResponse;
    }
}
