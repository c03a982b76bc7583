/*
 * Adapts one course response into the text, icons and click action of a course cell. Each getter
 * reads the wrapped course when called and turns missing values into an empty string, null or a
 * zero count, so the cell can bind without its own null checks. The click listener logs analytics
 * and then opens the course detail page through the router.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.router.Router;

public class SiftCourseItem implements SiftCourseCellInfo {

    private CourseItemInfoResponse course;
    private String moduleName;
    private String analyticsTag;
    private Context context;

    public SiftCourseItem(CourseItemInfoResponse course, String moduleName) {
        // This shorter form passes null for context and analytics tag, which turns off the
        // ModuleAnalyzer report in the click listener.
        this(null, course, moduleName, null);

    }

    public SiftCourseItem(Context context, CourseItemInfoResponse course, String moduleName, String analyticsTag) {
        // A null course returns before any field is set.
        if (course == null) {
            return;
        }
        this.course = course;
        this.moduleName = moduleName;
        this.analyticsTag = analyticsTag;
        this.context = context;

    }

    @Override
    public String getCoverUrl() {
        // Appends a fixed query string to the cover path the course returns.
        return this.course.getCover() + "?imageView2/2/w/320/q/100";
    }

    @Override
    public String getName() {
        return StringUtils2.isEmpty(course.getName()) ? "" : course.getName();
    }

    @Override
    public String getSummary() {
        // Returns "" unless category name, attributes and content count are all non-null and
        // attributes is non-empty.
        // Otherwise it uses the first attribute and the count: ["Guitar"] with 12 gives "Guitar |
        // 12节".
        if (this.course.getCourseCategoryName() == null || this.course.getAttributes() == null
                || this.course.getAttributes().isEmpty()
                || this.course.getCourseItemContentCount() == null) {
            return "";
        } else {
            return String.format("%s | %s节", this.course.getAttributes().get(0),
                    this.course.getCourseItemContentCount());
        }
    }

    @Override
    public String getPrice() {
        if (this.course.getUmpPrice() == null) {
            return "";
        } else {
            // Formats the price from getCourseItemPrice(false) as "¥<price>/节"; when getUmpPrice()
            // is null the text is empty.
            return String.format("¥%s/节", this.course.getUmpPrice().getCourseItemPrice(false));
        }
    }

    @Override
    public String getTeacherLevelIcon() {
        // Both the teacher and the teacher's level may be absent, and either case gives null
        // rather than an icon path.
        if(this.course.getTeacherUserMiniResponse()!=null){
            TeacherLevelResponse teacherLevel = this.course.getTeacherUserMiniResponse().getTeacherLevel();
            if(teacherLevel!=null){
                return teacherLevel.getIconPath();
            }
        }
        return null;
    }

    @Override
    public String getQualityIcon() {
        return this.course.getQualityCourseIcon();
    }

    @Override
    public Integer getTeacherLevelNumber() {
        // Follows the same null path as getTeacherLevelIcon but yields the level's number instead
        // of its icon.
        if(this.course.getTeacherUserMiniResponse()!=null){
            TeacherLevelResponse teacherLevel = this.course.getTeacherUserMiniResponse().getTeacherLevel();
            if(teacherLevel!=null){
                return teacherLevel.getIconNumber();
            }
        }
        return null;
    }

    @Override
    public String getSalesInfo() {
        String salesInfo = "";
        // Missing counts print as 0. Example: 8 evaluations and no sold-out period give "8评价/已售0".
        if (this.course.getEvaluationCount() != null) {
            salesInfo = salesInfo + String.format("%d评价", this.course.getEvaluationCount());
        } else {
            salesInfo = salesInfo + "0评价";
        }
        if (this.course.getSoldOutPeriod() != null) {
            salesInfo += String.format("/已售%d", this.course.getSoldOutPeriod());
        } else {
            salesInfo += "/已售0";
        }
        return salesInfo;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module event fires on every click that has a module name, whether or not the
                // report below is sent.
                if (!StringUtils2.isEmpty(moduleName)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule,
                            "MODULE_NAME", moduleName);
                }
                // The per-module report needs a context, a non-empty tag and a course name all
                // together, so items built with the two-argument constructor never send it.
                if (context != null && !TextUtils.isEmpty(analyticsTag)&&course.getName()!=null) {
                    ModuleAnalyzer.reportModuleClick(context, analyticsTag,course.getName());
                }
                // Navigation happens on every click and opens the detail route with the course id
                // and a fixed courseStatus of 1.
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", course.getCourseItemId())
                        .withLong("courseStatus", 1)
                        .navigation();
            }
        };
    }

    @Override
    public boolean isLive() {
        // Compares the unboxed status with 1; a null status counts as not live.
        return this.course.getLiveStatus() != null && this.course.getLiveStatus() == 1;
    }
}
