/*
 * Shows the search warning text in a single row; bindData takes a ShieldData, such as
 * SearchWarningItem, and writes its message into the bound tv_desc view.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.search_vh_shield)
public class SearchShieldVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public SearchShieldVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object itemBindData, Context context) {
        // Null or other data leaves the text unchanged, and a null message is shown as empty.
        if (itemBindData == null || !(itemBindData instanceof ShieldData))
            return;
        ShieldData data = (ShieldData) itemBindData;
        tvDesc.setText(NullDefaults.nullToEmpty(data.getMessage()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface ShieldData {
        String getMessage();
    }

}
