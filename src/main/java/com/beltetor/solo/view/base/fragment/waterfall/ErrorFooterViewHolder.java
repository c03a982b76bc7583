/*
 * Load-failure footer made from a bare TextView. The constructor does all the styling: full width,
 * centered text, 12dp vertical padding, a split-line background, secondary text color, a fixed
 * font size, and a fixed message saying loading failed and to try again later. bindData does
 * nothing because the row never changes.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class ErrorFooterViewHolder extends BaseWaterfallViewHolder {

    /**
     * The same object as itemView, cast once to TextView.
     */
    private TextView textView;

    public ErrorFooterViewHolder(View itemView, Context context) {
        super(itemView);
        this.textView = (TextView) itemView;
        // Params are set here because the row view is a plain TextView and has none from a layout
        // file.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DisplayUtils.getDimensionPx(R.dimen.dp_12), 0, DisplayUtils.getDimensionPx(R.dimen.dp_12));
        textView.setBackgroundResource(R.color.splitLineColor);
        textView.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        // The unit is PX because the dimension has already been converted to pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(R.dimen.new_font2));
        textView.setText("加载失败,请稍后再试");
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
