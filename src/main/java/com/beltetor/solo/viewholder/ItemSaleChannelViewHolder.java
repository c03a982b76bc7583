/*
 * Shows one limited-time sale item in a waterfall list and drives its buy button from a
 * promotion's time window. bindData stores the item and picks its first promotion of type 1 into
 * itemPromotion. It fills the image, title, prices and stock, then calls initItemSaleButton. That
 * method compares the promotion's start and end with the current time, corrected by timeDiff, and
 * either starts the Anticlockwise countdown or marks the sale over. The favorite checkbox calls
 * ItemManager, whose success callbacks post an ItemCounterEvent; onEvent then updates the count
 * and selection when the event's item id matches the bound item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.selfwidget.Anticlockwise;
import com.beltetor.solo.selfwidget.BuyPopup;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 限量秒杀的list项 VH
 *
 */
public class ItemSaleChannelViewHolder extends WaterfallViewHolder {

    /**
     * Countdown widget; its completion listener disables the buy button.
     */
    private Anticlockwise anticlockwise;

    private Context context;

    private SimpleDraweeView draweeView;

    private TextView itemSaleName_tv;
    private TextView itemSaleUmpPrice_tv;
    private TextView itemSalePrice_tv;
    private TextView itemSaleStock_tv;

    private CheckBox itemFavorite_cb;

    private Button  itemSale_bt;

    /**
     * Item from the last bindData. The row click and favorite handlers dereference it without a
     * null check, so they rely on bindData having run first.
     */
    private ItemWaterfallResponse itemSale;
    /**
     * First promotion of type 1 on the bound item, or null when there is none. When it is null,
     * initItemSaleButton uses the item's own price and stock and shows the sale as over.
     */
    private ItemPromotionResponse itemPromotion;

    /**
     * Offset in milliseconds subtracted from both remaining-time calculations. It keeps its last
     * value when the timeDiff param is absent.
     */
    private Long timeDiff = 0L;

    /**
     * Success callbacks for favoriting and unfavoriting. They post counts 1 and 2, which onEvent
     * reads as favorited and unfavorited.
     */
    private BizCallback<Void> sendPraiseCallBack;
    private BizCallback<Void> deletePraiseCallBack;

