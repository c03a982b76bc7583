/*
 * Base screen for one training set. It reads the set id and join state from the launching intent
 * and requests the set's detail. When a response for that set arrives, it hands the data to three
 * tab providers supplied by subclasses, then fills a shared waterfall list with the selected tab's
 * items. A poster header of fixed height sits over the list, and an empty list header of the same
 * height keeps the rows below it; scroll callbacks move the header up with the list. Load-more and
 * reload requests go only to the provider of the tab held in currentTab.
 */
package com.beltetor.solo.view.training.trainingplan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingDetailQueryRequest;
import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.selfwidget.GuideChildInfo;
import com.beltetor.solo.selfwidget.GuideHelper;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.training.TrainingPlanPoster;

import java.util.ArrayList;

/**
 * Subclasses supply the three tab providers, the labels, the right bar icon and its click action.
 * The tab getters are called again on every accepted response, after trainingDetailResponse has
 * been set.
 */
public abstract class TrainingActivity extends TuoActivity implements View.OnClickListener {
    //<editor-fold desc="视图+变量">
    protected SimpleDraweeView sdv_poster_bg;
    private View train_bar;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_bar_right;
    protected TrainingPlanPoster tpp_poster;
    private TextView tv_tab_left;
    private TextView tv_tab_right;
    private TextView tv_tab_center;
    protected TrainingFragment trainingFragment;
    protected Button btn_join;


    protected DataLoadListener dataProvider;
    /**
     * Null until the first response for currentPageSetId arrives; while it is null, onClick
     * ignores every view except the back arrow.
     */
    protected TrainingDetailResponse trainingDetailResponse;


    private BizCallback<TrainingDetailResponse> singleSetCB;
    private TrainingDetailQueryRequest trainingDetailQueryRequest;

    public static final int TAB_LEFT = 1;
    public static final int TAB_RIGHT = 2;
    public static final int TAB_CENTER = 3;
    /**
     * Holds 0 before the first response, or after a subclass resets it, meaning no tab is
     * selected; otherwise it holds TAB_LEFT, TAB_RIGHT or TAB_CENTER.
     */
    protected int currentTab;
    /**
     * Read as a serializable extra, so it is null when the intent lacks that extra; both back
     * paths check for null before unboxing.
     */
    protected Boolean isFromNotificationOpen;

    /**
     * Defaults to 0 when the intent has no trainSetId; a response whose id differs from this value
     * never reaches hasReceivedData.
     */
    protected Long currentPageSetId = 0l;
    /**
     * Decides whether the query asks for feedback or for preview, and whether chapters receive the
     * set's name and id; this class only sets it from the intent.
     */
    protected boolean currentJoinStatus = false;//true 已加入

