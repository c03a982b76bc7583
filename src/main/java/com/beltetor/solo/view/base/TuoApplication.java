/*
 * Application object holding process-wide state: the logged-in user, precomputed layout sizes, the
 * location client, the DNS manager and shared counters, reached through the static instance set in
 * onCreate. onCreate computes sizes, runs AppInitializer, configures analytics and restores the
 * saved login. It then starts the hot-patch download, image loading, sounds, push registration and
 * server reporting, in that order. setAuthUser and logout keep authUser, userId, the saved
 * preferences and the push alias in step. getLoginUserId prefers UserSession's token user id and
 * falls back to the saved OAuth user.
 */
package com.beltetor.solo.view.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alipay.euler.andfix.patch.PatchManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.beltetor.finger.tt_lifecycle.application.TTApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.NetworkReceiver;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.CommonServerManager2;
import com.beltetor.solo.dto.CommonSize;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.LocationEvent;
import com.beltetor.solo.launcher.init.AppInitializer;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.SocialAppConfig;
import com.beltetor.solo.utils.SoundManager;
import com.beltetor.library.util.NetworkUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TuoApplication extends TTApplication {

    /**
     * Loaded from preferences in onCreate or lazily by getAuthUser; userId mirrors its id.
     */
    private OAuthUserResponse authUser;
    /**
     * Zero means no saved login; getAuthUser and setAuthUser fill it in.
     */
    private long userId;
    public Resources resources;
    /**
     * Pixel sizes computed once in onCreate from dimension resources and the screen width.
     */
    public CommonSize commonSize;
    /**
     * Assigned in onCreate after commonSize is filled and before AppInitializer.init, so code run
     * from there can already use it.
     */
    public static TuoApplication instance;
    private User user;
    private DnsManager dnsManager;

    /**
     * Created on the first startLocation call and reused afterwards.
     */
    private AMapLocationClient locationManager;
    public AMapLocationListener locationListener;
    /**
     * Time in milliseconds of the last location upload; starting at 0 lets the first successful
     * fix upload at once.
     */
    private long lastLocationTime = 0;

    private boolean debugMode = false;

    /**
     * Set once push registration has run in this process and cleared by logout.
     */
    public boolean pushRegistered = false;

    public OpusInfo opusInfo;

    /**
     * The getters hand out these objects by reference, so callers change the shared counts
     * directly.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);
    private AtomicInteger loadCount = new AtomicInteger(0);
    private AtomicInteger activityCount = new AtomicInteger(0);

    public AtomicInteger getLoadCount() {
        return loadCount;
    }

    public AtomicInteger getActivityCount() {
        return activityCount;
    }

    public AtomicInteger getRequestCount() {
        return requestCount;
    }


    /**
     * Adjusts the plain int counter by a positive or negative change.
     */
    public void addCount(int change){
        counter+=change;
    }
    public long lastTime = 0;
    public int counter=0;
    public double latitude;
    public double longitude;

    public long getLoginUserId() {
        // 登录状态由 UserSession 保存，这里以它为准；没有时再读旧的登录信息
        if (UserSession.getInstance().getTokenUserId() != 0) {
            return UserSession.getInstance().getTokenUserId();
        }
        // With userId still zero, getAuthUser loads the saved user and sets userId as a side
        // effect. If nothing is saved, the result stays 0, which isLoggedIn treats as logged out.
        if(userId == 0){
            getAuthUser();
        }
        return userId;
    }
    public String getUserNick(){
        // Reads the profile from preferences on every call; returns null when no profile is saved.
        UserProfile userInfo = PreferenceUtils.getUserInfo(this);
        return userInfo!=null?userInfo.getUser().getUserNick():null;
    }

    public OAuthUserResponse getAuthUser() {
        // The preference read repeats on each call while nothing is saved, because a null result
        // is not cached.
        if(authUser == null){
            authUser = PreferenceUtils.getAuthUser(this);
            if(authUser == null){
                return null;
            }
            userId = authUser.getUserId();
        }
        return authUser;
    }

    public void setAuthUser(OAuthUserResponse data){
        // Persists before updating the fields, then binds the push alias with the new id; data
        // must be non-null because its id is read.
        PreferenceUtils.saveAuthUser(getApplicationContext(), data);
        authUser = data;
        userId = data.getUserId();
        bindPushAlias();
    }

    public void bindPushAlias(){
        // Only a positive id is bound, as its decimal text; for example, 42 becomes "42". The
        // alias goes to PushManager when its push is on, otherwise to MiPushClient.
        if(userId > 0){
            if(PushManager.getInstance().isPushTurnedOn(this)){
                PushManager.getInstance().bindAlias(this, String.valueOf(userId));
            }else {
                MiPushClient.setAlias(this, String.valueOf(userId), null);
            }
        }
    }

    public void logout(){
        PreferenceUtils.clearUserData();
        // Both aliases are removed using the current userId, so userId must be zeroed only after
        // these calls.
        MiPushClient.unsetAlias(this,String.valueOf(userId),null);
        PushManager.getInstance().unBindAlias(this, String.valueOf(userId), true);
        instance.pushRegistered = false;
        authUser = null;
        userId = 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes in them are available to
        // the rest of start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resources = getResources();
        commonSize = new CommonSize();
        commonSize.baseMargin = resources.getDimensionPixelSize(R.dimen.base_margin);
        commonSize.halfBaseMargin = resources.getDimensionPixelSize(R.dimen.base_half_margin);
        commonSize.quarterBaseMargin = resources.getDimensionPixelSize(R.dimen.base_quarter_margin);
        commonSize.onehalfBaseMargin = resources.getDimensionPixelSize(R.dimen.base_onehalf_margin);
        commonSize.screenWidth = resources.getDisplayMetrics().widthPixels;
        commonSize.oneQuarterBaseMargin = resources.getDimensionPixelSize(R.dimen.base_onequarter_margin);
        // Two columns with three half margins (both edges and the gap). With a 1080 px screen and
        // a 20 px half margin: (1080 - 60) / 2 = 510.
        commonSize.halfScreenCoverWidth = (commonSize.screenWidth - resources.getDimensionPixelSize(R.dimen.base_half_margin) * 3) / 2;
        // Three columns with four half margins. With the same numbers, integer division gives
        // (1080 - 80) / 3 = 333.
        commonSize.thirdScreenCoverWidth = (commonSize.screenWidth - resources.getDimensionPixelSize(R.dimen.base_half_margin)*4) / 3;
        commonSize.fontNum4 = resources.getDimensionPixelSize(R.dimen.fontNum4);
        commonSize.commonFooterHeight = resources.getDimensionPixelSize(R.dimen.common_footer_height);
        instance = this;
        AppInitializer.init(this);

        // The debug flag from SocialAppConfig is kept for isDebugMode and also switches the
        // analytics SDK's debug output.
        debugMode = SocialAppConfig.isDebug(this);
        MobclickAgent.setDebugMode(debugMode);
        // 禁止默认的页面统计方式，这样将不会再自动统计Activity
        MobclickAgent.openActivityDurationTrack(false);
        // The analytics session is started with the channel from NetworkUtils.getChannel, while
        // the log line below prints the channel AnalyticsConfig reads itself.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), NetworkUtils.getChannel()));
        Log.e("AnalyticsConfig.channel",AnalyticsConfig.getChannel(this));  // 是否获取到了channel信息;

        // Restores the saved login eagerly so userId is ready before reportClientInfo sends it.
        authUser = PreferenceUtils.getAuthUser(this);
        if(authUser != null){
            userId = authUser.getUserId();
        }

        applyHotPatch();
        initFresco();
        initSounds();
        initPlaceholder();
        initAppSettings();
        // Registration runs only while pushRegistered is false and either this is the first run or
        // no version has been saved yet. handleVersion in reportClientInfo saves that version, so
        // later launches skip this unless isFirstRun reports true.
        if(!pushRegistered && (NetworkUtils.isFirstRun()||PreferenceUtils.getSavedVersion()==0)){
            pushRegistered = true;
            registerMiPush();
            bindPushAlias();
        }
        initAlibabaSdk();
        reportClientInfo();
        //加载config
        refreshConfig();
    }

    private void initFresco() {
        Fresco.initialize(this);
    }

    private void reportClientInfo(){
        // Sends one report per start; userId is "0" when nobody is logged in, and model joins
        // Build.MODEL and the CPU ABI with "-cpu-".
        HashMap<String, String> params = new HashMap<>();
        params.put("os","android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model",Build.MODEL + "-cpu-" + NetworkUtils.getCpuAbi());
        params.put("imei",NetworkUtils.getImei(this));
        params.put("userId",String.valueOf(getLoginUserId()));
        params.put("clientVersion", String.valueOf(NetworkUtils.getVersionCode()));
        CommonServerManager2.getInstance().report(this, params);

        CommonServerManager2.getInstance().fetchVersion(this, new BizCallback(TuoApplication.this){
            @Override
            public void onBizSuccess(Object data) {
                // The callback casts the result to Integer, so fetchVersion must deliver an
                // Integer or null.
                handleVersion((Integer) data);
            }

            public void handleVersion(Integer data) {
                // Writes only when the server value is non-null and differs from the stored one;
                // the stored value feeds the push check in onCreate on later launches.
                if (data!=null&&PreferenceUtils.getSavedVersion() != data) {
                    PreferenceUtils.saveVersion(data);
                }
            }
        });
    }

    public void registerMiPush(){
        String id = "";
        String key = "";
        // The app id and key come from manifest meta-data. Any exception is swallowed, and
        // registration still runs with whatever values were read before the failure.
        try{
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            id = metaData.getString("MIPUSH_APPID");
            key = metaData.getString("MIPUSH_APPKEY");
        }catch(Exception e){
        }
        MiPushClient.registerPush(this, id, key);
    }

    public void setUser(User user) {
        this.user = user;
        // A null user clears the field but leaves the JSON stored under "CURRENT_USER_INFO"
        // untouched.
        if(user!=null){
            PreferenceUtils.putString(this, "CURRENT_USER_INFO", JSONObject.toJSONString(user));
        }
    }

    private void initPlaceholder() {
    }

    private void initAppSettings(){
        PreferenceUtils.initSettings();
    }

    public void startLocation() {
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Each successful fix is posted on EventBus as a LocationEvent marked true; a null
                // result or a non-zero error code is posted marked false.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    EventBus.getDefault().post(new LocationEvent(amapLocation, true));
                    // Uploads at most once an hour: 1000 * 60 * 60 = 3,600,000 ms must have passed
                    // since lastLocationTime, so fixes arriving ten minutes apart post events but
                    // do not upload.
                    if((System.currentTimeMillis() - lastLocationTime) > (1000 * 60 * 60)){
                        lastLocationTime = System.currentTimeMillis();
                        CommonServerManager.getInstance().uploadLocation(amapLocation);
                    }
                } else {
                    EventBus.getDefault().post(new LocationEvent(amapLocation, false));
                }
            }
        };
        if (locationManager == null) {
            locationManager = new AMapLocationClient(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Battery-saving, single-fix mode: each startLocation call yields one result, so callers
        // start it again for a fresh position.
        option.setOnceLocation(true);
        locationManager.unRegisterLocationListener(locationListener);
        locationManager.setLocationOption(option);
        locationManager.setLocationListener(locationListener);
        locationManager.startLocation();
    }

    private SoundPool soundPool;
    private void initSounds(){
        // Up to 10 simultaneous streams on the system audio stream; the last argument is the
        // sample-rate quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
        final ArrayList<Integer> soundIdList = new ArrayList<>();
        soundIdList.add(R.raw.countdown);
        soundIdList.add(R.raw.countdown_finish);

        // Load callbacks are counted regardless of their status. SoundManager.soundPool is set
        // only once the count reaches the size of soundIdList, so it stays unset until both clips
        // have reported.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            ArrayList<Integer> loadedIds = new ArrayList<>();
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedIds.add(sampleId);
                if(loadedIds.size() == soundIdList.size()){
                    SoundManager.soundPool = soundPool;
                }
            }
        });
        // These loads are listed separately from soundIdList, so adding a sound needs an entry in
        // both places, or the pool is never published.
        soundPool.load(this, R.raw.countdown, 1);
        soundPool.load(this,R.raw.countdown_finish,1);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLoggedIn(){
        // True when either UserSession's token id or the saved OAuth user gives a non-zero id.
        return getLoginUserId()!=0;
    }

    private void initAlibabaSdk() {
        // Initialisation runs asynchronously; a failure is only logged with its code and message,
        // and start-up carries on.
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("InitAlibabaSdkFailure","code="+code+",message="+message);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Cancels every notification this app has posted.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); //获取通知管理器对象
        manager.cancelAll(); //清除已发的通知
    }

    public void refreshConfig() {
        // Requests the server config with no callback, so no result is handled here.
        CommonServerManager2.getInstance().loadConfig(this,null);
    }

    public void applyHotPatch(){
        // A patch is fetched only on API 16 to 20 and when getCpuAbi returns one of the three
        // listed strings; anything else skips the download entirely.
        boolean isNeedPatch = Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 20
                && ("arch64".equals(NetworkUtils.getCpuAbi()) || "x86".equals(NetworkUtils.getCpuAbi())
                || "armv7".equals(NetworkUtils.getCpuAbi()));
        if (isNeedPatch){
            try{
                OkHttpClient client = ActivityStack.getInstance().getOkHttpClient();
                // The URL comes from the hotpatchUrl format resource, filled with the version code
                // and the current date text.
                String patchPath = getResources().getString(R.string.hotpatchUrl, NetworkUtils.getVersionCode(), new Date().toString());
                // The file lands in the app's external Download folder under hotPatch, named after
                // the version code, so each app version has its own patch file.
                final String saveFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "hotPatch" + File.separator + NetworkUtils.getVersionCode() + "_bugfix.apatch";
                Request request = new Request.Builder()
                        .url(patchPath)
                        .get()
                        .build();
                Call call = client.newCall(request);
                // The request runs asynchronously, and its callbacks arrive on an OkHttp worker
                // thread, not the main thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Only a 200 response writes a file; any other code just closes the body.
                        if(response.code() == 200) {//success
                            byte[] buf = new byte[1024];
                            int len;
                            RandomAccessFile randomAccessFile = null;
                            File file = new File(saveFilePath);
                            // Creates the folder on first use and deletes an old file. A
                            // RandomAccessFile opened in "rw" mode on a longer existing file would
                            // otherwise keep its trailing bytes.
                            if(!file.getParentFile().exists()){
                                file.getParentFile().mkdirs();
                            }
                            if(file.exists()){
                                file.delete();
                            }
                            try {
                                 randomAccessFile = new RandomAccessFile(file, "rw");
                                InputStream bais = new BufferedInputStream(response.body().byteStream());
                                // Copies the body in chunks of up to 1024 bytes until read returns
                                // -1.
                                while ((len = bais.read(buf)) != -1) {
                                    randomAccessFile.write(buf, 0, len);
                                }
                                randomAccessFile.close();
                                bais.close();
                                // PatchManager work is posted to the main looper, and only after
                                // the file is fully written and closed.
                                Handler uiHandler = new Handler(TuoApplication.this.getMainLooper());
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            PatchManager mPatchManager = new PatchManager(TuoApplication.this);
                                            // Old patches are removed before the new file is
                                            // added, so only this download is applied; any
                                            // exception here is ignored.
                                            mPatchManager.init(String.valueOf(NetworkUtils.getVersionCode()));
                                            mPatchManager.removeAllPatch();
                                            mPatchManager.loadPatch();
                                            mPatchManager.addPatch(saveFilePath);
                                        } catch (Exception e) {
                                            //mute
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("applyHotPatch", "patch download failed", e);
                            } finally {
                                // Nested so the file is still closed even if closing the response
                                // body throws.
                                try {
                                    response.body().close();
                                } finally {
                                    if (randomAccessFile != null) {
                                        randomAccessFile.close();
                                    }
                                }
                            }
                        } else {
                            response.body().close();
                        }
                    }
                });
            }catch(Throwable e){
                MobclickAgent.reportError(this,e);
            }
        }
    }

    public DnsManager getDnsManager(){
        // Built on first use and reused. NetworkReceiver gets the same manager, so network changes
        // reach it.
        if(dnsManager == null){
            // Only the system resolver: no DNS server at a fixed address is queried.
            IResolver[] resolvers = new IResolver[1];
            resolvers[0] = AndroidDnsServer.defaultResolver();
            dnsManager = new DnsManager(NetworkInfo.normal, resolvers);
            NetworkReceiver.setDnsManager(dnsManager);
        }
        return dnsManager;
    }
}
