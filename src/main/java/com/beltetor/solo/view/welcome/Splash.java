/*
 * Launch screen that may show a promotion image, then sends the user to a first-run guide, to a
 * page named by the launching URI, or to the main screen. An asynchronous request fills
 * loadingResponse. Once the window has focus, handler timers check at 800 ms whether the response
 * has arrived so the ad can be shown, and move on at 2000 ms, or 3000 ms after an ad appears.
 * Skipping, clicking the ad and the guide's next button all act on the same pending SHOW_NEXT_PAGE
 * message. On the first launch without a network it also tries to set up push registration.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager2;
import com.beltetor.solo.dto.CreatePushInfoRequest;
import com.beltetor.solo.dto.LoadingResponse;
import com.beltetor.solo.selfwidget.GuidePopup;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.discover.Html5Activity;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class Splash extends TuoActivity implements Handler.Callback {
    /**
     * Handler message codes for the ad check and for the move to the next screen.
     */
    private final int SHOW_AD = 1;
    private final int SHOW_NEXT_PAGE = 2;

    private SimpleDraweeView ads_img;
    private TextView tv_skip;
    private ImageView iv_shoufa;
    private ImageView iv_logo;

    private Handler handler;
    private CommonServerManager2 commonServerManager;
    private GuidePopup guidePopop;
    private BizCallback<LoadingResponse> loadingInfoCallback;
    /**
     * Set by the loading request's success callback; it stays null if the request fails or has not
     * answered yet, and then no ad is shown.
     */
    private LoadingResponse loadingResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(TuoApplication.instance.isDebugMode());
        MobclickAgent.openActivityDurationTrack(false);
        setContentView(R.layout.splash);

        ads_img = (SimpleDraweeView) findViewById(R.id.img_ads);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        iv_shoufa = (ImageView) findViewById(R.id.iv_shoufa);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the pending delayed move before sending an immediate one, so the next
                // page opens only once.
                handler.removeMessages(SHOW_NEXT_PAGE);
                handler.sendEmptyMessage(SHOW_NEXT_PAGE);
            }
        });

        // Keeps a 750:1100 aspect ratio from the screen width; a width of 1080 pixels gives a
        // height of 1584 pixels.
        ads_img.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / 750f * 1100);
        commonServerManager = CommonServerManager2.getInstance();
        // Push setup runs only when there is no connection, push is not yet registered and this is
        // the first counted launch.
        if (!NetworkUtils.isNetworkConnected() && !TuoApplication.instance.pushRegistered && PreferenceUtils.getLaunchCount() == 1) {
            // Up to three attempts. The first attempt that reports push turned on unregisters the
            // other push client and marks push as registered. For a logged-in user it also uploads
            // the device id.
            for (int i = 0; i < 3; i++) {
                PushManager.getInstance().initialize(getApplicationContext());
                if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                    continue;
                }
                MiPushClient.unregisterPush(getApplicationContext());
                TuoApplication.instance.pushRegistered = true;

                if (TuoApplication.instance.getLoginUserId()!=0) {
                    CreatePushInfoRequest createPushInfoRequest = new CreatePushInfoRequest();
                    createPushInfoRequest.setDeviceId(NetworkUtils.getDeviceId(getApplicationContext()));
                    createPushInfoRequest.setType(1);
                    createPushInfoRequest.setUserId(TuoApplication.instance.getLoginUserId());
                    commonServerManager.uploadPushInfo(this, createPushInfoRequest);
                }
                break;
            }
            // Up to five attempts to bind the user id as an alias, stopping at the first success;
            // nothing is tried without a logged-in user.
            for (int i = 0; i < 5; i++) {
                if (TuoApplication.instance.getLoginUserId() != 0 && PushManager.getInstance().bindAlias(this, String.valueOf(TuoApplication.instance.getLoginUserId()))) {
                    break;
                }
            }

        }

        loadingInfoCallback = new BizCallback<LoadingResponse>(this) {
            @Override
            public void onBizSuccess(LoadingResponse data) {
                Splash.this.loadingResponse = data;
            }
        };
        // Errors from this request are not shown; a missing response only means no ad.
        loadingInfoCallback.setDisableErrorInfo(true);
        loadingInfoCallback.setDisableSystemErrorInfo(true);
        commonServerManager.loadLoadingInfo(this, loadingInfoCallback);

        // Created after everything else in onCreate; the skip button and the timers use it only
        // later.
        handler = new Handler(this);
    }

    /**
     * Turns a URI on the launching intent into an html5 page intent flagged as opened from a
     * notification. No URI, or any error while converting it, gives null, and the main screen is
     * used instead.
     */
    private Intent parseIntent() {
        Intent myIntent = null;
        Uri uri = getIntent().getData();
        if (uri != null) {
            Logger2.d("parseIntent", uri.toString());

            try {
                myIntent = IntentUtils.getHtml5Intent(uri.toString(), this);

                if (myIntent != null) {
                    myIntent.putExtra("isFromNotificationOpen", true);
                }
            } catch (Throwable t) {
                myIntent = null;
            }
        }
        return myIntent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !handler.hasMessages(SHOW_NEXT_PAGE)) {
            // Timers start once the window has focus and none is pending: the ad check at 800 ms
            // and the next page at 2000 ms.
            handler.sendEmptyMessageDelayed(SHOW_AD, 800);
            handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 2000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_AD:
                // With no response by the 800 ms check nothing changes, and the 2000 ms timer goes
                // ahead.
                if (loadingResponse != null) {
                    ImageLoader.load(ads_img, loadingResponse.getImageUrl());
                    ads_img.setVisibility(View.VISIBLE);
                    tv_skip.setVisibility(View.VISIBLE);
                    iv_shoufa.setVisibility(View.GONE);

                    int imgHeight = ads_img.getMeasuredHeight();
                    int logoHeight = iv_logo.getMeasuredHeight();
                    int parentHeight = ((View) ads_img.getParent()).getMeasuredHeight();
                    if (imgHeight + logoHeight > parentHeight) { //图片超过界面高度，隐藏logo
                        iv_logo.setVisibility(View.GONE);
                    }

                    // The next page is pushed back to 3000 ms after the ad appears, about 3800 ms
                    // after focus.
                    handler.removeMessages(SHOW_NEXT_PAGE);
                    handler.sendEmptyMessageDelayed(SHOW_NEXT_PAGE, 3000);

                    // The ad becomes clickable only if its type and values map to an intent.
                    // Opening it cancels the timed move, leaving the splash behind the opened
                    // page.
                    final Intent intent = IntentFactory.createIntent(this, loadingResponse.getType(), JSON.parseObject(loadingResponse.getBizValues()), true);
                    if (intent != null) {
                        IntentFactory.prepareIntent(intent);
                        ads_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(intent);
                                handler.removeMessages(SHOW_NEXT_PAGE);
                            }
                        });
                    }

                }
                break;
            case SHOW_NEXT_PAGE:
                decideNextView();
                break;
        }
        return false;
    }

    /**
     * 决定跳转到什么界面，推送唤起/功能引导/首页
     */
    private void decideNextView() {
        // The guide flag is stored before the guide is shown, so the guide appears at most once.
        // If showing it throws, the user goes straight on to the next page.
        if (!PreferenceUtils.isGuideShown()) {
            PreferenceUtils.setGuideShown();
            try {
                showGuidePage();
            } catch (Exception e) {
                jumpToNextPage();
            }
        } else {
            jumpToNextPage();
        }
    }

    private void jumpToNextPage() {
        Intent intent = parseIntent();
        if (intent != null) {
            startActivity(intent);
        } else {
            startActivity(IntentFactory.createMainIntent(Splash.this));
        }
        // Zero animations make the switch from the splash immediate, and finishing removes the
        // splash from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private void showGuidePage() {
        // Leaving the guide through next goes on to the next page; closing it does nothing, so the
        // splash stays open.
        guidePopop = new GuidePopup(Splash.this, new GuidePopup.OnNextListener() {
            @Override
            public void onNext() {
                jumpToNextPage();
            }
        }, new GuidePopup.OnCloseListener() {
            @Override
            public void onClose() {
            }
        });
        guidePopop.show(getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        if (guidePopop != null) {
            // Dismisses the guide popup together with the activity.
            guidePopop.dismiss();
        }
        // Pending timers go with the screen, so a splash left with back opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
