/*
 * Screen for one instrument series, with two tabbed pages: overview and full parameters. On create
 * it loads the SeriesVO for the routed seriesId and the current user through SeriesViewModel. The
 * success callback passes the result to the view model and caches the spec list, category and
 * SeriesVO. The feedback, share and PK buttons read those cached values, and each returns early
 * until the data has arrived. The collect button posts or deletes a collection entry according to
 * isCollected. Event handlers update the collect icon and switch to the parameters tab.
 */
package com.beltetor.instrument.dictionary.detail.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.instrument.dictionary.R;
import com.beltetor.instrument.dictionary.base.FingerBaseAppCompatActivity;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.event.CollectEvent;
import com.beltetor.instrument.dictionary.detail.event.SpecClickEvent;
import com.beltetor.instrument.dictionary.detail.qo.PostCollectionSeriesQO;
import com.beltetor.instrument.dictionary.detail.viewmodel.SeriesViewModel;
import com.beltetor.instrument.dictionary.mainpage.bo.Category;
import com.beltetor.instrument.dictionary.mainpage.ui.widget.MainPageContainerPagerTitleView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * ARouter maps this path to the activity, and the PK and feedback flows open other screens the
 * same way.
 */
@Route(path = "/instrument_library/instrument_detail_container")
public class DetailActivity extends FingerBaseAppCompatActivity {

    /**
     * Filled from the route extra named seriesId. This value drives every request, the feedback
     * URL and each fragment's arguments.
     */
    @Autowired(name = "seriesId")
    long seriesId;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    TextView tvFeedBack;
    RelativeLayout rlPk, rlShare, rlCollect;
    ImageView ivCollect, ivBack;
    DefaultEmptyPageWidget emptyPageWidget;

    /**
     * Holds two pages, overview at index 0 and attributes at index 1, and this order must match
     * the tab titles in initIndicator.
     */
    List<Fragment> fragmentList;
    List<ProductSimpleInfo> specList;
    SeriesViewModel viewModel;
    /**
     * Starts false and changes only in onEventMainThread(CollectEvent) and after a successful
     * delete.
     */
    boolean isCollected = false;
    DetailForwardPopupWindow forwardPopup;

    private ProductListDiaglog dialog;
    Category category;

