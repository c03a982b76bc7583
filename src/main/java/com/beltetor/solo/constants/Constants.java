/*
 * Gathers shared int codes, string keys and two enums, none of which hold mutable state. Top-level
 * static finals and nested interfaces, whose fields are implicitly public static final, supply
 * plain values, and many groups reuse the same numbers, so only naming separates them.
 * RequestParams supplies string keys, and most of its Alt names repeat the exact string of an
 * earlier key, so both names reach one entry. PurseType and PurseOrderStatus each pair an int
 * value with a display message, and only PurseType can turn an incoming Integer back into its
 * message.
 */
package com.beltetor.solo.constants;

public class Constants {
    //接口错误码
    public static final int LOGIN_EXPIRED_CODE = -101;
    public static final int FORBIDDEN_CODE = -102;
    public static final int NETWORK_ERROR_CODE = -103;

    public static final int STATE_ON = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final String userActionKey = "userAction";
    public static final String actionParamKey = "actionParam";

    public static final String profileCustomVtypeTag = "Tag_Profile_Custom_Vtype";

    public static final int PAGE_SIZE_DEFAULT = 1000;

    //图片加载比例
    public static final float SCALE_RATIO_SMALL = 0.467f;
    /**
     * Both ratios are float literals with the f suffix, so scaling an int by one yields a float,
     * e.g. 300 * SCALE_RATIO_SMALL gives 140.1f, which must be rounded or cast before use as a
     * whole size.
     */
    public static final float SCALE_RATIO_LARGE = 1.257f;

    public static final int MAX_COUNT = 10000;

    //直播日志tag
    public static final String LIVE_LOG_TAG = "Finger Live ===>";
    public static final String LIVE_ZEGO_LOG_TAG = "Finger Live ZEGO ===>";

    /**
     * TYPE_ONE, MODE_ONE, FLAG_ONE, KIND_ONE, ROLE_ONE, STATUS_ONE, PHASE_ONE, ENABLED_ONE,
     * STEP_ONE, ORDER_ONE and STATE_ON all equal 1, so the compiler accepts any of them where
     * another is meant; pick the one whose group matches the value being set or compared.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * The same -1 appears as MINUS_ONE_CODE and DisplayMode.DISPLAY_NONE, so these compare equal
     * to each other.
     */
    public static final int NONE_VALUE = -1;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int ROLE_ONE = 1;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_ZERO = 0;
    public static final int LEVEL_ZERO = 0;
    public static final int PHASE_ONE = 1;
    public static final int ENABLED_ONE = 1;
    public static final int MODE_ZERO = 0;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int ORDER_ONE = 1;
    public static final int ORDER_TWO = 2;
    public static final int ORDER_THREE = 3;
    /**
     * Unlike its neighbours this is a String holding display text, not a numeric code.
     */
    public static final String TOAST_CODE = "系统消息";
    public static final int MINUS_ONE_CODE = -1;
    /**
     * Shares -100 with ResultCode.RESULT_MINUS_ONE, MessageType.MSG_MINUS_HUNDRED and
     * MediaType.MEDIA_MINUS_HUNDRED.
     */
    public static final int MINUS_HUNDRED_CODE = -100;

    /**
     * DISPLAY_NONE sits at -1 outside the 0-3 run, so a switch over these values needs its own
     * case or a default to handle it.
     */
    public interface DisplayMode {
        int DISPLAY_ZERO = 0;
        int DISPLAY_ONE = 1;
        int DISPLAY_TWO = 2;
        int DISPLAY_THREE = 3;
        int DISPLAY_NONE = -1;
    }

    public interface ResultCode {
        /**
         * Holds -100, equal to MINUS_HUNDRED_CODE; compare against this constant rather than a
         * literal.
         */
        int RESULT_MINUS_ONE = -100;
        int RESULT_ZERO = 0;
        int RESULT_ONE = 1;
        int RESULT_TWO = 2;
        int RESULT_THREE = 3;
        int RESULT_FOUR = 4;
        int RESULT_FIVE = 5;
        int RESULT_SIX = 6;
    }

    /**
     * The ten grades run 1 to 10 with no gaps, so a check of 1 <= g <= 10 accepts exactly the
     * named values.
     */
    public interface GradeLevel {
        int GRADE_ONE = 1;
        int GRADE_TWO = 2;
        int GRADE_THREE = 3;
        int GRADE_FOUR = 4;
        int GRADE_FIVE = 5;
        int GRADE_SIX = 6;
        int GRADE_SEVEN = 7;
        int GRADE_EIGHT = 8;
        int GRADE_NINE = 9;
        int GRADE_TEN = 10;
    }

