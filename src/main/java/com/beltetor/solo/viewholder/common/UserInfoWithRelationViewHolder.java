/*
 * Shows a user row with a profile widget and a follow button. Tapping the profile opens that
 * user's detail screen and calls showUserCard. Tapping the button follows or unfollows through
 * UserApi depending on the current relationship. On success the lazily built callbacks post a
 * UserIdCountEvent. Every holder registered on the event bus while attached receives it and
 * updates its own button when the user id matches, so several rows showing the same user stay in
 * step.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.common.clicklogin.LoginClickHelper.LoginRequiredClickListener;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoDetailWidget;

@TuoViewHolder(layoutId = R.layout.vh_userinfo_with_relation)
public class UserInfoWithRelationViewHolder extends BaseWaterfallViewHolder {

    protected UserInfoDetailWidget userInfoDetailWidget;
    protected RelationButtonWidget relationButton;

    /**
     * Built on the first button press by initFocusCallback and reused for later presses.
     */
    private OkHttpRequestCallBack<Void> focusCallback;
    private OkHttpRequestCallBack<Void> cancelFocusCallback;

    /**
     * Last bound user. Both click listeners read it at click time, so they act on whatever row
     * content is current.
     */
    protected UserOutlineResponse data;

    public UserInfoWithRelationViewHolder(View itemView) {
        super(itemView);
        userInfoDetailWidget = (UserInfoDetailWidget) itemView.findViewById(R.id.userInfo_widget);
        relationButton = (RelationButtonWidget) itemView.findViewById(R.id.btn_relation);
        userInfoDetailWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.getUserDetailIntentById(data.getUserId(), context));
                ConfigManager.getInstance().showUserCard(context,data);
            }
        });

        // Besides the wrapper's own login handling, loginedAction checks the session again and
        // sends a logged-out user to the login screen without making a request.
        relationButton.setOnClickListener(new LoginRequiredClickListener("关注") {
            @Override
            public void loginedAction(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    context.startActivity(IntentUtils.getLoginIntent(context));
                    return;
                }
                if (cancelFocusCallback == null || focusCallback == null) {
                    initFocusCallback();
                }
                UserRelationship relationship = data.getRelationship();
                // BOTH or FOLLOWING leads to an unfollow, and NONE or FOLLOWER leads to a follow.
                // Any other relationship value does nothing.
                if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                    UserApi.getInstance().unfollowUser(context, UserSession.getInstance().getTokenUserId(), data, cancelFocusCallback, context);
                } else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                    // The source label stays null unless the hosting context is one of these two
                    // activities. On RecommendUsersActivity the label depends on whether its right
                    // image is visible.
                    String followSource = null;
                    if (context instanceof RecommendUsersActivity) {
                        if (((RecommendUsersActivity) context).getRightImage().getVisibility() == View.VISIBLE) {
                            followSource = "关注-发现好友-附近琴友";
                        } else {
                            followSource = "关注-发现好友-推荐达人";
                        }
                    }else   if(context instanceof GeneralSearchActivity){
                        followSource= "搜索结果页面-用户";
                    }
                    UserApi.getInstance().followUserFromPage(context, UserSession.getInstance().getTokenUserId(), data.getUserId(), followSource, focusCallback, context);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data returns early and keeps the previous row's content and user.
        if (data == null) {
            return;
        }
        this.data = (UserOutlineResponse) data;
        relationButton.receiveData(this.data.parseToRelationButtonWidgetVO());
        userInfoDetailWidget.receiveData(this.data.parseToUserInfoWidgetTagVO());
        // parent is the same object as this.data; only the teacher flag is read from it.
        UserOutlineResponse parent = (UserOutlineResponse) data;
        userInfoDetailWidget.setTeacherTagVisible(parent.isTeacher());
    }

    /**
     * Each callback reads the target user id from getInputParam as a Long. Follow success posts
     * count 0 and unfollow success posts count 1, and onEvent passes that count to
     * applyRelationshipOperation to work out the new relationship.
     */
    private void initFocusCallback() {
        focusCallback = new OkHttpRequestCallBack<Void>(context) {

            @Override
            public void onBizSuccess(Void result) {
                Long userId = (Long) getInputParam();
                EventBusUtils.post(new UserIdCountEvent(userId, 0));
            }
        };
        // Error display is turned off, so a failed request shows nothing and posts no event,
        // leaving the button unchanged.
        focusCallback.setDisableSystemErrorInfo(true);
        focusCallback.setDisableErrorInfo(true);
        cancelFocusCallback = new OkHttpRequestCallBack<Void>(context) {

            @Override
            public void onBizSuccess(Void result) {
                Long userId = (Long) getInputParam();
                EventBusUtils.post(new UserIdCountEvent(userId, 1));
            }


        };
        cancelFocusCallback.setDisableSystemErrorInfo(true);
        cancelFocusCallback.setDisableErrorInfo(true);
    }


    /**
     * Called through the event bus while the holder is registered. Only an event whose userId
     * equals the bound user's id changes the relationship and refreshes the button; all others are
     * ignored.
     */
    public void onEvent(UserIdCountEvent event) {
        if (data != null && event != null) {
            if (data.getUserId() != null && data.getUserId().equals(event.userId)) {
                data.setRelationship(RelationshipIconHelper.applyRelationshipOperation(data.getRelationship(), event.count));
                relationButton.receiveData(data.parseToRelationButtonWidgetVO());
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so only rows currently on screen receive
        // relationship events, and detached ones are dropped from the bus.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }
}
