/*
 * Supplies the share content for a text forward popup: title and text come from a
 * ForwardTextResponse, plus an image and a link to the live target. The shortUrl flag picks which
 * of two ApiUrlBuilder links is shared. It also controls whether platform clicks reach the
 * optional ShareCallback. Each completed forward posts a PlainEvent on the event bus.
 * analyseContentType and callback are optional and are set after construction.
 */
package com.beltetor.solo.live.widget;

import android.app.Activity;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.event.PlainEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.BaseForwardPopup;
import com.beltetor.solo.utils.ApiUrlBuilder;

/**
 * 文字分享框
 */
public class ForwardTextPopup extends BaseForwardPopup {

    private ForwardTextResponse content;
    private long targetId;
    /**
     * Besides choosing the link, true is the only case in which reportShare passes clicks on to
     * callback.
     */
    private boolean shortUrl;
    private String analyseContentType;
    private ShareCallback callback;

    public ForwardTextPopup(Activity parent, ForwardTextResponse content, long targetId, boolean shortUrl) {
        super(parent);
        this.content = content;
        this.targetId = targetId;
        this.shortUrl = shortUrl;
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        // Without a picture, the app icon resource is shared. Otherwise a fixed query string is
        // appended to the picture URL before it is formatted.
        if (StringUtils2.isEmpty(content.getPic())) {
            return new ShareImage(parent, R.drawable.beltetor_host_app_icon);
        } else {
            return new ShareImage(parent, StringUtils2.formatUrl(content.getPic() + "?imageView2/1/w/160/q/100"), true);
        }
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        return content.getTitle();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        return content.getText();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // The Weibo text carries the link inline, joined to the share text by one space, and it
        // uses the same URL as getTargetUrl.
        return content.getText() + " " + getTargetUrl(forwardType);
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        if (shortUrl) {
            return ApiUrlBuilder.getLiveForwardUrl(targetId);
        } else {
            return ApiUrlBuilder.getEnterLiveForwardUrl(targetId);
        }
    }

    @Override
    public void onForwardComplete(Platform platform) {
        EventBusUtils.post(new PlainEvent());
    }

    @Override
    public String getAnalyseContentType() {
        // Returns null until setAnalyseContentType has been called.
        return analyseContentType;
    }

    public void setAnalyseContentType(String analyseContentType) {
        this.analyseContentType = analyseContentType;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void afterForwardClick(Platform platform) {
        // The base handling runs first. Only the five listed platforms are reported, each with its
        // own label; any other platform is not reported.
        super.afterForwardClick(platform);
        switch (platform) {
            case WeixinChat:
                reportShare("微信好友");
                break;
            case WeixinCircle:
                reportShare("朋友圈");
                break;
            case Weibo:
                reportShare("新浪微博");
                break;
            case QQ:
                reportShare("QQ");
                break;
            case QQZone:
                reportShare("QQ空间");
                break;
        }
    }

    private void reportShare(String platform) {
        // Reports nothing unless shortUrl is true and a callback has been set.
        if (shortUrl) {
            if (callback != null) {
                callback.onPlatformShared(platform);
            }
        }
    }

    public interface ShareCallback {
        void onPlatformShared(String platform);
    }
}
