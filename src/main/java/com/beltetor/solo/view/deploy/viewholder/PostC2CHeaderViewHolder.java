/*
 * A waterfall-list header whose item view is a bare TextView, as the annotation declares. The
 * constructor makes the row full width and dp_36 high and keeps the view as a TextView. bindData
 * ignores its position and data and applies a fixed background, message, text size, colour and
 * centring.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class PostC2CHeaderViewHolder extends BaseWaterfallViewHolder{
    private TextView textView;
    public PostC2CHeaderViewHolder(View itemView) {
        super(itemView);
        // RecyclerView.LayoutParams are set here so the row has its width and height however the
        // view was created.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT
                ,DisplayUtils.getDimensionPx(R.dimen.dp_36)));
        // This cast depends on the item view being a TextView, which the annotation declares.
        textView = (TextView) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        textView.setBackgroundColor(DisplayUtils.getColorValue(R.color.color_6));
        textView.setText("Finger现在支持在帖子中曝光你的直播课程啦！请选择一节直播课");
        // COMPLEX_UNIT_PX is used because getDimensionPx already returns pixels; an sp unit here
        // would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.getDimensionPx(R.dimen.sp_11));
        textView.setTextColor(DisplayUtils.getColorValue(R.color.color_3));
        textView.setGravity(Gravity.CENTER);
    }
}
