/*
 * Collects the password for a phone login. The phone number travels in the fragment arguments, and
 * the next button sends it with the typed password to the injected presenter. The presenter
 * answers through toMainPage or closePage, both of which act on the hosting FingerLoginActivity.
 * The next button stays disabled below six characters, and the show-password button's selected
 * state records whether the password is visible. The presenter is attached in presenterSubscribe
 * and detached, with the view bindings released, in onDestroyView.
 */
package com.beltetor.solo.login.login_password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.finger.util.KeyboardUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.di.LoginComponentImpl;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;

import javax.inject.Inject;

public class FingerLoginPasswordFragment extends BaseMvpFragment implements LoginContract.LoginMainView {
    /**
     * Arguments key under which newInstance stores the phone number and from which onViewCreated
     * reads it back.
     */
    private static final String KEY_PHONE = "PHONE";
    @Inject
    FingerLoginPasswordPresenter mPresenter;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.bt_show_password)
    Button btShowPassword;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    Unbinder unbinder;
    /**
     * Stays null when the fragment has no arguments, and becomes an empty string when the
     * arguments lack the phone key.
     */
    private String mPhone;

    @OnClick(R.id.bt_next)
    public void onLoginClicked() {
        // The keyboard is hidden only while the fragment is attached to an activity. The login
        // call below runs either way, and the presenter ignores it when the phone or password is
        // empty.
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity(), etPassword);
        }
        mPresenter.login(mPhone, etPassword.getText().toString());
    }

    @OnClick(R.id.tv_forget_password)
    public void onForgetPasswordClicked() {
        closePage();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        closePage();
    }

    /**
     * Build the fragment here rather than with the constructor, so the phone is kept in the
     * arguments bundle, which Android restores when it recreates the fragment.
     */
    public static FingerLoginPasswordFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        FingerLoginPasswordFragment fragment = new FingerLoginPasswordFragment();
        bundle.putString(KEY_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is shown while resumed and hidden on pause and stop. The null check covers
        // calls made while no views are bound, since unbind sets this field to null.
        if (clContainer != null) {
            clContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (clContainer != null) {
            clContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (clContainer != null) {
            clContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.finger_fragment_login_password;
    }

    @Override
    public void injectComponent() {
        LoginComponentImpl.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mPhone = getArguments().getString(KEY_PHONE, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come first, because bindShowCodeView and requestFocus both use
        // etPassword. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        bindShowCodeView();
        etPassword.requestFocus();
        if (getActivity() != null) {
            KeyboardUtils.showKeyboardDelayed(getActivity(), etPassword);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void toMainPage() {
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).toMain();
        }
    }

    @Override
    public void bindShowCodeView() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the next button from six characters up. Typing five characters leaves it
                // disabled, the sixth enables it, and deleting back to five disables it again.
                btNext.setEnabled(s.length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void closePage() {
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).popFragment();
        }
    }

    @Override
    public void showPassword(boolean isShow) {
        if (isShow) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btShowPassword.setSelected(true);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btShowPassword.setSelected(false);
        }
        // Places the cursor after the last character, so typing continues at the end after the
        // switch.
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    @OnClick(R.id.bt_show_password)
    public void onViewClicked() {
        // Uses the button's selected flag as the record of visibility. A masked password (not
        // selected) becomes shown, and a shown one becomes masked.
        showPassword(!btShowPassword.isSelected());
    }
}
