/*
 * Carries a post's reward summary: rule text, total amount as Money, count of rewarding users and
 * a list of top users.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子打赏信息
 */
public class PostsRewardInfo implements Serializable {
    /**
     * postId and userId are marked not to serialize, so they stay out of JSON output while the
     * rule text, amount, count and top-user list are written.
     */
    @JSONField(serialize = false)
    private Long postId;//帖子id
    @JSONField(serialize = false)
    private Long userId;
    private String rewardRuleText;//打赏规则
    private Money totalAmount;//总金额
    /**
     * A boxed Long, so it is null rather than zero when absent.
     */
    private Long totalRewardUserCount;//总打赏用户数
    /**
     * Entries keep the order given to setTopUserList; nothing here sorts or limits the list.
     */
    private List<UserOutlineResponse> topUserList;//topUser列表

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<UserOutlineResponse> getTopUserList() {
        return topUserList;
    }

    public void setTopUserList(List<UserOutlineResponse> topUserList) {
        this.topUserList = topUserList;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getRewardRuleText() {
        return rewardRuleText;
    }

    public void setRewardRuleText(String rewardRuleText) {
        this.rewardRuleText = rewardRuleText;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTotalRewardUserCount() {
        return totalRewardUserCount;
    }

    public void setTotalRewardUserCount(Long totalRewardUserCount) {
        this.totalRewardUserCount = totalRewardUserCount;
    }
}
