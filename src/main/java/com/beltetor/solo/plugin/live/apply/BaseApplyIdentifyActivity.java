/*
 * Base screen for an identity application form: real name, ID card number, phone, SMS code and
 * three card photos. Subclasses supply the draft storage, the example image URLs, an extra input
 * check and the action that follows a successful check. initView restores the draft into the
 * fields and wires the watchers. The error labels it toggles are later read back by the next-step
 * button as the validation result. Before continuing, the entered SMS code is confirmed with the
 * server, unless that phone number has already been confirmed on this screen. The draft is saved
 * both on back and on success.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.b.ResUtils;
import com.beltetor.library.b.StringUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.b.LiveValidator;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.model.BaseApplyIdentifyModel;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ValidateUtils;
import com.beltetor.solo.view.base.pick.BasePickActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement the draft methods, the three example image getters, customCheckInput
 * and nextStep. initView calls several of these during onCreate.
 */
public abstract class BaseApplyIdentifyActivity extends BasePickActivity {

    private TextView tv_name_error;
    private TextView tv_get_verify;
    private TextView tv_number_error;
    private Button btn_next_step;

    private DeployBlock block_back;
    private DeployBlock block_hand;
    private DeployBlock block_front;

    private SimpleDraweeView sdv_font_example;
    private SimpleDraweeView sdv_back_example;
    private SimpleDraweeView sdv_people_example;

    private ExpandSettingItemView item_name;
    private ExpandSettingItemView item_number;
    private ExpandSettingItemView item_phone;
    private ExpandSettingItemView item_verify;

    /**
     * Filled by loadFromDraft in initView and used without null checks afterward, so it is
     * expected to be non-null from onCreate on.
     */
    protected BaseApplyIdentifyModel baseApplyIdentifyModel;

    public int getLayoutId() {
        return R.layout.aty_teacher_apply_identify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up every view by id
        // and would get nulls otherwise.
        setContentView(getLayoutId());
        initView();
    }


    /**
     * 在这里去请求验证码
     */
    public void requestVeritifyCode(String phoneNum) {
        sendSmsVerifyCode();
    }

    /**
     * Starts the countdown first by posting message 0 to verifyCounter, then sends the code to the
     * number currently in the phone field. The success callback does nothing further.
     */
    public void sendSmsVerifyCode() {
        verifyCounter.sendEmptyMessage(0);
        NewCommonServerManager.getInstance().sendSmsCode(this,item_phone.getCenterContent(), new OkHttpRequestCallBack<String>(){
            @Override
            public void onBizSuccess(String responseStr) {

            }
        });
    }
    /**
     * 保存信息
     */
    public abstract void saveDraft(BaseApplyIdentifyModel baseApplyIdentifyModel);

    public abstract BaseApplyIdentifyModel loadFromDraft();

    public abstract void nextStep(BaseApplyIdentifyModel baseApplyIdentifyModel);

    public abstract String getFrontCardPicExample();
    public abstract String getBackCardPicExample();
    public abstract String getPeopleCardPicExample();

    public abstract String customCheckInput();

    @Override
    public void onBackPressed() {
        // Copies the current text into the model and saves it as a draft even when the input would
        // not pass validation, so partial entries survive leaving the screen.
        baseApplyIdentifyModel.setRealName(item_name.getCenterContent());
        baseApplyIdentifyModel.setCardNumber(item_number.getCenterContent());
        baseApplyIdentifyModel.setMobile(item_phone.getCenterContent());
        saveDraft(baseApplyIdentifyModel);
        super.onBackPressed();
    }

    @Override
    protected void receiveVideo(String videoCover, String videoFile, int requestCode) {

    }

