/*
 * Wraps the WeChat open SDK for sharing and login. The constructor builds an IWXAPI from the
 * WechatConfig app id, registers it, and hands it to the shared WxManager, so callbacks handled
 * elsewhere use the same API object. Every share builds a WXMediaMessage, wraps it in a
 * SendMessageToWX.Req with a timestamped transaction and a scene, and sends it. Listeners are not
 * kept on the instance; they are stored on the WxManager singleton, so the last one set wins for
 * all WeChat actions. Subclasses choose the scene and set the active platform.
 */
package com.beltetor.social.action.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetor.social.config.WechatConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareMusic;
import com.beltetor.social.model.ShareVideo;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.util.ImageUtils;
import com.beltetor.social.wxapi.WxManager;

public class WechatShareAction implements ShareAction2
{
    protected Context context;
    /**
     * Singleton used by AuthLauncher; the subclasses keep their own separate instances.
     */
    private static volatile WechatShareAction instance;
    private IWXAPI wxApi;

    public static WechatShareAction getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (WechatShareAction.class)
            {
                if (instance == null)
                {
                    instance = new WechatShareAction(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each construction, base or subclass, makes a new IWXAPI and overwrites WxManager's API, so
     * the most recently built instance's API is the one WxManager holds. WechatConfig's app id
     * must already be set, because it is read only here.
     */
    protected WechatShareAction(Context context)
    {
        this.context = context;
        String appId = WechatConfig.getInstance().getAppId();
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
        WxManager.getInstance().setApi(wxApi);
    }

    public IWXAPI getWxApi()
    {
        return wxApi;
    }

    @Override
    public void init()
    {
    }

    @Override
    public void shareImageMessage(ShareImage shareImage)
    {
    }

    @Override
    public void shareWebpageMessage(ShareWebContent shareWebContent)
    {
    }

    @Override
    public void shareTextMessage(String s)
    {
    }

    /**
     * The text is set both as the object's text and as the message description.
     */
    protected void shareText(String text, int type)
    {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // 微信聊天界面：0；微信朋友圈：1
        req.scene = type;
        wxApi.sendReq(req);
    }

    /**
     * A non-null image path takes precedence, and the bitmap is then ignored. Without a path the
     * main bitmap is required; if it is null, the WxManager share listener gets an error string
     * and nothing is sent.
     */
    public void shareImage(int scene, ShareImage shareImage)
    {
        WXImageObject imageObject = null;
        if (shareImage.getImagePath() != null)
        {
            //链接式分享
            imageObject = new WXImageObject();
            imageObject.setImagePath(shareImage.getImagePath());
        } else
        {
            //图像式分享
            if (shareImage.getMainBitmap() == null)
            {
                if (WxManager.getInstance().getShareListener() != null)
                {
                    WxManager.getInstance().getShareListener().onResult("The mainBmp can not be null!");
                }
                return;
            }
            imageObject = new WXImageObject(shareImage.getMainBitmap());
        }
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        Bitmap thumbBmp = shareImage.getThumbBitmap();
        // The thumbnail comes only from the thumb bitmap, whichever image source was used above.
        message.thumbData = ImageUtils.toThumbData(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        req.scene = scene;
        // sendReq reports only whether the request was handed to WeChat, not whether the share
        // completed; the result is only logged.
        boolean result = wxApi.sendReq(req);
        Log.e("xxh", "" + result);
    }

    /**
     * Requires a non-null thumb holding a non-null main bitmap; otherwise the recycle call throws
     * NullPointerException.
     */
    private void shareMusic(int scene, ShareMusic shareMusic)
    {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = shareMusic.getMusicUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = shareMusic.getTitle();
        msg.description = shareMusic.getDescription();
        Bitmap mainBitmap = shareMusic.getThumb().getMainBitmap();
        Bitmap thumbBmp = shareMusic.getThumb().getThumbBitmap();
        //原图用完需要马上回收
        mainBitmap.recycle();
        msg.thumbData = ImageUtils.toThumbData(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Same thumbnail handling as shareMusic, with the video object passed straight to the message
     * constructor.
     */
    private void shareVideo(int scene, ShareVideo shareVideo)
    {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = shareVideo.getVideoUrl();
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareVideo.getTitle();
        msg.description = shareVideo.getDescription();

        Bitmap mainBitmap = shareVideo.getThumb().getMainBitmap();
        Bitmap thumbBmp = shareVideo.getThumb().getThumbBitmap();
        //原图用完需要马上回收
        mainBitmap.recycle();
        msg.thumbData = ImageUtils.toThumbData(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }


    @Override
    public void shareImageTextMessage(ShareImage shareImage)
    {
    }


    /**
     * The image is optional: with no image, or no thumb bitmap, thumbData stays null and the page
     * is sent without a thumbnail.
     */
    protected void shareWebpage(int scene, ShareWebContent shareWebContent)
    {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareWebContent.getTargetUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareWebContent.getTitle();
        msg.description = shareWebContent.getDescription();
        Bitmap mainBitmap = shareWebContent.getImage() != null ? shareWebContent.getImage().getMainBitmap() : null;
        Bitmap thumbBmp = shareWebContent.getImage() != null ? shareWebContent.getImage().getThumbBitmap() : null;
        msg.thumbData = null;
        //原图用完需要马上回收
        if (mainBitmap != null)
        {
            // The main bitmap is never sent for web pages; it is only released here.
            mainBitmap.recycle();
        }
        if (thumbBmp != null)
        {
            msg.thumbData = ImageUtils.toThumbData(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * The transaction tag is the type plus the current time in milliseconds, so at millisecond
     * 12345 "img" becomes "img12345"; a null type gives only the digits. Two calls within the same
     * millisecond get the same tag.
     */
    private String buildTransaction(final String type)
    {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void setAuthListener(PlatformListener platformListener)
    {
        // The platform listener is stored as WxManager's share listener, which shareImage uses to
        // report a missing bitmap.
        WxManager.getInstance().setShareListener(platformListener);
    }

    @Override
    public void setShareListener(ShareResultListener shareResultListener)
    {
        // The result listener is stored as WxManager's login listener, which sendAuthRequest calls
        // onStart on.
        WxManager.getInstance().setLoginListener(shareResultListener);
    }

    @Override
    public boolean authorize(Activity activity)
    {
        return sendAuthRequest();
    }

    private boolean sendAuthRequest()
    {
        // onStart fires before sending, even if sendReq then returns false.
        if (WxManager.getInstance().getLoginListener() != null)
        {
            WxManager.getInstance().getLoginListener().onStart();
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state carries the runtime class name, for example the full WechatShareAction name
        // when the request comes through AuthLauncher.
        req.state = this.getClass().getName();
        return wxApi.sendReq(req);
    }

    @Override
    public void activatePlatform()
    {

    }
}
