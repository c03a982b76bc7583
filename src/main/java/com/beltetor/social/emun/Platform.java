package com.beltetor.social.emun;

/**
 * 分享和登录的平台。Wechat 用于微信登录，WeixinChat / WeixinCircle 用于分享到微信好友 / 朋友圈。
 */
public enum Platform {
    QQ,
    QQZone,
    Wechat,
    WeixinChat,
    WeixinCircle,
    Weibo
}
