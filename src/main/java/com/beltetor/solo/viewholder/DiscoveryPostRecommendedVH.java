/*
 * Binds a PostWaterfallResponse into a recommended-post card that shows the title, a cover image,
 * the author's icon and nick, and the category name. The cover is chosen in order from the post's
 * recommend cover, then the first shortcut's cover, then a default 4:3 drawable. Tapping the card
 * adds an analytics path, opens the post detail by post id, and records the click through
 * ConfigManager. Unlike the other holders here, the constructor takes only the item view.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 发现帖子个推荐
 */
@TuoViewHolder(layoutId = R.layout.vh_discovery_post_recommended_item)
public class DiscoveryPostRecommendedVH extends BaseWaterfallViewHolder {

    private RelativeLayout rlPostRecommendedItem;
    private SimpleDraweeView sdvDisPostRecommendedIcon;
    private TextView tvDisPostRecommendedTitle;
    private EmojiconTextView tvUserNick;
    private UserIconWidget userIcon;
    private TextView tvCategoryName;

    public DiscoveryPostRecommendedVH(View itemView) {
        super(itemView);
        rlPostRecommendedItem = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_post_recommended_item);
        sdvDisPostRecommendedIcon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_dis_post_recommended_icon);
        tvDisPostRecommendedTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_dis_post_recommended_title);
        userIcon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        tvCategoryName = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_category_name);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // There is no null check: data must be a PostWaterfallResponse whose posts-info object is
        // present, because the click handler and the cover choice both dereference it.
        final PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;

        tvDisPostRecommendedTitle.setText(postWaterfallResponse.getNotEmptyTitle());

        rlPostRecommendedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.addPath("课外讲堂-发现页");
                // The post id is read when the card is tapped, not when it is bound.
                context.startActivity(IntentUtils.getPostDetailIntent(context, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                ConfigManager.getInstance().recordPostWaterfallClick(context, postWaterfallResponse);
            }
        });
        // isNotBlank means a cover that is only whitespace falls through to the shortcut or
        // default image.
        if (StringUtils2.isNotBlank(postWaterfallResponse.getPostsInfoResponse().getRecommendCover())) {
            // Both remote branches pass the same size and quality suffix, so covers load at the
            // same requested width.
            FrescoImageUtil.loadImage(sdvDisPostRecommendedIcon, postWaterfallResponse.getPostsInfoResponse().getRecommendCover(), "?imageView2/2/w/320/q/100");
        } else if (CollectionUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
            // Only the first shortcut's cover is used, even when there are several.
            FrescoImageUtil.loadImage(sdvDisPostRecommendedIcon, postWaterfallResponse.getPostsShotcut().get(0).getContentCover(), "?imageView2/2/w/320/q/100");
        } else {
            //显示默认图片
            FrescoImageUtil.showStaticDrawable(sdvDisPostRecommendedIcon, context, com.beltetor.solo.host.R.drawable.icon_default_cover_4_3);
        }
        //个人信息
        if (postWaterfallResponse.getUser() != null) {
            // With no user, the icon is hidden and the nick is cleared.
            userIcon.setVisibility(View.VISIBLE);
            userIcon.showIcon(postWaterfallResponse.getUser().parseToUserIconWidgetVO());
            tvUserNick.setText(postWaterfallResponse.getUser().getUserNick());
        } else {
            // INVISIBLE keeps the icon's layout space, so the nick and category keep their
            // positions.
            userIcon.setVisibility(View.INVISIBLE);
            // The nick is cleared so a recycled row never shows the previous post's author.
            tvUserNick.setText("");
        }
        tvCategoryName.setText(postWaterfallResponse.getPostsCategoryName());
    }
}
