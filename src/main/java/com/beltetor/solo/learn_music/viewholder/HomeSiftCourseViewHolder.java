/*
 * Renders one course cell. bindData loads the cover with Fresco, sets the title and puts the
 * item's position-aware click listener on the whole cell. It shows the live indicator only when
 * the item reports it is live. Null items, and items of any other type, leave the cell as it was
 * last bound.
 */
package com.beltetor.solo.learn_music.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.home_sift_coourse_cell_vh)
public class HomeSiftCourseViewHolder extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.living_indicator)
    LinearLayout livingIndicator;
    /**
     * Same object as itemView, kept so bindData can set the click listener on the whole cell.
     */
    private View rootView;

    public HomeSiftCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.rootView = itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof HomeSiftCourseData) {
            HomeSiftCourseData videoData = (HomeSiftCourseData) data;
            FrescoImageUtil.load(sdvCover, videoData.getCoverUrl());
            tvTitle.setText(videoData.getTitle());
            rootView.setOnClickListener(videoData.getClickListener(position));
            // Both states are set explicitly, so a recycled cell that was live is reset to GONE
            // for a non-live item.
            livingIndicator.setVisibility(videoData.isLiving() ? View.VISIBLE : View.GONE);
        }
    }

    public interface HomeSiftCourseData {
        /**
         * Called at bind time with the cell's adapter position.
         */
        View.OnClickListener getClickListener(int position);

        String getCoverUrl();//封面

        String getTitle();//标题

        boolean isLiving();
    }
}
