package com.beltetor.social.config;

/**
 * 登录用到的微信 appId 和 appSecret。值只存在 WechatConfig 一处，这里读它。
 */
public class AppConfig
{
    private static volatile AppConfig instance;

    public static AppConfig getInstance()
    {
        if (instance == null)
        {
            synchronized (AppConfig.class)
            {
                if (instance == null)
                {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public String getWxAppId()
    {
        return WechatConfig.getInstance().getAppId();
    }

    public String getWxSecret()
    {
        return WechatConfig.getInstance().getAppSecret();
    }
}
