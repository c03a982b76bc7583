/*
 * Shows one styled title line in a training plan list, and bindData sets the text straight from
 * the bound object.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

/**
 * 训练计划相关文本型子控件
 */
@TuoViewHolder(layoutId = R.layout.vh_textview_bar_title)
public class TrainingTextViewVH extends WaterfallViewHolder2 {
    private TextView tv_train_device_title;

    public TrainingTextViewVH(final View itemView, final Context ctx) {
        super(itemView);
        tv_train_device_title = (TextView) itemView.findViewById(R.id.tv_train_device_title);
    }

    @Override
    public void bindData(final int position, Object obj, Context ctx) {
        // The bound object must be a SpannableString so its spans reach the view. Any other type
        // throws ClassCastException.
        tv_train_device_title.setText((SpannableString) obj);
    }
}
