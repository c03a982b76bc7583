/*
 * Collects an identity application (name, ID number, phone with SMS code, and three ID photos) and
 * hands it to a subclass, which supplies the model, the example image URLs, draft saving and the
 * final submission step. onCreate fills the views from createModel(), attaches watchers that
 * toggle the error labels and the SMS row, and wires the next-step button. That button runs its
 * checks in a fixed order, then either submits directly or first sends the phone and code to the
 * server. Numbers the server accepted are kept in verifiedPhones so the SMS row hides for them. A
 * Handler drives a 60-second countdown on the get-code label, and picked photos come back through
 * receivePhoto, keyed by the slot index that onClick passed to pickPic.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger_lib_upload.BasePickActivity;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.BaseApplyIdentifyModel;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ApplyIdentifyActivity extends BasePickActivity {
    private TextView nameErrorView;
    private TextView numberErrorView;
    private TextView getVerifyView;
    private DeployBlock backBlock;
    private DeployBlock handBlock;
    private DeployBlock frontBlock;
    private SimpleDraweeView fontExampleView;
    private SimpleDraweeView backExampleView;
    private SimpleDraweeView handExampleView;
    private ExpandSettingItemView nameItem;
    private ExpandSettingItemView numberItem;
    private ExpandSettingItemView phoneItem;
    private ExpandSettingItemView verifyItem;
    private Button nextStepButton;
    private Handler handler;
    /**
     * Seconds left before another code can be requested; the handler counts it down to 0 and then
     * resets it to 60.
     */
    private int countdown = 60;
    /**
     * Numbers the server accepted during next step, held only by this activity instance, so the
     * list starts empty each time the screen is created.
     */
    private List<String> verifiedPhones = new ArrayList<>();
    /**
     * Created on the first next-step tap for an unverified number and reused for every later
     * request.
     */
    private OkHttpRequestCallBack submitCallback;
    /**
     * The callback reads this field when a response arrives, not the value that was current when
     * the request was sent.
     */
    private String pendingVerifyPhone;

    /**
     * Set in onCreate by createModel(); picked photos are written into it immediately, while the
     * text fields are copied in only on back or submit.
     */
    protected BaseApplyIdentifyModel model;

    public abstract String getBackExampleUrl();

    public abstract String getFontExampleUrl();

    public abstract String getHandExampleUrl();

    public abstract BaseApplyIdentifyModel createModel();

    public abstract void saveDraft(BaseApplyIdentifyModel model);

    public abstract void onApplySubmitted(BaseApplyIdentifyModel model);

    public abstract String getCheckErrorMessage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        nameErrorView = (TextView) findViewById(R.id.tv_name_error);
        getVerifyView = (TextView) findViewById(R.id.tv_get_verify);
        numberErrorView = (TextView) findViewById(R.id.tv_number_error);
        backBlock = (DeployBlock) findViewById(R.id.block_back);
        handBlock = (DeployBlock) findViewById(R.id.block_hand);
        frontBlock = (DeployBlock) findViewById(R.id.block_front);
        fontExampleView = (SimpleDraweeView) findViewById(R.id.sdv_font_example);
        backExampleView = (SimpleDraweeView) findViewById(R.id.sdv_back_example);
        handExampleView = (SimpleDraweeView) findViewById(R.id.sdv_people_example);
        nameItem = (ExpandSettingItemView) findViewById(R.id.item_name);
        numberItem = (ExpandSettingItemView) findViewById(R.id.item_number);
        phoneItem = (ExpandSettingItemView) findViewById(R.id.item_phone);
        verifyItem = (ExpandSettingItemView) findViewById(R.id.item_verify);
        nextStepButton = (Button) findViewById(R.id.btn_next_step);
        nextStepButton = (Button) findViewById(R.id.btn_next_step);
        nameItem.enableCenterEtv();
        numberItem.enableCenterEtv();
        phoneItem.enableCenterEtv();
        verifyItem.enableCenterEtv();
        // The code field takes at most 6 characters and the phone field at most 11, which matches
        // the exact-11 check on the get-code tap.
        verifyItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        verifyItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        frontBlock.setOnClickListener(this);
        backBlock.setOnClickListener(this);
        handBlock.setOnClickListener(this);

        // The model must exist before the lines below read draft values and photos from it.
        model = createModel();
        // The same image-size suffix is appended to each of the three example URLs.
        FrescoImageUtil.loadImage(fontExampleView, getFontExampleUrl(), "?imageView2/1/w/160/q/100");
        FrescoImageUtil.loadImage(backExampleView, getBackExampleUrl(), "?imageView2/1/w/160/q/100");
        FrescoImageUtil.loadImage(handExampleView, getHandExampleUrl(), "?imageView2/1/w/160/q/100");
        phoneItem.setCenterContent(model.getMobile());
        frontBlock.setOpus(model.getFrontOpus());
        backBlock.setOpus(model.getBackOpus());
        handBlock.setOpus(model.getPeopleOpus());
        // The name and ID number are restored after their watchers are attached, so the error
        // labels reflect restored draft values.
        nameItem.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The label is shown whenever LiveDisplayUtils.isChineseText rejects the text;
                // next step blocks on this label being visible.
                if (!LiveDisplayUtils.isChineseText(s.toString())) {
                    nameErrorView.setVisibility(View.VISIBLE);
                } else {
                    nameErrorView.setVisibility(View.GONE);
                }
            }
        });
        numberItem.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only lengths 15 and 18 clear the error. Next step checks this label's
                // visibility, not the text.
                if (s.toString().length() != 15 && s.toString().length() != 18) {
                    numberErrorView.setVisibility(View.VISIBLE);
                } else {
                    numberErrorView.setVisibility(View.GONE);
                }
            }
        });
        // Empty draft values are skipped, so the watchers don't fire and both error labels keep
        // their layout-default visibility.
        if (StringUtils2.isNotEmpty(model.getRealName())) {
            nameItem.setCenterContent(model.getRealName());
        }
        if (StringUtils2.isNotEmpty(model.getCardNumber())) {
            numberItem.setCenterContent(model.getCardNumber());
        }
        // Attached after the restored phone was set, so it reacts only to later edits; onResume
        // applies the same visibility rule to the current number.
        phoneItem.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyItem.setVisibility(verifiedPhones.contains(s.toString()) ? View.GONE : View.VISIBLE);
                getVerifyView.setVisibility(verifiedPhones.contains(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        getVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone must be exactly 11 characters that isNumeric accepts; a true result
                // from showErrorIf means the message was shown and the tap ends here.
                if (ToastHelper.showErrorIf(!LiveDisplayUtils.isNumeric(phoneItem.getCenterContent()) || phoneItem.getCenterContent().length() != 11, "请输入正确的手机号")) {
                    return;
                } else {
                    onVerifyCodeRequested(phoneItem.getCenterContent());
                }
            }
        });
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: ID number, name, front, back and hand-held photos, SMS
                // code, then the subclass's message; the first failure shows its toast and stops.
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(numberItem.getCenterContent()) || numberErrorView.getVisibility() == View.VISIBLE, "身份证号码不正确")) {
                    return;
                }
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(nameItem.getCenterContent()) || nameErrorView.getVisibility() == View.VISIBLE, "姓名不正确")) {
                    return;
                }
                if (ToastHelper.showErrorIf(model.getFrontOpus() == null, "请选择身份证正面照")) {
                    return;
                }
                if (ToastHelper.showErrorIf(model.getBackOpus() == null, "请选择身份证反面照")) {
                    return;
                }
                if (ToastHelper.showErrorIf(model.getPeopleOpus() == null, "请选择手持证件照")) {
                    return;
                }
                if (ToastHelper.showErrorIf(StringUtils2.isEmpty(verifyItem.getCenterContent()), "请输入短信验证码")) {
                    return;
                }
                // getCheckErrorMessage is called twice, once to test and once to display it; any
                // non-empty result blocks submission.
                if (StringUtils2.isNotEmpty(getCheckErrorMessage())) {
                    ToastHelper.showErrorToast(getCheckErrorMessage());
                    return;
                }

                // An already accepted number skips the server request and submits straight away.
                if (verifiedPhones.contains(phoneItem.getCenterContent())) {
                    submitApply();
                } else {
                    // The progress indicator shown here is hidden by the after-callback listener
                    // attached to the shared callback.
                    showProgress();
                    // The callback is built once and reused for later taps. On success the phone
                    // sent with the request is recorded as verified, so a retry submits directly;
                    // it submits now only if the phone field still holds that number.
                    if (submitCallback == null) {
                        submitCallback = new OkHttpRequestCallBack<Void>(ApplyIdentifyActivity.this) {
                            @Override
                            public void onBizSuccess(Void result) {
                                verifiedPhones.add(pendingVerifyPhone);
                                if (pendingVerifyPhone.equals(phoneItem.getCenterContent())) {
                                    submitApply();
                                }
                            }
                        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult res) {
                                hideProgress();
                            }
                        });
                    }
                    // Captured before sending so the callback can compare it with the field's text
                    // when the reply arrives. For example, send 12345678901 and then edit the
                    // field: success records 12345678901 but does not submit.
                    pendingVerifyPhone = phoneItem.getCenterContent();
                    NewCommonServerManager
                            .getInstance()
                            .sendGetWithParams(v.getContext(), pendingVerifyPhone, verifyItem.getCenterContent(), submitCallback);
                }

            }
        });
        // Each message decrements once and reposts itself after one second, so a single
        // sendEmptyMessage starts a run. From 60 the label shows 59s, 58s … 0s; the next message
        // sees 0, restores the label and resets to 60. While the run lasts the label is disabled,
        // so taps cannot start a second run.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (countdown > 0) {
                    countdown--;
                    sendEmptyMessageDelayed(0, 1000);
                    getVerifyView.setEnabled(false);
                    getVerifyView.setTextColor(DisplayUtils.getColorValue(R.color.grayFillColor));
                    getVerifyView.setText(String.format("%ds 后重新获取", countdown));
                } else {
                    countdown = 60;
                    getVerifyView.setEnabled(true);
                    getVerifyView.setTextColor(DisplayUtils.getColorValue(R.color.deepSplitColor));
                    getVerifyView.setText("获取短信验证码");
                }
            }
        };

    }

    /**
     * Called after the phone passes the format check; the default ignores the argument, and
     * sendVerifyCode reads the phone field itself.
     */
    public void onVerifyCodeRequested(String phone) {
        sendVerifyCode();
    }

    public void sendVerifyCode() {
        // The countdown starts before the request is made, so the label is disabled whatever the
        // request's outcome; the success callback does nothing.
        handler.sendEmptyMessage(0);
        NewCommonServerManager
                .getInstance()
                .fetchByName(this, phoneItem.getCenterContent(), new OkHttpRequestCallBack<String>() {
                    @Override
                    public void onBizSuccess(String result) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Only the text fields need copying here, because photos were stored in the model when
        // they were picked.
        model.setRealName(nameItem.getCenterContent());
        model.setCardNumber(numberItem.getCenterContent());
        model.setMobile(phoneItem.getCenterContent());
        saveDraft(model);
        super.onBackPressed();
    }

    /**
     * Copies the fields, saves the draft, then passes that same model to onApplySubmitted.
     */
    private void submitApply() {
        model.setRealName(nameItem.getCenterContent());
        model.setCardNumber(numberItem.getCenterContent());
        model.setMobile(phoneItem.getCenterContent());
        saveDraft(model);
        onApplySubmitted(model);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on resume because the phone watcher fires only on edits.
        verifyItem.setVisibility(verifiedPhones.contains(phoneItem.getCenterContent()) ? View.GONE : View.VISIBLE);
        getVerifyView.setVisibility(verifiedPhones.contains(phoneItem.getCenterContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping pending messages stops the self-reposting countdown from touching views
            // after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void receiveVideo(String videoLocalUrl, String imageLocalUrl, int from) {

    }

    @Override
    protected void receivePhoto(String imageLocalUrl, int from) {
        // from is the slot index that onClick passed to pickPic: 0 front, 1 back, 2 hand-held. For
        // any other value the new opus is neither shown nor stored.
        SimpleOpus opus = new SimpleOpus(imageLocalUrl, 2);
        switch (from) {
            case 0:
                frontBlock.setOpus(opus);
                model.setFrontOpus(opus);
                break;
            case 1:
                backBlock.setOpus(opus);
                model.setBackOpus(opus);
                break;
            case 2:
                handBlock.setOpus(opus);
                model.setPeopleOpus(opus);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == frontBlock) {
            pickPic(v, 0);
        } else if (v == backBlock) {
            pickPic(v, 1);
        } else if (v == handBlock) {
            pickPic(v, 2);
        }
    }

    /**
     * An override must still supply every view id looked up in onCreate, since each result is used
     * without a null check.
     */
    public int getLayoutId() {
        return R.layout.aty_teacher_apply_identify;
    }
}
