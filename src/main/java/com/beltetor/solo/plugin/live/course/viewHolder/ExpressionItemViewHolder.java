/*
 * Binds one service description row, putting its title and description into two text views. Null
 * data leaves both views as they were, and an empty title or description is shown as an empty
 * string.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.CourseServiceDescription;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.expression_item)
public class ExpressionItemViewHolder extends BaseWaterfallViewHolder {

    private TextView tvTitle;
    private TextView tvDesc;

    public ExpressionItemViewHolder(View view) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        if (data != null) {
            // The cast assumes non-null data is a CourseServiceDescription, and any other type
            // throws ClassCastException.
            CourseServiceDescription courseServiceDescription = (CourseServiceDescription) data;
            tvTitle.setText(StringUtils2.isNotEmpty(courseServiceDescription.getTitle()) ? courseServiceDescription.getTitle() : "");
            tvDesc.setText(StringUtils2.isNotEmpty(courseServiceDescription.getDescription()) ? courseServiceDescription.getDescription() : "");
        }
    }

}
