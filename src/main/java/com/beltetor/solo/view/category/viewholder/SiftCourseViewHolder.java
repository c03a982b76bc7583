/*
 * Fills a course cell from a SiftCourseCellInfo: cover, plain title, summary, price and sales
 * text, an optional teacher appraise view, a live indicator, and the click listener for the whole
 * item. The @BindView fields must be bound to the layout before bindData runs, since every line of
 * it writes to them.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseCellInfo;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.sift_course)
public class SiftCourseViewHolder extends BaseWaterfallViewHolder {

  @BindView(com.beltetor.solo.host.R.id.sdv_cover)
  SimpleDraweeView sdvCover;

  @BindView(com.beltetor.solo.host.R.id.tv_title)
  TextView tvTitle;

  @BindView(com.beltetor.solo.host.R.id.tv_desc)
  TextView tvDesc;

  @BindView(com.beltetor.solo.host.R.id.tv_price)
  TextView tvPrice;

  @BindView(com.beltetor.solo.host.R.id.view_appraise)
  TeacherAppraiseView appraiseView;

  @BindView(com.beltetor.solo.host.R.id.tv_comment_sale)
  TextView tvCommentAndSale;

  @BindView(com.beltetor.solo.host.R.id.living_indicator)
  LinearLayout livingIndicator;

  public SiftCourseViewHolder(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bindData(int i, Object info, Context context) {
    // Null or any other info type leaves the previous content in place.
    if (info == null || !(info instanceof SiftCourseCellInfo)) {
      return;
    }

    SiftCourseCellInfo cellInfo = (SiftCourseCellInfo) info;
    FrescoImageUtil.load(sdvCover, cellInfo.getCoverUrl());
    tvTitle.setText(cellInfo.getName());
    tvDesc.setText(cellInfo.getSummary());
    tvPrice.setText(cellInfo.getPrice());
    tvCommentAndSale.setText(cellInfo.getSalesInfo());
    // Appraise content loads only when both image and content are non-null. Otherwise the view
    // is hidden.
    if (null != cellInfo.getTeacherLevelIcon() && null != cellInfo.getTeacherLevelNumber()) {
      appraiseView.setVisibility(View.VISIBLE);
      appraiseView.loadImage(cellInfo.getTeacherLevelIcon(), cellInfo.getTeacherLevelNumber());
    } else {
      // INVISIBLE rather than GONE keeps the appraise view's space, so the cell's layout stays the
      // same whether or not it shows.
      appraiseView.setVisibility(View.INVISIBLE);
    }
    // The listener comes from the info, so it is replaced each time a recycled cell is bound.
    itemView.setOnClickListener(cellInfo.createClickListener());
    // Shown only for live items; otherwise it is removed from the layout.
    livingIndicator.setVisibility(cellInfo.isLive() ? View.VISIBLE : View.GONE);
  }
}
