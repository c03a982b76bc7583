/*
 * View holder for a list header that shows a title and a description. It binds any data
 * implementing its nested HeaderInfo interface, so a model only needs those two getters to be
 * rendered here.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vip_vh_level_test_choose_category_header)
public class VipChooseCategoryHeaderVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VipChooseCategoryHeaderVH(View itemView) {
        super(itemView);
        // Overrides the layout height with the dp_160 dimension converted to pixels, using the
        // inherited context field. It relies on the inflated view already having layout params.
        itemView.getLayoutParams().height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context,R.dimen.dp_160);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data or data of any other type leaves the previous texts in place, which matters
        // when views are recycled.
        if (null != data && data instanceof HeaderInfo) {
            HeaderInfo info = (HeaderInfo) data;
            tvTitle.setText(info.getTitle());
            tvDesc.setText(info.getDesc());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface HeaderInfo {
        String getTitle();

        String getDesc();
    }
}
