package com.beltetor.social.config;

/**
 * 微信的 appId 和 appSecret，由 SocialConfigBuilder.withIdAndSecret 写入。
 * 分享（WechatShareAction）和登录（AppConfig）都从这里读。
 */
public class WechatConfig
{
    private static volatile WechatConfig instance;

    private String appId;

    private String appSecret;

    public static WechatConfig getInstance()
    {
        if (instance == null)
        {
            synchronized (WechatConfig.class)
            {
                if (instance == null)
                {
                    instance = new WechatConfig();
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
}
