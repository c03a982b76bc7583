/*
 * Full-screen dialog that lets a logged-in user bind a phone. It asks the presenter for an SMS
 * code, runs the button countdown once the code is sent, and submits phone and code, closing on
 * success. The presenter is injected and attached in onCreate, so the click handlers rely on the
 * dialog having been created first. Showing it sets a user preference that stops the repository
 * from offering it again. The question link opens a second dialog for reporting why binding is not
 * possible.
 */
package com.beltetor.solo.bind_phone.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.solo.R;
import com.beltetor.solo.bind_phone.BindPhoneContract;
import com.beltetor.solo.bind_phone.BindPhonePresenter;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;
import com.beltetor.solo.bind_phone.di.DaggerBindPhoneComponent;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widget.CountDownTextView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BindPhoneDialog extends Dialog implements BindPhoneContract.BindPhoneViewContract {
    @Inject
    BindPhonePresenter presenter;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_request_code)
    CountDownTextView tvRequestCode;

    /**
     * Cast to Activity in onCreate for the screen size, and used for progress only when it is a
     * TuoActivity.
     */
    private Context context;
    private List<String> options;
    /**
     * User-scoped preference key: read by the repository's check and set in show.
     */
    public static final String BIND_PHONE_KEY = "BIND_PHONE";


    @OnClick(R.id.tv_close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.tv_question)
    public void onQuestion() {
        if (context != null) {
            BindPhoneQuestionDialog dialog = new BindPhoneQuestionDialog(context);
            dialog.setOptions(options);
            // Passing this dialog lets the question dialog dismiss it after a reason is sent.
            dialog.showFrom(this);
        }
    }

    @OnClick(R.id.bt_submit)
    public void onSubmit() {
        // Phone and code are sent as trimmed text with no local checks, so empty fields go out as
        // empty strings.
        GuideBoundPhoneSubmitRequest request = new GuideBoundPhoneSubmitRequest(getPhone(), getCode(), "", 1);
        presenter.submit(request);
    }

    @OnClick(R.id.tv_request_code)
    public void onRequestCode() {
        String phone = getPhone();
        // An empty phone field does nothing, so no request or countdown starts.
        if (!TextUtils.isEmpty(phone)) {
            presenter.requestCode(phone);
        }
    }

    public BindPhoneDialog(Context context) {
        super(context, R.style.fingerFullScreenDialog);
        this.context = context;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fill the screen below the top of the visible display frame
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: a display 1920 pixels high with the frame top at 72 gives a window 1848 pixels
        // high.
        layoutParams.height = dm.heightPixels - rect.top;
        layoutParams.width = dm.widthPixels;

        setContentView(R.layout.finger_dialog_bind_phone);
        ButterKnife.bind(this);
        // Injection comes after view binding and before attachView, which needs the presenter.
        DaggerBindPhoneComponent.create().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void show() {
        super.show();
        // Set on every show, so the guide is not requested again for this user even if the dialog
        // is closed without binding.
        AppPreferences.putUserBoolean(BIND_PHONE_KEY, true);
    }

    @Override
    public void startCountDown() {
        // The button is disabled for the countdown of 60 and enabled again with its request label
        // on finish, so a second request cannot start in between.
        tvRequestCode.setEnabled(false);
        tvRequestCode.startCountDown(60, new CountDownTextView.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRequestCode.setText(String.format(Locale.getDefault(), "%d秒后重新获取", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvRequestCode.setEnabled(true);
                tvRequestCode.setText("获取验证码");
            }
        });
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void showLoadingProgress() {
        // Progress shows on the host activity only when the dialog was built from a TuoActivity;
        // any other context shows nothing.
        if (context != null && context instanceof TuoActivity) {
            ((TuoActivity) context).showProgress();
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (context != null && context instanceof TuoActivity) {
            ((TuoActivity) context).hideProgress();
        }
    }

    private String getPhone() {
        return etPhone.getText().toString().trim();
    }

    private String getCode() {
        return etCode.getText().toString().trim();
    }
}