    /**
     * Values cover every integer from -4 to 1 with no gaps, so a range check over that span
     * matches exactly the six named states.
     */
    public interface ApplyStatus {
        int APPLY_ZERO = 0;
        int APPLY_ONE = 1;
        int APPLY_MINUS_ONE = -1;
        int APPLY_MINUS_TWO = -2;
        int APPLY_MINUS_THREE = -3;
        int APPLY_MINUS_FOUR = -4;
    }

    /**
     * SwitchState, Flag, Visibility and Toggle all use 0 and 1, so their values are
     * interchangeable and only the chosen name records which group a field belongs to.
     */
    public interface SwitchState {
        int SWITCH_ZERO = 0;
        int SWITCH_ONE = 1;
    }

    /**
     * These are boxed Integer objects, not constant expressions, so they cannot be switch case
     * labels; == between two Integer references tests identity, so use equals() or compare against
     * an int.
     */
    public interface PayMode {
        Integer PAY_MODE_ONE = 1;
        Integer PAY_MODE_TWO = 2;
    }

    /**
     * Holds exactly the same eight values as MediaType (0, 1, 2, -1 to -4 and -100), so a value
     * from one group also matches a constant in the other.
     */
    public interface MessageType {
        int MSG_ZERO = 0;
        int MSG_ONE = 1;
        int MSG_TWO = 2;
        int MSG_MINUS_ONE = -1;
        int MSG_MINUS_TWO = -2;
        int MSG_MINUS_THREE = -3;
        int MSG_MINUS_FOUR = -4;
        int MSG_MINUS_HUNDRED = -100;
    }

    /**
     * Runs 1-9 and then 16-21, with 10-15 absent, so range checks must not assume one contiguous
     * block.
     */
    public interface WeekType {
        int WEEK_ONE = 1;
        int WEEK_TWO = 2;
        int WEEK_THREE = 3;
        int WEEK_FOUR = 4;
        int WEEK_FIVE = 5;
        int WEEK_SIX = 6;
        int WEEK_SEVEN = 7;
        int WEEK_EIGHT = 8;
        int WEEK_NINE = 9;
        int WEEK_SIXTEEN = 16;
        int WEEK_SEVENTEEN = 17;
        int WEEK_EIGHTEEN = 18;
        int WEEK_NINETEEN = 19;
        int WEEK_TWENTY = 20;
        int WEEK_TWENTY_ONE = 21;
    }

    /**
     * The four codes 7543-7546 are consecutive and none equals an ErrorCode or InputEvent value,
     * so they can be told apart from those in a single check.
     */
    public interface RequestCode {
        int REQUEST_CODE_A = 7543;
        int REQUEST_CODE_B = 7544;
        int REQUEST_CODE_C = 7545;
        int REQUEST_CODE_D = 7546;
    }

    /**
     * The letter suffixes do not follow numeric order: sorted, the values run A 7500, C 7501, D
     * 7510, B 7517, E 7520, G 7527, F 7528 and H 10402.
     */
    public interface ErrorCode {
        int ERROR_PARAM_A = 7500;
        int ERROR_PARAM_B = 7517;
        int ERROR_PARAM_C = 7501;
        int ERROR_PARAM_D = 7510;
        int ERROR_PARAM_E = 7520;
        int ERROR_PARAM_F = 7528;
        int ERROR_PARAM_G = 7527;
        int ERROR_PARAM_H = 10402;
    }

    /**
     * courseIdKey holds the same courseId string as RequestParams.courseIdAltKey, courseIdAlt2Key
     * and CourseParams.courseIdKey, so a value stored under any of them is read back through the
     * others.
     */
    public interface RefundParams {
        String bizNameKey = "bizName";
        String reasonKey = "reason";
        String refundTimeKey = "refundTime";
        String unfreezeTimeKey = "unfreezeTime";
        String trainingLevelTypeKey = "trainingLevelType";
        String trainingLevelTypeIdKey = "trainingLevelTypeId";
        String courseIdKey = "courseId";
    }

    public interface SortType {
        int SORT_ZERO = 0;
        int SORT_ONE = 1;
        int SORT_TWO = 2;
    }

    public interface Flag {
        int FLAG_TRUE = 1;
        int FLAG_FALSE = 0;
    }

    public interface Visibility {
        int VISIBLE_ONE = 1;
        int VISIBLE_ZERO = 0;
    }

    public interface Toggle {
        int TOGGLE_OFF = 0;
        int TOGGLE_ON = 1;
    }

    public interface Direction {
        int DIR_ONE = 1;
        int DIR_TWO = 2;
    }

