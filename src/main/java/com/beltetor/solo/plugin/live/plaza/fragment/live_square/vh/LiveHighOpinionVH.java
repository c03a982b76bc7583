/*
 * Renders one highly rated course row from any OpinionData: quote, reviewer line, count line,
 * cover, name, category, styled price and a stacked row of reviewer avatars. The row height is
 * fixed in the constructor, and bindData pulls every value from the OpinionData and builds the
 * avatar views anew on each bind. The click listener also comes from the data, so navigation and
 * analytics live in the OpinionData implementation, such as CourseOpinionData.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.R2;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_high_opinion)
public class LiveHighOpinionVH extends BaseWaterfallViewHolder {

    /**
     * LiveHighOpinionVH_ViewBinding assigns these fields by looking up each view by its R.id; it
     * throws if a view is missing, so the layout must contain all eight.
     */
    @BindView(2131495422)
    TextView tvOpinion;
    @BindView(2131495423)
    TextView tvOpinionName;
    @BindView(R2.id.fl_user_icons)
    FrameLayout flUserIcons;
    @BindView(2131495424)
    TextView tvOpinionNum;
    @BindView(R2.id.sdv_course_cover)
    SimpleDraweeView sdvCourseCover;
    @BindView(2131495112)
    TextView tvCourseName;
    @BindView(R2.id.tv_course_category)
    TextView tvCourseCategory;
    @BindView(2131495116)
    TextView tvCoursePrice;

    public LiveHighOpinionVH(View itemView) {
        super(itemView);
        // Assumes the item view already has layout params when this holder is created; only the
        // height is forced, to dp_200.
        itemView.getLayoutParams().height = DisplayUtils.getDimensionPx(R.dimen.dp_200);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof OpinionData) {
            OpinionData opinionData = (OpinionData) data;
            tvOpinion.setText(opinionData.getOpinion());
            tvOpinionName.setText(opinionData.getOpinionName());
            tvOpinionNum.setText(opinionData.getOpinionNum());
            FrescoImageUtil.load(sdvCourseCover, opinionData.getCoverUrl());
            tvCourseName.setText(opinionData.getCourseName());
            tvCourseCategory.setText(opinionData.getCourseCategory());
            tvCoursePrice.setText(opinionData.getPriceText());

            // Holders are recycled, so avatars from an earlier bind are removed before new ones
            // are added.
            flUserIcons.removeAllViews();
            int size = opinionData.getUserIcons().size();
            for (int i = 0; i < size; i++) {
                UserIconWidget userIconWidget = new UserIconWidget(context);
                // Each avatar is a full-height FrameLayout child whose width grows by dp_11 per
                // index, with an equal left padding, so the visible 16dp icon moves right by dp_11
                // and overlaps the one before it. For i = 2 the width is 22 + 16 = 38dp and the
                // padding is 22dp. Later avatars are added last and are drawn on top.
                userIconWidget.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.getDimensionPx(context, R.dimen.dp_11) * i
                        + DisplayUtils.getDimensionPx(context, R.dimen.dp_16), DisplayUtils.getDimensionPx(context, R.dimen.dp_16)));
                userIconWidget.setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_11) * i, 0, 0, 0);
                userIconWidget.setBorderWidth(DisplayUtils.getDimensionPx(R.dimen.dp_1), Color.WHITE);

                UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
                userIconWidgetVO.setUserIconPath(opinionData.getUserIcons().get(i));
                userIconWidget.showIcon(userIconWidgetVO);
                flUserIcons.addView(userIconWidget);
            }
            // Replaces the listener on every bind, so a recycled row never keeps the previous
            // item's click target.
            itemView.setOnClickListener(opinionData.getClickListener(context));
            tvCourseCategory.setText(opinionData.getCourseCategory());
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
     * Supplies everything bindData shows; values go straight to setText, image loading and
     * setOnClickListener.
     */
    public interface OpinionData {
        String getOpinion();

        String getOpinionName();

        String getOpinionNum();

        List<String> getUserIcons();

        String getCoverUrl();

        String getCourseName();

        String getCourseCategory();

        SpannableString getPriceText();

        View.OnClickListener getClickListener(Context context);
    }
}
