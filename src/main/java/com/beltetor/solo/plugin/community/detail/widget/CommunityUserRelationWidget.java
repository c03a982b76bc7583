/*
 * A text button offering to follow a post's author. set hides it for the logged-in user and for
 * users already followed; for the rest it shows the button and wires a click that sends a follow
 * request. On success the callback posts a UserIdCountEvent and hides the button.
 */
package com.beltetor.solo.plugin.community.detail.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

public class CommunityUserRelationWidget extends AppCompatTextView {

    private UserOutlineResponse user;
    private OkHttpRequestCallBack<Void> callback;
    private UserRelationship relationship;

    public CommunityUserRelationWidget(Context context) {
        super(context);
        init();
    }

    public CommunityUserRelationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityUserRelationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setBackground(getResources().getDrawable(R.drawable.community_bg_user_relation));
        setText("关注");
        setTextColor(getResources().getColor(R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setGravity(Gravity.CENTER);

        // Created once and shared by every click; the two flags below suppress error messages, so
        // a failed follow leaves the button as it is with no notice.
        callback = new OkHttpRequestCallBack<Void>(getContext()) {
            @Override
            public void onBizSuccess(Void output) {
                onFollowSuccess(output);
            }

            public void onFollowSuccess(Void output) {
                // The request's input parameter is cast to Long, so a different type would throw
                // here.
                Long userId = (Long) getInputParam();
                EventBusUtils.post(new UserIdCountEvent(userId, 0));
                setVisibility(GONE);
            }
        };
        callback.setDisableSystemErrorInfo(true);
        callback.setDisableErrorInfo(true);
    }

    public void set(UserOutlineResponse user){
    	// A null user is ignored. A relationship matching none of the branches leaves visibility
    	// and any earlier click listener unchanged, which matters when the view is reused.
    	if(user != null){
	        this.user = user;
	        if (user.getUserId().equals(UserSession.getInstance()
	                .getTokenUserId())) {
	            setVisibility(View.GONE);
	        } else if (this.user.getRelationship() == UserRelationship.BOTH
	                || this.user.getRelationship() == UserRelationship.FOLLOWING) {
	            setVisibility(View.GONE);
	        } else if (this.user.getRelationship() == UserRelationship.NONE
	                || this.user.getRelationship() == UserRelationship.FOLLOWER) {
	            // Only NONE and FOLLOWER get a click handler. The button is shown in this
	            // branch.
	            setVisibility(View.VISIBLE);
	            setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    // Reads the user field at click time, so the latest set() decides who is
	                    // followed.
	                    UserApi.getInstance().followUserFromPage(
	                            v.getContext(),
	                            UserSession.getInstance().getTokenUserId(),
	                            CommunityUserRelationWidget.this.user.getUserId().longValue(), "帖子详情页", callback, null);
	                }
	            });
	        }
    	}
    }
}
