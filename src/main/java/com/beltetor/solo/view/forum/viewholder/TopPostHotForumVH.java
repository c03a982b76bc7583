/*
 * Binds one forum card inside the hot-forum row: the forum name, the cover image and an optional
 * tips badge with a colored background. A click hands navigation to the TopPostHotForumInfo it was
 * bound with, usually a TopPostHotForumImpl.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_forum)
public class TopPostHotForumVH extends BaseWaterfallViewHolder {
    private TextView tvForum;
    private TextView tvDesc;
    private SimpleDraweeView sdvPic;

    /**
     * Each card is sized to dp_96 by dp_105, filling the row's dp_105 height, and its child views
     * are looked up once here, not on every bind.
     */
    public TopPostHotForumVH(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = DisplayUtils.getDimensionPx(R.dimen.dp_96);
        layoutParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_105);
        itemView.setLayoutParams(layoutParams);
        tvForum = (TextView) itemView.findViewById(R.id.tv_forum);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof TopPostHotForumVH.TopPostHotForumInfo) {
            final TopPostHotForumVH.TopPostHotForumInfo info = (TopPostHotForumVH.TopPostHotForumInfo) data;
            tvForum.setText(info.getTips());
            tvDesc.setText(info.getForumName());
            FrescoImageUtil.load(sdvPic, info.getForumCover());
            tvForum.setText(info.getTips());
            // equals("") assumes getTips() never returns null; TopPostHotForumImpl returns "" when
            // the forum has no tips, which hides the badge.
            if (info.getTips().equals("")) {
                tvForum.setVisibility(View.GONE);
            } else {
                tvForum.setVisibility(View.VISIBLE);
                // The badge color is parsed only when tips are shown, so TopPostHotForumImpl's
                // "#000000" default applies whenever a forum has tips but no color.
                tvForum.setBackgroundColor(DisplayUtils.parseHexColor(info.getTipsBackgroundColor()));
            }
            // The listener is replaced on each bind, so a recycled card navigates for the forum it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.navigate();
                }
            });
        }
    }

    /**
     * Both window callbacks only delegate to BaseWaterfallViewHolder.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Card data contract: an empty getTips() hides the badge, and navigate() runs when the card is
     * tapped.
     */
    public interface TopPostHotForumInfo {
        String getTips();

        String getTipsBackgroundColor();

        String getForumName();

        String getForumCover();

        void navigate();
    }
}
