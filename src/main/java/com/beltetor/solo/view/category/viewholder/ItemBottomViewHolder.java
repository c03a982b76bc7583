/*
 * Shows one centred line of footer text in a full-width, 40 dp tall TextView that is the whole
 * item view. bindData accepts only BottomItem values; any other object leaves the view as it was.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 底部文字
 */
@TuoViewHolderWithView(
        view = TextView.class
)
public class ItemBottomViewHolder extends BaseWaterfallViewHolder {


    private TextView textView;

    public ItemBottomViewHolder(View view, Context context) {
        super(view, context);
        // The item view itself is the TextView, so this cast fails if the holder is built with any
        // other view.
        textView = (TextView) view;

        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(40)));
    }


    @Override
    public void bindData(int positon, Object o, Context context) {


        if (o != null && o instanceof BottomItem) {
            BottomItem item = (BottomItem) o;

            textView.setText(StringUtils2.isEmpty(item.text) ? "" : item.text);
            // Size, gravity, padding and colour are set again on every bind, so each item gets the
            // same styling on a reused view.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setPadding(0, DisplayUtils.dp2px(2), 0, 0);
            textView.setTextColor(DisplayUtils.getColorValue(R.color.color_12));

            if (item.clickListener != null) {
                itemView.setOnClickListener(item.clickListener);
            }
        }
    }


    /**
     * Plain data item for this holder; a null clickListener leaves the row's click handler
     * unchanged.
     */
    public static class BottomItem {
        public String text;
        public View.OnClickListener clickListener;

        public BottomItem(String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }
    }
}
