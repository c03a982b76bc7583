/*
 * Shows one forum post and its comments in a refreshable waterfall list, with actions for praise,
 * favorite, comment, delete, report, edit and private-to-public. beforeInitView reads the post id,
 * an optional comment id to locate and a trace id from the Intent, and builds the paging query. It
 * then calls initView to bind the bottom bar and initCallback to create the network callbacks. The
 * first load fetches the post detail together with its first page of comments. Each later
 * load-more fetches one comment page and advances postInfoQuery.pageIndex. EventBus events keep
 * the praise, favorite and comment counters, follow state and media players in step. Players
 * reported through CommunityPlayEvent are paused in onStop and released in clearVideoPlayer,
 * except audio that is still playing.
 */
package com.beltetor.solo.plugin.community.detail.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.common.clicklogin.LoginClickHelper.LoginRequiredClickListener;
import com.beltetor.solo.event.CommentEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.RefreshEvent2;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.util.CommunityChargeEvent;
import com.beltetor.solo.plugin.community.detail.util.CommunityPlayEvent;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailCommentViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailSubTitleViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostsVideoCoverViewHolder;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.selfwidget.PostForwardPopup;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.PostCommentEditActivity;
import com.beltetor.solo.viewholder.LineWithTextVH;
import com.beltetor.solo.viewholder.PostCommentCounterViewHolder;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

@Route(path = "/forum/post_detail", name = "帖子详情页")
public class PostDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity implements View.OnClickListener {

    /**
     * Zero means no post. beforeInitView overwrites this field from the serialized detail or the
     * "postId" extra. onDestroy and the comment-praise handler skip their work while it is 0.
     */
    @Autowired(desc = "帖子id")
    long postId;

    /**
     * Holds the JSON of a CommunityPlayEvent. When it is present, beforeInitView parses it, marks
     * it as audio and adds it to playEventList, so stop and destroy handling keep that audio
     * playing.
     */
    @Autowired(desc = "当前正在播放的音频")
    String playingEvent;
    private ImageView praise;
    private ImageView collect;
    private TextView collectDesc;
    private TextView praiseCounter;
    /**
     * These are context-menu item ids. onCreateContextMenu adds them for comments written by
     * others, and onContextItemSelected matches them.
     */
    private static final int REPLY_COMMENT = 1;
    private static final int REPORT_COMMENT = 2;
    /**
     * A RefreshEvent2 sets this flag. The next comment page clears it after scrolling the list to
     * the first comment, so it scrolls only once.
     */
    boolean needScroll = false;
    /**
     * A value of -1 means there is no comment to locate. Any other id goes into the first detail
     * request, and the list is scrolled to that comment after the response arrives.
     */
    private long commentId = -1;
    /**
     * Holds the creation time in milliseconds of the located comment and is passed to
     * fetchPostComments on each load-more. It stays -1 when no comment is located, when the first
     * page does not contain it, or after a RefreshEvent2.
     */
    private long lastGmtCreated = -1;

    private PostDetailInnerFragment fragment;
    private PostManager postManager;
    /**
     * Holds the current post detail. It is null until the first load succeeds unless the Intent
     * carried a serialized copy. The praise, favorite and menu handlers return early while it is
     * null.
     */
    private PostWaterfallResponse postWaterfallResponse;
    private OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> postCommentResponseCallback;
    private OkHttpRequestCallBack<Void> sendFavoriteCallBack;
    private OkHttpRequestCallBack<Void> deleteFavoriteCallBack;
    private OkHttpRequestCallBack<Void> deleteCommentCallBack;
    private OkHttpRequestCallBack<Integer> deletePostCallback;
    private OkHttpRequestCallBack<Long> privateToPublicCb;
    /**
     * Built on the first showMenu call and reused afterwards. privateToPublicCb hides the private
     * item in it after a successful conversion.
     */
    private PopupMenu popup;
    private CustomAlertDialog delDlg;
    /**
     * Holds the id of the comment picked by long-press. The delete dialog reads it at confirm
     * time, and deleteCommentCallBack uses it to find the rows to remove.
     */
    private Long delCommentId;

    /**
     * These are positions within R.menu.post_detail_list_menu, used with getMenu().getItem(index),
     * so they must follow the order of the items in that menu file.
     */
    public static int MENU_FOWARD = 0;
    public static int MENU_COLLECT = 1;
    public static int MENU_REPORT = 2;
    public static int MENU_PM = 3;
    public static int MENU_DEL = 4;
    public static int MENU_EDIT = 5;
    public static int MENU_PRIVATE = 6; // 私密的 可以私转公

    private PostInfoQuery postInfoQuery;
    private String postTitle;
    private View view_send_content;
    private List<CommunityPlayEvent> playEventList;
    private PostForwardPopup postForwardPopup;
    private Integer isFromRec;
    /**
     * True for feedback posts. It hides the edit menu item and makes analytics report a fixed
     * content type instead of one derived from the content list.
     */
    private boolean isFeedBack = true;

    /**
     * Empty unless the Intent carries a trace id. A non-empty value changes the analytics entry
     * page, and the value is passed along with fetches, praise toggles, forwards and comment-edit
     * intents.
     */
    private String traceId = "";

