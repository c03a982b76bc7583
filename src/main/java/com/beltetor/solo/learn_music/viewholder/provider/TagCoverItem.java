/*
 * Adapts one tag to CourseCoverSquareViewHolder: a cover, a title, and a click that logs a
 * recommended-course event and then follows the tag's link. The position is fixed at construction,
 * unlike GoodsCoverItem, whose index arrives with each listener request.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.learn_music.viewholder.CourseCoverSquareViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.vip.CategoryPreferences;

public class TagCoverItem implements CourseCoverSquareViewHolder.CourseCoverData {
    private TagResponse tag;
    private int index;
    private String moduleName;

    public TagCoverItem(TagResponse tag, int index,String moduleName) {
        this.tag = tag;
        this.index = index;
        this.moduleName = moduleName;
    }

    @Override
    public String getCoverUrl() {
        return tag.getCoverPath();
    }

    @Override
    public String getTitle() {
        // A null or empty title becomes "", so the holder never gets null text.
        return StringUtils2.isNotEmpty(tag.getTitle()) ? tag.getTitle() : "";
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrument category comes from the saved category preference, not from the
                // tag. The stored index is sent 1-based, so the first tag reports "1".
                AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.visitRecommendedCourseLanding, "INSTRUMENTATION", CategoryPreferences.getCategoryName(), "COURSE_NAME", tag.getTitle(),
                        "MODULE_NAME",moduleName,"AD_RESOURCE_INDEX",String.valueOf(index+1));
                // Routing uses the context of the tapped view.
                Router.route(tag.getLink(), v.getContext());
            }
        };
    }
}
