/*
 * Renders the header of a teacher store from a CourseItemTeacherSummaryResponse: cover picture,
 * avatar, nickname, gender icon, follow button, private-chat entry, level badge, rating lines and
 * tag labels. bindData stores the shown user's outline and relationship in fields. The follow
 * button's click listener reads those fields to decide whether to call UserApi to follow or to
 * unfollow. On business success, each request's callback calls updateUserFocus, which computes the
 * new relationship through RelationshipIconHelper and redraws the button. Because the listener and
 * callbacks read the fields, they always act on the latest bind.
 */
package com.beltetor.solo.plugin.live.apply.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.widget.AdaptableAutoWrapView;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.view.RateCard;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_teacher_store_header)
public class TeacherStoreHeaderViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_cover;
    private TextView tv_private_chat;

    private EmojiconTextView etv_name;//大名
    private UserIconWidget user_icon;//头像
    private RelationButtonWidget btn_relation;
    private ImageView iv_gender;

    private TeacherAppraiseView view_appraise;
    private RateCard rate_card;
    private AdaptableAutoWrapView label_container;
    /**
     * These fields are set in bindData only when the outline carries a non-null relationship.
     * After a successful follow or unfollow, updateUserFocus replaces the relationship.
     */
    private UserRelationship relationship;
    private UserOutlineResponse userOutlineResponse;

    /**
     * An unfollow success passes 1 to updateUserFocus, and the follow callback below passes 0.
     */
    private OkHttpRequestCallBack<Void> cancelFocusCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void aVoid) {
            TeacherStoreHeaderViewHolder.this.updateUserFocus(1);
        }
    };

    private OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void aVoid) {
            TeacherStoreHeaderViewHolder.this.updateUserFocus(0);
        }
    };

    public TeacherStoreHeaderViewHolder(View itemView) {
        super(itemView, false);
        int screenW = DisplayUtils.getScreenWidth();
        // The height is screenW / 75 * 46, which keeps the header at a 75:46 ratio. For example,
        // 1080 px gives 14.4 * 46 = 662.4, cast to 662.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(screenW, (int) ((screenW * 1.0 / 75) * 46)));
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_private_chat = (TextView) itemView.findViewById(R.id.tv_private_chat);

        iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
        view_appraise = (TeacherAppraiseView) itemView.findViewById(R.id.view_appraise);

        rate_card = (RateCard) itemView.findViewById(R.id.rate_card);
        user_icon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        etv_name = (EmojiconTextView) itemView.findViewById(R.id.etv_name);
        btn_relation = (RelationButtonWidget) itemView.findViewById(R.id.btn_relation);
        label_container = (AdaptableAutoWrapView) itemView.findViewById(R.id.label_container);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        final CourseItemTeacherSummaryResponse summary = (CourseItemTeacherSummaryResponse) data;
        // The cover is loaded only when topPic is non-empty, with the given query suffix appended
        // to the URL. Otherwise the image view keeps what it had.
        if (StringUtils2.isNotEmpty(summary.getTopPic())) {
            FrescoImageUtil.loadImage(sdv_cover, summary.getTopPic(), "?imageView2/1/w/320/q/100");
        }
        if (summary.getUserOutlineResponse() != null) {
            user_icon.showIcon(summary.getUserOutlineResponse().parseToUserIconWidgetVO());
            user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the captured summary at click time and opens that user's
                    // detail page.
                    v.getContext().startActivity(IntentUtils.getUserDetailIntentById(summary.getUserOutlineResponse().getUserId(), v.getContext()));
                }
            });

            etv_name.setText(summary.getUserOutlineResponse().getUserNick());

            // A sex of 0 picks the female icon. A null sex or any other value picks the male icon.
            iv_gender.setImageResource(summary.getUserOutlineResponse().getSex() != null && summary.getUserOutlineResponse().getSex() == 0 ? com.beltetor.solo.host.R.drawable.course_icon_female : com.beltetor.solo.host.R.drawable.course_icon_male);
            // With a null relationship, the button's visibility, data and listener are left as the
            // layout or an earlier bind set them.
            if (summary.getUserOutlineResponse().getRelationship() != null) {
                relationship = summary.getUserOutlineResponse().getRelationship();
                userOutlineResponse = summary.getUserOutlineResponse();
                btn_relation.setVisibility(View.VISIBLE);
                btn_relation.receiveData(summary.getUserOutlineResponse().parseToRelationButtonWidgetVO());
                btn_relation.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener("关注") {
                    @Override
                    public void loginedAction(View view) {
                        // If no user is logged in, this opens the login screen and returns before
                        // any follow request is made.
                        if (!UserSession.getInstance().isLoggedIn()) {
                            view.getContext().startActivity(IntentUtils.getLoginIntent(view.getContext()));
                            return;
                        }

                        // BOTH or FOLLOWING sends an unfollow request, and NONE or FOLLOWER sends
                        // a follow request. Any other relationship value does nothing.
                        if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                            UserApi.getInstance().unfollowUserById(view.getContext(), UserSession.getInstance().getTokenUserId(), userOutlineResponse.getUserId(), cancelFocusCallback, this, "讲师店铺");
                        } else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                            UserApi.getInstance().followUserFromPage(view.getContext(), UserSession.getInstance().getTokenUserId(), userOutlineResponse.getUserId(), "讲师主页", focusCallback, this);
                        }
                    }
                });
            }

            // The private-chat entry is shown only when the shown user's id differs from the
            // logged-in token user id, so a teacher viewing their own store gets no chat button.
            if (!summary.getUserOutlineResponse().getUserId().equals(UserSession.getInstance().getTokenUserId())) {
                tv_private_chat.setVisibility(View.VISIBLE);
                tv_private_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserOutlineResponse userOutline = summary.getUserOutlineResponse();
                        IntentUtils.openPrivateChat(v.getContext(), userOutline.getUserId(), new PrivateChatAnalyze(userOutline.getPriorityIdentity(), userOutline.getUserNick()));
                    }
                });
            }
        }

        // The level badge is loaded only when the summary has a level. Otherwise the badge keeps
        // its previous image.
        if (summary.getTeacherLevel() != null) {
            view_appraise.loadImage(summary.getTeacherLevel().getIconPath(), summary.getTeacherLevel().getIconNumber());
        }
        // The old rate lines are cleared before adding new ones, so a rebind does not stack lines
        // from earlier data. Each line's score color is parsed from a hex string.
        rate_card.removeAllViews();
        if (CollectionUtils.isNotEmpty(summary.getDsrList())) {
            for (CourseItemTeacherSummaryResponse.DSR dsr : summary.getDsrList()) {
                rate_card.addRateLine(dsr.getName(), dsr.getScore(), dsr.getCompareValue(), DisplayUtils.parseHexColor(dsr.getScoreColor()));
            }
        }

        // Labels are also cleared first. The 3 dp horizontal and vertical spacing is reapplied on
        // every bind before the tags are added.
        label_container.removeAllViews();
        label_container.setHorizontalSpace(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_3));
        label_container.setVerticalSpace(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_3));
        if (CollectionUtils.isNotEmpty(summary.getTags())) {
            for (String tag : summary.getTags()) {
                TextView tagTextView = getLabelTextView(context, tag);
                label_container.addView(tagTextView);
            }
        }
    }


    /**
     * Builds one tag label with 10 sp white text on the percent15White background color, with no
     * padding set.
     */
    private TextView getLabelTextView(Context context, String label) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.percent15White));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        textView.setText(label);
        return textView;
    }

    /**
     * followState is 0 after a follow and 1 after an unfollow. The helper combines it with the
     * cached relationship, and the button is then redrawn from the new relationship's value alone.
     */
    private void updateUserFocus(int followState) {
        this.relationship = RelationshipIconHelper.applyRelationshipOperation(relationship, followState);
        btn_relation.receiveData(new RelationButtonVO(relationship.getValue()));
    }
}
