/*
 * Shows a VIP learner's study-plan home screen for the plan id read from the fragment arguments.
 * The Dagger-injected presenter is attached in presenterSubscribe and asked for the plan data. It
 * answers through showDataInfo, which fills the header, the minutes figure, the promo and class
 * entries and the lock icon. Begin-study asks the presenter for the lock status; goToChapterView
 * then shows a QR-code dialog or routes to the practice cards. The overflow button opens a context
 * menu registered on tvMore, and later resumes refresh the lock icon through the presenter.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.StatusBarUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.class_guide.view.VipGreetSaveQrCodeDialog;
import com.beltetor.solo.plugin.pro.greet.VipGreetContract;
import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;
import com.beltetor.solo.plugin.pro.greet.di.DaggerVipGreetComponent;
import com.beltetor.solo.plugin.pro.greet.data.StudyPlanRepository;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.Locale;

import javax.inject.Inject;

/**
 * VIP学员首页
 */
public class VipGreetFragment extends BaseMvpFragment implements VipGreetContract.View2, VipGreetGuideDialog.DismissListener {

    /**
     * Filled by injectComponent from the Dagger component, attached to this view in
     * presenterSubscribe and detached in onDestroyView.
     */
    @Inject
    VipGreetPresenter mPresenter;

    /**
     * Context-menu item ids; onContextItemSelected dispatches on the study-data and adjust-plan
     * ids.
     */
    public static final int ID_ITEM_CLASS_GUIDE = 0;
    public static final int ID_ITEM_STUDY_DATA = 1;
    public static final int ID_ITEM_ADJUST_STUDY_PLAN = 2;

    /**
     * 章节重要信息
     */
    private int mChapterIndex;
    /**
     * Copied from the console response in showDataInfo (0 when the response omits them) and passed
     * on with mChapterIndex to the practice-cards route.
     */
    private int mChapterCount;
    /**
     * Used both in the adjust-plan page URL and in the class QR-code route; 0 until showDataInfo
     * runs.
     */
    private long mCategoryId;

