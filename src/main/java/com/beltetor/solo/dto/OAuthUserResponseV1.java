package com.beltetor.solo.dto;

/**
 * 验证码 / 第三方登录的结果，另外告诉是否已设置密码（false 表示新用户，需要完善资料）
 */
public class OAuthUserResponseV1 extends OAuthUserResponse {

    private boolean hasPw;

    public boolean isHasPw() {
        return hasPw;
    }

    public void setHasPw(boolean hasPw) {
        this.hasPw = hasPw;
    }
}
