package com.beltetor.solo.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.ActionCallback;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;

/**
 * Picks and shows the splash ad. An ad comes either from a cached JSON list or from a network
 * load, and both paths store it in the resource field that showSplash and hasImage read.
 * showSplash dereferences that field at once, so it must be set first. It then adds an image sized
 * from the screen width, reports an impression, and resolves the ad's link into an Intent, which
 * is handed to the caller only when the container is clicked.
 */
public class SplashAdsHelper {
    /**
     * Preference key holding the cached ad list as a JSON array; this class only reads it.
     */
    public static final String RESOURCE_KEY = "adResouce";
    private Context context;
    /**
     * Last chosen or fetched ad. It stays null until a live cached entry is found or a fetch
     * succeeds, and neither method resets it.
     */
    private ResourceResponse resource;

    public SplashAdsHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取缓存数据
     */
    public ResourceResponse getLocalResource() {
        Logger2.log("TAG_START", "SplashAdsHelper->getResourceFromLocal ");
        String cache = AppPreferences.getPrefString(AppActivityTracker.getApplication(), RESOURCE_KEY, null);
        if (cache != null) {
            Date now = new Date();
            ArrayList<ResourceResponse> resourceList = JSONObject.parseObject(cache, new TypeReference<ArrayList<ResourceResponse>>() {
            });
            if (CollectionUtils.isNotEmpty(resourceList)) {
                for (ResourceResponse r : resourceList) {
                    // Both bounds must be set and both are exclusive. With a window of 10:00 to
                    // 12:00, an entry matches at 11:00 but not at exactly 10:00 or 12:00. The
                    // first match in list order wins.
                    if (r.getStartTime() != null && r.getEndTime() != null && r.getStartTime().before(now) && r.getEndTime().after(now)) {
                        resource = r;
                        return resource;
                    }
                }
            }
        }
        // Reached when nothing is cached, the list is empty, or no entry is live; the field keeps
        // its earlier value.
        return null;
    }

    /**
     * 获取闪屏资源位
     */
    public void fetchResource(final Subscriber<? super ResourceResponse> subscriber) {
        OkHttpRequestCallBack<ResourceResponse> okHttpRequestCallBack = new OkHttpRequestCallBack<ResourceResponse>() {
            @Override
            public void onBizSuccess(ResourceResponse resourceResponse) {
                resource = resourceResponse;
            }
        };
        okHttpRequestCallBack.setDisableErrorInfo(true);
        okHttpRequestCallBack.setDisableSystemErrorInfo(true);
        okHttpRequestCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Emits the field, not the response, so a call that did not succeed passes on the
                // earlier value, possibly null. No onCompleted is sent from here.
                subscriber.onNext(resource);
            }
        });
        NewCommonServerManager.getInstance().loadResource(AppActivityTracker.getApplication(), okHttpRequestCallBack);
    }

    /**
     * 显示闪屏广告
     */
    public void showSplash(final RelativeLayout container, final Subscriber<? super Intent> intentSubscriber) {
        Logger2.log("TAG_START", "SplashFragment->handleMessage 广告URL：" + resource.getImageUrl());
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Height keeps a 750:1100 ratio to the screen width. On a 1080 px wide screen: 1080 / 750
        // * 1100 = 1584 px. The float literal stops 1080/750 from truncating to 1.
        int height = (int) (DisplayUtils.getScreenWidth() / 750f * 1100);
        container.getLayoutParams().height = height;
        container.addView(simpleDraweeView, layoutParams);
        container.setVisibility(View.VISIBLE);
        //优先加载本地文件
        if (StringUtils2.isNotEmpty(resource.getLocalPath())) {
            FrescoImageUtil.load(simpleDraweeView, resource.getLocalPath());
        } else {
            FrescoImageUtil.load(simpleDraweeView, resource.getImageUrl());
        }
        // Any throw from here on, including building the JSONObject from the biz values, goes to
        // intentSubscriber.onError.
        try {
            final int type = resource.getType();
            //上报广告展示事件
            sendAdsShowEvent("闪屏页", type);
            // The link resolves to an Intent through the callback. A null Intent leaves the
            // container with no click listener, so the ad cannot be tapped.
            IntentUtils.dispatchLinkIntent(context, type, new JSONObject(resource.getBizValues()), true, new ActionCallback() {
                @Override
                public void onCallback(Object o) {
                    handleIntent((Intent) o);

                }

                void handleIntent(final Intent intent) {
                    if (intent != null) {
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsManager.dispatchEvent(context, EventCatalog.startAdClick, "消失方式", "点击", "广告内容", resource.getType());
                                // The listener is never removed, so repeated taps can emit the
                                // same Intent more than once.
                                intentSubscriber.onNext(intent);
                                //上报广告点击事件
                                AdsTracker.getInstance().trackClick(context, "闪屏页", 0, null, type + "");
                            }
                        });
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } catch (Exception e) {
            intentSubscriber.onError(e);
        }
    }

    /**
     * Only the remote URL is checked, so an entry that has just a local path counts as having no
     * image.
     */
    public boolean hasImage() {
        return resource != null && !TextUtils.isEmpty(resource.getImageUrl());
    }

    /**
     * 闪屏页显示事件
     */
    private void sendAdsShowEvent(String pageName, int type) {
        Logger2.log("TAG_ADS", "AdsDataCollect->sendAdsShowEvent " + pageName + " 打点成功");
        // Index and resource id are fixed at 0 and the ad type is sent as the business type,
        // matching the 0 index passed to trackClick.
        AnalyticsManager.dispatchEvent(
                context,
                AdsTracker.ADS_TRACK_CONFIG,
                AdsTracker.EVENT_TYPE_KEY,
                AdsTracker.BROWSE_EVENT_TYPE,
                AdsTracker.RESOURCE_TYPE_KEY,
                pageName,
                AdsTracker.RESOURCE_INDEX_KEY,
                String.valueOf(0),
                AdsTracker.RESOURCE_ID_KEY,
                String.valueOf(0),
                AdsTracker.BUSINESS_TYPE_KEY,
                String.valueOf(type)
        );
    }
}
