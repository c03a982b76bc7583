/*
 * Fills a route table for the group string "live". The one method takes a map from its caller and
 * adds one RouteMeta per path, keyed by that same path. Each RouteMeta ties the path to a
 * destination class and a route kind. Most entries are ACTIVITY, with one FRAGMENT and one
 * PROVIDER. Each may also carry a map that describes named parameters for that destination, or
 * null. The class holds no state, so everything it produces lives in the caller's map, and a put
 * on a key already present replaces the earlier value under the usual Map contract.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.live.apply.SelectVideoPostsActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyAbilityActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyCompleteActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyExperienceActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyIdentifyActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyLabelActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyPickInstrumentActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyStudentActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplySuccessActivity;
import com.beltetor.solo.plugin.live.apply.TeacherApplyWelcomeActivity;
import com.beltetor.solo.plugin.live.apply.TeacherCertifyActivity;
import com.beltetor.solo.plugin.live.apply.TeacherEditActivity;
import com.beltetor.solo.plugin.live.apply.TeacherStoreActivity;
import com.beltetor.solo.plugin.live.balance.BalanceManageActivity;
import com.beltetor.solo.plugin.live.balance.CourseEarnLogsActivity;
import com.beltetor.solo.plugin.live.balance.TeacherEarnActivity;
import com.beltetor.solo.plugin.live.balance.TeacherEarningDetailsActivity;
import com.beltetor.solo.plugin.live.balance.TeacherEarningsWithdrawActivity;
import com.beltetor.solo.plugin.live.balance.TeacherPurseDetailActivity;
import com.beltetor.solo.plugin.live.balance.TeacherSkuEarnDetailActivity;
import com.beltetor.solo.plugin.live.category.CommonCourseActivity;
import com.beltetor.solo.plugin.live.category.CourseCategoryActivity;
import com.beltetor.solo.plugin.live.coupon.AuditionDetailActivity;
import com.beltetor.solo.plugin.live.coupon.CouponActivity;
import com.beltetor.solo.plugin.live.coupon.CouponDetailActivity;
import com.beltetor.solo.plugin.live.coupon.CouponFragment;
import com.beltetor.solo.plugin.live.coupon.CouponSelectActivity;
import com.beltetor.solo.plugin.live.course.CommonEvaluationListActivity;
import com.beltetor.solo.plugin.live.course.CourseAuditionSignUpActivity;
import com.beltetor.solo.plugin.live.course.CourseEarnDetailEarnListActivity;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity;
import com.beltetor.solo.plugin.live.course.CourseResignActivity;
import com.beltetor.solo.plugin.live.course.CourseSettingReplayActivity;
import com.beltetor.solo.plugin.live.course.CourseSignUpSuccessActivity;
import com.beltetor.solo.plugin.live.course.MyLivingCourseActivity;
import com.beltetor.solo.plugin.live.course.PurchasedCourseActivity;
import com.beltetor.solo.plugin.live.course.UnDeployCourseItemDetailActivity;
import com.beltetor.solo.plugin.live.course.course_table.C2CSaleCourseTableActivity;
import com.beltetor.solo.plugin.live.deploy.CourseAttachmentActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseAddClassActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseAddOutlineActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseDescriptionActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseEditLabelActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseItemPreviewActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseMainActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseOutlinesActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCoursePeriodSettingActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseQAActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseQAInputActivity;
import com.beltetor.solo.plugin.live.deploy.DeployCourseSuccessActivity;
import com.beltetor.solo.plugin.live.manage.CourseItemManageActivity;
import com.beltetor.solo.plugin.live.manage.CourseSkuDetailActivity;
import com.beltetor.solo.plugin.live.manage.LiveAdjustDateActivity;
import com.beltetor.solo.plugin.live.manage.PdfPreviewActivity;
import com.beltetor.solo.plugin.live.manage.SelfCourseTableActivity;
import com.beltetor.solo.plugin.live.manage.SingleReplayEntryActivity;
import com.beltetor.solo.plugin.live.manage.StudentLiveEntryActivity;
import com.beltetor.solo.plugin.live.manage.TeacherCenterActivity;
import com.beltetor.solo.plugin.live.manage.TeacherLiveEntryActivity;
import com.beltetor.solo.plugin.live.manage.TeacherProfileEditActivity;
import com.beltetor.solo.plugin.live.manage.TeacherScanSuccessActivity;
import com.beltetor.solo.plugin.live.output.C2COutputService;
import com.beltetor.solo.plugin.live.plaza.CourseByTypeListActivity;
import com.beltetor.solo.plugin.live.plaza.CourseSearchActivity;
import com.beltetor.solo.plugin.live.plaza.LivingCourseLandingPageActivity;
import com.beltetor.solo.plugin.live.plaza.LivingSquareActivity;
import com.beltetor.solo.plugin.live.plaza.TeacherManualActivity;
import com.beltetor.solo.plugin.live.room.EnterStudentEndActivity;
import com.beltetor.solo.plugin.live.room.EnterTeacherEndActivity;
import com.beltetor.solo.plugin.live.room.EntertainStartActivity;
import com.beltetor.solo.plugin.live.room.LiveEvaluationActivity;
import com.beltetor.solo.plugin.live.room.LiveExceptionOutActivity;
import com.beltetor.solo.plugin.live.room.LiveOrientationActivity;
import com.beltetor.solo.plugin.live.room.LiveStudentEndActivity;
import com.beltetor.solo.plugin.live.room.LiveTeacherEndActivity;
import com.beltetor.solo.plugin.live.room.ReplayLiveActivity;
import com.beltetor.solo.plugin.live.room.SingleReplayEvaluationActivity;
import com.beltetor.solo.plugin.live.room.StudentLiveCourseActivity;
import com.beltetor.solo.plugin.live.room.TeacherEvaluationActivity;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.plugin.live.room.show.EntertainLiveActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup with a single method and no fields, so instances differ in nothing and
 * any one of them gives the same entries. The class name contains c2c, but the group string
 * written into every entry below is just "live". Anything that matches on the group must therefore
 * use "live", not the class name.
 */
