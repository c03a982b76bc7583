/*
 * Abstract base for course detail cells whose body is a view built by a subclass through
 * getLinearContainer and placed into a single FrameLayout container by bindCell.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_linear_base)
public abstract class CourseLinearDetailBase extends CourseDetailBaseCell {

    private FrameLayout fl_container;

    public CourseLinearDetailBase(View view) {
        super(view);
        fl_container = (FrameLayout) view.findViewById(com.beltetor.solo.plugin.live.R.id.fl_container);
    }

    @Override
    protected void bindCell(int position, CourseConfig data, Context context) {
        // The view is built from itemView's context rather than the context argument. A null
        // return leaves the container's current children in place, and a non-null one replaces
        // them all, so the container then holds just that view.
        View lineaContainer = getLinearContainer(itemView.getContext());
        if (lineaContainer != null) {
            fl_container.removeAllViews();
            fl_container.addView(lineaContainer);
        }
    }

    protected abstract View getLinearContainer(Context context);
}
