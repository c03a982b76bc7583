/*
 * Holds the route paths of the live section as String constants, grouped by comments into student,
 * teacher, evaluation, course-deploy and replay pages. Every value except RECORD_PLAYBACK is
 * "/live/" followed by the constant's name in lower case; no two values are equal. These are
 * static final compile-time constants, so the compiler copies their values into the classes that
 * use them. Changing a value therefore needs those classes rebuilt too.
 */
package com.beltetor.solo.plugin.live;

/**
 * Pages Path:
 * /live
 */
public class LiveRoutes {

    // student page
    public static final String COURSE = "/live/course";

    /**
     * COURSE_DETAIL, COURSE_SKU_DETAIL and COURSE_UNDEPLOY_DETAIL are three separate paths, so
     * callers must pick the exact constant.
     */
    public static final String COURSE_DETAIL = "/live/course_detail";

    public static final String ORIENTATION = "/live/orientation";

    /**
     * The only path with two levels under /live; it reads record/playback, not record_playback.
     * Code that splits paths into segments must allow for it.
     */
    public static final String RECORD_PLAYBACK = "/live/record/playback";

    public static final String SIGNED_COURSE = "/live/signed_course";

    public static final String ENTERTAINMENT_START = "/live/entertainment_start";

    /**
     * ENTERTAINMENT_TEACHER_END, ENTERTAINMENT_STUDENT_END, TEACHER_END and STUDENT_END are four
     * distinct strings, though their names differ by a single word.
     */
    public static final String ENTERTAINMENT_TEACHER_END = "/live/entertainment_teacher_end";

    public static final String ENTERTAINMENT_STUDENT_END = "/live/entertainment_student_end";

    /**
     * Uses the TEACH_ prefix, like TEACH_SHOP_DETAIL, TEACH_SQUARE and TEACH_TASK, not TEACHER_.
     */
    public static final String TEACH_LECTURER_SHOP = "/live/teach_lecturer_shop";

    public static final String EXCEPTION_OUT = "/live/exception_out";

    public static final String STUDENT_END = "/live/student_end";

    public static final String EVALUATION = "/live/evaluation";

    public static final String COURSE_ITEM_SIGN_UP = "/live/course_item_sign_up";

    public static final String COURSE_PURCHASED = "/live/course_purchased";

    public static final String COURSE_RESIGN = "/live/course_resign";

    public static final String COURSE_SIGN_UP_SUCCESS = "/live/course_sign_up_success";

    // teacher page
    public static final String TEACHER_EARN = "/live/teacher_earn";

    /**
     * Several earning routes differ by one word: TEACHER_EARN, TEACHER_EARNING_DETAIL,
     * TEACHER_SKU_EARN_DETAIL, COURSE_EARN_LOGS and COURSE_EARN_DETAIL_LIST are five separate
     * paths.
     */
    public static final String TEACHER_PURSE_DETAIL = "/live/teacher_purse_detail";

    public static final String TEACHER_SKU_EARN_DETAIL = "/live/teacher_sku_earn_detail";

    public static final String TEACHER_EARNING_DETAIL = "/live/teacher_earning_detail";

    public static final String TEACHER_EARNING_WITHDRAW = "/live/teacher_earning_withdraw";

    public static final String COURSE_EARN_LOGS = "/live/course_earn_logs";

    public static final String COURSE_AUDITION_SIGN_UP = "/live/course_audition_sign_up";

    public static final String AUDITION_COUPON_COURSE = "/live/audition_coupon_course";

    public static final String COUPON_MANAGER = "/live/coupon_manager";

    public static final String COUPON_DETAIL = "/live/coupon_detail";

    public static final String COUPON_SELECT = "/live/coupon_select";

    public static final String TEACHER_CENTER = "/live/teacher_center";

    /**
     * TEACHER_PROFILE_EDIT and TEACHER_EDIT are separate paths, as are CERTIFY and
     * CERTIFICATION_LECTURER.
     */
    public static final String TEACHER_PROFILE_EDIT = "/live/teacher_profile_edit";

    public static final String TEACHER_EDIT = "/live/teacher_edit";

    public static final String CERTIFY = "/live/certify";

    public static final String BALANCE_MANAGE = "/live/balance_manage";
    // evaluation route
    public static final String SINGLE_REPLAY_EVALUATION = "/live/single_replay_evaluation";
    public static final String COMMON_EVALUATION_LIST = "/live/common_evaluation_list";
    public static final String TEACHER_EVALUATION = "/live/teacher_evaluation";
    /**
     * Listed under the evaluation heading, yet it is the plain /live/teacher_end path.
     */
    public static final String TEACHER_END = "/live/teacher_end";

    public static final String CERTIFICATION_LECTURER = "/live/certification_lecturer";

    /**
     * Eight constants share the /live/teacher_apply_ prefix, so only a whole-string comparison
     * tells them apart.
     */
    public static final String TEACHER_APPLY_ABILITY = "/live/teacher_apply_ability";

