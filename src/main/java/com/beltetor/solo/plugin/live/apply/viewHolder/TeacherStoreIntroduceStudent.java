/*
 * Binds a TeacherExcellentStudentResponse to a row with an introduction text and a picture
 * container. On each bind, the introduction goes into tv_desc, then the picture path list and the
 * picture-with-rate list are handed to the container in that order. The views are looked up once
 * in the constructor. The Context constructor argument is not used.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherExcellentStudentResponse;
import com.beltetor.solo.live.widget.PicContainerLinearLayout;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_teacher_stroe_instroduce_student)
public class TeacherStoreIntroduceStudent extends BaseWaterfallViewHolder {

    private TextView tv_desc;
    private PicContainerLinearLayout ll_pic_container;

    public TeacherStoreIntroduceStudent(View itemView, Context context) {
        super(itemView);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        ll_pic_container = (PicContainerLinearLayout) itemView.findViewById(R.id.ll_pic_container);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TeacherExcellentStudentResponse response = (TeacherExcellentStudentResponse) data;
        tv_desc.setText(response.getIntroduce());
        ll_pic_container.setPics(response.getPicsPath());
        ll_pic_container.setPicWithRates(response.getPicWithRateList());
    }
}
