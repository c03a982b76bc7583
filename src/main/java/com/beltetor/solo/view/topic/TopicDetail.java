/*
 * Shows the posts of one topic, named by the "tagName" intent extra, in a waterfall list held by a
 * PostsFragment. onCreate fills the shared postInfoQuery, binds views, builds the network
 * callbacks and the fragment's data provider, then requests the topic info. Only when that info
 * arrives does the activity choose between the plain layout and the featured layout with its
 * scroll-driven header, attach the empty footer and start the post list. Post pages are then
 * loaded through postInfoQuery, whose pageIndex and lastGmtModified are advanced by each result.
 * EventBus registration follows the lifecycle, so login-required events are handled only while the
 * screen is in front.
 */
package com.beltetor.solo.view.topic;

import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TabInfo;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.event.TagPostsRefreshEvent;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

/**
 * Screen for a single topic; the featured variant adds a collapsing cover image whose overlay,
 * title colour and title scale all follow the list's scroll position.
 */
public class TopicDetail extends NotificationActionBarActivity {
    private View overlay;

    /**
     * Null when the launching intent has no "isFromNotificationOpen" extra; every check treats
     * null as false.
     */
    private Boolean isFromNotificationOpen;

    /**
     * Tracks which icon the empty-page button shows; flipped only by showEmptyDeployBtns and
     * hideEmptyDeployBtns.
     */
    private boolean isEmptyDeployBtnsShow;

    private ImageView returnBtn;

    private ImageView focusTopic;
    private ImageView toTopicInfo;

    private ImageView deployOpusBtn;

    private AccelerateDecelerateInterpolator accelerateDecelerateInterpolator;

    /**
     * Fraction from 0 to 1 of how far the overlay has moved toward its resting place under the
     * action bar, recomputed on each scroll.
     */
    private float imageScrollRate;
    private float topicScaleRate;
    /**
     * Pixel width of the tag name measured at the large featured-title text size; used as the
     * full-size bound for title scaling.
     */
    private float topicNameMaxSize;

    //活动话题头图的展示高度
    private int headerHeight;

    //空状态页的发布按钮
    private ImageView emptyPageDeployOpusBtn;

    /**
     * Shared, mutable query: the tag name and user id are set once, while paging fields are reset
     * by refreshes and advanced by each page result.
     */
    private PostInfoQuery postInfoQuery = new PostInfoQuery();

    private TopicManager topicManager;
    private PostManager postManager;

    private BizCallback<TagInfo> tagInfoCallback;
    private BizCallback<Void> focusTagCallback;
    private BizCallback<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack;

    private AlertDialog needLoginAlertDialog;

    private TagInfo topicInfo;

    private SimpleDraweeView pic;

    private int actionBarHeight;
    /**
     * Despite the name, this is the pixel width of the tag name measured at the action bar title
     * text size; it feeds the margin arithmetic and the smallest title scale.
     */
    private int actionBarTitleSize;

    /**
     * Stays true until topic info arrives and reports the topic as featured.
     */
    private boolean isNormalTopic = true;
    /**
     * RGB channels of the two colours the featured title fades between, filled in
     * initActivityTopicView.
     */
    private int[] whiteColor = new int[3];
    private int[] blackColor = new int[3];

    private TextView topicName;

    public PostsFragment fragment;

