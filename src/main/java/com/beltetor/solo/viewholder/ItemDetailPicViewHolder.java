/*
 * Shows an item's pictures in a square slider on the item-detail page. The constructor sizes the
 * slider to the screen width minus a gap on each side, pads it for a thin border and creates a
 * single pager adapter. bindData hands the item's picture URLs to that adapter and sets it on the
 * slider again.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoPagerAdapter;
import com.beltetor.solo.selfwidget.TuoPicSlider;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.ArrayList;

@TuoViewHolderWithView(view = TuoPicSlider.class)
public class ItemDetailPicViewHolder extends BaseWaterfallViewHolder {

    private ItemWaterfallResponse itemWaterfallResponse;
    private TuoPagerAdapter tuoPagerAdapter;
    private TuoPicSlider tuoPicSlider;

    public ItemDetailPicViewHolder(View itemView, Context context) {
        super(itemView);
        // The slider is the item view itself, so these screen-width params are replaced by the
        // margined square set further down.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth()));
        itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        this.tuoPicSlider = (TuoPicSlider) itemView;
        this.tuoPicSlider.setBackgroundResource(R.drawable.item_pic_border);
        int gapSize = DisplayUtils.getDimensionPx(R.dimen.base_onehalf_margin);
        // Example: a 1080px screen with a 24px gap gives a 1032px square picture area.
        int picSize = DisplayUtils.getScreenWidth() - gapSize * 2;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(picSize, picSize);
        int borderWidth = DisplayUtils.dp2px(0.5625f);
        // The left, top and bottom margins get the gap, while the right margin is zero.
        layoutParams.setMargins(gapSize, gapSize, 0, gapSize);
        this.tuoPicSlider.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);//缩略图间隔
        this.tuoPicSlider.setLayoutParams(layoutParams);
        this.tuoPicSlider.setOffscreenPageLimit(3);//设置viewpager保存界面的个数

        tuoPagerAdapter = new TuoPagerAdapter(context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;
        // The cast needs getPics to return an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<String> picUrls = (ArrayList<String>) itemWaterfallResponse.getItemInfo().getPics();
        tuoPagerAdapter.setPics(picUrls);
        // The same adapter is set again after each setPics call, so the slider is handed the
        // updated list.
        tuoPicSlider.setAdapter(tuoPagerAdapter);
    }
}