    /**
     * Created in onCreate. The praise button uses it to toggle this post's praise.
     */
    private BehaviourCounterHelper behaviourCounterHelper;
    /**
     * Holds the comment picked in the last long-press. onContextItemSelected reads it to reply to
     * or report that comment.
     */
    private CommentEvent comment = null;
    private OkHttpRequestCallBack<Void> sendCommentPraiseCallBack;
    /**
     * Creates each network callback once. The callbacks use fields such as fragment, praise,
     * collect and postWaterfallResponse when their responses arrive.
     */
    private void initCallback() {
        /*指定评论id 获取帖子页信息*/
        postDetailCallback = new OkHttpRequestCallBack<PostWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(PostWaterfallResponse postWaterfallResponse) {
                handleDetailResponse(postWaterfallResponse);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // A failed detail load shows the error footer in the list in place of content.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMessage) {
                fragment.showErrorFooter();
            }

            public void handleDetailResponse(PostWaterfallResponse postDetailResponse) {

                // A null body is treated as a deleted post: after one second a toast appears and
                // the activity finishes. The praise view only supplies the handler that runs the
                // delay.
                if (postDetailResponse == null) {
                    praise.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showToast(PostDetailActivity.this, "该贴子已删除");
                            PostDetailActivity.this.finish();
                        }
                    }, 1000);
                    return;
                }

                // Players from an earlier load are released, or handed on if they are playing
                // audio, before the list is rebuilt from this response.
                clearVideoPlayer(); //清空浮动的播放器
                postTitle = postDetailResponse.getPostsInfoResponse().getPostsTitle();
                postWaterfallResponse = postDetailResponse;
                // A missing posts-info object counts as not a feedback post. The praise and
                // favorite lines below still read it without a check.
                isFeedBack = postWaterfallResponse.getPostsInfoResponse() != null && postWaterfallResponse.getPostsInfoResponse().isFeedbackPost();
                praise.setSelected(postDetailResponse.isPraise());
                praiseCounter.setText(postDetailResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum() + "");
                collect.setSelected(postDetailResponse.isFavorite());
                collectDesc.setText(postDetailResponse.isFavorite()?"已收藏": "收藏");
                PaginationResult<ArrayList<PostCommentResponse>> postCommentPage = postDetailResponse.getPostsComments();
                boolean noMoreData;
                // The page index advances only when the response includes comments. For example,
                // initDataProvider sets it to 1, and this step makes the first load-more ask for
                // page 2.
                if (postCommentPage != null) {
                    noMoreData = !postCommentPage.getPagination().hasMorePages();
                    postInfoQuery.pageIndex++;
                } else {
                    noMoreData = true;
                }
                // A non-zero count of further comments turns on the fragment's expand button. A
                // zero count leaves the button's current setting unchanged.
                if (postDetailResponse.getMoreCommentCount() != 0) {
                    fragment.setNeedShowExpandButton(true);
                }

                fragment.receiveData(postDetailResponse, true, noMoreData);
                // For a requested comment, its timestamp becomes the paging anchor and the list
                // scrolls to it. If the first page lacks the comment, the anchor is -1.
                if (needLocateComment()) {
                    lastGmtCreated = postCommentPage != null ? findLocateCommentGmt(postDetailResponse, commentId) : -1;
                    fragment.locateComment(commentId);
                }

                /* 埋点 */
                String postServerIndex = getIntent().getStringExtra("postServerInex");
                String postServerIndexStr = null;
                if (StringUtils2.isNumeric(postServerIndex)) {
                    postServerIndexStr = Long.parseLong(postServerIndex) + 1 + "";
                } else {
                    postServerIndexStr = "";
                }
                // The resolved value is reported as the entry page only when traceId is empty.
                // With a traceId, a fixed related-recommendation label is sent instead.
                String type = AnalyticsManager.resolvePathFor("课外讲堂-发现页",
                        "课外讲堂",
                        AppConstants.PageNames.FINGER_SPECIAL_FORMAT,
                        "交流_mini音频播放",
                        "单章详情_相关帖子",
                        "发现页_Banner",
                        AppConstants.PageNames.MESSAGE_TYPE_FORMAT,
                        "标签页",
                        "推送",
                        "交流_热门",
                        "交流_最新",
                        "交流_关注",
                        "搜索",
                        "个人中心_收藏的帖子",
                        "个人中心_发布的帖子",
                        "用户个人主页",
                        "训练计划_训练动态");
                // The event properties are passed as alternating name and value arguments. Comment
                // and praise counts come from the freshly loaded counters.
                AnalyticsManager.dispatchEvent(PostDetailActivity.this,
                        EventCatalog.viewPostDetail,
                        "入口页面",
                        StringUtils2.isEmpty(traceId) ? type : "帖子详情相关推荐",
                        "序号", postServerIndexStr,
                        "帖子标题", postWaterfallResponse.getPostsInfoResponse().getPostsTitle(),
                        "关联标签", joinSubForums(postWaterfallResponse.getPostsInfoResponse().getForumResponses()),
                        "发帖时间", DateUtils.formatDate(postWaterfallResponse.getPostsInfoResponse().getGmtCreate()),
                        "正文类型", isFeedBack ? "训练动态" : getContentByPostContentArray(postWaterfallResponse.getPostsInfoResponse().getPostsContents()),
                        "是否加精华", postWaterfallResponse.getPostsInfoResponse().getIsFeatured() == 1 ? "是" : "否",
                        "评论数", postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum(),
                        "点赞数", postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());

            }


        };
        // loadFinish runs after the callback handling, so the list's loading state ends once the
        // response has been processed.
        postDetailCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        /*
        * 评论分页请求
        * */
        postCommentResponseCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostCommentResponse>> postCommentResponses) {
                handleCommentPage(postCommentResponses);
            }

            public void handleCommentPage(PaginationResult<ArrayList<PostCommentResponse>> postCommentResponsePagination) {
                // Assumes the page and its pagination are non-null. The page's own flag decides
                // whether the list shows that no more data remains.
                boolean noMoreData = !postCommentResponsePagination.getPagination().hasMorePages();

                ArrayList<PostCommentResponse> postCommentResponses = postCommentResponsePagination.getPageData();

                //过滤掉列表中已插入的评论
                if (CollectionUtils.isNotEmpty(postCommentResponses)) {
                    ArrayList<Long> insertedIdList = CollectionUtils.mapToList(fragment.getAdapter().filterItems(new CollectionUtils.Matcher2() {
                        @Override
                        public boolean isMatch(Object data) {
                            return data instanceof PostCommentResponse;
                        }
                    }), new CollectionUtils.Mapper<Object, Long>() {
                        @Override
                        public Long apply(Object data) {
                            return ((PostCommentResponse) data).getId();
                        }
                    });
                    for (Iterator<PostCommentResponse> it = postCommentResponses.iterator(); it.hasNext(); ) {
                        PostCommentResponse postCommentResponse = it.next();
                        if (insertedIdList.contains(postCommentResponse.getId())) {
                            it.remove();
                        }
                    }
                }

                fragment.receiveData(postCommentResponses, false, noMoreData);
                // The scroll happens once, on the first page delivered after a RefreshEvent2.
                if (needScroll) {
                    fragment.scrollToFirstComment();
                    needScroll = false;
                }

                baseQuery.pageIndex++;
                afterOnBizSuccess(postCommentResponsePagination);
            }
        };
        postCommentResponseCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        /*帖子收藏*/
        sendFavoriteCallBack = new OkHttpRequestCallBack<Void>(PostDetailActivity.this) {
            @Override
            public void onBizSuccess(Void aVoid) {
                handleFavoriteSuccess(aVoid);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ToastHelper.showErrorToast("收藏失败");
            }

            public void handleFavoriteSuccess(Void a) {
                // Updates the local favorite flag and count, then posts PostCounterEvent type 6.
                // If onEvent here receives that type, updatePostCounter has no case for it and
                // only redraws the counter row.
                postWaterfallResponse.setFavorite(true);
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addFavoritesNum(1);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 6));
                ToastHelper.showSuccessToast("收藏成功");
                collect.setSelected(true);
                collectDesc.setText("已收藏");
            }
        };

        /*帖子取消收藏*/
        deleteFavoriteCallBack = new OkHttpRequestCallBack<Void>(PostDetailActivity.this) {
            @Override
            public void onBizSuccess(Void aVoid) {
                handleUnfavoriteSuccess(aVoid);
            }

            public void handleUnfavoriteSuccess(Void a) {
                ToastHelper.showToast(PostDetailActivity.this, "已取消收藏");
                // Mirrors the favorite success path: the count goes down by one and
                // PostCounterEvent type 7 is posted.
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addFavoritesNum(-1);
                PostDetailActivity.this.postWaterfallResponse.setFavorite(false);
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 7));
                collect.setSelected(false);
                collectDesc.setText("收藏");
            }
        };

        deleteCommentCallBack = new OkHttpRequestCallBack<Void>(PostDetailActivity.this) {
            @Override
            public void onBizSuccess(Void aVoid) {
                handleDeleteCommentSuccess(aVoid);
            }

            // Scans the list for the deleted comment's row and removes the rows that belong to it.
            // A reply is followed by its quoted father row and a split line, so three rows go when
            // position i+2 is a split line. If i+2 is anything else, no row is removed. A
            // top-level comment takes its trailing split line with it when one follows; otherwise
            // only its own row goes.
            public void handleDeleteCommentSuccess(Void o) {
                ToastHelper.showToast(PostDetailActivity.this, "删除成功");
                ArrayList<WaterfallItem> data = fragment.getAdapter().getItems();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).viewHolderClass == CommunityPostDetailCommentViewHolder.class) {
                        PostCommentResponse postResp = (PostCommentResponse) data.get(i).data;
                        if (postResp.getId().equals(delCommentId)) {
                            if (postResp.getFatherPostsComment() != null) {
                                Class nextCls = fragment.getAdapter().getItemClass(i + 2);
                                if (SplitLineViewHolder.class == nextCls) {
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().notifyItemRangeRemoved(i, 3);
                                }
                            } else {
                                Class nextCls = fragment.getAdapter().getItemClass(i + 1);
                                if (SplitLineViewHolder.class == nextCls) {
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().notifyItemRangeRemoved(i, 2);
                                } else {
                                    fragment.getAdapter().removeItemAt(i);
                                    fragment.getAdapter().notifyItemRemoved(i);
                                }
                            }
                        }
                    }
                }
                // When onEvent receives type 5, updatePostCounter subtracts one from the comment
                // count.
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 5));
            }
        };
        deletePostCallback = new OkHttpRequestCallBack<Integer>(this) {
            @Override
            public void onBizSuccess(Integer integer) {
                handleDeletePostResult(integer);
            }

            public void handleDeletePostResult(Integer integer) {
                // A reply of 1 means the post was deleted. Null or any other value is treated as a
                // failure.
                if (integer != null && integer == 1) {
                    ToastHelper.showToast(PostDetailActivity.this, "删除成功");
                    // Posts a deletePost DefaultEvent with this post id, then closes the page.
                    EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.deletePost, -1, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                    PostDetailActivity.this.finish();
                } else {
                    ToastHelper.showErrorToast("删除失败");
                }
            }

        };
        privateToPublicCb = new OkHttpRequestCallBack<Long>(this) {
            @Override
            public void onBizSuccess(Long aLong) {
                handlePrivateToPublic(aLong);
            }

            public void handlePrivateToPublic(Long aLong) {
                ToastHelper.showTitleToast(AppActivityTracker.getApplication().getString(R.string.stringPrivateToPublic));
                // Status 1 matches the value sent in the update request from the private menu
                // item. The private item is hidden in the popup that already exists.
                postWaterfallResponse.getPostsInfoResponse().setStatus(1);
                if (popup != null) {
                    popup.getMenu().getItem(MENU_PRIVATE).setVisible(false);
                }
            }
        };
        sendCommentPraiseCallBack = new OkHttpRequestCallBack<Void>(PostDetailActivity.this) {
            @Override
            public void onBizSuccess(Void aVoid) {
                handlePraiseSuccess(aVoid);
            }

            public void handlePraiseSuccess(Void a) {
                // The callback's user tag is compared with comment ids, so it must hold the
                // praised comment's id. A null tag does nothing.
                Long userTag = (Long) getUserTag();
                if (userTag == null) {
                    return;
                }
                ArrayList<WaterfallItem> data = fragment.getAdapter().getItems();
                if(CollectionUtils.isNotEmpty(data)){
                    // Each row holding that comment, for example one in the hot list and one in
                    // the normal list, flips its praise flag and is redrawn.
                    for (int i = 0; i < data.size(); i++) {
                        WaterfallItem item = data.get(i);
                        if (item.data instanceof PostCommentResponse) {
                            PostCommentResponse postCommentResponse = ((PostCommentResponse) item.data);
                            if (postCommentResponse.getId().equals(userTag)) {
                                PostCommentResponse postResp = (PostCommentResponse) data.get(i).data;
                                postResp.isSupport(!postResp.getIsPraise());
                                fragment.getAdapter().notifyItemChanged(i);
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * Returns the creation time in milliseconds of commentId within the first comment page. It
     * returns -1 when the page is empty or does not contain that id. The caller checks
     * getPostsComments() for null first.
     */
    private long findLocateCommentGmt(PostWaterfallResponse postDetailResponse, long commentId) {
        ArrayList<PostCommentResponse> comments = (ArrayList<PostCommentResponse>) postDetailResponse.getPostsComments().getPageData();
        if (comments == null || comments.size() <= 0) {
            return -1;
        }
        for (PostCommentResponse comment : comments) {
            if (comment.getId() == commentId) {
                return comment.getGmtCreate().getTime();
            }
        }
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_post_detail_aty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps need onCreate. The helper is used by the praise click, and registration lets
        // the onEvent methods receive EventBus events.
        behaviourCounterHelper = new BehaviourCounterHelper(this);
        EventBusUtils.register(this);


    }

    @Override
    protected void onStop() {
        super.onStop();

        // The check applies to the class AppActivityTracker reports as the last activity. Anything
        // other than the comment editor or the image viewer, including null, stops the floating
        // video and pauses the tracked players.
        if (AppActivityTracker.getLastActivityClass() == null ||
                !(AppActivityTracker.getLastActivityClass() == PostCommentEditActivity.class ||
                        AppActivityTracker.getLastActivityClass() == ImageViewPagerViewDownLoadActivity.class
                )) {
            //跳去评论编辑页或预览图片页面时 不去管播放的东西
            CommunityPostsVideoCoverViewHolder.FloatingVideoHolder.clear();
            if (CollectionUtils.isNotEmpty(playEventList)) {
                for (CommunityPlayEvent playEvent : playEventList) {
                    VideoPlayer player = VideoPlayerManager.findByTag(playEvent.getPlayerUuid());
                    if (player != null) {
                        // Audio that is still playing is left running. Video, and audio that is
                        // not playing, are paused.
                        if (playEvent.isAudio && player.isPlaying()) {
                            //正在播放的音频继续播放
                        } else {
                            player.pause();
                        }
                    }
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearVideoPlayer();

        EventBusUtils.unregister(this);
        // Cancels requests made with this activity as their tag. Page stay time is recorded only
        // for a real post id.
        OkHttpUtils.getInstance().cancel(this);
        if (0 != postId)
            mPageAnalyzer.recordPageStay(postId, 4L, 10000L, 1200000L);

    }

    /**
     * Called after each successful detail load and from onDestroy. Audio that is still playing is
     * not released; a CommunityChargeEvent carrying its play event is posted instead.
     * playEventList is not emptied, so later calls look up the same player tags again.
     */
    private void clearVideoPlayer() {
        //销毁浮动视频
        CommunityPostsVideoCoverViewHolder.FloatingVideoHolder.clear();

        if (CollectionUtils.isNotEmpty(playEventList)) {
            for (CommunityPlayEvent playEvent : playEventList) {
                VideoPlayer player = VideoPlayerManager.findByTag(playEvent.getPlayerUuid());
                if (player != null) {
                    if (playEvent.isAudio && player.isPlaying()) {
                        EventBusUtils.post(new CommunityChargeEvent(playEvent));
                    } else {
                        player.release();
                    }
                }
            }
        }

    }

    @Override
    public WaterfallListFragment createFragment() {
        // The callbacks, event handlers and addCommentData all reach the list through this field.
        fragment = new PostDetailInnerFragment();
        return fragment;
    }


    private boolean needLocateComment() {
        return commentId != -1;
    }

    /**
     * Returns false, so this check never stops the comment-praise request.
     */
    public boolean requestCheck() {
        return false;
    }

    /**
     * Joins forum names with commas. For example, forums named A and B give "A,B". A null or empty
     * list gives an empty string, because the trailing-comma cut only runs when text exists.
     */
    public static String joinSubForums(List<ForumInfoResponse> forums) {
        String subTopicIds = "";
        if (forums != null && forums.size() > 0) {
            for (ForumInfoResponse forum : forums) {
                subTopicIds += (forum.getForumName() + ",");
            }
        }
        if (subTopicIds.length() > 0) {
            subTopicIds = subTopicIds.substring(0, subTopicIds.length() - 1);
        }
        return subTopicIds;
    }

    /**
     * Drops the located comment and its time anchor and restarts paging at page 1. It then expands
     * the comments and makes the next comment page scroll to the first comment.
     */
    public void onEventMainThread(RefreshEvent2 e) {
        commentId = -1;
        lastGmtCreated = -1;
        postInfoQuery.pageIndex = 1;
        if (fragment != null) {
            fragment.expandComment();
        }
        needScroll = true;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullRefresh) {
                // A refresh restarts at page 1 and fetches the detail again. commentId is kept, so
                // a located comment is found again unless a RefreshEvent2 has cleared it.
                postInfoQuery.pageIndex = 1;
                // An "isFromRec" extra other than -1, the value used for a missing extra, selects
                // the request variant that also sends that value.
                if (PostDetailActivity.this.getIntent().getIntExtra("isFromRec", -1) != -1) {
                    postManager.fetchPostWaterfallFromCommentType(PostDetailActivity.this, postId, traceId, commentId, postDetailCallback, true, getIntent().getIntExtra("isFromRec", -1));
                } else {
                    postManager.fetchPostWaterfallFromComment(PostDetailActivity.this, postId, traceId, commentId, postDetailCallback, true);
                }

            }

            @Override
            public void loadMoreDataProvider() {
                // Each load-more sends the current page index together with the located comment's
                // timestamp, which is -1 when no comment is located.
                postManager.fetchPostComments(PostDetailActivity.this, postInfoQuery, lastGmtCreated, postCommentResponseCallback);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return postInfoQuery;
    }


    @Override
    public void beforeInitView() {
        postManager = PostManager.getInstance();
        // A serialized detail from the Intent takes priority for postId over the "postId" extra.
        // Without either, postId becomes 0.
        postWaterfallResponse = (PostWaterfallResponse) getIntent().getSerializableExtra("postWaterfallResponse");
        if (postWaterfallResponse != null) {
            postId = postWaterfallResponse.getPostsInfoResponse().getPostsId();
        } else {
            postId = getIntent().getLongExtra("postId", 0);
        }
        commentId = getIntent().getLongExtra("commentId", -1);
        // A missing traceId extra becomes an empty string, so it is never null when compared or
        // passed on.
        traceId = StringUtils2.nullToEmpty(StringUtils2.toSafeString(getIntent().getStringExtra("traceId")));
        postInfoQuery = new PostInfoQuery();
        postInfoQuery.postId = postId;

        // The restored audio event is added to playEventList, so onStop and clearVideoPlayer treat
        // that player as audio.
        if(null != playingEvent){
            CommunityPlayEvent playEvent = JSON.parseObject(playingEvent, CommunityPlayEvent.class);
            playEvent.setAudio(true);
            this.onEvent(playEvent);
        }

        // initView creates the buttons and views, and initCallback creates the request callbacks.
        // The two calls share no state with each other.
        initView();
        initCallback();
    }

    private void initView() {
        findViewById(R.id.rl_action_bar).setBackgroundColor(getResources().getColor(R.color.white));
        setRightImage(R.drawable.community_ic_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        }).setLeftImage(R.drawable.community_ic_return_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        praise = (ImageView) findViewById(R.id.praise);
        collect = (ImageView) findViewById(R.id.iv_postCollect);
        collectDesc = (TextView) findViewById(R.id.tv_collectDesc);
        praiseCounter = (TextView) findViewById(R.id.praise_counter);
        view_send_content = findViewById(R.id.view_send_content);
        view_send_content.setOnClickListener(this);

        // Does nothing before the first load. The click only animates and asks the helper to
        // toggle praise using the current flag. The icon and count change in
        // onEvent(PostCounterEvent) for TYPE_ADD_PRAISE and TYPE_DES_PRAISE.
        praise.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void loginedAction(View v) {
                if (postWaterfallResponse == null) {
                    ToastHelper.showErrorToast("哎呀，出错了");
                    return;
                }

                praiseAnimation(v);
                if (isAuthLogined()) {
                    behaviourCounterHelper.togglePraise(postWaterfallResponse.isPraise(), postWaterfallResponse.getPostsInfoResponse().getPostsId(), traceId);
                } else {
                    CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                }

            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (postWaterfallResponse == null) {
                    ToastHelper.showErrorToast("哎呀，出错了");
                    return;
                }

                // The current favorite flag chooses between collecting and cancelling. The icon
                // and text change only in the matching success callback.
                if (isAuthLogined()) {
                    if (!postWaterfallResponse.isFavorite()) {
                        postManager.collectPost(PostDetailActivity.this, sendFavoriteCallBack, postId);
                    } else {
                        postManager.cancelCollectPost(PostDetailActivity.this, deleteFavoriteCallBack, postId);
                    }
                } else {
                    CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                }
            }
        });

    }


    /**
     * Nothing opens before the detail has loaded. The same popup is reused, and its item
     * visibility is set again on each call.
     */
    private void showMenu(View v) {
        if (postWaterfallResponse == null) {
            return;
        }
        if (popup == null) {
            popup = new PopupMenu(this, v);
            popup.getMenuInflater().inflate(R.menu.post_detail_list_menu, popup.getMenu());
        }

        // Only a private post changes the forward and private items. Otherwise those items keep
        // whatever state they already have.
        if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse().isPrivate()) {
            popup.getMenu().getItem(MENU_FOWARD).setVisible(false);
            popup.getMenu().getItem(MENU_PRIVATE).setVisible(true);
        }
        popup.getMenu().getItem(MENU_COLLECT).setVisible(false);
        // The whole condition holds only for a logged-in user whose token user id equals the post
        // author's id. That user sees delete, and edit unless the post is a feedback post. Others
        // see private message and report.
        if (UserSession.getInstance().isLoggedIn()
                && (!UserSession.getInstance().isLoggedIn() || postWaterfallResponse.getUser().getUserId() == UserSession.getInstance().getTokenUserId())) {
            popup.getMenu().getItem(MENU_PM).setVisible(false);
            popup.getMenu().getItem(MENU_REPORT).setVisible(false);
            popup.getMenu().getItem(MENU_DEL).setVisible(true);
            popup.getMenu().getItem(MENU_EDIT).setVisible(!isFeedBack);
            popup.getMenu().getItem(MENU_REPORT).setVisible(false);
        } else {

            popup.getMenu().getItem(MENU_EDIT).setVisible(false);
            popup.getMenu().getItem(MENU_PM).setVisible(true);
            popup.getMenu().getItem(MENU_REPORT).setVisible(true);
            popup.getMenu().getItem(MENU_DEL).setVisible(false);
            popup.getMenu().getItem(MENU_REPORT).setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressLint("InvalidR2Usage")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.foward) {
                    showForwardPopup(postWaterfallResponse);
                }
                else if (itemId == R.id.report) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        startActivity(IntentUtils.getReportIntent(PostDetailActivity.this, postWaterfallResponse.getPostsInfoResponse().getPostsId(), 1));
                    } else {
                        CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                    }
                } else if (itemId == R.id.pm) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserOutlineResponse sendUser = postWaterfallResponse.getUser();
                        IntentUtils.openPrivateChat(PostDetailActivity.this, sendUser.getUserId(), new PrivateChatAnalyze(sendUser.getPriorityIdentity(), sendUser.getUserNick()));
                    } else {
                        CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                    }
                } else if (itemId == R.id.menu_edit) {
                    editPost();
                } else if (itemId == R.id.delete) {
                    new AlertDialog.Builder(PostDetailActivity.this)
                            .setTitle("注意")
                            .setMessage("确定要删除吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirmed deletion goes through removeFeaturedPost. Its
                                    // result is handled by deletePostCallback.
                                    postManager.removeFeaturedPost(PostDetailActivity.this, deletePostCallback, postId);
                                }
                            }).create().show();
                } else if (itemId == R.id.menu_private) {
                    // Sends the post's stored at-user ids with status 1. The local state and menu
                    // change only in privateToPublicCb.
                    LocalPostInfo localPostInfo = postWaterfallResponse.getPostsInfoResponse().getLocalPostInfo();
                    PostInfoRequest postInfoRequest = new PostInfoRequest();
                    postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
                    postInfoRequest.setStatus(1);
                    postManager.updatePost(PostDetailActivity.this, privateToPublicCb, postId, postInfoRequest);
                }

                // Returning false leaves further handling of the clicked item to the menu system.
                return false;
            }
        });
        popup.show();
    }

    public void showForwardPopup(PostWaterfallResponse postWaterfallResponse) {
        // Stored so onActivityResult can pass share results to this popup and then dismiss it.
        postForwardPopup = new PostForwardPopup(this, postWaterfallResponse,traceId);
        postForwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void editPost() {
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        if (postsInfoResponse == null) {
            return;
        }
        // Uses request code 0. onActivityResult only acts on code 124, so this result only reaches
        // the forward popup, if one exists.
        startActivityForResult(IntentUtils.getLocalPostPublishIntent(PostDetailActivity.this, postsInfoResponse.getLocalPostInfo()), 0);
    }

    /**
     * Guests get the login dialog instead of a menu. The picked comment comes from the
     * RecyclerContextMenuInfo data, or else from the view tag. Both are cleared afterwards, so a
     * later long-press cannot pick up this comment.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (!UserSession.getInstance().isLoggedIn()) {
            CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
        } else {

            RecyclerContextMenuInfo info = (RecyclerContextMenuInfo) menuInfo;
            CommentEvent comment = (CommentEvent) info.data;
            if (comment == null) {
                comment = (CommentEvent) v.getTag(R.id.tag_comment_recycle_view);
            }
            if (comment == null) {
                return;
            }
            this.comment = comment;
            // CommentEvent.postId is the value compared with comment-row ids on delete, and it is
            // used as the comment id for reply and report.
            delCommentId = comment.postId;
            // For the user's own comment, the delete dialog opens and no menu items are added. For
            // anyone else's comment, reply and report are added.
            if (comment.atUser.getUserId() == UserSession.getInstance().getTokenUserId()) {

                if (delDlg == null) {
                    createDelDialog();
                }

                delDlg.show();
            } else {
                menu.add(0, REPLY_COMMENT, 1, "回复");
                menu.add(0, REPORT_COMMENT, 2, "举报");
            }
            info.data = null;
            v.setTag(R.id.tag_comment_recycle_view, null);
        }
    }

    /**
     * Guests get the login dialog. For logged-in users, the request is sent only when both ids are
     * set and the event's post id equals this post's id.
     */
    public void onEvent(SendCommentPraiseEvent sendCommentPraiseEvent) {
        if (isAuthLogined()) {
            if (postId != 0 && sendCommentPraiseEvent.postId != null ) {
            	if ( postId == sendCommentPraiseEvent.postId && !requestCheck()) {
                    postManager.togglePostLike(this,sendCommentPraiseEvent.opusCommentId, sendCommentPraiseCallBack, this, sendCommentPraiseEvent.isPraise);
                }
            }

        } else {
            CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
        }

    }

    /**
     * Finds the first row that shows this user with a relation and refreshes it with the
     * relationship changed through RelationshipIconHelper by the event's count.
     */
    public void onEvent(final UserIdCountEvent userIdCountEvent) {
        /*关注用户/取消关注用户*/
        int userIndex = fragment.getAdapter().indexOfItem(new CollectionUtils.Matcher2() {
            @Override
            public boolean isMatch(Object data) {
                return matchItem((WaterfallItem) data);
            }

            public boolean matchItem(WaterfallItem item) {
                if (item.viewHolderClass == UserInfoWithRelationViewHolder.class) {
                    UserOutlineResponse user = (UserOutlineResponse) item.data;
                    if (user.getUserId().equals(userIdCountEvent.userId)) {
                        user.setRelationship(RelationshipIconHelper.applyRelationshipOperation(user.getRelationship(), userIdCountEvent.count));
                        return true;
                    }
                }
                return false;
            }

        });
        if (userIndex != -1) {
            WaterfallItem item = fragment.getAdapter().getItem(userIndex);
            if (item.viewHolderClass == UserInfoWithRelationViewHolder.class) {
                UserOutlineResponse user = (UserOutlineResponse) item.getData();
                if (user.getUserId().equals(userIdCountEvent.userId)) {
                    user.setRelationship(RelationshipIconHelper.applyRelationshipOperation(user.getRelationship(), userIdCountEvent.count));
                    fragment.getAdapter().refreshItem(new WaterfallItem(UserInfoWithRelationViewHolder.class, user));
                }
            }
        }
    }

    public void onEvent(PostCounterEvent postCounterEvent) {
        // Only events for this post count. Adding or removing praise updates the model and the
        // bottom bar, and the count is formatted by NumberFormatter. Every other type goes to
        // updatePostCounter.
        if (postCounterEvent.postId == postId){
            switch (postCounterEvent.type) {
                case PostCounterEvent.TYPE_ADD_PRAISE:
                    praise.setSelected(true);
                    postWaterfallResponse.setPraise(true);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                    praiseCounter.setText(NumberFormatter.formatWanCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
                    break;

                case PostCounterEvent.TYPE_DES_PRAISE:
                    praise.setSelected(false);
                    postWaterfallResponse.setPraise(false);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                    praiseCounter.setText(NumberFormatter.formatWanCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
                    break;

                default:
                    updatePostCounter(postCounterEvent.postId, postCounterEvent.type);
                    break;
            }
        }

    }


    /**
     * Duplicate events are skipped through CommunityPlayEvent.equals, so each player is paused or
     * released once per pass.
     */
    public void onEvent(CommunityPlayEvent event) {
        if (playEventList == null) {
            playEventList = new ArrayList<>();
        }
        if (!playEventList.contains(event)) {
            playEventList.add(event);
        }
    }


    /**
     * Full screen switches to landscape and hides the action bar and the bottom bar. While the
     * orientation is landscape, onBackPressed does nothing, so leaving full screen has to go
     * through this method with false.
     */
    void changeViewWhenFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            hideActionBar();

            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //非全屏

            showActionBar();
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        praise.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        praiseCounter.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        view_send_content.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_send_container).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }



    /**
     * Updates the post object held in the counter row. Type 1 adds a praise and type 2 removes
     * one; type 3 adds a comment and type 5 removes one; type 4 adds a forward. Any other type
     * only redraws the row. Nothing happens without a counter row or when the row holds another
     * post.
     */
    public void updatePostCounter(long postId, int type) {
        int index = fragment.getAdapter().indexOfItemClass(PostCommentCounterViewHolder.class);
        if (index != -1) {
            WaterfallItem item = fragment.getAdapter().getItem(index);
            PostWaterfallResponse postDetailResponse = (PostWaterfallResponse) item.data;
            if (postDetailResponse.getPostsInfoResponse().getPostsId().equals(postId)) {
                switch (type) {
                    case 1:
                        postDetailResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                        postDetailResponse.setPraise(true);
                        break;
                    case 2:
                        postDetailResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                        postDetailResponse.setPraise(false);
                        break;

                    case 3:
                        postDetailResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                        break;

                    case 4:
                        postDetailResponse.getPostsInfoResponse().getPostsCounter().addForwardNum(1);
                        break;
                    case 5:
                        postDetailResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                        break;
                }

                fragment.getAdapter().notifyItemChanged(index);

            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 回复
            case REPLY_COMMENT:
                // Request code 124 makes onActivityResult insert the reply that the editor
                // returns.
                startActivityForResult(IntentUtils.getPostCommentEditWithTraceIntent(this, postId, comment.postId, comment.atUser, postTitle, traceId), 124);
                break;
            //举报
            case REPORT_COMMENT:
                startActivity(IntentUtils.getReportPostCommentIntent(this, comment.postId, 4, 0));
                break;
        }

        return super.onContextItemSelected(item);
    }

    private void createDelDialog() {
        // Created once and reused. delCommentId is read when the user confirms, so the dialog
        // deletes the comment picked most recently.
        delDlg = DialogHelper2.showAlertDialogDefaultTitle(
                this, "确认要删除评论?", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        postManager.cancelPostDetailComment(PostDetailActivity.this, delCommentId, deleteCommentCallBack, this);
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat clicks. A guest is sent to login with the path recorded. A
        // logged-in user opens the comment editor with no reply target and request code 124.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v == view_send_content) {
            if (!UserSession.getInstance().isLoggedIn()) {
                AnalyticsManager.addPath("评论");
                startActivity(IntentUtils.getLoginIntent(this));
                return;
            }
            startActivityForResult(IntentUtils.getPostCommentEditWithTraceIntent(this, postId, null, null, postTitle, traceId), 124);
        }
    }

    private void praiseAnimation(View praise) {
        // Scales the view to 1.4 times its size around its centre for 300 ms. The animation does
        // not keep its end state, so the view returns to normal size.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        praise.startAnimation(animation);
    }


    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            super.onBackPressed();
        }
    }

    /**
     * Picks the insert position from the first LineWithTextVH divider, or else the first comment
     * row, or else the row after the last subtitle row. It then inserts the new comment there.
     */
    public void addCommentData(PostCommentResponse comment) {
        WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        int splitLineIndex = adapter.indexOfItemClass(LineWithTextVH.class); //分割线
        if (splitLineIndex == -1) {
            splitLineIndex = adapter.indexOfItemClass(CommunityPostDetailCommentViewHolder.class); //评论
        }
        if (splitLineIndex == -1) {
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                Class cls = adapter.getItem(i).viewHolderClass;

                if (CommunityPostDetailSubTitleViewHolder.class == cls) {
                    splitLineIndex = i + 1;
                    break;
                }
            }
        }
        if (splitLineIndex != -1) {
            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
            config.borderWidth = DisplayUtils.getDimensionPx(R.dimen.dp_30);
            config.colorResId = R.color.white;

            int hotCount = 0;
            if (postWaterfallResponse.getHotComments() != null) {
                if (CollectionUtils.isNotEmpty(postWaterfallResponse.getHotComments().getPageData())) {
                    hotCount = postWaterfallResponse.getHotComments().getPageData().size();
                    for (PostCommentResponse postCommentResponse : postWaterfallResponse.getHotComments().getPageData()) {
                        if (postCommentResponse.getFatherPostsComment() != null) {
                            //主贴有回复，则回复也会展示
                            hotCount++;
                        }
                    }
                }
            }

            // Skips past the divider and the hot comments, counting one extra row for each hot
            // comment that has a father comment. For example, with the divider at 5 and two hot
            // comments, one of them a reply, hotCount is 3 and the comment goes in at 5 + 1 + 3 =
            // 9.
            if (hotCount > 0) {
                //存在热门评论
                splitLineIndex++;
                splitLineIndex += hotCount;
            }

            adapter.insertItem(new WaterfallItem(CommunityPostDetailCommentViewHolder.class, comment), splitLineIndex);

            // A reply is inserted as three rows: the comment, its father comment and a split line.
            // deleteCommentCallBack removes the same three rows.
            if (comment.getFatherPostsComment() != null) {
                adapter.insertItem(new WaterfallItem(PostCommentFollowedViewHolder.class, comment.getFatherPostsComment()), splitLineIndex + 1);
                adapter.insertItem(new WaterfallItem(SplitLineViewHolder.class, config), splitLineIndex + 2);
            } else {
                adapter.insertItem(new WaterfallItem(SplitLineViewHolder.class, config), splitLineIndex + 1);
            }
            // Rows from the insert point to the end are redrawn, and the list scrolls to the new
            // comment. When no insert point is found, nothing is added.
            adapter.notifyItemRangeChanged(splitLineIndex, adapter.getItemCount() - splitLineIndex);
            fragment.getRecyclerView().scrollToPosition(splitLineIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result, whatever its code, is passed to a forward popup and the popup is dismissed.
        if (postForwardPopup != null) {
            postForwardPopup.shareCallback(requestCode, resultCode, data);
            postForwardPopup.dismiss();
        }
        if (resultCode == RESULT_OK) {
            // A comment posted from the editor raises the comment count through PostCounterEvent
            // type 3, and the returned comment is inserted into the list.
            if (requestCode == 124) {//新发评论
                if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse() != null)
                    EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 3));
                PostCommentResponse comment = (PostCommentResponse)data.getSerializableExtra("sendComment");
                addCommentData(comment);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
    }


    /**
     * Maps content types 0, 1, 2 and 3 to video, audio, picture and text. Labels join in that
     * fixed order, and the text label appears only when no media type is present. For example,
     * types [3, 2, 0] give "视频图片", and an empty list gives an empty string.
     */
    private String getContentByPostContentArray(ArrayList<PostsContentResponse> list) {
        boolean hasVideo = false;
        boolean hasAudio = false;
        boolean hasPic = false;
        boolean justWord = false;
        for (PostsContentResponse content : list) {
            switch (content.getContentType()) {
                case 0:
                    hasVideo = true;
                    break;
                case 1:
                    hasAudio = true;
                    break;
                case 2:
                    hasPic = true;
                    break;
                case 3:
                    justWord = true;
                    break;
                default:
                    break;
            }
        }
        String content = "";
        content += hasVideo ? "视频" : "";
        content += hasAudio ? "音频" : "";
        content += hasPic ? "图片" : "";
        content += justWord && content.length() == 0 ? "纯文字" : "";
        return content;
    }

}
