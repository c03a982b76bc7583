/*
 * A follow/unfollow toggle for one target user. A click reads the current relation code from the
 * inherited data and calls UserApi to follow or unfollow. On business success it computes the new
 * relation and feeds a new RelationButtonVO back through receiveData. setTargetUserId should be
 * called before any click, since the id goes to the API as given.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.room.EnterStudentEndActivity;
import com.beltetor.solo.plugin.live.room.EnterTeacherEndActivity;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;

/**
 * 关注按钮，可以直接使用的关注按钮
 */
public class NewRelationButtonWidget extends RelationButtonWidget implements View.OnClickListener {
    /**
     * Kept only to choose the follow source label in onClick.
     */
    private Context context;
    private Long targetUserId;

    // 取消关注成功后按操作 1 更新关系
    private OkHttpRequestCallBack<Void> unfollowCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void aVoid) {
            handleSuccess(aVoid);
        }

        public void handleSuccess(Void aVoid) {
            applyRelationAction(1);
        }
    };
    // 关注成功后按操作 0 更新关系
    private OkHttpRequestCallBack<Void> followCallback = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void aVoid) {
            handleSuccess(aVoid);
        }

        public void handleSuccess(Void aVoid) {
            applyRelationAction(0);
        }
    };

    public NewRelationButtonWidget(Context context) {
        super(context);
        init(context);
    }

    public NewRelationButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOnClickListener(this);
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Relation codes other than the four checked do nothing. A follow started from either of the
     * two enter activities carries a fixed source label; from anywhere else the label is null.
     */
    @Override
    public void onClick(View v) {
        //未关注或对方已关注我：关注
        if (data.getRelation() == UserRelationship.NONE.getValue() || data.getRelation() == UserRelationship.FOLLOWER.getValue()) {
            String followFrom = null;
            if (context instanceof EnterStudentEndActivity || context instanceof EnterTeacherEndActivity) {
                followFrom = "\u5a31\u4e50\u76f4\u64ad\u95f4";
            }
            UserApi.getInstance().followUserFromPage(getContext(), UserSession.getInstance().getTokenUserId(), targetUserId, followFrom, followCallback, null);
            return;
        }
        //相互关注或者已关注：取消关注
        if (data.getRelation() == UserRelationship.BOTH.getValue() || data.getRelation() == UserRelationship.FOLLOWING.getValue()) {
            UserApi.getInstance().unfollowUserById(getContext(), UserSession.getInstance().getTokenUserId(), targetUserId, unfollowCallback, null, null);
            return;
        }
    }

    /**
     * Maps the raw code 0 to 3 onto UserRelationship constants, and any other code stays NONE.
     * RelationshipIconHelper then applies the operation, and the result is pushed back as a new
     * RelationButtonVO. It runs inside the success callback, so it reads data as it is at that
     * moment.
     */
    private void applyRelationAction(int action) {
        UserRelationship currentRelation = UserRelationship.NONE;
        switch (data.getRelation()) {
            case 0:
                currentRelation = UserRelationship.NONE;
                break;
            case 1:
                currentRelation = UserRelationship.FOLLOWING;
                break;
            case 2:
                currentRelation = UserRelationship.FOLLOWER;
                break;
            case 3:
                currentRelation = UserRelationship.BOTH;
                break;
        }
        UserRelationship target = RelationshipIconHelper.applyRelationshipOperation(currentRelation, action);
        RelationButtonVO vo = new RelationButtonVO(target.getValue());
        receiveData(vo);
    }
}
