/*
 * Adapts one TagResponse into the data a CategoryTagViewHolder shows: cover URL, title, subtitle,
 * click action and two spacing values. Null or empty text fields become empty strings. The click
 * listener logs a module-click event and routes to the tag's link.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.CategoryTagViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class CategoryTagItem implements CategoryTagViewHolder.TagData {

    private TagResponse tag;
    private String moduleName;
    private int leftSpace;// 左边的间距
    private int topSpace;

    public CategoryTagItem(TagResponse tag, String moduleName, int leftSpace, int topSpace) {
        // With a null tag the constructor returns before storing anything, so every field keeps
        // its default.
        if (tag == null) {
            return;
        }
        this.tag = tag;
        this.moduleName = moduleName;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
    }

    @Override
    public String getCover() {
        // Appends a fixed query string to the stored cover path.
        return tag.getCoverPath()+"?imageView2/2/w/120";
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(tag.getTitle()) ? "" : tag.getTitle();
    }

    @Override
    public String getDesc() {
        return StringUtils.isEmpty(tag.getSubTitle()) ? "" : tag.getSubTitle();
    }

    @Override
    public View.OnClickListener getClickListener() {
        // A new listener object is created on every call.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag without a link ignores the click entirely, sending neither the analytics
                // event nor a route; the event also needs a non-empty module name.
                if (!StringUtils.isEmpty(tag.getLink())) {
                    if (!StringUtils.isEmpty(moduleName)) {
                        AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule,
                                "MODULE_NAME", moduleName);
                    }
                    Router.route(tag.getLink(), v.getContext());
                }
            }

        };
    }

    @Override
    public int getPaddingLeft() {
        return leftSpace;
    }

    @Override
    public int getPaddingRight() {
        return topSpace;
    }
}
