/*
 * Collects a real name and an ID number, then sends them with the user id and returnRoute to the
 * enter-auth endpoint. It hands the returned sign URL to the app behind the alipays URI scheme, or
 * offers a download page when no activity handles that scheme. The outcome comes back in one of
 * two ways. EnterLiveAuthSuccessActivity either posts CertSuccessEvent, which closes this screen
 * through its event subscription, or routes here with EXTRA_AUTH_RESULT false, which
 * processAuthData turns into a retry dialog. returnRoute selects which of two titles and messages
 * the screen shows.
 */
package com.beltetor.solo.zmrz;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.UserIdentifiedRequest;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.net.URLEncoder;
import java.util.List;

@Route(path = "/user/identify")
public class ZMCertActivity extends LiveActionBar {

    /**
     * Boolean extra read by processAuthData: true closes this screen, false shows a retry dialog,
     * and an intent without it is treated as a fresh start with nothing to report.
     */
    public static final String EXTRA_AUTH_RESULT = "extra_auth_result";

    private EditText et_enter_live_auth_name;
    private EditText et_enter_live_auth_number;
    private CheckBox ckb_enter_live_auth_agree;
    private Button bt_enter_live_auth;
    private TextView tv_enter_live_auth_paper;
    private TextView tvEnterLiveAuthHelp;
    public static final String RETURN_ROUTE = "returnRoute";
    /**
     * Must be filled from the intent before onCreate compares it; it may be null, and it is also
     * sent to the server inside UserIdentifiedRequest.
     */
    @Autowired
    public String returnRoute;
    private LinearLayout llEnterLiveAgreement;
    private TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_enter_live_auth);
        // Registered here and released in onDestroy, so onEvent can close this screen while
        // EnterLiveAuthSuccessActivity sits on top of it.
        EventBusUtils.register(ZMCertActivity.this);
        setLeftImage(R.drawable.publish_return);
        initView();

        // A null route keeps the layout's own title and message. A route equal to the full URL of
        // /user/zhima_identify gets the first title. Any other value gets the second title, hides
        // the agreement row and replaces the message.
        if (returnRoute!=null) {
            if (returnRoute.equals(RoutePaths.getFullUrl() + "/user/zhima_identify")) { //主播认证
                setCenterText("主播认证");
            } else { //讲师认证
                setCenterText("讲师认证");
                llEnterLiveAgreement.setVisibility(View.GONE);
                tvMsg.setText("根据国家相关政策要求\n讲师需要进行真实身份认证");
            }
        }

        // Runs on first creation as well, so an instance recreated by a CLEAR_TOP navigation still
        // handles its result extra.
        processAuthData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the original launch intent, and
        // processAuthData would reread its stale extras instead of the new result.
        setIntent(intent);
        //刷新验身的Acticity的时候需要处理验身结果
        processAuthData();
    }

    /**
     * 处理验身结果
     */
    private void processAuthData() {
        // Only intents that carry the result key are acted on; getBooleanExtra's false default
        // never decides the branch, because the key is known to be present.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_AUTH_RESULT)) {
            boolean authResult = getIntent().getBooleanExtra(EXTRA_AUTH_RESULT, false);
            if (authResult) {
                finish();
            } else {
                new PlainCustomAlertDialog.Builder(this).setMessage("认证出现问题，请重新尝试")
                        .setConfirmText("确定")
                        .setCancelVisible(false)
                        .setCanceledOnTouchOutside(false)
                        .setClickListener(new PlainCustomAlertDialog.SimpleDialogListener())
                        .create().show();
            }
        }
    }

    private void initView() {

        // One watcher serves both fields; only afterTextChanged does any work, recomputing the
        // button state after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isSetAuthButtonEnable();
            }
        };
        et_enter_live_auth_name = (EditText) findViewById(R.id.et_enter_live_auth_name);
        et_enter_live_auth_name.addTextChangedListener(textWatcher);

        et_enter_live_auth_number = (EditText) findViewById(R.id.et_enter_live_auth_number);
        et_enter_live_auth_number.addTextChangedListener(textWatcher);

        ckb_enter_live_auth_agree = (CheckBox) findViewById(R.id.ckb_enter_live_auth_agree);
        ckb_enter_live_auth_agree.setSelected(true);
        tvEnterLiveAuthHelp = (TextView) findViewById(R.id.tv_enter_live_auth_help);
        // The box is checked before its listener is attached, so this call fires no callback while
        // bt_enter_live_auth is still unassigned.
        ckb_enter_live_auth_agree.setChecked(true);
        ckb_enter_live_auth_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener only fires on later user taps, after initView has assigned the
                // button; the selected state mirrors the box, then the enabled state is
                // recomputed.
                bt_enter_live_auth.setSelected(isChecked);
                isSetAuthButtonEnable();
            }
        });

        llEnterLiveAgreement = (LinearLayout) findViewById(R.id.ll_enter_live_agreement);

        tvMsg = (TextView) findViewById(R.id.tv_msg);

        tv_enter_live_auth_paper = (TextView) findViewById(R.id.tv_enter_live_auth_paper);
        // The 21-character agreement text gets its clickable and red spans from index 8 to 20,
        // which is everything between the two bracket characters, with both brackets excluded.
        SpannableString spannableString = new SpannableString("我已阅读并同意《Finger主播合作协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement as an HTML5 page at the base API URL followed by the
                // enter_live_agreement string resource.
                startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append(getString(R.string.enter_live_agreement)).toString(), ZMCertActivity.this));
            }
        }, 8, "我已阅读并同意《Finger主播合作协议》".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.redColor)), 8, "我已阅读并同意《Finger主播合作协议》".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_enter_live_auth_paper.setText(spannableString);
        tv_enter_live_auth_paper.setMovementMethod(LinkMovementMethod.getInstance());

        bt_enter_live_auth = (Button) findViewById(R.id.bt_enter_live_auth);
        // The button starts selected and enabled even while both fields are empty, because
        // isSetAuthButtonEnable first runs on the first edit or checkbox change; the click
        // handler's length checks cover empty input.
        bt_enter_live_auth.setSelected(true);
        bt_enter_live_auth.setEnabled(true);
        bt_enter_live_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be 2 to 30 characters long; a 1-character name shows the error
                // toast, and a true result from showErrorIf ends the click here.
                if (ToastHelper.showErrorIf(et_enter_live_auth_name.getText().length() < 2 || et_enter_live_auth_name.getText().length() > 30, "请输入正确的姓名"))
                    return;

                // Only the length of the ID number is checked, never its characters: 17 or 18
                // passes, while 16 or 19 shows the error.
                if (ToastHelper.showErrorIf(et_enter_live_auth_number.getText().length() < 17 || et_enter_live_auth_number.getText().length() > 18, "请输入正确的身份证号"))
                    return;

                // The constructor takes the number, the name, the token user id and returnRoute in
                // that order; returnRoute may be null.
                UserIdentifiedRequest requst = new UserIdentifiedRequest(
                        et_enter_live_auth_number.getText().toString(),
                        et_enter_live_auth_name.getText().toString(),
                        UserSession.getInstance().getTokenUserId(),
                        returnRoute
                );
                String url = ApiUrlBuilder.getEnterSesameAuthUrl();
                // The response is parsed as a string result, and that string is the sign URL
                // passed to doVerify.
                OkHttpUtils.getInstance().request("POST", url, requst, new OkHttpRequestCallBack<String>() {
                    @Override
                    public void onBizSuccess(String data) {
                        onUrlReceived(data);
                    }

                    public void onUrlReceived(String signUrl) {
                        doVerify(signUrl);
                    }
                }, null, ResponseTypeReferences.StringResult);

            }
        });

        tvEnterLiveAuthHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the FAQ screen, passing the fragment #/privateMes as urlExtra.
                Router
                        .buildPostcard("/user/mine_setting_faq")
                        .withString("urlExtra", "#/privateMes")
                        .navigation();
            }
        });
    }

    /**
     * Enables the button only when both fields are non-empty and the agreement box is checked, and
     * keeps the highlighted background in step with the enabled state. Whitespace counts as
     * content.
     */
    private void isSetAuthButtonEnable() {
        if (et_enter_live_auth_name != null && et_enter_live_auth_number != null
                && !et_enter_live_auth_name.getText().toString().equals("") && !et_enter_live_auth_number.getText().toString().equals("") && ckb_enter_live_auth_agree.isChecked()) {
            bt_enter_live_auth.setBackgroundResource(R.drawable.bg_teacher_identity_hightlight);
            bt_enter_live_auth.setEnabled(true);
        } else {
            bt_enter_live_auth.setBackgroundResource(R.drawable.bg_teacher_identity_normal);
            bt_enter_live_auth.setEnabled(false);
        }
    }

    private void doVerify(String signUrl) {
        // hasApplication decides between launching the alipays scheme and offering a download.
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // URL-encoding stops the sign URL's own ?, & and = characters from being read as
            // parameters of the outer alipays URI, whose appId is fixed.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067"
                    + "&url=" + URLEncoder.encode(signUrl)));
            startActivity(action);
        } else {
            new PlainCustomAlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
                    .setConfirmText("好的")
                    .setCancelText("算了")
                    .setCanceledOnTouchOutside(false)
                    .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                        @Override
                        public void onConfirmClick(PlainCustomAlertDialog dialog) {
                            // Confirm hands the mobile download page to any VIEW handler, such as
                            // a browser; cancel only dismisses the dialog.
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }

                        @Override
                        public void onCancelClick(PlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }


    //收到实名认证完成接口
    public void onEvent(CertSuccessEvent event) {
        // Finishing on CertSuccessEvent removes this screen from the stack before
        // EnterLiveAuthSuccessActivity finishes itself and the live start screen opens.
        finish();
    }


    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        // Probes the bare alipays: scheme; the method returns true when at least one activity
        // resolves it, and false for a null or empty list, meaning nothing can take the sign URL.
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further CertSuccessEvent deliveries to an activity that has
        // been destroyed.
        EventBusUtils.unregister(ZMCertActivity.this);
    }
}
