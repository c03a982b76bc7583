/*
 * Drives the SMS-code login screen for one phone number. newInstance stores the phone in the
 * arguments. onViewCreated reads it and asks the presenter for a code. The presenter answers
 * through requestCodeSuccess, which starts a 60-second resend countdown, or through
 * requestCodeFailure, which re-enables the resend view. A TextWatcher on etCode copies each typed
 * character into six single-digit boxes; when the text reaches six characters it hides the
 * keyboard and calls loginWithSmsCode, and a successful login reaches toMainPage. injectComponent
 * must fill mPresenter before presenterSubscribe or onViewCreated use it.
 */
package com.beltetor.solo.login.login_code;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.finger.util.KeyboardUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.di.LoginComponentImpl;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.login.login_password.FingerLoginPasswordFragment;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.widget.CountDownTextView;

import java.util.Locale;

import javax.inject.Inject;

/**
 * =================================================
 * 登录验证码界面
 * =================================================
 */
public class FingerLoginCodeFragment extends BaseMvpFragment implements LoginContract.SmsCodeView {

    private static final int COUNT_DOWN_TIME = 60;//倒计时限制（秒）
    /**
     * input() only handles indexes 0 to 5, so changing this length also needs more boxes and more
     * switch cases.
     */
    private static final int COUNT_CODE = 6;//验证码长度（位）
    /**
     * Key that newInstance writes the phone under and onViewCreated reads it back from.
     */
    private static final String KEY_PHONE = "PHONE";
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code_0)
    TextView tvCode0;
    @BindView(R.id.tv_code_1)
    TextView tvCode1;
    @BindView(R.id.tv_code_2)
    TextView tvCode2;
    @BindView(R.id.tv_code_3)
    TextView tvCode3;
    @BindView(R.id.tv_code_4)
    TextView tvCode4;
    @BindView(R.id.tv_code_5)
    TextView tvCode5;
    @BindView(R.id.v_count_down)
    CountDownTextView vCountDown;

    /**
     * Filled by injectComponent; it is null before injection, so any earlier call would throw.
     */
    @Inject
    FingerLoginCodePresenter mPresenter;

    /**
     * Set in onCreateView and released in onDestroyView, which also nulls every bound view field.
     */
    Unbinder unbinder;
    /**
     * Empty when the arguments lack the phone, and null when there are no arguments at all; the
     * presenter's login skips an empty phone.
     */
    private String mPhone;

    /**
     * Resend request; startCountDown disables this view, and onFinish or requestCodeFailure enable
     * it again, so it only fires between countdowns.
     */
    @OnClick(R.id.v_count_down)
    public void onCountDownClicked() {
        mPresenter.requestSmsCode(mPhone);
    }

    /**
     * Switches to password login for the same phone; does nothing if the host is another activity.
     */
    @OnClick(R.id.tv_login_password)
    public void onLoginPasswordClicked() {
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).replaceFragment(FingerLoginPasswordFragment.newInstance(mPhone));
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        if (getActivity() instanceof FingerLoginActivity) {
            ((FingerLoginActivity) getActivity()).popFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.finger_fragment_login_code;
    }

    public static FingerLoginCodeFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        FingerLoginCodeFragment fragment = new FingerLoginCodeFragment();
        bundle.putString(KEY_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The container is shown while resumed and hidden while paused; the null checks cover the time
     * after unbinding has cleared the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (clContainer!=null){
            clContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (clContainer!=null){
            clContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectComponent() {
        LoginComponentImpl.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    /**
     * Binding has to come first, because initCodeTextStyle and the watcher setup dereference the
     * bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        initCodeTextStyle();
        bindShowCodeView();

        return root;
    }

    private void initCodeTextStyle() {
        this.tvCode0.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
        this.tvCode1.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
        this.tvCode2.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
        this.tvCode3.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
        this.tvCode4.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
        this.tvCode5.setTypeface(TypefaceUtils.getHurmeTypeface(getContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mPhone = getArguments().getString(KEY_PHONE, "");
        }
        // The first code is requested as soon as the view exists, so the user never has to press
        // resend to get it.
        mPresenter.requestSmsCode(mPhone);
    }

    /**
     * The countdown is stopped before unbind, because unbind sets vCountDown to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        vCountDown.stopCountDown();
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
        this.etCode.addTextChangedListener(new TextWatcher() {
            // Previous text, kept so that a length comparison can tell typing apart from deleting.
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "12" becoming "123" gives isAdded true with start 2 and count 1, so
                // input(2, "3", true) fills the third box.
                boolean isAdded = s.length() > lastText.length();

                lastText = s.toString();
                String newChar = "";
                if (!TextUtils.isEmpty(lastText)) {
                    // When deleting from "123" to "12", start is 2 and newChar is "2"; setCodeText
                    // ignores the character when isAdded is false, so box 2 is simply cleared.
                    newChar = lastText.substring(s.length() - 1, s.length());
                }

                if (isAdded) {
                    // A paste adds several characters at once, and each one fills its own box;
                    // positions above 5 fall through input's default case.
                    for (int i = start; i < start + count; i++) {
                        input(i, String.valueOf(s.charAt(i)), true);
                    }
                } else {
                    input(start, newChar, isAdded);
                }

                //判断验证码是否输入完成
                if (COUNT_CODE == s.length()) {
                    if (getActivity()!=null){
                        KeyboardUtils.hideSoftInput(getActivity(), etCode);
                    }
                    mPresenter.loginWithSmsCode(mPhone, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void startCountDown() {
        // Blocks resend clicks while the countdown runs.
        this.vCountDown.setEnabled(false);

        //开始倒计时，倒计时监听
        this.vCountDown.startCountDown(COUNT_DOWN_TIME, new CountDownTextView.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (vCountDown != null) {
                    vCountDown.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (vCountDown != null) {
                    vCountDown.setEnabled(true);
                    vCountDown.setText("重新发送");
                    vCountDown.setTextColor(DisplayUtils.parseHexColor("#24252c"));
                }
            }
        });
        // Focuses the code field and opens the keyboard so the user can type the code right away.
        etCode.requestFocus();
        KeyboardUtils.showKeyboardDelayed(getActivity(),etCode);
    }

    /**
     * Maps a character position to its box; any other index is ignored.
     */
    private void input(int index, String s, boolean isAdded) {
        switch (index) {
            case 0:
                setCodeText(s, tvCode0, isAdded);
                break;
            case 1:
                setCodeText(s, tvCode1, isAdded);
                break;
            case 2:
                setCodeText(s, tvCode2, isAdded);
                break;
            case 3:
                setCodeText(s, tvCode3, isAdded);
                break;
            case 4:
                setCodeText(s, tvCode4, isAdded);
                break;
            case 5:
                setCodeText(s, tvCode5, isAdded);
                break;
            default:
                break;
        }
    }

    /**
     * A filled box loses its outline, and an empty one gets the outline drawable back.
     */
    private void setCodeText(String s, TextView textView, boolean isAdded) {
        if (isAdded && !TextUtils.isEmpty(s)) {
            textView.setText(s);//设置为当前输入的值
            textView.setBackgroundResource(android.R.color.transparent);//设置边框背景透明
        } else {
            textView.setText("");//清空
            textView.setBackground(DisplayUtils.getDrawableValue(R.drawable.finger_ic_login_code_bg));//恢复边框
        }
    }

    @Override
    public void requestCodeFailure(String msg) {
        // With a null message the resend view stays disabled and no toast appears.
        if (msg != null) {
            ToastHelper.showErrorToast(msg);
            vCountDown.setEnabled(true);
            vCountDown.setTextColor(DisplayUtils.parseHexColor("#24252c"));
        }
    }

    @Override
    public void requestCodeSuccess() {
        // Greys the resend text before the countdown starts; onFinish restores the darker colour.
        vCountDown.setTextColor(DisplayUtils.parseHexColor("#bababa"));
        startCountDown();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁倒计时对象
        if (vCountDown != null) {
            vCountDown.stopCountDown();
        }
    }
}
