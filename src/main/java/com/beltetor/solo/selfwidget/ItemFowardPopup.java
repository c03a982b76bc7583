/*
 * Builds the share popup for one item: it picks the share image, supplies the title, description,
 * Weibo text and target link from the ItemInfo, and reacts to finished shares. When the platform
 * reports status 200, it tells the server through ItemManager. On business success it shows a
 * points toast and posts an ItemCounterEvent.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.library.util.StringUtils2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

public class ItemFowardPopup extends BaseFowardPopup {
    private ItemInfo itemInfo;

    public ItemFowardPopup(Activity parent, ItemInfo item) {
        super();
        this.parent = parent;
        this.itemInfo = item;
        // Uses the first picture only when the list exists, is non-empty and its first entry is
        // non-empty; otherwise it falls back to the bundled default cover, so an item without
        // pictures still shares with an image.
        if (item.getPics() != null && !item.getPics().isEmpty() && StringUtils2.isNotEmpty(item.getPics().get(0))) {
            image = new UMImage(parent, item.getPics().get(0));
        } else {
            image = new UMImage(parent, R.drawable.audio_default_cover);
        }

        initShareWidget(parent);

        snsPostListener = new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                if (stCode == 200) {
                    // The callback is built on the first successful share and reused for later
                    // ones on this popup.
                    if (callBack == null) {
                        callBack = new OkHttpRequestCallBack<Void>(parent.getBaseContext()) {
                            @Override
                            public void onBizSuccess(Void data) {
                                IncPointToast.showToast(parent, R.string.shareNoteGoods, getPointAmount(), "分享成功");
                                // Posts code 4 with this item to other EventBus subscribers only
                                // after the server call succeeds.
                                EventBus.getDefault().post(new ItemCounterEvent(itemInfo, 4));
                            }
                        };
                    }
                    ItemManager.getInstance().fowardToItem(parent, itemInfo.getItemId(), callBack);
                }
                // Runs whatever the status code is, so the listener removes itself after every
                // completed share attempt, failed ones included.
                mController.unregisterListener(this);
            }
        };
    }

    @Override
    public String getShareTitle() {
        return "【in货】" + itemInfo.getItemTitle() + "@蝌蚪音客";
    }

    @Override
    public String getShareDesc() {
        return itemInfo.getItemDesc();
    }

    @Override
    public String getWeiboDesc() {
        // Unlike getShareDesc, the Weibo text embeds the link itself, built by getTargetUrl.
        String weiBoDesc = "【in货分享】" + itemInfo.getItemTitle() + ",分享链接:" + getTargetUrl();
        return weiBoDesc;
    }

    @Override
    public String getTargetUrl() {
        return ResStringUtil.getFowardItemStr(parent,itemInfo.getItemId());
    }

}
