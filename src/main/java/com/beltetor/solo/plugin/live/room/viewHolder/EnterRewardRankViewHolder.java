/*
 * Binds one entry of the live reward ranking list: rank number, nickname, contribution score,
 * avatar and a follow button. Ranks 1 to 3 get a money-colored number, a visible medal image and a
 * ranked avatar background, while ranks above 3 reset those views to plain. The user's
 * relationship is kept in a field that the follow button's click listener reads and the two
 * request callbacks update, so a follow or unfollow success changes the button without a rebind. A
 * tap first sends logged-out users to the login screen.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * The annotation names the layout this holder is built from; EnterRewardRankViewHolder_Info
 * returns the same name.
 */
@TuoViewHolder(layoutId = R.layout.vh_enter_reward_rank)
public class EnterRewardRankViewHolder extends BaseWaterfallViewHolder {
    private TextView tv_rank, tv_user_nick, tv_amount;
    private ImageView user_icon_rank;
    private UserIconWidget user_icon;
    private RelationButtonWidget btn_relation;
    /**
     * Relationship of the bound user: set in bindData, read by the click listener and replaced by
     * updateUserFocus after a request succeeds. One holder keeps one value, so each rebind
     * overwrites it.
     */
    private UserRelationship relationship;
    private Context context;

    public EnterRewardRankViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        tv_user_nick = (TextView) itemView.findViewById(R.id.tv_user_nick);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        user_icon_rank = (ImageView) itemView.findViewById(R.id.user_icon_rank);
        user_icon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        btn_relation = (RelationButtonWidget) itemView.findViewById(R.id.btn_relation);
    }

    @Override
    public void bindData(int pos, Object viewItem, Context context) {
        // Items of any other type, or null, leave the row showing its previous contents.
        if (viewItem != null && viewItem instanceof LiveRewardUserRankResponse) {
            final LiveRewardUserRankResponse entity = (LiveRewardUserRankResponse) viewItem;
            tv_amount.setText("贡献 " + entity.getHotScores());
            tv_rank.setText(entity.getRank().toString());
            user_icon.showIcon(entity.getUserOutlineResponse().parseToUserIconWidgetVO());//头像显示
            // Only ranks 1, 2 and 3 change views inside the switch; a rank of 0 or below also
            // passes this check but falls to the default branch, which changes nothing.
            if (entity.getRank() <= 3) {
                switch (entity.getRank().intValue()) {
                    case 1:
                        tv_rank.setTextColor(DisplayUtils.getColorValue(context, R.color.money));
                        user_icon_rank.setVisibility(View.VISIBLE);
                        user_icon_rank.setImageResource(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_one);
                        user_icon.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_circle_one));
                        break;
                    case 2:
                        tv_rank.setTextColor(DisplayUtils.getColorValue(context, R.color.money));
                        user_icon_rank.setVisibility(View.VISIBLE);
                        user_icon_rank.setImageResource(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_two);
                        user_icon.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_circle_two));
                        break;
                    case 3:
                        tv_rank.setTextColor(DisplayUtils.getColorValue(context, R.color.money));
                        user_icon_rank.setVisibility(View.VISIBLE);
                        user_icon_rank.setImageResource(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_three);
                        user_icon.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.enter_live_reward_rank_circle_three));
                        break;
                    default:
                        break;
                }
            } else {
                // A recycled holder may still show the medal and ring of a top-three row, so ranks
                // above 3 hide the medal and clear the background explicitly.
                tv_rank.setTextColor(DisplayUtils.getColorValue(context, R.color.color_3));
                user_icon_rank.setVisibility(View.GONE);
                user_icon.setBackground(null);
            }
            final UserOutlineResponse userOutline = entity.getUserOutlineResponse();
            tv_user_nick.setText(userOutline.getUserNick());
            // A null relationship shows the button built from value 0 instead of the user's own
            // relation data.
            relationship = userOutline.getRelationship();
            if (relationship != null) {
                btn_relation.receiveData(userOutline.parseToRelationButtonWidgetVO());
            } else {
                btn_relation.receiveData(new RelationButtonVO(0));
            }
            // A new listener is set on every bind so it captures this row's userOutline; the
            // context used inside is the one passed to bindData.
            btn_relation.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener("关注") {
                @Override
                public void loginedAction(View view) {
                    //如果在未登录的情况下，处理跳转到登录页的逻辑
                    if (!UserSession.getInstance().isLoggedIn()) {
                        context.startActivity(IntentUtils.getLoginIntent(context));
                        return;
                    }
                    // BOTH and FOLLOWING trigger an unfollow, NONE and FOLLOWER trigger a follow,
                    // and a null relationship matches neither, so the tap sends no request.
                    if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                        UserApi.getInstance().unfollowUserById(context, UserSession.getInstance().getTokenUserId(), userOutline.getUserId(), cancelFocusCallback, this, "打赏榜单");
                    } else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                        UserApi.getInstance().followUserFromPage(context, UserSession.getInstance().getTokenUserId(), userOutline.getUserId(), "娱乐直播间", focusCallback, this);
                    }
                }
            });
        }
    }

    /**
     * Runs after a successful unfollow and applies operation 1 to the stored relationship.
     */
    private OkHttpRequestCallBack<Void> cancelFocusCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void result) {
            onFocusCancelled(result);
        }

        public void onFocusCancelled(Void result) {
            //取消关注
            updateUserFocus(1);
        }
    };

    /**
     * Runs after a successful follow and applies operation 0.
     */
    private OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void result) {
            onFocused(result);
        }

        public void onFocused(Void result) {
            //关注
            updateUserFocus(0);
        }
    };

    /**
     * Replaces the stored relationship with the result RelationshipIconHelper gives for this
     * operation code, then redraws the button from its numeric value, so later taps see the new
     * state.
     */
    private void updateUserFocus(int focus) {
        relationship = RelationshipIconHelper.applyRelationshipOperation(relationship, focus);
        btn_relation.receiveData(new RelationButtonVO(relationship.getValue()));
    }
}
