/*
 * Shows one post, with its content blocks and its paged comments, in a single RecyclerView and
 * handles praise, favorite, delete, edit, forward, report and comment actions on it. onCreate
 * reads the post id from the intent, and initCallBack builds every request callback before
 * fetching the detail. The detail callback fills the adapter through receiveData and assemblyData,
 * and scrolling to the footer fetches further comment pages with the shared query. Praise and
 * counter changes are posted as PostCounterEvent on the event bus, and this activity's own onEvent
 * handler updates the icon and count. Full-screen media events hide the surrounding controls, and
 * landscape mode changes how back and touch moves are handled.
 */
package com.beltetor.solo.view.post;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.OpusComment;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.event.BackPressEvent;
import com.beltetor.solo.event.CloseFullScreenEvent;
import com.beltetor.solo.event.CommentItem;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.DeleteCommentEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.selfwidget.PostForwardPopup;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.PostDetailItemViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostPlayCounterViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跟帖详情
 */
@Description(name = "帖子详情")
public class PostDetailActivity extends TuoActivity implements View.OnClickListener {

    /**
     * These values are positions, not ids: showMenu and sendFavoriteCallBack pass them to getItem,
     * so the item order in post_detail_list_menu must match them.
     */
    public static int MENU_COLLECT = 1;
    public static int MENU_REPORT = 2;
    public static int MENU_PM = 3;
    public static int MENU_DEL = 4;
    public static int MENU_EDIT = 5;

    // BizCallback
    private BizCallback<PostWaterfallResponse> postDetailCallback;
    private BizCallback<PaginationResult<ArrayList<PostCommentResponse>>> postCommentCallback;
    private BizCallback<Void> sendFavoriteCallBack;
    private BizCallback<Void> deleteFavoriteCallBack;
    private BizCallback<Void> sendPostPraiseCallBack;
    private BizCallback<Void> deletePraiseCallBack;
    private BizCallback<Void> deletePostCallback;
    private BizCallback<Void> deleteCommentCallBack;
    private BizCallback<Long> sendCommentPraiseCallBack;

    // 逻辑层
    private PostManager postManager;

    // 跟帖ID
    private long postId;

    // 用于跟帖评论分页请求
    private PostInfoQuery query;

    // 跟帖详情接口返回的数据
    private PostWaterfallResponse postWaterfallResponse;

    // 列表adapter
    private WaterfallAdapter adapter;

    /**
     * Created when the activity is constructed on the main thread; assemblyData uses it to delay
     * finish after the deleted-post toast.
     */
    Handler handler = new Handler();

    /**
     * Built on the first showMenu call and reused afterwards. sendFavoriteCallBack renames its
     * collect item and relies on the favorite request having been started from this menu, so the
     * popup already exists.
     */
    private PopupMenu popup;

    // 弹出菜单
    private ImageView moreIcon;

    // 返回按钮
    private View returnBtn;

    // view区域:评论区域
    private View view_send_content;

    // view区域：内容区域（全屏时设为黑色背景）
    private View containerView;

    // 点赞图标
    private ImageView praise;

    // 点赞数量
    private TextView praiseCounter;

    private View overlay;

    //tv集合
    String[] str_tv = new String[]{
            "回复",
            "举报"
    };
    /**
     * Item ids for the comment context menu; onCreateContextMenu labels them with str_tv[0] and
     * str_tv[1] in that order.
     */
    final int commentReply = 1;
    final int commentReport = 2;

    // 加载更多
    private boolean isLoadingMore;
    /**
     * Set from the pagination of the last page received. Once it is true, the scroll listener
     * stops requesting pages and notifyDataSetChanged picks an end footer type instead of 8.
     */
    private boolean isAllLoaded;

    // 评论之前的固定条目数
    private int holdViewCount = 2;

    private RecyclerViewWithContextMenu recyclerView;
    private LinearLayoutManager layoutManager;

    // 从消息跳转进来
    private UserMessage userMessage;

    /**
     * Adapter position of the comment that is waiting to be deleted, kept from DeleteCommentEvent
     * until deleteCommentCallBack removes that row; a second delete event before the response
     * overwrites it.
     */
    private int delViewPosition;

