/*
 * Row view holder for the bottom of a discovery column. The constructor fixes the row to full
 * width and to the height of the dp_40 dimension. On bind it attaches the click listener carried
 * by a Config item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_discovery_column_bottom)
public class DiscoveryColumnBottomVH extends BaseWaterfallViewHolder {
    public DiscoveryColumnBottomVH(View itemView, Context context) {
        super(itemView, context);
        // getDimension returns pixels as a float, and the cast drops any fractional part.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_40)));
    }

    @Override
    public void bindData(int position, Object object, Context activity) {
        // A null item returns early and leaves the listener from the previous bind attached.
        if (object == null) {
            return;
        }
        Config config = (Config) object;
        itemView.setOnClickListener(config.getOnClickListener());
    }

    public static class Config {
        private View.OnClickListener onClickListener;

        public Config(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
