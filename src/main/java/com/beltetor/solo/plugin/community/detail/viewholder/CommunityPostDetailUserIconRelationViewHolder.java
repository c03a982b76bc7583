/*
 * Binds the post author row. It shows the avatar through UserIconWidget using a view object
 * converted from the user outline, shows the nickname, and fills the relation widget from the same
 * outline. Tapping the avatar records "帖子详情" as an analytics path and then opens the user's detail
 * screen with the context passed to bindData. Null data returns before any view is touched, so a
 * recycled row keeps its earlier author.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.widget.CommunityUserRelationWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 帖子详情： 用户信息
 *
 */

@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_user_icon_relation)
public class CommunityPostDetailUserIconRelationViewHolder extends BaseWaterfallViewHolder {

    private UserIconWidget userIcon;
    private EmojiconTextView tvUserName;
    private CommunityUserRelationWidget viewRelation;

    public CommunityPostDetailUserIconRelationViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        tvUserName = (EmojiconTextView) itemView.findViewById(R.id.tv_user_name);
        viewRelation = (CommunityUserRelationWidget) itemView.findViewById(R.id.view_relation);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final UserOutlineResponse userOutline = (UserOutlineResponse) data;
        if (userOutline == null) {
            return;
        }
        userIcon.showIcon(userOutline.parseToUserIconWidgetVO());
        tvUserName.setText(userOutline.getUserNick());
        // The relation widget receives the whole outline and handles its own display from it.
        viewRelation.set(userOutline);

        // Only the avatar is clickable, and its listener is replaced on each bind so it always
        // opens the current author.
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is recorded first, before the user detail activity is started.
                AnalyticsManager.addPath("帖子详情");
                context.startActivity(IntentUtils.getUserDetailIntentById(userOutline.getUserId(), context));
            }
        });
    }
}
