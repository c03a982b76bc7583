/*
 * Shows one user in a list with avatar, nickname, introduction and a follow button whose icon
 * reflects the current relationship. Two BizCallback instances are made once per holder with both
 * error-info flags set, and each posts a UserFocusChangeEvent on success. This holder never
 * changes the button icon after a request; the icon only updates on a rebind. All taps go to one
 * onClick, which opens the user's home page or, for the button, either sends the user to login or
 * asks NewUserInfoManager to follow or unfollow.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

@TuoViewHolder(layoutId = R.layout.vh_user_info_with_relation)
public class UserInfoWithRelationViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {
    private BizCallback<Void> focusCallback;
    private BizCallback<Void> cancelFocusCallback;

    private NewUserInfoManager userInfoManager;

    private Context context;
    private ImageView relation;
    private EmojiconTextView userName;
    private SimpleDraweeView profile;
    private EmojiconTextView introduction;

    private UserOutlineResponse userOutlineResponse;

    public UserInfoWithRelationViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        userInfoManager = NewUserInfoManager.getInstance();
        // The success handler reads back the user id from the callback's input parameter and the
        // UserOutlineResponse from its user tag, then posts action code 0 for a follow.
        focusCallback = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                Long userId = (Long) getInputParam();
                EventBus.getDefault().post(new UserFocusChangeEvent(userId, 0, (UserOutlineResponse) getUserTag()));
            }
        };
        focusCallback.setDisableSystemErrorInfo(true);
        focusCallback.setDisableErrorInfo(true);

        // Works like the follow callback but posts action code 1 for an unfollow.
        cancelFocusCallback = new BizCallback<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                Long userId = (Long) getInputParam();
                EventBus.getDefault().post(new UserFocusChangeEvent(userId, 1, (UserOutlineResponse) getUserTag()));
            }
        };
        cancelFocusCallback.setDisableSystemErrorInfo(true);
        cancelFocusCallback.setDisableErrorInfo(true);

        profile = (SimpleDraweeView) itemView.findViewById(R.id.profileId);
        userName = (EmojiconTextView) itemView.findViewById(R.id.userNameId);
        introduction = (EmojiconTextView) itemView.findViewById(R.id.introductionId);
        relation = (ImageView) itemView.findViewById(R.id.relationId);
        relation.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(final int position, Object obj, Context ctx) {
        userOutlineResponse = (UserOutlineResponse) obj;
        userName.setText(userOutlineResponse.getUserNick());
        introduction.setText(userOutlineResponse.getUserDesc());
        //普通关注
        relation.setTag(R.id.user_id, userOutlineResponse.getUserId());
        // The relationship and list position travel with the button as view tags, keyed by
        // resource ids, alongside the user id.
        relation.setTag(R.id.relationship, userOutlineResponse.getRelationship());
        relation.setTag(R.id.position, position);
        ImageLoader.load(profile, userOutlineResponse.getIconPath(), "?imageView2/1/w/100");

        UserRelationship userRelationship = userOutlineResponse.getRelationship();
        // The icon is chosen from the bound relationship alone, so it changes only when the row is
        // rebound with an updated response.
        RelationshipUtils.setRelationshipIcon(userRelationship, relation);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            context.startActivity(IntentFactory.getUserHomeIntent(userOutlineResponse, context));
        } else if (v == relation) {
            // A logged-out user is sent to the login screen and no follow request is made.
            if (!TuoApplication.instance.isLoggedIn()) {
                context.startActivity(IntentFactory.getLoginIntent(context));
            } else {
                UserRelationship userRelationship = userOutlineResponse.getRelationship();
                // Following or mutual follow makes the tap unfollow, while none or being followed
                // makes it follow. Any other relationship value leaves the tap without effect.
                if (userRelationship == UserRelationship.BOTH || userRelationship == UserRelationship.FOLLOWING) {
                    userInfoManager.cancelFocusUser(context, TuoApplication.instance.getLoginUserId(), userOutlineResponse, cancelFocusCallback, context);
                } else if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                    userInfoManager.focusUser(context, TuoApplication.instance.getLoginUserId(), userOutlineResponse, focusCallback, context);
                }
            }
        }
    }
}
