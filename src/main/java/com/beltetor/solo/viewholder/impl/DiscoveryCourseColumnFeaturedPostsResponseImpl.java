/*
 * Adapts a ColumnFeaturedPostsResponse to the DiscoveryCourseColumn provider interface and turns
 * its title, cover, description and play count into values ready for display. The title and
 * description getters return "" for empty text, and an empty cover gives a null Uri instead of a
 * parsed empty string. A tap runs three steps in order. It sends an analytics event when a sensor
 * tag is set, then sends a module click report when a module name and title exist, and finally
 * opens the post detail screen for the wrapped post id.
 */
package com.beltetor.solo.viewholder.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.viewholder.DiscoveryCourseColumn;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class DiscoveryCourseColumnFeaturedPostsResponseImpl implements DiscoveryCourseColumn.IProvider {

    private ColumnFeaturedPostsResponse mData;
    private Context mContext;
    private String sensorTag;
    private String moduleName;

    /**
     * Passes a null module name, so clicks from objects built with this constructor never send the
     * module click report.
     */
    public DiscoveryCourseColumnFeaturedPostsResponseImpl(ColumnFeaturedPostsResponse columnFeaturedPostsResponse, Context mContext, String sensorTag) {
        this(columnFeaturedPostsResponse, mContext, sensorTag, null);
    }

    public DiscoveryCourseColumnFeaturedPostsResponseImpl(ColumnFeaturedPostsResponse columnFeaturedPostsResponse, Context mContext, String sensorTag, String moduleName) {
        // A null response is rejected here because every getter and the click listener read mData
        // without a null check.
        if (columnFeaturedPostsResponse == null) {
            throw new RuntimeException("DiscoveryCourseColumnFeaturedPostsResponseImpl : ColumnFeaturedPostsResponse can not be null!!!!");
        } else {
            this.mData = columnFeaturedPostsResponse;
        }
        this.mContext = mContext;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    @Override
    public String getTitle() {
        return !TextUtils.isEmpty(mData.getTitle()) ? mData.getTitle() : "";
    }

    @Override
    public Uri getCoverImageUri() {
        return !TextUtils.isEmpty(mData.getColumnCover()) ? Uri.parse(mData.getColumnCover()) : null;
    }

    @Override
    public String getDescribe() {
        return !TextUtils.isEmpty(mData.getColumnContent()) ? mData.getColumnContent() : "";
    }

    @Override
    public String getPageView() {
        // A null play count becomes "0人看过". Any other count gets the same suffix, so 12 gives
        // "12人看过".
        return mData.getPlayNum() != null ? mData.getPlayNum() + "人看过" : "0人看过";
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event carries the sensor tag under the "MODULE_NAME" key and is
                // skipped when the tag is empty.
                if(!StringUtils.isEmpty(sensorTag)){
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule,
                            "MODULE_NAME",
                            sensorTag);
                }
                if(!TextUtils.isEmpty(moduleName) && mData.getTitle() != null){
                    ModuleAnalyzer.reportModuleClick(mContext, moduleName, mData.getTitle());
                }
                // The post detail screen opens on every tap, even when both reporting steps were
                // skipped.
                mContext.startActivity(IntentUtils.getPostDetailIntent(mContext,mData.getPostsId()));
            }
        };
    }
}
