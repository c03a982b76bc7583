/*
 * Shows a user's profile page as a refreshable waterfall fragment: a header built from the
 * profile, followed by paged posts or dynamics for the selected tab. beforeInitView resolves
 * userId, finds the views and builds three network callbacks. A refresh fetches the profile first,
 * and its success renders the header and then chains into the current tab's list request.
 * changeTab resets paging and sets mNeedClear, so the next list response re-seeds the fragment
 * with the cached profile before appending. EventBus events drive the sticky title bar, the sticky
 * tab, the recommendation block and the more button's blocked state, and the more button's context
 * menu offers report and block or unblock.
 */
package com.beltetor.solo.view.userdetail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.imlibrary.manager.blacklist.ListCallback;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.RecommendUserData;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.BeIndexEvent;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.RecommendUserListEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.user.BlacklistHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.view.userdetail.event.FlagEvent;
import com.beltetor.solo.view.userdetail.event.PlaceholderEvent;
import com.beltetor.solo.view.userdetail.event.UserHomePageHeaderEvent;
import com.beltetor.solo.view.userdetail.widget.UserDetailTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Also serves as click listener for the five title-bar views registered in initView; onClick tells
 * them apart by reference.
 */
@Description(name = "【我的】个人主页")
@Route(path = "/user/user_center_show")
public class UserDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity implements View.OnClickListener {

    /**
     * Extra key read in beforeInitView; it is the same string the ARouter injector reads.
     */
    public static final String USER_ID = "userId";

    /**
     * Id of the profile shown. beforeInitView overwrites it from the intent extra, turning 0 into
     * the session user's id, and copies it into baseQuery once.
     */
    @Autowired
    long userId;

    ImageView iv_left;
    ImageView iv_more;
    private TextView tvFocus;

    private WaterfallManager mWaterfallManager;
    private PostManager postManager;
    private UserApi userInfoManager;

    /**
     * True when userId equals the session user at beforeInitView. It picks the own-posts endpoint,
     * hides the more button after a profile load and turns the chat button into profile editing.
     */
    private boolean isMyself = false;
    /**
     * Whether userId is on the IM blacklist. It is set by the blacklist listener and by block or
     * unblock success, and it picks the menu label and the more button's selected state.
     */
    private boolean       isBlackContact;
    /**
     * Set by changeTab so the next list response first re-sends the cached profile with clear
     * flags before appending; loadMoreDataProvider sets it back to false.
     */
    private boolean mNeedClear;

    /**
     * Last profile response and its inner profile. Both are null until the first success, and the
     * follow and chat clicks return early while either is null.
     */
    private UserNewProfile mUserData;
    private UserProfile    mUserProfile;
    /**
     * The three callbacks are built once in initData and reused for every request of their kind.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> mDynamicCallback;
    protected OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>  myPostListCallBack;
    private OkHttpRequestCallBack<UserNewProfile>                                      userDetailCallback;

    private UserDetailTab vStickyTab;
    private ObjectAnimator showStickyTitleAnim;
    private TextView       tvName;
    private RelativeLayout rlTitleBar;
    private TextView       tvChat;
    /**
     * Random id handed to the fragment in createFragment; header events with another page id are
     * ignored.
     */
    private String         pageUUID;
    /**
     * Set by a successful follow and consumed on the next header attach, which posts a
     * PlaceholderEvent.
     */
    private boolean        isFocusClick;
    /**
     * Shared paging state for the profile's lists: pageIndex restarts at 1 on refresh or tab
     * change and grows by one after each page received.
     */
    private BaseQuery baseQuery = new BaseQuery();
    /**
     * Last position given to changeTab. Until then it is -1, and loadMoreData requests nothing;
     * only 3 (posts) and 4 (dynamics) load anything.
     */
    private int SELECT_INDEX = -1;

    @Override
    public int getLayoutId() {
        return R.layout.aty_user_detail;
    }

