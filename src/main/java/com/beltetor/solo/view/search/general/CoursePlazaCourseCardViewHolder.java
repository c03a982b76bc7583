/*
 * Binds one CourseItemInfoResponse onto a CourseCard item view; the annotation declares CourseCard
 * as the view this holder wraps.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.widget.CourseCard;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = CourseCard.class)
public class CoursePlazaCourseCardViewHolder extends BaseWaterfallViewHolder {

    public CoursePlazaCourseCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Both casts depend on the adapter building this holder around a CourseCard and on the worker
     * pairing it with course records.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        ((CourseCard) itemView).bindData((CourseItemInfoResponse) data);
    }
}
