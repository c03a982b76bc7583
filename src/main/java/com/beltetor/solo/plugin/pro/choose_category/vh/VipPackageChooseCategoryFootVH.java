/*
 * View holder for the footer row placed after the last package item. What it shows comes from its
 * layout alone.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_foot)
public class VipPackageChooseCategoryFootVH extends BaseWaterfallViewHolder {
    public VipPackageChooseCategoryFootVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The package fragment adds this row with null data, so this branch is skipped and binding
        // changes nothing. Even non-null FootInfo data is not read.
        if (null != data && data instanceof FootInfo) {
            FootInfo info = (FootInfo) data;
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

    public interface FootInfo {
    }
}