    //调整学习计划相关内容
    private String mAdjustStudyPlanDes;
    /**
     * True only when the response's adjust flag equals 1; when false the menu item is greyed and
     * selecting it does nothing.
     */
    private boolean mCanAdjustStudyPlan;

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_begin_study)
    LinearLayout llBeginStudy;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_my_class)
    TextView tvMyClass;
    @BindView(R.id.v_status_bar_cover)
    View vStatusBarCover;
    @BindView(R.id.rl_my_group_guide)
    View rlMyGroupGuide;
    @BindView(R.id.iv_my_group_guide_close)
    ImageView ivMyGroupGuideClose;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    /**
     * Argument key for the plan id; mPlanId stays 0 when the fragment has no arguments.
     */
    private final String KEY_PLAN_ID = "PLAN_ID";
    private long mPlanId;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @OnClick(R.id.tv_sign_in)
    public void signIn() {
        // tvSignIn becomes selected in showDataInfo, so before the data arrives a tap only shows
        // the toast instead of opening the sign-in page.
        if (tvSignIn.isSelected()) {
            Router.buildPostcard("/member/sign_in")
                    .withLong("planId", mPlanId)
                    .withBoolean("isAutoSign",true)//非手动签到
                    .navigation();
        } else {
            if (getActivity() != null) {
                ToastHelper.showToast(getActivity(), "你要先训练才能打卡哦！");
            }
        }
    }

    @OnClick(R.id.tv_close)
    public void onClose() {
        close();
    }

    @OnClick(R.id.tv_my_study_data)
    public void onMyStudyData() {
        goToLearningDataView();
    }

    @OnClick(R.id.tv_more)
    public void onMore() {
        showMenu();
    }

    @OnClick(R.id.ll_begin_study)
    public void onBeginStudy() {
        // Drops repeated taps so one press does not start several lock-status loads.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Passes true here, while the quiet refresh in onResume passes false.
        mPresenter.loadLockStatus(mPlanId, true);
    }

    public VipGreetFragment() {

    }

    /**
     * Keeps the id in the arguments bundle, so onViewCreated can read it back even when the
     * framework recreates the fragment through the empty constructor.
     */
    public VipGreetFragment(long planId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PLAN_ID, planId);
        this.setArguments(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing key also yields 0, which onResume treats as no plan.
            mPlanId = arguments.getLong(KEY_PLAN_ID, 0);
        }
        //为右花菜注册
        registerMenu();
        // Registers the menu before loading, so tvMore already owns its context menu when data
        // comes back.
        mPresenter.loadDataInfo(mPlanId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onViewCreated, which has just loaded everything, so only later
        // resumes refresh the lock.
        if (isFirstVisible) {
            isFirstVisible = false;
        } else {
            // Plan ids of 0 or 1 skip the refresh; 0 is what an absent argument gives.
            if (mPlanId > 1) {
                mPresenter.loadLockStatus(mPlanId, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches before unbinding, because unbind sets to null the view fields that presenter
        // callbacks write to.
        mPresenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The built-in label is used only while the description is still null, that is, before
        // showDataInfo has stored the server's text.
        String menuText = mAdjustStudyPlanDes != null ? mAdjustStudyPlanDes : "调整学习计划";
        SpannableString ss = new SpannableString(menuText);
        // The item is still added when adjusting is not allowed; it is only coloured with color_7
        // over its whole length.
        if (!mCanAdjustStudyPlan) {
            ss.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(mContext, R.color.color_7)), 0, ss.length(), 0);
        }
        // Ordered at Menu.FIRST + 1 within group 0.
        menu.add(0, ID_ITEM_ADJUST_STUDY_PLAN, Menu.FIRST + 1, ss);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ID_ITEM_STUDY_DATA:
                VipExamH5Navigator.openLearningDataH5(mPlanId);
                break;
            case ID_ITEM_ADJUST_STUDY_PLAN:
                if (mCanAdjustStudyPlan) {//是否满足调整计划的条件
                    // With category 12 and plan 34 this builds host +
                    // "/activity/vip-exam/plan.html?categoryId=12&editModel=modify&planId=34".
                    String url = EnvironmentUtils.getServerHost() + String.format(Locale.getDefault(),
                            "/activity/vip-exam/plan.html?categoryId=%d",
                            mCategoryId);
                    url += "&editModel=modify&planId=";
                    url += String.valueOf(mPlanId);
                    Html5Activity.startH5(url);
                }
                break;
            default:
                break;
        }
        // Returns the base result even after an item was handled here.
        return super.onContextItemSelected(item);
    }

    @Override
    public void dismissed() {
        // Called after VipGreetGuideDialog is dismissed, and reopens the overflow menu on tvMore.
        getActivity().openContextMenu(tvMore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_frag_greet;
    }

    @Override
    public void injectComponent() {
        DaggerVipGreetComponent.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    public void showFirstGuideBtn() {
        // The close icon records the guide as shown in StudyPlanRepository before hiding the
        // overlay.
        rlMyGroupGuide.setVisibility(View.VISIBLE);
        ivMyGroupGuideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudyPlanRepository.markFirstGuideBtnShown();
                rlMyGroupGuide.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showFirstGuideActivity(VipUserStudyPlanConsoleResponse response) {
        // Records the guide as shown before routing to the group guide page with the response's
        // group name and QR-code fields.
        StudyPlanRepository.markFirstGuideActivityShown();
        Router.buildPostcard("/member/pratice_entrance/group_guide")
                .withString("groupName", response.getGroupName())
                .withString("groupQrCode", response.getGroupQrCode())
                .withString("groupQrCodeIcon", response.getGroupQrCodeIcon())
                .navigation();

    }

    @Override
    public void showDataInfo(@NonNull final VipUserStudyPlanConsoleResponse consoleResponse) {
        // Each missing field falls back to 0, an empty string or false, so later menu and route
        // code never sees null.
        this.mChapterIndex = consoleResponse.getChapterIndex() != null ? consoleResponse.getChapterIndex() : 0;
        this.mChapterCount = consoleResponse.getChapterCount() != null ? consoleResponse.getChapterCount() : 0;
        this.mCategoryId = consoleResponse.getCategoryId() != null ? consoleResponse.getCategoryId() : 0;
        this.mAdjustStudyPlanDes = consoleResponse.getAdjustStudyPlanDes() != null ? consoleResponse.getAdjustStudyPlanDes() : "";
        this.mCanAdjustStudyPlan = consoleResponse.getCanAdjustStudyPlan() != null && 1 == consoleResponse.getCanAdjustStudyPlan();

        if (consoleResponse.getHeadPic() != null) {
            FrescoImageUtil.load(sdvCover, consoleResponse.getHeadPic());
        }
        tvTitle.setText(consoleResponse.getNickTitle() != null ? consoleResponse.getNickTitle() : "");
        tvDesc.setText(consoleResponse.getDes() != null ? consoleResponse.getDes() : "");
        String finishTime = "0";
        if (consoleResponse.getStudyDuration() != null) {
            // Milliseconds to whole minutes with integer division: 5,400,000 gives 90, and 119,999
            // gives 1.
            finishTime = String.valueOf(consoleResponse.getStudyDuration() / 1000 / 60);
        }
        String totalTime = "0";
        if (consoleResponse.getTargetStudyDuration() != null) {
            totalTime = String.valueOf(consoleResponse.getTargetStudyDuration() / 1000 / 60);
        }

        String time = finishTime + "/" + totalTime;

        SpannableString ss = new SpannableString(time);
        // Sizes the span from the end of finishTime to the end of the string: for "90/120", chars
        // 2 to 6 ("/120") get 30sp.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(30)), finishTime.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFinishTime.setText(ss);
        // Enables the sign-in route in signIn.
        tvSignIn.setSelected(true);
        tvDate.setText(consoleResponse.getVipSetMenuDes() != null ? consoleResponse.getVipSetMenuDes() : "");
        tvActivity.setText(consoleResponse.getVipDisCountDes() != null ? consoleResponse.getVipDisCountDes() : "");
        if (consoleResponse.getPurchaseUrl() != null) {
            // The URL is checked again inside the listener, which reads the same response object
            // on each tap.
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (consoleResponse.getPurchaseUrl() != null) {
                        Router.buildPostcardForUri(Uri.parse(consoleResponse.getPurchaseUrl()))
                                .navigation();
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the promo's space in the layout.
            tvActivity.setVisibility(View.INVISIBLE);
        }

        // Trial plans skip the class entry and both first-time guide checks.
        if (!consoleResponse.getTrialCourse()) {//试听课程不显示
            tvMyClass.setVisibility(View.VISIBLE);
            mPresenter.checkFirstGuideBtn(consoleResponse);
            mPresenter.checkFirstGuideActivity(consoleResponse);

            tvMyClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the class entry also counts as seeing the guide, so it is marked
                    // shown and the overlay is hidden before routing.
                    tvMyClass.setSelected(false);
                    StudyPlanRepository.markFirstGuideBtnShown();
                    rlMyGroupGuide.setVisibility(View.GONE);
                    Router.buildPostcard("/member/bought_class_teacher_qrcode")
                            .withLong("categoryId", mCategoryId)
                            .withLong("planId", mPlanId)
                            .withInt("isBoughtResult", 0)
                            .navigation();
                }
            });
        }

        //更改是否需要显示锁屏
        Integer isLocked = consoleResponse.getIsLocked();
        // Any non-zero value shows the lock here, while refreshLockStatus and goToChapterView test
        // for exactly 1.
        if (isLocked != null && isLocked != 0) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToLearningDataView() {
        VipExamH5Navigator.openLearningDataH5(mPlanId);
    }

    @Override
    public void refreshLockStatus(ProUserStudyPlanLockVO vo) {
        Integer isLocked = vo.getIsLocked();
        if (isLocked != null && isLocked == 1) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToChapterView(ProUserStudyPlanLockVO vo) {
        Integer isLocked = vo.getIsLocked();
        if (isLocked != null && isLocked == 1) {
            // A locked plan only shows the QR-code dialog with the group and customer-service data
            // and returns without navigating.
            new VipGreetSaveQrCodeDialog(getActivity(),
                    vo.getGroupQrCode(),
                    vo.getGroupQrCodeIcon(),
                    vo.getCustomerServiceID()).show();
            return;
        }
        // Chapter index and count come from the last showDataInfo and are 0 if it has not run.
        Router.buildPostcard("/member/pratice_cards")
                .withLong("planId", mPlanId)
                .withInt("chapterIndex", mChapterIndex)
                .withInt("chapterCount", mChapterCount)
                .navigation();
        if (getActivity() != null) {
            // Finishes the host activity after routing, so going back does not return to this
            // screen.
            getActivity().finish();
        }
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showMenu() {
        if (getActivity() != null) {
            // Opens the context menu registered on tvMore in registerMenu.
            getActivity().openContextMenu(tvMore);
        }
    }

    @Override
    public void registerMenu() {
        registerForContextMenu(tvMore);
    }

    /**
     * Cleared on the first onResume; see onResume.
     */
    boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class; every @BindView field stays null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Applies the status-bar setup only when shown to the user and attached to an activity.
        if (isVisibleToUser && getActivity() != null) {
            initStatusBar();
        }
    }

    private void initStatusBar() {
        // On API 21 and later the layout is drawn behind a transparent status bar, and the cover
        // view is sized to the bar's height; on older systems the cover is hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarMode(getActivity());
            (vStatusBarCover.getLayoutParams()).height = DisplayUtils.getStatusBarHeight();
        } else {
            vStatusBarCover.setVisibility(View.GONE);
        }
    }

}
