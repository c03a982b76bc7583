/*
 * Binds one waterfall card for a column: a cover image, the tab name as title and a description,
 * all taken from a PostsNavTabsResponse. The constructor looks up the views once. bindData fills
 * them and sets a click handler on the whole card. That handler opens a classroom screen built
 * from the tab type, order type and tab name of the same response.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 瀑布流 帖子来源于专栏
 */
@TuoViewHolder(layoutId = R.layout.vh_post_from_column)
public class PostFromColumnVH extends BaseWaterfallViewHolder {

    private TextView tvPostColumnHead;
    private SimpleDraweeView sdvPostColumnCover;
    private TextView tvPostColumnTitle;
    private TextView tvPostColumnCoverDesc;

    public PostFromColumnVH(View view) {
        super(view);

        tvPostColumnHead = (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_post_column_head);
        sdvPostColumnCover = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_post_column_cover);
        tvPostColumnTitle = (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_post_column_title);
        tvPostColumnCoverDesc = (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_post_column_cover_desc);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final PostsNavTabsResponse postsNavTabsResponse = (PostsNavTabsResponse) data;

        // The cover is loaded through FrescoUtil, with a fixed processing suffix passed along with
        // the cover path.
        FrescoUtil.displayImage(sdvPostColumnCover, postsNavTabsResponse.getCoverPath(), "?imageView2/1/w/160");
        tvPostColumnTitle.setText(postsNavTabsResponse.getTabName());
        tvPostColumnCoverDesc.setText(postsNavTabsResponse.getDesc());

        // Each bind sets a new listener, which replaces the previous one. A recycled card
        // therefore opens the item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getClassRoomWithTitleIntent(context,
                        postsNavTabsResponse.getTabType(), postsNavTabsResponse.getOrderType(), postsNavTabsResponse.getTabName()));
            }
        });
    }
}
