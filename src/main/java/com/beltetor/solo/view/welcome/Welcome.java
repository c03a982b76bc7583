/*
 * Runs the welcome screen, which offers Weibo, WeChat and QQ sign-in, phone login, registration
 * and a skip option over a slowly cycling, zooming background. The background loop is driven by
 * the handler: each RECYCLE_LOGIN_BG message swaps the image and restarts the zoom animation, and
 * the animation's end posts the next message. Social sign-in runs as a chain of callbacks.
 * Releasing an icon calls thirdLogin, the SDK authorises and calls umAuthListener, which fetches
 * the profile into umDataListener. That listener fills the shared request and checks the account,
 * then either logs in or opens the complete-info screen. Child screens report back through
 * onActivityResult, which either opens the main page or hands the result to the SDK's SSO handler.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager2;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.manager.UserInfoManager2;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.SocialAppConfig;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 开始页
 */
public class Welcome extends TuoActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener {

    /**
     * The only message code; it is sent once from onCreate and then again after every zoom
     * animation ends, so the background loop keeps itself going.
     */
    private static final int RECYCLE_LOGIN_BG = 1;

    /**
     * Package name looked up among installed packages before a Weibo login is started.
     */
    public static final String SINA_WEIBO_PACKAGE_NAME = "com.sina.weibo";

    /**
     * Played on the background image; its end callback triggers the next image swap.
     */
    private Animation zoomAnimation;

    private Handler handler;

    private ImageView backgroundImage;

    private ImageView weixinLogin;

    private ImageView qqLogin;

    private ImageView weiboLogin;

    private TextView register;

    private TextView mobileLogin;

    private TextView noNeedAuthAccessTextView;

    private UMSocialService mController;

    private UMQQSsoHandler qqSsoHandler;

    private UMWXHandler wxHandler;

    private SinaSsoHandler sinaSsoHandler;

    private SocializeListeners.UMAuthListener umAuthListener;

    private SocializeListeners.UMDataListener umDataListener;

    private UserInfoManager2 userInfoManager;

    private CommonServerManager2 commonServerManager;

    /**
     * Created in the auth onComplete, filled by the data listener and read by every later
     * callback, so a new login attempt replaces whatever a previous one left here.
     */
    private CreateUserRequest request;

    private BizCallback<OAuthUserResponse> loginCallback;

    private ResultCallback<Boolean> socialCheckResponse;

    private NewUserInfoManager newUserInfoManager;

    /**
     * Set by thirdLogin from the tapped icon's tag (1 Weibo, 2 WeChat, 3 QQ in thirdLogin's
     * switch) and read later by the data listener to pick the profile keys.
     */
    private int userAccountType = 0;

    /**
     * When true, both skipping and a finished login just close this screen instead of opening the
     * main page.
     */
    private boolean isFromNeedLoginDialog;

