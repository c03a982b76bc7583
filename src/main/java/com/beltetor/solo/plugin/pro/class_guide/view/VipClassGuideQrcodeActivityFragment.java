/*
 * Fragment for the class-guide page that shows a head teacher's WeChat group QR code. Its
 * arguments carry the category id, the plan id and the bought flag. Dagger supplies the presenter,
 * which is attached in presenterSubscribe and detached in onDestroyView. initData asks the
 * presenter for head-master data for the session user. showDataInfo, stopRefreshing and
 * showBackDialog are the ClassGuideView callbacks that display the results. Saving delegates to
 * the share view and then opens ToWechatDialog, and the exit prompt's confirm button reuses the
 * same save.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.finger.util.ClipboardUtils;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.ClassGuideContract;
import com.beltetor.solo.plugin.pro.class_guide.ClassGuidePresenterImpl;
import com.beltetor.solo.plugin.pro.class_guide.b.DaggerVipClassGuideQrcodeComponent;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.IntHolder;

import javax.inject.Inject;

public class VipClassGuideQrcodeActivityFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnLongClickListener, ClassGuideContract.ClassGuideView {

    @BindView(R.id.v_share)
    VipClassGuideQrcodeShareView vShare;
    @BindView(R.id.sdv_foot_qr_code)
    SimpleDraweeView sdvQrCode;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQrCode;
    @BindView(R.id.ll_use_des)
    LinearLayout llUseDes;
    @BindView(R.id.ll_use_guide)
    LinearLayout llUseGuide;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_wechat)
    SimpleDraweeView sdvWechat;
    @BindView(R.id.tv_to_course)
    TextView tvToCourse;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Created on the first save and reused after that; it is dismissed and cleared when the view
     * is destroyed.
     */
    private ToWechatDialog mToWechatDialog;
    @BindView(R.id.sdv_background)
    SimpleDraweeView sdvBackground;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private static final String KEY_IS_BOUGHT_RESULT = "IS_BOUGHT_RESULT";
    private long mCategoryId;
    private long mPlanId;
    /**
     * A value of 1 shows the to-course button; any other value, including the default 0, hides it.
     */
    private int mIsBroughtResult;

    /**
     * Filled by injectComponent through the Dagger component; null until then.
     */
    @Inject
    ClassGuidePresenterImpl mPresenter;

    /**
     * The values go into the argument bundle rather than into fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static VipClassGuideQrcodeActivityFragment newInstance(int isBoughtResult, long planId, long categoryId) {
        VipClassGuideQrcodeActivityFragment fragment = new VipClassGuideQrcodeActivityFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putInt(KEY_IS_BOUGHT_RESULT, isBoughtResult);
        args.putLong(KEY_PLAN_ID, planId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The order is presenter detach, then view unbind, then dialog dismissal; after unbind,
        // every bound view field is null.
        super.onDestroyView();
        mPresenter.detachView();
        unbinder.unbind();
        // The dialog is dismissed with the view, and the next save builds a new one.
        if (mToWechatDialog != null) {
            mToWechatDialog.dismiss();
            mToWechatDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_act_qr_page_wechat;
    }

    @Override
    public void injectComponent() {
        DaggerVipClassGuideQrcodeComponent.create().injectFragment(this);
    }


    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding must happen here, before listeners are
        // set on srlRefresh and tvCustomer.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        srlRefresh.setOnRefreshListener(this);
        tvCustomer.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys fall back to 0. The bundle itself is non-null only when the fragment was
        // built by newInstance. initView runs after these reads because it uses mIsBroughtResult.
        mCategoryId = bundle.getLong(KEY_CATEGORY_ID, 0);
        mPlanId = bundle.getLong(KEY_PLAN_ID, 0);
        mIsBroughtResult = bundle.getInt(KEY_IS_BOUGHT_RESULT, 0);
        initView();
    }

    @Override
    public void initData() {
        // Uses the session's token user id with the stored category and plan ids; a swipe refresh
        // also calls this.
        mPresenter.fetchData(UserSession.getInstance().getTokenUserId(), mCategoryId, mPlanId);
    }

    @Override
    public void showBackDialog(final VipHeadMasterResponse response) {
        // Skips the prompt when the fragment is detached or its activity is already finishing.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        ClassGroupJoinAlert classGroupJoinAlert = new ClassGroupJoinAlert();
        // showCloseDialogOnce reports whether it showed the prompt. Confirming saves the QR code
        // and closes only the prompt; cancelling closes both the prompt and the activity.
        boolean needShow = classGroupJoinAlert.showCloseDialogOnce(activity, response.getTrialCourse(), response.getBackAlertHeadIcon(), new PlainCustomAlertDialog.PlainDialogClickListener() {
            @Override
            public void onConfirmClick(PlainCustomAlertDialog dialog) {
                saveQrCode();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(PlainCustomAlertDialog dialog) {
                dialog.dismiss();
                activity.finish();
            }
        });

        // When no prompt is shown, going back leaves the page at once.
        if (!needShow) {
            activity.finish();
        }
    }


    @Override
    public void initView() {

        // The retry drawable appears in sdvQrCode when a load fails; tap-to-retry is enabled on
        // its controller in showDataInfo.
        GenericDraweeHierarchy hierarchyLoading = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300).setRetryImage(DisplayUtils.getDrawableValue(getActivity(), R.drawable.vip_ic_class_guide_retry))
                .build();
        sdvQrCode.setHierarchy(hierarchyLoading);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        tvToCourse.setVisibility(mIsBroughtResult == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showDataInfo(final VipHeadMasterResponse response) {
        //页面标题
        tvTitle.setText(NullDefaults.nullToEmpty(response.getTitle()));

        //班导二维码
        if (!TextUtils.isEmpty((response.getGroupQrCode()))) {
            // Only a non-empty QR URL replaces the controller, and passing the old controller lets
            // Fresco reuse it. The save button and the WeChat hint are enabled when the image
            // finally loads and turned off on failure, so they follow the latest load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(response.getGroupQrCode()).setOldController(sdvQrCode.getController()).setTapToRetryEnabled(true).setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The share view gets both URLs only after the QR image has loaded.
                    vShare.setQrCodeImages(response.getGroupQrCode(), response.getGroupQrCodeIcon());
                    tvSaveQrCode.setEnabled(true);
                    sdvWechat.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    tvSaveQrCode.setEnabled(false);
                    sdvWechat.setVisibility(View.GONE);
                }
            }).build();

            sdvQrCode.setController(controller);

        }

        //班导二维码按钮
        if (!TextUtils.isEmpty(response.getAddGroupButtonTitle())) {
            // Falls back to a fixed label when the response has no button title.
            tvSaveQrCode.setText(response.getAddGroupButtonTitle());
        } else tvSaveQrCode.setText("点击加入班级");

        //背景照片
        if (!TextUtils.isEmpty(response.getBackgroundIcon()))
            FrescoImageUtil.load(sdvBackground, response.getBackgroundIcon());

        //班导头像
        if (!TextUtils.isEmpty(response.getIcon()))
            FrescoImageUtil.load(sdvAvatar, response.getIcon());

        //去微信扫一扫
        if (!TextUtils.isEmpty(response.getGroupQrCodeIcon())) {
            FrescoImageUtil.load(sdvWechat, response.getGroupQrCodeIcon());
        }

        // An empty customer-service id leaves the existing text, and that existing text is what a
        // long press copies.
        if (!TextUtils.isEmpty(response.getCustomerServiceId())) {
            tvCustomer.setText(response.getCustomerServiceId());
        }
    }

    @Override
    public void stopRefreshing() {
        // Ends the pull-to-refresh spinner.
        srlRefresh.setRefreshing(false);
    }

    @OnClick(R.id.tv_save_qr_code)
    public void saveQrCode() {
        // The loading indicator is shown and hidden within this one call, around the share view's
        // save and the dialog display.
        showLoadingProgress();
        vShare.saveQrCode();
        if (getActivity() != null) {
            // The dialog is reused across saves; getActivity is checked again right before show
            // because the dialog needs a live, non-finishing activity.
            if (mToWechatDialog == null) {
                mToWechatDialog = new ToWechatDialog(getActivity());
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                mToWechatDialog.show();
            }
        }
        hideLoadingProgress();
    }

    @OnClick(R.id.ll_use_des)
    public void showUseGuide() {
        llUseDes.setVisibility(View.GONE);
        llUseGuide.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_to_course)
    public void toCourse() {
        // With the secondary flag set, /app/main is routed to before the practice entrance, and
        // the practice entrance always receives mPlanId.
        EventBusUtils.post(new IntHolder(0));
        if (VipConfig.getInstance().getSecondaryFlag()) {
            Router.buildPostcard("/app/main").navigation();
        }
        Router.buildPostcard("/member/pratice_entrance")
                .withLong("planId", mPlanId)
                .navigation();
    }

    @OnClick(R.id.iv_left_image)
    public void onBack() {
        // The presenter decides how to handle back and may answer through showBackDialog.
        mPresenter.handleBackPress();
    }


    @Override
    public void onRefresh() {
        // A pull to refresh reloads the same data, and stopRefreshing later ends the spinner.
        initData();
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the customer-service text handles a long press. It copies the text currently shown
        // and returns true to consume the event.
        if (v == tvCustomer) {
            if (getActivity() == null) {
                return false;
            }
            ClipboardUtils.copyToClipboard(getActivity(), tvCustomer.getText().toString());
            ToastHelper.showToast(getActivity(), "复制成功");
            return true;
        }
        return false;
    }
}
