package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * "View all" row at the end of a section of the general search results. Its data is the click
 * listener that switches to the section's own tab.
 */
@TuoViewHolder(layoutId = R.layout.vh_general_search_module_view_all)
public class GeneralSearchModuleViewAllVH extends BaseWaterfallViewHolder {

    private TextView tv_view_all;

    public GeneralSearchModuleViewAllVH(View itemView, Context context) {
        super(itemView);
        tv_view_all = (TextView) itemView.findViewById(R.id.tv_view_all);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tv_view_all.setText("查看全部");
        itemView.setOnClickListener(data instanceof View.OnClickListener ? (View.OnClickListener) data : null);
    }
}
