/*
 * Sends shares to a WeChat chat: each share call reuses the inherited WeChat message builders with
 * scene value 0, the value the base class's scene comment gives for the chat screen. One instance
 * is created lazily and kept for the process, holding the Context from its first request.
 */
package com.beltetor.social.action.wechat;

import android.content.Context;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.util.Logger;
import com.beltetor.social.wxapi.WxManager;

public class WechatFriendAction extends WechatShareAction
{
    private static WechatFriendAction instance;

    /**
     * Double-checked lazy creation; later calls ignore their context and return the first
     * instance.
     */
    public static WechatFriendAction getFriendInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (WechatShareAction.class)
            {
                if (instance == null)
                {
                    instance = new WechatFriendAction(context);
                }
            }
        }
        return instance;
    }

    private WechatFriendAction(Context context)
    {
        super(context);
    }

    @Override
    public void shareTextMessage(String s)
    {
        // Scene 0 sends the text to the chat screen.
        shareText(s, 0);
    }

    @Override
    public void shareImageMessage(ShareImage shareImage)
    {
        shareImage(0, shareImage);
    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage)
    {
        // Only logs an error, so image-with-text shares to a chat send nothing and notify no
        // listener.
        Logger.error("暂不支持微信聊天室分享图文信息！");
    }


    @Override
    public void shareWebpageMessage(ShareWebContent shareWebContent)
    {
        shareWebpage(0, shareWebContent);
    }

    @Override
    public void activatePlatform()
    {
        // Tags the shared WxManager with WeixinChat before sharing, so later WeChat callbacks can
        // tell which scene was used.
        WxManager.getInstance().setPlatform(Platform.WeixinChat);
    }
}
