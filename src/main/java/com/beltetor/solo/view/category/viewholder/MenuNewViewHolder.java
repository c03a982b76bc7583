/*
 * Displays a BannerDO as a full-width banner image whose height is the dp_110 dimension. bindData
 * loads the image with a fixed query suffix and sets a click handler. The handler sends an
 * analytics event when the holder's sensorTag param is non-empty, then opens the intent built from
 * the banner, if there is one.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 新分类的子课程：广告位
 */
@TuoViewHolder(layoutId = R.layout.new_menu_vh)
public class MenuNewViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView menuIcon;

    public MenuNewViewHolder(View view, Context context) {
        super(view, context);
        // The height comes from the dp_110 resource in the host module's R, while the layout id in
        // the annotation comes from this module's R.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context,com.beltetor.solo.host.R.dimen
                .dp_110)));
        menuIcon = (SimpleDraweeView) view.findViewById(com.beltetor.solo.host.R.id.sdv_menu_icon);
    }

    @Override
    public void bindData(int positon, Object o, final Context context) {
        if (o != null && o instanceof BannerDO) {
            final BannerDO banner = (BannerDO) o;
            // With no image URL, the image and click handler are cleared.
            if (StringUtils.isNotEmpty(banner.getBannerImageUrl())) {
                FrescoImageUtil.loadImage(menuIcon, banner.getBannerImageUrl(), "?imageView2/2/w/640/q/100");
                menuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, not at bind time; the cast fails if the stored param
                        // is not a String.
                        String s = (String) getParam("sensorTag");
                        if (!StringUtils.isEmpty(s)) {
                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", s);
                        }
                        Intent intent = IntentUtils.getBannerIntent(context, banner);
                        // When getBannerIntent returns null, the click does nothing beyond the
                        // analytics event.
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // The cast only selects the Uri overload of setImageURI, since a bare null would
                // match both the Uri and String versions.
                menuIcon.setImageURI((Uri) null);
                menuIcon.setOnClickListener(null);
            }
        }
    }
}
