package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * The label row above the forums that match a search ("相关标签"), before the matching posts.
 */
@TuoViewHolder(layoutId = R.layout.vh_search_forums_label)
public class SearchForumLabelViewHolder extends BaseWaterfallViewHolder {

    private TextView tv_label;

    public SearchForumLabelViewHolder(View itemView, Context context) {
        super(itemView);
        tv_label = (TextView) itemView.findViewById(R.id.tv_label);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tv_label.setText("相关标签");
    }
}
