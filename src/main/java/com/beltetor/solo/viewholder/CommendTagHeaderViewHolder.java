/*
 * Renders a fixed-height header row whose title and parenthesised description come from the bound
 * WaterfallBaseResp; tapping anywhere on the row opens the recommended-tags screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

public class CommendTagHeaderViewHolder extends WaterfallRecyclerViewHolder {

    private TextView title;
    private TextView more;
    private TextView introduction;
    private ImageView arrow;

    private WaterfallBaseResp resp;

    public CommendTagHeaderViewHolder(View itemView, final Context ctx) {
        super(itemView);
        // The row height is fixed at 55.625dp converted to pixels, and the row spans the full
        // width. These params replace any from the inflated layout, so a taller title or
        // description is clipped rather than growing the row.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(ctx, 55.625f));
        itemView.setLayoutParams(layoutParams);
        title = (TextView) itemView.findViewById(R.id.title);
        introduction = (TextView) itemView.findViewById(R.id.introduction);
        more = (TextView) itemView.findViewById(R.id.more);
        arrow = (ImageView) itemView.findViewById(R.id.right_arrow);
        ((ImageView)itemView.findViewById(R.id.topic_icon)).setImageResource(R.drawable.topic_icon_user_detail);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click ignores the bound data, so the row behaves the same before and after
                // bindData.
                ctx.startActivity(IntentUtils.redirectToRecommendTags(ctx));
            }
        });
    }

    @Override
    public void bindData(int pos, Object obj, Context ctx) {
        resp = (WaterfallBaseResp)obj;
        title.setText(resp.getTitle());
        // The description is concatenated into parentheses, so a null description shows as
        // "(null)".
        introduction.setText("(" + resp.getDesc() + ")");
    }
}