    public static final String TEACHER_APPLY_EXPERIENCE = "/live/teacher_apply_experience";

    public static final String TEACHER_APPLY_IDENTIFY = "/live/teacher_apply_identify";

    public static final String TEACHER_APPLY_COMPLETE = "/live/teacher_apply_complete";

    public static final String TEACHER_APPLY_LABEL = "/live/teacher_apply_label";

    public static final String TEACHER_APPLY_PICK_INSTRUMENT = "/live/teacher_apply_pick_instrument";

    public static final String TEACHER_APPLY_STUDENT = "/live/teacher_apply_student";

    public static final String TEACHER_APPLY_SUCCESS = "/live/teacher_apply_success";

    public static final String COURSE_MANAGEMENT = "/live/course_management";//直播课-我的课

    public static final String COURSE_SKU_DETAIL = "/live/course_sku_detail";//直播课-课程详情

    public static final String LIVING_LIST = "/live/living_list";

    public static final String COURSE_EARN_DETAIL_LIST = "/live/course_earn_detail_list";

    public static final String TEACHER_MANUAL = "/live/teacher_manual";

    public static final String TEACH_SHOP_DETAIL = "/live/teach_shop_detail";

    public static final String COURSE_SEARCH = "/live/course_search";

    public static final String TEACH_SQUARE = "/live/teach_square";
    // deploy course
    public static final String DEPLOY_COURSE_MAIN = "/live/deploy_course_main";

    /**
     * Twelve constants, DEPLOY_COURSE_MAIN included, share the /live/deploy_course_ prefix.
     * DEPLOY_COURSE_QA is itself a prefix of DEPLOY_COURSE_QA_INPUT.
     */
    public static final String DEPLOY_COURSE_ITEM_PREVIEW = "/live/deploy_course_item_preview";

    public static final String DEPLOY_COURSE_DESCRIPTION = "/live/deploy_course_description";

    public static final String DEPLOY_COURSE_ADD_CLASS = "/live/deploy_course_add_class";

    public static final String DEPLOY_COURSE_OUTLINES = "/live/deploy_course_outlines";

    public static final String DEPLOY_COURSE_ADD_OUTLINE = "/live/deploy_course_add_outline";

    public static final String DEPLOY_COURSE_ATTACHMENT = "/live/deploy_course_attachment";

    public static final String DEPLOY_COURSE_PERIOD_SETTING = "/live/deploy_course_period_setting";

    public static final String DEPLOY_COURSE_QA = "/live/deploy_course_qa";

    public static final String DEPLOY_COURSE_QA_INPUT = "/live/deploy_course_qa_input";

    public static final String DEPLOY_COURSE_EDIT_LABEL = "/live/deploy_course_edit_label";

    public static final String DEPLOY_COURSE_SUCCESS = "/live/deploy_course_success";

    public static final String ADJUST_DATE = "/live/adjust_date";

    public static final String COURSE_TABLE = "/live/course_table";

    /**
     * PDF_PREVIEW and TEACH_TASK follow the deploy group without a heading; the grouping comments
     * only arrange the source and have no effect in code.
     */
    public static final String PDF_PREVIEW = "/live/pdf_preview";//pdf预览
    public static final String TEACH_TASK = "/live/teach_task";

    //replay
    public static final String SINGLE_REPLAY = "/live/single_replay";//单节直播课回放

    /**
     * COURSE_SETTING_REPLAY, SINGLE_REPLAY and SINGLE_REPLAY_EVALUATION are distinct paths. The
     * last one sits in the evaluation group and has SINGLE_REPLAY as its prefix.
     */
    public static final String COURSE_SETTING_REPLAY = "/live/course_setting_replay";

    /**
     * STUDENT_ENTRY_COURSE and TEACHER_ENTRY_COURSE differ only in their first word.
     */
    public static final String STUDENT_ENTRY_COURSE = "/live/student_entry_course";//学生参与课程
    public static final String TEACHER_ENTRY_COURSE = "/live/teacher_entry_course";//教师主导的课程

    public static final String COURSE_UNDEPLOY_DETAIL = "/live/course_undeploy_detail";//未发布的课程详情

    public static final String TEACHER_SCAN_SUCCESS = "/live/teacher_scan_success";//直播课-教师扫码成功

    /**
     * Also a prefix of ENTERTAINMENT_START and both ENTERTAINMENT end paths. A startsWith test
     * would match all four, while equals keeps them apart.
     */
    public static final String ENTERTAINMENT = "/live/entertainment";//直播课-闲聊课房间

    public static final String SPECIAL_AREA = "/live/special_area";//专场


    /**
     * Like every entry except RECORD_PLAYBACK, this path and SELECT_VIDEO_POST below repeat the
     * constant name in lower case after /live/.
     */
    public static final String COURSE_TYPE_LIST = "/live/course_type_list";

    //选择视频封面
    public static final String SELECT_VIDEO_POST = "/live/select_video_post";


}
