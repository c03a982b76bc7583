/*
 * Shows a single post as one scrolling list and lets the user comment on it, praise it, favourite
 * it, forward it, report it, message its author, edit it or delete it. onCreate builds the views
 * and requests the post by id; the response is turned into ordered rows in a WaterfallAdapter:
 * header rows, one row per content piece, two trailing rows, then comment rows and a footer row.
 * Further comment pages load when the footer row scrolls into view, and query.pageIndex tracks the
 * next page. Server actions go through PostManager with OkHttpRequestCallBack fields set up in
 * initCallBack, and counter changes are broadcast as PostCounterEvent on EventBus. This activity
 * also receives those events itself, so praise and counter updates reach the screen through
 * onEvent.
 */
package com.beltetor.solo.view.post;

import android.content.Intent;
import com.beltetor.library.net.result.TuoResult;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.solo.R;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.OpusComment;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.event.CloseFullScreenByBackPressedEvent;
import com.beltetor.solo.event.CloseFullScreenEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.SendCommentEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.selfwidget.IncPointToast;
import com.beltetor.solo.selfwidget.PostForwardPopup;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.EventUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on praise, more, return, send and the input box all go to onClick; the two emoji listener
 * methods feed the emoji panel's key presses into the comment box.
 */
public class PostDetail extends NotificationActionBarActivity implements View.OnClickListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    /**
     * Number of fixed rows in front of the content rows when all of them are present: forum, the
     * row built from the whole response, title, and the two trailing rows. assemblyData lowers it
     * for every header or content row it leaves out, so baseItemCounter + contentCounter is the
     * index of the first comment. Example: forum present, no title, and three content pieces where
     * the last is type 3 with empty text gives 5-1-1 = 3, contentCounter 3, and 3 + 3 = 6 rows
     * (35, 36, 1, 38, 39, 40) before the comments.
     */
    private int baseItemCounter = 5;
    private int contentCounter;//发帖内容的数量,如果被删除了则需做处理，加载评论数据要用
    private RecyclerViewWithContextMenu recyclerView;
    private WaterfallAdapter adapter;
    private EmojiconEditText sendContent;
    private LinearLayout sendContainer;
    private Button sendBtn;
    private ImageView moreIcon;
    private ImageView returnBtn;
    private TextView praiseCounter;
    private ImageView praise;
    private PostWaterfallResponse postWaterfallResponse;
    /**
     * Stays true from the moment a next-page request is sent until its after-callback runs, so
     * repeated scroll events send only one request.
     */
    private boolean isLoadingMore;
    /**
     * Set from the server's pagination; once it is true the scroll listener stops asking for
     * pages.
     */
    private boolean isAllLoaded;
    private PostManager postManager;
    /**
     * Comes from the passed response if one was given, otherwise from the "postId" extra, which
     * defaults to 0.
     */
    private long postId;
    /**
     * Carries the post id, the logged-in user id and pageIndex, the next comment page to request;
     * the same object is passed when a comment is sent.
     */
    private PostInfoQuery query;
    /**
     * Built the first time the menu opens and then reused; its titles, visibility and click
     * listener are set again on every showMenu call.
     */
    private PopupMenu popup;
    private EmojiconsFragment emojiconsFragment;
    private int containerHeight;
    private RelativeLayout containerView;
    private int screenWidth;
    private UserMessage userMessage;
    private LinearLayoutManager layoutManager;
    private CheckBox faceSwitch;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private PostForwardPopup postForwardPopup;
    private View overlay;
    /**
     * Adapter position of the item that asked for full screen; onConfigurationChanged scrolls
     * there on switching to landscape. -1 until a FullScreenEvent arrives.
     */
    private int needScrollPosition = -1;
    private TuoVideoMediaPlayer videoMediaPlayer;
    private Handler handler;
    /**
     * Boxed type because the extra may be absent; every use checks it for null first.
     */
    private Boolean isFromNotificationOpen;//是否从通知跳转过来

    /**
     * Used with getMenu().getItem(index), which looks items up by position, so these values must
     * match the item order in the post_detail_list_menu resource.
     */
    public static int MENU_COLLECT = 1;
    public static int MENU_REPORT = 2;
    public static int MENU_PM = 3;
    public static int MENU_DEL = 4;
    public static int MENU_EDIT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail);
        handler = new Handler();
        isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
        screenWidth = DisplayUtil.getScreenWidth(getApplicationContext());
        overlay = findViewById(R.id.overlay);
        moreIcon = (ImageView) findViewById(R.id.more);
        praise = (ImageView) findViewById(R.id.praise);
        praiseCounter = (TextView) findViewById(R.id.praise_counter);
        returnBtn = (ImageView) findViewById(R.id.return_btn);
        containerView = (RelativeLayout) findViewById(R.id.container);
        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.faceContainer);
        // The emoji panel stays hidden until post data arrives; assemblyData shows it again.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        initInputAndFace();

        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.a1);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        praise.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Does two jobs on each scroll: it handles the pending reply target, and it detects when
        // the load-more footer is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the input is empty, scrolling drops any reply target, so the next comment
                // is a plain comment.
                if (StringUtils2.isEmpty(sendContent.getText().toString())) {
                    sendContent.setHint("说点什么吧");
                    sendContent.setTag(null);
                }
                // Runs after the reset above, so a reply target built from the launching message
                // survives its first scroll; triggerSendComment clears userMessage, so this
                // happens only once.
                triggerSendComment();
                //加载更多
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Row type 8 is the footer that notifyDataSetChanged picks while more pages
                // remain. If the last visible row is that footer, the next page is requested.
                if (adapter.getItemViewType(lastVisibleItem) == 8) {
                    if (!isAllLoaded && !isLoadingMore) {
                        // Set before the call; postCommentCallback's after-callback clears it on
                        // success or failure, so a failed page can be retried on a later scroll.
                        isLoadingMore = true;
                        postManager.getPostDetailComments(PostDetail.this, query, postCommentCallback);
                    }
                }
            }
        });

        registerForContextMenu(recyclerView);
        adapter = new WaterfallAdapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // A response passed in the intent supplies only the id here; the screen is always filled
        // from the fresh server response.
        postWaterfallResponse = (PostWaterfallResponse) getIntent().getSerializableExtra("postWaterfallResponse");
        if (postWaterfallResponse != null) {
            postId = postWaterfallResponse.getPostsInfoResponse().getPostsId();
        } else {
            postId = getIntent().getLongExtra("postId", 0);
        }

        userMessage = (UserMessage) getIntent().getSerializableExtra("userMessage");

        query = new PostInfoQuery();
        query.postId = postId;
        // The user id in the query lets the server mark per-user state such as isPraise and
        // isFavorite.
        query.userId = TuoApplication.instance.getLoginUserId();

        //加载贴
        postManager = new PostManager();
        // Handles the first load. Null data means the post no longer exists: a notice appears
        // after 1 second and the activity finishes.
        postDetailCallback = new OkHttpRequestCallBack<PostWaterfallResponse>(PostDetail.this) {
            @Override
            public void onBizSuccess(PostWaterfallResponse data) {
                if (data == null) {
                    overlay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PostDetail.this, "该贴子已删除", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, 1000);
                    return;
                }
                postWaterfallResponse = data;
                // Saved for addCommentData, which inserts new comments at baseItemCounter +
                // contentCounter.
                contentCounter = postWaterfallResponse.getPostsInfoResponse().getPostsContents().size();
                praise.setSelected(postWaterfallResponse.isPraise());
                praiseCounter.setText(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum() + "");

                PaginationResult<ArrayList<PostCommentResponse>> postsComments = postWaterfallResponse.getPostsComments();
                if (postsComments != null) {
                    // The first comment page comes with the post, so pageIndex moves on here even
                    // when no further page exists; the scroll listener only asks when isAllLoaded
                    // is false.
                    isAllLoaded = !postsComments.getPagination().hasMorePages();
                    query.pageIndex++;
                } else {//没有评论
                    // With no comment block, the footer becomes the all-loaded footer and paging
                    // never starts.
                    isAllLoaded = true;
                }
                receiveData(data, isAllLoaded);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                hideProgress();
            }
        };
        // Runs after any outcome, so the progress dialog shown before the request is hidden 500 ms
        // later through handler; onDestroy drops that runnable if the activity is closing.
        postDetailCallback.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 500);
            }
        });
        // Must run before the next-page request can be made, because the scroll listener and
        // receiveData depend on postCommentCallback and the other callbacks being set.
        initCallBack();
        showProgress("", "加载中...", false);
        postManager.getPostDetailById(this, postId, postDetailCallback, true);

        EventBus.getDefault().register(this);
        // Measures the container once, at its first draw, when its height is known. If the space
        // under a square area the width of the screen is less than 220dp, the emoji panel shrinks
        // to fit that space.
        containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                containerHeight = containerView.getMeasuredHeight();
                // Example: container 1500 px tall, screen 1080 px wide, 220dp = 660 px at density
                // 3; 1500 - 1080 = 420 < 660, so the panel is set to 420 px.
                if (containerHeight - screenWidth < DisplayUtil.dp2px(getApplicationContext(), 220)) {
                    ViewGroup.LayoutParams layoutParams = emojiconsFragment.getView().getLayoutParams();
                    layoutParams.height = containerHeight - screenWidth;
                    emojiconsFragment.getView().setLayoutParams(layoutParams);
                }
                // Removing the listener keeps the panel from being resized again on later draws.
                containerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        //播放量增加
        postManager.addPostPlayCounter(this, addPlayCounterCallBack, postId);
        UMengUtil.SendEventToUmeng(this, "e44");
    }

    private OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback;

    private OkHttpRequestCallBack<Void> deleteCommentCallBack;
    private OkHttpRequestCallBack<PostCommentResponse> sendCommentCallback;
    private OkHttpRequestCallBack<Void> sendFavoriteCallBack;
    private OkHttpRequestCallBack<Void> deleteFavoriteCallBack;
    private OkHttpRequestCallBack<Void> sendPraiseCallBack;
    private OkHttpRequestCallBack<Void> deletePraiseCallBack;
    private OkHttpRequestCallBack<Void> addPlayCounterCallBack;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> postCommentCallback;
    private OkHttpRequestCallBack<Void> deletePostCallback;

    /**
     * Creates every request callback except postDetailCallback. Most of them post a
     * PostCounterEvent whose type tells receivers which counter changed: 1 and 2 for praise, 3 and
     * 5 for comments, 6 and 7 for favourites.
     */
    private void initCallBack() {
        postCommentCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostCommentResponse>> data) {
                if (data != null) {
                    // Unlike the first load, pageIndex moves forward only while more pages exist,
                    // so the last page is never skipped past.
                    isAllLoaded = !data.getPagination().hasMorePages();
                    adapter.setShowAllLoadedFooter(isAllLoaded);
                    if (!isAllLoaded) {
                        query.pageIndex++;
                    }
                    receiveData(data, isAllLoaded);
                }
            }
        };
        postCommentCallback.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Clears the guard set by the scroll listener on any outcome.
                isLoadingMore = false;
            }
        });
        // Changes the menu title and the local favourite flag only after the server accepts, so
        // the next showMenu shows the matching action.
        sendFavoriteCallBack = new OkHttpRequestCallBack<Void>(this, ErrorInfo.OPERATE_ERROR) {
            @Override
            public void onBizSuccess(Void data) {
                popup.getMenu().getItem(MENU_COLLECT).setTitle("取消收藏");
                postWaterfallResponse.setFavorite(true);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 6));
                Toast.makeText(PostDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                Toast.makeText(PostDetail.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        };
        // Decrements the local favourites count directly, then broadcasts type 7 so lists showing
        // the post can update too.
        deleteFavoriteCallBack = new OkHttpRequestCallBack<Void>(this, ErrorInfo.OPERATE_ERROR) {
            @Override
            public void onBizSuccess(Void data) {
                Toast.makeText(PostDetail.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addFavoritesNum(-1);
                postWaterfallResponse.setFavorite(false);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 7));
            }
        };
        // On success it shows the points toast and inserts the returned comment at the top of the
        // comment rows through addCommentData.
        sendCommentCallback = new OkHttpRequestCallBack<PostCommentResponse>(this, ErrorInfo.SEND_COMMENT_EXCEPTION) {
            @Override
            public void onBizSuccess(PostCommentResponse data) {
                IncPointToast.showToast(PostDetail.this, R.string.floatNote, getPointAmount(), null);
                addCommentData(data);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 3));
            }
        };
        deleteCommentCallBack = new OkHttpRequestCallBack<Void>(this, ErrorInfo.DELETE_COMMENT_ERROR) {
            @Override
            public void onBizSuccess(Void data) {
                // The deleted comment's id is expected as this callback's user tag; the adapter
                // removes the row with that id.
                Long commendId = (Long) this.getUserTag();
                adapter.removePostComment(commendId);
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 5));
            }
        };
        // Praise success only broadcasts type 1; onEvent(PostCounterEvent) then updates the icon
        // and count here, so the UI changes only after the server accepts.
        sendPraiseCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 1));
            }
        };
        deletePraiseCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse(), 2));
            }
        };
        // After a delete it posts the points event and a deletePost DefaultEvent with -1, then
        // closes the screen.
        deletePostCallback = new OkHttpRequestCallBack<Void>(PostDetail.this) {
            @Override
            public void onBizSuccess(Void data) {
                Toast.makeText(PostDetail.this, "删除成功", Toast.LENGTH_SHORT).show();
                EventUtil.pointEventBus(getPointAmount(), 0);
                EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.deletePost, -1));
                finish();
            }
        };
        // The play counter response is ignored.
        addPlayCounterCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
            }
        };
    }


    /**
     * Needs postWaterfallResponse to be loaded; onClick checks it before calling.
     */
    private void showMenu(View button) {
        if (popup == null) {
            popup = new PopupMenu(this, button);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.post_detail_list_menu, popup.getMenu());
        }
        // The favourite title is refreshed on every open because favouriting can change between
        // openings.
        popup.getMenu().getItem(MENU_COLLECT).setTitle(postWaterfallResponse.isFavorite() ? "取消收藏" : "收藏");

        // This branch runs only when a user is logged in and is the post's author: edit and delete
        // are shown, report and private message are hidden. Guests and other users get the
        // opposite set.
        if (TuoApplication.instance.isLoggedIn() &&
                (!TuoApplication.instance.isLoggedIn()
                        || (postWaterfallResponse.getUser().getUserId() == TuoApplication.instance.getLoginUserId()))) {
            //登录用户即发帖人时可以删除修改，不能举报和私信，否则可以举报，私信
            popup.getMenu().getItem(MENU_PM).setVisible(false);
            popup.getMenu().getItem(MENU_REPORT).setVisible(false);
            popup.getMenu().getItem(MENU_DEL).setVisible(true);
            popup.getMenu().getItem(MENU_EDIT).setVisible(true);
            popup.getMenu().getItem(MENU_REPORT).setVisible(false);

        } else {
            popup.getMenu().getItem(MENU_EDIT).setVisible(false);
            popup.getMenu().getItem(MENU_PM).setVisible(true);
            popup.getMenu().getItem(MENU_REPORT).setVisible(true);
            popup.getMenu().getItem(MENU_DEL).setVisible(false);
            popup.getMenu().getItem(MENU_REPORT).setVisible(true);
        }
        // Collect, report and private message first check the login and otherwise open the login
        // dialog. Delete and edit do not check, since their items are visible only to the
        // logged-in author.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = null;
                switch (menuItem.getItemId()) {
                    case R.id.foward:
                        showForwardPopup(postWaterfallResponse);
                        break;
                    case R.id.collect:
                        if (isAuthLogined()) {
                            if (!postWaterfallResponse.isFavorite()) {
                                postManager.collectPost(PostDetail.this, sendFavoriteCallBack, postId);
                            } else {
                                postManager.cancelCollectPost(PostDetail.this, deleteFavoriteCallBack, postId);
                            }
                        } else {
                            showNeedLoginDialogFragment();
                        }
                        break;
                    case R.id.report:
                        if (isAuthLogined()) {
                            startActivity(IntentUtils.redirectToReport(postWaterfallResponse.getPostsInfoResponse().getPostsId(), PostDetail.this));
                        } else {
                            showNeedLoginDialogFragment();
                        }
                        break;
                    case R.id.pm:
                        if (isAuthLogined()) {
                            intent = IntentUtils.redirectToPrivateMessage(postWaterfallResponse.getUser(), PostDetail.this);
                            startActivity(intent);
                        } else {
                            showNeedLoginDialogFragment();
                        }
                        break;
                    case R.id.delete:
                        postManager.deletePost(PostDetail.this, deletePostCallback, postId);
                        break;
                    case R.id.menu_edit:
                        passInfo();
                        break;
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Turns a launching UserMessage of type COMMENT or COMMENT_ATUSER into a reply target, so the
     * input opens addressed to the commenter. It then sets userMessage to null so it runs only
     * once.
     */
    private void triggerSendComment() {
        if (this.userMessage != null && (this.userMessage.getType().equals(UserMessageType.COMMENT) || this.userMessage.getType().equals(UserMessageType.COMMENT_ATUSER))) {
            PostCommentResponse postCommentResponse = new PostCommentResponse();
            postCommentResponse.setComment(this.userMessage.getContent());
            postCommentResponse.setUserId(this.userMessage.getFromUserId());
            postCommentResponse.setUserNick(this.userMessage.getFromUserNick());
            OpusComment opusComment = new OpusComment(postCommentResponse);
            onEvent(new SendCommentEvent(opusComment));
            this.userMessage = null;
        }
    }

    /**
     * Wires the comment box, the send button and the emoji/keyboard switch. The switch and the
     * keyboard take turns: checking it hides the keyboard, unchecking it brings the keyboard back.
     */
    private void initInputAndFace() {
        sendBtn = (Button) findViewById(R.id.send_btn);
        sendContent = (EmojiconEditText) findViewById(R.id.send_content);
        sendContainer = (LinearLayout) findViewById(R.id.send_container);
        faceSwitch = (CheckBox) findViewById(R.id.faceSwitch);
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    hideSoftKeyboard(PostDetail.this);
                    // The 100 ms delay gives the keyboard time to close before the send bar is
                    // laid out again.
                    sendContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) sendContainer.getLayoutParams();
                            // Clearing ALIGN_PARENT_BOTTOM moves the bar away from the bottom
                            // edge; hideFaceSoftInput adds the rule back.
                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            sendContainer.setLayoutParams(relativeLayout);
                            scrollToBottom();
                        }
                    }, 100);
                } else {
                    showSystemSoftInput();
                }
            }
        };
        faceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        sendContent.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        // The IME send action also sends, with the same login check as the send button.
        sendContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!isAuthLogined()) {
                        showNeedLoginDialogFragment();
                    } else {
                        sendComment();
                    }
                }
                return false;
            }
        });
        sendContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming Enter keeps the single-line comment from getting line breaks.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });
        sendContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns at 128 or more characters; the text is not cut here.
                if (s.length() >= 128) {
                    Toast.makeText(TuoApplication.instance, "评论最多可发送128个字符哦", Toast.LENGTH_SHORT).show();
                }
                // Whitespace-only text leaves the send button disabled.
                sendBtn.setEnabled(!StringUtils2.isBlank(s.toString()));
                scrollToBottom();
            }
        });
        // The comment box takes focus at creation, before any post data arrives.
        sendContent.requestFocus();
    }


    /**
     * Does nothing on empty text. The reply target comes from the box's tag, which
     * onEvent(SendCommentEvent) sets and the scroll listener clears.
     */
    private void sendComment() {
        String content = sendContent.getText().toString();
        if (StringUtils2.isNotEmpty(content)) {
            CommentRequest commentRequest = new CommentRequest(content);
            OpusComment preOpusComment = (OpusComment) sendContent.getTag();
            if (preOpusComment != null) {
                // A reply gets a prefix holding the target's uid and nick in the fixed brace
                // format the server expects, followed by ": " and then the typed text.
                CharSequence chars = TextUtils.concat(String.format("回复@{uid:%d,nick:%s}: ", preOpusComment.getUserId(), preOpusComment.getUserNick()), commentRequest.getComment());
                commentRequest.setComment(chars.toString());
            }
            postManager.sendCommentToPost(this, commentRequest, sendCommentCallback, query);
            // The box, hint and reply target are cleared as soon as the request is sent, so a
            // failed send loses the typed text.
            sendContent.setText("");
            sendContent.setHint("");
            sendContent.setTag(null);
        }
    }

    /**
     * Removes the old footer, adds the post rows and the first comment page, then adds the right
     * footer and redraws.
     */
    public void receiveData(PostWaterfallResponse postWaterfallResponse, boolean endLoading) {
        adapter.removeFooterData();
        assemblyData(postWaterfallResponse);
        notifyDataSetChanged(endLoading);
    }

    /**
     * 添加评论时更新界面数据--adapter
     */
    public void addCommentData(PostCommentResponse postCommentResponse) {
        // addCommentData reads the item count next, so the footer must already be refreshed.
        adapter.refreshFooterData();
        //如果评论被删除则不能加进去了
        if (adapter.getItemCount() >= baseItemCounter + contentCounter) {
            // New comments go first among the comments, at index baseItemCounter + contentCounter,
            // and the list scrolls to show them.
            adapter.insertData(new WaterfallViewDataObject(41, new OpusComment(postCommentResponse)), baseItemCounter + contentCounter);
            adapter.notifyItemInserted(baseItemCounter + contentCounter);
            recyclerView.scrollToPosition(baseItemCounter + contentCounter);
        }
    }

    /**
     * Same steps as the other receiveData overload, but only comment rows are added.
     */
    public void receiveData(PaginationResult<ArrayList<PostCommentResponse>> postComments, boolean isAllLoaded) {
        adapter.removeFooterData();
        assemblyComment(postComments);
        notifyDataSetChanged(isAllLoaded);
    }

    /**
     * Chooses the footer row type: 8 while pages remain, 9 when everything is loaded and rows
     * exist, 11 when everything is loaded and the list is empty. The count is read after
     * removeFooterData, so the footer never counts toward it.
     */
    private void notifyDataSetChanged(boolean endLoading) {
        int footer = 8;
        if (endLoading) {
            if (adapter.getItemCount() == 0) {
                footer = 11;
            } else {
                footer = 9;
            }
        }
        adapter.changeFooterData(footer);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends rows in display order, and keeps baseItemCounter in step with the rows it leaves
     * out. A null response shows a notice and finishes after 2 seconds through handler.
     */
    private void assemblyData(PostWaterfallResponse postWaterfallResponse) {
        if (postWaterfallResponse == null) {
            Toast.makeText(this, "该作品已被删除", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            // Shows the emoji panel that onCreate hid, now that a post exists to comment on.
            getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
            // Forum and title rows appear only when those fields are non-null; each missing one
            // lowers baseItemCounter by one.
            if (postWaterfallResponse.getPostsInfoResponse().getForums() != null) {
                adapter.addData(new WaterfallViewDataObject(35, postWaterfallResponse.getPostsInfoResponse()));
            } else {
                baseItemCounter--;
            }
            adapter.addData(new WaterfallViewDataObject(36, postWaterfallResponse));
            if (postWaterfallResponse.getPostsInfoResponse().getPostsTitle() != null) {
                adapter.addData(new WaterfallViewDataObject(37, postWaterfallResponse.getPostsInfoResponse()));
            } else {
                baseItemCounter--;
            }
            // Maps content types 0, 1, 2 and 3 to row types 1, 38, 51 and 42. A type-3 piece with
            // empty text, or any other type, adds no row and lowers baseItemCounter, because
            // contentCounter still counts it.
            for (int i = 0; i < postWaterfallResponse.getPostsInfoResponse().getPostsContents().size(); i++) {
                switch (postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i).getContentType()) {
                    case 0:
                        adapter.addData(new WaterfallViewDataObject(1, postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i)));
                        break;
                    case 1:
                        adapter.addData(new WaterfallViewDataObject(38, postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i)));
                        break;
                    case 2:
                        adapter.addData(new WaterfallViewDataObject(51, postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i)));
                        break;
                    case 3:
                        if(!StringUtils2.isEmpty(postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i).getContent())){
                            adapter.addData(new WaterfallViewDataObject(42, postWaterfallResponse.getPostsInfoResponse().getPostsContents().get(i)));
                        }else{
                            baseItemCounter--;
                        }
                        break;
                    default:
                        baseItemCounter--;
                        break;
                }
            }
            // The two rows that follow the content are built from the whole response, and the
            // first comment page comes after them.
            adapter.addData(new WaterfallViewDataObject(39, postWaterfallResponse));
            adapter.addData(new WaterfallViewDataObject(40, postWaterfallResponse));
            assemblyComment(postWaterfallResponse.getPostsComments());
        }
    }

    /**
     * A null page adds nothing; each comment is wrapped in an OpusComment row of type 41, the same
     * type addCommentData uses.
     */
    private void assemblyComment(PaginationResult<ArrayList<PostCommentResponse>> postComments) {
        if (postComments != null) {
            int commentsCounter = postComments.getPageData().size();
            for (int i = 0; i < commentsCounter; i++) {
                adapter.addData(new WaterfallViewDataObject(41, new OpusComment(postComments.getPageData().get(i))));
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // A guest who long-presses a row gets the login dialog instead of a menu.
        if (!isAuthLogined()) {
            showNeedLoginDialogFragment();
        } else {
            menu.clear();
            // Only context info of type 1 gets the delete/cancel items; any other type leaves the
            // cleared menu empty.
            int type = ((RecyclerContextMenuInfo) menuInfo).type;
            if (type == 1) {
                menu.setHeaderTitle("确认要删除评论?");
                menu.add(Menu.NONE, 1, 1, "删除");
                menu.add(Menu.NONE, 2, 2, "取消");
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The comment id is read from a tag on the RecyclerView, stored under
                // R.id.commend_id before the menu opens.
                Long deletedCommonId = (Long) recyclerView.getTag(R.id.commend_id);
                postManager.cancelPostDetailComment(this, deletedCommonId, deleteCommentCallBack, this);
                break;
            default:
                break;
        }
        // Returns true for every item, cancel included, so selection handling stops here.
        return true;
    }

    /**
     * Events for other posts are ignored. Types 1 and 2 change the praise icon and count here, and
     * other types go to the adapter's counter rows. This includes the events this activity posts
     * itself, since it is registered on the bus.
     */
    public void onEvent(PostCounterEvent postCounterEvent) {
        if (postCounterEvent.postId == this.postId) {
            if (postCounterEvent.type == 2) {
                praise.setSelected(false);
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                praiseCounter.setText(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum() + "");
            } else if (postCounterEvent.type == 1) {
                praise.setSelected(true);
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                praiseCounter.setText(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum() + "");
            } else {
                adapter.updatePostCounter(postCounterEvent.postId, postCounterEvent.type);
            }
        }
    }

    /**
     * Makes a comment the reply target. The hint names it and the tag stores it for sendComment,
     * and performClick sends the click to onClick to open the keyboard.
     */
    public void onEvent(SendCommentEvent sendCommentEvent) {
        //设定回复提示
        sendContent.setHint("回复@ " + sendCommentEvent.opusComment.getUserNick() + ":");
        sendContent.setTag(sendCommentEvent.opusComment);
        sendContent.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler runnables, such as the delayed progress hide and the delayed
        // finish, so they cannot run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Unregistering here matches the register in onCreate; after it, no onEvent method is
        // called for this instance.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onClick(View view) {
        // Ignored until the post has loaded. A guest's tap posts a
        // NeedLoginFragmentPopupRequestEvent with source 2, which
        // onEvent(NeedLoginFragmentPopupRequestEvent) turns into the login dialog.
        if (view == praise && postWaterfallResponse != null) {
            if (!isAuthLogined()) {
                EventBus.getDefault().post(new NeedLoginFragmentPopupRequestEvent(2));
            } else {
                // The request follows the shown icon, which changes only when a request
                // succeeds.
                if (praise.isSelected()) {
                    postWaterfallResponse.setPraise(false);
                    PostManager.getInstance().cancelPraiseToPost(this, deletePraiseCallBack, postWaterfallResponse.getPostsInfoResponse().getPostsId());
                } else {
                    postWaterfallResponse.setPraise(true);
                    PostManager.getInstance().sendPraiseToPost(this, sendPraiseCallBack, postWaterfallResponse.getPostsInfoResponse().getPostsId());
                }
            }
        } else if (view == sendBtn) {
            if (!isAuthLogined()) {
                showNeedLoginDialogFragment();
            } else {
                // The send button sends, then closes both the emoji panel layout and the keyboard.
                sendComment();
                hideFaceSoftInput();
                hideSoftKeyboard(PostDetail.this);
            }
        } else if (view == sendContent) {
            showSystemSoftInput();
            scrollToBottom();
        } else if (view == moreIcon && postWaterfallResponse != null) {
            showMenu(view);
        } else if (view == returnBtn) {
            // When opened from a notification there may be nothing to go back to, so the index
            // page is started before finishing.
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentUtils.buildIndexPageIntent(getBaseContext(), 1));
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the shared audio player and stops and releases the shared video
        // player.
        GlobleAudioPlayer.reset();
        GlobleVideoPlayer.getInstance().stop();
        GlobleVideoPlayer.getInstance().release();
    }

    private void scrollToBottom() {
    }

    /**
     * Restores the bottom alignment used by the emoji layout, then opens the keyboard on the
     * comment box.
     */
    private void showSystemSoftInput() {
        hideFaceSoftInput();
        showSoftKeyboard(sendContent);
    }

    /**
     * Adds back the ALIGN_PARENT_BOTTOM rule that the emoji switch clears.
     */
    private void hideFaceSoftInput() {
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) sendContainer.getLayoutParams();
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji panel backspace acts on the comment box.
        EmojiconsFragment.backspace(sendContent);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Each emoji tapped on the panel goes into the comment box.
        EmojiconsFragment.input(sendContent, emojicon);
    }

    public void showForwardPopup(PostWaterfallResponse postWaterfallResponse) {
        // A new popup is built on each call and anchored at the bottom of the content view.
        postForwardPopup = new PostForwardPopup(this, postWaterfallResponse);
        postForwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent event) {
        // Only source 2 is handled here; that is the source onClick uses for a guest's praise tap.
        if (event.getPopupSource() == 2) {
            showNeedLoginDialogFragment();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In forced landscape (full-screen video), move events are swallowed so the list cannot be
        // dragged; other events pass through.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void onEvent(AudioPlayEvent audioPlayEvent) {
    }

    /**
     * 点击全屏时收到事件
     *
     * @param fullScreenEvent
     */
    public void onEvent(FullScreenEvent fullScreenEvent) {
        // Acts only while this activity is visible, so full-screen requests from other screens do
        // not hide this one's views. It hides the input, emoji panel and top controls, and
        // remembers the position to return to.
        if (isCurrentActivityVisible) {
            sendContent.setVisibility(View.GONE);
            containerView.setBackgroundColor(0xff000000);
            findViewById(R.id.faceContainer).setVisibility(View.GONE);
            sendContainer.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            praise.setVisibility(View.GONE);
            praiseCounter.setVisibility(View.GONE);
            returnBtn.setVisibility(View.GONE);
            needScrollPosition = fullScreenEvent.viewHolderPosition;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // The saved position is used only on switching to landscape; -1 is passed if no
            // full-screen event came first.
            recyclerView.scrollToPosition(needScrollPosition);
        }
    }

    /**
     * 退出全屏时收到事件
     *
     * @param closeFullScreenEvent
     */
    public void onEvent(CloseFullScreenEvent closeFullScreenEvent) {
        // Restores every view that onEvent(FullScreenEvent) hid except the black background, and
        // only while visible.
        if (isCurrentActivityVisible) {
            overlay.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            praise.setVisibility(View.VISIBLE);
            praiseCounter.setVisibility(View.VISIBLE);
            returnBtn.setVisibility(View.VISIBLE);
            sendContent.setVisibility(View.VISIBLE);
            sendContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.faceContainer).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only posts CloseFullScreenByBackPressedEvent and does not leave the
        // activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new CloseFullScreenByBackPressedEvent());
        } else {
            // The index page is started before the normal back handling when the screen came from
            // a notification, as on the return button.
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentUtils.buildIndexPageIntent(getBaseContext(), 1));
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 传递信息
     */
    private void passInfo() {
        // Converts the loaded post into a LocalPostInfo for the publish screen, which is used to
        // edit it.
        LocalPostInfo localPostInfo = new LocalPostInfo();
        int i;
        List<LocalPostsContent> listCnt = new ArrayList<LocalPostsContent>();
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        ArrayList<PostsContentResponse> postsContentsResponse = postsInfoResponse.getPostsContents();


        // Each content piece becomes a LocalPostsContent marked as not local. Its local cover path
        // is set to the remote cover, since the file is not on the device.
        for (i = 0; i < postsContentsResponse.size(); i++) {
            listCnt.add(i, new LocalPostsContent());
            listCnt.get(i).setSequence(postsContentsResponse.get(i).getSequence());
            listCnt.get(i).setPostsId(postsContentsResponse.get(i).getPostsId());
            listCnt.get(i).setContent(postsContentsResponse.get(i).getContent());
            listCnt.get(i).setContentCover(postsContentsResponse.get(i).getContentCover());
            listCnt.get(i).setContentPath(postsContentsResponse.get(i).getContentPath());
            listCnt.get(i).setContentType(postsContentsResponse.get(i).getContentType());
            listCnt.get(i).setIsFromLocal(false);
            listCnt.get(i).setIsLocalCnt(false);
            // Both the cover and the local cover path hold the server's cover value.
            listCnt.get(i).setLocalCoverPath(postsContentsResponse.get(i).getContentCover());
        }

        localPostInfo.setLocalPostsContents(listCnt);
        localPostInfo.setLocalUniquePostId(postsInfoResponse.getPostsId());
        localPostInfo.setPostsContents(postsContentsResponse);
        localPostInfo.setForums(postsInfoResponse.getForums());
        localPostInfo.setSubForums(postsInfoResponse.getSubForums());
        localPostInfo.setHashtags(postsInfoResponse.getHashtags());
        localPostInfo.setPostsTitle(postsInfoResponse.getPostsTitle());
        localPostInfo.setProvince(postsInfoResponse.getProvince());
        localPostInfo.setCity(postsInfoResponse.getCity());
        localPostInfo.setDistrict(postsInfoResponse.getDistrict());
        localPostInfo.setPostsId(postsInfoResponse.getPostsId());
        localPostInfo.setLat(postsInfoResponse.getLat());
        localPostInfo.setLng(postsInfoResponse.getLng());

        // Marks every non-type-3 entry of the LocalPostInfo's content list as not from local; type
        // 3 entries keep their flag.
        for (i = 0; i < postsInfoResponse.getPostsContents().size(); i++) {
            if (!postsContentsResponse.get(i).getContentType().equals(3)) {
                localPostInfo.getPostsContents().get(i).setIsFromLocal(false);
            }
        }
        // Request code 0; onActivityResult does not check it.
        startActivityForResult(IntentUtils.redirectToPostPublishAty(this, localPostInfo), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result closes this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
