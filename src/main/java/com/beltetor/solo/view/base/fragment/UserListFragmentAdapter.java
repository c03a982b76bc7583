/*
 * Adapts a list of user summaries into rows that show an avatar, a nickname, a description and a
 * follow-state icon, and turns taps on that icon into follow or unfollow requests. On each bind,
 * getView stores the user id, relationship and row position as tags on the icon, so one shared
 * click listener can tell which item was tapped. The listener checks login first, then picks
 * follow or unfollow from the stored relationship and passes the request to NewUserInfoManager
 * with one of two callbacks. On business success each callback posts a UserFocusChangeEvent on the
 * default EventBus, with code 0 after a follow and 1 after an unfollow.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.TuoApplication;

import de.greenrobot.event.EventBus;

/**
 * T limits items to UserOutlineResponse subtypes, but getItem results are still cast explicitly
 * wherever they are used.
 */
class UserListFragmentAdapter<T extends UserOutlineResponse> extends TuoBaseAdapter<T> {

    /**
     * One instance serves every row's relation icon and is attached only when a row is first
     * inflated, so it must read everything it needs from the tapped view's tags.
     */
    private View.OnClickListener relationOnClickListener;
    private NewUserInfoManager userInfoManager;
    private LayoutInflater inflater;
    private Context context;

    public UserListFragmentAdapter(final Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        userInfoManager = NewUserInfoManager.getInstance();
        //关注用户的回调
        OkHttpRequestCallBack focusCallback = new OkHttpRequestCallBack<Void>(context, null) {

            @Override
            public void onBizSuccess(Void responseInfo) {
                // The user id and the item come from the callback itself, through getInputParam
                // and getUserTag, not from the adapter's current data.
                Long userId = (Long) getInputParam();
                // Code 0 marks a completed follow; the unfollow callback below posts the same
                // event with 1.
                EventBus.getDefault().post(new UserFocusChangeEvent(userId, 0, (UserOutlineResponse) getUserTag()));
            }
        };
        // Error messages are switched off for this callback, so a failed request posts no event
        // and shows nothing from here.
        focusCallback.setDisableErrorInfo(true);
        focusCallback.setDisableSystemErrorInfo(true);

        //取消关注用户的回调
        OkHttpRequestCallBack cancelFocusCallback = new OkHttpRequestCallBack<Void>(context, null) {

            @Override
            public void onBizSuccess(Void responseInfo) {
                Long userId = (Long) getInputParam();
                // Same event as the follow callback but with code 1, for a completed unfollow.
                EventBus.getDefault().post(new UserFocusChangeEvent(userId, 1, (UserOutlineResponse) getUserTag()));
            }
        };
        cancelFocusCallback.setDisableErrorInfo(true);
        cancelFocusCallback.setDisableSystemErrorInfo(true);

        //关注／取消关注用户
        //需要登录才能进行关注操作
        relationOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in gets a login popup request instead of a network
                // call.
                if (!TuoApplication.instance.isLoggedIn()) {
                    //没有登录调出登录界面
                    EventBus.getDefault().post(new NeedLoginFragmentPopupRequestEvent(3));
                    return;
                }
                // These tags were written by getView for whichever user the recycled icon is
                // currently bound to.
                long followedUserId = (Long) view.getTag(R.id.user_id);
                int position = (int) view.getTag(R.id.position);
                UserRelationship relationship = (UserRelationship) view.getTag(R.id.relationship);
                //如果已经关注该用户，则点击取消关注
                if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
                    // BOTH or FOLLOWING means the current user already follows this user, so a tap
                    // unfollows; the item is fetched by the position tag.
                    userInfoManager.cancelFocusUser(context, TuoApplication.instance.getLoginUserId(), (UserOutlineResponse) getItem(position), cancelFocusCallback, context);
                }
                //如果还没有关注该用户，则点击关注
                else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
                    // NONE or FOLLOWER leads to a follow; any other value, including a null
                    // relationship, matches neither branch and the tap does nothing.
                    userInfoManager.focusUser(context, TuoApplication.instance.getLoginUserId(), (UserOutlineResponse) getItem(position), focusCallback, context);
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the users' own ids rather than list positions.
        return ((UserOutlineResponse) getItem(position)).getUserId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views and attaches the listener; a
        // recycled row reuses the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_info_item, null);
            viewHolder = new ViewHolder();

            viewHolder.profile = (SimpleDraweeView) convertView.findViewById(R.id.profileId);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.userNameId);
            viewHolder.introduction = (TextView) convertView.findViewById(R.id.introductionId);
            viewHolder.relation = (ImageView) convertView.findViewById(R.id.relationId);
            //关注／取消关注用户
            //需要登录才能进行关注操作
            viewHolder.relation.setOnClickListener(relationOnClickListener);

            // Row height is fixed to the new_topic_item_height dimension, the same value
            // getSingleItemHeight reports.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height));
            convertView.setLayoutParams(lp);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserOutlineResponse userOutlineResponse = (T) getItem(position);
        viewHolder.userName.setText(userOutlineResponse.getUserNick());
        viewHolder.introduction.setText(userOutlineResponse.getUserDesc());
        // All three tags must be rewritten on every bind, because a recycled icon still carries
        // the previous user's values.
        viewHolder.relation.setTag(R.id.user_id, userOutlineResponse.getUserId());
        viewHolder.relation.setTag(R.id.relationship, userOutlineResponse.getRelationship());
        viewHolder.relation.setTag(R.id.position, position);
        ImageLoader.displayImage(viewHolder.profile, userOutlineResponse.getIconPath(), "?imageView2/1/w/100");

        // The icon is drawn from the same relationship value just stored in the tag, so what the
        // row shows matches what a tap will do.
        UserRelationship relationship = userOutlineResponse.getRelationship();

        //根据返回的关注状态设置相应的关注图片
        RelationshipUtils.setRelationshipIcon(relationship, viewHolder.relation);
        return convertView;
    }

    private int singleItemHeight;

    public int getSingleItemHeight() {
        // Zero is treated as not yet loaded; the dimension is resolved once and then cached.
        if (singleItemHeight == 0) {
            singleItemHeight = context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height);
        }
        return singleItemHeight;
    }

    /**
     * Holds the four child views looked up once per inflated row.
     */
    class ViewHolder {
        public SimpleDraweeView profile;
        public TextView userName;
        public TextView introduction;
        public ImageView relation;
    }
}
