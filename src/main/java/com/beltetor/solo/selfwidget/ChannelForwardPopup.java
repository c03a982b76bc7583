/*
 * Shares a channel through the base forward popup by supplying a title, description, cover image
 * and link built from the channel info. The popup opens at the bottom of the parent activity's
 * content view. After a completed forward, it reports a point increment for the channel, with the
 * result going to the inherited callback. The analytics content type stays null until the setter
 * is called.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.ApiUrlBuilder;

/**
 * 分享话题
 */
public class ChannelForwardPopup extends BaseForwardPopup implements View.OnClickListener {

    private String contentType;
    private ItemChannelResponse channelInfo;

    public ChannelForwardPopup(Activity parent, ItemChannelResponse channelInfo) {
        super(parent);
        this.channelInfo = channelInfo;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        // Runs once per completed forward on any platform, sending only the channel id.
        ItemManager.getInstance().sendPointInc(parent, channelInfo.getChannelId(), pointIncCallback);
    }

    @Override
    public String getAnalyseContentType() {
        return contentType;
    }

    public void setAnalyseContentType(String contentType) {
        this.contentType = contentType;
    }

    public void show() {
        // Anchors to the activity's content view so the popup sits at the bottom edge of the
        // window.
        View view = parent.getWindow().getDecorView().findViewById(android.R.id.content);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        if (StringUtils2.isNotEmpty(channelInfo.getCoverPath())) {
            // The fixed image-processing suffix is added to the cover path before it is resolved.
            // With no cover path, a bundled default drawable is used instead.
            return new ShareImage(parent, StringUtils2.getImageUrl(channelInfo.getCoverPath()+"?imageView2/1/w/160/q/100"),true);
        } else {
            return new ShareImage(parent, R.drawable.forward_default_cover);
        }
    }
    @Override
    public String getShareTitle(ForwardType forwardType) {
        return channelInfo.getChannelName();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        // An empty or missing description falls back to a fixed prompt text.
        return StringUtils2.isEmpty(channelInfo.getChannelDesc()) ? "还不快来围观" : channelInfo.getChannelDesc();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // Joins the description, link and tail with no separator between them.
        return getShareDesc(forwardType) + getTargetUrl(forwardType) + ApiUrlBuilder.getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // The link varies with the channel reported by the forward type.
        return ApiUrlBuilder.getShareChannelUrl(parent, channelInfo.getChannelId(), forwardType.getChannel());
    }

    @Override
    public void afterForwardClick(Platform platform) {
        super.afterForwardClick(platform);
        switch (platform) {
            default:
                break;
        }
    }
}
