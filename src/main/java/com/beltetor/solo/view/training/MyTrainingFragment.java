/*
 * Shows the training tab. Logged-in users see a header with their info followed by their own
 * training sets, and logged-out users see a login header followed by paged recommended sets. The
 * first autoRefresh, pull-to-refresh and five event types all go through
 * dataProvider.initDataProvider, which resets to page 1 and picks a request by login state. Two
 * BizCallbacks feed results into the inner list fragment and advance baseQuery.pageIndex only when
 * more pages remain. One shared before-callback listener ends the refresh, load-more and progress
 * state for both callbacks.
 */
package com.beltetor.solo.view.training;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.DataChangedEvent;
import com.beltetor.solo.event.LoginChangeEvent;
import com.beltetor.solo.event.MiniSetUpdateEvent;
import com.beltetor.solo.event.TrainingRefreshEvent;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.selfwidget.GuideChildInfo;
import com.beltetor.solo.selfwidget.GuideHelper;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.IndexPageFragment;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.MyTrainingInfoHeaderViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MyTrainingFragment extends IndexPageFragment {
    /**
     * A refresh while logged out puts this user tag on the recommend callback. Its presence tells
     * the handler to add the login header, and the handler clears it so the header is added once.
     */
    private static final String PUBLISH_TAG = "needLogin";

    private PtrClassicFrameLayout mPtrFrame;
    private TrainingManager trainingManager;
    private MyTrainingInnerFragment innerFragment;
    /**
     * Shared paging state. Every refresh resets it to page 1, and the callbacks increment it only
     * when another page exists, so load-more asks for the next page.
     */
    private TrainingQuery baseQuery;
    private DataLoadListener dataProvider;
    private BizCallback<UserTrainingResponse> userTrainingCallback;
    private BizCallback<PaginationResult<ArrayList<TrainingMiniSetResponse>>> trainingRecommendListCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the onEvent reloads run only while
        // the view exists.
        EventBusUtils.register(this);
        View containerView = inflater.inflate(R.layout.single_fragment_with_refresh, container, false);
        innerFragment = new MyTrainingInnerFragment();
        innerFragment.setShowAllLoadedFooter(false);
        innerFragment.customEmptyFooter(R.drawable.empty_footer,"迈出你乐手的第一步,点击右上角","去添加一门课程吧!");
        // Sizes the empty footer to fill the space left after the action bar and 190dp. E.g. a
        // 1920px screen with a 144px bar, and 190dp at density 3 (570px), gives 1206px.
        int footerHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getDimensionPixelSize(R.dimen.actionbar_height) - ScreenUtils.dpToPx(190f);
        innerFragment.getEmptyFooterDO().setHeight(footerHeight);

        baseQuery = new TrainingQuery();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_id, innerFragment)
                .commit();
        // Runs the transaction at once so innerFragment is attached before the callbacks, the data
        // provider and the first refresh use it.
        getChildFragmentManager().executePendingTransactions();
        // initCallBack also sets trainingManager, which initDataProvider needs. initPtr sets
        // mPtrFrame, which the shared before-callback listener uses. Both run before autoRefresh
        // starts the first load.
        initCallBack();
        instantDataProvider();
        initPtr(containerView);
        innerFragment.setDataProvider(dataProvider);
        // Starts the first load through the PtrHandler's onRefreshBegin.
        mPtrFrame.autoRefresh(true);

        return containerView;
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Each of these event handlers reloads from page 1, the same way a pull-to-refresh does.
     */
    public void onEvent(ContentRefreshEvent event) {
        dataProvider.initDataProvider(true);
    }

    public void onEvent(MiniSetUpdateEvent event) {
        dataProvider.initDataProvider(true);
    }

    public void onEvent(DataChangedEvent event) {
        dataProvider.initDataProvider(true);
    }

    public void onEvent(LoginChangeEvent event) {
        dataProvider.initDataProvider(true);
    }

    public void onEvent(TrainingRefreshEvent event) {
        dataProvider.initDataProvider(true);
    }

    private void instantDataProvider() {
        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                showProgress();
                // Every refresh restarts paging, whichever request is chosen below.
                baseQuery.pageIndex = 1;
                if (TuoApplication.instance.isLoggedIn()) {
                    // When logged in, the user's training comes back as one UserTrainingResponse,
                    // handled by userTrainingCallback.
                    trainingManager.getUserTraining(getActivity(), userTrainingCallback, MyTrainingFragment.this);
                } else {
                    // Marks this first-page request so the recommend handler adds the login
                    // header. Load-more never sets the tag.
                    trainingRecommendListCallback.setUserTag(PUBLISH_TAG);
                    trainingManager.getRecommendTrainingSets(getActivity(), baseQuery, trainingRecommendListCallback, MyTrainingFragment.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more keeps pageIndex as the last callback left it. Both branches hand
                // results to trainingRecommendListCallback, so logged-in follow-up pages arrive as
                // a paginated list, not a UserTrainingResponse.
                if (!TuoApplication.instance.isLoggedIn()) {
                    trainingManager.getRecommendTrainingSets(getActivity(), baseQuery, trainingRecommendListCallback, MyTrainingFragment.this);
                } else {
                    trainingManager.getUserTrainingSets(getActivity(), baseQuery, trainingRecommendListCallback, MyTrainingFragment.this);
                }
            }
        };
    }

    private void initPtr(View containerView) {
        mPtrFrame = (PtrClassicFrameLayout) containerView.findViewById(R.id.ptr_container);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dataProvider.initDataProvider(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the inner fragment reports that it can show the
                // refresh header.
                return innerFragment.canShowRefreshHeader();
            }
        });
    }

    private void initCallBack() {
        userTrainingCallback = new BizCallback<UserTrainingResponse>(getActivity()) {

            @Override
            public void onBizSuccess(UserTrainingResponse s) {
                handleUserTraining(s);
            }

            public void handleUserTraining(UserTrainingResponse userTrainingResponse) {
                showAddTrainingGuide();
                // Removes any header from an earlier load so that a refresh does not stack a
                // second one.
                innerFragment.removeHeader(MyTrainingInfoHeaderViewHolder.class);
                if (userTrainingResponse != null && CollectionUtils.isNotEmpty(userTrainingResponse.getUserSets())) {
                    // The page is last when it holds fewer than pageSize sets. E.g. with pageSize
                    // 20, 12 sets end paging, while 20 sets move pageIndex from 1 to 2 for the
                    // next load-more.
                    boolean lastPage = CollectionUtils.isEmpty(userTrainingResponse.getUserSets()) || userTrainingResponse.getUserSets().size() < baseQuery.pageSize;
                    // The whole response is passed on, and the inner fragment's assembly turns it
                    // into the header row plus one row per set.
                    innerFragment.receiveData(userTrainingResponse, true, lastPage);
                    if (!lastPage) {
                        baseQuery.pageIndex++;
                    }
                } else {
                    //清空数据,只显示用户信息header
                    innerFragment.clearData();
                    // With no sets, only the header is shown, wrapping the response as received,
                    // which may be null.
                    WaterfallItem headerData = new WaterfallItem(MyTrainingInfoHeaderViewHolder.class, userTrainingResponse);
                    innerFragment.addHeader(headerData);
                    // The empty list is flagged as the last page so load-more stops.
                    innerFragment.receiveData(new ArrayList(), true, true);
                }
            }
        };
        // Shared by both callbacks, so whichever request answers ends the pull-to-refresh
        // animation, the load-more state and the progress shown by initDataProvider.
        BizCallback.BeforeCallbackListener beforeCallbackListener = new BizCallback.BeforeCallbackListener() {
            @Override
            public void onBeforeCallback() {
                mPtrFrame.refreshComplete();
                innerFragment.setLoadingMore(false);
                hideProgress();
            }
        };
        userTrainingCallback.setBeforeCallbackListener(beforeCallbackListener);
        userTrainingCallback.setCacheResult(true);
        trainingRecommendListCallback = new BizCallback<PaginationResult<ArrayList<TrainingMiniSetResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TrainingMiniSetResponse>> s) {
                handleRecommendList(s);
            }

            public void handleRecommendList(PaginationResult<ArrayList<TrainingMiniSetResponse>> miniSetPaginationResult) {
                showAddTrainingGuide();
                //未登陆
                if (baseQuery.pageIndex == 1 && PUBLISH_TAG.equals(getUserTag()) &&
                        (innerFragment.getAdapter().getItemCount() == 0 || innerFragment.getAdapter().getItem(0).viewHolderClass != MyTrainingInfoHeaderViewHolder.class)) {
                    // Clearing the tag stops a later answer on the same callback from adding the
                    // header again.
                    setUserTag(null);
                    //加入登陆header
                    WaterfallItem headerData = new WaterfallItem(MyTrainingInfoHeaderViewHolder.class, null);
                    innerFragment.addHeader(headerData);
                }
                if (miniSetPaginationResult != null && !CollectionUtils.isEmpty(miniSetPaginationResult.getPageData())) {
                    Pagination page = miniSetPaginationResult.getPagination();
                    // The second argument is true only for page 1. The page counts as last when
                    // the pagination reports no more pages.
                    innerFragment.receiveData(miniSetPaginationResult.getPageData(), baseQuery.pageIndex == 1, !page.hasMorePages());
                    if (page.hasMorePages()) {
                        baseQuery.pageIndex++;
                    }
                } else {
                    // A null or empty page yields an empty list flagged as last, so load-more
                    // stops.
                    innerFragment.receiveData(new ArrayList(), baseQuery.pageIndex == 1, true);
                }
            }
        };
        trainingRecommendListCallback.setCacheResult(true);
        trainingRecommendListCallback.setBeforeCallbackListener(beforeCallbackListener);
        // Assigned at the end of initCallBack but before any request is made, since
        // initDataProvider calls it.
        trainingManager = TrainingManager.getInstance();
    }

    /**
     * Both handlers call this after every successful load, but the "addTrainingGuide" preference
     * defaults to true and is set to false once the guide shows, so it appears once.
     */
    private void showAddTrainingGuide() {
        if (PreferenceUtils.getBoolean(TuoApplication.instance, "addTrainingGuide", true)) {
            // Waits 300 ms before building and showing the guide.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideChildInfo sectionGuide = new GuideChildInfo();
                    sectionGuide.imageResId = R.drawable.guide_add_training;
                    int actionBarHeight = ScreenUtils.dpToPx(45f);
                    int padding5dp = ScreenUtils.dpToPx(5f);

                    RelativeLayout.LayoutParams guideLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    guideLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    // The guide image sits at the right edge, below the 45dp bar plus 5dp. At
                    // density 2 that is 90 + 10 = 100px from the top.
                    guideLayoutParams.topMargin = actionBarHeight + padding5dp;
                    sectionGuide.imageLayoutParams = guideLayoutParams;

                    // The highlight is a 45dp square in the top-right corner, inset 5dp from the
                    // right and the top, with 2dp corner radius.
                    RelativeLayout.LayoutParams addLightParams = new RelativeLayout.LayoutParams(actionBarHeight, actionBarHeight);
                    addLightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    addLightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    addLightParams.rightMargin = padding5dp;
                    addLightParams.topMargin = padding5dp;
                    sectionGuide.highlightShape = 0;
                    sectionGuide.highlightRadius = ScreenUtils.dpToPx(2f);
                    sectionGuide.highlightLayoutParams = addLightParams;
                    GuideHelper.showGuides(getActivity(), sectionGuide);
                    PreferenceUtils.putBoolean(getActivity(), "addTrainingGuide", false);
                }
            }, 300);
        }
    }

    @Override
    public String getTitle() {
        return "我的训练";
    }

    @Override
    public int getRightIconResId() {
        return R.drawable.training_add_icon;
    }

    @Override
    public void onRightIconClicked() {
        // Records a statistics event before opening the add-training screen.
        StatisticsUtils.trackEvent(getActivity(), 56);
        startActivity(IntentFactory.createAddTrainingIntent(getActivity()));
    }
}
