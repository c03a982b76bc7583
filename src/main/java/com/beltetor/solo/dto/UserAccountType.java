package com.beltetor.solo.dto;

/**
 * 账号类型（providerId）：0 手机号，1 微博，2 微信，3 QQ
 */
public enum UserAccountType {
    solo(0),
    sina(1),
    wechat(2),
    qq(3);

    private final int value;

    UserAccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserAccountType fromValue(int value) {
        for (UserAccountType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
