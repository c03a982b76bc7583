/*
 * Binds one rewarder row: the user's icon, nickname, reward time and level icon in a
 * UserInfoDetailWidget, plus the reward text and the gift image. bindData records the user id in
 * reward_userId, and onClick opens that user's detail page only while an id is recorded. Each
 * piece is filled only when its data is present. A piece left unset keeps whatever its widget
 * showed before.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoDetailWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_post_rewarder_list)
public class PostRewarderListVH extends BaseWaterfallViewHolder implements View.OnClickListener {
    private UserInfoDetailWidget userInfo_widget;
    private TextView tv_text;
    private SimpleDraweeView sdv_gift_cover;
    private Context context;

    /**
     * Null means there is no user to open. Each bind sets it, and onClick checks it.
     */
    private Long reward_userId;

    public PostRewarderListVH(View view, Context context) {
        super(view);
        this.context = context;
        userInfo_widget = (UserInfoDetailWidget) view.findViewById(com.beltetor.solo.host.R.id.userInfo_widget);
        tv_text = (TextView) view.findViewById(com.beltetor.solo.host.R.id.tv_text);
        sdv_gift_cover = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_gift_cover);
        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        RewardInfoResponse rewardInfoResponse = (RewardInfoResponse) data;
        // When the reward or its user is missing, the stored user, the header and the text are
        // cleared and nothing is bound.
        if (rewardInfoResponse == null || rewardInfoResponse.getUserOutlineResponse() == null) {
            this.reward_userId = null;
            userInfo_widget.receiveData(new UserInfoWidgetVO(new UserIconWidgetVO(), null));
            tv_text.setText(null);
            return;
        }
        // The id is recorded before any view is filled, so the row stays clickable even when the
        // creation time below is missing.
        this.reward_userId = rewardInfoResponse.getUserOutlineResponse().getUserId();
        // The header is rebuilt only when the reward has a creation time. DateUtils.formatDate
        // turns that time into the widget's time text.
        if (rewardInfoResponse.getGmtCreate() != null && rewardInfoResponse.getUserOutlineResponse() != null) {
            String roleIcon = null;
            // The role icon stays null when the user has no role info. The level icon below is
            // chosen the same way.
            if (rewardInfoResponse.getUserOutlineResponse().getUserRoleInfo() != null) {
                roleIcon = rewardInfoResponse.getUserOutlineResponse().getUserRoleInfo().getRoleIcon();
            }
            UserOutlineResponse user = rewardInfoResponse.getUserOutlineResponse();
            UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO(user.getUserId(), user.getIconPath(), roleIcon);
            UserInfoWidgetVO userInfoWidgetVO = new UserInfoWidgetVO(
                    userIconWidgetVO,
                    user.getUserNick(),
                    DateUtils.formatDate(rewardInfoResponse.getGmtCreate()),
                    user.getLevelResponse() != null ? user.getLevelResponse().getIconPath() : null
            );
            userInfo_widget.receiveData(userInfoWidgetVO);
        }
        // The text and the gift image are set independently. A reward order without an icon leaves
        // the previous bind's gift image in place.
        if (rewardInfoResponse.getRewardOrder() != null) {
            tv_text.setText(rewardInfoResponse.getRewardOrder().getText());
        }
        if (rewardInfoResponse.getRewardOrder() != null && rewardInfoResponse.getRewardOrder().getIcon() != null) {
            FrescoImageUtil.load(sdv_gift_cover, rewardInfoResponse.getRewardOrder().getIcon());
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing for rows bound with a missing reward or user, since those rows set the id
        // to null.
        if (reward_userId != null) {
            AnalyticsManager.addPath("");
            context.startActivity(IntentUtils.getUserDetailIntentById(reward_userId, context));
        }
    }
}
