/*
 * Login screen that forwards WeChat, QQ and Weibo taps to the injected FingerLoginPresenter and
 * acts as its SocialLoginView. As that view it receives uninstall tips and the request to open the
 * main page. injectComponent fills mPresenter, and presenterSubscribe registers this fragment as
 * the presenter's view. onCreateView binds views, may reveal the other-login panel based on the
 * isOtherLoginWays argument, and builds the clickable agreement text. onActivityResult passes
 * authorization results on to the QQ SDK and to SocialConfig's SsoHandler.
 */
package com.beltetor.solo.login.login_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.tauth.Tencent;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.di.LoginComponentImpl;
import com.beltetor.solo.login.input_phone.FingerLoginInputNumberFragment;
import com.beltetor.solo.login.login_main.FingerLoginPresenter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.social.auth.SocialConfig;
import com.beltetor.social.listener.ListenerManager;

import javax.inject.Inject;

/**
 * 封装登录方法：微信，qq，微博
 */
public class FingerLoginFragment extends BaseMvpFragment implements LoginContract.SocialLoginView {

    @BindView(R.id.tv_login_mobile)
    Button tvLoginMobile;
    @BindView(R.id.tv_login_weibo)
    Button tvLoginWeibo;
    @BindView(R.id.tv_login_qq)
    Button tvLoginQq;
    @BindView(R.id.cl_other_login_way)
    ConstraintLayout clOtherLoginWay;
    @BindView(R.id.tv_other_login_way)
    TextView tvOtherLoginWay;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.v_shadow)
    View vShadow;
    @BindView(R.id.iv_shadow_top)
    ImageView ivShadowTop;
    @BindView(R.id.iv_shadow_bottom)
    ImageView ivShadowBottom;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * Filled by injectComponent and null until then.
     */
    @Inject
    FingerLoginPresenter mPresenter;

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // getActivity is null once the fragment is detached, so the tap is ignored in that case.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 其他登录方式
     */
    @OnClick(R.id.tv_other_login_way)
    public void onOtherLoginWay() {
        // INVISIBLE keeps the link's layout space, so the layout does not shift when the panel
        // appears.
        tvOtherLoginWay.setVisibility(View.INVISIBLE);
        clOtherLoginWay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_login_wechat)
    public void onLoginWechat() {
        // The tap is dropped when ClickUtil.isValidClick returns false, on top of the debouncing
        // done by the binding.
        if (getActivity() != null && ClickUtil.isValidClick()) {
            mPresenter.loginWithWechat(getActivity());
        }
    }

    @OnClick(R.id.tv_login_qq)
    public void onLoginQQ() {
        if (getActivity() != null && ClickUtil.isValidClick()) {
            mPresenter.loginWithQq(getActivity());
        }
    }

    @OnClick(R.id.tv_login_weibo)
    public void onLoginWeibo() {
        if (getActivity() != null && ClickUtil.isValidClick()) {
            mPresenter.loginWithWeibo(getActivity());
        }
    }

    @OnClick(R.id.tv_login_mobile)
    public void onLoginMobile() {
        // Switching to phone-number entry works only when the host is FingerLoginActivity.
        // Otherwise the tap does nothing.
        if (getActivity() instanceof FingerLoginActivity) {
            if (ClickUtil.isValidClick()) {
                ((FingerLoginActivity) getActivity()).replaceFragment(FingerLoginInputNumberFragment.newInstance());
            }
        }
    }

    /**
     * The isOtherLoginWays flag is read in onCreateView. Passing true opens the other-login panel
     * as soon as the view is created.
     */
    public static FingerLoginFragment newInstance(boolean isOtherLoginWays) {
        Bundle args = new Bundle();
        args.putBoolean("isOtherLoginWays", isOtherLoginWays);
        FingerLoginFragment fragment = new FingerLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {
        // Must run before presenterSubscribe, which dereferences mPresenter.
        LoginComponentImpl.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.finger_fragment_login_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before onOtherLoginWay and tvPrivacy use them below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().getBoolean("isOtherLoginWays")) {
            onOtherLoginWay();
        }
        // The span offsets below are hard-coded character indices into this text. 17 to 29 covers
        // 《Melody用户协议》 and 30 to 36 covers 《隐私政策》, out of 36 characters in total. Changing the
        // text requires changing every offset.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("点击登录按钮，代表您已经阅读并同意《Melody用户协议》和《隐私政策》");
        // Tapping the agreement span opens the intent built by IntentUtils.getAgreementIntent.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = IntentUtils.getAgreementIntent(getContext());
                startActivity(intent);
            }
        }, 17, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the privacy span opens the privacy page in Html5Activity with 隐私政策 as
                // the title.
                Html5Activity.startH5("https://www.melodyapp.example/static/html/privacy.html", "隐私政策");
            }
        }, 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same two ranges white so they stand out from the rest of the sentence.
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 17, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(spanBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that is otherwise drawn over a pressed
        // span.
        tvPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every Butter Knife field and click listener bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showUnInstallTips(String tips) {
        // The toast also hides the loading progress, because authorization never started.
        if (getActivity() != null) {
            ToastHelper.showToast(getActivity(), tips);
            hideLoadingProgress();
        }
    }

    @Override
    public void toMainPage() {
        // Navigation happens only when the host is FingerLoginActivity.
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).toMain();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 先把结果交给 QQ SDK 的回调，再交给 SsoHandler 处理
        Tencent.onActivityResultData(requestCode, resultCode, data, ListenerManager.getInstance().getListener());
        // The SsoHandler is called only when data is non-null and SocialConfig currently holds a
        // handler.
        if (data != null) {
            if (SocialConfig.getInstance().getSsoHandler() != null) {
                SocialConfig.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
