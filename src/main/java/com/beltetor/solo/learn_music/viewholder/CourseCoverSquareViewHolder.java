/*
 * Shows one course cover tile. The constructor sizes each cell to a third of the usable screen
 * width with a fixed height. bindData then fills the cell from a CourseCoverData item: a cover
 * image loaded with Fresco, a title and a click handler on the whole cell.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_course_cover)
public class CourseCoverSquareViewHolder extends BaseWaterfallViewHolder {
    /**
     * Contract the list item must implement, because bindData casts to it without checking.
     */
    public interface CourseCoverData{
        String getCoverUrl();
        String getTitle();
        View.OnClickListener getClickListener();
    }

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public CourseCoverSquareViewHolder(View itemView) {
        super(itemView);
        // three columns across the screen width, minus the side and gap margins
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                (DisplayUtilDoNotUseEverAgin.getScreenWidth(context) -
                        DisplayUtilDoNotUseEverAgin.dp2px(context, 9F) * 2
                        - DisplayUtilDoNotUseEverAgin.dp2px(context, 15F) * 2) / 3,
                DisplayUtilDoNotUseEverAgin.dp2px(context, 158F)
        );
        // At 1080 px wide and density 3 the width is (1080 - 54 - 90) / 3 = 312 px and the height
        // 474 px; integer division drops any remainder.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // Any non-null item that is not a CourseCoverData throws ClassCastException here, and
            // null leaves the cell showing whatever it was last bound to.
            CourseCoverData coverData = (CourseCoverData) data;
            FrescoImageUtil.load(sdvCover, coverData.getCoverUrl());
            tvTitle.setText(coverData.getTitle());
            itemView.setOnClickListener(coverData.getClickListener());
        }
    }
}
