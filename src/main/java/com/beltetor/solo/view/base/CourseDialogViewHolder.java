/*
 * Binds a course row in a RecyclerView: a cover image loaded with Fresco, a title and a styled
 * description, all read from a CourseDialogItem. The constructor fixes the row to the screen width
 * minus 55dp and to a height of 94dp.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 课程条目，样式：图+text
 */

@TuoViewHolder(layoutId = R.layout.course_dialog)
public class CourseDialogViewHolder extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public CourseDialogViewHolder(View convertView) {

        super(convertView);

        int screenWidth = DisplayUtilDoNotUseEverAgin.getScreenWidth(this.context);
        // Width is the screen width minus 30dp and 25dp. For example, at density 2 on a 720px
        // screen it is 720 - 60 - 50 = 610px, and the height is 188px.
        convertView.setLayoutParams(new RecyclerView.LayoutParams(screenWidth - DisplayUtilDoNotUseEverAgin.dp2px(this.context, 30f) - DisplayUtilDoNotUseEverAgin.dp2px(this.context, 25f), DisplayUtilDoNotUseEverAgin.dp2px(this.context, 94f)));

    }

    @Override
    public void bindData(int pos, Object data, Context context) {
        // Data must implement CourseDialogItem or the cast throws; null data leaves the views
        // showing whatever the holder bound before.
        if (data != null) {
            CourseDialogItem courseDialogItem = (CourseDialogItem) data;
            FrescoImageUtil.load(sdvCover, courseDialogItem.getImageUrl());
            tvTitle.setText(courseDialogItem.getTitle());
            tvDesc.setText(courseDialogItem.getDescription());
        }
    }

    /**
     * The contract that items for this row must meet; the description is a Spannable, so styled
     * text can be shown.
     */
    public interface CourseDialogItem {
        String getImageUrl();

        String getTitle();

        Spannable getDescription();
    }

}
