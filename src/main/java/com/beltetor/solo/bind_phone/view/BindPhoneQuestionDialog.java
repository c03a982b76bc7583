/*
 * Full-screen dialog where the user picks why a phone cannot be bound. There are three labelled
 * choices, the last with a free-text reason, and the choice is submitted with operate type 0.
 * Labels come from the option list set before showing. Its own subscription set tracks the submit,
 * and dismiss cancels it and hides the host progress. A successful submit also dismisses the bind
 * dialog it was opened from.
 */
package com.beltetor.solo.bind_phone.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.bind_phone.data.BindPhoneRepository;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BindPhoneQuestionDialog extends Dialog {
    private Context context;
    private List<String> options;
    /**
     * Holds the submit request so dismiss can cancel it. Once unsubscribed, anything added later
     * is cancelled at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set by showFrom; when it is null, only this dialog closes on success.
     */
    private BindPhoneDialog parentDialog;

    @BindView(R.id.rb_none_phone)
    RadioButton rbNonePhone;
    @BindView(R.id.tv_none_phone)
    TextView tvNonePhone;
    @BindView(R.id.rb_bind_other)
    RadioButton rbBindOther;
    @BindView(R.id.tv_bind_other)
    TextView tvBindOther;
    @BindView(R.id.rb_other_reason)
    RadioButton rbOtherReason;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.ll_other_reason)
    LinearLayout llOtherReason;

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.tv_edit)
    public void onEditClicked() {
        // Clears the choices, then clicks the free-text option so that editing the reason selects
        // it.
        resetChecks();
        rbOtherReason.performClick();
    }

    @OnClick({R.id.ll_none_phone, R.id.ll_bind_other, R.id.ll_other_reason})
    public void onViewClicked(View v) {
        // All three are unchecked before one is checked, so the choices stay exclusive.
        resetChecks();

        if (v == rbNonePhone) {
            rbNonePhone.setChecked(true);
        } else if (v == rbBindOther) {
            rbBindOther.setChecked(true);
        } else if (v == rbOtherReason) {
            rbOtherReason.setChecked(true);
        }
    }

    @OnClick(2131821012)
    public void onSubmit() {
        // Progress shown here is hidden on error, on completion, or by dismiss.
        showLoading();

        GuideBoundPhoneSubmitRequest request = new GuideBoundPhoneSubmitRequest();
        // Only operate type and reason are set; phone and code keep the request's defaults.
        request.setOperateType(0);
        request.setReason(getReason());

        Subscription subscription = BindPhoneRepository.submitBoundPhone(request)
                .compose(new ResultTransformer<String>().createTransformer(null))
                .subscribe(new LoadingSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        onSubmitted(s);
                    }

                    @Override
                    public void onCompleted() {
                        // On success the progress is hidden, then the parent bind dialog is
                        // dismissed if set, and last this dialog.
                        BindPhoneQuestionDialog.this.hideLoading();
                        if (parentDialog != null) {
                            parentDialog.dismiss();
                        }
                        BindPhoneQuestionDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handler runs, progress is hidden and the dialog stays
                        // open for another try.
                        super.onError(e);
                        BindPhoneQuestionDialog.this.hideLoading();
                    }

                    public void onSubmitted(String response) {
                    }
                });
        subscriptions.add(subscription);
    }

    public BindPhoneQuestionDialog(@NonNull Context context) {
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
        layoutParams.height = dm.heightPixels - rect.top;
        layoutParams.width = dm.widthPixels;

        setContentView(R.layout.finger_dialog_bind_phone_question);
        ButterKnife.bind(this);

        // Labels are replaced only when at least three options exist, and an empty entry keeps the
        // layout's own text.
        if (options != null && options.size() >= 3) {
            if (!TextUtils.isEmpty(options.get(0))) {
                tvNonePhone.setText(options.get(0));
            }
            if (!TextUtils.isEmpty(options.get(1))) {
                tvBindOther.setText(options.get(1));
            }
            if (!TextUtils.isEmpty(options.get(2))) {
                tvOther.setText(options.get(2));
            }
        }

        etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus triggers the field's click, so focusing the reason field runs
                    // the same click handling as a tap.
                    etReason.performClick();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // True once any submit has been added, even a finished one, because the set keeps entries
        // until it is unsubscribed.
        if (subscriptions.hasSubscriptions()) {
            hideLoading();
        }
        // Cancels a pending submit so its callbacks do not run on a dismissed dialog. The set
        // cannot be reused after this.
        subscriptions.unsubscribe();
        super.dismiss();
    }

    public void showFrom(BindPhoneDialog parentDialog) {
        // Stored before showing so a successful submit can dismiss the parent.
        this.parentDialog = parentDialog;

        super.show();
    }

    private void resetChecks() {
        rbNonePhone.setChecked(false);
        rbBindOther.setChecked(false);
        rbOtherReason.setChecked(false);
    }

    private void showLoading() {
        if (context != null && context instanceof TuoActivity) {
            ((TuoActivity) context).showProgress();
        }
    }

    private void hideLoading() {
        if (context != null && context instanceof TuoActivity) {
            ((TuoActivity) context).hideProgress();
        }
    }

    private String getReason() {
        // The first checked choice wins. The two fixed choices send their label text, the last
        // sends the typed reason, and no choice sends an empty string.
        if (rbNonePhone.isChecked()) return tvNonePhone.getText().toString();
        if (rbBindOther.isChecked()) return tvBindOther.getText().toString();
        if (rbOtherReason.isChecked()) return etReason.getText().toString();
        return "";
    }
}