public class ARouter$$Group$$c2c$$live implements IRouteGroup {
  /**
   * Makes 82 put calls into atlas, one per line below, each with a distinct path key. It builds
   * new parameter maps on every call, so calling it twice replaces every entry with fresh objects
   * rather than adding duplicates. A null atlas throws NullPointerException at the first put,
   * before any route is added. Entries already in atlas under other keys are left alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to build, in order: route kind, destination class, the path repeated from the key,
    // the group string, a parameter map or null, then two ints. Every entry passes -1 and
    // -2147483648 (Integer.MIN_VALUE) as those last two ints, so no route is set apart by them. A
    // null map, as here, means the route declares no parameters.
    atlas.put("/live/adjust_date", RouteMeta.build(RouteType.ACTIVITY, LiveAdjustDateActivity.class, "/live/adjust_date", "live", null, -1, -2147483648));
    // Worked example: the key "/live/audition_coupon_course" maps to an ACTIVITY entry for
    // AuditionDetailActivity in group "live". Its parameter map has one entry, couponId, holding
    // ParamInfo(true, "couponId", 4). The double-brace form creates an anonymous subclass of
    // HashMap whose instance initializer runs the put, so the map is already filled when build
    // receives it.
    atlas.put("/live/audition_coupon_course", RouteMeta.build(RouteType.ACTIVITY, AuditionDetailActivity.class, "/live/audition_coupon_course", "live", new HashMap<String, ParamInfo>(){{put("couponId", new ParamInfo(true, "couponId", 4)); }}, -1, -2147483648));
    // The key balanceIsTeacher with ParamInfo(true, "balanceIsTeacher", 0) appears identically on
    // /live/teacher_purse_detail. Changing its flag or code on only one route makes the two
    // declarations differ, since each route carries its own copy.
    atlas.put("/live/balance_manage", RouteMeta.build(RouteType.ACTIVITY, BalanceManageActivity.class, "/live/balance_manage", "live", new HashMap<String, ParamInfo>(){{put("balanceIsTeacher", new ParamInfo(true, "balanceIsTeacher", 0)); }}, -1, -2147483648));
    atlas.put("/live/certification_lecturer", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyWelcomeActivity.class, "/live/certification_lecturer", "live", null, -1, -2147483648));
    atlas.put("/live/certify", RouteMeta.build(RouteType.ACTIVITY, TeacherCertifyActivity.class, "/live/certify", "live", null, -1, -2147483648));
    // All three parameters here have false as their first ParamInfo argument, while most other
    // routes pass true. The same key can carry different settings on different routes. channelId
    // has code 4 here but code 8 and flag true on /live/special_area, so a change to one route's
    // declaration does not carry over to another.
    atlas.put("/live/common_course", RouteMeta.build(RouteType.ACTIVITY, CommonCourseActivity.class, "/live/common_course", "live", new HashMap<String, ParamInfo>(){{put("pageTitle", new ParamInfo(false, "pageTitle", 8)); put("params", new ParamInfo(false, "params", 8)); put("channelId", new ParamInfo(false, "channelId", 4)); }}, -1, -2147483648));
    // Four parameters mixing codes 3 and 4, all flagged true. The map key and the name passed into
    // ParamInfo are the same string in every entry of this method. Renaming one without the other
    // makes them diverge.
    atlas.put("/live/common_evaluation_list", RouteMeta.build(RouteType.ACTIVITY, CommonEvaluationListActivity.class, "/live/common_evaluation_list", "live", new HashMap<String, ParamInfo>(){{put("evaluationType", new ParamInfo(true, "evaluationType", 3)); put("evaluationId", new ParamInfo(true, "evaluationId", 4)); put("evaluationBizId", new ParamInfo(true, "evaluationBizId", 4)); put("evaluationQueryType", new ParamInfo(true, "evaluationQueryType", 3)); }}, -1, -2147483648));
    // The only FRAGMENT entry in the group. It uses the same build layout as the activity routes,
    // with a null parameter map, so the route kind is the only field that sets CouponFragment
    // apart from the surrounding entries.
    atlas.put("/live/coupon", RouteMeta.build(RouteType.FRAGMENT, CouponFragment.class, "/live/coupon", "live", null, -1, -2147483648));
    atlas.put("/live/coupon_detail", RouteMeta.build(RouteType.ACTIVITY, CouponDetailActivity.class, "/live/coupon_detail", "live", new HashMap<String, ParamInfo>(){{put("couponId", new ParamInfo(true, "couponId", 4)); }}, -1, -2147483648));
    atlas.put("/live/coupon_manager", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/live/coupon_manager", "live", new HashMap<String, ParamInfo>(){{put("isExpired", new ParamInfo(true, "isExpired", 3)); }}, -1, -2147483648));
    atlas.put("/live/coupon_select", RouteMeta.build(RouteType.ACTIVITY, CouponSelectActivity.class, "/live/coupon_select", "live", null, -1, -2147483648));
    // Path names do not follow class names. "/live/course" leads to CourseLiveActivity in the
    // room.show package, not to any class in the course package. Search by the path string, not by
    // a guessed class name, when tracing where a route goes.
    atlas.put("/live/course", RouteMeta.build(RouteType.ACTIVITY, CourseLiveActivity.class, "/live/course", "live", null, -1, -2147483648));
    atlas.put("/live/course_audition_sign_up", RouteMeta.build(RouteType.ACTIVITY, CourseAuditionSignUpActivity.class, "/live/course_audition_sign_up", "live", new HashMap<String, ParamInfo>(){{put("scheduleId", new ParamInfo(true, "scheduleId", 4)); }}, -1, -2147483648));
    // Inside a double-brace initializer the order of put calls does not fix iteration order,
    // because the result is a HashMap. Code reading these parameter maps cannot rely on pageTitle
    // coming before pageId.
    atlas.put("/live/course_category", RouteMeta.build(RouteType.ACTIVITY, CourseCategoryActivity.class, "/live/course_category", "live", new HashMap<String, ParamInfo>(){{put("pageTitle", new ParamInfo(true, "pageTitle", 8)); put("pageId", new ParamInfo(true, "pageId", 3)); }}, -1, -2147483648));
    // Declares the same three parameters, with the same flags and codes, as /live/course_earn_logs
    // on the next line, but points at a different activity. Keeping the two in step is a matter of
    // editing both lines.
    atlas.put("/live/course_earn_detail_list", RouteMeta.build(RouteType.ACTIVITY, CourseEarnDetailEarnListActivity.class, "/live/course_earn_detail_list", "live", new HashMap<String, ParamInfo>(){{put("skuId", new ParamInfo(true, "skuId", 4)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); put("courseItemLevel", new ParamInfo(true, "courseItemLevel", 3)); }}, -1, -2147483648));
    atlas.put("/live/course_earn_logs", RouteMeta.build(RouteType.ACTIVITY, CourseEarnLogsActivity.class, "/live/course_earn_logs", "live", new HashMap<String, ParamInfo>(){{put("skuId", new ParamInfo(true, "skuId", 4)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); put("courseItemLevel", new ParamInfo(true, "courseItemLevel", 3)); }}, -1, -2147483648));
    atlas.put("/live/course_item_sign_up", RouteMeta.build(RouteType.ACTIVITY, CourseItemSignUpActivity.class, "/live/course_item_sign_up", "live", new HashMap<String, ParamInfo>(){{put("courseId", new ParamInfo(true, "courseId", 4)); put("skuId", new ParamInfo(true, "skuId", 4)); }}, -1, -2147483648));
    // The only parameter, targetPosition, has flag false. Routes like this and /live/common_course
    // are where false appears. Most entries with parameters pass true for every key.
    atlas.put("/live/course_management", RouteMeta.build(RouteType.ACTIVITY, CourseItemManageActivity.class, "/live/course_management", "live", new HashMap<String, ParamInfo>(){{put("targetPosition", new ParamInfo(false, "targetPosition", 3)); }}, -1, -2147483648));
    atlas.put("/live/course_purchased", RouteMeta.build(RouteType.ACTIVITY, PurchasedCourseActivity.class, "/live/course_purchased", "live", null, -1, -2147483648));
    atlas.put("/live/course_resign", RouteMeta.build(RouteType.ACTIVITY, CourseResignActivity.class, "/live/course_resign", "live", null, -1, -2147483648));
    atlas.put("/live/course_search", RouteMeta.build(RouteType.ACTIVITY, CourseSearchActivity.class, "/live/course_search", "live", null, -1, -2147483648));
    atlas.put("/live/course_setting_replay", RouteMeta.build(RouteType.ACTIVITY, CourseSettingReplayActivity.class, "/live/course_setting_replay", "live", null, -1, -2147483648));
    // One courseItemId parameter with code 4. courseItemId carries code 4 on every route in this
    // method that declares it.
    atlas.put("/live/course_sign_up_success", RouteMeta.build(RouteType.ACTIVITY, CourseSignUpSuccessActivity.class, "/live/course_sign_up_success", "live", new HashMap<String, ParamInfo>(){{put("courseItemId", new ParamInfo(true, "courseItemId", 4)); }}, -1, -2147483648));
    atlas.put("/live/course_sku_detail", RouteMeta.build(RouteType.ACTIVITY, CourseSkuDetailActivity.class, "/live/course_sku_detail", "live", new HashMap<String, ParamInfo>(){{put("courseId", new ParamInfo(true, "courseId", 4)); }}, -1, -2147483648));
    // Three parameters: sourceType with code 3, and courseId and skuId with code 4. courseId and
    // skuId use code 4 on every route here that declares them.
    atlas.put("/live/course_table", RouteMeta.build(RouteType.ACTIVITY, C2CSaleCourseTableActivity.class, "/live/course_table", "live", new HashMap<String, ParamInfo>(){{put("sourceType", new ParamInfo(true, "sourceType", 3)); put("courseId", new ParamInfo(true, "courseId", 4)); put("skuId", new ParamInfo(true, "skuId", 4)); }}, -1, -2147483648));
    atlas.put("/live/course_type_list", RouteMeta.build(RouteType.ACTIVITY, CourseByTypeListActivity.class, "/live/course_type_list", "live", new HashMap<String, ParamInfo>(){{put("courseType", new ParamInfo(true, "courseType", 3)); put("courseStatus", new ParamInfo(true, "courseStatus", 3)); }}, -1, -2147483648));
    atlas.put("/live/course_undeploy_detail", RouteMeta.build(RouteType.ACTIVITY, UnDeployCourseItemDetailActivity.class, "/live/course_undeploy_detail", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_add_class", RouteMeta.build(RouteType.ACTIVITY, DeployCourseAddClassActivity.class, "/live/deploy_course_add_class", "live", null, -1, -2147483648));
    // The parameter named index uses code 3, the same code given to other small numeric-looking
    // keys such as pageId, sourceType and courseItemLevel.
    atlas.put("/live/deploy_course_add_outline", RouteMeta.build(RouteType.ACTIVITY, DeployCourseAddOutlineActivity.class, "/live/deploy_course_add_outline", "live", new HashMap<String, ParamInfo>(){{put("index", new ParamInfo(true, "index", 3)); }}, -1, -2147483648));
    atlas.put("/live/deploy_course_attachment", RouteMeta.build(RouteType.ACTIVITY, CourseAttachmentActivity.class, "/live/deploy_course_attachment", "live", new HashMap<String, ParamInfo>(){{put("attachmentMode", new ParamInfo(true, "attachmentMode", 3)); }}, -1, -2147483648));
    atlas.put("/live/deploy_course_description", RouteMeta.build(RouteType.ACTIVITY, DeployCourseDescriptionActivity.class, "/live/deploy_course_description", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_edit_label", RouteMeta.build(RouteType.ACTIVITY, DeployCourseEditLabelActivity.class, "/live/deploy_course_edit_label", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_item_preview", RouteMeta.build(RouteType.ACTIVITY, DeployCourseItemPreviewActivity.class, "/live/deploy_course_item_preview", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_main", RouteMeta.build(RouteType.ACTIVITY, DeployCourseMainActivity.class, "/live/deploy_course_main", "live", new HashMap<String, ParamInfo>(){{put("courseId", new ParamInfo(true, "courseId", 4)); }}, -1, -2147483648));
    // Both parameters use code 0, shared in this method with balanceIsTeacher, isPreDeploy, isPro
    // and isTeacher. Both flags are true.
    atlas.put("/live/deploy_course_outlines", RouteMeta.build(RouteType.ACTIVITY, DeployCourseOutlinesActivity.class, "/live/deploy_course_outlines", "live", new HashMap<String, ParamInfo>(){{put("canAdjustSequence", new ParamInfo(true, "canAdjustSequence", 0)); put("courseItemAddContent", new ParamInfo(true, "courseItemAddContent", 0)); }}, -1, -2147483648));
    atlas.put("/live/deploy_course_period_setting", RouteMeta.build(RouteType.ACTIVITY, DeployCoursePeriodSettingActivity.class, "/live/deploy_course_period_setting", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_qa", RouteMeta.build(RouteType.ACTIVITY, DeployCourseQAActivity.class, "/live/deploy_course_qa", "live", null, -1, -2147483648));
    atlas.put("/live/deploy_course_qa_input", RouteMeta.build(RouteType.ACTIVITY, DeployCourseQAInputActivity.class, "/live/deploy_course_qa_input", "live", null, -1, -2147483648));
    // Mixes a code-0 key, isPreDeploy, with a code-4 key, courseItemId, in one map. Each ParamInfo
    // carries its own code, so keys in one route need not share a code.
    atlas.put("/live/deploy_course_success", RouteMeta.build(RouteType.ACTIVITY, DeployCourseSuccessActivity.class, "/live/deploy_course_success", "live", new HashMap<String, ParamInfo>(){{put("isPreDeploy", new ParamInfo(true, "isPreDeploy", 0)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); }}, -1, -2147483648));
    // liveId, code 4, is the only declared parameter for this route. The related
    // /live/entertainment_start route declares none.
    atlas.put("/live/entertainment", RouteMeta.build(RouteType.ACTIVITY, EntertainLiveActivity.class, "/live/entertainment", "live", new HashMap<String, ParamInfo>(){{put("liveId", new ParamInfo(true, "liveId", 4)); }}, -1, -2147483648));
    atlas.put("/live/entertainment_start", RouteMeta.build(RouteType.ACTIVITY, EntertainStartActivity.class, "/live/entertainment_start", "live", null, -1, -2147483648));
    // studentClosedResponse uses code 10, the code given only to the keys ending in Response.
    // These are studentClosedResponse, hostClosedResponse and liveInfoResponse, on five routes in
    // this method.
    atlas.put("/live/entertainment_student_end", RouteMeta.build(RouteType.ACTIVITY, EnterStudentEndActivity.class, "/live/entertainment_student_end", "live", new HashMap<String, ParamInfo>(){{put("studentClosedResponse", new ParamInfo(true, "studentClosedResponse", 10)); }}, -1, -2147483648));
    atlas.put("/live/entertainment_teacher_end", RouteMeta.build(RouteType.ACTIVITY, EnterTeacherEndActivity.class, "/live/entertainment_teacher_end", "live", new HashMap<String, ParamInfo>(){{put("hostClosedResponse", new ParamInfo(true, "hostClosedResponse", 10)); }}, -1, -2147483648));
    atlas.put("/live/evaluation", RouteMeta.build(RouteType.ACTIVITY, LiveEvaluationActivity.class, "/live/evaluation", "live", null, -1, -2147483648));
    // liveInfoResponse is flagged true and closeReason false, so one map can mix both flag values.
    // closeReason uses code 3, like the other code-3 keys.
    atlas.put("/live/exception_out", RouteMeta.build(RouteType.ACTIVITY, LiveExceptionOutActivity.class, "/live/exception_out", "live", new HashMap<String, ParamInfo>(){{put("liveInfoResponse", new ParamInfo(true, "liveInfoResponse", 10)); put("closeReason", new ParamInfo(false, "closeReason", 3)); }}, -1, -2147483648));
    // courseCategoryId has code 4 here but code 8 on /live/special_area. Both declarations stand
    // on their own, and neither is derived from the other.
    atlas.put("/live/living_list", RouteMeta.build(RouteType.ACTIVITY, MyLivingCourseActivity.class, "/live/living_list", "live", new HashMap<String, ParamInfo>(){{put("courseCategoryId", new ParamInfo(true, "courseCategoryId", 4)); put("isPro", new ParamInfo(true, "isPro", 0)); }}, -1, -2147483648));
    atlas.put("/live/orientation", RouteMeta.build(RouteType.ACTIVITY, LiveOrientationActivity.class, "/live/orientation", "live", new HashMap<String, ParamInfo>(){{put("scheduleId", new ParamInfo(true, "scheduleId", 4)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); }}, -1, -2147483648));
    // The only PROVIDER entry. It registers C2COutputService under "/live/output" through the same
    // build call and a null parameter map. Only the route kind marks it as a service rather than a
    // screen.
    atlas.put("/live/output", RouteMeta.build(RouteType.PROVIDER, C2COutputService.class, "/live/output", "live", null, -1, -2147483648));
    atlas.put("/live/pdf_preview", RouteMeta.build(RouteType.ACTIVITY, PdfPreviewActivity.class, "/live/pdf_preview", "live", null, -1, -2147483648));
    // The only key with more than one segment after /live. Its group string is still "live", the
    // same as every other entry, so grouping does not depend on path depth.
    atlas.put("/live/record/playback", RouteMeta.build(RouteType.ACTIVITY, ReplayLiveActivity.class, "/live/record/playback", "live", null, -1, -2147483648));
    atlas.put("/live/select_video_post", RouteMeta.build(RouteType.ACTIVITY, SelectVideoPostsActivity.class, "/live/select_video_post", "live", null, -1, -2147483648));
    atlas.put("/live/signed_course", RouteMeta.build(RouteType.ACTIVITY, StudentLiveCourseActivity.class, "/live/signed_course", "live", null, -1, -2147483648));
    // Declares courseItemId and scheduleId with code 4. /live/orientation declares the same pair
    // in the opposite order, which makes no difference in a HashMap.
    atlas.put("/live/single_replay", RouteMeta.build(RouteType.ACTIVITY, SingleReplayEntryActivity.class, "/live/single_replay", "live", new HashMap<String, ParamInfo>(){{put("courseItemId", new ParamInfo(true, "courseItemId", 4)); put("scheduleId", new ParamInfo(true, "scheduleId", 4)); }}, -1, -2147483648));
    atlas.put("/live/single_replay_evaluation", RouteMeta.build(RouteType.ACTIVITY, SingleReplayEvaluationActivity.class, "/live/single_replay_evaluation", "live", null, -1, -2147483648));
    // All three parameters use code 8 and flag true, including courseCategoryId and channelId.
    // Those two keys have code 4 on other routes, so edit each route's map separately.
    atlas.put("/live/special_area", RouteMeta.build(RouteType.ACTIVITY, LivingCourseLandingPageActivity.class, "/live/special_area", "live", new HashMap<String, ParamInfo>(){{put("courseCategoryId", new ParamInfo(true, "courseCategoryId", 8)); put("title", new ParamInfo(true, "title", 8)); put("channelId", new ParamInfo(true, "channelId", 8)); }}, -1, -2147483648));
    // Combines the two code-10 keys used separately by /live/entertainment_student_end and
    // /live/exception_out. Both are flagged true.
    atlas.put("/live/student_end", RouteMeta.build(RouteType.ACTIVITY, LiveStudentEndActivity.class, "/live/student_end", "live", new HashMap<String, ParamInfo>(){{put("studentClosedResponse", new ParamInfo(true, "studentClosedResponse", 10)); put("liveInfoResponse", new ParamInfo(true, "liveInfoResponse", 10)); }}, -1, -2147483648));
    atlas.put("/live/student_entry_course", RouteMeta.build(RouteType.ACTIVITY, StudentLiveEntryActivity.class, "/live/student_entry_course", "live", new HashMap<String, ParamInfo>(){{put("skuType", new ParamInfo(true, "skuType", 3)); put("scheduleId", new ParamInfo(true, "scheduleId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teach_lecturer_shop", RouteMeta.build(RouteType.ACTIVITY, TeacherStoreActivity.class, "/live/teach_lecturer_shop", "live", new HashMap<String, ParamInfo>(){{put("userId", new ParamInfo(true, "userId", 4)); }}, -1, -2147483648));
    // operatePage is flagged false and courseId true. "/live/teach_shop_detail" leads to
    // CourseItemDetailActivity, another path whose name does not echo its class.
    atlas.put("/live/teach_shop_detail", RouteMeta.build(RouteType.ACTIVITY, CourseItemDetailActivity.class, "/live/teach_shop_detail", "live", new HashMap<String, ParamInfo>(){{put("operatePage", new ParamInfo(false, "operatePage", 8)); put("courseId", new ParamInfo(true, "courseId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teach_square", RouteMeta.build(RouteType.ACTIVITY, LivingSquareActivity.class, "/live/teach_square", "live", new HashMap<String, ParamInfo>(){{put("filterParam", new ParamInfo(true, "filterParam", 8)); }}, -1, -2147483648));
    // "/live/teach_task" maps to SelfCourseTableActivity with one code-0 key, isTeacher. The path
    // gives no hint of the class, so search for the string when tracing callers.
    atlas.put("/live/teach_task", RouteMeta.build(RouteType.ACTIVITY, SelfCourseTableActivity.class, "/live/teach_task", "live", new HashMap<String, ParamInfo>(){{put("isTeacher", new ParamInfo(true, "isTeacher", 0)); }}, -1, -2147483648));
    // biz_content and sign are the only snake_case parameter keys in this method. As everywhere
    // here, the map key and the ParamInfo name are spelled identically, so both must change
    // together.
    atlas.put("/live/teacher_apply_ability", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyAbilityActivity.class, "/live/teacher_apply_ability", "live", new HashMap<String, ParamInfo>(){{put("biz_content", new ParamInfo(true, "biz_content", 8)); put("sign", new ParamInfo(true, "sign", 8)); }}, -1, -2147483648));
    atlas.put("/live/teacher_apply_complete", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyCompleteActivity.class, "/live/teacher_apply_complete", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_experience", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyExperienceActivity.class, "/live/teacher_apply_experience", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_identify", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyIdentifyActivity.class, "/live/teacher_apply_identify", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_label", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyLabelActivity.class, "/live/teacher_apply_label", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_pick_instrument", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyPickInstrumentActivity.class, "/live/teacher_apply_pick_instrument", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_student", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyStudentActivity.class, "/live/teacher_apply_student", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_success", RouteMeta.build(RouteType.ACTIVITY, TeacherApplySuccessActivity.class, "/live/teacher_apply_success", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_center", RouteMeta.build(RouteType.ACTIVITY, TeacherCenterActivity.class, "/live/teacher_center", "live", new HashMap<String, ParamInfo>(){{put("teacherId", new ParamInfo(true, "teacherId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teacher_earn", RouteMeta.build(RouteType.ACTIVITY, TeacherEarnActivity.class, "/live/teacher_earn", "live", null, -1, -2147483648));
    // Pairs a code-8 key, balanceEntry, with a code-4 key, orderId, both flagged true.
    atlas.put("/live/teacher_earning_detail", RouteMeta.build(RouteType.ACTIVITY, TeacherEarningDetailsActivity.class, "/live/teacher_earning_detail", "live", new HashMap<String, ParamInfo>(){{put("balanceEntry", new ParamInfo(true, "balanceEntry", 8)); put("orderId", new ParamInfo(true, "orderId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teacher_earning_withdraw", RouteMeta.build(RouteType.ACTIVITY, TeacherEarningsWithdrawActivity.class, "/live/teacher_earning_withdraw", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_edit", RouteMeta.build(RouteType.ACTIVITY, TeacherEditActivity.class, "/live/teacher_edit", "live", null, -1, -2147483648));
    // Carries both code-10 keys, liveInfoResponse and hostClosedResponse.
    // /live/entertainment_teacher_end declares only hostClosedResponse.
    atlas.put("/live/teacher_end", RouteMeta.build(RouteType.ACTIVITY, LiveTeacherEndActivity.class, "/live/teacher_end", "live", new HashMap<String, ParamInfo>(){{put("liveInfoResponse", new ParamInfo(true, "liveInfoResponse", 10)); put("hostClosedResponse", new ParamInfo(true, "hostClosedResponse", 10)); }}, -1, -2147483648));
    atlas.put("/live/teacher_entry_course", RouteMeta.build(RouteType.ACTIVITY, TeacherLiveEntryActivity.class, "/live/teacher_entry_course", "live", new HashMap<String, ParamInfo>(){{put("scheduleId", new ParamInfo(true, "scheduleId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teacher_evaluation", RouteMeta.build(RouteType.ACTIVITY, TeacherEvaluationActivity.class, "/live/teacher_evaluation", "live", new HashMap<String, ParamInfo>(){{put("evaluationId", new ParamInfo(true, "evaluationId", 4)); }}, -1, -2147483648));
    atlas.put("/live/teacher_manual", RouteMeta.build(RouteType.ACTIVITY, TeacherManualActivity.class, "/live/teacher_manual", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_profile_edit", RouteMeta.build(RouteType.ACTIVITY, TeacherProfileEditActivity.class, "/live/teacher_profile_edit", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_purse_detail", RouteMeta.build(RouteType.ACTIVITY, TeacherPurseDetailActivity.class, "/live/teacher_purse_detail", "live", new HashMap<String, ParamInfo>(){{put("balanceIsTeacher", new ParamInfo(true, "balanceIsTeacher", 0)); }}, -1, -2147483648));
    // Three parameters: two with code 4 and liveDevice with code 3, all flagged true.
    atlas.put("/live/teacher_scan_success", RouteMeta.build(RouteType.ACTIVITY, TeacherScanSuccessActivity.class, "/live/teacher_scan_success", "live", new HashMap<String, ParamInfo>(){{put("scheduleId", new ParamInfo(true, "scheduleId", 4)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); put("liveDevice", new ParamInfo(true, "liveDevice", 3)); }}, -1, -2147483648));
    // Declares the same three keys as /live/course_earn_detail_list and /live/course_earn_logs
    // with the same codes, plus skuType with code 3. It is the last entry, so the method's puts
    // end here with no further step.
    atlas.put("/live/teacher_sku_earn_detail", RouteMeta.build(RouteType.ACTIVITY, TeacherSkuEarnDetailActivity.class, "/live/teacher_sku_earn_detail", "live", new HashMap<String, ParamInfo>(){{put("skuType", new ParamInfo(true, "skuType", 3)); put("skuId", new ParamInfo(true, "skuId", 4)); put("courseItemId", new ParamInfo(true, "courseItemId", 4)); put("courseItemLevel", new ParamInfo(true, "courseItemLevel", 3)); }}, -1, -2147483648));
  }
}
