/*
 * Shows one filter option's name and switches its look between selected and unselected. The name
 * comes from any model that implements FilterItem. The selected state comes from the IS_SELECT
 * param. setSelect can also be called directly to restyle the item without rebinding.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_live_filter)
public class LiveFilterTextViewHolder extends BaseWaterfallViewHolder{
    /**
     * Key under which callers pass a Boolean selection flag through the holder's params.
     */
    public static String IS_SELECT = "isSelect";

    private TextView tvName;
    public LiveFilterTextViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_name);
        // The item is as wide as its text and fills the parent's height.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void bindData(int position, Object viewModel, Context context) {
        // A model that is not a FilterItem is ignored, so the holder keeps whatever text it showed
        // before.
        if(viewModel instanceof FilterItem){
            FilterItem filterItem = (FilterItem) viewModel;
            tvName.setText(filterItem.getName());

            // Without the param the style is left as it was, so a recycled holder can keep an
            // earlier selection look.
            if(getParam(IS_SELECT) != null){
                setSelect((Boolean) getParam(IS_SELECT)) ;
            }
        }
    }
    /**
     * Contract for filter models: each one only needs to supply its display name.
     */
    public interface FilterItem{
        String getName();
    }

    public void setSelect(boolean isSelect){
        // Selected uses a drawable background with color_10 text; unselected uses a transparent
        // background with color_12 text.
        if(isSelect){
            tvName.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.item_live_filter_bg));
            tvName.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_10));
        }else {
            tvName.setBackgroundColor(DisplayUtils.getColorValue(android.R.color.transparent));
            tvName.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_12));
        }
    }
}
