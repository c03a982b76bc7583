/*
 * Rotates a list of text-link notices through a vertical auto-switching text view. bindData turns
 * the list into display names, sets the timing, and installs the listeners. A tap opens the link's
 * intent and, when a sensor tag is configured, first dispatches an analytics event. Each switch to
 * a new item records an ad impression. Window attach and detach report the row's visibility to
 * AdsTracker under a key built from adsName, which is only set in bindData, so before the first
 * bind that key is built from null.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.selfwidget.VerticalAutoSwitchTextView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_discovery_course_notice)
public class DiscoveryCourseItemNoticeVH extends BaseWaterfallViewHolder {
    private VerticalAutoSwitchTextView switchTextView;
    private String adsName;
    private String sensorTag;

    public DiscoveryCourseItemNoticeVH(View itemView, Context context) {
        super(itemView, context);
        // The notice view is looked up through the host module's R ids.
        switchTextView = (VerticalAutoSwitchTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_notice_content);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data == null) {
            return;
        }
        // Both values come from the base holder's params map under the keys exactly as written;
        // nullToEmpty turns a missing key into an empty string.
        adsName = StringUtils2.nullToEmpty(params.get("anaylyzeSourse"));
        sensorTag = StringUtils2.nullToEmpty(params.get("sensor_tag"));
        // This is an unchecked cast: the bind data must be a List of TextLinkResponse, and a null
        // element would fail on getName below.
        final List<TextLinkResponse> noticeList = (List<TextLinkResponse>) data;
        ArrayList<String> textList = new ArrayList<>();
        for (TextLinkResponse textLink : noticeList) {
            textList.add(textLink.getName());
        }
        switchTextView.setTextList(textList);
        switchTextView.setTextStillTime(3000);
        switchTextView.setAnimTime(500);
        switchTextView.setOnItemClickListener(new VerticalAutoSwitchTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes noticeList directly, which works because textList was built
                // in the same order.
                TextLinkResponse textLink = noticeList.get(position);
                if (textLink != null) {
                    // The analytics event needs a non-empty tag, but the activity starts either
                    // way.
                    if (!StringUtils2.isEmpty(sensorTag)) {
                        AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(),
                                EventCatalog.clickCourseMainModule,
                                "MODULE_NAME", sensorTag);
                    }
                    context.startActivity(IntentUtils.getTextLinkIntent(context, textLink));
                }
            }
        });
        switchTextView.setOnItemChangeListener(new VerticalAutoSwitchTextView.OnItemChangeListener() {
            @Override
            public void onItemChange(int curItem) {
                TextLinkResponse itemInfo = null;
                // The try catches an out-of-range index or a null item, such as a missing getBizNo
                // target, and prints it, so a bad impression never crashes the rotation.
                try {
                    itemInfo = noticeList.get(curItem);
                    // The type is turned into a string by concatenating it with an empty string.
                    AdsTracker.getInstance().trackShow(context, getAdsName(), curItem, itemInfo.getBizNo(), itemInfo.getType() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The key is rebuilt on every call from the current adsName, so a later bind with a different
     * source changes the key used by attach and detach.
     */
    private String getAdsName() {
        return ResourceKeys.textLinkKey(adsName);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdsTracker.getInstance().onViewHolderStateChanged(getAdsName(), true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdsTracker.getInstance().onViewHolderStateChanged(getAdsName(), false);
    }
}
