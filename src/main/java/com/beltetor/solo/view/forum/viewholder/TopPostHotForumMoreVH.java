package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The trailing "more" card of the horizontal forum strip, the same size as a forum card; a tap
 * opens the list of all forums.
 */
@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_forum_more)
public class TopPostHotForumMoreVH extends BaseWaterfallViewHolder {

    public TopPostHotForumMoreVH(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = DisplayUtils.getDimensionPx(R.dimen.dp_96);
        layoutParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_105);
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(IntentUtils.getAllForumIntent(v.getContext()));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The card carries no data: it always reads "more".
    }
}
