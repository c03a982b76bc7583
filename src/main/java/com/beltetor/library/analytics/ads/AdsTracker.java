/*
 * Collects ad show and click events and sends them through AnalyticsManager, holding back show
 * events until the activity, the resource and the list item all allow them. Callers register each
 * key with its resource id, which creates one bounded queue per resource id and one per key. Each
 * show is pushed into both queues and sent at once only if isTrackable passes. When
 * setResourceEnabled turns a resource on, or onViewHolderStateChanged marks an item attached, the
 * matching queue is replayed through the same check. Clicks skip the queues and the check, and
 * most work runs as tasks on TaskExecutor.
 */
package com.beltetor.library.analytics.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告资源追踪器
 */
public class AdsTracker {
    /**
     * One event config serves both shows and clicks; the value stored under EVENT_TYPE_KEY tells
     * them apart.
     */
    public static TrackEvent ADS_TRACK_CONFIG = new TrackEvent("e_ad_track", "广告资源追踪");
    public static String EVENT_TYPE_KEY = "AD_EVENT_TYPE";
    public static String BROWSE_EVENT_TYPE = "浏览事件";
    String CLICK_EVENT_TYPE = "点击事件";

    public static String RESOURCE_TYPE_KEY = "AD_RESOURCE_TYPE";
    public static String RESOURCE_INDEX_KEY = "AD_RESOURCE_INDEX";
    public static String RESOURCE_ID_KEY = "AD_RESOURCE_ID";
    public static String BUSINESS_TYPE_KEY = "AD_BUSINESS_TYPE";
    public static String BANNER_ID_KEY = "BannerID";


    /**
     * One flag for the whole app: any activity resume sets it and any pause clears it, so between
     * a pause and the next resume isTrackable blocks every show.
     */
    private boolean activityResumed = false;

    /**
     * Maps each registered key (the event description) to its resource id; recordExposure drops
     * events whose key is absent.
     */
    private ConcurrentHashMap<String, String> keyToResourceId = new ConcurrentHashMap<>();
    /**
     * Resource ids added by registration; setResourceEnabled stores a switch only for ids in this
     * set.
     */
    private Set<String> registeredResourceIds = new HashSet<>();

    /**
     * 每个资源定义一个开关，可以独立控制资源是否可见
     */
    private ConcurrentHashMap<String, Boolean> resourceEnabled = new ConcurrentHashMap<>();

    /**
     * Per-key visibility of list items; isTrackable treats a missing entry as visible.
     */
    private ConcurrentHashMap<String, Boolean> viewVisible = new ConcurrentHashMap<>();

    /**
     * Queue per resource id, sized by resourceCapacity; replayed when the resource is enabled and
     * emptied by handleFragmentDestroy.
     */
    private ConcurrentHashMap<String, BoundedQueue> exposureQueues = new ConcurrentHashMap<>();

    /**
     * Queue per key, sized by capacityPerItem; replayed when that key's view holder is attached.
     */
    private ConcurrentHashMap<String, BoundedQueue> exposureQueuesByKey = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance at that point.
     */
    private static final class SingletonHolder {
        public static final AdsTracker INSTANCE = new AdsTracker();
    }

    private AdsTracker() {
    }

    public static final AdsTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The resumed flag changes only after this has been called with the application; only the
     * resume and pause callbacks do any work.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger2.debug("TAG_ADS", "AdsDataCollect->onActivityResumed ");
                markResumed(activity.getClass());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger2.debug("TAG_ADS", "AdsDataCollect->onActivityPaused ");
                markPaused(activity.getClass());
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * The activity class is not used: resuming any activity sets the flag.
     */
    public void markResumed(Class activityClass) {
        activityResumed = true;
    }

    public void markPaused(Class activityClass) {
        activityResumed = false;
    }


