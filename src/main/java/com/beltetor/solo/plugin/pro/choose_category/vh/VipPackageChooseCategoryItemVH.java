/*
 * View holder for one package category row showing a cover image, name and description. A tap on
 * the row opens that course's H5 page. It binds any data implementing PackageItemInfo.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_package_choose_category_item)
public class VipPackageChooseCategoryItemVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_des)
    TextView tvDes;

    public VipPackageChooseCategoryItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (null != data && data instanceof PackageItemInfo) {
            // The local is final so the click listener can capture it. The listener keeps using
            // this model until the row is bound again and its listener is replaced.
            final PackageItemInfo info = (PackageItemInfo) data;
            FrescoImageUtil.load(sdvCover, info.getCoverUrl());
            tvCategoryName.setText(info.getName());
            tvDes.setText(info.getDescription());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the test row, there is no status or null check here: getCourseId
                    // returns a primitive long, and the style value 1 is passed as given.
                    VipExamH5Navigator.openItemH5WithStyle(info.getCourseId(), 1l);
                }
            });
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

    public interface PackageItemInfo {

        String getCoverUrl();
        String getName();

        String getDescription();

        long getCourseId();
    }
}
