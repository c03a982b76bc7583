package com.beltetor.solo.live.models.http;

public class UserIdentifiedRequest {
    /**
     * 身份证号
     */
    private String cardNumber;

    private String realName;

    private Long userId;

    /**
     * 认证完成后回到的页面
     */
    private String returnRoute;

    public UserIdentifiedRequest() {
    }

    public UserIdentifiedRequest(String cardNumber, String realName, Long userId, String returnRoute) {
        this.cardNumber = cardNumber;
        this.realName = realName;
        this.userId = userId;
        this.returnRoute = returnRoute;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getReturnRoute() {
        return returnRoute;
    }

    public void setReturnRoute(String returnRoute) {
        this.returnRoute = returnRoute;
    }
}
