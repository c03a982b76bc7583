/*
 * Shows a content line of a post and, on tap, opens a training target named in its ext map.
 * bindData applies the isDetail and backgroundColor params to the row, sets the text and keeps the
 * ext map in postExtra. The constructor's listener reads trainingType and trainingTypeId from that
 * map. Type 1 starts the chapter plan list and type 2 routes to /training/pgc_play, both with the
 * source "帖子". A missing map, an empty type or any other type does nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.Map;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_feedback)
public class PostFeedbackViewHolder extends BaseWaterfallViewHolder {

    protected Map<String, String> postExtra;
    protected TextView tv_postFeedback;
    protected View containerView;
    /**
     * Recomputed from the isDetail param on every bind.
     */
    private boolean isDetail = false;

    public PostFeedbackViewHolder(View itemView) {
        super(itemView);
        containerView = itemView;
        tv_postFeedback = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_postFeedback);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postExtra != null) {
                    String trainingType = postExtra.get("trainingType");
                    if (StringUtils2.isEmpty(trainingType)) {
                        return;
                    }

                    // trainingType must be a decimal integer string or parseInt throws. Both cases
                    // also run Long.parseLong on trainingTypeId, which throws
                    // NumberFormatException when the id is missing or non-numeric.
                    switch (Integer.parseInt(trainingType)) {
                        case 1:
                            context.startActivity(IntentUtils.getChapterPlanListIntent(context, Long.parseLong(postExtra.get("trainingTypeId")), "帖子"));
                            break;
                        case 2:
                            Router.buildPostcard("/training/pgc_play")
                                    .withLong("trainChapterId", Long.parseLong(postExtra.get("trainingTypeId")))
                                    .withString("openSource", "帖子")
                                    .navigation();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        isDetail = StringUtils2.isTrue(getParam("isDetail"));
        if (getParam("backgroundColor") != null) {
            // The color is applied only when the param is present; the value is cast to int and
            // resolved through DisplayUtils.getColorValue.
            itemView.setBackgroundColor(DisplayUtils.getColorValue((int) getParam("backgroundColor")));
        }
        // In detail mode only the bottom padding changes, to 15dp.
        if (isDetail) {
            containerView.setPadding(containerView.getPaddingLeft(), containerView.getPaddingTop(),
                    containerView.getPaddingRight(), DisplayUtils.dp2px(15f));
        }

        PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        postExtra = postsContentResponse.getExtMap();
        tv_postFeedback.setText(postsContentResponse.getContent());
    }
}
