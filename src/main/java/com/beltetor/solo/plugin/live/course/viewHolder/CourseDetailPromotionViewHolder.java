/*
 * Binds a promotion entry of a course detail page into a row with an icon, a description, a fixed
 * "活动" label and an arrow. The constructor looks up the four child views once, and bindData fills
 * them from a LivePromotionResponse. Tapping the row hands the promotion's bizValue to Router,
 * which opens the target.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程详情的促销信息
 * vh_course_detail_promotion
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_course_detail_promotion)
public class CourseDetailPromotionViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvIcon;

    private TextView tvDesc;

    private ImageView ivArrow;

    private TextView tvEnterDesc;

    /**
     * @param itemView 布局文件的根view
     */
    public CourseDetailPromotionViewHolder(View itemView) {
        super(itemView);
        sdvIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        tvEnterDesc = (TextView) itemView.findViewById(R.id.tv_enter_desc);
    }

    //赋值，这里可以获取到在viewAdapter.add的各种类型的数据
    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any other type leaves every child view as it was.
        if (data instanceof LivePromotionResponse) {
            LivePromotionResponse promotion = (LivePromotionResponse) data;
            tvEnterDesc.setText("活动");
            // The arrow is shown only when bizType is set; GONE, rather than INVISIBLE, means the
            // hidden arrow takes no space in the row.
            if (promotion.getBizType() == null) {
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
            }
            // A null icon path skips loading and clears the icon.
            if (promotion.getPromotionIconPath() != null) {
                FrescoImageUtil.load(sdvIcon, promotion.getPromotionIconPath());
            } else {
                sdvIcon.setImageURI((Uri) null);
            }
            tvDesc.setText(promotion.getDescription());
            // The listener is replaced on every bind and captures this promotion and context, so a
            // recycled row routes to its current item and not to an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The promotion's route is followed; without one the click does nothing.
                    if (promotion.getBizValue() != null) {
                        Router.route(promotion.getBizValue(), context);
                    }
                }
            });
        }
    }

}
