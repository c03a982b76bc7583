/*
 * Row view holder for one courseware entry, bound through the CoursewareItem interface rather than
 * a concrete type. bindData fills the title, description and study-duration text. It shows the
 * picture or the music-score widget only when the matching icon is non-null, and forwards row
 * clicks to the item's onItemClick.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R2.layout.vip_vh_chapter_courseware)
public class VipChapterCoursewareVH extends BaseWaterfallViewHolder {

    public VipChapterCoursewareVH(View itemView) {
        super(itemView);
    }

    @BindView(R2.id.v_music_score)
    VipMusicScoreWidget vMusicScore;

    @BindView(R2.id.sdv_pic)
    SimpleDraweeView sdvPic;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_des)
    TextView tvDes;

    @BindView(R2.id.tv_time_des)
    TextView tvTimeDes;

    @Override
    public void bindData(int position, Object data, Context ctx) {
        // Anything that is not a CoursewareItem leaves the row as it was.
        if (data == null || !(data instanceof CoursewareItem)) {
            return;
        }
        final CoursewareItem item = (CoursewareItem) data;
        tvTitle.setText(item.getTitle());
        tvDes.setText(item.getDes());

        // Visibility is set in both branches because rows are recycled. Otherwise an earlier row's
        // picture or score could stay visible.
        if (item.getIcon() != null) {
            sdvPic.setVisibility(View.VISIBLE);
            FrescoImageUtil.load(sdvPic, item.getIcon());
        } else {
            sdvPic.setVisibility(View.GONE);
        }

        if (item.getMusicIcon() != null) {
            vMusicScore.setVisibility(View.VISIBLE);
            vMusicScore.setData(false, true, item.getMusicId(), item.getMusicIcon(), 0);
        } else {
            vMusicScore.setVisibility(View.GONE);
        }

        tvTimeDes.setText(item.getStudyDuration());
        // A new listener on each bind ties the click to the item now shown, not to one bound
        // earlier.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.onItemClick();
            }
        });
    }

    /**
     * A null getIcon or getMusicIcon hides that view. getMusicId reaches the score widget only
     * when a music icon is present.
     */
    public interface CoursewareItem {
        String getTitle();

        String getDes();

        String getIcon();

        String getMusicIcon();

        long getMusicId();

        void onItemClick();

        String getStudyDuration();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
