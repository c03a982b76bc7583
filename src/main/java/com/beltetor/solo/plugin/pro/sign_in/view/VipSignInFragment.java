/*
 * Shows a study plan's daily clock-in card and, after sign-in, a poster to share. On view creation
 * it reads the plan id and the auto-sign-in flag from its arguments and asks the injected
 * presenter for clock data. showSignInData fills the card and, when auto sign-in is set, calls
 * onSignIn once after a second. showSharePanel opens the share row and builds the poster: a
 * capture of the card with a footer appended and a logo overlaid, saved to the pictures directory.
 * Each share button checks that its app is installed, hands the saved file and bitmap to
 * ShareHelper, and closes the activity.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.util.SocialAppUtils;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.plugin.PluginHelper;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ImageSaveUtils;
import com.beltetor.solo.plugin.pro.share.ShareHelper;
import com.beltetor.solo.plugin.pro.share.StorageUtils;
import com.beltetor.solo.plugin.pro.share.ViewScreenshotUtils;
import com.beltetor.solo.plugin.pro.sign_in.SignInContract;
import com.beltetor.solo.plugin.pro.sign_in.SignInPresenter;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanAbilityStudyDurationResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.plugin.pro.sign_in.di.DaggerSignInComponent;
import com.beltetor.solo.plugin.pro.sign_in.view.share.VipSignInScreenShotFooter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import static com.beltetor.solo.utils.NullDefaults.nullToEmpty;
import static com.beltetor.solo.utils.NullDefaults.nullToZero;

public class VipSignInFragment extends BaseMvpFragment implements SignInContract.View2 {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private static final String KEY_AUTO_SIGN_IN = "AUTO_SIGN_IN";

    /**
     * Set by injectComponent and null until it runs; every load, clock-in and detach call goes
     * through it.
     */
    @Inject
    SignInPresenter mPresenter;

    @BindView(R.id.v_share)
    LinearLayout vShare;
    @BindView(R.id.v_card)
    CardView vCard;
    @BindView(R.id.v_screen_shot_foot)
    VipSignInScreenShotFooter vScreenShotFoot;
    @BindView(R.id.rl_card_container)
    RelativeLayout rlCardContainer;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_quotation_mark)
    ImageView ivQuotationMark;
    @BindView(R.id.tv_tip_desc)
    TextView tvTipDesc;
    @BindView(R.id.tv_tip_name)
    TextView tvTipName;
    @BindView(R.id.tv_category_0)
    TextView tvCategory0;
    @BindView(R.id.pv_category_progress_0)
    ProgressBar pvCategoryProgress0;
    @BindView(R.id.tv_category_1)
    TextView tvCategory1;
    @BindView(R.id.pv_category_progress_1)
    ProgressBar pvCategoryProgress1;
    @BindView(R.id.tv_category_2)
    TextView tvCategory2;
    @BindView(R.id.pv_category_progress_2)
    ProgressBar pvCategoryProgress2;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_share_weixin)
    LinearLayout llShareWeixin;
    @BindView(R.id.tv_share_friend)
    LinearLayout llShareFriend;
    @BindView(R.id.tv_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R.id.tv_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.tv_share_qzone)
    LinearLayout llShareQzone;
    @BindView(R.id.tv_clock_desc)
    TextView tvClockDesc;

    /**
     * Last response passed to showSignInData; the screenshot footer's values are read from it.
     */
    private VipStudyPlanClockDataResponse mData;

    /**
     * Sent with both the load request and the clock-in request; stays 0 when the fragment has no
     * arguments.
     */
    private long mPlanId;
    /**
     * True only when the fragment was created with autoSignIn; showSignInData reads it and then
     * clears it.
     */
    private boolean mIsAutoSignIn;

    /**
     * Created and attached in showSharePanel, and used by share(), so no share button may act
     * before the panel has been shown.
     */
    private ShareHelper mShareUtil;
    /**
     * Path returned by ImageSaveUtils.saveBitmap in createPoster, which share() wraps in a File.
     */
    private String mPosterLocalPath;
    /**
     * Card capture with the footer appended; createPoster recycles it when it merges in the logo.
     */
    private Bitmap mPosterWithoutLogoBitmap;
    /**
     * Final poster, which is both saved to disk and passed in memory to each share call.
     */
    private Bitmap mPosterWithLogoBitmap;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which clears every bound view
     * field.
     */
    Unbinder unbinder;

    /**
     * Keeps the plan id and the auto flag in the arguments Bundle, which the platform restores
     * when it re-creates the fragment, rather than in fields.
     */
    public static VipSignInFragment newInstance(long planId, boolean autoSignIn) {
        VipSignInFragment fragment = new VipSignInFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PLAN_ID, planId);
        args.putBoolean(KEY_AUTO_SIGN_IN, autoSignIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_act_sign_in;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        // Bind fills every @BindView field and click handler; the fields stay null until it runs,
        // so the visibility lines must follow it.
        unbinder = ButterKnife.bind(this, superView);
        // A share button shows only when the host supplies a non-empty key: the QQ key governs
        // both QQ buttons and the Weixin key governs both Weixin buttons.
        llShareQq.setVisibility(StringUtils2.isEmpty(HostManager.getInstance().getQqKey()) ? View.GONE : View.VISIBLE);
        llShareQzone.setVisibility(StringUtils2.isEmpty(HostManager.getInstance().getQqKey()) ? View.GONE : View.VISIBLE);
        llShareWeibo.setVisibility(StringUtils2.isEmpty(HostManager.getInstance().getWeiboKey()) ? View.GONE : View.VISIBLE);
        llShareWeixin.setVisibility(StringUtils2.isEmpty(HostManager.getInstance().getWeixinKey()) ? View.GONE : View.VISIBLE);
        llShareFriend.setVisibility(StringUtils2.isEmpty(HostManager.getInstance().getWeixinKey()) ? View.GONE : View.VISIBLE);
        return superView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Height is the screen width minus the dp_30 margin, divided by 1.2, giving a 6:5 box; for
        // example, a 1080 px width and a 90 px margin give 990 / 1.2 = 825 px.
        ViewGroup.LayoutParams layoutParams = sdvPic.getLayoutParams();
        layoutParams.height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_30)) / ((double) 6 / 5));

        // Without arguments the plan id stays 0 and auto sign-in stays off.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPlanId = arguments.getLong(KEY_PLAN_ID, 0);
            mIsAutoSignIn = arguments.getBoolean(KEY_AUTO_SIGN_IN, false);
        }
        // Requests the card data, which the contract callback showSignInData renders.
        mPresenter.loadClockData(mPlanId);
    }

    @Override
    public void injectComponent() {
        // Builds the Dagger component and injects this fragment, which sets mPresenter.
        DaggerSignInComponent.builder()
                .build().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        // Attaches this fragment as the presenter's view; onDestroyView detaches it.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound; unbind sets every bound field
        // back to null, so no view may be touched after this.
        mPresenter.detachView();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showSignInData(@NonNull VipStudyPlanClockDataResponse data) {
        mData = data;
        // The footer is filled only when the response carries a user icon; otherwise it keeps
        // whatever it held before.
        if (mData.getUserIconResponse() != null) {
            UserIconResponse iconResponse = mData.getUserIconResponse();
            vScreenShotFoot.setData(mData.getQrLink(),
                iconResponse.getIconPath(),
                mData.getCurrentDay(),
                mData.getPersistClockDay(),
                mData.getCategoryName());
        }

        // 设置花费时间数字的大小
        SpannableString str = new SpannableString(String.format("%dmin", nullToZero(data.getStudyDuration())));
        // For a duration of 25 the text is "25min" (length 5), so the span covers 0 to 2 and only
        // the digits get 60 sp; a null duration shows "0min".
        str.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(60f)), 0, str.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTime.setText(str);

        tvClockDesc.setText(nullToEmpty(data.getClockDes()));
        // 设置tips
        if (data.getTipsResponse() != null) {
            tvTipDesc.setText(nullToEmpty(data.getTipsResponse().getTipsContent()));
            // The author gets a leading dash pair; when the response has no tips, both tip views
            // are left untouched.
            tvTipName.setText("—— " + nullToEmpty(data.getTipsResponse().getTipsAuthor()));
        }
        // Bars are filled only when the list is non-empty and the maximum is non-null; a maximum
        // of 0 becomes 1 so the division cannot fail.
        if (CollectionUtils.isNotEmpty(data.getAbilityStudyDuration()) && data.getMaxStudyDuration() != null) {
            long maxStudyDuration = data.getMaxStudyDuration() == 0 ? 1L : data.getMaxStudyDuration();
            List<VipStudyPlanAbilityStudyDurationResponse> abilityList = data.getAbilityStudyDuration();
            // Only the first three entries have rows, and any later entries are ignored; rows with
            // no entry are not made visible here. Each bar gets duration * 100 / max, so 30
            // against a maximum of 120 gives 25.
            for (int i = 0; i < abilityList.size(); i++) {
                VipStudyPlanAbilityStudyDurationResponse response = abilityList.get(i);
                if (i == 0) {
                    tvCategory0.setVisibility(View.VISIBLE);
                    tvCategory0.setText(nullToEmpty(response.getAbility()));
                    pvCategoryProgress0.setVisibility(View.VISIBLE);
                    pvCategoryProgress0.setProgress((int) (nullToZero(response.getStudyDuration()) * 100 / maxStudyDuration));
                } else if (1 == i) {
                    tvCategory1.setVisibility(View.VISIBLE);
                    tvCategory1.setText(nullToEmpty(response.getAbility()));
                    pvCategoryProgress1.setVisibility(View.VISIBLE);
                    pvCategoryProgress1.setProgress((int) (nullToZero(response.getStudyDuration()) * 100 / maxStudyDuration));
                } else if (2 == i) {
                    tvCategory2.setVisibility(View.VISIBLE);
                    tvCategory2.setText(nullToEmpty(response.getAbility()));
                    pvCategoryProgress2.setVisibility(View.VISIBLE);
                    pvCategoryProgress2.setProgress((int) (nullToZero(response.getStudyDuration()) * 100 / maxStudyDuration));
                }
            }
        }
        // The background image is loaded through Fresco only when the URL is non-empty.
        if (!TextUtils.isEmpty(mData.getBackgroundPic())) {
            FrescoImageUtil.load(sdvPic, mData.getBackgroundPic());
        }
        // With auto sign-in the progress indicator stays up and onSignIn fires after 1000 ms on
        // this thread's looper, once. Otherwise loading ends here.
        if (mIsAutoSignIn) {
            // only the first showing signs in; the reload after it just shows the data
            mIsAutoSignIn = false;
            showProgress();
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    onSignIn();
                }
            }, 1000);
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void showSharePanel() {
        // A new ShareHelper is created and attached to the host activity each time the panel is
        // shown.
        mShareUtil = new ShareHelper();
        mShareUtil.attach(PluginHelper.getHostActivity(getActivity()));
        vShare.setVisibility(View.VISIBLE);
        screenshot();
    }

    /**
     * 截图
     */
    private void screenshot() {
        // Skips the capture while an unrecycled footer-merged bitmap is held.
        if (mPosterWithoutLogoBitmap != null && !mPosterWithoutLogoBitmap.isRecycled()) {
            return;
        }

        // Captures the card container as currently drawn; createPoster then adds the footer and
        // the logo.
        Bitmap mPosterBitmap = ViewScreenshotUtils.captureView(rlCardContainer);
        createPoster(mPosterBitmap);
    }


    @OnClick(R.id.iv_close)
    public void onClose() {
        // getActivity is null once the fragment is detached, and closing is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.tv_sign_in)
    public void onSignIn() {
        // Shows progress and sends the clock-in for the current plan; auto sign-in takes this same
        // path.
        showProgress();
        mPresenter.clockIn(mPlanId);
    }

    private void createPoster(Bitmap poster) {
        // The footer is made visible only for its own capture and then set INVISIBLE, which hides
        // it but keeps its layout space.
        vScreenShotFoot.setVisibility(View.VISIBLE);
        Bitmap footer = ViewScreenshotUtils.captureView(vScreenShotFoot);
        vScreenShotFoot.setVisibility(View.INVISIBLE);

        // Both merge helpers recycle their inputs. After this method the poster, footer, logo and
        // mPosterWithoutLogoBitmap are all recycled, and only mPosterWithLogoBitmap stays usable.
        mPosterWithoutLogoBitmap = mergeFooterBitmap(poster, footer);
        Bitmap logo = ViewScreenshotUtils.captureView(ivLogo);
        final Rect rect = new Rect(-25, -25, 1000, 2000);
        mPosterWithLogoBitmap = mergeLogoBitmap(mPosterWithoutLogoBitmap, logo, rect);
        // Saves the final poster under the storage directory for pictures; share() sends this
        // path.
        mPosterLocalPath = ImageSaveUtils.saveBitmap(getActivity(), mPosterWithLogoBitmap, StorageUtils.getStorageDir(getActivity(), Environment.DIRECTORY_PICTURES));
    }

    private Bitmap mergeFooterBitmap(Bitmap bitmap, Bitmap footer) {
        // Joins the footer to the capture through ImageSaveUtils.appendBitmap, then recycles both
        // inputs, so the caller owns only the returned bitmap.
        Bitmap newBitmap = ImageSaveUtils.appendBitmap(bitmap, footer, false);
        bitmap.recycle();
        footer.recycle();
        return newBitmap;
    }

    /**
     * 把logo图添加到截图里
     *
     * @param logo
     */
    private Bitmap mergeLogoBitmap(Bitmap bitmap, Bitmap logo, Rect rect) {
        // As with the footer merge, both inputs are recycled and the caller owns only the new
        // bitmap.
        Bitmap newBitmap = ImageSaveUtils.overlayBitmap(bitmap, logo, rect);
        bitmap.recycle();
        logo.recycle();
        return newBitmap;
    }

    @OnClick(R.id.tv_share_weixin)
    public void onShareWeiXin() {
        // Each share handler first checks through the application context that its target app is
        // installed; if it is not, the handler shows a toast and stops.
        if (!SocialAppUtils.isWechatInstalled(AppActivityTracker.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.wechat_session);
    }

    @OnClick(R.id.tv_share_friend)
    public void onShareFriend() {
        if (!SocialAppUtils.isWechatInstalled(AppActivityTracker.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.wechat_timeline);
    }

    @OnClick(R.id.tv_share_weibo)
    public void onShareWeiBo() {
        if (!SocialAppUtils.isWeiboInstalled(AppActivityTracker.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装新浪微博客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.weibo);
    }

    @OnClick(R.id.tv_share_qq)
    public void onShareQQ() {
        if (!SocialAppUtils.isQqInstalled(AppActivityTracker.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.qq_session);
    }

    @OnClick(R.id.tv_share_qzone)
    public void onShareQQZone() {
        if (!SocialAppUtils.isQqInstalled(AppActivityTracker.getApplication())) {
            Toast.makeText(getActivity(), "您的设备上未安装QQ客户端，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        share(ForwardType.qq_zone);
    }

    private void share(ForwardType forwardType) {
        // Precondition: showSharePanel has run, because it sets mShareUtil and, through
        // createPoster, mPosterLocalPath. The activity finishes right after the hand-off to
        // ShareHelper.
        mShareUtil.share(forwardType, new File(mPosterLocalPath), mPosterWithLogoBitmap, null);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