    /*
        轮换显示的背景图
     */
    private int[] loginResIds = new int[]{R.drawable.login_1, R.drawable.login_2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window uses it before the layout is
        // inflated.
        setTheme(R.style.Theme_Welcome_Inited);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        // The handler is bound to this activity's thread and uses this class as its callback, so
        // handleMessage runs on the UI thread and may touch views.
        handler = new Handler(this);
        zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        // Each end of the zoom posts RECYCLE_LOGIN_BG, which restarts the animation, so the cycle
        // repeats until the activity is finished.
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(RECYCLE_LOGIN_BG);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        backgroundImage = (ImageView) findViewById(R.id.background_image);
        weixinLogin = (ImageView) findViewById(R.id.login_weixin);
        qqLogin = (ImageView) findViewById(R.id.login_qq);
        weiboLogin = (ImageView) findViewById(R.id.login_weibo);
        register = (TextView) findViewById(R.id.register);
        mobileLogin = (TextView) findViewById(R.id.mobile_login);
        noNeedAuthAccessTextView = (TextView) findViewById(R.id.no_need_auth_access);


        register.setOnClickListener(this);
        // The social icons use touch instead of click so they can dim while pressed; the login
        // itself starts on release.
        weixinLogin.setOnTouchListener(this);
        qqLogin.setOnTouchListener(this);
        weiboLogin.setOnTouchListener(this);
        mobileLogin.setOnClickListener(this);
        noNeedAuthAccessTextView.setOnClickListener(this);

        // The SSO handlers and listeners must exist before any icon can be released, since
        // thirdLogin uses mController, wxHandler and umAuthListener.
        initSocialListener();

        if (getIntent() != null) {
            isFromNeedLoginDialog = getIntent().getBooleanExtra("redirectFromNeedLoginDialog", false);
        }

        // Shows the first background immediately; the view has no position tag yet, so this starts
        // at index 0.
        handler.sendEmptyMessage(RECYCLE_LOGIN_BG);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RECYCLE_LOGIN_BG: {
                int position;

                // The position is kept in the view's tag and grows by one per cycle. With two
                // images, tag 0 gives position 1 and login_2, and tag 1 gives 2 % 2 = 0 and
                // login_1 again.
                if (backgroundImage.getTag(R.id.position) == null) {
                    position = 0;
                } else {
                    position = (Integer) backgroundImage.getTag(R.id.position) + 1;
                }

                backgroundImage.setImageResource(loginResIds[position % loginResIds.length]);
                backgroundImage.setTag(R.id.position, position);
                // Clearing first makes the zoom start over from the beginning even if it is still
                // attached.
                backgroundImage.clearAnimation();
                backgroundImage.startAnimation(zoomAnimation);

                break;
            }
        }
        // Returning true tells the Handler that the message was handled here.
        return true;
    }

    private void initSocialListener() {
        commonServerManager = CommonServerManager2.getInstance();
        mController = UMServiceFactory.getUMSocialService("com.umeng.mobileLogin");
        mController.getConfig().closeToast();
        qqSsoHandler = new UMQQSsoHandler(this, SocialAppConfig.getQqAppId(), SocialAppConfig.getQqAppKey());
        wxHandler = new UMWXHandler(this, SocialAppConfig.getWxAppId(), SocialAppConfig.getWxAppSecret());
        sinaSsoHandler = new SinaSsoHandler();
        // If WeChat is already authorised, the handler is told not to use a refresh token.
        if (OauthHelper.isAuthenticated(this, (com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN))) {
            wxHandler.setRefreshTokenAvailable(false);
        }
        // A stored Weibo authorisation is removed, so it is not reused by the next Weibo login.
        if (OauthHelper.isAuthenticated(this, (SHARE_MEDIA.SINA))) {
            OauthHelper.remove(this, (SHARE_MEDIA.SINA));
        }
        // Registering the handlers lets doOauthVerify use them and lets onActivityResult find them
        // again via getSsoHandler.
        qqSsoHandler.addToSocialSDK();
        wxHandler.addToSocialSDK();
        sinaSsoHandler.addToSocialSDK();
        umAuthListener = new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // QQ and QZone start without a progress dialog; only Weibo and WeChat show one.
                if (platform == com.umeng.socialize.bean.SHARE_MEDIA.SINA) {
                    showProgress("", "正在跳转到微博...", false);
                } else if (platform == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    showProgress("", "正在连接微信...", false);
                } else if (platform == com.umeng.socialize.bean.SHARE_MEDIA.QQ || platform == com.umeng.socialize.bean.SHARE_MEDIA.QZONE) {
                }
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A non-empty uid is required; it becomes the account number, which the WeChat
                // branch later replaces with openid.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    //获取相关授权信息
                    request = new CreateUserRequest();
                    request.setAccountNo(value.getString("uid"));
                    showProgress("", "正在获取信息...", false);
                    // Second step of the login: the profile for the same platform is delivered to
                    // umDataListener.
                    mController.getPlatformInfo(Welcome.this, platform, umDataListener);
                } else {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                // The error message is parsed as JSON, and its "msg" field is shown when present.
                // A message that fails to parse or has no "msg" falls back to the generic failure toast.
                hideProgress();
                try {
                    String msg = e.getMessage();
                    JSONObject json = JSON.parseObject(msg);
                    if (json.containsKey("msg")) {
                        Toast.makeText(Welcome.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "第三方授权失败", Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                hideProgress();
            }
        };

        umDataListener = new SocializeListeners.UMDataListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int status, final Map<String, Object> info) {
                // Only status 200 with a non-null map is treated as success; any other status is
                // shown in a toast with its number.
                if (status == 200 && info != null) {
                    showProgress("", "获取信息成功,登录中...", false);
                    // Each platform uses its own profile keys. Weibo's gender counts only when it
                    // is an Integer, and anything else becomes 0.
                    if (userAccountType == UserAccountType.sina.getValue()) {
                        if (info.get("gender") != null && info.get("gender") instanceof Integer) {
                            request.setSex((Integer) info.get("gender"));
                        } else {
                            request.setSex(0);
                        }
                        request.setUserNick((String) info.get("screen_name"));
                        request.setIconPath((String) info.get("profile_image_url"));
                        if (info.get("location") != null) {
                            // The location is split on a space, so "Guangdong Shenzhen" gives
                            // province Guangdong and city Shenzhen; a single word leaves both
                            // unset.
                            String[] location = ((String) info.get("location")).split(" ");
                            if (location.length > 1) {
                                request.setProvince(location[0]);
                                request.setCity(location[1]);
                            }
                        }
                    } else if (userAccountType == UserAccountType.qq.getValue()) {
                        // QQ reports gender as text: "男" maps to 1, and any other value, null
                        // included, maps to 0.
                        request.setSex("男".equals(info.get("gender")) ? 1 : 0);
                        request.setUserNick((String) info.get("screen_name"));
                        request.setIconPath((String) info.get("profile_image_url"));
                    } else if (userAccountType == UserAccountType.wechat.getValue()) {
                        // WeChat's sex value is unboxed as an Integer, and its openid replaces the
                        // uid as the account number.
                        request.setSex((Integer) info.get("sex") == 1 ? 1 : 0);
                        request.setUserNick((String) info.get("nickname"));
                        request.setAccountNo(String.valueOf(info.get("openid")));
                        request.setIconPath((String) info.get("headimgurl"));
                    }
                    // The provider id is the login type recorded by thirdLogin.
                    request.setProviderId(userAccountType);

                    // The managers are fetched once and then reused by later logins on this
                    // screen.
                    if (userInfoManager == null) {
                        userInfoManager = UserInfoManager2.getInstance();
                    }
                    if (newUserInfoManager == null) {
                        newUserInfoManager = NewUserInfoManager.getInstance();
                    }
                    // Built anew for each login; its listener hides the progress
                    // dialog when a check finishes.
                    socialCheckResponse = null;
                    if (socialCheckResponse == null) {
                        socialCheckResponse = new ResultCallback<Boolean>(getApplicationContext(), ErrorInfo.USER_CHECK_EXCEPTION) {
                            @Override
                            public void onSuccess(Boolean data) {
                                handleCheckResult(data);
                            }

                            public void handleCheckResult(Boolean data) {
                                // A true result means the account exists, so the request is used
                                // to log in directly.
                                if (data) {
                                    //调用login方法登录
                                    loginCallback = new BizCallback<OAuthUserResponse>(getApplicationContext(), ErrorInfo.LOGIN_EXCEPTION) {
                                        @Override
                                        public void onBizSuccess(OAuthUserResponse data) {
                                            onLoginSuccess(data);
                                        }

                                        public void onLoginSuccess(OAuthUserResponse data) {
                                            TuoApplication.instance.setAuthUser(data);
                                            // The user id, openid and unionid are sent to the
                                            // server log only when the check callback's
                                            // getResult() is true.
                                            if (socialCheckResponse.getResult()) {
                                                commonServerManager.log(Welcome.this, "userid:" + data.getUserId() + "^^^openid:" + info.get("openid") + "^^^unionid:" + info.get("unionid"), 2, null);
                                            }
                                            toMainPage();
                                        }
                                    };
                                    // The activity is passed both as the context and as a further
                                    // argument to the social login call.
                                    UserApi.getInstance().loginWithSocial(Welcome.this, request, loginCallback, Welcome.this);
                                } else if (userAccountType == 2 && !socialCheckResponse.getResult()) {
                                    request.setAccountNo(String.valueOf(info.get("unionid")));
                                    userInfoManager.checkSocialAccount(request, socialCheckResponse, true);
                                } else {
                                    // The unionid retry may have replaced the account number, so
                                    // WeChat restores openid before the complete-info screen
                                    // (request 120) receives the request.
                                    if (userAccountType == 2) {//如果是微信登录
                                        request.setAccountNo(String.valueOf(info.get("openid")));
                                    }
                                    request.setProviderId(userAccountType);
                                    Intent intent = IntentFactory.createCompleteInfoIntent(request, Welcome.this);
                                    startActivityForResult(intent, 120);
                                    hideProgress();
                                }
                            }
                        };
                        socialCheckResponse.setListener(new ResultCallback.ValueResponseListener() {
                            @Override
                            public void onFinish() {
                                hideProgress();
                            }
                        });
                    }
                    // The first check uses the uid or openid as the account number and passes
                    // false; its answer arrives in handleCheckResult.
                    userInfoManager.checkSocialAccount(request, socialCheckResponse, false);
                } else {
                    Toast.makeText(getApplicationContext(), "第三方登陆异常,status=" + status, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each social icon's tag must hold its login type as a decimal string, such as "2" for
        // WeChat; a missing or non-numeric tag makes parseInt throw.
        int loginType = Integer.parseInt((String) view.getTag());
        ImageView imageView = (ImageView) view;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Dims the icon to half opacity while the finger is down.
                imageView.setAlpha(0.5f);
                break;
            }
            case MotionEvent.ACTION_UP: {
                imageView.setAlpha(1.0f);
                // The login starts only on release; a cancelled gesture just restores the opacity.
                // Returning true consumes every event, so these icons never produce clicks.
                thirdLogin(loginType);
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                imageView.setAlpha(1.0f);
                break;
            }
        }
        return true;
    }

    /**
     * The type is stored before the switch, so even an unknown type overwrites userAccountType,
     * but only 1, 2 and 3 start an authorisation.
     */
    public void thirdLogin(int loginType) {
        this.userAccountType = loginType;
        switch (loginType) {
            case 1:
                // Weibo and WeChat need their apps installed and only show a toast otherwise; QQ
                // is started without such a check.
                if (!isInstalledSinaWeibo()) {
                    Toast.makeText(this, "您的设备上未安装新浪微博客户端，请先安装", Toast.LENGTH_SHORT).show();
                } else {
                    mController.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                }
                break;
            case 2:
                if (!wxHandler.isClientInstalled()) {
                    Toast.makeText(this, "您的设备上未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
                } else {
                    mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case 3:
                mController.doOauthVerify(this, com.umeng.socialize.bean.SHARE_MEDIA.QQ, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * Scans the full installed-package list for the Weibo package name and stops at the first
     * match.
     */
    private boolean isInstalledSinaWeibo() {
        boolean isInstalled = false;
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (SINA_WEIBO_PACKAGE_NAME.equals(packageInfo.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    @Override
    public void onClick(View v) {
        // Phone login uses request code 116 and registration 119; onActivityResult routes both.
        switch (v.getId()) {
            case R.id.mobile_login: {
                Intent mobileLoginIntent = IntentFactory.createMobileLoginIntent(this);
                startActivityForResult(mobileLoginIntent, 116);
                break;
            }
            case R.id.register: {
                StatisticsUtils.onEvent(getApplicationContext(), "e17", new String[]{"regAction", "注册"});
                Intent registerIntent = IntentFactory.createRegisterIntent(this);
                startActivityForResult(registerIntent, 119);
                break;
            }
            case R.id.no_need_auth_access: {
                // When opened from the login dialog, skipping just closes this screen; otherwise
                // it goes to the main page as a login would.
                if (isFromNeedLoginDialog) {
                    finish();
                } else {
                    toMainPage();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK results from phone login (116) and the complete-info screen (120) lead to the main
        // page.
        if (resultCode == RESULT_OK && requestCode == 116) {
            toMainPage();
        } else if (resultCode == RESULT_OK && requestCode == 119) {
            // The registration result must carry a CreateUserRequest extra; it is marked as a solo
            // account and sent on to the complete-info screen.
            CreateUserRequest createRequestInfo = (CreateUserRequest) data.getSerializableExtra("createRequestInfo");
            createRequestInfo.setProviderId(UserAccountType.solo.getValue());
            Intent completeIntent = IntentFactory.createCompleteInfoIntent(createRequestInfo, this);
            startActivityForResult(completeIntent, 120);
        } else if (resultCode == RESULT_OK && requestCode == 120) {
            toMainPage();
        } else {
            // Any other result, including cancelled ones, is offered to the SDK handler registered
            // for that request code, which lets Weibo and QQ authorisation reach umAuthListener.
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    private void toMainPage() {
        // From the login dialog, a refresh event is posted and the screen closes so the caller can
        // reload its content.
        if (isFromNeedLoginDialog) {
            EventBusUtils.post(new ContentRefreshEvent(true));
            finish();
        } else {
            // Otherwise the main page opens without a transition and this screen finishes, so Back
            // does not return to it.
            startActivity(IntentFactory.createMainIntent(this));
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
