package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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

@TuoViewHolder(layoutId = R.layout.sift_course_cell_vh)
public class SiftCourseCellViewHolder extends BaseWaterfallViewHolder {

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

  /**
   * Replaced on every bind. The image callbacks use the builder from their own bind and do nothing
   * once a later bind has replaced this field.
   */
  private SpannableStringBuilder nameSsBuilder;

  private View rootView;

  public SiftCourseCellViewHolder(View itemView, Context context) {
    super(itemView, context);
    rootView = itemView;
  }

  @Override
  public void bindData(int i, Object info, final Context context) {
    if (info == null || !(info instanceof SiftCourseCellInfo)) {
      return;
    }
    final SiftCourseCellInfo cellInfo = (SiftCourseCellInfo) info;
    FrescoImageUtil.load(sdvCover, cellInfo.getCoverUrl());
    nameSsBuilder = new SpannableStringBuilder(cellInfo.getName());
    final SpannableStringBuilder builder = nameSsBuilder;
    // With a tag image, the plain title is shown at once and set again once the fetch succeeds or
    // fails. Without one, it is set at once.
    if (!TextUtils.isEmpty(cellInfo.getQualityIcon())) {
      tvTitle.setText(cellInfo.getName());
      // The tag is drawn at 24 x 12 dp. The same size is used for the fetch and for the drawable
      // bounds.
      final int width = DisplayUtils.dp2px(24f);
      final int height = DisplayUtils.dp2px(12f);
      FrescoImageUtil.fetchBitmap(cellInfo.getQualityIcon(), new FrescoImageUtil.BitmapCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          if (builder != nameSsBuilder) {
            return;
          }
          Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
          drawable.setBounds(0, 0, width, height);
          android.text.style.ImageSpan imageSpan = new android.text.style.ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
          // the placeholder text is replaced by the tag image in front of the title
          builder.insert(0, " 图片 ");
          // In " 图片 " index 0 is a space, 1-2 are 图片 and 3 is a space. The span [1, 3) covers only
          // the two characters, so the image sits between spaces before the title.
          builder.setSpan(imageSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          tvTitle.setText(builder);
        }

        @Override
        public void onError() {
          // On a failed fetch the title is still shown, just without the tag.
          if (builder == nameSsBuilder) {
            tvTitle.setText(builder);
          }
        }
      }, width, height);
    } else {
      tvTitle.setText(nameSsBuilder);
    }
    tvDesc.setText(cellInfo.getSummary());
    tvPrice.setText(cellInfo.getPrice());
    tvCommentAndSale.setText(cellInfo.getSalesInfo());
    // Appraise content loads only when both image and content are non-null. Otherwise the view
    // is hidden.
    if (null != cellInfo.getTeacherLevelIcon() && null != cellInfo.getTeacherLevelNumber()) {
      appraiseView.setVisibility(View.VISIBLE);
      appraiseView.loadImage(cellInfo.getTeacherLevelIcon(), cellInfo.getTeacherLevelNumber());
    } else {
      appraiseView.setVisibility(View.GONE);
    }
    // rootView is the itemView stored in the constructor. The listener is replaced on every bind.
    rootView.setOnClickListener(cellInfo.createClickListener());
    livingIndicator.setVisibility(cellInfo.isLive() ? View.VISIBLE : View.GONE);
  }

}
