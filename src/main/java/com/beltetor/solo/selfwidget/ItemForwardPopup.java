package com.beltetor.solo.selfwidget;

import android.app.Activity;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.ApiUrlBuilder;

public class ItemForwardPopup extends BaseForwardPopup {
    private ItemInfo itemInfo;

    public ItemForwardPopup(Activity parent, ItemInfo itemInfo) {
        super(parent);
        this.parent = parent;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        ItemManager.getInstance().fowardToItem(parent, itemInfo.getItemId(), pointIncCallback);
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        if (itemInfo.getPics() != null && !itemInfo.getPics().isEmpty() && StringUtils2.isNotEmpty(itemInfo.getPics().get(0))) {
            return new ShareImage(parent, StringUtils2.formatImageUrl(itemInfo.getPics().get(0)), true);
        } else {
            return new ShareImage(parent, R.drawable.forward_default_cover);
        }
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        return "【in货】" + itemInfo.getItemTitle();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        if (StringUtils2.isNotBlank(itemInfo.getItemDesc())) {
            return itemInfo.getItemDesc();
        }

        return ApiUrlBuilder.getShareTitle();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        return "【in货分享】" + itemInfo.getItemTitle() + getTargetUrl(forwardType) + ApiUrlBuilder.getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        return ApiUrlBuilder.getItemForwardUrl(parent, itemInfo.getItemId(), forwardType.getChannel());
    }

    @Override
    public void afterForwardClick(Platform platform) {
        super.afterForwardClick(platform);
        switch (platform) {
            default:
                return;
        }
    }

    @Override
    public String getAnalyseContentType() {
        return "【商品】商品详情";
    }
}