    public ItemSaleChannelViewHolder(View itemView, final Context ctx) {
        super(itemView, null);
        context=ctx;
        draweeView= (SimpleDraweeView) itemView.findViewById(R.id.inLimitItemIcon);
        itemSaleName_tv= (TextView) itemView.findViewById(R.id.inLimitItemName);
        itemSaleUmpPrice_tv= (TextView) itemView.findViewById(R.id.inLimitItemUmpPrice);
        itemSalePrice_tv= (TextView) itemView.findViewById(R.id.inLimitItemPrice);
        itemSaleStock_tv= (TextView) itemView.findViewById(R.id.inLimitItemStock);
        itemFavorite_cb= (CheckBox) itemView.findViewById(R.id.inLimitItemLike);
        itemSale_bt= (Button) itemView.findViewById(R.id.inLimitItemAction);
        anticlockwise= (Anticlockwise) itemView.findViewById(R.id.inLimitItemClock);
        initListener();
        initCallBack();
        // Tapping the row opens the detail screen for the bound item's id.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(IntentFactory.itemDetailIntent(itemSale.getItemInfo().getItemId(), context));
            }

        });

    }

    private void initListener(){
        itemFavorite_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the login dialog instead of a request, and the context must
                // be a TuoActivity for this cast.
                if (!TuoApplication.instance.isLoggedIn()) {
                    ((TuoActivity)context).showNeedLoginDialogFragment();
                    return;
                }
                // The current favorite flag chooses the request, so each tap toggles it. The view
                // only changes when onEvent receives the success event.
                if (itemSale.isFavorite()) {
                    ItemManager.getInstance().cancelFavoriteItem(context, deletePraiseCallBack, itemSale.getItemInfo().getItemId());
                } else {
                    ItemManager.getInstance().favoriteItem(context, sendPraiseCallBack, itemSale.getItemInfo().getItemId());
                }
            }
        });

        // When the countdown runs out, the button is disabled, whether the countdown was for the
        // start or for the end.
        anticlockwise.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {

            @Override
            public void onTimeComplete() {
                itemSale_bt.setEnabled(false);
            }

        });

        itemSale_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TuoApplication.instance.isLoggedIn()) {
                    ((TuoActivity)context).showNeedLoginDialogFragment();
                    return;
                }
                // Nothing can be bought until a promotion of type 1 has been bound.
                if (itemSale == null || itemPromotion == null) {
                    return;
                }

                // A non-null maxNum of zero or below shows a confirm dialog, and confirming opens
                // BuyPopup with a null promotion. A null or positive maxNum opens BuyPopup with
                // the promotion.
                if (itemPromotion.getMaxNum() != null && itemPromotion.getMaxNum() <= 0) {
                    DialogUtil.showConfirmDialog(context, R.string.itemSaleUperLimitPrompt, new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                            new BuyPopup(context, itemSale.getItemInfo(), null);
                            customAlertDialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                            customAlertDialog.dismiss();
                        }
                    }).show();
                } else {
                    new BuyPopup(context, itemSale.getItemInfo(), itemPromotion);
                }
            }
        });

    }

    private void initCallBack(){
        sendPraiseCallBack = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                // The result is posted rather than applied here, so any holder that receives
                // ItemCounterEvent and shows this item id can react in onEvent.
                ItemCounterEvent itemCounterEvent = new ItemCounterEvent(itemSale.getItemInfo(), 1);
                EventBus.getDefault().post(itemCounterEvent);
            }
        };
        deletePraiseCallBack = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                ItemCounterEvent itemCounterEvent = new ItemCounterEvent(itemSale.getItemInfo(), 2);
                EventBus.getDefault().post(itemCounterEvent);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputes the button and countdown against the current time, because the time left
        // keeps shrinking while the row is off screen.
        initItemSaleButton();
    }

    /**
     * Handler for ItemCounterEvent, following the EventBus onEvent naming; events for other item
     * ids are ignored.
     */
    public void onEvent(ItemCounterEvent itemCounterEvent){
        if (itemSale.getItemInfo().getItemId().equals(itemCounterEvent.itemId)) {
            if (itemCounterEvent.count == 1) {
                // The count changes only on a real state change, so a repeated event leaves it
                // alone. For example, 10 favorites become 11 on the first event and stay 11 on a
                // duplicate.
                if (!itemSale.isFavorite()) {
                    itemSale.getItemInfo().getItemCounter().addFavoriteNum(1);
                }
                itemFavorite_cb.setSelected(true);
                itemSale.setFavorite(true);
                itemFavorite_cb.setText(String.valueOf(itemSale.getItemInfo().getItemCounter().getFavoritesNum()));
            } else if (itemCounterEvent.count == 2) {
                // Likewise, the count drops only if the item was still marked as favorite.
                if (itemSale.isFavorite()) {
                    itemSale.getItemInfo().getItemCounter().addFavoriteNum(-1);
                }
                itemFavorite_cb.setSelected(false);
                itemSale.setFavorite(false);
                itemFavorite_cb.setText(String.valueOf(itemSale.getItemInfo().getItemCounter().getFavoritesNum()));
            }
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The optional param is parsed through its string form, so a non-numeric value throws
        // NumberFormatException.
        Object obj = getParam("timeDiff");
        if (obj != null) {
            timeDiff = Long.parseLong(String.valueOf(obj));
        }
        itemSale= (ItemWaterfallResponse) data;
        ItemInfo itemInfo = itemSale.getItemInfo();
        // Only the first picture is used, so getPics must hold at least one entry or get(0)
        // throws.
        ImageLoader.loadImage(draweeView, itemInfo.getPics().get(0), 160);
        itemSaleName_tv.setText(itemInfo.getItemTitle());
        // Stock starts at 0. It is replaced below when a type 1 promotion is found, or by
        // setPriceAndStock through initItemSaleButton when none is.
        itemSaleStock_tv.setText(TuoApplication.instance.getString(R.string.itemSaleStockDes, 0));
        itemFavorite_cb.setText(String.valueOf(itemInfo.getItemCounter().getFavoritesNum()));
        itemFavorite_cb.setSelected(itemSale.isFavorite());

        // Reset so that a reused holder does not keep the previous item's promotion.
        itemPromotion = null;
        ArrayList<ItemPromotionResponse> promotionInfos = itemSale.getPromotionInfos();
        if (CollectionUtils.isNotEmpty(promotionInfos)) {
            int len = promotionInfos.size();
            for (int i = 0; i < len; i++) {
                // Each entry that does not match is cleared again after the check, so the loop
                // leaves itemPromotion null unless the break fires on a type 1 entry.
                itemPromotion = promotionInfos.get(i);
                if (itemPromotion.getType() == 1) {
                    Money price = itemSale.getItemInfo().getPrice();
                        // The original price is struck through only when the promotion price is
                        // strictly lower. With a price of 100 and a promotion price of 80 it shows
                        // crossed out; with 100 and 100 it is hidden.
                        if (price != null && itemPromotion.getUmpPrice() != null && itemPromotion.getUmpPrice().getValue().compareTo(price.getValue()) < 0) {
                            itemSalePrice_tv.setVisibility(View.VISIBLE);
                            itemSalePrice_tv.setText(price.getPriceDesc());
                            itemSalePrice_tv.setPaintFlags(itemSalePrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            itemSalePrice_tv.setVisibility(View.GONE);
                        }
                        // Without a promotion price the item's own sale price is shown, as setPriceAndStock does.
                        itemSaleUmpPrice_tv.setText((itemPromotion.getUmpPrice() != null ? itemPromotion.getUmpPrice() : itemSale.getItemInfo().getUmpPrice()).getPriceDesc());
                        // A null promotion quantity is shown as 0.
                        itemSaleStock_tv.setText(TuoApplication.instance.getString(R.string.itemSaleStockDes, itemPromotion.getQuantity()==null?0:itemPromotion.getQuantity()));
                    break;
                }
                itemPromotion = null;
            }
        }
        initItemSaleButton();
    }

    private void initItemSaleButton(){
        if (itemSale != null) {
            if (itemPromotion == null) {
                setPriceAndStock();
                setSaleOver();
            } else {
                // Values are in milliseconds. If the start is 60000 ms after now and timeDiff is
                // 5000, startDiff is 55000, so a 55-second pre-start countdown runs.
                Long startDiff = itemPromotion.getStartTime().getTime() - System.currentTimeMillis() - timeDiff;
                Long endDiff = itemPromotion.getEndTime().getTime() - System.currentTimeMillis() - timeDiff;
                // There are three phases. Before the start, the button is disabled and a pre-start
                // countdown runs. Inside the window, the countdown runs to the end. After the end,
                // the sale is over.
                if (startDiff > 0) {
                    anticlockwise.setCountdown(startDiff, R.string.itemSaleClockPreStartDes);
                    anticlockwise.start();
                    itemSale_bt.setEnabled(false);
                    itemSale_bt.setText(R.string.itemSalePreStart);
                    itemSale_bt.setBackgroundResource(R.drawable.item_sale_prestart_btn_bg);
                } else if (endDiff > 0) {
                    anticlockwise.setCountdown(endDiff, R.string.itemSaleClockStartDes);
                    anticlockwise.start();
                    // Inside the window, the button is enabled only for a known quantity above
                    // zero. A null or zero quantity shows sold out, while the countdown keeps
                    // running.
                    if (itemPromotion.getQuantity()!=null && itemPromotion.getQuantity() > 0) {
                        itemSale_bt.setEnabled(true);
                        itemSale_bt.setText(R.string.itemSaleStart);
                        itemSale_bt.setBackgroundResource(R.drawable.shape_btn_initem);
                    } else {
                        itemSale_bt.setEnabled(false);
                        itemSale_bt.setText(R.string.itemSaleOut);
                        itemSale_bt.setBackgroundResource(R.drawable.item_sale_saleout_btn_bg);
                    }
                } else {
                    setSaleOver();
                }
            }
        }
    }
    /**
     * Disables the button, stops the countdown and replaces its text with the sale-over string.
     */
    private void setSaleOver(){
        itemSale_bt.setEnabled(false);
        itemSale_bt.setText(R.string.itemSaleOver);
        itemSale_bt.setBackgroundResource(R.drawable.item_sale_saleout_btn_bg);
        anticlockwise.stop();
        anticlockwise.setText(R.string.itemSaleOver);
    }

    /**
     * Used when there is no type 1 promotion. The struck-through original price follows the item's
     * isUmpShown flag, and the sale price and stock come from the item itself.
     */
    private void setPriceAndStock(){
        ItemInfo itemInfo = itemSale.getItemInfo();
        if (itemInfo.isUmpShown()) {
            itemSalePrice_tv.setVisibility(View.VISIBLE);
            itemSalePrice_tv.setText(itemInfo.getPrice().getPriceDesc());
            itemSalePrice_tv.setPaintFlags(itemSalePrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            itemSalePrice_tv.setVisibility(View.GONE);
        }
        itemSaleUmpPrice_tv.setText(itemInfo.getUmpPrice().getPriceDesc());
        itemSaleStock_tv.setText(TuoApplication.instance.getString(R.string.itemSaleStockDes, itemInfo.getQuantity()));
    }

    /**
     * Two holders are equal when both have bound items whose ids compare equal. A holder with
     * nothing bound equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object tagObj) {
        if (tagObj instanceof ItemSaleChannelViewHolder && this.itemSale != null && this.itemSale.getItemInfo() != null) {
            ItemWaterfallResponse tagItemSale = ((ItemSaleChannelViewHolder) tagObj).getItemSale();
            if (tagItemSale != null && tagItemSale.getItemInfo() != null && this.itemSale.getItemInfo().getItemId().compareTo(tagItemSale.getItemInfo().getItemId()) == 0) {
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }

    private ItemWaterfallResponse getItemSale(){
        return itemSale;
    }

}
