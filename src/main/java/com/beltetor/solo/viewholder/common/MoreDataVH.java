/*
 * Renders a centered, small, secondary-colored text row whose caption and click action both come
 * from a Config passed as the bound data. Styling is fixed once in the constructor, so each bind
 * only swaps the text and the listener on the recycled view.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class MoreDataVH extends BaseWaterfallViewHolder {

    private TextView more;

    public MoreDataVH(View itemView) {
        super(itemView);
        // The item view must itself be a TextView, as the annotation declares; any other view type
        // fails this cast.
        more = (TextView) itemView;
        setMoreLayout();
    }

    private void setMoreLayout() {
        more.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        int padding = DisplayUtils.dp2px(12);
        more.setPadding(0, padding, 0, padding);
        more.setGravity(Gravity.CENTER);
        more.setTextSize(12);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be a Config, and a null one throws on the field read below. A null text
        // shows as empty, and a null listener replaces whatever listener a previous binding set.
        Config config = (Config) data;
        more.setText(StringUtils2.nullToEmpty(config.text));
        more.setOnClickListener(config.onClickListener);
    }

    public static class Config {

        public View.OnClickListener onClickListener;
        public String text;
    }
}
