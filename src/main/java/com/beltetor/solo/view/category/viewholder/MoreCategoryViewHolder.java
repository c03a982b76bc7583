/*
 * Renders a MenuNewResponse as an entrance tile with an icon and a title, and makes the whole item
 * open the entry's link. Icon and title are set only when non-empty. On click, a non-empty link
 * first triggers up to two analytics reports, keyed by the holder's sensorTag and MODULE_NAME
 * params, then routes to the link; with an empty link the click does nothing.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

@TuoViewHolder(layoutId = R.layout.vh_entraince_view)
public class MoreCategoryViewHolder extends BaseWaterfallViewHolder {

    @BindView(R.id.rl_entrance_icon)
    public SimpleDraweeView icon;

    @BindView(R.id.rl_entrance_title)
    public TextView title;

    private View root;

    /**
     * root is the item view itself, kept so the click listener can be attached to it.
     */
    public MoreCategoryViewHolder(View view, Context context) {
        super(view, context);
        this.root = view;
    }

    @Override
    public void bindData(int positon, final Object o, final Context context) {
        if (o != null && o instanceof MenuNewResponse) {
            MenuNewResponse menuNewResponse = (MenuNewResponse) o;
            if (StringUtils.isNotEmpty(menuNewResponse.getIconPath())) {
                FrescoImageUtil.loadImage(icon, menuNewResponse.getIconPath(), "?imageView2/1/w/320/q/100");
            }
            if (StringUtils.isNotEmpty(menuNewResponse.getTitle())) {
                title.setText(menuNewResponse.getTitle());
            }
            // The listener is replaced on every bind and captures o, so it acts on the item bound
            // last.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(((MenuNewResponse) o).getLink())) {
                        // Both params are read at click time; the casts fail if a stored value is
                        // not a String.
                        String s = (String) getParam("sensorTag");
                        String courseMainModuleTag = (String) getParam("MODULE_NAME");
                        if (!StringUtils.isEmpty(s)) {
                            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", s);
                        }
                        // This module report uses the MODULE_NAME param and the entry title,
                        // separate from the sensorTag event; either, both or neither may fire.
                        if (!TextUtils.isEmpty(courseMainModuleTag)) {//操作采集:更多点击事件
                            ModuleAnalyzer.reportModuleClick(context, courseMainModuleTag, ((MenuNewResponse) o).getTitle());
                        }
                        Router.route(((MenuNewResponse) o).getLink(), context);
                    }
                }
            });
        }
    }
}
