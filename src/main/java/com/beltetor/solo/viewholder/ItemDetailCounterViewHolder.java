/*
 * Shows an item's favorite count, forward count and price, and handles taps on them. Favorite taps
 * require login and then call ItemManager to favorite or unfavorite, using the icon's selected
 * state as the current state. The matching callback flips that state only on success and posts
 * counter events on the EventBus. Forward taps post the item info as an event, and price taps log
 * an analytics event and pass the item to the redirect helper. Every handler reads
 * itemWaterfallResponse, which is set in bindData.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.FowardItemInfoEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.ItemPriceParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.TaoBaoUtil;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

public class ItemDetailCounterViewHolder extends WaterfallRecyclerViewHolder {
    private TextView favoritesNum;
    private TextView forwardNum;
    private TextView price;
    private ImageView favoriteIcon;
    private ImageView fowardIcon;

    /**
     * Written by bindData and read by all listeners and callbacks, which always act on the most
     * recently bound item.
     */
    private ItemWaterfallResponse itemWaterfallResponse;
    private Context context;

    /**
     * Both callbacks are assigned later in the constructor than the listeners that use them. This
     * works because the listeners read the fields only when clicked.
     */
    private OkHttpRequestCallBack<Void> favoriteCallback;
    private OkHttpRequestCallBack<Void> cancelfavoriteCallback;

    /**
     * This constructor looks up no views and sets no listeners. Only the two-argument constructor
     * prepares the holder for bindData.
     */
    public ItemDetailCounterViewHolder(View itemView) {
        super(itemView);
    }

    public ItemDetailCounterViewHolder(View itemView, final Context ctx) {
        super(itemView);
        this.context = ctx;
        favoritesNum = (TextView) itemView.findViewById(R.id.favorites_num);
        forwardNum = (TextView) itemView.findViewById(R.id.forward_num);
        price = (TextView) itemView.findViewById(R.id.price);
        favoriteIcon = (ImageView) itemView.findViewById(R.id.favorites_icon);
        fowardIcon = (ImageView) itemView.findViewById(R.id.forward_icon);

        final View.OnClickListener favoriteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAuthLogined()) {
                    // Not logged in: a login popup is requested with code 2 and no request is
                    // sent.
                    EventBus.getDefault().post(new NeedLoginFragmentPopupRequestEvent(2));
                    return;
                }
                //如果之前是收藏状态
                if (favoriteIcon.isSelected()) {
                    ItemManager.getInstance().cancelFavoriteItem(ctx, cancelfavoriteCallback, itemWaterfallResponse.getItemInfo().getItemId());
                } else {
                    //如果之前是未收藏状态
                    ItemManager.getInstance().favoriteItem(ctx, favoriteCallback, itemWaterfallResponse.getItemInfo().getItemId());

                }
            }
        };

        final View.OnClickListener fowardListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FowardItemInfoEvent(itemWaterfallResponse.getItemInfo()));
            }
        };

        // The count and the icon share one listener, so tapping either toggles the favorite.
        favoritesNum.setOnClickListener(favoriteListener);
        favoriteIcon.setOnClickListener(favoriteListener);

        forwardNum.setOnClickListener(fowardListener);
        fowardIcon.setOnClickListener(fowardListener);

        favoriteCallback = new OkHttpRequestCallBack<Void>(ctx) {
            @Override
            public void onBizSuccess(Void v) {
                // Success posts an ItemCounterEvent with type 1 for this item id, and a
                // DefaultEvent addInPraise with +1. The count shown here is not changed directly.
                favoriteIcon.setSelected(true);
                Long itemId = itemWaterfallResponse.getItemInfo().getItemId();
                EventBus.getDefault().post(new ItemCounterEvent(itemId.longValue(), 1));
                EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addInPraise, 1));
            }
        };
        // Both error displays are turned off for this callback, so a failed request shows no
        // message and the icon keeps its state.
        favoriteCallback.setDisableErrorInfo(true);
        favoriteCallback.setDisableSystemErrorInfo(true);

        cancelfavoriteCallback = new OkHttpRequestCallBack<Void>(ctx) {
            @Override
            public void onBizSuccess(Void v) {
                // On cancel success the mirror values are posted: ItemCounterEvent type 2 and
                // DefaultEvent cancelInPraise with −1.
                favoriteIcon.setSelected(false);
                Long itemId = itemWaterfallResponse.getItemInfo().getItemId();
                EventBus.getDefault().post(new ItemCounterEvent(itemId.longValue(), 2));
                EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelInPraise, -1));
            }
        };
        cancelfavoriteCallback.setDisableErrorInfo(true);
        cancelfavoriteCallback.setDisableSystemErrorInfo(true);

        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent only when an item is bound. The redirect below casts
                // ctx to Activity, so this holder needs an Activity context.
                if (itemWaterfallResponse != null) {
                    UMengUtil.SendEventToUmeng(ctx, "e27", new String[]{"mallItemId", String.valueOf(itemWaterfallResponse.getItemInfo().getOpenId())});
                }
                TaoBaoUtil.redirectToTaoBaoDetail((Activity) ctx, itemWaterfallResponse.getItemInfo());
            }
        });
    }

    @Override
    public void bindData(int pos, Object obj, Context ctx) {
        itemWaterfallResponse = (ItemWaterfallResponse) obj;
        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        // The selected state is set before the null checks, so it is refreshed even when itemInfo
        // or its counter is null.
        favoriteIcon.setSelected(itemWaterfallResponse.isFavorite());
        if (itemInfo != null && itemInfo.getItemCounter() != null) {
            // A count of zero or less shows an empty label instead of "0".
            if (itemInfo.getItemCounter().getFavoritesNum() > 0) {
                favoritesNum.setText(String.valueOf(itemInfo.getItemCounter().getFavoritesNum()));
            } else {
                favoritesNum.setText("");
            }

            //设置转发数
            if (itemInfo.getItemCounter().getForwardNum() > 0) {
                forwardNum.setText(String.valueOf(itemInfo.getItemCounter().getForwardNum()));
            } else {
                forwardNum.setText("");
            }
            String temp = ItemPriceParseUtil.parseItemPrice2YuanStyle(itemInfo.getUmpPrice());
            // The first character of the formatted price is split from the rest with two spaces on
            // each side. If temp were "¥9.90", the label would read "  ¥  9.90".
            price.setText("  " + temp.charAt(0) + "  " + temp.substring(1, temp.length()));
        }
        // The bound object becomes the row view's tag on every bind, including when itemInfo is
        // null.
        itemView.setTag(obj);
    }
}
