/*
 * Fills the empty-list footer from an EmptyFooterDO, setting a minimum height, an icon and up to
 * two text lines.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.host.R;

public class EmptyFooterViewHolder extends BaseWaterfallViewHolder {

    public EmptyFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data must be an EmptyFooterDO. Any other type fails on this cast.
        EmptyFooterDO efdo = (EmptyFooterDO) data;

        // A height of 0 or less leaves the row's current minimum height untouched.
        if (efdo.height > 0) {
            itemView.setMinimumHeight(efdo.height);
        }
        ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(efdo.emptyFooterIconResId);
        View text1v = itemView.findViewById(R.id.text1);
        // Each text line is shown or hidden on every bind. A reused holder therefore shows no text
        // left over from earlier data, and a blank string hides its line.
        if (StringUtils2.isNotEmpty(efdo.emptyText1)) {
            text1v.setVisibility(View.VISIBLE);
            ((TextView) text1v).setText(efdo.emptyText1);
        } else {
            text1v.setVisibility(View.GONE);
        }
        View text2v = itemView.findViewById(R.id.text2);
        if (StringUtils2.isNotEmpty(efdo.emptyText2)) {
            text2v.setVisibility(View.VISIBLE);
            ((TextView) text2v).setText(efdo.emptyText2);
        } else {
            text2v.setVisibility(View.GONE);
        }
    }
}