    /**
     * Row and requested praise state of the last comment praise, read by sendCommentPraiseCallBack
     * when the server answers.
     */
    private int commentPraisePosition;
    private boolean commentPraiseStatus;

    /**
     * When true, leaving through the back key or the return button first starts the main screen.
     */
    private Boolean isFromNotificationOpen;

    /**
     * Adapter position of the row that went full screen; onConfigurationChanged scrolls back to it
     * in landscape. It stays -1 until a FullScreenEvent arrives.
     */
    private int needScrollPosition = -1;

    private PostForwardPopup postForwardPopup;

    //反馈跟帖相关
    private boolean isFeedBack = false;

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.recordPageState(description, this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the global audio and video players so media does not keep playing while the page
        // is in the background.
        GlobleAudioPlayer.stop();
        GlobleVideoPlayer.getInstance().stop();
        StatisticsUtils.recordPageState(description, this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail);
        isFromNotificationOpen = getIntent().getBooleanExtra("isFromNotificationOpen", false);
        overlay = findViewById(R.id.overlay);
        moreIcon = (ImageView) findViewById(R.id.more);
        praise = (ImageView) findViewById(R.id.praise);
        praiseCounter = (TextView) findViewById(R.id.praise_counter);
        returnBtn = findViewById(R.id.return_btn);
        containerView = findViewById(R.id.container);
        view_send_content = findViewById(R.id.view_send_content);
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        praise.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        view_send_content.setOnClickListener(this);
        // Fires on every scroll. When the last visible row has view type 8 (the value
        // notifyDataSetChanged passes to setFooterType while more pages remain), no request is
        // running and not everything is loaded, it requests the next comment page with the shared
        // query. isLoadingMore blocks duplicate requests until postCommentCallback's
        // after-listener clears it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                triggerSendComment();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (adapter.getItemViewType(layoutManager.findLastVisibleItemPosition()) == 8 &&
                        !isAllLoaded && !isLoadingMore) {
                    isLoadingMore = true;
                    postManager.getPostDetailComments(PostDetailActivity.this, query, postCommentCallback);
                }
            }
        });
        // Long presses on list rows open the menu built in onCreateContextMenu.
        registerForContextMenu(recyclerView);
        adapter = new WaterfallAdapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // A caller that already has the post can pass it serialized. Here only its id is taken,
        // and the list is built later from the fresh request in initCallBack; until that request
        // returns, showMenu works with this passed object.
        postWaterfallResponse = (PostWaterfallResponse) getIntent().getSerializableExtra("postWaterfallResponse");
        if (postWaterfallResponse != null) {
            postId = postWaterfallResponse.getPostsInfoResponse().getPostsId();
        } else {
            // Without either extra, postId falls back to 0.
            postId = getIntent().getLongExtra("postId", 0);
        }
        userMessage = (UserMessage) getIntent().getSerializableExtra("userMessage");
        // The query must exist before initCallBack runs, because the detail callback advances
        // query.pageIndex.
        query = new PostInfoQuery();
        query.postId = postId;
        initCallBack();
        EventBusUtils.register(this);
        StatisticsUtils.recordEvent(this, "e44");
    }

    /**
     * Creates every callback before the single detail request at the end, since the detail
     * callback and all later user actions read these fields.
     */
    private void initCallBack() {
        showProgress();
        postManager = PostManager.getInstance();
        postDetailCallback = new BizCallback<PostWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(final PostWaterfallResponse data) {
                // A null result means the post no longer exists: the page shows a toast and closes
                // after one second.
                if (data == null) {
                    overlay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(PostDetailActivity.this, "该贴子已删除");
                            finish();
                        }
                    }, 1000);
                } else {
                    postWaterfallResponse = data;
                    PostDetailActivity.this.praise.setSelected(postWaterfallResponse.isPraise());
                    PostDetailActivity.this.praiseCounter.setText(NumberFormatter.formatCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
                    // The first comment page arrives inside the detail response. pageIndex
                    // advances so that the first scroll-triggered request asks for the following
                    // page; a missing comments object counts as everything loaded.
                    PaginationResult<ArrayList<PostCommentResponse>> postsComments = postWaterfallResponse.getPostsComments();
                    if (postsComments != null) {
                        isAllLoaded = !postsComments.getPagination().hasMorePages();
                        query.pageIndex++;
                    } else {
                        isAllLoaded = true;
                    }
                    receiveData(data, isAllLoaded);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                hideProgress();
            }
        };
        postCommentCallback = new BizCallback<PaginationResult<ArrayList<PostCommentResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostCommentResponse>> data) {
                if (data != null) {
                    // For example, a page whose pagination still has more pages leaves isAllLoaded
                    // false, advances pageIndex and keeps footer type 8. Unlike the detail
                    // callback, pageIndex is not advanced after the last page.
                    isAllLoaded = !data.getPagination().hasMorePages();
                    adapter.setEnd(isAllLoaded);
                    if (!isAllLoaded) query.pageIndex++;
                    receiveData(data, isAllLoaded);
                }
            }
        };
        // Clears the loading flag once the callback has run, so the scroll listener can issue the
        // next page request.
        postCommentCallback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                isLoadingMore = false;
            }
        });
        sendFavoriteCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                // The collect item title flips so the next tap cancels the favorite.
                popup.getMenu().getItem(MENU_COLLECT).setTitle("取消收藏");
                postWaterfallResponse.setFavorite(true);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 6));
                ToastHelper.showSuccess(PostDetailActivity.this, "收藏成功");
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ToastHelper.showError(PostDetailActivity.this, "收藏失败");
            }
        };
        deleteFavoriteCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastHelper.show(PostDetailActivity.this, "已取消收藏");
                // Lowers the cached favorites count by one and clears the flag, so showMenu shows
                // 收藏 again.
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addFavoritesNum(-1);
                postWaterfallResponse.setFavorite(false);
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 7));
            }
        };
        deleteCommentCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastHelper.show(PostDetailActivity.this, "删除成功");
                Long userTag = (Long) getUserTag();
                // Removes the row at the position stored when DeleteCommentEvent arrived and
                // notifies only that position.
                adapter.removeItem(delViewPosition);
                adapter.notifyItemRemoved(delViewPosition);
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 5));
            }
        };
        // onClick flips the praise flag before sending the request. On success, this posts a type
        // 1 event, which onEvent turns into a selected icon and a count one higher; business and
        // system failures restore the flag to false.
        sendPostPraiseCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 1));
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                postWaterfallResponse.setPraise(false);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                postWaterfallResponse.setPraise(false);
            }
        };
        deletePraiseCallBack = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtils.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 2));
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // Failures put the flag back to true, because onClick cleared it before the cancel
                // request.
                postWaterfallResponse.setPraise(true);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                postWaterfallResponse.setPraise(true);
            }
        };
        deletePostCallback = new BizCallback<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastHelper.show(PostDetailActivity.this, "删除成功");
                EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.deletePost, -1, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                finish();
            }
        };
        sendCommentPraiseCallBack = new BizCallback<Long>(this) {
            @Override
            public void onBizSuccess(Long data) {
                // Checks that the row at the stored position still holds a comment before changing
                // its praise state, because the list may have changed while the request ran.
                if(adapter.getItems().get(commentPraisePosition).data instanceof OpusComment) {
                    ((OpusComment)adapter.getItems().get(commentPraisePosition).data).isSupport(commentPraiseStatus);
                    adapter.notifyItemChanged(commentPraisePosition);
                }
            }
        };
        // The one detail request; it fills the list through postDetailCallback and receiveData.
        postManager.getPostDetailById(this, postId, postDetailCallback, true);
    }

    private void showMenu(View v) {
        // Does nothing until a post is known, either from the intent or from the detail request.
        if (postWaterfallResponse == null) return;
        if (popup == null) {
            popup = new PopupMenu(this, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.post_detail_list_menu, popup.getMenu());
        }
        popup.getMenu().getItem(MENU_COLLECT).setTitle(postWaterfallResponse.isFavorite() ? "取消收藏" : "收藏");
        // The condition reduces to: logged in and the post author is the logged-in user. The owner
        // gets delete and, unless the post has feedback content, edit; everyone else gets private
        // message and report.
        if (TuoApplication.instance.isLoggedIn() && (!TuoApplication.instance.isLoggedIn() || postWaterfallResponse.getUser().getUserId() == TuoApplication.instance.getLoginUserId())) {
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
        // Each call installs a new listener, which replaces the earlier one. It returns false for
        // every item.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.foward:
                        showForwardPopup(postWaterfallResponse);//跟帖转发
                        break;
                    case R.id.collect:
                        if (isAuthLogined()) {
                            // The cached favorite flag chooses between adding and cancelling; the
                            // callbacks keep that flag in step.
                            if (!postWaterfallResponse.isFavorite()) {
                                postManager.collectPost(PostDetailActivity.this, sendFavoriteCallBack, postId);
                            } else {
                                postManager.cancelCollectPost(PostDetailActivity.this, deleteFavoriteCallBack, postId);
                            }
                        } else {
                            showNeedLoginDialogFragment();
                        }
                        break;
                    case R.id.report:
                        if (isAuthLogined()) {
                            startActivity(IntentFactory.createReportIntent(PostDetailActivity.this, postWaterfallResponse.getPostsInfoResponse().getPostsId(), 1));
                        } else {
                            showNeedLoginDialogFragment();
                        }

                        break;
                    case R.id.pm:
                        if (isAuthLogined()) {
                            Intent intent = IntentFactory.createPmIntent(postWaterfallResponse.getUser(), PostDetailActivity.this);
                            startActivity(intent);
                        } else {
                            showNeedLoginDialogFragment();
                        }
                        break;
                    case R.id.delete:
                        // Delete is visible only in the owner branch above. On success, the
                        // callback broadcasts a deletePost event and closes the page.
                        postManager.deletePost(PostDetailActivity.this, deletePostCallback, postId);
                        break;
                    case R.id.menu_edit:
                        passInfo();
                        break;
                }
                return false;
            }
        });
        popup.show();
    }


    /**
     * Called on every scroll but acts at most once: when the page was opened from a comment or
     * comment-mention message, it builds a response from that message and then clears userMessage,
     * so later scrolls skip it.
     */
    private void triggerSendComment() {
        if (userMessage != null && (userMessage.getUserMessageType().equals(UserMessageType.COMMENT) || userMessage.getUserMessageType().equals(UserMessageType.COMMENT_ATUSER))) {
            PostCommentResponse postCommentResponse = new PostCommentResponse();
            postCommentResponse.setComment(userMessage.getContent());
            postCommentResponse.setUserId(userMessage.getFromUserId());
            postCommentResponse.setUserNick(userMessage.getFromUserNick());
            userMessage = null;
        }
    }

    /**
     * Rebuilds the whole list from a detail response: clears the adapter, adds the post and
     * comment rows, then sets the footer and refreshes.
     */
    public void receiveData(PostWaterfallResponse data, boolean isEnd) {
        adapter.clearData();
        assemblyData(data);
        notifyDataSetChanged(isEnd);
    }

    /**
     * Inserts a new comment as the first comment row, at index holdViewCount right under the fixed
     * rows, and scrolls to it. If the list has fewer rows than that, for example before the detail
     * has loaded, nothing is inserted.
     */
    public void addCommentData(PostCommentResponse postCommentResponse) {
        adapter.removeFooter();
        if (adapter.getItemCount() >= holdViewCount) {
            adapter.addItem(new WaterfallItem(PostDetailCommentViewHolder.class, new OpusComment(postCommentResponse)), holdViewCount);
            adapter.notifyItemInserted(holdViewCount);
            recyclerView.scrollToPosition(holdViewCount);
        }
    }

    /**
     * Appends one page of comments. The footer is removed first so the new rows follow the earlier
     * comments, and notifyDataSetChanged then applies a footer again.
     */
    public void receiveData(PaginationResult<ArrayList<PostCommentResponse>> data, boolean isEnd) {
        adapter.removeFooter();
        assemblyComment(data);
        notifyDataSetChanged(isEnd);
    }

    /**
     * Footer type is 8 while more pages remain. At the end it is 11 when the adapter has no rows
     * and 9 otherwise.
     */
    private void notifyDataSetChanged(boolean isEnd) {
        int footerType = 8;
        if (isEnd) {
            if (adapter.getItemCount() == 0) {
                footerType = 11;
            } else {
                footerType = 9;
            }
        }
        adapter.setFooterType(footerType);
        adapter.notifyDataSetChanged();
    }

    private void assemblyData(PostWaterfallResponse data) {
        if (data == null) {
            // Same outcome as the null branch in postDetailCallback: a toast, then finish after
            // one second through the handler.
            ToastHelper.show(this, "该作品已被删除");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            // The isDetail flag is passed to the user-info row and to content rows of types 0, 1
            // and 5.
            HashMap<String, Object> params = new HashMap<>();
            params.put("isDetail", true);
            PostsInfoResponse postsInfoResponse = data.getPostsInfoResponse();
            adapter.addItem(new WaterfallItem(PostUserInfoViewHolder.class, data, params));
            // The title row exists only when a title is set, so it alone increments holdViewCount.
            if (postsInfoResponse.getPostsTitle() != null) {
                adapter.addItem(new WaterfallItem(37, data.getPostsInfoResponse()));
                holdViewCount++;
            }
            // holdViewCount grows by the rows actually added, not by the list size, because type 3
            // with empty text and unknown content types add no row.
            int rowsBeforeContents = adapter.getItemCount();
            List<PostsContentResponse> postsContents = postsInfoResponse.getPostsContents();
            for (int i = 0, len = postsContents.size(); i < len; i++) {
                PostsContentResponse postsContent = postsContents.get(i);
                switch (postsContent.getContentType()) {
                    case 0:
                        adapter.addItem(new WaterfallItem(1, postsContent, params));
                        break;
                    case 1:
                        adapter.addItem(new WaterfallItem(38, postsContent, params));
                        break;
                    case 2:
                        adapter.addItem(new WaterfallItem(51, postsContent));
                        break;
                    case 3:
                        if (!StringUtils2.isEmpty(postsContent.getContent())) {
                            adapter.addItem(new WaterfallItem(42, postsContent));
                        }
                        break;
                    case 4:
                        adapter.addItem(new WaterfallItem(PostDetailItemViewHolder.class, postsContent));
                        break;
                    case 5:
                        // Feedback content sets isFeedBack, which hides the edit item in showMenu.
                        isFeedBack = true;
                        adapter.addItem(new WaterfallItem(PostFeedbackViewHolder.class, postsContent, params));
                        break;
                }
            }
            // Example: with a title, three content rows and non-empty sub forums, holdViewCount
            // goes 2, 3, 6, 7. The user info is at row 0, the title at 1, the contents at 2 to 4,
            // the play counter at 5 and this type 40 row at 6, so the first comment is at 7. This
            // count assumes assemblyData runs once, because the increments accumulate.
            holdViewCount += adapter.getItemCount() - rowsBeforeContents;
            if (CollectionUtils.isNotEmpty(postsInfoResponse.getSubForums())) {
                adapter.addItem(new WaterfallItem(PostPlayCounterViewHolder.class, postsInfoResponse));
                holdViewCount++;
            }
            // Always added after the content rows. With the user-info row, it makes up the initial
            // holdViewCount of 2, and the comments follow it.
            adapter.addItem(new WaterfallItem(40, data));
            assemblyComment(data.getPostsComments());
        }
    }

    private void assemblyComment(PaginationResult<ArrayList<PostCommentResponse>> postComments) {
        if (postComments != null) {
            // Each comment is wrapped in an OpusComment row; a null page adds nothing, but a
            // present page must carry non-null pageData.
            for (int i = 0, size = postComments.getPageData().size(); i < size; i++) {
                adapter.addItem(new WaterfallItem(PostDetailCommentViewHolder.class, new OpusComment(postComments.getPageData().get(i))));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored, so a double tap cannot send
        // two praise or menu requests.
        if (ClickUtil.isFastClick()) return;
        if (v == praise) {
            if (!isAuthLogined()) {
                DialogUtil.createLoginDialog(this).show();
            } else if (postWaterfallResponse != null) {
                // Optimistic toggle: the flag flips at once, and the praise callbacks undo it if
                // the request fails.
                if (postWaterfallResponse.isPraise()) {
                    postWaterfallResponse.setPraise(false);
                    postManager.cancelPraiseToPost(this, deletePraiseCallBack, postWaterfallResponse.getPostsInfoResponse().getPostsId());
                } else {
                    postWaterfallResponse.setPraise(true);
                    postManager.sendPraiseToPost(this, sendPostPraiseCallBack, postWaterfallResponse.getPostsInfoResponse().getPostsId());
                }
            }
        } else if (v == view_send_content) {
            if (isAuthLogined()) {
                // Request code 124 is handled in onActivityResult, which inserts the returned
                // comment.
                startActivityForResult(IntentFactory.createCommentIntent(this, postId, null), 124);
            } else {
                DialogUtil.createLoginDialog(this).show();
            }
        } else if (v == moreIcon) {
            showMenu(v);
        } else if (v == returnBtn) {
            // When the page was opened from a notification, the main screen is started before
            // finishing.
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentFactory.createMainIntent(getBaseContext()));
            }
            finish();
        }
    }

    /**
     * 转发
     */
    public void showForwardPopup(PostWaterfallResponse postWaterfallResponse) {
        // Kept in a field so onActivityResult can hand share results to it.
        postForwardPopup = new PostForwardPopup(this, postWaterfallResponse);
        postForwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In landscape (full-screen media), move events are consumed so the list underneath cannot
        // scroll.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Brings the row that went full screen back into view after the rotation.
            recyclerView.scrollToPosition(needScrollPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back posts a BackPressEvent instead of closing the page, so whichever
        // subscriber handles full screen can leave it.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBusUtils.post(new BackPressEvent());
        } else {
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentFactory.createMainIntent(getBaseContext()));
            }
            super.onBackPressed();
        }
    }

    /**
     * Copies the server content blocks into LocalPostsContent entries for the editor, marked as
     * not local, with the server id as the local unique id and the server cover as the local cover
     * path. Both the converted list and the original responses go into the info, along with
     * forums, tags, location and the post id.
     */
    private void passInfo() {
        LocalPostInfo info = new LocalPostInfo();
        List<LocalPostsContent> listCnt = new ArrayList<>();
        PostsInfoResponse response = postWaterfallResponse.getPostsInfoResponse();
        //把后台回传的contents转化到LocalPostsContent
        ArrayList<PostsContentResponse> cntResponseList = response.getPostsContents();

        for (int i = 0; i < cntResponseList.size(); i++) {
            LocalPostsContent localPostsContent = new LocalPostsContent();
            PostsContentResponse postsContentResponse = cntResponseList.get(i);
            localPostsContent.setId(postsContentResponse.getId());
            localPostsContent.setSequence(postsContentResponse.getSequence());
            localPostsContent.setPostsId(postsContentResponse.getPostsId());
            localPostsContent.setContent(postsContentResponse.getContent());
            localPostsContent.setContentCover(postsContentResponse.getContentCover());
            localPostsContent.setContentPath(postsContentResponse.getContentPath());
            localPostsContent.setLocalUniquePostContentId(postsContentResponse.getId());
            localPostsContent.setContentType(postsContentResponse.getContentType());

            localPostsContent.setIsFromLocal(false);
            localPostsContent.setIsLocalCnt(false);
            localPostsContent.setLocalCoverPath(postsContentResponse.getContentCover());
            localPostsContent.setExtMap(postsContentResponse.getExtMap());
            listCnt.add(localPostsContent);
        }
        info.setLocalPostsContents(listCnt);
        info.setLocalUniquePostId(response.getPostsId());
        // 直接把服务器端拉取的Response传递给Localpost跳转到发帖
        info.setPostsContents(cntResponseList);
        info.setForums(response.getForums());
        info.setSubForums(response.getSubForums());
        info.setHashtags(response.getHashtags());
        info.setPostsTitle(response.getPostsTitle());
        info.setProvince(response.getProvince());
        info.setCity(response.getCity());
        info.setDistrict(response.getDistrict());
        info.setPostsId(response.getPostsId()); //remember postsId for editor
        info.setLat(response.getLat());
        info.setLng(response.getLng());
        startActivityForResult(IntentFactory.createEditIntent(PostDetailActivity.this, info), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the forward popup first, so share flows started from it receive
        // their result whatever the request code.
        if (postForwardPopup != null) {
            postForwardPopup.shareCallback(requestCode, resultCode, data);
        }
        // A successful 124 result broadcasts a type 3 counter event for this post and inserts the
        // returned comment; the returned intent must carry a sendComment extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 124:
                    EventBusUtils.post(new PostCounterEvent(postId, 3));
                    addCommentData((PostCommentResponse) data.getSerializableExtra("sendComment"));
                    break;
            }
        }
    }


    public void onEvent(LoginRequiredEvent needLoginFragmentPopupRequestEvent) {
        // Only type 2 requests are handled, and only while this page is visible.
        if (isCurrentActivityVisible && needLoginFragmentPopupRequestEvent.getType() == 2) {
            showNeedLoginDialogFragment();
        }
    }

    public void onEvent(PostCounterEvent postCounterEvent) {
        // Applies only while this page is visible and for this post. Type 2 unselects the icon and
        // subtracts one, type 1 selects it and adds one (for example, 10 praises become 11 before
        // formatting), and every other type goes to adapter.updateCounter.
        if (isCurrentActivityVisible && postCounterEvent.postId == postId) {
            if (postCounterEvent.type == 2) { //删除点赞
                praise.setSelected(false);
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                praiseCounter.setText(NumberFormatter.formatCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
            } else if (postCounterEvent.type == 1) {//加点赞
                praise.setSelected(true);
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                praiseCounter.setText(NumberFormatter.formatCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
            } else {//更新跟帖点赞评论数
                adapter.updateCounter(postCounterEvent.postId, postCounterEvent.type);
            }
        }
    }

    public void onEvent(FullScreenEvent fullScreenEvent) {
        if (isCurrentActivityVisible) {
            // Hides every control around the player, blackens the content background and records
            // the row so it can be scrolled back into view after rotation.
            view_send_content.setVisibility(View.GONE);
            containerView.setBackgroundColor(Color.BLACK);
            findViewById(R.id.fl_send_container).setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            praise.setVisibility(View.GONE);
            praiseCounter.setVisibility(View.GONE);
            returnBtn.setVisibility(View.GONE);
            needScrollPosition = fullScreenEvent.viewHolderPosition;
        }
    }

    public void onEvent(CloseFullScreenEvent closeFullScreenEvent) {
        if (isCurrentActivityVisible) {
            // Shows again the controls that the full-screen event hid.
            overlay.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            praise.setVisibility(View.VISIBLE);
            praiseCounter.setVisibility(View.VISIBLE);
            returnBtn.setVisibility(View.VISIBLE);
            view_send_content.setVisibility(View.VISIBLE);
            findViewById(R.id.fl_send_container).setVisibility(View.VISIBLE);
        }
    }

    public void onEvent(final DeleteCommentEvent event) {
        if (isCurrentActivityVisible) {
            // The position is stored before the confirm dialog opens; deleteCommentCallBack
            // removes that row once the server confirms.
            delViewPosition = event.viewPosition;
            DialogUtil.createConfirmDialog(this, "确认要删除评论?",
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            postManager.cancelPostDetailComment(PostDetailActivity.this, event.commentId, deleteCommentCallBack, this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    public void onEvent(SendCommentPraiseEvent event) {
        // Unlike the other handlers, this one has no visibility check; it stores the row and state
        // for sendCommentPraiseCallBack and sends the request.
        commentPraisePosition = event.viewPosition;
        commentPraiseStatus = event.isPraise;
        postManager.praiseComment(this, event.opusCommentId, sendCommentPraiseCallBack, this, event.isPraise);
    }

    //跟帖
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Without a login, the login dialog is shown instead of adding reply and report items.
        if (!isAuthLogined()) {
            showNeedLoginDialogFragment();
        } else {
            menu.add(Menu.NONE, commentReply, 1, str_tv[0]);
            menu.add(Menu.NONE, commentReport, 2, str_tv[1]);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // RecyclerViewWithContextMenu supplies the pressed row's CommentItem. Reply reuses request
        // code 124, so a reply is inserted by the same path as a new comment.
        CommentItem comment = (CommentItem) ((RecyclerContextMenuInfo) item.getMenuInfo()).data;
        switch (item.getItemId()) {
            case commentReply:
                startActivityForResult(IntentFactory.createCommentIntent(this, postId, comment.atUser), 124);
                break;
            case commentReport:
                startActivity(IntentFactory.createReportIntent(this, comment.commentId, 4));
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }
}
