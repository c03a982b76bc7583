/*
 * Shows a section heading in the post detail list, using a bare AppCompatTextView named by the
 * annotation instead of an inflated layout. The constructor styles the view once: full width, 50dp
 * tall, 20dp side padding, and 18sp bold text centred vertically. bindData then sets the heading
 * string and a 15dp bottom margin.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 帖子详情：栏目标题
 *
 */
@TuoViewHolderWithView(view = AppCompatTextView.class)
public class CommunityPostDetailSubTitleViewHolder extends BaseWaterfallViewHolder {

    AppCompatTextView tvSubTitle;

    public CommunityPostDetailSubTitleViewHolder(View itemView) {
        super(itemView, false);
        tvSubTitle = (AppCompatTextView) itemView;
        // bindData casts getLayoutParams() back to RecyclerView.LayoutParams. Setting any other
        // type here would make that cast throw ClassCastException.
        tvSubTitle.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(50)));
        tvSubTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvSubTitle.setPadding(DisplayUtils.dp2px(20), 0, DisplayUtils.dp2px(20), 0);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvSubTitle.setTextColor(DisplayUtils.getColorValue(context, R.color.color_1));
        tvSubTitle.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be a String. Any other type throws ClassCastException.
        String content = (String) data;
        tvSubTitle.setText(content);

        ((RecyclerView.LayoutParams) tvSubTitle.getLayoutParams()).setMargins(0, 0, 0, DisplayUtils.dp2px(15));

    }
}
