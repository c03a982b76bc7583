package com.beltetor.social.config;

/**
 * QQ 的 appId（SocialConfigBuilder.withAppId 写入）和登录时申请的权限
 */
public class QqConfig
{
    private static volatile QqConfig instance;

    private String appId;

    /**
     * 登录申请的权限，"all" 表示全部
     */
    private String scope = "all";

    public static QqConfig getInstance()
    {
        if (instance == null)
        {
            synchronized (QqConfig.class)
            {
                if (instance == null)
                {
                    instance = new QqConfig();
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

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }
}
