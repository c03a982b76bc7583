/*
 * Shows a 50dp counter row for one item with its favorites count, comment count and price, and
 * lets the user favorite the item or open it. bindData stores the bound ItemWaterfallResponse, and
 * onClick reads that same field, so a bind must come before any click. A click on the favorite
 * icon or count goes through ItemManager with one of two prebuilt callbacks. On success these post
 * an ItemCounterEvent and a DefaultEvent on the default EventBus. A click on the comment icon,
 * comment count or price opens the item detail screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCounter;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

public class ItemCounterViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {

    private Context context;
    private ItemWaterfallResponse itemWaterfallResponse;
    private TextView favoritesNum;
    private TextView commentNum;
    private ImageView favoritesIcon;
    private ImageView commentIcon;
    private TextView price;
    private BizCallback<Void> sendFavoritesCallback;
    private BizCallback<Void> cancelFavoritesCallback;

    public ItemCounterViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        // Row height is forced to 50dp in pixels, which needs the item view to already have layout
        // params when it is constructed.
        itemView.getLayoutParams().height = ScreenUtils.dpToPx(50.0F);
        favoritesNum = (TextView) itemView.findViewById(R.id.favorites_num);
        commentNum = (TextView) itemView.findViewById(R.id.comment_num);
        favoritesIcon = (ImageView) itemView.findViewById(R.id.favorites_icon);
        commentIcon = (ImageView) itemView.findViewById(R.id.comment_icon);
        price = (TextView) itemView.findViewById(R.id.price);

        sendFavoritesCallback = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void result) {
                // The item id is read back from the callback's input param and cast to Long, so
                // whatever sets that param must pass a Long.
                Long itemId = (Long) getInputParam();
                // The send callback posts counter code 1 with a praise change of +1, and the
                // cancel callback below posts code 2 with -1.
                EventBus.getDefault().post(new ItemCounterEvent(itemId.longValue(), 1));
                EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addInPraise, 1));
            }
        };
        // Both error-display flags are turned off on this callback.
        sendFavoritesCallback.setDisableErrorInfo(true);
        sendFavoritesCallback.setDisableSystemErrorInfo(true);

        cancelFavoritesCallback = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void result) {
                Long itemId = (Long) getInputParam();
                EventBus.getDefault().post(new ItemCounterEvent(itemId.longValue(), 2));
                EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelInPraise, -1));
            }
        };
        cancelFavoritesCallback.setDisableErrorInfo(true);
        cancelFavoritesCallback.setDisableSystemErrorInfo(true);

        // All five views share this listener, and onClick tells them apart by reference.
        favoritesNum.setOnClickListener(this);
        favoritesIcon.setOnClickListener(this);
        price.setOnClickListener(this);
        commentNum.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        this.itemWaterfallResponse = (ItemWaterfallResponse) data;
        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        // The selected state follows isFavorite even when item info is null.
        favoritesIcon.setSelected(itemWaterfallResponse.isFavorite());
        if (itemInfo != null) {
            // The promotional price is shown only when isUmpShown is true; otherwise the regular
            // price is used.
            price.setText(itemInfo.isUmpShown() ? itemInfo.getUmpPrice().getPriceDesc() : itemInfo.getPrice().getPriceDesc());
            if (itemInfo.getItemCounter() != null) {
                ItemCounter counter = itemInfo.getItemCounter();
                // Counts of zero or less show a fixed label instead of a number, so 0 shows the
                // label and 3 shows "3".
                if (counter.getFavoritesNum() > 0L) {
                    favoritesNum.setText(String.valueOf(counter.getFavoritesNum()));
                } else {
                    favoritesNum.setText("喜欢");
                }
                if (counter.getCommentNum() > 0L) {
                    commentNum.setText(String.valueOf(counter.getCommentNum()));
                } else {
                    commentNum.setText("评论");
                }
                // The position tag is set only when a counter is present, so a bind without one
                // keeps the older tag.
                price.setTag(R.id.position, position);
            }
        }
        itemView.setTag(data);
    }

    @Override
    public void onClick(View v) {
        if (v == favoritesIcon || v == favoritesNum) {
            // A logged-out user gets a LoginRequiredEvent(1), and no request is sent.
            if (!TuoApplication.instance.isLoggedIn()) {
                // not logged in
                EventBus.getDefault().post(new LoginRequiredEvent(1));
            } else if (itemWaterfallResponse.getItemInfo() != null) {
                // This class never changes isFavorite after a request, so the choice between
                // cancel and favorite follows the value last bound.
                if (itemWaterfallResponse.isFavorite()) {
                    ItemManager.getInstance().cancelFavoriteItem(v.getContext(), cancelFavoritesCallback, itemWaterfallResponse.getItemInfo().getItemId().longValue());
                } else {
                    ItemManager.getInstance().favoriteItem(v.getContext(), sendFavoritesCallback, itemWaterfallResponse.getItemInfo().getItemId());
                }
            }
        } else if ((v == commentIcon || v == commentNum || v == price) && itemWaterfallResponse.getItemInfo() != null) {
            // The price shares this branch, so tapping it opens the detail screen rather than
            // toggling the favorite.
            context.startActivity(IntentFactory.getItemDetailIntent(itemWaterfallResponse.getItemInfo().getItemId().longValue(), context));
        }
    }
}
