/*
 * Adapts one RecommendTeacherResponse to the StarTeacherInfo that the card binds. The text getters
 * turn missing values into empty strings, and the icon getter builds a new value object on each
 * call. The click listener logs a module event and then opens the teacher's shop page.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.category.viewholder.StarTeacherViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

public class StarTeacherItem implements StarTeacherViewHolder.StarTeacherInfo {

    private RecommendTeacherResponse teacher;
    private String moduleName;

    public StarTeacherItem(RecommendTeacherResponse teacher, String moduleName) {
        if (teacher == null) {
            return;
        }
        this.teacher = teacher;
        this.moduleName = moduleName;
    }


    @Override
    public UserIconWidgetVO getUserIcon() {
        // The icon path is copied only when the user icon response exists; otherwise the object
        // comes back with its path unset.
        UserIconWidgetVO vo = new UserIconWidgetVO();
        if (teacher.getUserIconResponse() != null)
            vo.setUserIconPath(teacher.getUserIconResponse().getIconPath());
        return vo;
    }

    @Override
    public String getName() {
        // The name comes from the user icon response's nickname; a missing response or nickname
        // gives an empty name.
        if (this.teacher.getUserIconResponse() == null || this.teacher.getUserIconResponse().getUserNick() == null) {
            return "";
        } else {
            return this.teacher.getUserIconResponse().getUserNick();
        }
    }

    @Override
    public String getDesc() {
        return StringUtils2.isEmpty(teacher.getTitle()) ? "" : teacher.getTitle();
    }

    @Override
    public String getSpeciality() {
        return StringUtils2.isEmpty(teacher.getField()) ? "" : teacher.getField();
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before the null check below, so a click is logged even when no
                // navigation follows.
                if (!StringUtils2.isEmpty(moduleName)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule,
                            "MODULE_NAME", moduleName);
                }
                if (teacher.getUserIconResponse() == null) {
                    return;
                }
                // Opens the lecturer shop route keyed by the user id from the icon response.
                Router.buildPostcard("/live/teach_lecturer_shop")
                        .withLong("userId", teacher.getUserIconResponse().getUserId())
                        .navigation();
            }

        };
    }

    @Override
    public String getTagImage() {
        // Returned as is, so a null or empty value makes the card clear its tag image.
        return teacher.getTagImage();
    }
}
