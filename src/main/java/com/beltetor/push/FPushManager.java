/*
 * Sets up push delivery, using MiPush on devices whose manufacturer is Xiaomi and Getui on all
 * others, then binds the user id as the push alias. The one instance returned by getInstance keeps
 * the Context and PushCallback passed to init. The receivers and intent services read that
 * callback to parse messages, report registration state and handle clicks. init must run before
 * registerMiPush, setPushAlias or unsetAlias, because these use the stored context and callback.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class FPushManager {
    private Context context;
    /**
     * MiPushMessageReceiver passes MIPUSH_REGISTERED to setPushState once the register command
     * succeeds; registerGetuiPush passes GETUI_REGISTERED when Getui reports push on.
     */
    public static final int MIPUSH_REGISTERED = 0;
    public static final int GETUI_REGISTERED = 1;
    private PushCallback pushCallback;

    /**
     * The holder class creates the instance the first time getInstance runs, and class
     * initialization makes that creation happen once, even across threads.
     */
    private static final class SingletonHolder {
        public static final FPushManager INSTANCE = new FPushManager();
    }
    public static final FPushManager getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private FPushManager(){}
    public void init(Context context, PushCallback pushCallback){
        // An exception from any step is logged, not thrown; callback and context are stored before
        // registration so the later steps can read them.
        try {
            this.pushCallback=pushCallback;
            LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->init ");
            this.context = context;
            if (isXiaomiDevice()) {
                //android小米推送版
                registerMiPush();
            } else {
                //个推版
                registerGetuiPush();
            }
            setPushAlias();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(LogUtils.PUSH_TAG, "FPushManager->initLibrary 初始化推送失败");
        }
    }

    public PushCallback getCallback(){
        return pushCallback;
    }
    private boolean isXiaomiDevice(){
        return ManufacturerUtils.isXiaomi();
    }
    private void registerGetuiPush(){
        LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->registerGetuiPush ");
        PushManager.getInstance().initialize(context, GetuiFingerPushService.class);
        // 注册消息接收服务
        PushManager.getInstance().registerPushIntentService(context, GetuiIntentService.class);
        LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->registerGetuiPush 初始化");
        // State is reported only if Getui says push is on right after initialization; if not,
        // nothing is reported.
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->registerGetuiPush 初始化成功");
            setPushState(GETUI_REGISTERED);
        }else{
            LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->registerGetuiPush 初始化失败");
        }
        setPushAlias();
    }
    public void registerMiPush() {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->registerMiPush ");
        // Turns Getui push off before registering with MiPush. The result arrives in
        // MiPushMessageReceiver.onCommandResult, which calls this method again after a failure.
        PushManager.getInstance().turnOffPush(context);
        String appId = pushCallback.getMiAppId();
        String appKey = pushCallback.getMiAppKey();
        MiPushClient.registerPush(context, appId, appKey);
        MiPushClient.enablePush(context);
    }
    public boolean setPushAlias() {
        // For MiPush this is true as soon as setAlias is called, because the result comes later
        // through onCommandResult; for Getui it is bindAlias's own result.
        boolean isSuccess = false;
        long userId = getUserId();
        // Binding is skipped when getUserId gives 0, which happens when no callback is set, or
        // when context is still null because init has not run.
        if(userId!=0&&context!=null) {
            if (isXiaomiDevice()) {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->setPushAlias xiaomi "+userId);
                MiPushClient.setAlias(context, String.valueOf(userId), null);
                isSuccess=true;
            } else {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->setPushAlias getui "+userId);
                //个推版
                isSuccess=PushManager.getInstance().bindAlias(context, String.valueOf(userId));
            }
        }else{
            LogUtils.logError(LogUtils.PUSH_TAG, "FPushManager->setPushAlias 会失败，因为有空值,userid="+userId);
        }
        LogUtils.logDebug(LogUtils.PUSH_TAG, "FPushManager->setPushAlias 是否成功："+isSuccess);
        return isSuccess;
    }
    public void unsetAlias(long userId){
        if (isXiaomiDevice()) {
            MiPushClient.unsetAlias(context, String.valueOf(userId), null);
        }else{
            PushManager.getInstance().unBindAlias(context, String.valueOf(userId), true);
        }
    }
    /**
     * Returns 0 when no callback is set; setPushAlias treats 0 as no user.
     */
    public long getUserId(){
        if(pushCallback!=null) {
            return pushCallback.getUserId();
        }
        return 0;
    }
    public void setPushState(int i){
        if(pushCallback!=null){
            pushCallback.setPushState(i);
        }
    }
}
