/*
 * View holder for one selectable category row with a cover, name, description and action button.
 * It binds any data implementing ItemInfo2. The status value picks both the button's look and what
 * a tap on the whole row does.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_vh_choose_category_item)
public class VipChooseCategoryItemVH extends BaseWaterfallViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_start)
    TextView tvStart;

    public VipChooseCategoryItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (null != data && data instanceof ItemInfo2) {
            ItemInfo2 info = (ItemInfo2) data;
            FrescoImageUtil.load(sdvCover, info.getCoverUrl());
            tvCategoryName.setText(info.getName());
            tvDes.setText(info.getDescription());
            // Status -1 and status 0 show the same label but use different backgrounds. Any other
            // status leaves the button's previous text and background, which on a recycled view
            // come from the last row bound to it.
            switch (info.getStatus()) {
                case -1:
                    tvStart.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.vip_dw_radius_180_color_7));
                    tvStart.setText("开始测试");
                    break;
                case 0:
                    tvStart.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.vip_dw_radius_180_color_1));
                    tvStart.setText("开始测试");
                    break;
                case 1:
                    tvStart.setBackground(DisplayUtils.getDrawableValue(context, R.drawable.vip_dw_radius_180_color_4));
                    tvStart.setText("制定课程");
                    break;
            }
            // The listener reads getStatus again at tap time, so it follows the model's status
            // then rather than the value used to style the button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (info.getStatus()) {
                        // A tap with status -1 does nothing. Status 0 opens the greet screen and
                        // status 1 opens the H5 page with style value 1, each only when a course
                        // id is present.
                        case -1:
                            break;
                        case 0:
                            if (null != info.getCourseId()) {
                                VipLevelTestGreetActivity.start(info.getCourseId());
                            }
                            break;
                        case 1:
                            if (null != info.getCourseId()) {
                                VipExamH5Navigator.openItemH5WithStyle(info.getCourseId(), 1l);
                            }
                            break;
                    }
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

    /**
     * Model contract for this row. getCourseId returns a boxed Long that may be null, which the
     * click handler checks before navigating.
     */
    public interface ItemInfo2 {
        String getCoverUrl();

        String getName();

        String getDescription();

        int getStatus();

        Long getCourseId();
    }
}
