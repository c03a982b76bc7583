package com.beltetor.solo.host.delegate;

/**
 * Keys of the third-party services (share, login, pay, push, statistics) that plugins need from
 * the host.
 */
public interface ThirdPartyKeySpec {

    String getShareAppId();

    String getShareAppSecret();

    String getLoginAppId();

    String getLoginAppSecret();

    String getPayAppId();

    String getPayPartnerId();

    String getPushAppId();

    String getPushAppKey();

    String getStatsAppKey();

    String getStatsChannel();

    /**
     * App key of each share platform; empty when the platform is not configured.
     */
    String getQqKey();

    String getWeiboKey();

    String getWeixinKey();
}
