/*
 * Binds one collected-post entry into a reusable waterfall list cell. The constructor looks up the
 * cover, title, prefix-title, description, eye and count views once. bindData fills those views
 * from a CoursePagePostsInfoCollectResponse on each bind and sets a click listener. A click opens
 * the entry's link through the Router when one exists, then reports an analytics event with the
 * holder's "title" parameter and the entry's desc.
 */
package com.beltetor.solo.index.course.second.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.second.data.CoursePagePostsInfoCollectResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The annotation points at the same layout whose name the companion _Info class returns as a
 * string.
 */
@TuoViewHolder(layoutId = R.layout.finger_vh_course_post_collect_sec)
public class FingerPostCollectSecVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvCover;
    private TextView tvCoverTitle;
    private TextView tvCoverTitlePre;
    private TextView tvDesc;
    private ImageView ivEye;
    private TextView tvCount;

    public FingerPostCollectSecVH(View itemView) {
        super(itemView);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tvCoverTitle = (TextView) itemView.findViewById(R.id.tv_cover_title);
        tvCoverTitlePre = (TextView) itemView.findViewById(R.id.tv_cover_title_pre);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        ivEye = (ImageView) itemView.findViewById(R.id.iv_eye);
        tvCount = (TextView) itemView.findViewById(R.id.tv_count);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        // A dataItem of any other type throws ClassCastException here. A null item returns before
        // any view is touched, so the cell keeps whatever the previous binding left in it.
        final CoursePagePostsInfoCollectResponse info = (CoursePagePostsInfoCollectResponse) dataItem;
        if (info == null) {
            return;
        }

        // The item's title goes to the prefix view and its desc to the main title view.
        tvCoverTitlePre.setText(info.getTitle());
        tvCoverTitle.setText(info.getDesc());
        FrescoImageUtil.load(sdvCover, info.getCoverPath());
        tvDesc.setText(info.getSubDesc());
        // A null view count clears tvCount's text.
        if (info.getViewCount() != null) {
            tvCount.setText(String.valueOf(info.getViewCount()));
        } else {
            tvCount.setText("");
        }
        // Each bind replaces the previous listener, so a click always acts on the entry bound
        // last; info is final so the anonymous listener can capture it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link the click still reports analytics but navigates nowhere.
                if (info.getLinkUrl() != null) {
                    Router.buildPostcardForUri(Uri.parse(info.getLinkUrl())).navigation();
                }
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_ARTICLE_INLIST", "【模块列表】精选文章_点击文章"), "MODULE_ALIAS", getParam("title"), "TITLE", info.getDesc());
            }
        });

    }
}
