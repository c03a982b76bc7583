/*
 * Header row for a recommended-users section. It has a fixed 50.625 dp height and a fixed icon,
 * and a tap anywhere on the row opens the recommended users screen. bindData fills the title and
 * shows the description in parentheses.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

public class CommendUserHeaderViewHolder extends BaseWaterfallViewHolder {

    private TextView title;
    private TextView introduction;
    private TextView more;
    private ImageView arrow;
    private WaterfallBaseResp resp;

    public CommendUserHeaderViewHolder(View itemView, final Context context) {
        super(itemView);

        // FrameLayout params give the row full width and the fixed height converted from dp to
        // pixels.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(50.625f)));

        title = (TextView) itemView.findViewById(R.id.title);
        introduction = (TextView) itemView.findViewById(R.id.introduction);
        more = (TextView) itemView.findViewById(R.id.more);

        ImageView icon = (ImageView)itemView.findViewById(R.id.topic_icon);
        icon.setImageResource(R.drawable.best_man);

        // The click handler is set once and does not depend on the bound data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(IntentUtils.getRecommendUsersIntent(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        resp = (WaterfallBaseResp) data;
        title.setText(resp.getTitle());
        // A description of "10 users" shows as "(10 users)"; a null description shows as "(null)",
        // because the strings are concatenated.
        introduction.setText("(" + resp.getDesc() + ")");
    }

}
