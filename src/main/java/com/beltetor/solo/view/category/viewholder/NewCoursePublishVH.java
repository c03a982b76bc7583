/*
 * Fills a full-width, 113 dp course row from a SiftCourseCellInfo. The row shows the cover, name,
 * summary, price and sales text, an optional teacher level badge and a live indicator, and it gets
 * a click listener that the info object builds. Objects of other types are ignored.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseCellInfo;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Course row bound from a SiftCourseCellInfo.
 */
@TuoViewHolder(layoutId = R.layout.new_course_vh)
public class NewCoursePublishVH extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.view_appraise)
    TeacherAppraiseView appraiseView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_comment_sale)
    TextView tvCommentAndSale;
    @BindView(R.id.living_indicator)
    LinearLayout livingIndicator;

    public NewCoursePublishVH(View view, Context context) {
        super(view, context);
        // The fixed height is set in the constructor, so every row has it whatever its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(113)));
    }

    @Override
    public void bindData(int positon, Object o, Context context) {
        if (o != null && o instanceof SiftCourseCellInfo) {
            SiftCourseCellInfo info = (SiftCourseCellInfo) o;
            FrescoImageUtil.load(sdvCover, info.getCoverUrl());
            tvTitle.setText(info.getName());
            tvDesc.setText(info.getSummary());
            tvPrice.setText(info.getPrice());
            tvCommentAndSale.setText(info.getSalesInfo());
            // The badge loads only when both icon and number are non-null; otherwise appraiseView
            // keeps whatever it showed before.
            if (info.getTeacherLevelIcon() != null && info.getTeacherLevelNumber() != null) {
                appraiseView.loadImage(info.getTeacherLevelIcon(), info.getTeacherLevelNumber());
            }
            // createClickListener runs on every bind; when it returns null, no listener is set.
            View.OnClickListener clickListener = info.createClickListener();
            if (clickListener != null) {
                itemView.setOnClickListener(clickListener);
            }
            // Set on every bind in both directions, so a reused row never keeps a stale live
            // indicator.
            livingIndicator.setVisibility(info.isLive() ? View.VISIBLE : View.GONE);
        }
    }
}
