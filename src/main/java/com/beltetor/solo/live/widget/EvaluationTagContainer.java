/*
 * Rebuilds its children from a list of evaluation tags, creating one styled TextView per tag
 * through TextViewBuilder; the AdaptableAutoWrapView parent lays them out. Each label shows the
 * tag name in black at 11dp, followed by its count in parentheses.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonEvaluationTagResponse;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

/**
 * 评价标签集合view
 */
public class EvaluationTagContainer extends AdaptableAutoWrapView {

    public EvaluationTagContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EvaluationTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationTagContainer(Context context) {
        super(context);
    }

    public void setTags(List<CommonEvaluationTagResponse> tags) {
        // Clears the old labels first, so each call replaces the previous set. An empty list
        // leaves the container empty, and a null list throws in the loop.
        removeAllViews();
        for (CommonEvaluationTagResponse tag : tags) {
            SpannableString spannableString = new SpannableString(String.format("%s(%d)", tag.getTag(), tag.getCount()));
            // Example: the tag "Fast" with count 3 gives "Fast(3)". Spans cover only characters 0
            // to 4, so "(3)" keeps the builder's deepSplitColor at 10sp.
            spannableString.setSpan(new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.blackColor)), 0, tag.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, tag.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only a tag exactly equal to "好评" gets the red background; every other tag gets the
            // gray one.
            TextViewBuilder textViewBuilder = new TextViewBuilder(getContext())
                    .setBackgroundRes(tag.getTag().equals("好评") ? R.drawable.cor_rect_3_plain_red : R.drawable.cor_rect_3_gray_model)
                    .setText(spannableString)
                    .setTextColorRes(R.color.deepSplitColor)
                    .setTextSizeSp(10)
                    .setDefaultPadding();
            addView(textViewBuilder.build());
        }
    }
}
