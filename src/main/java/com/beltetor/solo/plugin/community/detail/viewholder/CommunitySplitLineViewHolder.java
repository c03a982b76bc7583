/*
 * Styles a divider row whose root is a bare View, using a SplitLineStyle in which zero or null
 * fields fall back to a 1dp height, zero margins and a default colour.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = View.class)
public class CommunitySplitLineViewHolder extends BaseWaterfallViewHolder {

    private View splitLine;

    public CommunitySplitLineViewHolder(View view) {
        super(view);
        this.splitLine = view;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data must be a SplitLineStyle, otherwise the cast throws; the row's params must likewise
        // be RecyclerView.LayoutParams.
        SplitLineStyle splitLineStyle = (SplitLineStyle) data;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) splitLine.getLayoutParams();
        if (splitLineStyle.height != 0) {
            layoutParams.height = splitLineStyle.height;
        } else {
            layoutParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_1);
        }
        // Margins are always written, zero when absent, so a recycled row never keeps the margins
        // of a previous style.
        if (splitLineStyle.margins != null) {
            layoutParams.setMargins(splitLineStyle.margins.left, splitLineStyle.margins.top,
                    splitLineStyle.margins.right, splitLineStyle.margins.bottom);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // 背景的优先级，都没设置，那就是默认的背景色
        if (splitLineStyle.backgroundRes != 0) {
            splitLine.setBackgroundResource(splitLineStyle.backgroundRes);
        } else if (splitLineStyle.color != 0) {
            splitLine.setBackgroundColor(splitLineStyle.color);
        } else {
            splitLine.setBackgroundColor(DisplayUtils.getColorValue(context, R.color.color_9));
        }
    }

    public static class SplitLineStyle {
        public int height; // 默认高度为1dp
        public Rect margins; // 默认为0
        public @DrawableRes int backgroundRes; // 优先级高
        public @ColorInt int color; // 优先级次之
        // 如果背景全没设置，就是默认背景色
    }
}