    private DataLoadListener dataProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail);
        postInfoQuery.userId = ((TuoApplication) getApplicationContext()).getLoginUserId();
        postInfoQuery.tagName = getIntent().getStringExtra("tagName");

        // Must run before the touch listener below, because deployOpusBtn, the fragment and the
        // action bar metrics are all assigned inside initView.
        initView();

        //底部按钮的按压监听
        deployOpusBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, so the press shrinks the button and the
                // release restores it and acts; the deploy screen opens only for logged-in users,
                // otherwise the login dialog appears.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    deployOpusBtn.animate().scaleY(0.8f).setDuration(80).start();
                    deployOpusBtn.animate().scaleX(0.8f).setDuration(80).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    deployOpusBtn.animate().scaleY(1).setDuration(80).start();
                    deployOpusBtn.animate().scaleX(1).setDuration(80).start();
                    if (!TuoApplication.instance.isLoggedIn()) {
                        showNeedLoginDialogFragment();
                    } else {
                        startActivity(IntentFactory.createDeployOpusIntent(TopicDetail.this, TopicDetail.this.postInfoQuery.tagName));
                    }
                }
                return true;
            }
        });

        topicManager = TopicManager.getInstance();
        postManager = PostManager.getInstance();

        //获取话题详情
        tagInfoCallback = new BizCallback<TagInfo>(this, null) {
            @Override
            public void onBizSuccess(TagInfo tagInfoTuoResult) {
                TagInfo data = tagInfoTuoResult;
                handleTagInfo(data);
            }

            public void handleTagInfo(TagInfo data) {
                // A null body means the topic does not exist; the toast reads "this topic does not
                // exist" and the activity closes without loading posts.
                if (data == null) {
                    Toast.makeText(getApplicationContext(), "该话题不存在", Toast.LENGTH_SHORT).show();
                    TopicDetail.this.finish();
                } else {
                    topicInfo = data;
                    isNormalTopic = !topicInfo.isFeatured();
                    // Must come after topicInfo is set, since the follow setup reads its following
                    // state.
                    initFocusCallback();
                    //添加列表尾部
                    View emptyView;
                    // Featured topics get the image header; their post query type comes from the
                    // first tab, when the topic has any tabs.
                    if (!isNormalTopic) {
                        emptyView = initEmptyView(isNormalTopic);
                        //自定义标题相关滑动
                        initActivityTopicView();
                        if (CollectionUtils.isNotEmpty(topicInfo.getTabInfos())) {
                            postInfoQuery.type = ((TabInfo) topicInfo.getTabInfos().get(0)).getType();
                        }
                    } else {
                        emptyView = initEmptyView(isNormalTopic);
                        // Plain topics reserve an action-bar-height blank header at the top of the
                        // list instead of the cover image.
                        fragment.addEmptyHeader(actionBarHeight);
                    }
                    // The footer is attached and loading starts only here, after the layout mode
                    // is known, so the first page never renders against the wrong header.
                    fragment.customEmptyFooter(emptyView);
                    fragment.initData();
                }
            }
        };
        // Topic info errors show no message; on failure the screen stays without a list load.
        tagInfoCallback.setDisableSystemErrorInfo(true);
        tagInfoCallback.setDisableErrorInfo(true);

        //获取话题列表
        callBack = new BizCallback<PaginationResult<ArrayList<PostWaterfallResponse>>>(this, ErrorInfo.NET_WORK_EXCEPTION) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> paginationResultTuoResult) {
                PaginationResult<ArrayList<PostWaterfallResponse>> data = paginationResultTuoResult;
                handlePostsResult(data);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Both failure paths swap the list footer to the error holder; the system failure
                // also toasts its detail message.
                fragment.changeFooter(ErrorFooterViewHolder.class);
            }

            @Override
            public void onSystemFailure(String url, String detailMsg) {
                Toast.makeText(TopicDetail.this, detailMsg, Toast.LENGTH_SHORT).show();
                fragment.changeFooter(ErrorFooterViewHolder.class);
            }

            public void handlePostsResult(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                ArrayList<PostWaterfallResponse> pageData = data.getPageData();
                // A page counts as full only when it is non-empty and exactly pageSize long; e.g.
                // with pageSize 20, 20 items move pageIndex from 1 to 2, while 7 items or an empty
                // page leave it unchanged and mark the end.
                boolean hasMorePages = CollectionUtils.isNotEmpty(pageData) && pageData.size() == TopicDetail.this.postInfoQuery.pageSize ? true : false;
                // Read before pageIndex is advanced, so the first response of a refresh is still
                // treated as page one.
                boolean isFirstPage = TopicDetail.this.postInfoQuery.pageIndex == 1;
                if (hasMorePages) {
                    TopicDetail.this.postInfoQuery.pageIndex++;
                }
                if (CollectionUtils.isNotEmpty(pageData)) {
                    // The last item's modified time becomes the cursor for the next request; an
                    // empty page leaves the previous cursor in place.
                    TopicDetail.this.postInfoQuery.lastGmtModified = pageData.get(pageData.size() - 1).getPostsInfoResponse().getGmtModified().getTime();
                }
                TopicDetail.this.fragment.receiveData(pageData, isFirstPage, !hasMorePages);
            }
        };
        // Clears the loading-more flag and hides the progress indicator once a posts request has
        // been handled.
        callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                TopicDetail.this.fragment.setLoadingMore(false);
                TopicDetail.this.hideProgress();
            }
        });

        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // A refresh restarts from page 1 with a zero cursor, discarding the paging state
                // left by earlier loads.
                postInfoQuery.pageIndex = 1;
                postInfoQuery.lastGmtModified = 0L;
                postManager.getPostsWaterfallByTopic(TopicDetail.this, postInfoQuery, callBack, TopicDetail.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Loading more reuses the pageIndex and cursor left by the last result, showing
                // the loading footer while the request runs.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                postManager.getPostsWaterfallByTopic(TopicDetail.this, postInfoQuery, callBack, TopicDetail.this);
            }
        };
        fragment.setDataProvider(dataProvider);

        // Posts are not requested here; the list starts only from the topic info success handler.
        topicManager.getTopicInfo(TopicDetail.this, postInfoQuery.tagName, tagInfoCallback, TopicDetail.this);
        // onResume re-registers only when not registered, so this first registration is not
        // doubled.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Builds the follow callback and click handling; expects topicInfo to be set already.
     */
    private void initFocusCallback() {
        //关注回调
        focusTagCallback = new BizCallback<Void>(this, null) {
            @Override
            public void onBizSuccess(Void onlyCodeTuoResult) {
                //更新“我的关注”页面数据
                handleFocusSuccess(onlyCodeTuoResult);
            }

            public void handleFocusSuccess(Void data) {
                // Two change events are posted on success, one without and one with the updated
                // topic info.
                de.greenrobot.event.EventBus.getDefault().post(new FocusTopicChangedEvent());
                // The topic is marked as followed locally, then the follow button shrinks to
                // nothing and becomes GONE when the animation ends.
                topicInfo.setFollowing(true);
                focusTopic.animate().scaleY(0f).scaleX(0f).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        focusTopic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                de.greenrobot.event.EventBus.getDefault().post(new FocusTopicChangedEvent(topicInfo));
            }
        };
        focusTagCallback.setDisableSystemErrorInfo(true);
        focusTagCallback.setDisableErrorInfo(true);

        focusTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAuthLogined()) {
                    showNeedLoginDialogFragment();
                    return;
                }
                // Only an unfollowed topic sends a request, so repeated taps after success do
                // nothing; no unfollow path exists here.
                if (!topicInfo.isFollowing()) {
                    StatisticsUtils.onEvent(getApplicationContext(), "e16", "action", "关注", "tagName", topicInfo.getTagName());
                    topicManager.focusTopic(TopicDetail.this, TuoApplication.instance.getLoginUserId(), postInfoQuery.tagName, focusTagCallback, TopicDetail.this);
                }
            }
        });
        // Followed topics leave the button at whatever visibility the layout gave it.
        if (!topicInfo.isFollowing()) {
            focusTopic.setVisibility(View.VISIBLE);
        }
    }

    //设置活动话题头部滑动内容
    private void initActivityTopicView() {
        pic.setVisibility(View.VISIBLE);
        whiteColor[0] = Color.red(ScreenUtils.getColor(R.color.white));
        whiteColor[1] = Color.green(ScreenUtils.getColor(R.color.white));
        whiteColor[2] = Color.blue(ScreenUtils.getColor(R.color.white));

        blackColor[0] = Color.red(ScreenUtils.getColor(R.color.primaryTextColor));
        blackColor[1] = Color.green(ScreenUtils.getColor(R.color.primaryTextColor));
        blackColor[2] = Color.blue(ScreenUtils.getColor(R.color.primaryTextColor));

        // The overlay starts fully transparent, so the cover image shows until scrolling fades the
        // overlay in.
        ViewHelper.setAlpha(overlay, 0f);

        int picHeight = ScreenUtils.getActivityTopicPicHeight();
        overlay.getLayoutParams().height = picHeight;
        pic.getLayoutParams().height = picHeight;
        //为了在远程图片获取不到宽高时布局能正常显示，设定默认宽高
        if (topicInfo.getActivityInfo() != null) {
            // 640x300 is given as a default size so the layout holds when the remote image reports
            // no dimensions; the activity cover is preferred over the recommend cover.
            ImageLoader.loadImage(pic, topicInfo.getActivityInfo().getCoverPath(), 640, 300);
        } else {
            ImageLoader.loadImage(pic, topicInfo.getRecommendCoverPath(), 640, 300);
        }
        topicName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.activity_topic_name_size));
        //获取标题准确显示所需的文字长度
        topicNameMaxSize = ScreenUtils.getTextWidth(getApplicationContext(), postInfoQuery.tagName, topicName.getTextSize(), true);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) topicName.getLayoutParams();
        topicName.setPadding(0, 0, 0, 0);
        // Places the title near the bottom of the cover; e.g. picHeight 600, topicNameMaxSize 300,
        // actionBarHeight 120 and actionBarTitleSize 80 give 600 - 300 - 20 = 280.
        l.topMargin = (int) (picHeight - topicNameMaxSize - (actionBarHeight - actionBarTitleSize) / 2);
        l.leftMargin = ScreenUtils.dp2px(61.875f);
        l.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        headerHeight = picHeight;
        //每次初始加载空的头
        fragment.addEmptyHeader(headerHeight);
        fragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // The image moves at half the scroll speed, never further up than its own height;
                // scrollY 400 moves it by -200.
                pic.setTranslationY(Math.max(-headerHeight, -scrollY / 2));
                //添加背景图到头部返回键间的滑动效果
                overlay.setTranslationY(Math.max(-picHeight + actionBarHeight, -scrollY));
                // Overlay translation over its travel; scrollY 240 gives -240 / -480 = 0.5, and at
                // the stop it is 1.
                imageScrollRate = overlay.getTranslationY() * 1f / (actionBarHeight - picHeight);
                // Interpolates title scale from 1 down to actionBarTitleSize / topicNameMaxSize;
                // with 80 and 300 the ratio is about 0.267, so a rate of 0.5 gives about 0.633 and
                // a rate of 1 gives 0.267.
                topicScaleRate = 1 - imageScrollRate * (1 - actionBarTitleSize * 1f / topicNameMaxSize);
                ViewHelper.setAlpha(overlay, ScrollUtils.getFloat(imageScrollRate, 0, 1));
                topicName.setTextColor(getNewColor(ScrollUtils.getFloat(imageScrollRate, 0, 1)));
                // Once the overlay is fully opaque the image beneath it is hidden.
                pic.setVisibility(overlay.getAlpha() == 1f ? View.INVISIBLE : View.VISIBLE);
                // The title follows the scroll until it is lifted by topMargin minus the centring
                // offset; with topMargin 280 and offset 20 it stops after 260 px.
                topicName.setTranslationY(Math.max(-(l.topMargin - (actionBarHeight - actionBarTitleSize) / 2), -scrollY));
                // Scaling about the top-left corner keeps the title's left edge and top in place
                // while it shrinks.
                ViewHelper.setPivotX(topicName, 0f);
                ViewHelper.setPivotY(topicName, 0f);
                // Scale is clamped between the action-bar ratio and 1, so overscroll cannot shrink
                // or grow the title past either size.
                ViewHelper.setScaleX(topicName, ScrollUtils.getFloat(topicScaleRate, actionBarTitleSize * 1f / topicNameMaxSize, 1));
                ViewHelper.setScaleY(topicName, ScrollUtils.getFloat(topicScaleRate, actionBarTitleSize * 1f / topicNameMaxSize, 1));
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
    }

    private void initView() {
        fragment = (PostsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        pic = (SimpleDraweeView) findViewById(R.id.pic);
        topicName = (TextView) findViewById(R.id.topic_name);
        overlay = findViewById(R.id.overlay);
        deployOpusBtn = (ImageView) findViewById(R.id.bottom_add);
        actionBarHeight = ScreenUtils.getActionBarHeight();
        // Measured before the title text is set, from the tag name at the action bar title text
        // size.
        actionBarTitleSize = ScreenUtils.getTextWidth(getApplicationContext(), postInfoQuery.tagName, getResources().getDimensionPixelSize(R.dimen.actionbar_title_size), true);
        topicName.setText("#" + postInfoQuery.tagName);
        ((RelativeLayout.LayoutParams) topicName.getLayoutParams()).topMargin = (actionBarHeight - actionBarTitleSize) / 2;
        returnBtn = (ImageView) findViewById(R.id.return_btn);
        isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from a notification, the home screen is started before this activity
                // finishes, so leaving does not drop the user out of the app.
                if (isFromNotificationOpen != null && isFromNotificationOpen) {
                    startActivity(IntentFactory.createHomeIntent(getBaseContext()));
                    finish();//结束当前Activity以恢复到原来的Activity
                } else {
                    finish();
                }
            }
        });
        focusTopic = (ImageView) findViewById(R.id.focus_topic);
        toTopicInfo = (ImageView) findViewById(R.id.topic_info);
        toTopicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tagInfo", topicInfo);
                Intent intent = new Intent();
                intent.setClass(TopicDetail.this, TopicInfoActivity.class);
                intent.putExtras(bundle);
                // Request code 1; onActivityResult does not inspect it.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 收到需要登录的弹窗请求且当前页面可见时，显示登录对话框.
     *
     * @param needLoginFragmentPopupRequestEvent
     */
    public void onEvent(LoginRequiredEvent needLoginFragmentPopupRequestEvent) {
        // Only type 1 requests shown while this screen is visible open the login dialog; onPause
        // unregistering limits delivery further.
        if (isCurrentActivityVisible && needLoginFragmentPopupRequestEvent.getType() == 1) {
            showNeedLoginDialogFragment();
        }
    }

    //初始化空状态页
    private View initEmptyView(boolean isNormalTopic) {
        // Inflated with no parent, so list layout params are set explicitly before it is used as
        // the list footer.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_page_with_button, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.d1);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        TextView text2 = (TextView) view.findViewById(R.id.text2);
        ImageView imageHolder = (ImageView) view.findViewById(R.id.icon);
        imageHolder.setImageResource(R.drawable.empty_footer);
        text1.setText("只因我们刚刚相遇");
        SpannableStringBuilder style = new SpannableStringBuilder("快点击右下方按钮发布条内容吧!");
        ForegroundColorSpan highLight = new ForegroundColorSpan(getResources().getColor(R.color.primaryColor));
        // Highlights the seven characters from index 1 to index 7 of the hint in the primary
        // colour.
        style.setSpan(highLight, 1, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setText(style);

        RelativeLayout emtpyPageInfoLayout = (RelativeLayout) view.findViewById(R.id.empty_page_info);
        RelativeLayout deployOpusLayout = (RelativeLayout) view.findViewById(R.id.deploy_opus);

        // Plain topics centre the info block and pin the deploy area to the bottom; adding BELOW
        // with anchor 0 removes that rule.
        if (isNormalTopic) {
            RelativeLayout.LayoutParams emtpyPageInfoLayoutParams = (RelativeLayout.LayoutParams) emtpyPageInfoLayout.getLayoutParams();
            emtpyPageInfoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            emtpyPageInfoLayoutParams.topMargin = 0;
            emtpyPageInfoLayout.setLayoutParams(emtpyPageInfoLayoutParams);
            RelativeLayout.LayoutParams deployOpusLayoutParams = (RelativeLayout.LayoutParams) deployOpusLayout.getLayoutParams();
            deployOpusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            deployOpusLayoutParams.addRule(RelativeLayout.BELOW, 0);
            deployOpusLayout.setLayoutParams(deployOpusLayoutParams);
        }

        emptyPageDeployOpusBtn = (ImageView) view.findViewById(R.id.empty_bottom_add);
        emptyPageDeployOpusBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    emptyPageDeployOpusBtn.animate().scaleY(0.8f).setDuration(80).start();
                    emptyPageDeployOpusBtn.animate().scaleX(0.8f).setDuration(80).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    emptyPageDeployOpusBtn.animate().scaleY(1).setDuration(80).start();
                    emptyPageDeployOpusBtn.animate().scaleX(1).setDuration(80).start();
                    if (isEmptyDeployBtnsShow) {
                        hideEmptyDeployBtns();
                    } else {
                        showEmptyDeployBtns();
                    }
                }
                return true;
            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a refresh event for this tag name before re-registering for events.
        de.greenrobot.event.EventBus.getDefault().post(new TagPostsRefreshEvent(postInfoQuery.tagName));
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the window goes away avoids a leaked window.
        if (needLoginAlertDialog != null) {
            if (needLoginAlertDialog.isShowing()) {
                needLoginAlertDialog.dismiss();
            }
            needLoginAlertDialog = null;
        }
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        // Removes this activity from the app's activity stack.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //封装UMeng相关回调，以支持UMeng登录
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Marks RESULT_OK for whatever screen started this one, whatever the request or result.
        setResult(RESULT_OK);
    }

    private void showEmptyDeployBtns() {
        // Guarded so repeated calls do nothing; only the flag and the icon change.
        if (!isEmptyDeployBtnsShow) {

            isEmptyDeployBtnsShow = true;
            if (accelerateDecelerateInterpolator == null) {
                accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            }
            emptyPageDeployOpusBtn.setImageResource(R.drawable.deploy_close);
        }
    }

    private void hideEmptyDeployBtns() {
        if (isEmptyDeployBtnsShow) {
            isEmptyDeployBtnsShow = false;
            if (accelerateDecelerateInterpolator == null) {
                accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            }
            emptyPageDeployOpusBtn.setImageResource(R.drawable.deploy_opus);
        }
    }

    private int getNewColor(float rate) {
        // Linear blend per channel from white at rate 0 to the primary text colour at rate 1;
        // channels 255 and 51 at rate 0.5 give 255 - 204 * 0.5 = 153.
        return Color.rgb((int) (whiteColor[0] - (whiteColor[0] - blackColor[0]) * rate), (int) (whiteColor[1] - (whiteColor[1] - blackColor[1]) * rate), (int) (whiteColor[2] - (whiteColor[2] - blackColor[2]) * rate));
    }


    @Override
    public void onBackPressed() {
        // A notification-opened screen starts the home screen first, then both branches run the
        // default back handling.
        if (isFromNotificationOpen != null && isFromNotificationOpen) {
            startActivity(IntentFactory.createHomeIntent(getBaseContext()));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the same PostsFragment, typed as its WaterfallListFragment base.
     */
    public WaterfallListFragment getFragment() {
        return fragment;
    }
}
