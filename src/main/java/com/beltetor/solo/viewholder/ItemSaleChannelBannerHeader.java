/*
 * Adapts a sale-channel header into a slider page. Each getView call inflates the header layout,
 * creates a new ItemSaleChannelViewHolder, passes it the params and binds the sale response at
 * position 0.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemWaterfallResponse;

import java.util.HashMap;

public class ItemSaleChannelBannerHeader extends BaseSliderView {
    private LayoutInflater inflater;
    private Context context;
    private ItemWaterfallResponse itemSale;
    private HashMap<String, Object> params;
    private ViewGroup rootView;
    private ItemSaleChannelViewHolder itemSaleChannelViewHolder;

    public ItemSaleChannelBannerHeader(Context context, ItemWaterfallResponse itemSale, HashMap<String, Object> params, ViewGroup rootView) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemSale = itemSale;
        this.params = params;
        this.rootView = rootView;
    }

    @Override
    public View getView() {
        // rootView supplies layout params, and attachToRoot is false, so the view is returned
        // without being added to rootView.
        View view = inflater.inflate(R.layout.item_channel_sale_header_rl, rootView, false);
        // The holder field is replaced on every call, so it always points at the most recently
        // created view.
        this.itemSaleChannelViewHolder = new ItemSaleChannelViewHolder(view, context);
        itemSaleChannelViewHolder.setParams(params);
        itemSaleChannelViewHolder.bindData(0, itemSale, context);
        // The view's tag carries its holder so that code holding only the view can reach it.
        view.setTag(itemSaleChannelViewHolder);
        return view;
    }

    /**
     * This returns null until getView has run, and afterwards the holder from the latest call.
     */
    public ItemSaleChannelViewHolder getItemSaleChannelViewHolder() {
        return itemSaleChannelViewHolder;
    }
}