    public interface MediaType {
        int MEDIA_ZERO = 0;
        int MEDIA_ONE = 1;
        int MEDIA_TWO = 2;
        int MEDIA_MINUS_ONE = -1;
        int MEDIA_MINUS_TWO = -2;
        int MEDIA_MINUS_THREE = -3;
        int MEDIA_MINUS_FOUR = -4;
        int MEDIA_MINUS_HUNDRED = -100;
    }

    public interface CourseType {
        int COURSE_ONE = 1;
        int COURSE_TWO = 2;
        int COURSE_THREE = 3;
        int COURSE_FOUR = 4;
        int COURSE_FIVE = 5;
        int COURSE_SIX = 6;
    }

    public interface PlayState {
        int PLAY_ONE = 1;
        int PLAY_TWO = 2;
    }

    /**
     * Where an Alt or Alt2 name repeats a string, both names reach the same entry, e.g.
     * periodRequestKey and periodRequestAltKey are both periodRequest; changing one string without
     * its twin would split them into two separate keys.
     */
    public interface RequestParams {
        String periodRequestKey = "periodRequest";
        String qaArrayKey = "qaArray";
        String periodTimeArrayKey = "periodTimeArray";
        String periodStartDateKey = "periodStartDate";
        String weekPositionKey = "weekPosition";
        String startDateKey = "startDate";
        String firstDateBatchKey = "firstDateBatch";
        String courseCategoryArrayKey = "courseCategoryArray";
        String idNamePairArrayKey = "idNamePairArray";
        String teacherApplyInitKey = "teacherApplyInit";
        String teacherApplyStudentKey = "teacherApplyStudent";
        String teacherApplyExperienceKey = "teacherApplyExperience";
        String teacherIdKey = "teacherId";
        String teacherQAKey = "teacherQA";
        String attachmentModeKey = "attachmentMode";
        String categoryIdKey = "categoryId";
        String isSearchModeKey = "isSearchMode";
        String urlKey = "url";
        String organizationIdKey = "organizationId";
        String organizationUserIdKey = "organizationUserId";
        String tariffPackagesTypeKey = "tariffPackagesType";
        String tariffPackagesIdKey = "tariffPackagesId";
        /**
         * The string keeps the spelling anaylySourse, as does anaylySourseAltKey; changing the
         * spelling on one side only would stop the two from matching.
         */
        String anaylySourseKey = "anaylySourse";
        /**
         * The string is snake_case while the constant name is camelCase, so the key text cannot be
         * rebuilt from the name.
         */
        String extraKeyDescriptionKey = "extra_key_description";
        String evaluationTypeKey = "evaluationType";
        String evaluationBizIdKey = "evaluationBizId";
        String timeoutReasonKey = "timeoutReason";
        String courseOutlineKey = "courseOutline";

        //input related
        String defaultInputKey = "defaultInput";
        String defaultHintKey = "defaultHint";
        String inputLimitKey = "inputLimit";
        String titleKey = "title";


        /**
         * From here most entries repeat earlier strings under new names; the new strings in this
         * run are periodDayArray, teacherApplyRequest, scheduleId, evaluationQueryType and
         * auditionTime.
         */
        String periodRequestAltKey = "periodRequest";
        String qaArrayAltKey = "qaArray";
        String periodTimeArrayAltKey = "periodTimeArray";
        String periodDayArrayKey = "periodDayArray";
        String periodStartDateAltKey = "periodStartDate";
        String weekPositionAltKey = "weekPosition";
        String startDateAltKey = "startDate";
        String firstDateBatchAltKey = "firstDateBatch";
        String courseCategoryArrayAltKey = "courseCategoryArray";
        String idNamePairArrayAltKey = "idNamePairArray";
        String teacherApplyInitAltKey = "teacherApplyInit";
        String teacherApplyRequestKey = "teacherApplyRequest";
        String teacherApplyStudentAltKey = "teacherApplyStudent";
        String teacherApplyExperienceAltKey = "teacherApplyExperience";
        String teacherIdAltKey = "teacherId";
        String teacherQAAltKey = "teacherQA";
        String attachmentModeAltKey = "attachmentMode";
        String categoryIdAltKey = "categoryId";
        String scheduleIdKey = "scheduleId";
        String isSearchModeAltKey = "isSearchMode";
        String urlAltKey = "url";
        /**
         * First definition of this string; evaluationQueryTypeAltKey further down holds the same
         * value.
         */
        String evaluationQueryTypeKey = "evaluationQueryType";


        String auditionTimeKey = "auditionTime";

