/*
 * Runs the launch splash screen: it shows a one-time agreement gate, starts app initialization,
 * loads a splash ad and, for logged-out users, fetches a default instrument. The ad, instrument,
 * agreement and permission paths each set a boolean gate and then call toNextPage. toNextPage
 * leaves only when every gate passes, so whichever path finishes last triggers navigation. It then
 * opens the main page, carrying any tapped ad's intent. It may also route to the instrument
 * chooser or a first-time login, and it finishes the hosting activity.
 */
package com.beltetor.solo.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.ab.ABTestRepository;
import com.beltetor.solo.api.category.CategoryApi;
import com.beltetor.solo.bugly.BuglyHelper;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.launcher.init.AppInitializer;
import com.beltetor.solo.launcher.init.task.ServiceConfigTask;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.CountDownTextView;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.welcome.musicalpreference.MusicalPreferencesHelper;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 1.判断是否显示广告页
 * 2.如果需要显示，则显示广告
 * 3.如果不需要显示就进入应用首页
 *
 */

@RuntimePermissions
public class SplashFragment extends TuoFragment {

    /**
     * AD_TIME_OUT is the millisecond limit on the network ad fetch; AD_TIME_DOWN is the count
     * passed to the skip button's countdown.
     */
    private static final int AD_TIME_OUT = 800;
    private static final int AD_TIME_DOWN = 3;

    /**
     * Preference key set the first time a logged-out user is routed to login, so later launches
     * skip that route.
     */
    private static final String KEY_SHOWED_LOGIN = "SHOWED_LOGIN";

    /**
     * Set when the default-instrument reply has no data and no category is stored; makes
     * toNextPage open the instrument chooser instead of login.
     */
    private boolean isNeedToChooseInstrument;

    /**
     * While isAdShowing is true, toNextPage returns early; the other four flags must all be true
     * before it navigates.
     */
    private boolean isAdShowing;
    /**
     * Turns true as soon as the local ad lookup returns, before any network fetch starts.
     */
    private boolean isAdOver;
    private boolean isDefaultInstrumentOver;
    private boolean isPermissionChecked;
    private boolean isConfirmedAgreement;

    private SplashAdsHelper mAdsHelper;
    /**
     * Intent emitted when the displayed ad is tapped; toNextPage attaches it to the main-page
     * intent under EXTRA_SPLASH_INTENT.
     */
    private Intent adsIntent;

    private RelativeLayout rlAgreementContainer;
    private TextView tvAgreementDetail;
    private TextView tvConfirmAgreement;
    private TextView tvRejectAgreement;