    /**
     * 设置对应的资源可见性--可见
     *
     * @param key      资源对应的key
     * @param resumed  资源是否可见
     */
    public void setResourceEnabled(final String key, final boolean resumed) {
        // The key is checked against registeredResourceIds and used to look up exposureQueues, and
        // both are keyed by resource id. Enabling replays every queued show of that resource,
        // while disabling only stores false, so later shows are held.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (registeredResourceIds.contains(key)) {
                    resourceEnabled.put(key, resumed);
                    if(resumed){
                        BoundedQueue queue = exposureQueues.get(key);
                        flushExposures(queue);
                    }
                }
            }
        });
    }

    /**
     * Empties the resource-id queue named by fragmentKey so its held shows are not replayed later;
     * the switches and registrations are left as they are.
     */
    public void handleFragmentDestroy(final String fragmentKey) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("TAG_ADS", "AdsDataCollect->onFragmentDestroy " + fragmentKey);
                if (!TextUtils.isEmpty(fragmentKey)) {
                    BoundedQueue queue = exposureQueues.get(fragmentKey);
                    clearExposures(queue);
                }
            }
        });
    }

    /**
     * positionKey must match the event description, since isTrackable reads viewVisible by that
     * key. Attaching replays that key's queue, while detaching only stores false, which holds
     * later shows.
     */
    public void onViewHolderStateChanged(final String positionKey, final boolean attached) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("TAG_ADS", "AdsDataCollect->onViewHolderStateChanged " + positionKey);
                viewVisible.put(positionKey, attached);
                if (attached) {
                    BoundedQueue queue = exposureQueuesByKey.get(positionKey);
                    flushExposures(queue);
                }
            }
        });
    }

    /**
     * Unlike onViewHolderStateChanged, this writes on the caller's thread and replays nothing.
     */
    public void setItemVisible(final String positionKey, boolean visible) {
        viewVisible.put(positionKey, visible);
    }


    //======暴露事件相关操作：注册队列，清理暴露队列，数据提交===

    /**
     * 注册资源，统一调用该接口
     */
    public void registerResource(final String key, final String resourceId, final int resourceCapacity) {
        // A per-key capacity of 1 means each key keeps only its latest show.
        registerResourceWithQueues(key, resourceId, resourceCapacity, 1);
    }

    /**
     * 注册资源，并指定每个资源位的队列容量
     */
    public void registerResourceWithQueues(final String key, final String resourceId, final int resourceCapacity, final int capacityPerItem) {
        // The maps are filled only when this task runs. Registering the same key or id again
        // replaces its queues with empty ones, which drops any held shows.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                keyToResourceId.put(key, resourceId);
                registeredResourceIds.add(resourceId);
                exposureQueues.put(resourceId, new BoundedQueue(resourceCapacity));
                exposureQueuesByKey.put(key, new BoundedQueue(capacityPerItem));
            }
        });

    }

    /**
     * 记录曝光事件并尝试上报，未注册的资源直接忽略
     */
    private void recordExposure(Context context, AdsEvent event) {
        // Unregistered keys are dropped without being queued or sent.
        if (!keyToResourceId.containsKey(event.getDescription())) {
            return;
        }
        String key = event.getDescription();
        // Each show goes into both queues before the check, so it is kept for replay whether or
        // not it is sent now. Example: after registerResource(key, id, 3) and four shows a, b, c,
        // d while the resource is off, the resource queue holds b, c, d and the key queue holds d.
        BoundedQueue queue = getExposureQueue(key);
        queue.push(event);
        queue = getExposureQueueByKey(key);
        queue.push(event);

        //上传
        reportShowEvent(context,event);
    }

    private void reportShowEvent(Context context,AdsEvent event){
        // When the check fails the event stays only in the queues; show events carry no banner id.
        if (isTrackable(event.getDescription())) {
            Logger2.debug("TAG_ADS", "AdsDataCollect->sendAdsShowEvent " + event.toString() + " 打点成功");
            AnalyticsManager.dispatchEvent(context, ADS_TRACK_CONFIG,
                    EVENT_TYPE_KEY, BROWSE_EVENT_TYPE,
                    RESOURCE_TYPE_KEY, event.getDescription(),
                    RESOURCE_INDEX_KEY, String.valueOf(event.getPosition()),
                    RESOURCE_ID_KEY, event.getBizzId(),
                    BUSINESS_TYPE_KEY, event.getBizzType());
        }
    }

    private BoundedQueue getExposureQueue(String key) {
        String resourceId = keyToResourceId.get(key);
        return exposureQueues.get(resourceId);
    }

    private BoundedQueue getExposureQueueByKey(String key) {
        return exposureQueuesByKey.get(key);
    }


    /**
     * 一个Resource下有多个动态的资源位
     */
    private boolean isTrackable(String key) {

        // Example: right after registration resourceEnabled has no entry, so rValue is false and
        // nothing is sent until setResourceEnabled(id, true). A key with no viewVisible entry
        // counts as visible.
        String resourceId = keyToResourceId.get(key);
        //资源的状态
        boolean rValue = resourceEnabled.get(resourceId) == null ? false : resourceEnabled.get(resourceId);
        //资源位的状态 --如果没有，直接表示资源位可以上传
        boolean visible = viewVisible.get(key) == null ? true : viewVisible.get(key);
        return activityResumed && rValue && visible;
    }

    //======暴露事件相关操作结束===

    private void reportClickEvent(Context context, AdsEvent event) {
        // Clicks are sent at once with no registration, queue or visibility check, and unlike
        // shows they carry the banner id.
        Logger2.debug("TAG_ADS", "AdsDataCollect->sendAdsClickEvent " + event.toString());
        AnalyticsManager.dispatchEvent(context, AdsTracker.ADS_TRACK_CONFIG,
                AdsTracker.EVENT_TYPE_KEY, CLICK_EVENT_TYPE,
                AdsTracker.RESOURCE_TYPE_KEY, event.getDescription(),
                AdsTracker.RESOURCE_INDEX_KEY, String.valueOf(event.getPosition()),
                AdsTracker.RESOURCE_ID_KEY, event.getBizzId(),
                AdsTracker.BUSINESS_TYPE_KEY, event.getBizzType(),
                AdsTracker.BANNER_ID_KEY, event.getBannerId());
    }


    public void trackClick(final Context context, final String description, final int position, final String bizzId, final String bizzType) {
        // The banner id is passed as null.
        postClickEvent(context, description, position, bizzId, bizzType, null);
    }

    public void postClickEvent(final Context context, final String description, final int position, final String bizzId, final String bizzType, final String bannerId) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdsEvent event = new AdsEvent(description, position, bizzId, bizzType, bannerId);
                AdsTracker.getInstance().reportClickEvent(context, event);
            }
        });
    }

    public void trackShow(final Context context, final String description, final int position, final String bizzId, final String bizzType) {
        postShowEvent(context, description, position, bizzId, bizzType, null);
    }

    public void postShowEvent(final Context context, final String description, final int position, final String bizzId, final String bizzType, final String bannerId) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AdsEvent event = new AdsEvent(description, position, bizzId, bizzType, bannerId);
                // The event is built and recorded inside the task, so any registration task queued
                // earlier on the executor can run first.
                AdsTracker.getInstance().recordExposure(context, event);
            }
        });
    }


    private void flushExposures(BoundedQueue queue) {
        if (queue != null) {
            // The class lock keeps a replay and clearExposures from running over a queue at the
            // same time. Events are read oldest first and left in the queue, so each replay sends
            // again all of them that pass isTrackable, using the application context.
            synchronized (AdsTracker.class) {
                int count = queue.size();
                for (int i = 0; i < count; i++) {
                    AdsEvent theEvent = (AdsEvent) queue.getItem(i);
                    reportShowEvent(AppActivityTracker.getApplication(),theEvent);
                }
            }
        }
    }

    private void clearExposures(BoundedQueue queue) {
        if (queue != null) {
            synchronized (AdsTracker.class) {
                queue.clear();
            }
        }

    }

    /**
     * 页面可见性变化，同 setResourceEnabled
     */
    public void onPageVisibilityChanged(String key, boolean visible) {
        setResourceEnabled(key, visible);
    }

    /**
     * 页面销毁，同 handleFragmentDestroy
     */
    public void onPageDestroy(String key) {
        handleFragmentDestroy(key);
    }
}
