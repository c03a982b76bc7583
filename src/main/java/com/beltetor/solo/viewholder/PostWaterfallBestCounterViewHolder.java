/*
 * Binds the praise, favorite, and view-count or private-label row of a waterfall post item,
 * building on the comment counter of its parent holder. Praise and favorite clicks go through
 * BehaviourCounterHelper with the post's current flag and id. The displayed state changes only
 * when a PostCounterEvent for the same post arrives on the EventBus. The holder subscribes in
 * bindData and unsubscribes when detached, so only bound rows receive events. A private post shows
 * a label that, after confirmation, sends a status update to the server, sets the local status to
 * 1 and redraws the row at once.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.common.clicklogin.LoginClickHelper.LoginRequiredClickListener;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCollectionCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalViewCounter;

import de.greenrobot.event.EventBus;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_waterfall_best_counter)
public class PostWaterfallBestCounterViewHolder extends PostWaterfallCounterViewHolder {

    private HorizontalCollectionCounter hor_postCollect;
    private HorizontalViewCounter tvPostViewCount;
    private TextView tvPostPrivate;
    /**
     * Adapter position from the latest bindData, readable from outside the holder.
     */
    public int position;
    private boolean showCollect = false;
    /**
     * Created on the first praise click and reused afterwards by this holder; favorite clicks
     * build a new helper each time instead.
     */
    private BehaviourCounterHelper behaviourCounterHelper;

    private HorizontalPraiseCounter hor_praise;

    public PostWaterfallBestCounterViewHolder(View itemView) {
        super(itemView);
        hor_postCollect = (HorizontalCollectionCounter) itemView.findViewById(com.beltetor.solo.host.R.id.hor_postCollect);
        tvPostPrivate = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_private);
        tvPostViewCount = (HorizontalViewCounter) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_view_count);

        hor_praise = (HorizontalPraiseCounter) itemView.findViewById(com.beltetor.solo.host.R.id.hor_praise);
        hor_praise.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void loginedAction(View view) {
                // The toggle receives the praise flag currently held by the bound response; that
                // flag and the count change only in onEvent, not here.
                hor_praise.superClick();
                if(behaviourCounterHelper == null){
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                behaviourCounterHelper.togglePraise(postWaterfallResponse.isPraise(), postWaterfallResponse.getPostsInfoResponse().getPostsId(), null);
            }
        });

        hor_postCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener checks login itself: a logged-out user is sent to the login screen
                // and no favorite request is made.
                if (!UserSession.getInstance().isLoggedIn()) {
                    context.startActivity(IntentUtils.getLoginIntent(context));
                    return;
                }
                //收藏
                new BehaviourCounterHelper(context).toggleFavorite(PostWaterfallBestCounterViewHolder.this.postWaterfallResponse.isFavorite(), context,
                        PostWaterfallBestCounterViewHolder.this.postWaterfallResponse.getPostsInfoResponse().getPostsId());
            }
        });
    }

    /**
     * Both detach callbacks unsubscribe, matching the register call in bindData, so a detached row
     * stops receiving counter events.
     */
    @Override
    public void onRecyclerViewDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a change only when the event's postId equals the bound post id; events for other
     * posts are ignored. Types 1 and 2 set praised to true or false and add +1 or -1 to the praise
     * count; for example, type 2 on a count of 5 leaves 4 and unselects the praise widget. Types 3
     * and 5 adjust the stored comment count by +1 or -1 without touching a view. Types 6 and 7 set
     * the favorite flag and selection, and only type 6 redraws the favorite widget from the stored
     * count.
     */
    public void onEvent(PostCounterEvent postCounterEvent) {

        if (postWaterfallResponse.getPostsInfoResponse().getPostsId().equals(postCounterEvent.postId)) {
            switch (postCounterEvent.type) {
                case 1:
                case 2:

                    // The same type value decides both the flag and the sign, so flag and count
                    // always move together.
                    postWaterfallResponse.setPraise(postCounterEvent.type == 1);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(postCounterEvent.type == 1 ? 1 : -1);

                    changePraise();
                    break;
                case 3:

                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                    break;
                case 5:
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                    break;
                case 6:

                    postWaterfallResponse.setFavorite(true);
                    hor_postCollect.setSelected(true);
                    changeFavorite();
                    break;
                case 7:
                    postWaterfallResponse.setFavorite(false);
                    hor_postCollect.setSelected(false);
                    break;
            }
        }
    }

    /**
     * Redraws the praise widget from the flag and praise count that onEvent has just updated.
     */
    private void changePraise() {
        hor_praise.setSelected(postWaterfallResponse.isPraise());
        hor_praise.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());
    }

    /**
     * Redraws the favorite widget from the stored flag and favorites count; the count itself is
     * not changed here.
     */
    private void changeFavorite() {
        hor_postCollect.setSelected(postWaterfallResponse.isFavorite());
        hor_postCollect.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getFavoritesNum());
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        // This call must come first: the parent stores the cast PostWaterfallResponse that every
        // line below reads.
        super.bindData(position, data, context);
        // Registration happens on every bind; the detach callbacks undo it.
        EventBusUtils.register(this);

        this.position = position;

        hor_postCollect.setVisibility(View.VISIBLE);
        hor_postCollect.setSelected(postWaterfallResponse.isFavorite());

        // The optional backgroundColor param replaces the white background set by the parent
        // constructor; when it is absent, the background is left untouched.
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtils.getColorValue((Integer) getParam("backgroundColor")));
        }

        hor_praise.setSelected(postWaterfallResponse.isPraise());
        hor_praise.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());
        hor_postCollect.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getFavoritesNum());
        updatePirvateState();
    }

    /**
     * Chooses between two displays. A private post hides the view counter and shows a tappable
     * private label, with a new click listener set on each call. Any other post shows its play
     * score in the view counter and hides the label.
     */
    private void updatePirvateState() {
        if (this.postWaterfallResponse.getPostsInfoResponse().isPrivate()) {
            tvPostViewCount.setVisibility(View.GONE);
            tvPostPrivate.setVisibility(View.VISIBLE);
            tvPostPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm dialog asking whether to make the post public; cancel only dismisses
                    // it.
                    DialogUtil.createConfirmDialog(context, "将帖子设置为公开状态？", new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            // The bound response is read again when confirm is pressed, so the
                            // change applies to whatever post the holder holds at that moment.
                            if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse() != null) {
                                PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                                LocalPostInfo localPostInfo = postsInfoResponse.getLocalPostInfo();
                                // The request carries the AtUserIds from the post's LocalPostInfo
                                // plus status 1.
                                PostInfoRequest postInfoRequest = new PostInfoRequest();
                                postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
                                postInfoRequest.setStatus(1);
                                long postId = postsInfoResponse.getPostsId();
                                // A toast appears only when onBizSuccess fires.
                                PostManager.getInstance().updatePost(context, new OkHttpRequestCallBack<Long>() {
                                    @Override
                                    public void onBizSuccess(Long response) {
                                        ToastHelper.show(AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.stringPrivateToPublic));
                                    }
                                }, postId, postInfoRequest);

                                // The local status and the display are updated right away, without
                                // waiting for the server reply, by re-running updatePirvateState.
                                postWaterfallResponse.getPostsInfoResponse().setStatus(1);
                                updatePirvateState();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        } else {
            // The view counter shows the play score from the posts counter.
            tvPostViewCount.setCount(this.postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPlayScore());
            tvPostViewCount.setVisibility(View.VISIBLE);
            tvPostPrivate.setVisibility(View.GONE);
        }
    }

}
