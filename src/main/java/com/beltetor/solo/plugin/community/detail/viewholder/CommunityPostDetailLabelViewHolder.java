/*
 * Shows a post's sub-forums as a wrapping row of "#name" TextViews inside a FlexboxLayout, which
 * is the item view itself. Each label stores its forum id as its view tag. bindData compares those
 * ids with the new list to decide whether to rebuild the labels. Tapping a label opens either a
 * web topic page or a category post list, and sends a clickTagSns analytics event.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

/**
 * <h1>标签</h1>
 */
@TuoViewHolderWithView(view = FlexboxLayout.class)
public class CommunityPostDetailLabelViewHolder extends BaseWaterfallViewHolder {

    FlexboxLayout container;

    public CommunityPostDetailLabelViewHolder(View view) {
        super(view);
        this.container = (FlexboxLayout) view;
        // Sets 20dp padding on the sides and bottom and 10dp on top. Wrapping lets labels flow
        // onto new lines when the width runs out.
        container.setPadding(DisplayUtils.dp2px(20), DisplayUtils.dp2px(10), DisplayUtils.dp2px(20), DisplayUtils.dp2px(20));
        container.setFlexWrap(FlexWrap.WRAP);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        PostsInfoResponse postsInfoResponse = (PostsInfoResponse) data;
        if (postsInfoResponse == null)
            return;
        final List<ForumInfoResponse> subForumResponses = postsInfoResponse.getSubForumResponses();
        // A null or empty list leaves the existing labels in place.
        if (CollectionUtils.isNotEmpty(subForumResponses)) {
            // A different label count always leads to a full rebuild.
            if (container.getChildCount() == 0 || container.getChildCount() != subForumResponses.size()) {
                fillLabels(context, subForumResponses);
            } else {
                //判等
                for (int i = 0; i < container.getChildCount(); i++) {
                    // Each child's tag is the forum id stored as a Long by fillLabels. A matching
                    // id at the same position is skipped, and a mismatch calls fillLabels.
                    if (((Long) container.getChildAt(i)
                            .getTag())
                            .equals(subForumResponses.get(i)
                                    .getForumId())) {
                        continue;
                    }
                    fillLabels(context, subForumResponses);
                }
            }
        }
    }

    private void fillLabels(final Context context, List<ForumInfoResponse> forumInfoResponseList) {
        // Removing every child first keeps labels from an earlier binding from piling up.
        container.removeAllViews();
        for (final ForumInfoResponse forumInfo : forumInfoResponseList) {
            TextView forumTag = new TextView(context);
            forumTag.setText(String.format("#%s", forumInfo.getForumName()));
            forumTag.setTextColor(DisplayUtils.getColorValue(context, R.color.color_3));
            forumTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            forumTag.setPadding(0, 0, DisplayUtils.dp2px(10), 0);
            // The id tag is used both for the comparison in bindData and by the click handler.
            forumTag.setTag(forumInfo.getForumId());
            forumTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forum type 1 opens its detail address as a web page. Any other type reads
                    // the id back from the view tag and passes the label text, including its
                    // leading '#', to the category post list.
                    if (forumInfo.getForumType() == 1) {
                        Router.buildPostcard("/forum/topic_detail_web")
                                .withString("url", forumInfo.getForumDetailAddress())
                                .navigation();
                    } else {
                        view.getContext()
                                .startActivity(IntentUtils.getCategoryPostListIntent(view.getContext(), NumberFormatter.parseLongSafe(view.getTag() + ""), StringUtils2.asString(((TextView) view).getText())));
                    }
                    // The analytics event is sent on both branches.
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickTagSns, "SNS_TAGNAME", forumInfo.getForumName());
                }
            });
            container.addView(forumTag);
        }
    }
}
