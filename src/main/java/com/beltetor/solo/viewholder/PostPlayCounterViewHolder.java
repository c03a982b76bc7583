/*
 * Shows the sub-forums of a post as a wrapping row of tappable labels. bindData clears the
 * AutoWrapView, then adds one TextView built by getCell for each sub-forum that has a name. A
 * label for forum type 1 routes to a web topic page using the forum's detail address. Any other
 * label opens a category post list using the forum id kept in the view tag and the label's own
 * text.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.List;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_play_counter)
public class PostPlayCounterViewHolder extends BaseWaterfallViewHolder {

    private Context ctx;
    private PostsInfoResponse postInfoResponse;

    private AutoWrapView relateLabel;

    public PostPlayCounterViewHolder(View view, Context ctx) {
        super(view);
        this.ctx = ctx;
        relateLabel = (AutoWrapView) view.findViewById(com.beltetor.solo.host.R.id.tv_relate_label);
        // Labels are spaced dp_10 apart, both side by side and between wrapped rows.
        relateLabel.setHorizontalSpace(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10));
        relateLabel.setVerticalSpace(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postInfoResponse = (PostsInfoResponse) data;
        // Clearing first stops labels from an earlier bind from piling up when the holder is
        // recycled.
        relateLabel.removeAllViews();
        List<ForumInfoResponse> relateLabelItems = postInfoResponse.getSubForumResponses();
        if (CollectionUtils.isNotEmpty(relateLabelItems)) {
            int count = relateLabelItems.size();
            for (int index = 0; index < count; index++) {
                // Forums with an empty name are skipped, so the row can hold fewer labels than the
                // list, or none at all.
                if (StringUtils2.isEmpty(relateLabelItems.get(index).getForumName())) {
                    continue;
                }
                relateLabel.addView(getCell(relateLabelItems.get(index)));
            }
        }
    }

    /**
     * 获取一个通用的cell
     */
    private TextView getCell(final ForumInfoResponse label) {
        TextView commentCover = new TextView(context);
        commentCover.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_12));
        // A bare setTextSize value is in sp, so labels use 11 sp text with dp_10 horizontal and
        // dp_2 vertical padding.
        commentCover.setTextSize(11);
        commentCover.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10),
                DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_2), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_2));
        commentCover.setBackgroundResource(com.beltetor.solo.host.R.drawable.label_rounder);
        commentCover.setText(label.getForumName());
        // The forum id kept as the tag is read back by the click handler for non-web forums.
        commentCover.setTag(label.getForumId());
        commentCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label.getForumType() == 1) {
                    Router.buildPostcard("/forum/topic_detail_web")
                            .withString("url", label.getForumDetailAddress())
                            .navigation();
                } else {
                    // The id and name come from the clicked view, not from the label object. The
                    // tag goes through String.valueOf and NumberFormatter.parseLongSafe, and the
                    // text goes through toStringSafe.
                    ctx.startActivity(IntentUtils.getCategoryPostListIntent(ctx, NumberFormatter.parseLongSafe(String.valueOf(v.getTag())), StringUtils2.toStringSafe(((TextView) v).getText())));
                }
            }
        });
        return commentCover;
    }
}
