/*
 * Binds a list of one or two BannerDO items into a fixed-height row with a left slot and a right
 * slot. Each slot is a BannerItemHolder that is bound along with the holder's "sensor_tag" param.
 * The right slot shows only when a second banner exists.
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

@TuoViewHolder(layoutId = R.layout.vh_mainpage_template_2)
public class TemplateLayout2ViewHolder extends BaseWaterfallViewHolder {

    BannerItemHolder viewLeft;
    BannerItemHolder viewRight;

    public TemplateLayout2ViewHolder(View itemView) {
        super(itemView);
        // The row height is fixed from a dimension resource once, at construction.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_77);
        this.viewLeft = new BannerItemHolder(itemView.findViewById(com.beltetor.solo.host.R.id.rl_custom_layout_2_left));
        this.viewRight = new BannerItemHolder(itemView.findViewById(com.beltetor.solo.host.R.id.rl_custom_layout_2_right));
    }

    @Override
    public void bindData(int currPosition, Object item, Context context) {
        final List<BannerDO> bannerDOs = (List<BannerDO>) item;

        String param = (String) getParam("sensor_tag");

        // The list must hold at least one banner, since get(0) throws on an empty list; the left
        // slot is never hidden.
        final BannerDO bannerDOLeft = bannerDOs.get(0);
        viewLeft.bind(bannerDOLeft, param);

        // show comes before bind, so a right slot hidden by an earlier one-banner item appears
        // again when this holder is recycled.
        if (bannerDOs.size() > 1) {
            viewRight.show();
            final BannerDO bannerDORight = bannerDOs.get(1);
            viewRight.bind(bannerDORight, param);
        } else {
            viewRight.hide();
        }
    }
}
