/*
 * Adapts a list of recommended users into cards showing nick, avatar, recommendation reason and a
 * relation button, and each card opens the user's detail screen when tapped. The relation button
 * sends a follow or unfollow request depending on the item's current relationship. On success it
 * updates that relationship and redraws the card. The delete icon removes a card, through a server
 * call when logged in or locally otherwise, and calls OnDataEmptyListener once the list becomes
 * empty. The owner fills the list through getDataList or setDataList and sets source, which is
 * sent with each delete request.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.RecommendDeleteRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.UserDetailActivity;

import java.util.ArrayList;

public class RecommendUsersAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    /**
     * Backing list read by every bind and click handler. setDataList replaces the reference
     * instead of copying it, and getDataList exposes it so callers can fill it in place.
     */
    private ArrayList<RecommendUserOutlineResponse> dataList = new ArrayList<>();
    /**
     * Sent with each delete request together with the user id. It stays 0 until setSource is
     * called.
     */
    private int source;
    private String eventValue;
    /**
     * Called when a delete leaves the list empty. Both delete paths invoke it directly, so it has
     * to be set before any delete happens.
     */
    private OnDataEmptyListener onDataEmptyListener;

    public OnDataEmptyListener getOnDataEmptyListener() {
        return onDataEmptyListener;
    }

    public void setOnDataEmptyListener(OnDataEmptyListener onDataEmptyListener) {
        this.onDataEmptyListener = onDataEmptyListener;
    }

    interface OnDataEmptyListener{
        void onDataEmpty();
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public RecommendUsersAdapter(Context context) {
        this.context = context;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view gets the adapter itself as its click listener, and onClick reads the
        // position that onBindViewHolder stores in the view's tag.
        View view = LayoutInflater.from(context).inflate(R.layout.vh_top_page_recommend_user, null);
        view.setOnClickListener(this);
        TopPageRecommendUserViewHolder viewHolder = new TopPageRecommendUserViewHolder(view);
        // The reason text is limited to two lines, and its filter keeps at most 100 characters.
        viewHolder.tv_user_recommend_reason.setMaxLines(2);
        viewHolder.tv_user_recommend_reason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is captured at bind time, and the listeners below use it both to index
        // dataList and to notify changes.
        final RecommendUserOutlineResponse recommendUser = dataList.get(position);
        TopPageRecommendUserViewHolder viewHolder = (TopPageRecommendUserViewHolder) holder;
        viewHolder.tv_user_nick.setText(recommendUser.getUserNick());
        viewHolder.v_user_icon.showIcon(recommendUser.parseToUserIconWidgetVO());

        viewHolder.tv_user_recommend_reason.setText(recommendUser.getRecommendReason());

        viewHolder.tvRelation.receiveData(recommendUser.parseToRelationButtonWidgetVO());

        viewHolder.tvRelation.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener("关注") {
            @Override
            public void loginedAction(View v) {
                Logger2.debug("TAG_FOCUS", "RecommendUsersAdapter->onClick ");

                // Without a logged-in session the login screen is opened instead of calling the
                // API.
                if (!UserSession.getInstance().isLoggedIn()) {
                    if (context != null) {
                        context.startActivity(IntentUtils.getLoginIntent(context));
                    }
                    return;
                }

                // A missing relationship is treated as NONE, so an unknown state leads to a follow
                // request.
                UserRelationship userRelationship = dataList.get(position).getRelationship();
                if (userRelationship == null) {
                    userRelationship = UserRelationship.NONE;
                }
                // FOLLOWER or NONE leads to a follow request, and BOTH or FOLLOWING leads to an
                // unfollow request. Any other relationship value makes the tap do nothing.
                if (userRelationship == UserRelationship.FOLLOWER || userRelationship == UserRelationship.NONE) {

                    final UserRelationship finalUserRelationship = userRelationship;
                    OkHttpRequestCallBack<Void> okHttpRequestCallBack = new OkHttpRequestCallBack<Void>(context) {
                        @Override
                        public void onBizSuccess(Void response) {
                            Logger2.debug("TAG_FOCUS", "RecommendUsersAdapter->onBizSuccess ");

                            // Operation 0 is applied to the relationship seen at tap time, and the
                            // card at the captured position is redrawn.
                            recommendUser.setRelationship(RelationshipIconHelper.applyRelationshipOperation(finalUserRelationship, 0));
                            notifyItemChanged(position);
                        }
                    };
                    // Error display is turned off through both setters. The relationship only
                    // changes inside onBizSuccess, so the card otherwise keeps its old state.
                    okHttpRequestCallBack.setDisableSystemErrorInfo(true);
                    okHttpRequestCallBack.setDisableErrorInfo(true);
                    // The entrance label depends on the hosting screen. The user detail screen
                    // gets one label, any other activity that HostManager allows gets another, and
                    // everything else passes null.
                    String entranceDesc = null;
                    if (context instanceof UserDetailActivity) {  //在个人主页
                        entranceDesc = "个人主页-推荐腰带";
                    } else if (context instanceof Activity && HostManager.getInstance().isActivityAllowed((Activity) context)) {
                        entranceDesc = "热门-推荐用户腰带";
                    }
                    UserApi.getInstance().followUserFromPage(context, UserSession.getInstance().getTokenUserId(), recommendUser.getUserId(), entranceDesc, okHttpRequestCallBack, context);
                } else if (userRelationship == UserRelationship.BOTH || userRelationship == UserRelationship.FOLLOWING) {

                    final UserRelationship finalUserRelationship = userRelationship;
                    OkHttpRequestCallBack<Void> okHttpRequestCallBack = new OkHttpRequestCallBack<Void>(context) {
                        @Override
                        public void onBizSuccess(Void response) {
                            Logger2.debug("TAG_FOCUS", "RecommendUsersAdapter->onBizSuccess ");

                            // Unfollow success applies operation 1 to the relationship seen at tap
                            // time.
                            recommendUser.setRelationship(RelationshipIconHelper.applyRelationshipOperation(finalUserRelationship, 1));
                            notifyItemChanged(position);
                        }
                    };
                    okHttpRequestCallBack.setDisableSystemErrorInfo(true);
                    okHttpRequestCallBack.setDisableErrorInfo(true);
                    UserApi.getInstance().unfollowUser(context, UserSession.getInstance().getTokenUserId(), recommendUser, okHttpRequestCallBack, context);
                }
            }
        });

        viewHolder.iv_item_recommend_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the item is removed only after the server delete succeeds. The
                // request is built at click time from the item at the captured position and the
                // current source.
                if (UserSession.getInstance().isLoggedIn()) {
                    WaterfallManager.getInstance().deleteRecommend(context, new OkHttpRequestCallBack<Integer>() {
                        @Override
                        public void onBizSuccess(Integer response) {
                            // Removal goes by object, not index, so if the item is already gone
                            // nothing is refreshed or reported.
                            if (!dataList.remove(recommendUser)) {
                                return;
                            }
                            notifyDataSetChanged();
                            if (CollectionUtils.isEmpty(dataList) ) {
                                onDataEmptyListener.onDataEmpty();
                            }
                        }
                    },new RecommendDeleteRequest(dataList.get(position).getUserId(),source));
                }else{
                    // When logged out, the item at the captured position is removed locally
                    // without a server call.
                    dataList.remove(position);
                    notifyDataSetChanged();
                    if (CollectionUtils.isEmpty(dataList) ) {
                        onDataEmptyListener.onDataEmpty();
                    }

                }
            }
        });
        // Stores the position for the row-level onClick handler.
        holder.itemView.setTag(R.id.position, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // Opens the detail screen of the user at the tagged position.
        int postion = (int) view.getTag(R.id.position);
        context.startActivity(IntentUtils.getUserDetailIntentById(dataList.get(postion).getUserId(), context));
    }

    public ArrayList getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }

}