    /**
     * Stays null until the first successful load, which is why share and feedback check it before
     * using it.
     */
    SeriesVO seriesVO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.backgroundgrey, true);
        setContentView(R.layout.detail_activity);
        // Registration here pairs with the unregister in onDestroy, so events reach this activity
        // only while it exists.
        EventBusUtils.register(this);
        AnalyticsManager.recordPage("【乐器词典】乐器概述页", this, true);
        initView();
        // The list is filled before initViewPager runs, because the adapter reads its size and
        // items.
        fragmentList = new ArrayList<>();
        fragmentList.add(new DetailOverviewFragment());
        fragmentList.add(new DetailAttributeFragment());
        // The factory uses the tracked Application, and the view model is scoped to this activity.
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(SeriesViewModel.class);
        // Only the success case is overridden. The observer is tied to the empty-page widget, and
        // the retry path below reuses the same instance.
        FingerResultObserver<SeriesVO> observer = new FingerResultObserver<SeriesVO>(emptyPageWidget) {
            @Override
            protected void onSuccess(SeriesVO seriesVO) {
                // Passes the same object that is stamped with seriesId on the next line, so the
                // view model's copy also carries the id.
                viewModel.select(seriesVO);
                DetailActivity.this.seriesVO = seriesVO;
                DetailActivity.this.seriesVO.setSeriesId(seriesId);
                // Spec list and category are kept separately because the PK flow needs both and
                // checks both for null.
                specList = seriesVO.getSpec();
                category = seriesVO.getCategory();
            }
        };

        // Each getSeries call returns a LiveData, which is observed only while this activity's
        // lifecycle is active.
        viewModel.getSeries(seriesId, ServiceManager.getInstance().getAccountService().getUserId()).observe(this, observer);
        // A retry issues a fresh request with the same ids and the same observer.
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                viewModel.getSeries(seriesId, ServiceManager.getInstance().getAccountService().getUserId()).observe(DetailActivity.this, observer);
            }
        });

        // Built on every create: a recreated activity has new views, and the pager adapter takes
        // back the fragments restored from saved state.
        initIndicator();
        initViewPager();
        // Binding keeps the tab indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The popup is built once and reused. It is created on the first press even while seriesVO is
     * null, and the null check below then skips showing it.
     */
    private void share() {
        if (forwardPopup == null) {
            forwardPopup = new DetailForwardPopupWindow(this, seriesVO);
        }

        if (seriesVO == null) {
            return;
        }
        // Hands in the current data on every show, so the popup never keeps a stale SeriesVO from
        // its construction.
        forwardPopup.setSeriesVO(seriesVO);
        forwardPopup.showAtLocation(DetailActivity.this.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        ivBack = findViewById(R.id.iv_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        tvFeedBack = findViewById(R.id.tv_feedback);
        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // series data not loaded yet
                if (seriesVO == null) {
                    return;
                }
                // Wraps the series title in '#' marks; for a title T the text becomes "#T问题反馈#".
                String defaultText = "#" + seriesVO.getHeadStructure().getTitle() + "问题反馈#";
                // %d takes seriesId, and defaultText is URL-encoded so its '#' marks become "%23"
                // and do not end the route part of the URL early.
                String urlExtra = String.format("?isFeedbackCommit=1#/instrumentLibrary?seriesId=%d&defaultText=%s", seriesId, URLEncoder.encode(defaultText));
                ARouter.getInstance().build("/user/mine_setting_faq")
                        .withString("urlExtra", urlExtra)
                        .navigation();
            }
        });
        rlPk = findViewById(R.id.rl_pk);
        rlShare = findViewById(R.id.rl_share);
        rlCollect = findViewById(R.id.rl_collect);
        ivCollect = findViewById(R.id.iv_collect);
        emptyPageWidget = findViewById(R.id.empty_page_widget);

        rlPk.setOnClickListener(onClickListener);
        rlShare.setOnClickListener(onClickListener);
        rlCollect.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One listener serves the PK, share and collect buttons and dispatches on the clicked view's
     * id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_pk) {
                // series data not loaded yet
                if (specList == null || category == null) {
                    return;
                }
                // 有多个itempk入口 判断 有一个就直接进行pk 否则进行选择流程
                if (specList.size() == 1) {
                    // With exactly one spec, the category id and that spec's id go straight to the
                    // PK screen, with no dialog.
                    ServiceManager.getInstance().getRouterService()
                            .build("/instrument_library/pk_items")
                            .withLong("categoryId", category.getId())
                            .withLong("spuId", specList.get(0).getId())
                            .navigation();
                } else {
                    showSpecDialog(DetailActivity.this, specList);
                }

            } else if (v.getId() == R.id.rl_share) {
                share();
            } else if (v.getId() == R.id.rl_collect) {
                // isCollected chooses between removing and adding the entry, so it must mirror the
                // icon.
                if (isCollected) {
                    // Each click observes a new LiveData with a new observer bound to this
                    // activity's lifecycle.
                    viewModel.deleteCollectionSeries(seriesId, ServiceManager.getInstance().getAccountService().getUserId()).observe(DetailActivity.this, new Observer<FingerResult<Boolean>>() {
                        @Override
                        public void onChanged(@Nullable FingerResult<Boolean> result) {
                            // Only success changes state. A failed result leaves the flag and icon
                            // as they were and shows no message.
                            if (result.isSuccess()) {
                                Toast.makeText(DetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                                isCollected = false;
                                ivCollect.setImageResource(R.mipmap.detail_overview_collect);
                            }
                        }
                    });
                } else {
                    // The user id comes from the account service at click time, not from a value
                    // cached at create.
                    PostCollectionSeriesQO qo = new PostCollectionSeriesQO(seriesId, ServiceManager.getInstance().getAccountService().getUserId());
                    viewModel.postCollectionSeries(qo).observe(DetailActivity.this, new Observer<FingerResult<Boolean>>() {
                        @Override
                        public void onChanged(@Nullable FingerResult<Boolean> result) {
                            if (result.isSuccess()) {
                                // Calls the handler directly instead of posting an event, so the
                                // flag and icon update at once in this activity.
                                onEventMainThread(new CollectEvent());
                                Toast.makeText(DetailActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }
    };

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator adapter builds the tab titles and the underline indicator that sit above
        // the pager.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 2 to match fragmentList. Adding a page needs a change here, a title
                // below, and an entry in fragmentList.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainPageContainerPagerTitleView commonPagerTitleView = new MainPageContainerPagerTitleView(context);
                commonPagerTitleView.setNormalColor(DisplayUtils.getColorValue(DetailActivity.this, R.color.secondfont));
                commonPagerTitleView.setSelectedColor(DisplayUtils.getColorValue(DetailActivity.this, R.color.mainfont));
                if (index == 0) {
                    commonPagerTitleView.setText("概述");
                } else if (index == 1) {
                    commonPagerTitleView.setText("完整参数");
                }
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setSelectedTextSize(16);
                commonPagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a title moves the pager, and the bound helper then moves the indicator.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(DisplayUtils.dp2px(2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(10));
                indicator.setLineHeight(DisplayUtils.dp2px(3));
                indicator.setColors(DisplayUtils.getColorValue(DetailActivity.this, R.color.mainfont));
                indicator.setYOffset(DisplayUtils.dp2px(10));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
     * hold, so pages restored from saved state keep their existing arguments.
     */
    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new Bundle is made per call, so each fragment receives only the routed
                // seriesId.
                Bundle bundle = new Bundle();
                bundle.putLong("seriesId", seriesId);
                // The arguments are set before the fragment is returned and attached, while
                // setting them is still allowed.
                fragmentList.get(position).setArguments(bundle);
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    /**
     * Index 1 is the full-parameters page, and the true flag makes the switch scroll smoothly.
     */
    public void onEventMainThread(SpecClickEvent event) {
        viewPager.setCurrentItem(1, true);
    }

    /**
     * Runs both for events delivered to this registered activity and for the direct call after a
     * successful post.
     */
    public void onEventMainThread(CollectEvent event) {
        isCollected = true;
        ivCollect.setImageResource(R.mipmap.detail_overview_collected);
    }

    /**
     * The dialog is built on the first call and reused afterwards. Its title, listener and data
     * are set only then, so the list passed on later calls is not re-applied.
     */
    private void showSpecDialog(Context context, List<ProductSimpleInfo> stringList) {
        if (dialog == null) {
            dialog = new ProductListDiaglog(context);
            dialog.setTitle("可选规格");
            // Picking a spec closes the dialog, then routes with the category cached at click time
            // and the chosen spec's id.
            dialog.setOnItemClickListener(new ProductListDiaglog.OnItemClickListener() {
                @Override
                public void onItemClick(ProductSimpleInfo info) {
                    dialog.dismiss();
                    ServiceManager.getInstance().getRouterService()
                            .build("/instrument_library/pk_items")
                            .withLong("categoryId", category.getId())
                            .withLong("spuId", info.getId())
                            .navigation();
                }
            });
            dialog.setData(stringList);
        }

        // Shown on every call, whether the dialog is new or reused.
        dialog.show();
    }
}
