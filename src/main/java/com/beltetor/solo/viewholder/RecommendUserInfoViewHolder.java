/*
 * Shows a recommended user with the recommendation reason in place of the usual description,
 * reusing the relation-aware user info holder. A tap on the detail widget sets a legacy analytics
 * path and then opens that user's detail screen, using the data and context held by the parent
 * class.
 */
package com.beltetor.solo.viewholder;

import com.beltetor.solo.R;
import android.content.Context;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

/**
 * 以推荐理由作为用户描述显示
 */
@TuoViewHolder(layoutId = R.layout.vh_userinfo_with_relation)
public class RecommendUserInfoViewHolder extends UserInfoWithRelationViewHolder {

    private int position;

    public RecommendUserInfoViewHolder(View itemView) {
        super(itemView);
        userInfoDetailWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.setLegacyPath("推荐用户");
                context.startActivity(IntentUtils.getUserDetailIntentById(data.getUserId(), context));
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The reason is written into the bound object's description before super.bindData runs, so
        // the parent renders it as the description. This changes the bound object itself, and the
        // object must be castable to both response types.
        String recommendReason = ((RecommendUserOutlineResponse) data).getRecommendReason();
        UserOutlineResponse response = (UserOutlineResponse) data;
        response.setUserDesc(recommendReason);
        this.position = position;
        super.bindData(position, data, context);
    }
}
