/*
 * Shares an image to one of five social platforms through one ShareAction and logs each share as
 * an analytics event. attach must run before share, because it stores the activity and builds the
 * ShareAction on first use. setShareText supplies the CONTENT_TYPE value for the event. No event
 * is logged while that text is null or empty.
 */
package com.beltetor.solo.plugin.pro.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;

import java.io.File;

/**
 * 分享
 */
public class ShareHelper {
    /**
     * Used for ShareImage, toasts and analytics; replaced on every attach.
     */
    private Activity activity;
    /**
     * Built once on the first attach and reused for all later shares.
     */
    private ShareAction shareAction;

    private String shareText;

    public void attach(Activity activity) {
        this.activity = activity;
        // Repeated attach calls keep the first ShareAction, which holds the activity it was built
        // with. The listener's toasts read the field, so they use the latest activity.
        if (this.shareAction == null)
            initShareAction();
    }

    private void initShareAction() {
        shareAction = new ShareAction(activity, new PlatformListener() {

            @Override
            public void onPlatformSelected(Platform platform) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * WeChat and Weibo branches share the bitmap, QQ branches the thumbFile, so thumbFile must be
     * non-null for QQ. A null forwardType throws at the switch, and any value not listed shares
     * and logs nothing.
     */
    public void share(ForwardType forwardType, File thumbFile, Bitmap bitmap, String contentType) {
        ShareImage shareImage;
        switch (forwardType) {
            case wechat_timeline:
                shareImage = new ShareImage(activity, bitmap);
                shareAction.withShareObj(shareImage).share(Platform.WeixinCircle);
                reportShareContent(Platform.WeixinCircle, contentType);
                break;

            case wechat_session:
                shareImage = new ShareImage(activity, bitmap);
                shareAction.withShareObj(shareImage).share(Platform.WeixinChat);
                reportShareContent(Platform.WeixinChat, contentType);
                break;

            case qq_zone:
                shareImage = new ShareImage(activity, thumbFile);
                // QQ targets also get the file's absolute path set on the image.
                shareImage.setImagePath(thumbFile.getAbsolutePath());
                shareAction.withShareObj(shareImage).share(Platform.QQZone);
                reportShareContent(Platform.QQZone, contentType);
                break;

            case qq_session:
                shareImage = new ShareImage(activity, thumbFile);
                shareImage.setImagePath(thumbFile.getAbsolutePath());
                shareAction.withShareObj(shareImage).share(Platform.QQ);
                reportShareContent(Platform.QQ, contentType);
                break;

            case weibo:
                shareImage = new ShareImage(activity, bitmap);
                shareAction.withShareObj(shareImage).share(Platform.Weibo);
                reportShareContent(Platform.Weibo, contentType);
                break;
        }
    }

    /**
     * Maps the platform to a Chinese channel label for the event; an unlisted platform sends an
     * empty channel.
     */
    public void reportShare(Platform platform, String notifyContent, String contentType) {

        String shareChannel = "";
        switch (platform) {
            case QQ:
                shareChannel = "QQ";
                break;
            case QQZone:
                shareChannel = "QQ空间";
                break;
            case WeixinChat:
                shareChannel = "微信好友";
                break;
            case WeixinCircle:
                shareChannel = "朋友圈";
                break;
            case Weibo:
                shareChannel = "新浪微博";
                break;
        }

        if (contentType != null && !contentType.equals(""))
            AnalyticsManager.dispatchEvent(
                    activity,
                    new TrackEvent("SHARE_OVERALL", "【全局】分享"),
                    "NOTIFY_CONTENT", notifyContent,
                    "CONTENT_TYPE", contentType,
                    "SHARE_CHANNEL", shareChannel);
    }

    /**
     * The contentType given to share arrives here as notifyContent and is sent as NOTIFY_CONTENT,
     * while shareText becomes CONTENT_TYPE. For example, share(qq_session, f, b, "poster") with
     * shareText "vip" logs NOTIFY_CONTENT "poster", CONTENT_TYPE "vip", SHARE_CHANNEL "QQ". With
     * an empty shareText, nothing is logged.
     */
    private void reportShareContent(Platform platform, String notifyContent) {
        if (notifyContent != null)
            reportShare(platform, notifyContent, getShareText());
    }

    public void setShareText(String text) {
        this.shareText = text;
    }

    public String getShareText() {
        // Never returns null; an empty string means no text was set.
        return this.shareText != null ? this.shareText : "";
    }


}
