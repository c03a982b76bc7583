/*
 * Holds the views of one discovery course card so an adapter can fill them without looking them up
 * on every bind.
 */
package com.beltetor.solo.viewholder.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CornerRounded;

public class CourseViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView sd_course_bg;
    public TextView tv_course_name;
    public TextView tv_course_person_num;
    public ImageView iv_complete;
    public TextView tv_rank;
    public TextView tv_course_hour;
    public TextView tv_course_category;
    public CornerRounded cr_new_sign;
    public TextView tv_course_free;
    public TextView tv_price_status;


    /**
     * itemView must be inflated from a layout that has these ids. findViewById returns null for a
     * missing id and the cast lets null through, so a wrong layout only shows up when a field is
     * used.
     */
    public CourseViewHolder(View itemView) {
        super(itemView);
        sd_course_bg = (SimpleDraweeView) itemView.findViewById(R.id.sd_course_bg);
        tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
        tv_course_person_num = (TextView) itemView.findViewById(R.id.tv_course_person_num);
        tv_course_hour = (TextView) itemView.findViewById(R.id.tv_course_hour);
        tv_course_category = (TextView) itemView.findViewById(R.id.tv_course_category);
        tv_price_status = (TextView) itemView.findViewById(R.id.tv_price_status);
    }

}
