/*
 * Binds a recommended-posts header whose tap opens a screen listing more recommendations. The
 * listener is set in bindData and captures that bind's PostWaterfallResponse. It passes the
 * response's recommendation list to IntentUtils.getMorePostRecommendIntent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_recommend)
public class PostRecommendViewHolder extends BaseWaterfallViewHolder {

    private RelativeLayout rlPostRecommendHead;

    public PostRecommendViewHolder(View view) {
        super(view);
        rlPostRecommendHead = (RelativeLayout) view.findViewById(com.beltetor.solo.host.R.id.rl_post_recommend_head);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        // The listener is replaced on every bind, so a recycled header always opens the list of
        // the item it currently shows.
        rlPostRecommendHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getMorePostRecommendIntent(context, postWaterfallResponse.getRecommendResponseList()));
            }
        });


    }
}
