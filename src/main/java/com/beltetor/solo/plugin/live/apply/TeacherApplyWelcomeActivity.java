/*
 * Entry screen of the teacher qualification application: it greets the logged-in user from the
 * session profile, shows the agreement text and checkbox, and offers an intro video. The checkbox
 * starts checked, and toggling it enables or disables the start button. Pressing start asks the
 * server through checkTeacherValid. For state 1 it routes straight to /live/teacher_apply_ability,
 * otherwise to the identify intent, and then sends an analytics event. onResume prompts for login
 * when logged out and otherwise refreshes the greeting.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.common.SimpleDataSource;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.widget.TeacherVideoPreviewDialog;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.apply.cache.TeacherApplyCache;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 【入驻】讲师入驻
 */
@Description(name = "【入驻】讲师入驻")
@Route(path = "/live/certification_lecturer")
public class TeacherApplyWelcomeActivity extends CommonActionBar {

    private RelativeLayout btn_video;
    private Button btn_start;
    private TextView tv_welcome;
    private TextView tv_paper;
    private CheckBox ckb_agree;
    private UserIconWidget user_icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_apply_welcome);

        btn_start = (Button) findViewById(R.id.btn_confirm);
        btn_video = (RelativeLayout) findViewById(R.id.btn_video);
        tv_welcome = (TextView) findViewById(R.id.tv_welcome);
        tv_paper = (TextView) findViewById(R.id.tv_paper);
        ckb_agree = (CheckBox) findViewById(R.id.ckb_agree);
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);

        setCenterText("讲师资格申请");

        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
            }
        };
        String defaultText = getString(com.beltetor.solo.host.R.string.live_agreement_desc);
        SpannableString ss = new SpannableString(defaultText);
        // The span covers the text from index 7 to the end, and its onClick does nothing; opening
        // the agreement page is left to the TextView's click listener below.
        ss.setSpan(span, 7, defaultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_paper.setText(ss);
        tv_paper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the agreement URL by appending the live_agreement string to the base API
                // URL and opens it through getHtml5IntentByUrl.
                v.getContext().startActivity(IntentUtils.getHtml5IntentByUrl(ApiUrlBuilder.newBaseUrlBuilder().append(getString(com.beltetor.solo.host.R.string.live_agreement)).toString(), v.getContext()));
            }
        });

        // Checked before the listener is attached, so this call leaves btn_start's enabled state
        // as the layout sets it.
        ckb_agree.setChecked(true);
        ckb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btn_start.setEnabled(isChecked);

            }
        });

        updateByProfile();

        // The TeacherApplyCache singleton loads its stored preferences each time this screen is
        // created.
        TeacherApplyCache.getInstance().loadPreferences();

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateByProfile();
                // Guard for the click itself: an unchecked box stops here with an error toast and
                // no request.
                if (ToastHelper.showErrorIf(!ckb_agree.isChecked(), "申请讲师资格需要同意Acme讲师合作协议")) {
                    return;
                }

                // The progress shown here is hidden by the after-callback listener registered on
                // the same callback, not inside onBizSuccess or onSystemFailure.
                showProgress();
                LiveApiClient.getInstance().checkTeacherValid(TeacherApplyWelcomeActivity.this, new OkHttpRequestCallBack<Integer>() {
                    @Override
                    public void onBizSuccess(Integer state) {
                        // A null state ends the handler with no navigation and no analytics event.
                        if (state == null) {
                            return;
                        }
                        if (1 == state) {
                            Router.buildPostcard("/live/teacher_apply_ability").navigation();
                        } else {
                            // Any state other than 1 goes to the intent from getIdentifyIntent,
                            // whose string argument ends with the ability route.
                            startActivity(IntentUtils.getIdentifyIntent(TeacherApplyWelcomeActivity.this, HostManager.getInstance().getAppId() + HostManager.getInstance().getAppSecret() + "/live/teacher_apply_ability"));
                        }

                        // The teacherEntry event is sent only after a non-null state, following
                        // either navigation.
                        analyze();
                    }

                    @Override
                    public void onSystemFailure(String code, String msg) {
                        super.onSystemFailure(code, msg);
                        // On system failure the base handling runs first, then a retry prompt
                        // shows; nothing navigates.
                        ToastHelper.showErrorToast("获取初始化数据失败,请重试");
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        hideProgress();
                    }
                }));

            }
        });

        btn_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.teacherWelcomeVideoClick);
                SimpleDataSource dataSource = new SimpleDataSource();
                // The preview plays a fixed remote video with an empty cover opus and a 16:9
                // proportion, passed to the dialog as a serializable argument.
                dataSource.setVideoOpus(new SimpleOpus("http://media.acme.example/rzsp_n7.mp4", null, Integer.valueOf(3)));
                dataSource.setCoverOpus(new SimpleOpus());
                dataSource.setProportion("16:9");
                TeacherVideoPreviewDialog fragment = new TeacherVideoPreviewDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewDataSource", dataSource);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "TeacherApplyAbilityPreview");
            }

        });

    }

    private void analyze() {
        AnalyticsManager.dispatchEvent(this, EventCatalog.teacherEntry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a logged-out user is prompted again each time the screen
        // comes back.
        if (!UserSession.getInstance().isLoggedIn()) {
            CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
        } else {
            updateByProfile();
        }
    }

    private void updateByProfile() {
        // Does nothing until the user is logged in and the profile is loaded; the greeting then
        // reads 你好, a newline and the user's nickname.
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getProfile() == null) {
            return;
        }
        tv_welcome.setText(String.format("你好，\n%s", UserSession.getInstance().getProfile().getUser().getUserNick()));
        user_icon.showIcon(UserSession.getInstance().getProfile().parseToUserIconWidgetVO());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
