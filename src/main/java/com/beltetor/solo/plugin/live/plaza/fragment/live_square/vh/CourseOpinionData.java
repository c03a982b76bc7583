/*
 * Adapts one CourseItemWithEvaluationResponse into the display strings, styled price text and
 * click behavior that LiveHighOpinionVH reads while binding a row. The constructors reject a null
 * course, so the getters can read it directly, and absent nested parts mostly turn into empty
 * strings rather than nulls. The click listener first fires analytics and then opens the course
 * detail route. A moduleName and an optional analyzeTag, both fixed at construction, decide which
 * analytics run.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.CourseItemWithEvaluationResponse;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseOpinionData implements LiveHighOpinionVH.OpinionData {

    /**
     * Never null once constructed, because both constructors throw before assigning it.
     */
    private CourseItemWithEvaluationResponse course;
    private String moduleName;
    private String analyzeTag;

    /**
     * Leaves analyzeTag null, so clicks on objects built here never send the module click report.
     */
    public CourseOpinionData(CourseItemWithEvaluationResponse course, String moduleName) {
        if (course == null) {
            throw new RuntimeException("Data can not be null ！");
        }
        this.course = course;
        this.moduleName = moduleName;
    }

    public CourseOpinionData(CourseItemWithEvaluationResponse course, String moduleName, String analyzeTag) {
        if (course == null) {
            throw new RuntimeException("Data can not be null ！");
        }
        this.course = course;
        this.moduleName = moduleName;
        this.analyzeTag = analyzeTag;
    }

    @Override
    public String getOpinion() {
        // A missing best evaluation throws NullPointerException inside the chain, and the catch
        // maps it to an empty string, just as a null content is; real content comes back wrapped
        // in double quotes.
        try {
            String content = course.getBestEvaluation().getContent();
            if (content == null) {
                return "";
            }
            return String.format("\"%s\"", content);
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public String getOpinionName() {
        try {
            // Builds "— 来自 <nick> 的评价". Nicks longer than 8 characters are cut to their first 8
            // plus "...", so a 10-character nick shows as 8 characters and an ellipsis. A null
            // evaluation, user or nick throws inside the try and gives an empty string.
            StringBuffer stringBuffer = new StringBuffer("— 来自 ");
            String nick = course.getBestEvaluation().getUserIconResponse().getUserNick();
            stringBuffer.append(nick.length() > 8 ? nick.substring(0, 8) + "..." : nick).append(" 的评价");

            return stringBuffer.toString();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public String getOpinionNum() {
        // The test is on the user icon list, not on the count. An empty icon list hides the line
        // even when getEvaluationCount is nonzero; otherwise a count of 12 reads 等12人给了该课程好评.
        if (CollectionUtils.isEmpty(course.getUserIconResponseList())) {
            return "";
        } else {
            return String.format("等%d人给了该课程好评", course.getEvaluationCount());
        }
    }

    @Override
    public List<String> getUserIcons() {
        List<String> icons = new ArrayList<>();
        // Entries with a null icon path are dropped, so the result can be shorter than the
        // response list; each call builds a fresh list.
        if (CollectionUtils.isNotEmpty(course.getUserIconResponseList())) {
            for (UserIconResponse userIconResponse : course.getUserIconResponseList()) {
                // 屏蔽空地址
                if (userIconResponse.getIconPath() != null) {
                    icons.add(userIconResponse.getIconPath());
                }
            }
        }
        return icons;
    }

    @Override
    public String getCoverUrl() {
        return course != null && course.getCourseItemInfoResponse() != null ? course.getCourseItemInfoResponse().getCover() : "";
    }

    @Override
    public String getCourseName() {
        return course != null && course.getCourseItemInfoResponse() != null ? course.getCourseItemInfoResponse().getName() : "";
    }

    @Override
    public String getCourseCategory() {
        return course != null && course.getCourseItemInfoResponse() != null ? course.getCourseItemInfoResponse().getCourseCategoryName() : "";
    }

    @Override
    public SpannableString getPriceText() {
        if (course != null && course.getCourseItemInfoResponse() != null && course.getCourseItemInfoResponse().getUmpPrice() != null) {
            // The first two characters ("¥ ") and the last two ("/节") get color_12 at sp_10, and
            // the price between them keeps the TextView's own style. For a price of "99", s is "¥
            // 99/节", six characters, so the spans cover [0,2) and [4,6).
            String s = String.format("¥ %s/节", course.getCourseItemInfoResponse().getUmpPrice().getCourseItemPrice(false)).toString();
            SpannableString priceSpan = new SpannableString(s);
            priceSpan.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.color_12)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(R.dimen.sp_10)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color.color_12)), s.length() - 2, s.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(R.dimen.sp_10)), s.length() - 2, s.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            return priceSpan;
        }
        // A missing course info or missing price gives empty text rather than null, so the
        // TextView is cleared.
        return new SpannableString("");
    }

    /**
     * The module event fires only with a non-empty moduleName. The module click report needs a
     * context, an analyzeTag and review content. Navigation to /live/teach_shop_detail follows
     * whenever course info is present, with the course id and courseStatus 1.
     */
    @Override
    public View.OnClickListener getClickListener(final Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(moduleName)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME",
                            moduleName);
                }

                if (context != null && !TextUtils.isEmpty(analyzeTag) && course.getBestEvaluation() != null && course.getBestEvaluation().getContent
                        () != null) {
                    ModuleAnalyzer.reportModuleClick(context, analyzeTag, course.getBestEvaluation().getContent());
                }

                // This early return skips only the navigation; both analytics calls above have
                // already run for this click.
                if (course.getCourseItemInfoResponse() == null) {
                    return;
                }
                Router.buildPostcard("/live/teach_shop_detail")
                        .withLong("courseId", course.getCourseItemInfoResponse().getCourseItemId())
                        .withLong("courseStatus", 1L).navigation();
            }
        };
    }
}
