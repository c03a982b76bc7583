package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class BasePersonalRealInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String realName;

    /**
     * 身份证号
     */
    private String cardNumber;

    private String mobile;

    private String frontCardPic;

    private String backCardPic;

    private String peopleCardPic;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFrontCardPic() {
        return frontCardPic;
    }

    public void setFrontCardPic(String frontCardPic) {
        this.frontCardPic = frontCardPic;
    }

    public String getBackCardPic() {
        return backCardPic;
    }

    public void setBackCardPic(String backCardPic) {
        this.backCardPic = backCardPic;
    }

    public String getPeopleCardPic() {
        return peopleCardPic;
    }

    public void setPeopleCardPic(String peopleCardPic) {
        this.peopleCardPic = peopleCardPic;
    }
}