    @Override
    public WaterfallListFragment createFragment() {
        // A new id is made for each fragment created, so events are matched to that fragment only.
        pageUUID = UUID.randomUUID().toString();
        UserDetailFragment fragment = new UserDetailFragment(isMyself, pageUUID);
        disableWhenHorizontalMove();
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFirstPage) {
                // Refresh restarts paging at page 1. The list request is not made here; the
                // profile callback's success chains into it.
                baseQuery.pageIndex = 1;
                fragment.setShowAllLoadedFooter(false);
                // Profile first: its success fills the header and then calls loadMoreDataProvider
                // for the selected tab.
                userInfoManager.fetchNewUserProfile(userId, userDetailCallback, UserDetailActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // An ordinary load-more appends, so the response must not re-seed the header.
                mNeedClear = false;
                loadMoreData();
                fragment.setShowAllLoadedFooter(true);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        // A missing extra reads as 0 and falls back to getTokenUserId(), which also makes isMyself
        // true.
        userId = (long) getIntent().getLongExtra(USER_ID, 0L);
        // Example: opening with no extra gives 0, which becomes the session user's id, so the
        // check below makes isMyself true.
        if (userId == 0)
            userId = getTokenUserId();
        ((BaseQuery) baseQuery).userId = userId;
        isMyself = userId == getTokenUserId();
        // Views are found after userId is known, because initView uses it for the more button's
        // visibility; initData must follow, since its callbacks write to these views.
        initView();
        initData();
        AnalyticsManager.setLegacyPath("个人主页_帖子");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stock action bar is hidden; rlTitleBar serves as the title bar instead.
        getSupportActionBar().hide();
        // Registers the onEvent handlers below; onDestroy unregisters them.
        EventBusUtils.register(this);
    }

    private void initData() {
        // The blacklist arrives asynchronously and only sets the flag. The more button shows it
        // the next time changeMoreStatus runs. An error leaves the flag false.
        BlacklistHelper.setImListener(new ListCallback() {
            @Override
            public void onLoaded(List<String> blacklist) {
                isBlackContact = blacklist.contains(String.valueOf(userId));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        mWaterfallManager = WaterfallManager.getInstance();
        postManager = PostManager.getInstance();
        userInfoManager = UserApi.getInstance();
        userDetailCallback = new OkHttpRequestCallBack<UserNewProfile>(this) {
            @Override
            public void onBizSuccess(UserNewProfile data) {
                renderProfile(data);
            }

            public void renderProfile(UserNewProfile data) {
                // A null body changes nothing here; the after-callback listener still calls
                // loadFinish.
                if (data != null) {
                    mUserData = data;
                    mUserProfile = data.getUserProfile();
                    // With no inner profile, the fragment is only told loading finished, and no
                    // list request follows.
                    if (mUserProfile != null) {

                        if (mUserProfile.getUser() != null && mUserProfile.getUser().getUserNick() != null) {
                            tvName.setText(splitNick(mUserProfile.getUser().getUserNick()));
                        } else {
                            tvName.setText("");
                        }

                        // The header goes in with both flags true, then the current tab's page 1
                        // is requested, since initDataProvider reset pageIndex; with SELECT_INDEX
                        // at -1 no list is requested.
                        fragment.receiveData(data, true, true);
                        getDataProvider().loadMoreDataProvider();
                    } else {
                        fragment.loadFinish();
                    }
                    // Another user's page shows the more button with the current blacklist state.
                    if (!isMyself) {
                        changeMoreStatus();
                    } else {
                        iv_more.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String subCode, String msg) {
                fragment.showErrorFooter();
            }
        };
        // Hooks loadFinish into the callback's after-callback step so the refresh indicator is
        // ended.
        userDetailCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        myPostListCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(
                this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                renderPosts(data);
            }

            public void renderPosts(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                // hasMorePages false marks the end; for example, receiving the last page gives
                // isReachEnd true, which the fragment gets with the data.
                boolean isReachEnd = !data.getPagination().hasMorePages();
                // After a tab change the list is rebuilt from the cached header before this page
                // is added.
                if (mNeedClear)
                    fragment.receiveData(mUserData, true, true);
                fragment.receiveData(baseQuery, data.getPageData(), false, isReachEnd);

                // Example: after page 1 arrives pageIndex becomes 2, so the next loadMoreData asks
                // for page 2.
                baseQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String subCode, String msg) {
                fragment.showErrorFooter();
            }
        };
        myPostListCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        mDynamicCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<FocusWaterfallResponse>> data) {
                renderPosts(data);
            }

            public void renderPosts(PaginationResult<ArrayList<FocusWaterfallResponse>> data) {
                boolean isReachEnd = !data.getPagination().hasMorePages();
                if (mNeedClear)
                    fragment.receiveData(mUserData, true, true);
                fragment.receiveData(baseQuery, data.getPageData(), false, isReachEnd);

                // Cleared after the first page of dynamics so that later pages append.
                mNeedClear = false;
                baseQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String subCode, String msg) {
                fragment.showErrorFooter();
            }
        };
        mDynamicCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
    }

    /**
     * Nicks longer than 7 characters keep their first 6 plus "...". Example: an 8-character nick
     * shows as 6 characters and "...", while a 7-character nick is shown whole.
     */
    private String splitNick(String userNick) {
        if (userNick.length() > 7) {
            return userNick.substring(0, 6) + "...";
        } else {
            return userNick;
        }
    }

    // 初始化控件
    private void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        // The session user's own page has no more button.
        iv_more.setVisibility(userId == UserSession.getInstance().getTokenUserId() ? View.GONE : View.VISIBLE);
        tvChat = (TextView) findViewById(R.id.tv_chat);
        tvFocus = (TextView) findViewById(R.id.tv_focus);
        tvName = (TextView) findViewById(R.id.tv_name);
        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        vStickyTab = (UserDetailTab) findViewById(R.id.v_sticky_tab);

        // A click on the more button opens this context menu through showContextMenu, and its
        // items are built in onCreateContextMenu.
        registerForContextMenu(iv_more);

        iv_left.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvName.setOnClickListener(this);
    }

    /**
     * Gives access to the sticky tab view that FlagEvent shows or hides.
     */
    public UserDetailTab getStickyTab() {
        return vStickyTab;
    }

    private void changeMoreStatus() {
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setSelected(isBlackContact);
    }

    // ---------------------------------各种点击事件----------------------------------------

    @Override
    public void onClick(View v) {
        // Every button ignores clicks that ClickUtil.isValidClick rejects.
        if (ClickUtil.isValidClick()) {
            if (v == iv_more) {
                // Logged-out users get the login dialog instead of the report and block menu.
                if (!UserSession.getInstance().isLoggedIn()) {
                    CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                    return;
                }
                v.showContextMenu();

            } else if (v == iv_left) {
                finish();
            } else if (v == tvFocus) {
                // Follow needs the loaded profile, since the target id comes from it.
                if (mUserData == null || mUserProfile == null) {
                    return;
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(IntentUtils.getLoginIntent((Context) this));
                    return;
                }
                // The target id is read through a UserOutlineResponse built from the profile's
                // user and relation.
                UserOutlineResponse outlineResponse = new UserOutlineResponse(mUserProfile.getUser(), mUserProfile.getUserRelation());
                userInfoManager.followUserFromPage(this, UserSession.getInstance().getTokenUserId(), outlineResponse.getUserId(), "个人主页", new OkHttpRequestCallBack<Void>(this) {
                    @Override
                    public void onBizSuccess(Void data) {
                        onFocusSuccess(data);
                    }

                    // On success the follow button is hidden, and the flag makes the next header
                    // attach post a PlaceholderEvent.
                    public void onFocusSuccess(Void data) {
                        tvFocus.setVisibility(View.GONE);
                        isFocusClick = true;
                    }
                }, this);
            } else if (v == tvChat) {
                // On one's own page the chat button opens editing instead, as long as the session
                // user is still the one shown.
                if (isMyself) {
                    // isMyself compared with the session token user id when the page opened; this
                    // compares with it again now.
                    if (userId == UserSession.getInstance().getTokenUserId()) {//本人去编辑页
                        startActivity(IntentUtils.getUserProfileEditIntent(this));
                    } else {
                        startActivity(IntentUtils.getUserProfileIntent(this, userId));
                    }
                } else {
                    if (mUserData == null || mUserProfile == null) {
                        return;
                    }
                    // -1 is the role type sent when the user has no roles.
                    Integer roleType = -1;
                    if (mUserData != null && CollectionUtils.isNotEmpty(mUserProfile.getUserRoleInfos())) {
                        // Sorts the profile's role list in place by its natural order and takes
                        // the first element's type; for roles sorting to [A, B], A's type is used.
                        Collections.sort(mUserProfile.getUserRoleInfos());
                        roleType = mUserProfile.getUserRoleInfos().get(0).getType();
                    }

                    if (mUserData.getUserProfile() != null && mUserData.getUserProfile().getUser() != null && mUserData.getUserProfile().getUser().getIconPath() != null) {
                        String jsonString = mUserData.getUserProfile().getUser().getIconPath();
                    }
                    // The chat screen is opened for userId with analytics data holding the role
                    // type and nick.
                    PrivateChatAnalyze chatAnalyze = new PrivateChatAnalyze(roleType, mUserProfile.getUser().getUserNick());
                    IntentUtils.openPrivateChat(UserDetailActivity.this, userId, chatAnalyze);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the network requests tied to this activity before leaving EventBus.
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtils.unregister(this);
    }

    /**
     * Shield events, including those this page posts after block or unblock, set the more button's
     * selected state; isBlackContact is not changed here.
     */
    public void onEvent(CommonStateEvent event) {
        if (CommonStateEvent.CommonState.Shield == event.getState()) {
            iv_more.setSelected(event.isHandled());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Cleared after the super call so only the items below appear. Ids 1 to 3 match the cases
        // in onContextItemSelected.
        menu.clear();
        menu.add(Menu.NONE, 1, 1, "举报").setActionView(v);
        // The block option only appears on another user's page, and its label follows
        // isBlackContact.
        if (userId != UserSession.getInstance().getTokenUserId()) {
            menu.add(Menu.NONE, 2, 2, isBlackContact ? "取消屏蔽该用户" : "屏蔽该用户").setActionView(v);
        }
        menu.add(Menu.NONE, 3, 3, "取消").setActionView(v);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Opens reporting for this user with type 5.
                startActivity(IntentUtils.getReportIntent(this, Long.valueOf(userId), 5));
                break;
            case 2:
                // Item 2 toggles: it blocks when not yet blocked and unblocks otherwise. Each
                // success updates the button, posts a Shield event and only then flips
                // isBlackContact.
                if (!isBlackContact) {
                    BlacklistHelper.addToBlacklist(this, userId, new BlacklistHelper.BlacklistCallback() {
                        @Override
                        public void onSuccess() {
                            iv_more.setSelected(true);
                            ToastHelper.showSuccessToast("屏蔽成功");
                            CommonStateEvent event = new CommonStateEvent(CommonStateEvent.CommonState.Shield);
                            event.setHandled(true);
                            // Other pages listening for Shield events learn of the block; this
                            // page receives it too, through onEvent.
                            EventBusUtils.post(event);
                            isBlackContact = true;
                        }

                        @Override
                        public void onFailure() {
                            ToastHelper.showErrorToast("屏蔽失败");
                        }
                    });
                } else {
                    BlacklistHelper.removeFromBlacklist(this, userId, new BlacklistHelper.BlacklistCallback() {
                        @Override
                        public void onSuccess() {
                            ToastHelper.showSuccessToast("取消屏蔽成功");
                            iv_more.setSelected(false);
                            CommonStateEvent event = new CommonStateEvent(CommonStateEvent.CommonState.Shield);
                            event.setHandled(false);
                            EventBusUtils.post(event);
                            isBlackContact = false;
                        }

                        @Override
                        public void onFailure() {
                            ToastHelper.showErrorToast("取消屏蔽失败");
                        }
                    });
                }
            default:
                break;
        }
        // The super result is returned for every item, including item 3, which only dismisses.
        return super.onContextItemSelected(item);
    }

    public void onEvent(RecommendUserListEvent event) {
        // Empty or missing recommendations are ignored, so no empty block is shown.
        if (CollectionUtils.isEmpty(event.users)) return;
        RecommendUserData recommendUserData = new RecommendUserData("推荐你关注", false, event.users, "个人中心关注后推荐");
        ((UserDetailFragment) fragment).showRecommendUsers(recommendUserData);
    }

    public void onEvent(BeIndexEvent event) {
        ((UserDetailFragment) fragment).removeRecommendUsers();
    }



    /**
     * Switching tabs restarts paging at 1 and sets mNeedClear, so the first response rebuilds the
     * list with the cached header. Positions other than 3 and 4 only reset this state and request
     * nothing.
     */
    public void changeTab(int position) {
        mNeedClear = true;
        baseQuery.pageIndex = 1;
        SELECT_INDEX = position;
        switch (position) {

            case 3://我的帖子列表
                requestPost();
                fragment.setDescription("【我的】个人主页-帖子");
                fragment.sendPagePathToUmeng(true);
                break;
            case 4://我的动态列表
                requestDynamic();
                fragment.setDescription("【我的】个人主页-动态");
                fragment.sendPagePathToUmeng(true);
                break;
        }
    }

    private void requestDynamic() {
        // Dynamics come from the focus waterfall query, sharing baseQuery's userId and pageIndex.
        mWaterfallManager.getFocusWaterfallByQuery(this, baseQuery, mDynamicCallback, this);
    }

    private void requestPost() {
        // Own posts and other users' posts use different endpoints; both deliver to
        // myPostListCallBack.
        if (isMyself) {
            postManager.getReleasePosts(this, baseQuery, myPostListCallBack, this);
        } else {
            postManager.getOtherReleasePosts(this, baseQuery, myPostListCallBack, this);
        }
    }


    private void loadMoreData() {
        // Re-requests the tab last chosen in changeTab at the current pageIndex.
        switch (SELECT_INDEX) {
            case 3:
                requestPost();
                break;
            case 4:
                requestDynamic();
                break;
        }
    }
    public void onEvent(FlagEvent flagEvent) {
        // A false flag shows the sticky tab only while the fragment scrolls upward; otherwise it
        // leaves the tab alone. A true flag always hides it.
        if ((!flagEvent.getFlag()) && fragment instanceof UserDetailFragment &&
                ((UserDetailFragment) fragment).isScrolling() &&
                ((UserDetailFragment) fragment).isScrollToUp()) {
            vStickyTab.setVisibility(View.VISIBLE);
        } else if (flagEvent.getFlag()) {
            vStickyTab.setVisibility(View.GONE);
        }
    }

    public void onEvent(final UserHomePageHeaderEvent event) {
        // Events from another page instance carry a different pageUUID and are dropped here.
        if (!event.getPageId().equals(pageUUID))
            return;
        // Attach means the header is on screen, so the compact title goes away; detach brings it
        // in.
        if (event.isAttach()) {
            if (isFocusClick) {
                EventBusUtils.post(new PlaceholderEvent());
                isFocusClick = false;
            }
            hideStickyTitle();
        } else {
            showStickyTitle(event);
        }
    }

    private void showStickyTitle(final UserHomePageHeaderEvent event) {
        // Built once and reused: it fades rlTitleBar from alpha 0 to 1 over 300 ms. Its start
        // listener keeps the event from this first call, so later starts compare that event's user
        // id.
        if (showStickyTitleAnim == null) {
            showStickyTitleAnim = ObjectAnimator.ofFloat(rlTitleBar, "alpha", 0, 1).setDuration(300);
            showStickyTitleAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // At fade start, the name and white bar background appear and the more button
                    // hides. The chat button shows only when the event's user differs from userId.
                    tvName.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                    tvChat.setVisibility(event.getUserId() == userId ? View.GONE : View.VISIBLE);
                    rlTitleBar.setBackgroundResource(R.color.color_1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // A fade already running is cancelled so start() replays it from alpha 0.
        if (showStickyTitleAnim.isRunning()) {
            showStickyTitleAnim.cancel();
        }
        // An already-followed user keeps the follow button as it is. Otherwise the button shows
        // unless the event's user is userId.
        if (!event.isFocused()) {
            tvFocus.setVisibility(event.getUserId() == userId ? View.GONE : View.VISIBLE);
        }
        showStickyTitleAnim.start();
    }

    private void hideStickyTitle() {
        // Returns the title bar to its transparent header state, showing the more button only on
        // another user's page.
        tvChat.setVisibility(View.GONE);
        tvFocus.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        iv_more.setVisibility(userId == UserSession.getInstance().getTokenUserId() ? View.GONE : View.VISIBLE);
        rlTitleBar.setBackgroundResource(0);
    }
}
