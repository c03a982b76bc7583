/*
 * A view holder that turns its item view, created as a bare TextView, into a full-width, padded
 * notice line on white. It then shows the string item passed at bind time.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class PicScoreDeclareTextViewVH extends BaseWaterfallViewHolder {

    private TextView tv_title;

    public PicScoreDeclareTextViewVH(View itemView) {
        super(itemView);
        // The cast holds because the holder annotation asks for a TextView as the item view.
        tv_title = (TextView) itemView;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title.setLayoutParams(layoutParams);
        int dp2px10 = DisplayUtils.dp2px(10);
        int dp2px30 = DisplayUtils.dp2px(30);
        // Padding is converted from dp, so a 10 dp left and 30 dp top and bottom inset keeps the
        // same physical size on every screen density.
        tv_title.setPadding(dp2px10, dp2px30, 0, dp2px30);
        tv_title.setTextSize(9);
        tv_title.setBackgroundColor(Color.WHITE);
        tv_title.setTextColor(DisplayUtils.getColorValue(R.color.cool_grey));
    }

    @Override
    public void bindData(int position, Object item, Context mContext) {
        // The item must be a String, or the cast throws a ClassCastException.
        tv_title.setText((String) item);
    }
}
