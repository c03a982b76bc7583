/*
 * Process-wide holder for an app id, secret and key, filled by
 * SocialConfigBuilder.withIdSecretKey. Values stay null until they are set and can be replaced at
 * any time; the getters read the fields without locking.
 */
package com.beltetor.social.config;

public class SocialConfig
{
    private static volatile SocialConfig instance;

    private String appId;

    private String appSecret;

    private String appKey;

    /**
     * Double-checked lazy creation on a volatile field, using WechatConfig's class object as the
     * lock.
     */
    public static SocialConfig getInstance()
    {
        if (instance == null)
        {
            synchronized (WechatConfig.class)
            {
                if (instance == null)
                {
                    instance = new SocialConfig();
                }
            }
        }
        return instance;
    }

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getAppSecret()
    {
        return appSecret;
    }

    public void setAppSecret(String appSecret)
    {
        this.appSecret = appSecret;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }
}