        String timeoutReasonAltKey = "timeoutReason";


        //直播相关
        String liveIdKey = "liveId";
        /**
         * This live block holds one copy of each of these strings; a later block repeats most of
         * them under Alt names.
         */
        String hostIdKey = "hostId";
        String skuIdKey = "skuId";
        String studentClosedResponseKey = "studentClosedResponse";
        String hostClosedResponseKey = "hostClosedResponse";
        String hostUserKey = "hostUser";
        String courseDetailKey = "courseDetail";
        String liveInfoResponseKey = "liveInfoResponse";
        String liveInitKey = "liveInit";
        String liveDeviceKey = "liveDevice";
        String orientationKey = "orientation";
        String courseIdAltKey = "courseId";
        String isSignedKey = "isSigned";
        String roleKey = "role";
        /**
         * isSingleSelectKey, declared later, holds the same string, so the Alt name here is the
         * earlier of the two.
         */
        String isSingleSelectAltKey = "isSingleSelect";
        String closeTipKey = "closeTip";
        String couponKey = "coupon";
        String couponIdKey = "couponId";
        String couponsKey = "coupons";
        String labelArrayKey = "labelArray";
        String attachmentArrayKey = "attachmentArray";
        String indexKey = "index";
        String courseItemContentKey = "courseItemContent";


        String skuIdAltKey = "skuId";
        String organizationIdAltKey = "organizationId";
        String organizationUserIdAltKey = "organizationUserId";
        /**
         * organizationPhone, evaluationCount, courseItemAddContent, canAdjustSequence and
         * returnRoute appear only once; their partners in this run repeat earlier strings.
         */
        String organizationPhoneKey = "organizationPhone";
        String tariffPackagesTypeAltKey = "tariffPackagesType";
        String tariffPackagesIdAltKey = "tariffPackagesId";
        String evaluationCountKey = "evaluationCount";

        String anaylySourseAltKey = "anaylySourse";
        String extraKeyDescriptionAltKey = "extra_key_description";

        String evaluationTypeAltKey = "evaluationType";
        String evaluationBizIdAltKey = "evaluationBizId";
        String evaluationQueryTypeAltKey = "evaluationQueryType";

        String courseItemAddContentKey = "courseItemAddContent";
        String canAdjustSequenceKey = "canAdjustSequence";

        /**
         * Like extraKeyDescriptionKey, the string is snake_case rather than following the constant
         * name.
         */
        String extraAuthResultKey = "extra_auth_result";
        String returnRouteKey = "returnRoute";

        String studentClosedResponseAltKey = "studentClosedResponse";
        String hostClosedResponseAltKey = "hostClosedResponse";
        String liveInfoResponseAltKey = "liveInfoResponse";

        //直播相关
        String liveBaseResponseKey = "liveBaseResponse";
        /**
         * Repeats the live keys above under Alt names; only liveBaseResponseKey, forwardTypeKey
         * and labelCategoryKey introduce strings not already present.
         */
        String liveInitAltKey = "liveInit";
        String liveIdAltKey = "liveId";
        String forwardTypeKey = "forwardType";
        String liveDeviceAltKey = "liveDevice";
        String orientationAltKey = "orientation";
        String courseIdAlt2Key = "courseId";
        String isSingleSelectKey = "isSingleSelect";
        String closeTipAltKey = "closeTip";
        String couponAltKey = "coupon";
        String couponIdAltKey = "couponId";
        String couponsAltKey = "coupons";
        String labelArrayAltKey = "labelArray";
        String labelCategoryKey = "labelCategory";
        String attachmentArrayAltKey = "attachmentArray";
        String indexAltKey = "index";
        String courseItemContentAltKey = "courseItemContent";

        //input related
        String defaultInputAltKey = "defaultInput";
        /**
         * These four repeat the input strings defaultInput, defaultHint, inputLimit and title
         * defined earlier, so either set addresses the same entries.
         */
        String defaultHintAltKey = "defaultHint";
        String inputLimitAltKey = "inputLimit";
        String titleAltKey = "title";
    }


