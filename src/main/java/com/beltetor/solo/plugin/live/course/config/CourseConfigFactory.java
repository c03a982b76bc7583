/*
 * Turns one template section of a course item into a CourseConfig by parsing its payload with
 * fastjson. The template's data source code picks the response class to parse, and each parsed
 * response is handed to the matching CourseConfig constructor. Code -100 needs no payload and
 * builds the config from the template name alone. An unknown code or a JSON parse failure yields
 * null, so callers must handle a null result.
 */
package com.beltetor.solo.plugin.live.course.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.beltetor.solo.live.models.http.CourseItemCommonTemplateResponse;
import com.beltetor.solo.live.models.http.CourseItemContentResponse;
import com.beltetor.solo.live.models.http.CourseItemDescriptionResponse;
import com.beltetor.solo.live.models.http.CourseItemScheduleResponse;
import com.beltetor.solo.live.models.http.CourseItemShowTemplateDataResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.TeacherExperienceResponse;
import com.beltetor.solo.live.models.http.TeacherQAResponse;
import com.beltetor.solo.live.models.model.CourseConfig;

public class CourseConfigFactory {
    /**
     * The payload is parsed from object.toString(), so the object must render as JSON text of the
     * type the code expects; a null object is not handled here.
     */
    public static CourseConfig createConfig(int position, CourseItemShowTemplateDataResponse templateData, Object object) {
        try {
            CourseConfig list = null;
            // Codes 0 to 6 each map to one response class; for example, code 4 parses a
            // TeacherExperienceResponse. Any other code leaves list null, which is then returned.
            switch (templateData.getTemplateDataSource()) {
                case 0:
                    CourseItemCommonTemplateResponse commonTemplate = JSON.parseObject(object.toString(), CourseItemCommonTemplateResponse.class);
                    list = new CourseConfig(commonTemplate);
                    // Only the common template takes its title from the template name; no other
                    // case sets a title here.
                    list.title = templateData.getTemplateName();
                    break;
                case 1:
                    CourseItemContentResponse content = JSON.parseObject(object.toString(), CourseItemContentResponse.class);
                    list = new CourseConfig(content);
                    break;
                case 2:
                    CourseItemDescriptionResponse description = JSON.parseObject(object.toString(), CourseItemDescriptionResponse.class);
                    list = new CourseConfig(description);
                    break;
                case 3:
                    CourseItemTeacherSummaryResponse summary = JSON.parseObject(object.toString(), CourseItemTeacherSummaryResponse.class);
                    list = new CourseConfig(summary);
                    break;
                case 4:
                    TeacherExperienceResponse teacherExperienceResponse = JSON.parseObject(object.toString(), TeacherExperienceResponse.class);
                    list = new CourseConfig(teacherExperienceResponse);
                    break;
                case 5:
                    TeacherQAResponse teacherQAResponse = JSON.parseObject(object.toString(), TeacherQAResponse.class);
                    list = new CourseConfig(teacherQAResponse);
                    break;
                case 6:
                    CourseItemScheduleResponse courseItemScheduleResponse = JSON.parseObject(object.toString(), CourseItemScheduleResponse.class);
                    list = new CourseConfig(courseItemScheduleResponse);
                    break;
                case -100:
                    // built from the template name only, no payload is parsed
                    list = new CourseConfig(templateData.getTemplateName());
                    break;
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
