/*
 * Registers the training group's routes: five activity screens and one PROVIDER output service,
 * each keyed by the path it stores. Screens that take extras get a fresh double-brace HashMap of
 * ParamInfo on each loadInto call, and entries without extras pass null. All six use priority -1
 * and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.pgc.complete.TrainingCompleteActivity;
import com.beltetor.solo.plugin.pgc.market.CourseMarketActivity;
import com.beltetor.solo.plugin.pgc.my_purse_course.MyPurseCourseActivity;
import com.beltetor.solo.plugin.pgc.output.PgcOutputService;
import com.beltetor.solo.plugin.pgc.play.PGCPlayActivity;
import com.beltetor.solo.plugin.pgc.set.TrainingSetActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pgc$$training implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // trainingCourseId and openSource use type codes 4 and 8, and each ParamInfo repeats its key,
    // so renaming an extra means changing both strings.
    atlas.put("/training/chapter_plan_list", RouteMeta.build(RouteType.ACTIVITY, TrainingSetActivity.class, "/training/chapter_plan_list", "training", new HashMap<String, ParamInfo>() {{put("trainingCourseId", new ParamInfo(true, "trainingCourseId", 4));put("openSource", new ParamInfo(true, "openSource", 8));}}, -1, -2147483648));
    // request is the only extra in any of these tables with type code 9; trainingTime uses 4.
    atlas.put("/training/complete", RouteMeta.build(RouteType.ACTIVITY, TrainingCompleteActivity.class, "/training/complete", "training", new HashMap<String, ParamInfo>() {{put("request", new ParamInfo(true, "request", 9));put("trainingTime", new ParamInfo(true, "trainingTime", 4));}}, -1, -2147483648));
    atlas.put("/training/course_market", RouteMeta.build(RouteType.ACTIVITY, CourseMarketActivity.class, "/training/course_market", "training", new HashMap<String, ParamInfo>() {{put("initialCategoryId", new ParamInfo(true, "initialCategoryId", 3));}}, -1, -2147483648));
    atlas.put("/training/my_purse_course", RouteMeta.build(RouteType.ACTIVITY, MyPurseCourseActivity.class, "/training/my_purse_course", "training", null, -1, -2147483648));
    // The output service is a PROVIDER entry with no extras, like the one in the short_video
    // group.
    atlas.put("/training/output", RouteMeta.build(RouteType.PROVIDER, PgcOutputService.class, "/training/output", "training", null, -1, -2147483648));
    // IS_FROM_CACHE keeps its upper-case key because HashMap keys are case-sensitive, so a name
    // with different casing would be a separate entry.
    atlas.put("/training/pgc_play", RouteMeta.build(RouteType.ACTIVITY, PGCPlayActivity.class, "/training/pgc_play", "training", new HashMap<String, ParamInfo>() {{put("trainChapterId", new ParamInfo(true, "trainChapterId", 4));put("difficultyLevel", new ParamInfo(true, "difficultyLevel", 3));put("IS_FROM_CACHE", new ParamInfo(true, "IS_FROM_CACHE", 0));}}, -1, -2147483648));
  }
}
