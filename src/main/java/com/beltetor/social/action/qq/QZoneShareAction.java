/*
 * Sends text, local images and web links from an Activity to QZone through the Tencent instance
 * that QqBaseAction sets up. Results reach the single IUiListener that QqBaseAction keeps in
 * ListenerManager. activatePlatform must run first so that a finished share reports
 * Platform.QQZone. Image-with-text shares are not supported and only log an error.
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

import java.util.ArrayList;

public class QZoneShareAction extends QqBaseAction {


    public QZoneShareAction(Activity activity) {
        super(activity);
    }


    @Override
    public void shareTextMessage(String text) {
        shareText(text);
    }

    @Override
    public void shareImageMessage(ShareImage shareImage) {
        sharePhoto(shareImage);
    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage) {
        Logger.e("此版本暂不支持图文文字");
    }

    @Override
    public void shareWebpageMessage(ShareWebContent webContent) {
        shareLink(webContent);
    }

    /**
     * 分享网页链接到QQZone
     */
    private void shareLink(ShareWebContent webContent) {
        // Title and target URL are required. A failure is reported through shareListener, so
        // setAuthListener must have set it before a link share.
        if (webContent.getTitle() == null || webContent.getTargetUrl() == null) {
            shareListener.onResult("title && linkUrl can not be null!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", webContent.getTitle());// 必填
            if (webContent.getDescription() != null) {
                bundle.putString("summary", webContent.getDescription());// 选填
            }
            bundle.putString("targetUrl", webContent.getTargetUrl());  // 必填
            if (webContent.getImage() != null && webContent.getImage().getImageUrl() != null) {
                // Unlike the QQ friend link share, QZone takes the image as a list of URLs, here
                // holding one entry.
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(webContent.getImage().getImageUrl());
                bundle.putStringArrayList("imageUrl", imageUrl);  // 选填
            }
            tencent.shareToQzone(activity, bundle, ListenerManager.getInstance().getListener());
        }
    }

    /**
     * 分享文字到QQZone
     */
    private void shareText(@NonNull String summary) {
        Bundle bundle = new Bundle();
        // Text and photo shares both use publishToQzone with request type 3, differing only in
        // whether summary or imageUrl is filled.
        bundle.putInt("req_type", 3);
        bundle.putString("summary", summary);
        tencent.publishToQzone(activity, bundle, ListenerManager.getInstance().getListener());
    }

    /**
     * 分享图片到QQZone
     */
    private void sharePhoto(@NonNull ShareImage image) {
        // A null local path skips the share, and no listener is called.
        if (image.getLocalPath() != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 3);
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.add(image.getLocalPath());
            params.putStringArrayList("imageUrl", imageUrl);
            tencent.publishToQzone(activity, params, ListenerManager.getInstance().getListener());
        }
    }

    /**
     * Sets the platform value that the shared listener passes to onPlatformSelected when a share
     * reply has no openid.
     */
    @Override
    public void activatePlatform() {
        this.platform = Platform.QQZone;
    }

}
