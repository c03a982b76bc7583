/*
 * A serializable data holder describing a reward shown after an amount is confirmed, with display
 * content, animation details, a heat score, a money amount and a gift reference. It has no logic
 * of its own. Every field is a boxed type or an object reference filled through its setter, so
 * anything left unset reads back as null.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;

public class CommonConfirmedAmountRewardResponse implements Serializable {

    private String pic;

    private Integer type;

    private String text;

    private Integer effectType;//动画效果类型

    private Long doubleHitCount;//动画效果类型为连击时，为连击的数量

    private String effectName;//活动名称

    private Long hotScore;//用户热度值，PK的时候用到

    /**
     * Uses the Money type from the dto package, unlike the coupon responses in this package, which
     * hold amounts as Double.
     */
    private Money amount;//充多少钱

    private Long giftId;//赠送礼物的id

    /**
     * An Integer flag rather than a Boolean; this class attaches no codes to it, so callers must
     * agree on its values.
     */
    private Integer isShowEffectUser;//是否显示用户

    /**
     * These accessors sit ahead of the others but work the same way: a plain read or write of one
     * field.
     */
    public Integer getIsShowEffectUser() {
        return isShowEffectUser;
    }

    public void setIsShowEffectUser(Integer isShowEffectUser) {
        this.isShowEffectUser = isShowEffectUser;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getEffectType() {
        return effectType;
    }

    public void setEffectType(Integer effectType) {
        this.effectType = effectType;
    }

    public Long getDoubleHitCount() {
        return doubleHitCount;
    }

    public void setDoubleHitCount(Long doubleHitCount) {
        this.doubleHitCount = doubleHitCount;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public Long getHotScore() {
        return hotScore;
    }

    public void setHotScore(Long hotScore) {
        this.hotScore = hotScore;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }
}