    /**
     * The word suffixes do not follow the values (EVENT_FOUR is 260, EVENT_SIX is 515) and no two
     * constants share a value; values fall in clusters 1-3, 257-270, 513-515, 769-770, 2060-2070
     * and -10001 to -10003.
     */
    public interface InputEvent {
        int EVENT_A = 2067;
        int EVENT_B = 2068;
        int EVENT_C = 2069;
        int EVENT_D = 2070;
        int EVENT_ONE = 1;
        int EVENT_TWO = 2;
        int EVENT_THREE = 3;
        int EVENT_FOUR = 260;
        int EVENT_FIVE = 261;
        int EVENT_SIX = 515;
        int EVENT_SEVEN = 259;
        int EVENT_EIGHT = 2060;
        int EVENT_NINE = 2061;
        int EVENT_TEN = 270;
        int EVENT_ELEVEN = 262;
        int EVENT_TWELVE = 263;
        int EVENT_THIRTEEN = 257;
        int EVENT_FOURTEEN = 513;
        int EVENT_FIFTEEN = 514;
        int EVENT_SIXTEEN = 769;
        int EVENT_SEVENTEEN = 770;
        int EVENT_EIGHTEEN = 2062;
        int EVENT_NINETEEN = 264;
        int EVENT_TWENTY = 265;
        int EVENT_TWENTY_ONE = 2063;
        int EVENT_TWENTY_TWO = 2064;
        int EVENT_TWENTY_THREE = 2065;

        int EVENT_MINUS_A = -10001;
        int EVENT_MINUS_B = -10002;
        int EVENT_MINUS_C = -10003;
    }




    /**
     * ORDER_ONE_TYPE equals the top-level ORDER_ONE, both 1.
     */
    public interface OrderType {
        int ORDER_ZERO = 0;
        int ORDER_ONE_TYPE = 1;
    }


    public interface ShareType {
        int SHARE_ONE = 1;
        int SHARE_TWO = 2;
        int SHARE_THREE = 3;
    }

    public interface ViewType {
        int VIEW_ONE = 1;
        int VIEW_TWO = 2;
        int VIEW_THREE = 3;
    }

    public interface ClassType {
        int CLASS_ONE = 1;
        int CLASS_TWO = 2;
        int CLASS_THREE = 3;
        int CLASS_FOUR = 4;
        int CLASS_FIVE = 5;
    }

    public interface LiveState {
        int LIVE_ONE = 1;
        int LIVE_TWO = 2;
        int LIVE_THREE = 3;
        int LIVE_FOUR = 4;
    }

    /**
     * Starts at 0, whereas LiveState starts at 1, so the two groups are offset by one for matching
     * counts.
     */
    public interface Stage {
        int STAGE_ZERO = 0;
        int STAGE_ONE = 1;
        int STAGE_TWO = 2;
        int STAGE_THREE = 3;
        int STAGE_FOUR = 4;
    }

    /**
     * Each constant's value equals its ordinal, 0 to 8, but getMessageByValue switches on literal
     * numbers instead of reading value, so adding a constant or changing a number needs a matching
     * case there.
     */
    public enum PurseType {
        REWARD_OUT(0, "打赏转出"),
        REWARD_IN(1, "打赏转入"),
        POINT_EXCHANGE(2, "积分兑换"),
        RECHARGE(3, "充值"),
        WITHDRAW(4, "提现"),
        TRAINING_UNLOCK(5, "解锁课程"),
        LIVE_SIGNUP(6, "课程报名"),
        LIVE_INCOME(7, "直播收入"),
        LIVE_REFUND(8, "直播退款");
        /**
         * Both initialisers are always replaced, since the only constructor sets both fields and
         * every constant passes both arguments.
         */
        private int value = 0;
        private String message = "";

        private PurseType(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the message for a code, with null and any number outside 0-8 giving an empty
         * string: 5 returns TRAINING_UNLOCK's message, while 9 falls to default and returns "".
         */
        public static String getMessageByValue(Integer value) {
            // Checked first because switching on a null Integer unboxes it and throws
            // NullPointerException.
            if (value == null) {
                return "";
            }
            switch (value) {
                case 0:
                    return REWARD_OUT.getMessage();
                case 1:
                    return REWARD_IN.getMessage();
                case 2:
                    return POINT_EXCHANGE.getMessage();
                case 3:
                    return RECHARGE.getMessage();
                case 4:
                    return WITHDRAW.getMessage();
                case 5:
                    return TRAINING_UNLOCK.getMessage();
                case 6:
                    return LIVE_SIGNUP.getMessage();
                case 7:
                    return LIVE_INCOME.getMessage();
                case 8:
                    return LIVE_REFUND.getMessage();
                default:
                    return "";
            }
        }
    }

    /**
     * CLOSED has value -1 while its ordinal is 2, so store and compare getValue(), not ordinal();
     * unlike PurseType, no lookup maps a value back to its message.
     */
    public enum PurseOrderStatus {
        UN_PAY(0, "处理中"),
        PAYED(1, "处理完成"),
        CLOSED(-1, "已取消");
        private int value = 0;
        private String message = "";

        private PurseOrderStatus(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

}
