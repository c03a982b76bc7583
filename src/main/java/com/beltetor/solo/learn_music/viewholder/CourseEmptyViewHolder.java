/*
 * Holder for the empty-course state, whose item view is a LearnMusicCourseEmptyView as its
 * annotation names. bindData ignores position and data, so the cell shows only what that view
 * draws itself.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.learn_music.widget.LearnMusicCourseEmptyView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = LearnMusicCourseEmptyView.class)
public class CourseEmptyViewHolder extends BaseWaterfallViewHolder {
    public CourseEmptyViewHolder(View itemView, Context context) {
        super(itemView, context);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
