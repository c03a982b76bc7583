package com.beltetor.social.ui;

/**
 * ShareDialog 中点选平台的回调
 */
public interface ShareListener {
    void onWeixinShare();

    void onWeixinCircleShare();

    void onQqShare();

    void onQqZoneShare();

    void onWeiboShare();
}
