/*
 * Builds a wrapping set of forum chips from a forum set response, with a row limit and a more
 * button. Each chip shows the forum's selected flag through its background, text color and
 * selected state. Tapping a chip posts a ContentTypeEvent carrying that forum for a subscriber to
 * act on. The wrap view reports its line count, which decides whether the more button shows;
 * tapping more hides the button and posts the set's content name as a StringValueEvent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.event.ContentTypeEvent;
import com.beltetor.solo.event.StringValueEvent;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_flow_public_select_forum_view_holder)
public class FlowPublicSelectForumViewHolder extends WaterfallViewHolder {

    private AutoWrapView awvVhForumSelectContainer;
    private RelativeLayout llVhForumSelectMore;
    /**
     * Spacing values are resolved once per holder, when the fields initialize.
     */
    private int dp15 = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
    private int dp6 = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_6);
    private int dp10 = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);

    public FlowPublicSelectForumViewHolder(View itemView) {
        super(itemView);
        awvVhForumSelectContainer = (AutoWrapView) itemView.findViewById(com.beltetor.solo.host.R.id.awv_vh_forum_select_container);
        llVhForumSelectMore = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_vh_forum_select_more);
        // Chips are spaced by the dp10 dimension both ways, and this is set once because spacing
        // does not change between binds.
        awvVhForumSelectContainer.setHorizontalSpace(dp10);
        awvVhForumSelectContainer.setVerticalSpace(dp10);
    }

    @Override
    public void bindData(int serverInex, Object data, final Context context) {
        final ContentTypeForumSetResponse setResponse = (ContentTypeForumSetResponse) data;
        final ArrayList<ContentTypeForumResponse> forumResponseList = setResponse.getContentTypeForumResponseList();
        if (CollectionUtils.isNotEmpty(forumResponseList)) {
            // Chips are cleared before being rebuilt so a rebind does not duplicate them. A null or
            // empty list clears them too, below, along with the more button.
            awvVhForumSelectContainer.removeAllViews();
            // The row limit comes from the response and must match the comparison in the
            // line-count listener below.
            awvVhForumSelectContainer.setLimitRow(setResponse.getContentRows());
            for (int i = 0; i < forumResponseList.size(); i++) {
                TextView tvForum = new TextView(context);
                tvForum.setText(forumResponseList.get(i).getForum().getName());
                tvForum.setPadding(dp15, dp6, dp15, dp6);
                // The unit is PX, so the dimension value is applied as pixels without further
                // scaling.
                tvForum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_13));
                tvForum.setBackgroundResource(forumResponseList.get(i).isSelected() ? com.beltetor.solo.host.R.drawable.publish_select_forum_selected_bg : com.beltetor.solo.host.R.drawable.publish_select_forum_bg);
                tvForum.setTextColor(DisplayUtils.getColorValue(forumResponseList.get(i).isSelected() ? com.beltetor.solo.host.R.color.color_5 : com.beltetor.solo.host.R.color.color_1));
                tvForum.setSelected(forumResponseList.get(i).isSelected());
                // The index is copied into a final local so each listener posts its own forum. The
                // list reference is captured as well, so the posted item is read from it at tap
                // time.
                final int finalI = i;
                tvForum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusUtils.post(new ContentTypeEvent(forumResponseList.get(finalI)));
                    }
                });
                awvVhForumSelectContainer.addView(tvForum);
            }
            // The button hides itself on tap and then posts the set's content name. It reappears
            // only when a later line count exceeds the limit.
            llVhForumSelectMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                    EventBusUtils.post(new StringValueEvent(setResponse.getContentName()));
                }
            });
            awvVhForumSelectContainer.setOnLinesNumListener(new AutoWrapView.OnLinesNumListener() {
                @Override
                public void onLinesLimit(int linesNum) {
                    // For example, with 2 content rows, 3 reported lines shows the more button,
                    // while 2 or fewer hides it.
                    if (linesNum > setResponse.getContentRows()) {
                        llVhForumSelectMore.setVisibility(View.VISIBLE);
                    } else {
                        llVhForumSelectMore.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            awvVhForumSelectContainer.removeAllViews();
            llVhForumSelectMore.setVisibility(View.GONE);
        }
    }
}