    private View headerContainer;
    /**
     * Pixel height of the poster area, converted from 272dp. The empty list header uses the same
     * height, so the first row starts below the poster.
     */
    private int headerHeight;
    /**
     * True while the scroll stays within headerHeight; it lets the header take one last
     * translation on the scroll event that first crosses that limit.
     */
    private boolean isNeedSetTransY;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_aty);

        isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");//判断是否从推送打开
        currentJoinStatus = getIntent().getBooleanExtra("alreadyJoin", false);
        currentPageSetId = getIntent().getLongExtra("trainSetId", 0);

        // The extras above must be read first, because initSuperCallBack builds the query from
        // currentPageSetId and currentJoinStatus and then sends it.
        initView();
        initSuperCallBack();

        showProgress();
        // Paired with the unregister call in onDestroy; subclasses receive bus events through
        // their onEvent methods.
        EventBusUtils.register(this);
    }

    protected void initView() {
        headerContainer = findViewById(R.id.rl_header_container);
        sdv_poster_bg = (SimpleDraweeView) findViewById(R.id.sdv_poster_bg);//海报背影

        train_bar = findViewById(R.id.rl_action_bar);
        train_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
        iv_back = (ImageView) findViewById(R.id.iv_left_image);
        iv_bar_right = (ImageView) findViewById(R.id.iv_rigth_image);
        tv_title = (TextView) findViewById(R.id.iv_center_text);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        // currentTag() is indexed as title, left tab, center tab and right tab, so a subclass must
        // return at least four entries.
        tv_title.setText(currentTag()[0]);//海报默认显示元素

        btn_join = (Button) findViewById(R.id.btn_join);
        btn_join.setOnClickListener(this);

        iv_back.setImageResource(R.drawable.arrow_left_white);
        iv_bar_right.setImageResource(barRightRes());
        iv_back.setOnClickListener(this);
        iv_bar_right.setOnClickListener(this);
        findViewById(R.id.view_line).setVisibility(View.GONE);


        tpp_poster = (TrainingPlanPoster) findViewById(R.id.tpp_poster);
        tpp_poster.setBackgroundColor(getResources().getColor(R.color.transparent));


        tv_tab_left = (TextView) findViewById(R.id.tv_tab_left);
        tv_tab_right = (TextView) findViewById(R.id.tv_tab_right);
        tv_tab_center = (TextView) findViewById(R.id.tv_tab_center);
        tv_tab_left.setOnClickListener(this);
        tv_tab_right.setOnClickListener(this);
        tv_tab_center.setOnClickListener(this);
        // The left tab starts highlighted, matching the TAB_LEFT that hasReceivedData selects.
        tv_tab_left.setTextColor(ScreenUtils.getColor(R.color.primaryColor));
        tv_tab_left.setText(currentTag()[1]);
        tv_tab_right.setText(currentTag()[3]);
        tv_tab_center.setText(currentTag()[2]);

        // Taken from the layout, so the cast needs the frm_train fragment to be a
        // TrainingFragment.
        trainingFragment = (TrainingFragment) getSupportFragmentManager().findFragmentById(R.id.frm_train);
        trainingFragment.setShowAllLoadedFooter(false);

        headerHeight = ScreenUtils.dp2px(272.0F);
        trainingFragment.addEmptyHeader(headerHeight);
        // initDataProvider assigns dataProvider, so it has to run before setDataProvider or the
        // fragment would receive null.
        initDataProvider();
        trainingFragment.setDataProvider(dataProvider);

    }

    protected int barRightRes() {
        return R.drawable.share_white;
    }

    /**
     * Builds the detail callback, fills the query and sends the first request; the callback must
     * exist before doRequest uses it.
     */
    private void initSuperCallBack() {
        singleSetCB = new BizCallback<TrainingDetailResponse>(this) {

            @Override
            public void onBizSuccess(TrainingDetailResponse data) {
                onDetailReceived(data);
            }

            public void onDetailReceived(TrainingDetailResponse data) {
                if (data != null) {
                    // The join button follows every response, even one for another set, while the
                    // page content below updates only for the current set.
                    if (data.getIsParticipate()) {
                        btn_join.setVisibility(View.GONE);
                    } else {
                        btn_join.setVisibility(View.VISIBLE);
                        // The guide is queued each time a non-participating response arrives, but
                        // the preference check inside limits it to one display.
                        showJoinTrainingGuide();
                    }
                    if (data.getId().equals(currentPageSetId)) {//只处理当前Set的数据
                        hasReceivedData(data);
                    }
                }
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                // A system failure leaves no detail to show, so the progress indicator and the
                // join button are both hidden.
                hideProgress();
                btn_join.setVisibility(View.GONE);
            }
        };
        singleSetCB.addAfterSuccessListener(new BizCallback.AfterSuccessListener<TrainingDetailResponse>() {

            @Override
            public void onAfterSuccess(TrainingDetailResponse data) {
                // Hides the progress that doRequest showed once a request succeeds.
                hideProgress();
            }
        });
        singleSetCB.setCacheResult(true);//缓存返回的结果

        setQueryRequest();

        doRequest();
    }

    /** 显示加入课程提示 */
    private void showJoinTrainingGuide() {
        // The flag defaults to true, so the guide keeps appearing until the code below stores
        // false after its first display.
        if (PreferenceUtils.getBoolean(TuoApplication.instance, "joinTrainingGuide", true)) {
            // A Handler created here binds to the calling thread's Looper, so the guide is built
            // on that thread 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideChildInfo guideChildDO = new GuideChildInfo();
                    guideChildDO.imageResId = R.drawable.guide_join_training;
                    RelativeLayout.LayoutParams picLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // -1 is RelativeLayout.TRUE, so these two rules pin the image to the bottom
                    // center.
                    picLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    picLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    int dp50 = ScreenUtils.getDimensionPixelSize(R.dimen.dp_50);
                    // The image sits dp_50 plus dp_40 above the bottom edge, clear of the
                    // highlighted strip below it.
                    picLp.bottomMargin = dp50 + ScreenUtils.getDimensionPixelSize(R.dimen.dp_40);
                    guideChildDO.imageLayoutParams = picLp;
                    // The highlight is a strip as wide as the screen and dp_50 tall along the
                    // bottom.
                    RelativeLayout.LayoutParams transparentLp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), dp50);
                    transparentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    guideChildDO.highlightShape = 0;
                    guideChildDO.highlightLayoutParams = transparentLp;
                    GuideHelper.show(TrainingActivity.this, new GuideChildInfo[]{guideChildDO});
                    PreferenceUtils.putBoolean(TrainingActivity.this, "joinTrainingGuide", false);
                }
            }, 300);
        }
    }

    /**
     * Refills the query from the current fields before each call, so a new login user or set id is
     * picked up; subclasses call this to refetch.
     */
    protected void doRequest() {
        setQueryRequest();
        showProgress();
        TrainingManager.getInstance().getTrainingDetail(this, trainingDetailQueryRequest, singleSetCB, this);

    }

    /**
     * One request object is reused and overwritten on each call; the join flag turns on exactly
     * one of feedback or preview.
     */
    private void setQueryRequest() {
        if (trainingDetailQueryRequest == null) {
            trainingDetailQueryRequest = new TrainingDetailQueryRequest();
        }
        trainingDetailQueryRequest.setUserId(TuoApplication.instance.getLoginUserId());
        trainingDetailQueryRequest.setSetId(currentPageSetId);
        if (currentJoinStatus) {
            trainingDetailQueryRequest.setIsQueryFeedback(true);
            trainingDetailQueryRequest.setIsQueryPreview(false);
        } else {
            trainingDetailQueryRequest.setIsQueryFeedback(false);
            trainingDetailQueryRequest.setIsQueryPreview(true);
        }
    }


    /**
     * Runs only for responses whose id matches currentPageSetId. Each call fetches and inits all
     * three tab providers, gives each the data, then selects the left tab.
     */
    protected void hasReceivedData(TrainingDetailResponse detailResponse) {
        trainingDetailResponse = detailResponse;

        if (currentJoinStatus) {
            // For a joined set, every chapter entry gets the set's name and id; otherwise the
            // chapters keep what the response held.
            setSetID2Chapter();
        }

        leftTabDataProvider = getLeftTabDataProvider();
        leftTabDataProvider.init(this);
        rightTabDataProvider = getRightTabDataProvider();
        rightTabDataProvider.init(this);
        centerTabDataProvider = getCenterTabDataProvider();
        centerTabDataProvider.init(this);

        leftTabDataProvider.setData(this, trainingDetailResponse);
        rightTabDataProvider.setData(this, trainingDetailResponse);
        centerTabDataProvider.setData(this, trainingDetailResponse);

        initHolderHeader();
        // changeTab does nothing when the left tab is already current, so a refetch redraws the
        // list only if currentTab was first set to another value, such as the 0 that subclasses
        // assign.
        changeTab(TAB_LEFT);
    }

    private void setSetID2Chapter() {
        if (trainingDetailResponse.getChapterInfos() != null) {
            int chapterSize = trainingDetailResponse.getChapterInfos().size();
            for (int i = 0; i < chapterSize; i++) {
                trainingDetailResponse.getChapterInfos().get(i).setSetName(trainingDetailResponse.getName());//把SetName塞到Chapter中
                trainingDetailResponse.getChapterInfos().get(i).setSetId(trainingDetailResponse.getId());//把SetID塞到Chapter中
            }
        }
    }

    private void initHolderHeader() {
        ImageLoader.displayImage(sdv_poster_bg, trainingDetailResponse.getPic(), "?imageView2/1/w/640");
        tpp_poster.bind(trainingDetailResponse.setResp2setMiniResp(), false);
    }

    @Override
    public void onClick(View v) {
        // The join button also reports here, but this method has no branch for it; subclasses
        // handle it in their overrides.
        if (v == iv_back) {
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                startActivity(IntentFactory.getHomeIntent(this));
            }
            finish();
        } else if (trainingDetailResponse == null) {
        } else if (v == iv_bar_right) {
            barRightClick();
        } else if (v == tv_tab_left) {
            changeTab(TAB_LEFT);
        } else if (v == tv_tab_right) {
            changeTab(TAB_RIGHT);
        } else if (v == tv_tab_center) {
            changeTab(TAB_CENTER);
        }
    }

    /** 更改Tab选项 */
    private void changeTab(int newTab) {
        // Reselecting the current tab does nothing. On a switch, the header returns to its
        // unscrolled position and the list jumps to the top, so the header offset and scroll
        // position stay in step.
        if (currentTab != newTab) {
            currentTab = newTab;
            changeTabUI(newTab);
            changeTabCnt();
            headerContainer.setTranslationY(0);
            trainingFragment.getRecyclerView().scrollToPosition(0);
        }
    }

    private void changeTabUI(int newTab) {
        switch (newTab) {
            case TAB_LEFT:
                tv_tab_left.setTextColor(ScreenUtils.getColor(R.color.primaryColor));
                tv_tab_right.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                tv_tab_center.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                break;
            case TAB_RIGHT:
                tv_tab_right.setTextColor(ScreenUtils.getColor(R.color.primaryColor));
                tv_tab_left.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                tv_tab_center.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                break;
            case TAB_CENTER:
                tv_tab_left.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                tv_tab_right.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
                tv_tab_center.setTextColor(ScreenUtils.getColor(R.color.primaryColor));
                break;
            default:
        }
    }

    //<editor-fold desc="填充不同的Tab的页面">
    private TrainingTabDataProvider leftTabDataProvider;
    private TrainingTabDataProvider rightTabDataProvider;
    private TrainingTabDataProvider centerTabDataProvider;

    abstract TrainingTabDataProvider getLeftTabDataProvider();

    abstract TrainingTabDataProvider getRightTabDataProvider();

    abstract TrainingTabDataProvider getCenterTabDataProvider();

    /**
     * Returns null when currentTab is none of the three tabs, for example 0 before the first
     * response or after a reset. changeTabCnt would then throw; loadMore and reload do nothing.
     */
    private TrainingTabDataProvider getCurrentTabDataProvider() {
        TrainingTabDataProvider provider = null;
        switch (currentTab) {
            case TAB_LEFT:
                provider = leftTabDataProvider;
                break;
            case TAB_RIGHT:
                provider = rightTabDataProvider;
                break;
            case TAB_CENTER:
                provider = centerTabDataProvider;
                break;
        }
        return provider;
    }

    public void changeTabCnt() {
        // Shows what the provider already holds: isClear and isEnd are both true, so the list is
        // replaced and treated as fully loaded.
        ArrayList<? extends WaterfallBaseResp> data = getCurrentTabDataProvider().getDataList();
        onReceiveData(data, true, true);//把数据填充到页面中
    }

    /**
     * The current tab's assembly worker turns each raw item into list rows and appends them to
     * afterAssembly. With three items and isClear true, the calls get (item0, last=false,
     * first=true), (item1, false, false) and (item2, true, false). A null or empty list still
     * reaches innerReceiveData, so with isClear the list ends up empty.
     */
    public void onReceiveData(ArrayList<? extends WaterfallBaseResp> dataList, boolean isClear, boolean isEnd) {
        ArrayList<WaterfallItem> afterAssembly = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {

                getCurrentTabDataProvider().getDataAssemblyWorker().assemble(dataList.get(i), afterAssembly, i + 1 == dataList.size(), i == 0 && isClear);//轮下来就是把返回的数据填进了afterAssembly
            }
        }
        trainingFragment.innerReceiveData(afterAssembly, isClear, isEnd, false);
        trainingFragment.notifyDataSetChangedWithoutHeader();
    }
    //</editor-fold>


    private void initDataProvider() {
        // Load-more and reload go to whichever tab is current when they are called, not the tab
        // that was current when this listener was built.
        dataProvider = new DataLoadListener() {
            @Override
            public void loadMoreDataProvider() {//继续加载
                TrainingTabDataProvider provider = getCurrentTabDataProvider();
                if (provider == null) {
                    return;
                }
                provider.getDataProvider().loadMoreDataProvider();
            }

            @Override
            public void initDataProvider(boolean init) {//重载
                TrainingTabDataProvider provider = getCurrentTabDataProvider();
                if (provider == null) {
                    return;
                }
                provider.getDataProvider().initDataProvider();
            }
        };

        trainingFragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                //头部处理
                if (Math.abs(scrollY) >= headerHeight) {
                    if (isNeedSetTransY) {
                        headerContainer.setTranslationY(-scrollY);
                    }
                    isNeedSetTransY = false;
                } else {
                    isNeedSetTransY = true;
                }
                if (isNeedSetTransY) {
                    headerContainer.setTranslationY(-scrollY);
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
    }


    protected abstract String[] currentTag();

    @Override
    protected void onDestroy() {
        // Hides any progress still shown, removes this activity from ActivityStack and ends the
        // bus registration made in onCreate.
        super.onDestroy();
        hideProgress();
        ActivityStack.getInstance().remove(this);
        EventBusUtils.unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (isFromNotificationOpen != null && isFromNotificationOpen) {
            startActivity(IntentFactory.getHomeIntent(this));
        }
        super.onBackPressed();
    }

    /**
     * Called from onClick only after detail data has arrived.
     */
    protected abstract void barRightClick();


}
