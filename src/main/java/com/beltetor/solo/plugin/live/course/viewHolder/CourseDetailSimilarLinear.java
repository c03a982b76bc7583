/*
 * Builds a row of two similar-course cards entirely in code: the root view is a LinearLayout, and
 * both cards are created and added in the constructor. bindData then fills one or both cards from
 * a list of CourseItemInfoResponse, hiding the right card when only one course is given.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.plugin.live.course.view.C2CCourseCard;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.ArrayList;

/**
 * 课程详情的相似课程，一行左右两张卡片
 *
 */
@TuoViewHolderWithView(view = LinearLayout.class)
public class CourseDetailSimilarLinear extends BaseWaterfallViewHolder
{

    C2CCourseCard cardLeft;
    C2CCourseCard cardRight;

    public CourseDetailSimilarLinear(View itemView)
    {
        super(itemView);
        LinearLayout linearLayout = ((LinearLayout) itemView);
        // The cards sit side by side, with 20dp padding on the left and right and 30dp at the
        // bottom of the row.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(DisplayUtils.dp2px(20), 0, DisplayUtils.dp2px(20), DisplayUtils.dp2px(30));
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLeft = new C2CCourseCard(context);
        // Both cards take weight 1 with MATCH_PARENT width, so they split the row into equal
        // halves. The 7.5dp inner margins add up to a 15dp gap between them.
        lpLeft.weight = 1;
        lpLeft.leftMargin = 0;
        lpLeft.rightMargin = DisplayUtils.dp2px(7.5f);
        cardLeft.setLayoutParams(lpLeft);
        linearLayout.addView(cardLeft);
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        cardRight = new C2CCourseCard(context);
        lpRight.weight = 1;
        lpRight.leftMargin = DisplayUtils.dp2px(7.5f);
        lpRight.rightMargin = 0;
        cardRight.setLayoutParams(lpRight);
        linearLayout.addView(cardRight);
    }

    @Override
    public void bindData(int position, Object data, Context context)
    {
        // This is an unchecked cast, so the adapter must supply an ArrayList of
        // CourseItemInfoResponse.
        ArrayList<CourseItemInfoResponse> listData = (ArrayList<CourseItemInfoResponse>) data;
        if (CollectionUtils.isNotEmpty(listData))
        {
            // One item hides the right card. Two items make it visible again, which a recycled row
            // needs after it has shown a single item. An empty list, or more than two items,
            // leaves both cards unchanged.
            if (listData.size() == 1)
            {
                cardLeft.bindCourse(listData.get(0));
                cardRight.setVisibility(View.GONE);
            } else if (listData.size() == 2)
            {
                cardRight.setVisibility(View.VISIBLE);
                cardLeft.bindCourse(listData.get(0));
                cardRight.bindCourse(listData.get(1));
            }
        }
    }
}
