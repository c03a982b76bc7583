/*
 * Binds one recommended device into a grid card showing a cover, a title, a price, a favorite
 * count, a like toggle and a share button. The constructor finds the views and creates one
 * favorite callback for the life of the holder. bindData casts the data, copies its fields into an
 * ItemWaterfallResponse for sharing, fills the views and replaces the click listeners. Clicks and
 * window attaches report ad events keyed by productResourceKey of the "anaylyzeSourse" param. A
 * like requires a logged-in user; handlePraise changes the icon, model and count at once, then
 * sends the request.
 */
package com.beltetor.solo.plugin.pgc.set.recommend_device.vh;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.TrainingItemDeviceResponse;
import com.beltetor.solo.event.StatusEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.selfwidget.ItemForwardPopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolder(layoutId = R.layout.vh_train_related_device, addToViewGroup = true)
public class PGCCourseRecommendDeviceViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_relatedDeviceCover;
    private TextView tv_relatedDeviceName;
    private TextView tv_relatedDevicePrice;
    private TextView tv_praise_cnt;
    private ImageView iv_share;
    private ImageView iv_like;

    /**
     * Rebuilt on every bind from the device data; its ItemInfo is what the share popup receives.
     */
    private ItemWaterfallResponse itemWaterfallResponse;

    /**
     * 分享
     */
    private ItemForwardPopup popup;
    /**
     * Set only when the bind context is a FragmentActivity; the share popup is built on it.
     */
    private FragmentActivity fragmentActivity;

    private TrainingItemDeviceResponse itemDeviceResponse;

    /**
     * Source description taken from the item param on each bind; getAdsName derives the ad key
     * from it.
     */
    private String analyseMsg;
    /**
     * Adapter position of the latest bind, sent with click and show events; -1 before the first
     * bind.
     */
    private int currPosition = -1;
    /**
     * One callback reused for every favorite and unfavorite request; its success handler does
     * nothing, because the UI was already updated.
     */
    private OkHttpRequestCallBack<Void> sendPraiseCallBack;
    /**
     * viewholder是否展现
     */
    static boolean isVHVisibled;

    public PGCCourseRecommendDeviceViewHolder(View itemView) {
        super(itemView, false);
        sdv_relatedDeviceCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_relatedDeviceCover);
        tv_relatedDeviceName = (TextView) itemView.findViewById(R.id.tv_relatedDeviceName);
        tv_relatedDevicePrice = (TextView) itemView.findViewById(R.id.tv_relatedDevicePrice);
        tv_praise_cnt = (TextView) itemView.findViewById(R.id.tv_praise_cnt);
        // The like toggle field is bound to the view with id iv_praise.
        iv_like = (ImageView) itemView.findViewById(R.id.iv_praise);
        iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        initData();
    }

    @Override
    public void bindData(int adapterPosition, Object data, Context context) {
        // Null data returns early and leaves the previous binding's views and listeners in place.
        if (data == null) {
            return;
        }
        analyseMsg = StringUtils2.valueOf(params.get("anaylyzeSourse"));
        this.currPosition = adapterPosition;
        // Any other data type throws ClassCastException here.
        itemDeviceResponse = (TrainingItemDeviceResponse) data;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        itemWaterfallResponse = new ItemWaterfallResponse();
        itemWaterfallResponse.setFavorite(itemDeviceResponse.isFavorite());
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setOpeniid(itemDeviceResponse.getOpeniid());
        itemInfo.setItemCounter(itemDeviceResponse.getItemCounter());
        itemInfo.setItemType(itemDeviceResponse.getItemType());
        // The resource id must be a numeric string, or Long.parseLong throws; handlePraise parses
        // the same id again for its requests.
        itemInfo.setItemId(Long.parseLong(itemDeviceResponse.getResourceId()));
        itemInfo.setItemTitle(itemDeviceResponse.getItemTitle());
        itemInfo.setPics(itemDeviceResponse.getPics());
        itemWaterfallResponse.setItemInfo(itemInfo);
        // The listener is replaced on each bind, so a click always reports the latest binding's
        // ids and position.
        final ItemWaterfallResponse waterfallResponse = itemWaterfallResponse;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waterfallResponse != null) {
                    Context context = itemView.getContext();
                    AdsTracker.getInstance().trackClick(context, getAdsName(), currPosition, String.valueOf(itemDeviceResponse.getId()), String.valueOf(itemDeviceResponse.getBizType()));
                }
            }
        });
        // Only the first picture is loaded; with no pictures, a recycled card keeps its earlier
        // cover.
        if (CollectionUtils.isNotEmpty(itemDeviceResponse.getPics())) {
            FrescoImageUtil.load(sdv_relatedDeviceCover, itemDeviceResponse.getPics().get(0));
        }
        tv_relatedDeviceName.setText(itemDeviceResponse.getItemTitle());
        tv_relatedDevicePrice.setText(itemDeviceResponse.getShowPrice());
        // A missing counter shows "0"; handlePraise later parses this text back into an int, so it
        // must stay a plain number.
        if (itemDeviceResponse.getItemCounter() != null) {
            tv_praise_cnt.setText(itemDeviceResponse.getItemCounter().getFavoritesNum().toString());
        } else {
            tv_praise_cnt.setText("0");
        }

        if (itemDeviceResponse.isFavorite()) {
            iv_like.setSelected(true);
        } else {
            iv_like.setSelected(false);
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap posts StatusEvent(2) and changes nothing else.
                if (!UserSession.getInstance().isLoggedIn()) {
                    EventBus.getDefault().post(new StatusEvent(2));
                    return;
                }
                handlePraise();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it shares whatever the last bind built.
                showForwardPopup(itemWaterfallResponse.getItemInfo());
            }
        });
    }

    private String getAdsName() {
        // Produces the same key the fragment registered from its description.
        return ResourceKeys.productResourceKey(analyseMsg);
    }

    /**
     * 上报展现统计
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reported once across all instances; the show event below is sent on every attach, so a
        // card scrolled back into view reports again.
        if (!isVHVisibled) {
            AdsTracker.getInstance().onViewHolderStateChanged(getAdsName(), true);
            isVHVisibled = true;
        }
        AdsTracker.getInstance().trackShow(context, getAdsName(), currPosition, String.valueOf(itemDeviceResponse.getId()), String.valueOf(itemDeviceResponse.getBizType()));
    }

    private void initData() {
        sendPraiseCallBack = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void result) {

            }
        };
    }

    private void handlePraise() {
        // The icon, model flag and count all change before the request is sent, and nothing here
        // reverts them.
        boolean isSelected = iv_like.isSelected();
        iv_like.setSelected(!isSelected);
        itemDeviceResponse.setFavorite(!isSelected);
        String num = tv_praise_cnt.getText().toString();
        // Example: with text "12" and the icon selected, the count becomes 11 and
        // cancelFavoriteItem runs; with the icon unselected, it becomes 13 and favoriteItem runs.
        int number = Integer.parseInt(num);
        // The model counter changes only when present, but the shown text changes in both cases.
        if (itemDeviceResponse.getItemCounter() != null) {
            itemDeviceResponse.getItemCounter().setFavoritesNum((long) (isSelected ? number - 1 : number + 1));
        }
        if (isSelected) {
            tv_praise_cnt.setText(number - 1 + "");
            ItemManager.getInstance().cancelFavoriteItem(context, sendPraiseCallBack, Long.parseLong(itemDeviceResponse.getResourceId()));
        } else {
            ItemManager.getInstance().favoriteItem(context, sendPraiseCallBack, Long.parseLong(itemDeviceResponse.getResourceId()));
            tv_praise_cnt.setText(number + 1 + "");
        }
    }

    /**
     * 分享弹窗
     */
    public void showForwardPopup(ItemInfo itemInfo) {
        // A new popup is made on each call and shown at the bottom of the activity's content view;
        // fragmentActivity must have been set by a bind.
        popup = new ItemForwardPopup(fragmentActivity, itemInfo);
        popup.showAtLocation(fragmentActivity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
}
