/*
 * View holder for the package chooser's header, showing a title and a description at a fixed
 * dp_160 height. Binding checks for VipChooseCategoryHeaderVH.HeaderInfo, the same contract as the
 * test header holder, not for the nested PackageHeaderInfo. A model must implement the former to
 * be shown.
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

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_header)
public class VipPackageChooseCategoryHeaderVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public VipPackageChooseCategoryHeaderVH(View itemView) {
        super(itemView);
        // The height is set after super, so the header keeps the dp_160 height whatever the layout
        // declares. This relies on the inflated view having layout params and uses the inherited
        // context field.
        itemView.getLayoutParams().height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context,R.dimen.dp_160);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (null != data && data instanceof VipChooseCategoryHeaderVH.HeaderInfo) {
            VipChooseCategoryHeaderVH.HeaderInfo info = (VipChooseCategoryHeaderVH.HeaderInfo) data;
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

    public interface PackageHeaderInfo {
        String getTitle();

        String getDesc();
    }
}