    @Override
    protected void receivePhoto(String imageFile, int requestCode) {
        SimpleOpus tempSimpleOpus = new SimpleOpus(imageFile, 2);
        // The request codes match the ones onClick passes to pickPic: 0 front, 1 back, 2
        // hand-held. Any other code leaves both the blocks and the model unchanged.
        switch (requestCode) {
            case 0:
                block_front.setOpus(tempSimpleOpus);
                baseApplyIdentifyModel.setFrontOpus(tempSimpleOpus);
                break;
            case 1:
                block_back.setOpus(tempSimpleOpus);
                baseApplyIdentifyModel.setBackOpus(tempSimpleOpus);
                break;
            case 2:
                block_hand.setOpus(tempSimpleOpus);
                baseApplyIdentifyModel.setPeopleOpus(tempSimpleOpus);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Compares by identity against the three photo blocks. Clicks from any other view
        // registered with this listener are ignored.
        if (v == block_front) {
            pickPic(v, 0);
        } else if (v == block_back) {
            pickPic(v, 1);
        } else if (v == block_hand) {
            pickPic(v, 2);
        }
    }

    /**
     * Saves the draft before handing the same model to nextStep, so the stored draft matches what
     * the subclass receives.
     */
    private void afterCheckSuccess() {
        baseApplyIdentifyModel.setRealName(item_name.getCenterContent());
        baseApplyIdentifyModel.setCardNumber(item_number.getCenterContent());
        baseApplyIdentifyModel.setMobile(item_phone.getCenterContent());
        saveDraft(baseApplyIdentifyModel);
        nextStep(baseApplyIdentifyModel);
    }

    /**
     * Seconds left before a new code can be requested. The countdown handler resets it to 60 when
     * it reaches 0.
     */
    private int counter = 60;
    private Handler verifyCounter;

    private void initView() {
        tv_name_error = (TextView) findViewById(R.id.tv_name_error);
        tv_get_verify = (TextView) findViewById(R.id.tv_get_verify);
        tv_number_error = (TextView) findViewById(R.id.tv_number_error);
        block_back = (DeployBlock) findViewById(R.id.block_back);
        block_hand = (DeployBlock) findViewById(R.id.block_hand);
        block_front = (DeployBlock) findViewById(R.id.block_front);
        sdv_font_example = (SimpleDraweeView) findViewById(R.id.sdv_font_example);
        sdv_back_example = (SimpleDraweeView) findViewById(R.id.sdv_back_example);
        sdv_people_example = (SimpleDraweeView) findViewById(R.id.sdv_people_example);

        item_name = (ExpandSettingItemView) findViewById(R.id.item_name);
        item_number = (ExpandSettingItemView) findViewById(R.id.item_number);
        item_phone = (ExpandSettingItemView) findViewById(R.id.item_phone);
        item_verify = (ExpandSettingItemView) findViewById(R.id.item_verify);
        btn_next_step = (Button) findViewById(R.id.btn_next_step);

        btn_next_step = (Button) findViewById(R.id.btn_next_step);

        item_name.enableCenterEtv();
        item_number.enableCenterEtv();
        item_phone.enableCenterEtv();
        item_verify.enableCenterEtv();
        // Limits the code to 6 characters and the phone to 11, which matches the length the
        // get-code click requires.
        item_verify.getEditText().setMaxLength(6);
        item_verify.setInputType(InputType.TYPE_CLASS_NUMBER);
        item_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        item_phone.getEditText().setMaxLength(11);
        block_front.setOnClickListener(this);
        block_back.setOnClickListener(this);
        block_hand.setOnClickListener(this);

        // Must run before the setCenterContent and setOpus calls below, which read from the
        // returned model.
        baseApplyIdentifyModel = loadFromDraft();
        // The same query suffix is appended to each example URL before loading.
        ImageLoader.loadImage(sdv_font_example, getFrontCardPicExample(), "?imageView2/1/w/160/q/100");
        ImageLoader.loadImage(sdv_back_example, getBackCardPicExample(), "?imageView2/1/w/160/q/100");
        ImageLoader.loadImage(sdv_people_example, getPeopleCardPicExample(), "?imageView2/1/w/160/q/100");

        item_name.setCenterContent(baseApplyIdentifyModel.getRealName());
        item_number.setCenterContent(baseApplyIdentifyModel.getCardNumber());
        item_phone.setCenterContent(baseApplyIdentifyModel.getMobile());
        block_front.setOpus(baseApplyIdentifyModel.getFrontOpus());
        block_back.setOpus(baseApplyIdentifyModel.getBackOpus());
        block_hand.setOpus(baseApplyIdentifyModel.getPeopleOpus());

        // The draft text above is set before these watchers are added, so restored values are
        // checked once below. The error labels' visibility is also what the next-step button
        // reads as the validation result.
        item_name.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!LiveValidator.checkName(s.toString())) {
                    tv_name_error.setVisibility(View.VISIBLE);
                } else {
                    tv_name_error.setVisibility(View.GONE);
                }
            }
        });
        item_number.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only 15 or 18 characters pass. For example, an 11-character value shows the
                // error.
                if (s.toString().length() != 15 && s.toString().length() != 18) {
                    tv_number_error.setVisibility(View.VISIBLE);
                } else {
                    tv_number_error.setVisibility(View.GONE);
                }
            }
        });
        item_phone.getCenterEtv().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A number already in verifiedPhone hides both the code field and the get-code
                // label. Changing the number back to a verified one hides them again.
                item_verify.setVisibility(verifiedPhone.contains(s.toString()) ? View.GONE : View.VISIBLE);
                tv_get_verify.setVisibility(!verifiedPhone.contains(s.toString()) ? View.VISIBLE : View.GONE);
            }
        });

        String restoredName = item_name.getCenterContent();
        if (!StringUtils.a(restoredName) && !LiveValidator.checkName(restoredName)) {
            tv_name_error.setVisibility(View.VISIBLE);
        }
        // Applies the same 15-or-18 length rule as the number watcher.
        String restoredNumber = item_number.getCenterContent();
        if (!StringUtils.a(restoredNumber) && restoredNumber.length() != 15 && restoredNumber.length() != 18) {
            tv_number_error.setVisibility(View.VISIBLE);
        }

        tv_get_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone must pass LiveValidator.checkPhone and also be exactly 11 characters
                // long before a code is requested.
                if (ValidateUtils.a(!LiveValidator.checkPhone(item_phone.getCenterContent()) || item_phone.getCenterContent().length() != 11, "请输入正确的手机号")) {
                    return;
                }
                requestVeritifyCode(item_phone.getCenterContent());
            }
        });
        btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: number, name, front photo, back photo, hand-held photo, SMS
                // code. With && short-circuiting, a failing check means the later ones are not
                // evaluated. The number and name checks rely on the error labels set by the
                // watchers and the restore step.
                if (!ValidateUtils.a(StringUtils.a(item_number.getCenterContent()) || tv_number_error.getVisibility()==View.VISIBLE, "身份证号码不正确") && !ValidateUtils.a(StringUtils.a(item_name.getCenterContent()) || tv_name_error.getVisibility()==View.VISIBLE, "姓名不正确")
                        && !ValidateUtils.a(baseApplyIdentifyModel.getFrontOpus() == null, "请选择身份证正面照")
                        && !ValidateUtils.a(baseApplyIdentifyModel.getBackOpus() == null, "请选择身份证反面照")
                        && !ValidateUtils.a(baseApplyIdentifyModel.getPeopleOpus() == null, "请选择手持证件照")
                        && !ValidateUtils.a(StringUtils.a(item_verify.getCenterContent()), "请输入短信验证码")
                ) {
                    // customCheckInput is called a second time to pass its result on. It should
                    // therefore give the same result on both calls.
                    if (StringUtils.b(customCheckInput())) {
                        ValidateUtils.a(customCheckInput());
                        return;
                    }
                    // A phone confirmed earlier in this screen skips the server check and
                    // continues at once.
                    if (verifiedPhone.contains(item_phone.getCenterContent())) {
                        //直接调用
                        afterCheckSuccess();
                    } else {
                        // Paired with hideProgress in the after-callback listener below, which
                        // runs whatever the outcome.
                        showProgress();
                        // The callback is built once and reused. It records the number sent with the
                        // request as verified, and continues only if the phone field still holds it.
                        if (checkVerifyCodeCallback == null) {
                            checkVerifyCodeCallback = new OkHttpRequestCallBack<Void>(BaseApplyIdentifyActivity.this) {
                                @Override
                                public void onBizSuccess(Void nullObject) {
                                    verifiedPhone.add(pendingVerifyPhone);
                                    if (pendingVerifyPhone.equals(item_phone.getCenterContent())) {
                                        afterCheckSuccess();
                                    }
                                }
                            }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                                @Override
                                public void execute(TuoResult responseResult) {
                                    hideProgress();
                                }
                            });
                        }
                        // Set before every request and read by the shared callback on success. If
                        // the user changes the phone from A to B before the reply, A is still
                        // added to verifiedPhone but afterCheckSuccess is not called. A second tap
                        // before the reply overwrites the pending number.
                        pendingVerifyPhone = item_phone.getCenterContent();
                        NewCommonServerManager.getInstance().checkSmsCode(v.getContext(), pendingVerifyPhone, item_verify.getCenterContent(), checkVerifyCodeCallback);
                    }
                }
            }
        });

        // Each message lowers counter by one and schedules the next one 1000 ms later, while
        // keeping the label disabled with the remaining seconds. The first message shows 59, and
        // the sixtieth shows 0. The message after that resets counter to 60 and re-enables the
        // label.
        verifyCounter = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (counter > 0) {
                    counter--;
                    this.sendEmptyMessageDelayed(0, 1000);
                    tv_get_verify.setEnabled(false);
                    tv_get_verify.setTextColor(ResUtils.b(R.color.grayFillColor));
                    tv_get_verify.setText(String.format("%ds 后重新获取", counter));
                } else {
                    counter = 60;
                    tv_get_verify.setEnabled(true);
                    tv_get_verify.setTextColor(ResUtils.b(R.color.deepSplitColor));
                    tv_get_verify.setText("获取短信验证码");
                }
            }
        };
    }

    /**
     * Numbers whose code the server accepted during this activity instance. The list is held only
     * in memory and is not saved with the draft.
     */
    private List<String> verifiedPhone = new ArrayList<>();
    /**
     * Created lazily on the first server check and reused for every later one.
     */
    private OkHttpRequestCallBack checkVerifyCodeCallback;
    private String pendingVerifyPhone;

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the phone watcher's visibility rule, so the code field and label match the
        // current number when the screen comes back.
        item_verify.setVisibility(verifiedPhone.contains(item_phone.getCenterContent()) ? View.GONE : View.VISIBLE);
        tv_get_verify.setVisibility(!verifiedPhone.contains(item_phone.getCenterContent()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages, so the handler does not keep rescheduling itself or
        // updating the label after the activity is destroyed.
        verifyCounter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
