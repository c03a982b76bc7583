/*
 * Adapts a TeacherThemeBasicResponse to the TeacherThemeVH provider and exposes its banner picture
 * as a Uri along with a click handler. A tap runs up to three steps in order. It sends an
 * analytics event tagged with the sensor tag, then a module click report carrying the theme title,
 * then opens the theme's link path in an HTML5 page. Each reporting step is skipped when its tag
 * or module name is empty, but the page is opened on every tap.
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
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.viewholder.TeacherThemeVH;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class TeacherThemeTeacherThemeBasicResponseImpl implements TeacherThemeVH.IProvider {
    private TeacherThemeBasicResponse mData;
    private String sensorTag;
    private String moduleName;
    private Context context;
    /**
     * The context is kept only for the module click report. A null response is rejected because
     * later calls read mData unchecked.
     */
    public TeacherThemeTeacherThemeBasicResponseImpl(Context context, TeacherThemeBasicResponse teacherThemeBasicResponse, String sensorTag, String moduleName) {
        if (teacherThemeBasicResponse == null) {
            throw new RuntimeException("TeacherThemeTeacherThemeBasicResponseImpl : TeacherThemeBasicResponse can not be null!!!!");
        } else {
            this.mData = teacherThemeBasicResponse;
        }
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
        this.context = context;
    }

    @Override
    public Uri getImageURI() {
        // An empty banner picture yields a null Uri instead of parsing an empty string.
        return !TextUtils.isEmpty(mData.getBannerPic()) ? Uri.parse(mData.getBannerPic()) : null;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule,
                           "MODULE_NAME",
                            sensorTag);
                }
                if(!TextUtils.isEmpty(moduleName)){
                    ModuleAnalyzer.reportModuleClick(context, moduleName, mData.getTitle());
                }
                Html5Activity.startH5(mData.getLinkPath());
            }
        };
    }
}
