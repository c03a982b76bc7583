/*
 * Publishes to WeChat Moments: each share call reuses the inherited WeChat message builders with
 * scene value 1, the value the base class's scene comment gives for Moments. One instance is
 * created lazily and reused for the whole process, so the Context passed on the first call is the
 * one the instance keeps.
 */
package com.beltetor.social.action.wechat;

import android.content.Context;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.util.Logger;
import com.beltetor.social.wxapi.WxManager;

public class WechatCircleAction extends WechatShareAction
{
    private static WechatCircleAction instance;

    /**
     * Double-checked lazy creation; any later call ignores its context argument and returns the
     * first instance.
     */
    public static WechatCircleAction getCircleInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (WechatShareAction.class)
            {
                if (instance == null)
                {
                    instance = new WechatCircleAction(context);
                }
            }
        }
        return instance;
    }

    private WechatCircleAction(Context context)
    {
        super(context);
    }

    @Override
    public void shareTextMessage(String s)
    {
        // Scene 1 sends the text to Moments rather than to a chat.
        shareText(s, 1);
    }

    @Override
    public void shareImageMessage(ShareImage shareImage)
    {
        shareImage(1, shareImage);
    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage)
    {
        // Only logs an error; no request reaches WeChat, and no listener is told.
        Logger.error("暂不支持微信朋友圈分享图文信息！");
    }


    @Override
    public void shareWebpageMessage(ShareWebContent shareWebContent)
    {
        shareWebpage(1, shareWebContent);
    }

    @Override
    public void activatePlatform()
    {
        // Recording WeixinCircle on the shared WxManager lets later WeChat callbacks tell which
        // scene the request came from; ShareTask calls this before any share method.
        WxManager.getInstance().setPlatform(Platform.WeixinCircle);
    }
}