    public static final String EXTRA_SPLASH_INTENT = "EXTRA_SPLASH_INTENT";

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger2.debug("TAG_SPLASH", "SplashFragment->onCreateView");

        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.finger_frag_splash, null);

        // Runs before onViewCreated, so isConfirmedAgreement and isPermissionChecked already hold
        // their restored values when toNextPage is first called.
        initAgreement(rootView);

        return rootView;
    }

    private void initAgreement(View rootView) {

        rlAgreementContainer = (RelativeLayout) rootView.findViewById(R.id.rl_agreement_container);

        tvAgreementDetail = (TextView) rootView.findViewById(R.id.tv_agreement_detail);

        // In the 15-character text, 0 to 8 covers the first bracketed title (8 characters) and 9
        // to the end covers the second, leaving 和 at index 8 unstyled.
        ColorSpanConfig colorSpanConfig1 = new ColorSpanConfig(getContext(), 0, 8,
                R.color.color_5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = IntentUtils.getAgreementIntent(getActivity());
                getActivity().startActivity(intent);
            }
        });

        ColorSpanConfig colorSpanConfig2 = new ColorSpanConfig(getContext(), 9,
                "《用户服务协议》和《隐私政策》".length(), R.color.color_5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Html5Activity.startH5("https://www.app.example/static/html/privacy.html", "隐私政策");
            }
        });

        AtTextSpans.setColorSpans(tvAgreementDetail, "《用户服务协议》和《隐私政策》", Lists.newArrayList(colorSpanConfig1, colorSpanConfig2));

        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvAgreementDetail.setMovementMethod(LinkMovementMethod.getInstance());

        tvConfirmAgreement = (TextView) rootView.findViewById(R.id.tv_confirm_agreement);

        tvConfirmAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persisting the choice sends later launches down the already-confirmed branch
                // below, so the dialog is not shown again.
                AppPreferences.setDefaultBoolean("KEY_CONFIRM_AGREEMENT", true);
                isConfirmedAgreement = true;
                // BuglyHelper.initBugly is only called once the agreement is confirmed, either
                // here or on a later launch.
                BuglyHelper.initBugly();
                rlAgreementContainer.setVisibility(View.GONE);

                // The result comes back through onStorageGranted or onStorageDenied, and both set
                // isPermissionChecked.
                SplashPermissionHelper.requestStoragePermission(SplashFragment.this);
            }
        });

        tvRejectAgreement = (TextView) rootView.findViewById(R.id.tv_reject_agreement);

        tvRejectAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing makes toNextPage return at its isFinishing check, so no callback
                // navigates afterwards.
                getActivity().finish();
            }
        });

        isConfirmedAgreement = AppPreferences.getDefaultBoolean("KEY_CONFIRM_AGREEMENT", false);

        if (!isConfirmedAgreement) {
            rlAgreementContainer.setVisibility(View.VISIBLE);
        } else {
            // For a user who confirmed earlier, the permission step is treated as done without any
            // request.
            isPermissionChecked = true;
            BuglyHelper.initBugly();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        Logger2.debug("TAG_SPLASH", "SplashFragment->onViewCreated");

        // Must be created before doAppInit, because requestAd's callbacks use mAdsHelper.
        mAdsHelper = new SplashAdsHelper(getActivity());

        doAppInit();
        new ABTestRepository().fetchConfig(AppActivityTracker.getApplication());
        new ServiceConfigTask().run();

        // Usually returns early here, because the ad and instrument flags are set later by
        // asynchronous callbacks.
        toNextPage();
    }

    private void doAppInit() {

        Logger2.debug("TAG_START", "SplashFragment->doStartWork ");

        AppInitializer.initSensors(AppActivityTracker.getApplication(), EnvironmentUtils.isStableEnv());
        AppInitializer.initLibrary(AppActivityTracker.getApplication());
        AppInitializer.runStartupTasks();

        requestAd();
        requestDefaultInstrument();
    }

    private void requestDefaultInstrument() {

        // Logged-in users skip the request, and the gate is opened synchronously.
        if (UserSession.getInstance().isLoggedIn()) {
            isDefaultInstrumentOver = true;
            return;
        }

        Logger2.debug("TAG_START", "SplashFragment->call 请求默认乐器");

        // -1 is the "no stored category" sentinel, in which case null is sent and no filter is
        // applied.
        Long filterCategoryId = null;
        if (-1L != CategoryPreferences.getCategoryId(-1)) {
            filterCategoryId = CategoryPreferences.getCategoryId();
        }

        // Because of the 3000 ms timeout and onError also opening the gate, a slow request delays
        // the splash by at most about three seconds.
        RetrofitClient.getRetrofit().create(CategoryApi.class)
                .getDefaultCategory(filterCategoryId)
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TuoResult<MusicalPreferencesBaseResponse>>() {

                    @Override
                    public void onCompleted() {
                        Logger2.debug("TAG_START", "SplashFragment->call 请求默认乐器 onCompleted");
                        // The gate opens here and in onError, not in onNext, so navigation waits
                        // until the stream terminates.
                        isDefaultInstrumentOver = true;
                        toNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("TAG_START", "SplashFragment->call 请求默认乐器 onError" + e.getMessage());
                        isDefaultInstrumentOver = true;
                        toNextPage();
                    }

                    @Override
                    public void onNext(TuoResult<MusicalPreferencesBaseResponse> res) {
                        Logger2.debug("TAG_START", "SplashFragment->call 请求默认乐器 onNext");

                        MusicalPreferencesBaseResponse data = res.getRes();
                        if (data == null) {
                            // With no server default and no stored category, the user is forced to
                            // choose, and toNextPage routes to the chooser.
                            if (-1L == CategoryPreferences.getCategoryId(-1)) {

                                CategoryPreferences.setForceChoose(true);
                                isNeedToChooseInstrument = true;
                            }
                        } else {
                            // An existing favorite is kept; the server default is saved only when
                            // none exists, and it is logged as a system default.
                            if (MusicalPreferencesHelper.getFavoriteInstrument() == null) {
                                //默认老乐器控制
                                MusicalPreferencesHelper.saveFavoriteInstrument(data);
                                AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.chooseInstrumentGlobal, "INSTRUMENTATION", data.getName(), "CHOOSE_WAY", "系统默认");
                            }
                        }

                        toNextPage();
                    }
                });
    }

    /**
     * Tries a cached ad first on an IO thread, and falls back to a server fetch only when no image
     * is available.
     */
    private void requestAd() {

        Observable.create(new Observable.OnSubscribe<ResourceResponse>() {

            @Override
            public void call(Subscriber<? super ResourceResponse> subscriber) {

                Logger2.debug("TAG_START", "SplashFragment->call 尝试从本地加载广告资源");
                ResourceResponse localResource = mAdsHelper.getLocalResource();
                // onCompleted is never emitted; the emitted value is not used downstream, where
                // mAdsHelper.hasImage() decides instead.
                subscriber.onNext(localResource);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResourceResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isAdOver = true;
                        toNextPage();
                    }

                    @Override
                    public void onNext(ResourceResponse resourceResponse) {
                        // Set before branching, so the ad gate is already open while the network
                        // fetch below is still pending.
                        isAdOver = true;

                        if (mAdsHelper.hasImage()) {

                            Logger2.debug("TAG_START", "SplashFragment->onNext 本地有可用广告，直接显示");
                            showAd();
                        } else {

                            // A fetch slower than AD_TIME_OUT (800 ms) ends in onError, which
                            // moves on without an ad.
                            Observable.create(new Observable.OnSubscribe<ResourceResponse>() {

                                @Override
                                public void call(Subscriber<? super ResourceResponse> subscriber) {

                                    Logger2.debug("TAG_START", "SplashFragment->call 本地没有广告，去服务端请求");
                                    mAdsHelper.fetchResource(subscriber);
                                }

                            }).timeout(AD_TIME_OUT, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResourceResponse>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger2.debug("TAG_START", "SplashFragment->请求广告onError " + e.getMessage());
                                    toNextPage();
                                }

                                @Override
                                public void onNext(ResourceResponse resourceResponse) {

                                    // A null response means no ad, so the splash proceeds
                                    // directly.
                                    boolean hasAd = resourceResponse != null;
                                    Logger2.debug("TAG_START", "SplashFragment->execute 广告信息加载结束,有广告信息 " + hasAd);

                                    if (hasAd) {
                                        showAd();
                                    } else {
                                        toNextPage();
                                    }

                                }
                            });
                        }
                    }
                });
    }


    private void showAd() {

        Logger2.debug("TAG_START", "SplashFragment-> 显示广告");

        // hasImage is checked again, and the activity must still be attached, because adContainer
        // is looked up on the activity view.
        if (mAdsHelper.hasImage() && getActivity() != null) {

            final RelativeLayout adContainer = (RelativeLayout) getActivity().findViewById(R.id.rl_ads_container);

            Observable.create(new Observable.OnSubscribe<Intent>() {

                @Override
                public void call(Subscriber<? super Intent> subscriber) {

                    // showSplash emits an Intent when the ad is tapped; onNext stores it, but
                    // toNextPage stays blocked until isAdShowing is cleared.
                    mAdsHelper.showSplash(adContainer, subscriber);
                }

            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Intent>() {

                @Override
                public void onNext(Intent intent) {

                    Logger2.debug("TAG_START", "SplashFragment->onNext 点击广告跳转到目标页面");
                    adsIntent = intent;
                    toNextPage();
                }

                @Override
                public void onError(Throwable e) {
                    toNextPage();
                }

                @Override
                public void onCompleted() {

                }
            });


            CountDownTextView tvSkip = (CountDownTextView) getView().findViewById(R.id.tv_skip);
            tvSkip.setVisibility(View.VISIBLE);
            // Blocks navigation for the length of the countdown; the countdown end and the skip
            // tap are the only places that clear it.
            isAdShowing = true;
            tvSkip.start(AD_TIME_DOWN, new CountDownTextView.CountEndListener() {
                @Override
                public void onCountEnd() {
                    isAdShowing = false;
                    toNextPage();
                }
            });

            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAdShowing = false;
                    toNextPage();
                }
            });

            RelativeLayout rlLogoContainer = (RelativeLayout) getView().findViewById(R.id.iv_logo_container);

            // Hides the logo when the ad and logo together exceed the parent, e.g. 1700 + 300 =
            // 2000 > 1920.
            if ((adContainer.getMeasuredHeight() + rlLogoContainer.getMeasuredHeight())
                    > ((View) adContainer.getParent()).getMeasuredHeight()) {
                rlLogoContainer.setVisibility(View.GONE);
            }


        } else {
            Logger2.debug("TAG_START", "SplashFragment->handleMessage 广告为空");
            toNextPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to onStorageGranted or onStorageDenied through the helper, which uses
        // its own request code.
        SplashPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Called directly by SplashPermissionHelper; it only opens the permission gate and retries
     * navigation.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageGranted() {

        isPermissionChecked = true;
        toNextPage();
    }

    /**
     * A denial also opens the gate, so refusing storage access never blocks the splash.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageDenied() {

        isPermissionChecked = true;
        toNextPage();
    }

    /**
     * Used by the page receiving the main intent to recover a tapped ad's target; returns null
     * when none was attached.
     */
    public static Intent parseIntent(Intent intent) {

        return intent.hasExtra(EXTRA_SPLASH_INTENT)
                ? (Intent) intent.getParcelableExtra(EXTRA_SPLASH_INTENT)
                : null;
    }

    /**
     * Called from every completion path, and proceeds only when all gates pass; synchronized
     * serializes overlapping calls.
     */
    private synchronized void toNextPage() {

        Logger2.debug("TAG_START", "SplashFragment-> 显示下一页");

        FragmentActivity activity = getActivity();
        // Also stops repeated navigation once finish() has run, for example when the skip tap and
        // the countdown end both fire.
        if (activity == null || activity.isFinishing()) {
            Logger2.debug("TAG_START", "activity 已经消耗-> 返回");
            return;
        }

        if (!isAdOver) {
            return;
        }

        if (!isDefaultInstrumentOver) {
            return;
        }

        if (isAdShowing) {
            return;
        }

        if (!isConfirmedAgreement) {
            return;
        }

        if (!isPermissionChecked) {
            return;
        }

        Logger2.debug("TAG_START", "SplashFragment->decideNextView 去主页");

        Intent nextIntent = getNextPageIntent();
        if (nextIntent != null) {
            if (adsIntent != null) {
                // The ad intent rides inside the main-page intent rather than being started
                // directly.
                nextIntent.putExtra(EXTRA_SPLASH_INTENT, adsIntent);
            }
            activity.startActivity(nextIntent);
        }

        // The instrument chooser takes precedence; login is offered only when no choice is forced.
        if (isNeedToChooseInstrument) {
            Router.buildPostcard("/app/choose_instrument").navigation();
        } else {
            // Login opens at most once per install, because of the stored flag, and only for users
            // who are not logged in.
            if (!isShowedLogin() && !UserSession.getInstance().isLoggedIn()) {
                setShowedLogin();
                Router.buildPostcard("/user/main_login").navigation();
            }
        }

        // The splash activity is finished even if getNextPageIntent returned null.
        activity.finish();
    }

    private boolean isShowedLogin() {

        return AppPreferences.getDefaultBoolean(KEY_SHOWED_LOGIN, false);
    }

    private void setShowedLogin() {

        AppPreferences.setDefaultBoolean(KEY_SHOWED_LOGIN, true);
    }

    private Intent getNextPageIntent() {

        if (getActivity() != null) {

            // Falls back to IndexPageActivity when the router yields no intent.
            Intent intent = Router.buildPostcard("/app/main").getIntent(getActivity());

            if (intent == null) {
                Logger2.debug("TAG_START", "主页路由为空");
                intent = new Intent(getActivity(), IndexPageActivity.class);
            }

            // setFlags replaces any existing flags; NO_ANIMATION is then added on top of
            // CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Copies the launch intent's extras so incoming data reaches the main page.
            // EXTRA_SPLASH_INTENT is dropped here and only set later in toNextPage from a tapped ad.
            intent.putExtras(getActivity().getIntent());
            intent.removeExtra(EXTRA_SPLASH_INTENT);
            return intent;
        }

        return null;
    }
}
