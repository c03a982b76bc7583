/*
 * Shows the top user of a ranking by reusing RankingListItemVH's row binding and dialog logic on
 * its own header layout. bindData receives the whole TopUserListResp, stores its type as the
 * "rankType" param that the parent's bindData reads, and passes only the first user of the page
 * down to the parent. Taps on the container open the user's label dialog, and taps on the crown
 * image or the avatar open the user's profile.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_ranking_header)
public class RankingHeaderVH extends RankingListItemVH {

    private TopUserListResp topUserListResp;
    private ImageView sdv_king;
    private RelativeLayout ll_container;

    public RankingHeaderVH(View itemView) {
        super(itemView);
        // Replaces the fixed 70 dp height that the parent constructor sets with wrap-content, so
        // the header sizes to its own content.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sdv_king = (ImageView) itemView.findViewById(R.id.sdv_king);
        // tv_rank is looked up again here after the parent constructor has already assigned it
        // from the same item view.
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        ll_container = (RelativeLayout) itemView.findViewById(R.id.ll_container);

        sdv_king.setOnClickListener(this);
        ll_container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped when ClickUtil.isFastDoubleClick returns true.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The parent also registered itemView as a click target, but this override has no branch
        // for it, so a tap on itemView itself does nothing here.
        if (v == ll_container) {
            showUserInfoDialog();
        } else if (v == sdv_king) {
            if (userId != null) {
                AnalyticsManager.setLegacyPath("个人主页_" + path);
                context.startActivity(IntentUtils.getUserDetailIntentById(userId, context));
            }
        } else if (v == user_icon) {
            if (userId != null) {
                AnalyticsManager.setLegacyPath("个人主页_" + path);
                context.startActivity(IntentUtils.getUserDetailIntentById(userId, context));
            }
        }
    }

    @Override
    public void bindData(int position, Object obj, Context context) {
        topUserListResp = (TopUserListResp) obj;
        // Has to happen before super.bindData, which reads "rankType" to choose the unit,
        // analytics path and icon rules.
        addParam("rankType", topUserListResp.getType());
        // Needs at least one entry in the page data, and that entry must be a TopUserResponse,
        // because the parent casts it.
        super.bindData(position, ((List) topUserListResp.getTopUserResponseList().getPageData()).get(0), context);
    }
}
