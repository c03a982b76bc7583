/*
 * Binds a banner entry to a title, subtitle and image found under a given root view, and makes
 * that root view open the banner's target when tapped. On a tap, an analytics event carrying the
 * module name is sent first when an ads name is given. The activity is then started from the
 * intent built for the banner. hide and show toggle visibility, and hide keeps the view's layout
 * space.
 */
package com.beltetor.solo.view.main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class BannerItemHolder {
    TextView title;
    TextView subtitle;
    SimpleDraweeView image;
    View rootView;

    public BannerItemHolder(View rootView) {
        this.rootView = rootView;
        title = (TextView)rootView.findViewById(R.id.tv_custom_layout_title);
        subtitle= (TextView)rootView.findViewById(R.id.tv_custom_layout_subtitle);
        image = (SimpleDraweeView)rootView.findViewById(R.id.iv_custom_layout_img);
    }

    public void bind(final BannerDO banner, final String adsName) {
        title.setText(banner.getTitle());
        subtitle.setText(banner.getSubTitle());
        String sUrl = banner.getBannerImageUrl();
        // An empty URL skips loading, so the image view keeps whatever image it already showed.
        if (!TextUtils.isEmpty(sUrl)) {
            FrescoUtil.displayImage(image, sUrl);
        }
        // Each bind replaces the previous listener, so a tap uses the banner and ads name from the
        // last bind.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(adsName)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", adsName);
                }
                Context context = v.getContext();
                Intent intent = IntentUtils.getBannerIntent(context, banner);
                context.startActivity(intent);
            }
        });
    }

    public void hide() {
        rootView.setVisibility(View.INVISIBLE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }
}
