/*
 * Binds up to three BannerDO items into a fixed-height template with a left slot and stacked top
 * and bottom slots. Each slot is a BannerItemHolder bound with the "sensor_tag" param. List
 * indices 0, 1 and 2 map to left, top and bottom, and any slot whose index is missing or holds
 * null is hidden.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.view.BannerItemHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

/**
 * 移动端自定义模板三型
 */
@TuoViewHolder(layoutId = R.layout.vh_mainpage_template_3)
public class TemplateLayout3ViewHolder extends BaseWaterfallViewHolder {

    BannerItemHolder viewLeft;
    BannerItemHolder viewTop;
    BannerItemHolder viewBottom;

    public TemplateLayout3ViewHolder(View itemView) {
        super(itemView);
        // The height is fixed once at construction from a dimension resource.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_154);

        this.viewLeft = new BannerItemHolder(itemView.findViewById(com.beltetor.solo.host.R.id.ll_custom_layout_3_left));
        this.viewTop = new BannerItemHolder(itemView.findViewById(com.beltetor.solo.host.R.id.rl_custom_layout_3_top));
        this.viewBottom = new BannerItemHolder(itemView.findViewById(com.beltetor.solo.host.R.id.rl_custom_layout_3_bottom));
    }

    @Override
    public void bindData(int currPosition, Object item, Context context) {
        final List<BannerDO> bannerDOs = (List<BannerDO>) item;

        // Every slot checks both the list size and null, so a short list or a null entry hides
        // that slot instead of failing; a two-item list shows left and top and hides bottom.
        String param = (String) getParam("sensor_tag");

        //左
        if (bannerDOs.size() >= 1 && bannerDOs.get(0) != null) {
            final BannerDO bannerDOLeft = bannerDOs.get(0);
            // In each branch show comes before bind, so a slot hidden during an earlier bind of
            // this recycled holder becomes visible again.
            viewLeft.show();
            viewLeft.bind(bannerDOLeft, param);
        } else {
            viewLeft.hide();
        }

        //上
        if (bannerDOs.size() >= 2 && bannerDOs.get(1) != null) {
            final BannerDO bannerDOTop = bannerDOs.get(1);
            viewTop.show();
            viewTop.bind(bannerDOTop, param);
        } else {
            viewTop.hide();
        }

        //下
        if (bannerDOs.size() >= 3 && bannerDOs.get(2) != null) {
            final BannerDO bannerDOBottom = bannerDOs.get(2);
            viewBottom.show();
            viewBottom.bind(bannerDOBottom, param);
        } else {
            viewBottom.hide();
        }
    }
}
