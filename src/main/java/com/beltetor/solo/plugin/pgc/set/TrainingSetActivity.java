/*
 * Shows the detail screen for one training set. init binds the views and builds a two-page pager
 * adapter, and loadData requests the set detail by trainingCourseId. onSuccess stores the response
 * in setDetail, fills the header and only then attaches the pager, so the fragments are built from
 * that data. setDetail is the shared state read by the menu, share, join, leave and preview
 * actions. Joining and leaving go through callbacks that are built once; they update its
 * participate status and post selection and refresh events. On back press, PlayTimeTracker decides
 * whether the screen first offers to add the course.
 */
package com.beltetor.solo.plugin.pgc.set;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.event.RefreshEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.TrainingSelectionEvent;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.PlayTimeTracker;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.base.WithoutPullRefreshActivity;
import com.beltetor.solo.plugin.pgc.course_arrange.PGCCourseArrangeFragment;
import com.beltetor.solo.plugin.pgc.play.TrainingSessionHolder;
import com.beltetor.solo.plugin.pgc.set.preview.TrainingPreviewVideoDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * pgc-套页面
 */
@Description(name = "【训练】专题训练详情页")
@Route(path = "/training/chapter_plan_list")
public class TrainingSetActivity extends WithoutPullRefreshActivity {

    /**
     * Bundle key under which both tab fragments receive their data in getFragmentItemByPosition.
     */
    public static final String TRAINING_SET_FRAGMENT_DATA = "trainingSetFragmentData";

    /**
     * Also read from the intent in init, where a missing extra gives 0; loadData requests the
     * detail with this id.
     */
    @Autowired
    protected long trainingCourseId = 0;

    //======================================= 统计信息 ==============================================
    @Autowired
    protected String openSource;

    private PopupMenu popup;
    private SimpleDraweeView sdv_trainingSetBg;
    private TextView tv_trainingSetName;
    private TextView tv_trainingSetDes;
    private TextView tv_trainingSetProgress;

    private TextView tvParticipate;
    private TextView tvPreview;
    private ViewGroup vBottomParticipate;

    private SlidingTabLayout stl_tab;
    private ViewPager view_pager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Caches each tab's fragment by position, so the pager adapter gets the same instance each
     * time it asks; the capacity of 3 is only an initial size.
     */
    private SparseArray<Fragment> trainingSetFragments = new SparseArray<Fragment>(3);
    private CustomAlertDialog closeDialog;
    private OkHttpRequestCallBack addCollectCallback;
    private OkHttpRequestCallBack cancelCollectCallback;
    private TrainingPreviewVideoDialog trainingPreviewVideoDialog;

