/*
 * Sends one piece of content to one platform. share() throws on null content, picks an action for
 * the platform (shared singletons for the two WeChat scenes, new objects for QQ, QZone and Weibo),
 * sets the platform listener, marks the platform active, and then calls the share method that
 * matches the content's runtime type. Content of any other type matches no branch and nothing is
 * sent.
 */
package com.beltetor.social.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.beltetor.social.action.qq.QZoneShareAction;
import com.beltetor.social.action.qq.QqShareAction;
import com.beltetor.social.action.weibo.WeiboAction;
import com.beltetor.social.action.wechat.WechatCircleAction;
import com.beltetor.social.action.wechat.WechatFriendAction;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;

/**
 * 指定一个分享平台后,通过该类使平台进行相应的操作
 */
public class ShareTask
{
    private Object shareObject;

    private Platform platform;

    private Context context;

    private PlatformListener platformListener;

    /**
     * Nothing is checked here; a null content object only fails later, when share() runs.
     */
    public ShareTask(Context context, @NonNull Object shareObject, Platform platform, PlatformListener platformListener)
    {
        this.shareObject = shareObject;
        this.platform = platform;
        this.context = context;
        this.platformListener = platformListener;
    }


    /**
     * Start share
     */
    public void share()
    {
        if (shareObject == null)
        {
            throw new RuntimeException(getClass().getSimpleName() + " : ShareObject can not be null!");
        }
        ShareAction2 shareAction;
        switch (platform)
        {
            case QQ:
                // The QQ, QZone and Weibo branches cast the context to Activity, so a non-Activity
                // context throws ClassCastException there.
                shareAction = new QqShareAction((Activity) context);
                break;

            case QQZone:
                shareAction = new QZoneShareAction((Activity) context);
                break;

            case WeixinChat:
                shareAction = WechatFriendAction.getFriendInstance(context);
                break;

            case WeixinCircle:
                shareAction = WechatCircleAction.getCircleInstance(context);
                break;

            case Weibo:
                shareAction = new WeiboAction((Activity) context);
                break;

            default:
                throw new RuntimeException(getClass().getSimpleName() + " : unrecognized platform");
        }
        // For WeChat this replaces the share listener stored on WxManager for every WeChat action.
        shareAction.setAuthListener(platformListener);
        shareAction.activatePlatform();
        // The image-with-text test has to come before the plain image test: a ShareImage with
        // non-null text goes only to shareImageTextMessage, which both WeChat scenes just log, so
        // such an image shared to WeChat is not sent.
        if (shareObject instanceof String)
        {
            shareAction.shareTextMessage((String) shareObject);
        } else if (shareObject instanceof ShareImage && ((ShareImage) shareObject).getText() != null)
        {
            shareAction.shareImageTextMessage((ShareImage) shareObject);
        } else if (shareObject instanceof ShareImage)
        {
            shareAction.shareImageMessage((ShareImage) shareObject);
        } else if (shareObject instanceof ShareWebContent)
        {
            shareAction.shareWebpageMessage((ShareWebContent) shareObject);
        }  //when add other share content object, need to add else if here
    }
}
