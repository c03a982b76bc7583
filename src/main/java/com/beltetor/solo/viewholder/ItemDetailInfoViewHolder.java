/*
 * Fills a block of text views with an item's description, title, promotional price, an optional
 * struck-through original price and a formatted sales count. The constructor looks up the five
 * text views once. bindData fills them from the response's item info for each row and tags the row
 * view with the bound object.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_info)
public class ItemDetailInfoViewHolder extends BaseWaterfallViewHolder {

    /**
     * Holds the last bound response and is overwritten on each bindData call.
     */
    private ItemWaterfallResponse itemWaterfallResponse;

    private TextView itemDesc_tv;
    private TextView itemName_tv;
    private TextView itemPrice_tv;
    private TextView itemOldPrice_tv;
    private TextView itemSaleAmount_tv;

    public ItemDetailInfoViewHolder(View itemView, Context context) {
        super(itemView);

        itemDesc_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.item_desc);
        itemName_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.itemName);
        itemPrice_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.itemPrice);
        itemOldPrice_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.itemOldPrice);
        itemSaleAmount_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.itemSaleAmount);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast expects the adapter to pass an ItemWaterfallResponse for this row type; any
        // other object throws ClassCastException.
        itemWaterfallResponse = (ItemWaterfallResponse) data;

        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();

        // With no item info, none of the text views are touched, so they keep whatever an earlier
        // bind wrote.
        if (itemInfo != null) {
            itemDesc_tv.setText(itemInfo.getItemDesc());
            itemName_tv.setText(itemInfo.getItemTitle());
            // getUmpPrice must return non-null here, or bindData throws before the remaining views
            // are filled.
            itemPrice_tv.setText(itemInfo.getUmpPrice().getPriceDesc());
            // Only when isUmpShown() is the original price written and struck through; otherwise
            // this view is cleared.
            if (itemInfo.isUmpShown()) {
                itemOldPrice_tv.setText(itemInfo.getPrice().getPriceDesc());
                // Strike-through is added to the existing paint flags.
                itemOldPrice_tv.setPaintFlags(itemOldPrice_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Clearing the text stops a price written by an earlier bind from remaining on
                // this row.
                itemOldPrice_tv.setText("");
            }
            // The sales volume is passed as the format argument of the itemSaleAmount string
            // resource.
            itemSaleAmount_tv.setText(context.getResources().getString(com.beltetor.solo.host.R.string.itemSaleAmount, itemInfo.getSalesVolume()));
        }

        // The tag is set to the raw bound object even when the item info is null.
        itemView.setTag(data);
    }
}
