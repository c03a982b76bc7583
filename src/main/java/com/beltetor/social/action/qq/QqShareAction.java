/*
 * Shares web links and local images to QQ friends from an Activity, reusing the Tencent instance,
 * shared callback and listeners from QqBaseAction. Text and image-with-text shares only log that
 * they are unsupported. activatePlatform sets Platform.QQ so that a finished share reports that
 * platform through onPlatformSelected.
 */
package com.beltetor.social.action.qq;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ListenerManager;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.util.Logger;

public class QqShareAction extends QqBaseAction {

    public QqShareAction(Activity activity) {
        super(activity);
    }

    @Override
    public void shareTextMessage(String text) {
        Logger.e("此版本暂不支持纯文字分享到QQ");
    }

    @Override
    public void shareImageMessage(ShareImage shareImage) {
        // The local path set by the caller is shared. This QQ friend share does not set cflag.
        shareLocalImage(shareImage.getLocalPath());
    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage) {
        Logger.e("此版本暂不支持图文分享到QQ");
    }

    @Override
    public void shareWebpageMessage(ShareWebContent webContent) {
        shareLink(webContent);
    }

    @Override
    public void activatePlatform() {
        // Must run before sharing, since the shared callback reads platform when a share
        // completes.
        this.platform = Platform.QQ;
    }

    /**
     * 分享本地图片到QQ好友
     */
    private void shareLocalImage(@NonNull String imageUrl) {
        shareImage(imageUrl, false);
    }


    /**
     * 分享链接到QQ好友
     */
    private void shareLink(ShareWebContent webContent) {
        // Title and target URL are required. A failure goes to shareListener, which
        // setAuthListener must have set first.
        if (webContent.getTitle() == null || webContent.getTargetUrl() == null) {
            shareListener.onResult("title && linkUrl can not be null!");
        } else {
            Bundle params = new Bundle();
            // Request type 1 sends a link card: title and targetUrl always, summary and a single
            // image URL string only when present.
            params.putInt("req_type", 1);

            params.putString("title", webContent.getTitle());
            if (webContent.getDescription() != null) {
                params.putString("summary", webContent.getDescription());
            }
            params.putString("targetUrl", webContent.getTargetUrl());
            if (webContent.getImage() != null && webContent.getImage().getImageUrl() != null) {
                params.putString("imageUrl", webContent.getImage().getImageUrl());
            }
            // The outcome arrives later on the ListenerManager callback, not as a return value.
            tencent.shareToQQ(activity, params, ListenerManager.getInstance().getListener());
        }
    }

    /**
     * 分享音频到QQ好友
     */
    private void shareAudio(@NonNull String title, String summary, @NonNull String targetUrl, String imageUrl, @NonNull String audioUrl, String appName) {
        // Request type 2 shares audio. Title, targetUrl and audio_url are checked for null despite
        // the NonNull marks, and cflag 1 is always added, the same flag shareImage sets for a
        // QZone share.
        if (title == null || targetUrl == null || audioUrl == null) {
            shareListener.onResult("title && linkUrl && audioUrl can not be null!");
        } else {
            Bundle params = new Bundle();
            params.putInt("req_type", 2);
            params.putString("title", title);
            if (summary != null) {
                params.putString("summary", summary);
            }
            params.putString("targetUrl", targetUrl);
            if (imageUrl != null) {
                params.putString("imageUrl", imageUrl);
            }
            params.putString("audio_url", audioUrl);
            if (appName != null) {
                params.putString("appName", appName);
            }
            params.putInt("cflag", 1);
            tencent.shareToQQ(activity, params, ListenerManager.getInstance().getListener());
        }
    }

}
