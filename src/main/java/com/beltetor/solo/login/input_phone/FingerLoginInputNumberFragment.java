/*
 * Shows the phone-number entry step of the login flow inside FingerLoginActivity. The Next button
 * is enabled only while the text is exactly PHONE_LENGTH characters long. Tapping it replaces this
 * fragment with FingerLoginCodeFragment, passing the number with its spaces removed. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView, and the presenter is attached
 * in presenterSubscribe and detached again in onDestroyView. A footer line turns two fixed
 * character ranges into links, one to the agreement page and one to the privacy page.
 */
package com.beltetor.solo.login.input_phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.finger.util.KeyboardUtils;
import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.di.LoginComponentImpl;
import com.beltetor.solo.login.login_code.FingerLoginCodeFragment;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

import javax.inject.Inject;

public class FingerLoginInputNumberFragment extends BaseMvpFragment implements LoginContract.InputPhoneView {

    /**
     * Compared with the raw text length, spaces included. For example, 11 digits with two
     * separating spaces make 13 and enable Next, while getPhoneNumber strips the spaces before the
     * number is passed on.
     */
    private static final int PHONE_LENGTH = 13;

    @BindView(R.id.et_number)
    PhoneEditText etNumber;

    @BindView(R.id.bt_next)
    Button btNext;

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    Unbinder unbinder;

    @Inject
    InputPhonePresenterImpl mPresenter;


    /**
     * Sends nothing itself; it only navigates to the code page, where the code is requested.
     */
    @OnClick(R.id.bt_next)
    public void sendSmsVerify() {
        goToSmsCodePage();
    }


    /**
     * Does nothing when the host is not a FingerLoginActivity.
     */
    @OnClick(R.id.iv_close)
    public void onClose() {
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).popFragment();
        }
    }

    @OnClick(R.id.tv_clear)
    public void onClearClicked() {
        etNumber.setText("");
    }

    /**
     * newInstance
     */
    public static FingerLoginInputNumberFragment newInstance() {

        // The bundle stays empty; the fragment takes no arguments.
        Bundle args = new Bundle();

        FingerLoginInputNumberFragment fragment = new FingerLoginInputNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls made after unbind has cleared the bound fields. onPause
        // hides this container again.
        if (clContainer != null) {
            clContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before super.onPause, while getActivity can still be non-null.
        if (getActivity() != null)
            KeyboardUtils.hideSoftInput(getActivity(), etNumber);
        super.onPause();
        if (clContainer != null) {
            clContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectComponent() {
        // Creates a new component on each call, which also means a new presenter each time.
        LoginComponentImpl.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Has to follow super.onCreateView, because binding needs the inflated root. The returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Must come after binding, because it uses etNumber and btNext. Until the text first
        // changes, btNext keeps the enabled state the layout gave it.
        setLoginEnable();

        etNumber.requestFocus();
        if (getActivity() != null) {
            etNumber.setTypeface(TypefaceUtils.getHurmeTypeface(getActivity()));
            // Focus is requested first, so the delayed keyboard opens on etNumber.
            KeyboardUtils.showKeyboardDelayed(getActivity(), etNumber);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder("点击登录按钮，代表您已经阅读并同意《Melody用户协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = IntentUtils.getAgreementIntent(getContext());
                startActivity(intent);
            }
        };
        // The offsets are hard-coded into the text above: characters 17 to 28 are the bracketed
        // agreement title, and 30 to 35 are the bracketed privacy title. Changing the wording
        // means updating all four setSpan ranges.
        spannableString.setSpan(clickableSpan, 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Html5Activity.startH5("https://www.melody.example/static/html/privacy.html", "隐私政策");
            }
        };
        spannableString.setSpan(privacySpan, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5F8D")), 17, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5F8D")), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link from being painted with the default
        // selection color.
        tvPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind, because unbind nulls the bound views; a second
        // unbind would throw IllegalStateException.
        mPresenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void goToSmsCodePage() {
        // Only a FingerLoginActivity host can swap in the code page; with any other host the tap
        // does nothing.
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).replaceFragment(FingerLoginCodeFragment.newInstance(getPhoneNumber()));
        }
    }

    @Override
    public void setLoginEnable() {
        // Each call adds another watcher rather than replacing one. A null sequence, or any length
        // other than PHONE_LENGTH, disables btNext.
        this.etNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btNext.setEnabled(s != null && s.length() == PHONE_LENGTH);
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.finger_fragment_login_input_number;
    }

    private String getPhoneNumber() {
        // Removes only space characters; any other formatting character stays in the number.
        return etNumber.getText().toString().replaceAll(" ", "");
    }


}
