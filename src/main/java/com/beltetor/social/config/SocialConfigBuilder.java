/*
 * Writes credentials into per-platform config singletons and returns itself for chaining. Each
 * method targets a different holder: WechatConfig, SocialConfig, or QqConfig. WeChat values must
 * be set before the first WeChat action is built, because that constructor reads the app id once.
 */
package com.beltetor.social.config;

public class SocialConfigBuilder
{
    public SocialConfigBuilder withIdAndSecret(String appId, String appSecret)
    {
        // These values reach WechatConfig, not SocialConfig.
        WechatConfig.getInstance().setAppId(appId);
        WechatConfig.getInstance().setAppSecret(appSecret);
        return this;
    }

    public SocialConfigBuilder withIdSecretKey(String appId, String appSecret, String appKey)
    {
        SocialConfig.getInstance().setAppId(appId);
        SocialConfig.getInstance().setAppSecret(appSecret);
        SocialConfig.getInstance().setAppKey(appKey);
        return this;
    }

    public SocialConfigBuilder withAppId(String appId)
    {
        QqConfig.getInstance().setAppId(appId);
        return this;
    }
}
