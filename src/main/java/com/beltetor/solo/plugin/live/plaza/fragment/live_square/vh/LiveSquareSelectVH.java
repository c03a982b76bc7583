/*
 * Binds a single text label from any SelectItem into a row sized to its text. The constructor
 * resizes the row and finds the label once, and bindData then only sets its text.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_live_square_sticky_select)
public class LiveSquareSelectVH extends BaseWaterfallViewHolder {

    private TextView textView;

    public LiveSquareSelectVH(View itemView) {
        super(itemView);
        // Assumes the item view already has layout params. The width wraps the label and the
        // height fills the parent.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        textView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not a SelectItem leaves the label unchanged, so a recycled holder keeps its
        // old text.
        if (data != null && data instanceof SelectItem) {
            SelectItem selectItem = (SelectItem) data;
            textView.setText(selectItem.getName());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface SelectItem {

        String getName();
    }
}