    /**
     * Null until onSuccess receives a response. showPopMenu, particapateLesson and analyze
     * therefore return early while it is null.
     */
    private TrainingSetDetailMiniResponse setDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar has three buttons: back finishes, share routes the current detail, and the more
        // icon opens the join/leave menu.
        this.showInnerBar().
                setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightImage(R.drawable.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        }).setRightSVGText(AppActivityTracker.getApplication().getString(R.string.icon_font_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu(v);
            }
        });
    }

    private void share() {
        // Sends whatever setDetail holds at tap time, which is null before the detail has loaded.
        Router.buildPostcard("/app/proxy_share")
                .withSerializable("setDetail", setDetail)
                .navigation();
    }

    private void showPopMenu(View v) {
        if (setDetail == null) {
            return;
        }
        // The menu is built once and reused. Item visibility and the listener are reapplied on
        // every open so that they follow the current participate status.
        if (popup == null) {
            popup = new PopupMenu(this, v);
            popup.getMenuInflater().inflate(R.menu.training_collect_menu, popup.getMenu());
        }

        // A status of null or 0 offers join and exactly 1 offers exit; any other value hides both
        // items.
        popup.getMenu().findItem(R.id.joinTraining).setVisible(setDetail.getParticipateStatus() == null
                || setDetail.getParticipateStatus() == 0);
        popup.getMenu().findItem(R.id.exitTraining).setVisible(setDetail.getParticipateStatus() != null
                && setDetail.getParticipateStatus() == 1);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.joinTraining) {
                    particapateLesson();
                } else if (itemId == R.id.exitTraining) {
                    DialogHelper2.createConfirmDialog(TrainingSetActivity.this, "确定退出训练？",
                            new CustomAlertDialog.CustomDialogClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog dialog) {
                                    if (setDetail.getParticipateStatus() != null || setDetail.getParticipateStatus() == 1) {
                                        // Leaving saves a learn record with the category id, 1 and
                                        // the set id; its callback resets the status and closes
                                        // the screen.
                                        TrainingApiManager.getInstance().saveLearnRecord(TrainingSetActivity.this,
                                                setDetail.getTrainingCategoryMiniResponse().getId(), 1,
                                                setDetail.getTrainingMiniSetResponse().getId(), getCancelCollectCallBack());
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if (itemId == R.id.dismiss) {
                    popup.dismiss();
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        popup.show();
    }

    private void particapateLesson() {
        if (setDetail == null) {
            return;
        }

        // Only a set not yet joined (status null or 0) sends the join request, so a repeated tap
        // after success sends nothing.
        if (setDetail.getParticipateStatus() == null || setDetail.getParticipateStatus() == 0) {
            TrainingApiManager.getInstance().saveWatchRecord(this, setDetail.getTrainingCategoryMiniResponse().getId(), 1,
                    setDetail.getTrainingMiniSetResponse().getId(), getAddCollectCallBack());
        }
    }

    /**
     * Built once and reused for every join request. Its success path reads setDetail, which
     * particapateLesson checked for null before sending.
     */
    private OkHttpRequestCallBack<Long> getAddCollectCallBack() {
        if (addCollectCallback == null) {
            addCollectCallback = new OkHttpRequestCallBack<Long>() {
                @Override
                public void onBizSuccess(Long object) {
                    onAddSuccess(object);
                }

                public void onAddSuccess(Long object) {
                    // The local status becomes 1, so the menu and the join action stop offering
                    // join. The event carries the set id and mini set with selected set to true.
                    setDetail.setParticipateStatus(1);
                    TrainingSelectionEvent event = new TrainingSelectionEvent();
                    event.position = 1;
                    event.id = setDetail.getTrainingMiniSetResponse().getId();
                    event.selected = true;
                    event.miniSet = setDetail.getTrainingMiniSetResponse();

                    // lastIndex is filled only when the screen was opened from the course market
                    // source. It reads the key_position extra and uses -100 when that extra is
                    // absent.
                    if ("课程市场".equals(getIntent().getStringExtra("openSource"))) {
                        event.lastIndex = getIntent().getExtras().getInt("key_position", -100);
                    }

                    // The bottom join bar slides out, then a selection event, a toast and
                    // RefreshEvent(0) follow.
                    hideBottomParticipateView(true);
                    EventBusUtils.post(event);
                    ToastHelper.showTextToast("参与成功！现在您可以在课程主页看到本课程");
                    EventBusUtils.post(new RefreshEvent(0));
                }

                // Both failure overrides only defer to the base callback, so a failed join leaves
                // the status unchanged.
                @Override
                public void onBizFailure(TuoResult result) {
                    super.onBizFailure(result);
                }

                @Override
                public void onSystemFailure(String errorCode, String showMessage) {
                    super.onSystemFailure(errorCode, showMessage);
                }
            };
        }
        return addCollectCallback;
    }

    /**
     * Built once and reused. On success it reverses the join: status 0, a selection event with
     * selected set to false, RefreshEvent(1), and then the screen closes.
     */
    private OkHttpRequestCallBack<Long> getCancelCollectCallBack() {
        if (cancelCollectCallback == null) {
            cancelCollectCallback = new OkHttpRequestCallBack<Long>() {

                @Override
                public void onBizSuccess(Long object) {
                    onCancelSuccess(object);
                }

                public void onCancelSuccess(Long object) {
                    setDetail.setParticipateStatus(0);
                    TrainingSelectionEvent event = new TrainingSelectionEvent();
                    event.position = 1;
                    event.id = setDetail.getTrainingMiniSetResponse().getId();
                    event.selected = false;
                    event.miniSet = setDetail.getTrainingMiniSetResponse();

                    EventBusUtils.post(event);
                    EventBusUtils.post(new RefreshEvent(1));
                    // Leaving closes the screen instead of bringing back the bottom join bar.
                    finish();
                }

                @Override
                public void onBizFailure(TuoResult result) {
                    super.onBizFailure(result);
                }

                @Override
                public void onSystemFailure(String errorCode, String showMessage) {
                    super.onSystemFailure(errorCode, showMessage);
                }
            };
        }
        return cancelCollectCallback;
    }

    @Override
    protected void init() {
        // Reads the id straight from the intent with a default of 0, before initView binds the
        // views and the pager.
        trainingCourseId = getIntent().getLongExtra("trainingCourseId", 0);
        initView();
    }

    private void analyze() {
        if (setDetail == null) {
            return;
        }
        // openSource is read again from the intent here. The event fills course type and set name
        // with empty strings and sends openSource as the entry.
        openSource = getIntent().getStringExtra("openSource");
        AnalyticsManager.putParam("专题名称", setDetail.getTrainingMiniSetResponse().getName());
        AnalyticsManager.dispatchEvent(TrainingSetActivity.this, EventCatalog.trainSelectSet,
                "乐器名称", setDetail.getTrainingCategoryMiniResponse().getName(),
                "课程类型", "",
                "套名称", "",
                "入口", openSource);
    }

    @Override
    public void loadData(OkHttpRequestCallBack okHttpRequestCallBack) {
        // Only forwards trainingCourseId together with the supplied callback.
        TrainingApiManager.getInstance().getNewSetDetail(this, trainingCourseId, okHttpRequestCallBack, this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.training_set_aty;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack okHttpRequestCallBack, Object object) {
        // A null response returns before any view is touched, so the header stays empty and the
        // pager gets no adapter.
        setDetail = (TrainingSetDetailMiniResponse) object;
        if (setDetail == null) {
            return;
        }
        // Passes the set id to TrainingSessionHolder as soon as details arrive.
        TrainingSessionHolder.getInstance().setSetId(setDetail.getTrainingMiniSetResponse().getId());

        // A set that is already joined hides the bottom join bar at once, without the slide
        // animation used after a fresh join.
        if (setDetail.getParticipateStatus() != null && setDetail.getParticipateStatus() == 1) {
            hideBottomParticipateView(false);
        }

        // 没有预览视频时隐藏预览按钮
        if (setDetail == null || setDetail.getBigTrainingPreviewResponse() == null) {
            tvPreview.setVisibility(View.GONE);
        }

        // analyze and assemblyData run last, after the join bar and preview button have been set
        // from the data.
        analyze();

        assemblyData();
    }

    private void assemblyData() {
        // A null mini set skips only the header; the pager is still attached below.
        TrainingMiniSetResponse trainingSet = setDetail.getTrainingMiniSetResponse();
        if (trainingSet != null) {
            FrescoImageUtil.loadImage(sdv_trainingSetBg, trainingSet.getPic(), "?imageView2/1/w/640/q/100");

            tv_trainingSetName.setText(trainingSet.getName());
            tv_trainingSetDes.setText(trainingSet.getSubTitle());
            // Example: stage A, 12 chapters and 300 participants give "A·含12课时·300人参与".
            tv_trainingSetProgress.setText(String.format("%s·含%d课时·%d人参与", trainingSet.getDifficultStage(),
                    trainingSet.getTotalChapter(), trainingSet.getParticipateUsers()));
        }

        // The adapter is attached only now, after setDetail is set, so the fragments it creates
        // get their data arguments. Page 1, the arrangement tab, is selected first.
        view_pager.setAdapter(pagerAdapter);
        stl_tab.setViewPager(view_pager);
        view_pager.setCurrentItem(1);
    }

    private void initView() {
        tv_trainingSetName = (TextView) findViewById(R.id.tv_trainingSetName);
        tv_trainingSetDes = (TextView) findViewById(R.id.tv_trainingSetDes);
        sdv_trainingSetBg = (SimpleDraweeView) findViewById(R.id.sdv_trainingSetBg);
        tv_trainingSetProgress = (TextView) findViewById(R.id.tv_trainingSetProgress);
        tvParticipate = (TextView) findViewById(R.id.tv_training_set_participate);
        tvPreview = (TextView) findViewById(R.id.tv_training_set_preview);
        vBottomParticipate = (ViewGroup) findViewById(R.id.ll_training_set_bottom);

        stl_tab = (SlidingTabLayout) findViewById(R.id.stl_tab);
        view_pager = (ViewPager) findViewById(R.id.vp_content);
        // A limit of 2 covers both pages, so neither tab is destroyed while it is offscreen.
        view_pager.setOffscreenPageLimit(2);

        initTabLayout();
        initListener();
    }

    private void initListener() {
        tvParticipate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                particapateLesson();
            }
        });

        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored before anything else is checked.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (setDetail == null || setDetail.getBigTrainingPreviewResponse() == null) {
                    ToastHelper.showTitleToast("该课程暂无预览视频");
                    return;
                }
                // The dialog and its arguments are created on the first tap only. Later taps show
                // the same instance with the preview captured at that time.
                if (trainingPreviewVideoDialog == null) {
                    trainingPreviewVideoDialog = new TrainingPreviewVideoDialog();
                    Bundle data = new Bundle();
                    data.putSerializable("previewResponse", setDetail.getBigTrainingPreviewResponse());
                    trainingPreviewVideoDialog.setArguments(data);
                }

                trainingPreviewVideoDialog.show(getSupportFragmentManager(), null);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The add-course prompt appears only when PlayTimeTracker says a reminder is due and the
        // join bar is still visible, meaning the set has not been joined. Otherwise the tracker is
        // reset and the normal back handling runs.
        if (PlayTimeTracker.getInstance().isReminderDue() && vBottomParticipate.getVisibility() == View.VISIBLE) {
            if (closeDialog == null) {
                // The dialog is built once. Both buttons reset the tracker and finish; confirming
                // also sends the join request first, so its callback may arrive while the activity
                // is finishing.
                closeDialog = DialogHelper2.createCustomDialog(this, "如果喜欢本课程的话，记得将它添加到训练主页哟", null, "添加",
                        new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                particapateLesson();
                                PlayTimeTracker.getInstance().reset();
                                finish();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                closeDialog.dismiss();
                                PlayTimeTracker.getInstance().reset();
                                finish();
                            }
                        });
            }
            closeDialog.show();
        } else {
            PlayTimeTracker.getInstance().reset();
            super.onBackPressed();
        }
    }

    private void initTabLayout() {
        pagerAdapter = new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return getFragmentItemByPosition(position);
            }

            @Override
            public int getCount() {
                // Fixed at two pages; getFragmentItemByPosition builds fragments only for
                // positions 0 and 1.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "课程介绍";
                    case 1:
                        return "课程安排";
                }
                return "";
            }
        };
        // Tabs use a text-only layout, an indicator in the btnRed colour and equal widths.
        stl_tab.setCustomTabView(R.layout.tab_only_text_indicator, android.R.id.text1);
        stl_tab.setShowIndicator(true);
        stl_tab.setSelectedIndicatorColors(DisplayUtils.getColorValue(R.color.btnRed));
        stl_tab.setDistributeEvenly(true);
    }

    private Fragment getFragmentItemByPosition(int position) {
        // Returns the cached fragment when one exists, so arguments are set only when the fragment
        // is first created. A fragment created while setDetail is null keeps no arguments.
        Fragment fragment = trainingSetFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new TrainingSetLessonDesFragment();
                    if (setDetail != null) {
                        Bundle data = new Bundle();
                        data.putSerializable(TRAINING_SET_FRAGMENT_DATA, setDetail.getTrainingMiniSetResponse());
                        fragment.setArguments(data);
                    }
                    break;
                case 1:
                    // The arrangement page receives the whole detail as a fastjson string under
                    // the same key, while the intro page gets only the mini set object.
                    fragment = new PGCCourseArrangeFragment();
                    if (setDetail != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(TRAINING_SET_FRAGMENT_DATA, JSON.toJSONString(setDetail));
                        fragment.setArguments(bundle);
                    }
                    break;
            }
            trainingSetFragments.put(position, fragment);
        }

        return fragment;
    }

    private void showBottom() {
        vBottomParticipate.setVisibility(View.VISIBLE);
    }

    private void hideBottomParticipateView(boolean withAnim) {
        if (withAnim) {
            // Slides the bar down by its own measured height over 500 ms. The view is set to GONE
            // only when the animation ends, because a view animation does not move the view's real
            // layout position.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, vBottomParticipate.getMeasuredHeight());
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    vBottomParticipate.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

            });
            vBottomParticipate.startAnimation(translateAnimation);
        } else {
            vBottomParticipate.setVisibility(View.GONE);
        }
    }
}
