/*
 * Provides constant values that other code reads by name: string keys, Chinese display and event
 * labels, URL strings and integer codes, grouped into nested interfaces plus a few top-level
 * fields. Almost nothing here runs logic: two String.format calls and one Math.pow call execute
 * once, when their enclosing interface is first initialized. Every other final field holds a
 * literal, which makes it a constant variable that gets inlined into each class reading it, so a
 * changed value reaches a caller only after that caller is recompiled. Many groups are numbered
 * codes whose meaning is defined by the code that compares against them, and several fields in
 * different groups carry identical literals.
 */
package com.beltetor.solo.constants;

/**
 * Holds only static fields and nested interfaces, with no instance state; because no constructor
 * is declared, Java supplies a public no-argument one, so an instance can be created but carries
 * nothing.
 */
public class AppConstants {
    /**
     * The top-level keys below are matched by their literal text, not by the Java name, so two
     * fields holding the same literal address the same entry in whatever map, bundle or store they
     * are used with.
     */
    public static final String AUTO_AUDIO_CONTINUE_PLAY_KEY = "autoAudioContinuePlayKey";         //是否自动接着上次的曲目播放
    public static final String MUSICAL_NOTE_GUIDE_NOT_SHOWN = "musicalNoteGuideNotShown";         //音符指引没有展示过
    public static final String MINI_AUDIO_PLAYER_GUIDE_NOT_SHOWN = "miniAudioPlayerGuideNotShown";         //mini音频播放布局指引没有展示过
    /**
     * Unlike the camel-case literals around it, this literal is identical to the field name, so
     * the entry is keyed as "PGC_COURSE_DOWNLOAD_URL" in upper case with underscores.
     */
    public static final String PGC_COURSE_DOWNLOAD_URL = "PGC_COURSE_DOWNLOAD_URL";         //pgc课程下载地址
    public static final String WEEX = "weex";
    /**
     * Same literal as SizeKeys.HEIGHT, so writing under one of them and reading under the other
     * reaches the same entry.
     */
    public static final String HEIGHT = "height";
    public static final String FIRST_USE_APP = "firstUseApp";
    public static final String SENSOR_TAG = "sensorTag";
    /**
     * Its literal "MODULE_NAME" equals ActionNames.MODULE_NAME, so either field can be used for
     * the same key.
     */
    public static final String MODULE_NAME_KEY = "MODULE_NAME";
    /**
     * This is the only top-level field that is not final: any code can reassign it and later
     * readers see the new value. Because it is not a constant variable, it is not inlined into
     * callers and cannot be used as a switch case label.
     */
    public static String FINGER_H5_CTRL = "FingerH5Ctrl";
    /**
     * INT_TWO and INT_TWO_B both hold 2, so a receiver of 2 cannot tell which name was used, and a
     * single switch cannot list both as case labels, because duplicate case constants are
     * rejected.
     */
    public static final int INT_TWO = 2;
    public static final String TAB_INDEX = "tabIndex";
    public static final int INT_ZERO = 0;
    public static final int INT_TWO_B = 2;
    /**
     * The only negative top-level code; it is declared as an int, so comparing it with a long
     * widens it to -1L and the comparison still behaves as expected.
     */
    public static final int INT_N_ONE = -1;

    public static final String IS_ANALYZED_INSTALLED_APP = "isAnalyzedInstalledApp";   // 是否分析过已安装的app

    /**
     * Nested interfaces here serve as namespaces: their fields are implicitly public, static and
     * final, and callers reach them as AppConstants.StateCodes3.STATE_A. StateCodes3B, 3C, 3D and
     * 3E repeat the same names with the same values 0, 1 and 2, so only the qualifying interface
     * name tells the groups apart.
     */
    public interface StateCodes3 {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }

    public interface SizeKeys {
        //传递图片大小key
        String WIDTH = "width";
        /**
         * Same literal as the top-level HEIGHT field, so both address one key.
         */
        String HEIGHT = "height";
    }

    /**
     * Two codes, 0 and 1; StateCodes2B, 2C, 2D and 2E declare exactly the same names and values.
     */
    public interface StateCodes2 {
        int STATE_A = 0;
        int STATE_B = 1;
    }

    /**
     * Six consecutive codes running from OPTION_A = 0 to OPTION_F = 5, so a value v belongs to
     * this set exactly when OPTION_A <= v && v <= OPTION_F.
     */
    public interface OptionCodes6 {
        int OPTION_A = 0;
        int OPTION_B = 1;
        int OPTION_C = 2;
        int OPTION_D = 3;
        int OPTION_E = 4;
        int OPTION_F = 5;
    }

    /**
     * Holds one key literal, two int codes and three action literals side by side; the interface
     * only groups names, and nothing in the types ties the ints to COURSE_TYPE or to the action
     * strings.
     */
    public interface CourseActionKeys {
        /**
         * 课程操作
         */
        String COURSE_TYPE = "courseType";
        int COURSE_TYPE_ZERO = 0;
        int COURSE_TYPE_ONE = 1;
        String ACTION_EDIT = "edit";
        String ACTION_DELETE = "delete";
        /**
         * Comparing with equals keeps "delete" and "deleteMyself" apart; a startsWith("delete")
         * test would match both ACTION_DELETE and ACTION_DELETE_MYSELF.
         */
        String ACTION_DELETE_MYSELF = "deleteMyself";
    }

    public interface ProfileShowKeys {
        /**
         * A snake_case literal, unlike most keys in this file, so it must be matched as
         * "is_show_profiles" exactly.
         */
        String IS_SHOW_PROFILES = "is_show_profiles";
    }

    /**
     * Codes 0 through 3; StatusCodes4 and StateCodes4B declare the same STATE_A to STATE_D names
     * with the same values.
     */
    public interface StateCodes4 {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
        int STATE_D = 3;
    }

    /**
     * FROM_PAGE is a string key, while the PAGE_ fields are ints. PAGE_ZERO and PAGE_ZERO_B are
     * both 0, so a receiver of 0 cannot distinguish them, and they cannot both appear as case
     * labels in one switch.
     */
    public interface FromPageKeys {
        String FROM_PAGE = "fromPage";
        int PAGE_ZERO = 0;
        int PAGE_ZERO_B = 0;
        int PAGE_ONE = 1;
        int PAGE_TWO = 2;
        int PAGE_THREE = 3;
        int PAGE_FOUR = 4;
        int PAGE_FIVE = 5;
    }

    /**
     * Starts at 1 rather than 0, so the default value 0 of an unassigned int field matches none of
     * these levels.
     */
    public interface LevelCodes {
        int LEVEL_ONE = 1;
        int LEVEL_TWO = 2;
        int LEVEL_THREE = 3;
        int LEVEL_FOUR = 4;
        int LEVEL_FIVE = 5;
    }

    /**
     * Declared long, so the int literals are widened; for example, LONG_N_TWO holds -2L. Passing
     * one where an int is expected needs an explicit cast, because Java does not narrow long to
     * int automatically.
     */
    public interface LongCodes {
        long LONG_ZERO = 0;
        long LONG_ONE = 1;
        long LONG_TWO = 2;
        long LONG_THREE = 3;
        long LONG_FOUR = 4;
        long LONG_FIVE = 5;
        long LONG_SIX = 6;
        long LONG_N_ONE = -1;
        long LONG_N_TWO = -2;
    }

    public interface PositionKeys {
        /**
         * Its snake_case literal "key_position" is a different key from ParamKeys.POSITION
         * ("position") and PositionKeys2.PAGE_POSITION ("page_position").
         */
        String KEY_POSITION = "key_position";
    }

    /**
     * Display text rather than keys. TEACHER has the same literal as EventValues.TEACHER and
     * ActionNames.TEACHER_B, so an equals test cannot tell which of the three groups a string came
     * from.
     */
    public interface UserBadgeTitles {
        String OFFICIAL_ACCOUNT = "官方账号";
        String CERTIFIED_USER = "认证用户";
        String ACTIVE_STAR = "活跃之星";
        String TRAINING_EXPERT = "训练达人";
        String TEACHER = "讲师";
    }

    /**
     * There is no code 2 in this group, and ROLE_FOUR and ROLE_FOUR_B are both 4, so any check
     * against these four fields matches only the values 1, 3 and 4.
     */
    public interface RoleCodes {
        int ROLE_ONE = 1;
        int ROLE_THREE = 3;
        int ROLE_FOUR = 4;
        int ROLE_FOUR_B = 4;
    }

    /**
     * Codes 0 through 3; TypeCodes4B and TabCodes carry the same four values under their own
     * names.
     */
    public interface TypeCodes4 {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    public interface TabCodes {
        int TAB_ZERO = 0;
        int TAB_ONE = 1;
        int TAB_TWO = 2;
        int TAB_THREE = 3;
    }

    public interface PageNames {
        /**
         * 页面名称
         */
        String PAGE_COURSE_MARKET = "课程市场";
        /**
         * Each label is its own literal. Composite labels such as PAGE_COMMUNICATE_HOT repeat
         * PAGE_COMMUNICATE's text followed by "_热门" rather than building on that field, so editing
         * one label does not change the others.
         */
        String PAGE_DISCOVER = "发现页";
        String PAGE_MUSIC_SPECIAL = "曲谱专区";
        String PAGE_COMMUNICATE = "交流";
        String PAGE_COMMUNICATE_HOT = "交流_热门";
        String PAGE_COMMUNICATE_NEW = "交流_最新";
        String PAGE_COMMUNICATE_FOLLOW = "交流_关注";
        String PAGE_CHAT_ROOM = "聊天室";
        String PAGE_HOME = "首页";
        String PAGE_MUSIC_RECENT_VIEW = "曲谱专区-最近浏览";
        String PAGE_MUSIC_HOT = "曲谱专区-热门曲谱";
        String PAGE_OFF_CLASS_DISCOVER = "课外讲堂-发现页";
        /**
         * Computed rather than literal: String.format runs when PageNames is initialized and
         * replaces %s with MessageKeys.FINGER_SPECIAL_NAME, which yields
         * "finger专栏_#{fingerSpecialName}". String.format treats #{ and } as plain text. Because
         * the value is computed, it is not inlined into callers and cannot be a case label.
         */
        String FINGER_SPECIAL_FORMAT = String.format("finger专栏_#{%s}", MessageKeys.FINGER_SPECIAL_NAME);
        String PAGE_ARTICLE_DETAIL_RELATED = "单章详情_相关帖子";
        String PAGE_COMMUNICATE_MINI_AUDIO = "交流_mini音频播放";
        String PAGE_SEARCH_TAG_LIST = "搜索相关标签列表";
        /**
         * Several page labels share text with EventValues fields; PAGE_LIKE, PAGE_FOLLOW,
         * PAGE_DRAFT_BOX, PAGE_USER_HOME and PAGE_POINT_TASK equal LIKE, FOLLOW, DRAFT_BOX,
         * USER_HOME and POINT_TASK respectively.
         */
        String PAGE_LIKE = "点赞";
        String PAGE_SELECT_INSTRUMENT = "选择乐器";
        String PAGE_MINE = "我的";
        String PAGE_COMMENT = "评论";
        String PAGE_FOLLOW = "关注";
        String PAGE_SEARCH_SINGLE_TAG = "搜索单个相关标签";
        String PAGE_PUSH = "推送";
        String PAGE_DISCOVER_BANNER = "发现页_Banner";
        String PAGE_POST_COMMENT = "帖子详情_评论";
        /**
         * Built the same way as FINGER_SPECIAL_FORMAT: %s becomes MessageKeys.MESSAGE_TYPE_NAME,
         * so the value is "消息_#{messageTypeName}", fixed once when PageNames is initialized.
         */
        String MESSAGE_TYPE_FORMAT = String.format("消息_#{%s}", MessageKeys.MESSAGE_TYPE_NAME);
        String PAGE_LIVE_SQUARE = "直播广场";
        String PAGE_TEACHER_CENTER = "讲师中心";
        String PAGE_TAB = "标签页";
        String PAGE_DRAFT_BOX = "草稿箱";
        String PAGE_POST_DETAIL = "帖子详情";
        String PAGE_SEARCH = "搜索";
        String PAGE_POINT_TASK = "积分任务";
        String PAGE_UPLOAD_LIST = "上传列表";
        String PAGE_PERSONAL_POST_COLLECT = "个人中心_收藏的帖子";
        String PAGE_PERSONAL_POST_PUBLISH = "个人中心_发布的帖子";
        String PAGE_USER_HOME = "用户个人主页";
        String PAGE_TOPIC_ACTIVITY = "话题活动";
        String PAGE_MY_MUSIC_SET = "我的曲谱集";
        String PAGE_TRAINING_DYNAMIC = "训练计划_训练动态";
        String PAGE_OFF_CLASS = "课外讲堂";
        String PAGE_TRAINING_RANK = "训练排行";
        String PAGE_SPLASH = "闪屏页";
        String PAGE_H5_ACTIVITY = "h5活动";
        String PAGE_MY_PARTICIPATED = "我参与的";
        String PAGE_PRODUCT_DETAIL = "商品详情";
        String PAGE_MY_VISITORS = "我的访客";
        String PAGE_POST_REWARD_LIST = "帖子打赏列表";
        String PAGE_RECOMMEND_USER = "推荐用户";
        String PAGE_TOPIC_INFO = "话题信息";
        String PAGE_TRAINING_RECORD = "训练记录";
        String PAGE_PERSONAL_CENTER = "个人中心";
        /**
         * Same literal as PAGE_COURSE_MARKET, so the two fields are interchangeable wherever they
         * are compared with equals.
         */
        String PAGE_COURSE_MARKET_B = "课程市场";
    }

    /**
     * Five consecutive codes from 0 through 4.
     */
    public interface ScoreCodes {
        int SCORE_ZERO = 0;
        int SCORE_ONE = 1;
        int SCORE_TWO = 2;
        int SCORE_THREE = 3;
        int SCORE_FOUR = 4;
    }

    /**
     * Holds a single code, 1.
     */
    public interface FlagCodes {
        int FLAG_ONE = 1;
    }

    public interface StateCodes3B {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }

    /**
     * The values are declared out of numeric order and leave gaps: 4, 7, 8, 9, 11, 12, 14 and 15
     * have no name here. A switch over these fields therefore needs a default branch for any
     * unnamed value it might receive.
     */
    public interface MessageTypeCodes {
        int MSG_ONE = 1;
        int MSG_TWO = 2;
        int MSG_THREE = 3;
        int MSG_FIVE = 5;
        int MSG_SIX = 6;
        int MSG_THIRTEEN = 13;
        int MSG_TEN = 10;
        int MSG_SIXTEEN = 16;
    }

    /**
     * Runs 1 through 6 and then jumps to 12; values 7 to 11 and 0 are not in this group.
     */
    public interface TypeCodes7B {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_TWELVE = 12;
    }

    /**
     * The negative codes include -100, far below the others, so a test such as value < 0 groups
     * STATUS_N_ONE, N_TWO, N_THREE and N_HUNDRED together, while an equality test separates them.
     */
    public interface StatusCodes7 {
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_N_ONE = -1;
        int STATUS_N_TWO = -2;
        int STATUS_N_THREE = -3;
        int STATUS_N_HUNDRED = -100;
    }

    /**
     * Codes 0 through 5; TypeCodes6C has the same names and values.
     */
    public interface TypeCodes6 {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
    }

    /**
     * Runs -1 through 2 consecutively, so STATE_N_ONE <= v && v <= STATE_TWO covers exactly this
     * group.
     */
    public interface StateCodes4C {
        int STATE_N_ONE = -1;
        int STATE_ZERO = 0;
        int STATE_ONE = 1;
        int STATE_TWO = 2;
    }

    public interface CourseTypeNames {
        /**
         * 课程类型名称
         */
        String ONE_YUAN_COURSE = "1元课堂";
        String THEME_COURSE = "主题课";
    }

    /**
     * The field names are the bare words ONE and TWO, so references should be qualified as
     * ModeCodes2.ONE to keep them apart from other codes with the same simple names.
     */
    public interface ModeCodes2 {
        int ONE = 1;
        int TWO = 2;
    }

    public interface TypeCodes4B {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    /**
     * Only 1 and 5; the values between them are not named here.
     */
    public interface CountCodes2 {
        int COUNT_ONE = 1;
        int COUNT_FIVE = 5;
    }

    /**
     * The negative values -1, -2 and -100 are the same numbers as StatusCodes7.STATUS_N_ONE,
     * STATUS_N_TWO and STATUS_N_HUNDRED, although the two interfaces are declared independently.
     */
    public interface ResultCodes4 {
        int RESULT_ONE = 1;
        int RESULT_N_ONE = -1;
        int RESULT_N_TWO = -2;
        int RESULT_N_HUNDRED = -100;
    }

    /**
     * Declared out of numeric order: 200 sits between 2 and 3, and 97 to 99 come last. The set
     * covers -1 through 5, then 97, 98, 99 and 200, with nothing in between.
     */
    public interface StatusCodes11 {
        int STATUS_N_ONE = -1;
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_TWO_HUNDRED = 200;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
        int STATUS_FIVE = 5;
        int STATUS_NINETY_SEVEN = 97;
        int STATUS_NINETY_EIGHT = 98;
        int STATUS_NINETY_NINE = 99;
    }

    /**
     * COUNT_ONE and COUNT_ONE_B are both 1, so the group has only two distinct values, 1 and 2.
     */
    public interface CountCodes {
        int COUNT_ONE = 1;
        int COUNT_ONE_B = 1;
        int COUNT_TWO = 2;
    }

    public interface SizeCode5 {
        int SIZE_FIVE = 5;
    }

    /**
     * Each key must match character for character under equals; "videocompress" and
     * "coursedownload" are all lower case, while "liveLog" and "zegoLog" use a capital L.
     */
    public interface LogModuleKeys {
        /**
         * 日志模块的key
         */
        String VIDEO_COMPRESS_LOG = "videocompress";
        String COURSE_DOWNLOAD_LOG = "coursedownload";
        String LIVE_LOG = "liveLog";

        String ZEGO_LOG = "zegoLog";
    }

    /**
     * Two codes, 0 and 1.
     */
    public interface SortCodes {
        int SORT_ZERO = 0;
        int SORT_ONE = 1;
    }

    public interface ReportKeys {
        /**
         * 举报
         */
        String REPORT_USER_ID = "report_user_id";
        String REPORT_USER_NICK = "report_user_nick";
        String REPORT_CONTENT = "report_content";
    }

    /**
     * Contiguous from 0 through 13, so a value v is one of these exactly when 0 <= v && v <= 13.
     */
    public interface TypeCodes14 {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
        int TYPE_TEN = 10;
        int TYPE_ELEVEN = 11;
        int TYPE_TWELVE = 12;
        int TYPE_THIRTEEN = 13;
    }

    public interface PostFieldKeys {
        /**
         * 帖子字段
         */
        String POSTS_TITLE = "postsTitle";
        String OPUS_TYPE = "opusType";
        String OPUS_ID = "opusId";
        String COVER_PATH = "coverPath";
        String COMMENT_ID = "commentId";
        String IS_DELETE = "isDelete";
    }

    /**
     * Non-contiguous: 6, 9, 12 and 13 are absent, and the group jumps from 16 to 1000 and 1001, so
     * a range check cannot stand in for testing the individual fields.
     */
    public interface ContentCodes {
        int CONTENT_ZERO = 0;
        int CONTENT_ONE = 1;
        int CONTENT_TWO = 2;
        int CONTENT_THREE = 3;
        int CONTENT_FOUR = 4;
        int CONTENT_FIVE = 5;
        int CONTENT_SEVEN = 7;
        int CONTENT_EIGHT = 8;
        int CONTENT_TEN = 10;
        int CONTENT_ELEVEN = 11;
        int CONTENT_FOURTEEN = 14;
        int CONTENT_FIFTEEN = 15;
        int CONTENT_SIXTEEN = 16;
        int CONTENT_THOUSAND = 1000;
        int CONTENT_THOUSAND_ONE = 1001;
    }

    public interface DeprecatedCodes {
        int DEPRECATED_ZERO = 0;
        int DEPRECATED_ONE = 1;
        @Deprecated
        int DEPRECATED_TWO = 2;
        int DEPRECATED_THREE = 3;
    }

    public interface DownloadKeys {
        String DOWNLOAD_CHAPTER_UNIQUE_TAG = "downloadChapterUniqueTag";
    }

    public interface PointKeys {
        /**
         * 积分
         */
        String POINT_AMOUNT = "pointAmount";
        /**
         * A generic literal "count"; any other field anywhere with the literal "count" would
         * address the same key.
         */
        String COUNT = "count";
        String POINT_REASON = "pointReason";
        String POINT_NOT_ALTER = "pointNotAlter";
        String UNLOCK_SET_ID = "unlockSetId";
        String UNLOCK_CHAPTER_ID = "unlockChapterId";
        String UNLOCK_TYPE = "unlockType";
        String TRAINING_RANK_DESC = "trainingRankDesc";
        String TRAINING_RANK = "trainingRank";
        String TRAINING_RANK_INCR = "trainingRankIncr";
    }

    /**
     * Five consecutive codes, from 1 through 5.
     */
    public interface TypeCodes5B {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
    }

    /**
     * Although the interface is named for status, its members use the STATE_A to STATE_D names and
     * hold the values 0 through 3.
     */
    public interface StatusCodes4 {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
        int STATE_D = 3;
    }

    /**
     * Five consecutive codes, from 0 through 4.
     */
    public interface ListTypeCodes {
        int LIST_TYPE_ZERO = 0;
        int LIST_TYPE_ONE = 1;
        int LIST_TYPE_TWO = 2;
        int LIST_TYPE_THREE = 3;
        int LIST_TYPE_FOUR = 4;
    }

    public interface TypeCodes6D {
        /**
         * Six consecutive codes from 1 through 6; zero is not part of this group.
         */
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
    }

    /**
     * Eight consecutive codes, from 1 through 8.
     */
    public interface TypeCodes8 {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
    }

    public interface TimeDiffKeys {
        String TIME_DIFF = "timeDiff";
    }

    public interface StateCodes3C {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }

    /**
     * Declares FLAG_ONE before FLAG_ZERO; declaration order has no effect on the values.
     * FlagPairCodesB is identical.
     */
    public interface FlagPairCodes {
        int FLAG_ONE = 1;
        int FLAG_ZERO = 0;
    }

    public interface OrderKeys {
        /**
         * 订单
         */
        String IS_USE_POINT_DEDUCTION = "isUsePointDeduction";
        String DEDUCTION_POINTS = "deductionPoints";

        String BUYER_REMARKS = "buyerRemarks";

        String CANCEL_TIME = "cancelTime";
        String CLOSE_TIME = "closeTime";
        String CLOSE_REASON = "closeReason";

        String REFUND_STATUS = "refundStatus";

        String REFUND_ACCEPT_TIME = "refundAcceptTime";

        /**
         * Numeric codes stored as strings: compare them with equals, since == on Strings tests
         * identity. Integer.parseInt(STATUS_TWO_STR) yields 2, and these literals equal
         * DigitStringCodes.DIGIT_ONE and DIGIT_TWO.
         */
        String STATUS_ONE_STR = "1";
        String STATUS_TWO_STR = "2";
        String ORDER_STATUS = "orderStatus";
    }

    public interface TimeKeys {
        /**
         * The literal "time" is also used by TimeProportionKeys.TIME and VideoDataKeys.TIME, so
         * all three address one key.
         */
        String TIME = "time";
    }

    public interface PlanKeys {
        String COURSE_PLANNING_START_TIME = "coursePlanningStartTime";
    }

    /**
     * Covers -1 through 3 consecutively, then 100 and 101; the values from 4 to 99 are not named.
     */
    public interface ResultCodes7 {
        int RESULT_N_ONE = -1;
        int RESULT_ZERO = 0;
        int RESULT_ONE = 1;
        int RESULT_TWO = 2;
        int RESULT_THREE = 3;
        int RESULT_100 = 100;
        int RESULT_101 = 101;
    }

    /**
     * Codes 1 through 3; TypeCodes3D declares the same names and values.
     */
    public interface TypeCodes3C {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    /**
     * There is no code 1, and the order of declaration (0, 2, 3, 8, 4) is not numeric order; the
     * values in this group are 0, 2, 3, 4 and 8.
     */
    public interface TypeCodes5 {
        int TYPE_ZERO = 0;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_EIGHT = 8;
        int TYPE_FOUR = 4;
    }

    /**
     * Contains 0 through 4, -1 through -3, and 11 and 12, declared in mixed order; a switch needs
     * a default branch for any other value.
     */
    public interface StatusCodes10 {
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
        int STATUS_N_ONE = -1;
        int STATUS_N_TWO = -2;
        int STATUS_ELEVEN = 11;
        int STATUS_TWELVE = 12;
        int STATUS_N_THREE = -3;
    }

    public interface EventValues {
        /**
         * Display labels compared by text. PICTURE and PICTURE_B are both "图片", and NO_CONTENT and
         * NO_CONTENT_B are both "无内容", so each pair is indistinguishable once passed as a String.
         */
        String DRAFT_BOX = "草稿箱";
        String CANCEL_EDIT = "取消编辑";
        String SAVE_DRAFT = "保存草稿";
        String TEACHER = "讲师";
        String ENROLLED_STUDENT = "报名学员";
        String TRIAL_STUDENT = "试听学员";
        /**
         * ON and OFF are single-character labels; code that switches on a String must use exactly
         * these characters for them to match.
         */
        String ON = "开";
        String OFF = "关";
        String MUSIC_SCORE_NAME = "曲谱名称";
        String TEXT = "文本";
        String PICTURE = "图片";
        String RECORDING = "录音";
        String VIDEO = "视频";
        String MUSIC_SCORE = "曲谱";
        String AT_USER = "AT用户";
        String LOCATION = "位置";
        String PRIVATE = "私密";
        String PUBLIC = "公开";
        String JOIN_COMMUNICATE = "参与交流";
        String BLOCK_COMMUNICATE = "屏蔽交流";
        String ENABLE_COMMUNICATE = "启用交流";
        String GTP = "GTP";
        String PICTURE_B = "图片";
        String NO_CONTENT_B = "无内容";
        String REWARD_SUCCESS = "打赏成功";
        String PAY_SUCCESS = "支付成功";
        String NO_CONTENT = "无内容";
        String PAY_FAILURE = "支付失败";
        String CLOSE_FLOAT_LAYER = "关闭浮层";
        String ENTER_RECHARGE_FLOAT_LAYER = "进入充值浮层";
        String COMMUNICATE_FLOAT_RECOMMEND = "交流_浮层推荐";
        String USER_HOME = "用户个人主页";
        String COMMUNICATE_HOT_RECOMMEND_LIST = "交流_热门_推荐列表";
        String USER_CENTER_FOLLOWING_LIST = "用户个人中心_关注列表";
        String USER_CENTER_FANS_LIST = "用户个人中心_粉丝列表";
        String POST_DETAIL_PAGE = "帖子详情页面";
        String SEARCH_USER = "搜索_用户";
        String NOTIFY_LIST = "通知列表";
        String FOLLOW = "关注";
        String UNFOLLOW = "取消关注";
        String COURSE_PLAZA_PAGE = "课程广场页";
        String COMMUNICATE_POST = "交流帖子";
        String TRAINING_DYNAMIC = "训练动态";
        String LIKE = "点赞";
        String UNLIKE = "取消点赞";
        String EVALUATE = "评价";
        String REWARD = "打赏";
        String COLLECT = "收藏";
        String PRIVATE_CHAT = "私聊";
        String REPORT = "举报";
        String VISIT_POSTER_HOME = "访问发帖人主页";
        String EVALUATE_POST = "评价帖子";
        String REPLY_COMMENT = "回复评论";
        String COMMUNICATE_AREA = "交流区";
        String POINT_TASK = "积分任务";
    }

    /**
     * Mixes Chinese labels with upper-case literal keys. A letter suffix such as _B does not mean
     * the same value: PRODUCT_ID_B equals PRODUCT_ID, but SET_NAME_B is "SET_NAME" while SET_NAME
     * is "套名称".
     */
    public interface ActionNames {
        String MY_TOPIC = "我的话题";
        String NON_PRODUCT_SEARCH = "非商品搜索";
        String PRODUCT_SEARCH = "商品搜索";
        String PRODUCT_SORT = "商品排序";
        String LENS_NAME = "镜头名称";
        String STAY_DURATION = "停留时长";
        /**
         * The literal begins with a space, so equals matches only text that includes that leading
         * space; trimming either side first would change the result.
         */
        String PRIVATE_MESSAGE_ATTACHMENT = " 私信附件";
        String UNLOCK_STATUS = "解锁情况";
        String BUTTON_NAME = "按钮名称";
        String FEEDBACK_STATUS = "反馈状态";
        String INTERACTION_ACTION = "互动行为";
        String COMMENT_TYPE = "评论类型";
        String CONTENT = "内容";
        String SORT_RULE = "排序规则";
        String SPECIAL_NAME = "专栏名称";
        String TAG_TYPE = "标签类型";
        String DRAWER_OPEN = "抽屉打开";
        String TYPE = "类型";
        String SPECIAL_NAME_B = "专栏名称";
        String CATEGORY_NAME = "类别名称";
        String TAG_NAME = "标签名称";
        String INSTRUMENT_NAME = "乐器名称";
        String SWITCHED_INSTRUMENT_NAME = "切换后的乐器名称";
        String COURSE_TYPE = "课程类型";
        String INSTRUMENT_SORT = "乐器排序";
        String IS_LOGIN = "是否登录";

        String MODULE_NAME = "MODULE_NAME";
        String FOLLOW_COUNT = "关注数量";
        String OPERATE_TYPE = "操作类型";
        String OPERATE = "操作";
        String MODULE = "模块";
        String CLICK_MODULE = "点击模块";
        String OBJECT = "对象";
        String TITLE = "标题";
        String POST_TITLE = "帖子标题";
        String ENTRY_PAGE = "入口页面";
        String DISCARD_MODE = "放弃方式";
        String SEQUENCE_NUMBER = "序号";
        String RELATED_TAG = "关联标签";
        String POST_TIME = "发帖时间";
        String BODY_TYPE = "正文类型";
        String IS_ESSENCE = "是否加精华";
        String COMMENT_COUNT = "评论数";
        String LIKE_COUNT = "点赞数";
        String RANDOM_AMOUNT = "随机金额";
        String RANDOM_COUNT = "随机次数";
        String CLICK_COUNT = "点击次数";
        String REWARD_ZERO_STATUS = "打赏时零钱状态";
        String REWARD_MODE = "打赏方式";
        String REWARD_RESULT = "打赏结果";
        String IS_AT_OTHERS = "是否@其他人";
        String IS_SHOW_LOCATION = "是否显示地理位置";
        String PREVIEW_BLOCK_REASON = "预览受阻原因";


        /**
         * The literal "TRAIN_TOOLNAME" has no underscore between TOOL and NAME, unlike the field
         * name; whatever reads or writes this key must use the literal spelling.
         */
        String TRAIN_TOOL_NAME = "TRAIN_TOOLNAME";
        String SET_NAME = "套名称";
        String TOPIC_NAME = "专题名称";
        String TAB_SWITCH = "TAB切换";
        String CHAPTER_NAME = "章名称";
        String CHAPTER_DIFFICULTY = "章难度";
        String SECTION_NAME = "节名称";

        String SHARE_STATUS = "分享状态";
        String PRODUCT_ID = "商品ID";
        String PRODUCT_NAME = "商品名称";
        String POST_NAME = "帖子名称";
        String SWITCH_ACTION = "切换动作";

        String FAIL_REASON = "失败原因";
        String OPERATE_ACTION = "操作动作";
        String INFO_TYPE = "信息类型";
        String VIEW_ENTRY = "查看入口";
        String DOWNLOAD_STATUS_CN = "下载状态";
        String STAGE_NAME = "阶段名称";

        String SELECT_TIME = "选择时间";
        String GENERATE_PLAN = "生成计划";
        String SEARCH_CONTENT = "搜索内容";
        String TIME_RANGE = "时间范围";

        String SWITCH_STATUS = "开关状态";
        String TRIGGER_POSITION = "触发位置";
        String OPERATE_NAME = "操作名称";
        String OPERATE_PAGE = "操作页面";
        String PRODUCT_NAME_B = "商品名称";
        String SCREEN_STATUS = "屏幕状态";

        String INSTRUMENTATION = "INSTRUMENTATION";
        String DEAL_PRICE = "成交价";
        String USE_COUPON = "是否使用优惠券";
        String ACTIVITY_BOARD = "活跃榜";
        String ENTRY = "入口";
        String TASK_NAME = "任务名称";
        String POINTS_REWARD = "对应的赠送积分量";
        String COMPLETE_PROFILE = "完善资料";
        String REGISTER_TYPE = "注册类型";
        String REGISTER_STATUS = "注册状态";
        String CHAPTER_DURATION = "章时长";
        String CHAPTER_TRAIN_DURATION = "章内训练时长";
        String TRAIN_DURATION = "训练时长";

        String ZERO_BALANCE = "零钱余额";
        String WITHDRAW_AMOUNT = "取现金额";
        String BIND_THIRD_PARTY_ACCOUNT = "绑定第三方支付账号";
        String DISAPPEAR_MODE = "消失方式";
        String AD_CONTENT = "广告内容";
        String TAB_NAME = "tab名称";
        String BALANCE = "余额";
        /**
         * The question mark is part of the literal, so it must be present in any text compared
         * against this field.
         */
        String IS_FULL_EXCHANGE = "是否全额兑换?";
        String POINTS_PER_USE = "单次消耗的积分";
        String POINTS_REMAINING = "单次剩余的积分";
        String ZERO_CHANGE_PER_EXCHANGE = "单次兑换的零钱";
        String EXCHANGE_RATE = "兑换率";
        String HAS_NEW_FANS = "是否有新粉丝";
        String NETWORK_ENV = "网络环境";
        String ABANDON_STATUS = "放弃状态";
        String INSTRUMENT_TYPE = "乐器类型";
        String OWNING_BLOCK = "所属板块";
        String LIVE_NAME = "直播名称";
        String TEACHER_B = "讲师";
        String HAS_PREVIEW = "是否有预告";
        String APPLICABLE_GROUP = "适用人群";
        String COURSE_DURATION = "课程时长";
        String PAYMENT_METHOD = "支付方式";
        String SELECT_MODE = "选择模式";
        String CONTENT_TYPE = "内容类型";
        String USER_TYPE = "用户类型";
        String LIVE_ROOM_STATUS = "直播间状态";
        String CANCEL_REASON = "取消原因";
        String CURRENT_REGISTER_COUNT = "当前报名人数";
        String SHARE_PERSON = "分享人";
        String PRICE = "价格";
        String AMOUNT = "金额";
        String SHARE_CHANNEL_CN = "分享渠道";
        String SHARE_INTERFACE = "分享界面";


        String POINT_BALANCE = "积分余额";
        String RECHARGE_AMOUNT = "充值金额";
        String RECHARGE_METHOD = "充值方式";

        String BLOCK_COMMUNICATE_B = "屏蔽交流";
        String PRODUCT_ID_B = "商品ID";
        String WATCH_DURATION = "WATCH_DURATION";
        /**
         * The fields with _B and later suffixes in this block hold upper-case literals that differ
         * from their unsuffixed namesakes above, which hold Chinese labels, so the two kinds are
         * not interchangeable.
         */
        String SET_NAME_B = "SET_NAME";
        String CHAPTER_NAME_B = "CHAPTER_NAME";
        String SECTION_NAME_B = "SECTION_NAME";

        /**
         * INSTRUMENT_CATEGORY and its _B through _F variants, six fields in all, hold the same
         * literal "INSTRUMENT_CATEGORY", so any of them addresses one key;
         * ParamKeys.INSTRUMENT_CATEGORY is the different, lower-case key "instrument_category".
         */
        String INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String DIFFICULTY = "DIFFICULTY";
        /**
         * TRAIN_SET_NAME and TRAIN_CHAPTER_NAME use literals without an underscore before NAME
         * ("TRAIN_SETNAME", "TRAIN_CHAPTERNAME"), and the TRAIN_ ID fields below follow the same
         * pattern.
         */
        String TRAIN_SET_NAME = "TRAIN_SETNAME";
        String TRAIN_CHAPTER_NAME = "TRAIN_CHAPTERNAME";
        String SECTION_NAME_C = "SECTION_NAME";
        String INSTRUMENTATION_B = "INSTRUMENTATION";
        String DIFFICULTY_B = "DIFFICULTY";
        String OPERATE_TYPE_B = "OPERATE_TYPE";

        String STAFF_NAME = "STAFF_NAME";
        String STAFF_AUTHOR = "STAFF_AUTHOR";
        String STAFF_TYPE = "STAFF_TYPE";
        String STAFF_USING_DURATION = "STAFF_USING_DURATION";

        String CHAT_PEOPLE = "CHAT_PEOPLE";
        String NICK_NAME = "NICK_NAME";
        String PAGE_NAME = "PAGE_NAME";
        String PAGE_TITLE = "PAGE_TITLE";
        String HANDLE_TYPE = "HANDLE_TYPE";
        String HANDLE_OBJECT = "HANDLE_OBJECT";
        String CLEAR_SIZE = "CLEAR_SIZE";


        String COURSE_ITEM_TEACHER_USER_NICK = "COURSE_ITEM_TEACHER_USER_NICK";

        String TEACHER_TAGS = "TEACHER_TAGS";
        String TEACHER_SCORE = "TEACHER_SCORE";
        String RANK_POSITION = "排位";
        String RANK_LIST = "达人榜";
        String VIDEO_TYPE = "视频类型";
        String COURSE_STATUS = "课程状态";
        String LEARNING_DIRECTION = "学习方向";
        String BANNER_ORDER = "Banner序号";
        String KEYWORD = "关键词";
        String SORT_CONDITION = "排序条件";
        String TEACHER_ID = "讲师ID";
        String TEACHER_NICK = "讲师昵称";
        String TRAIN_SET_ID = "TRAIN_SETID";
        String TRAIN_CHAPTER_ID = "TRAIN_CHAPTERID";
        String TRAIN_LESSON_ID = "TRAIN_LESSONID";

        String PLAY_STATUS = "PLAY_STATUS";
        String TRAIN_RESOURCE_ID = "TRAIN_RESOURCE_ID";
        String POST_TITLE_B = "POST_TITLE";
        String POST_CONTENTS_TYPE = "POST_CONTENTS_TYPE";
        String POST_CONTENTS_TAG = "POST_CONTENTS_TAG";

        String COURSE_ID = "COURSE_ID";
        String COURSE_NAME = "COURSE_NAME";
        String PLAYBACK_SINGLE_COURSE_NAME = "PLAYBACK_SINGLE_COURSE_NAME";
        String COURSE_UNIT_PRICE = "COURSE_UNIT_PRICE";
        String COURSE_CLASS_INFO = "COURSE_CLASS_INFO";

        String INSTRUMENT_CATEGORY_B = "INSTRUMENT_CATEGORY";
        String NICK_NAME_B = "NICK_NAME";

        String VIDEO_DURATION = "VIDEO_DURATION";

        /**
         * SELECT_INDEX and SELECT_NAME use camelCase literals, unlike the upper-case keys around
         * them.
         */
        String SELECT_INDEX = "selectIndex";


        String IS_CITY_STATION_APPLY_SUCCESS = "IS_CITY_STATION_APPLY_SUCCESS";

        String ORGANIZATION_NAME = "ORGANIZATION_NAME";
        String ORGANIZATION_ADDRESS = "ORGANIZATION_ADDRESS";

        String APP_NAME = "APP_NAME";
        String NOTIFY_CONTENT = "NOTIFY_CONTENT";

        String MONEY_CHARGE_NUM = "MONEY_CHARGE_NUM";
        String MONEY_CHANGE_NUM = "MONEY_CHANGE_NUM";
        String MONEY_AWARD_NUM = "MONEY_AWARD_NUM";
        String WAY_CLOSE = "WAY_CLOSE";

        String MUSIC_SCORE_NAME = "MUSIC_SCORE_NAME";
        String MUSIC_SINGER = "MUSIC_SINGER";
        String MUSIC_FILE_TYPE = "MUSIC_FILE_TYPE";

        String PLATFORM_TYPE = "PLATFORM_TYPE";

        String COURSE_ITEM_TEACHER_USER_NICK_B = "COURSE_ITEM_TEACHER_USER_NICK";
        String COURSE_NAME_B = "COURSE_NAME";
        String NOTIFY_CONTENT_B = "NOTIFY_CONTENT";
        String CONTENT_TYPE_B = "CONTENT_TYPE";
        String SHARE_CHANNEL_B = "SHARE_CHANNEL";

        String INSTRUMENTATION_C = "INSTRUMENTATION";
        String SHARE_CHANNEL_C = "SHARE_CHANNEL";
        String PLATFORM_TYPE_B = "PLATFORM_TYPE";

        String POST_TITLE_C = "POST_TITLE";
        String GLOBAL_OPUS_TYPE = "GLOBAL_OPUS_TYPE";
        String POSTS_USER_NICK = "POSTS_USER_NICK";
        String POSTS_USER_ROLES = "POSTS_USER_ROLES";
        String POSTS_SUB_FORUMS = "POSTS_SUB_FORUMS";

        /**
         * The literals do not match the field names: TEACHER_ATTITUDE_GRADE is
         * "TEACHER_TEACH_ATTITUDE_GRADE" and TEACHER_ACCORD_GRADE is "TEACHER_DES_ACCORD_GRADE",
         * so a key written as the field name would not match.
         */
        String TEACHER_ATTITUDE_GRADE = "TEACHER_TEACH_ATTITUDE_GRADE";
        String TEACHER_ACCORD_GRADE = "TEACHER_DES_ACCORD_GRADE";
        String TEACHER_TIME_CONCEPT_GRADE = "TEACHER_TIME_CONCEPT_GRADE";
        String COURSE_NUM = "COURSE_NUM";
        String IS_SUCCESS = "IS_SUCCESS";
        String FAILURES_MSG = "FAILURES_MSG";

        String INSTRUMENT_CATEGORY_C = "INSTRUMENT_CATEGORY";
        String NICK_NAME_C = "NICK_NAME";


        String INSTRUMENT_CATEGORY_D = "INSTRUMENT_CATEGORY";
        String IS_GRANTED = "IS_GRANTED";
        String CHAPTER_NAME_C = "CHAPTER_NAME";

        String INSTRUMENT_CATEGORY_E = "INSTRUMENT_CATEGORY";
        String CHAPTER_VIDEO_SIZE = "CHAPTER_VIDEO_SIZE";
        String CHAPTER_NAME_D = "CHAPTER_NAME";

        String INSTRUMENT_CATEGORY_F = "INSTRUMENT_CATEGORY";
        String DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
        String TRAIN_CHAPTER_NAME_B = "TRAIN_CHAPTERNAME";
        String LESSON_NAME = "LESSON_NAME";
        String INSTRUMENTATION_D = "INSTRUMENTATION";
        String DIFFICULTY_C = "DIFFICULTY";
        String COURSE_TOTAL_TIME = "COURSE_TOTAL_TIME";
        /**
         * The literal is "FROME_CACHE", not the field name; only that exact text matches this key.
         */
        String FROM_CACHE = "FROME_CACHE";

        String TOOL_TYPE = "TOOL_TYPE";


        String ORDER_FILTER = "ORDER_FILTER";
        /**
         * The literal is "CATEGOIES_FILTER", which differs from the field name; matching uses the
         * literal.
         */
        String CATEGORIES_FILTER = "CATEGOIES_FILTER";
        String TEACHING_GROUP = "TEACHING_GROUP";
        String SELECT_NAME = "selectName";

        String SHARE_CHANNEL_D = "SHARE_CHANNEL";

        String BUSINESS_VALUE = "业务值";
        String CLICK_POSITION = "点击位置";
        String REGISTER_ACTION = "注册动作";
        String TAB_BAR_NAME = "TabBar名称";
        String BUTTON_NAME_B = "按钮名称";
        String CLICK_POSITION_B = "点击位置";
        String PRODUCT_ID_C = "商品ID";
        String PRODUCT_INFO = "商品信息";
        String PRODUCT_TYPE = "商品类型";
        String PRODUCT_NAME_C = "商品名称";
        String PRODUCT_NAME_D = "商品名称";
        String PRODUCT_ID_D = "商品ID";
        String SEARCH_NAME = "搜索名称";

        String TEACHER_POSITION = "达人位置";

        String COMMENT_ATTACHMENT = "评论附件";
        /**
         * Begins with the single ellipsis character followed by the label, not three separate
         * dots, so text typed with three periods would not match.
         */
        String BUTTON_MORE = "…按钮";
        /**
         * String forms of 0, 1 and 2 that equal DigitStringCodes.DIGIT_ZERO to DIGIT_TWO; compare
         * them with equals.
         */
        String ZERO_STR = "0";
        String ONE_STR = "1";
        String TWO_STR = "2";
        String MY_PUBLISHED = "我发布的";
        String MY_LIKED_IN_GOODS = "我喜欢的in货";
    }

    /**
     * PageNames reads both fields through String.format. Because these are constant variables,
     * reading them does not trigger initialization of MessageKeys, so its position after PageNames
     * in the file does not matter.
     */
    public interface MessageKeys {
        String MESSAGE_TYPE_NAME = "messageTypeName";
        String FINGER_SPECIAL_NAME = "fingerSpecialName";
    }

    /**
     * ZeroCode.ZERO and SingleCodes.ZERO are both 0.
     */
    public interface ZeroCode {
        int ZERO = 0;
    }

    /**
     * Runs 1 through 5, then 10 and 11; 6 through 9 are absent.
     */
    public interface TypeCodes7 {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_TEN = 10;
        int TYPE_ELEVEN = 11;
    }

    public interface StateCodes3D {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }

    /**
     * Shares both literals, "time" and "proportion", with VideoDataKeys, so either interface's
     * fields address the same two keys.
     */
    public interface TimeProportionKeys {
        /**
         * 时间和比例
         */
        String TIME = "time";
        String PROPORTION = "proportion";
    }

    public interface VideoDataKeys {
        String TIME = "time";
        String HLS_PATH = "hlsPath";
        String PROPORTION = "proportion";
        String TITLE = "title";
        String USER_NICK = "userNick";
        String ITEM_ID = "itemId";
        /**
         * The field is named PRICE_B but the literal is simply "price"; UMP_PRICE is the separate
         * key "umpPrice".
         */
        String PRICE_B = "price";
        String RATE_TO_MAX = "rateToMax";
        String MEASURE_NAME = "measureName";
        String TRAINING_TYPE = "trainingType";
        String TRAINING_TYPE_ID = "trainingTypeId";
        String MUSIC_ID = "musicId";
        String FILE_TYPE = "fileType";
        String TAGS = "tags";
        String SINGER = "singer";
        String PHOTO_COUNT = "photoCount";
        String COURSE_CATEGORY_NAME = "courseCategoryName";
        String CONTENT_COUNT = "contentCount";
        String USER_ICON = "userIcon";
        String UMP_PRICE = "umpPrice";
        String COURSE_ITEM_INFO_RESPONSE = "courseItemInfoResponse";
    }

    public interface StateCodes2B {
        int STATE_A = 0;
        int STATE_B = 1;
    }

    public interface StateCodes2C {
        int STATE_A = 0;
        int STATE_B = 1;
    }

    public interface CoverKeys {
        /**
         * Two camelCase key literals, "isCover" and "relateFileName", that are matched exactly
         * under equals.
         */
        String IS_COVER = "isCover";
        String RELATE_FILE_NAME = "relateFileName";
    }

    /**
     * There is no code 3; the group is 0, 1, 2 and 4.
     */
    public interface TypeCodes4D {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_FOUR = 4;
    }

    public interface SingleCodes {
        int ZERO = 0;
    }

    public interface StateCodes3E {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
    }

    /**
     * Contiguous from 0 through 10; CountCodes11 covers the same eleven values under the names
     * STATE_A to STATE_K, and TypeCodes12 extends the run to 11.
     */
    public interface TypeCodes11 {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
        int TYPE_TEN = 10;
    }

    public interface FlagPairCodesB {
        int FLAG_ONE = 1;
        int FLAG_ZERO = 0;
    }

    /**
     * The members use FLAG_ names despite the interface name, and together they cover 0 through 5;
     * FLAG_ONE is declared before FLAG_ZERO.
     */
    public interface TypeCodes6B {
        int FLAG_ONE = 1;
        int FLAG_ZERO = 0;
        int FLAG_TWO = 2;
        int FLAG_THREE = 3;
        int FLAG_FOUR = 4;
        int FLAG_FIVE = 5;
    }

    public interface FingerUrls {
        String SCHEME = "finger:";
        String FAQ_UPLOAD_PICTURE = "finger://faq/upload/picture";
        String FAQ_UPGRADE = "finger://faq/upgrade";
        String FAQ_UI_SHOW_COMMIT = "finger://faq/ui/show/commit";
        String FAQ_UI_HIDE_COMMIT = "finger://faq/ui/hide/commit";
        String USER_GET_USERID = "finger://user/get/userid";
        String METHOD_FINISH = "finger://method/finish";
    }

    public interface AppUrls {
        String ONE_YUAN_COURSE = "sampleapp://oneyuanCourse";
        String SUBJECT_COURSE = "sampleapp://subjectCourse";
        String LIVING_COURSE = "sampleapp://livingCourse";
        String COUPON_LIST = "sampleapp://couponList";
        String TEACHER_CENTER = "sampleapp://teacherCenter";
        String SIGNED_COURSE = "sampleapp://signedCourse";
        String LECTURER_CERTIFICATION = "sampleapp://live/lecturercertification";
        String COURSE_ITEM_PLAZA = "sampleapp://live/courseItemPlaza";
        String LIVE_TEACHER_STORE = "sampleapp://live/liveTeacherStore";
        String COURSE_ITEM_DETAIL = "sampleapp://live/courseItemDetail";
        String PRIVATE_CHAT = "sampleapp://user/privateChat";
        /**
         * Every value in AppUrls starts with this SCHEME text. BINDING_MOBILE_B has the same
         * literal as BINDING_MOBILE, while IN_GOODS_DETAIL and IN_GOOD_DETAIL differ by one letter
         * and are distinct strings.
         */
        String SCHEME = "sampleapp:";
        String PERSONAL_CENTER = "sampleapp://user/personal_center";
        String OPUS_DETAIL = "sampleapp://opus/detail";
        String HASHTAG_WATERWALL = "sampleapp://hashtag/waterwall";
        String MALL_ITEM_DETAIL = "sampleapp://mallitem/detail";
        String MALL_CHANNEL_WATERWALL = "sampleapp://mallchannel/waterwall";
        String POST_DETAIL = "sampleapp://post/detail";
        String SUBFORM_WATERWALL = "sampleapp://subform/waterwall";
        String IN_GOODS_DETAIL = "sampleapp://inGoodsDetail";
        String SIGN_SUCCESS = "sampleapp://signSuccess";
        String LIMIT_TIME_SALE = "sampleapp://limitTimeSale";
        String TRAINING_CATEGORY = "sampleapp://trainingCategory";
        String ONE_SET_DETAIL = "sampleapp://oneSetDetail";
        String ACTIVE_STAR = "sampleapp://activeStar";
        String TRAINING_TALENT = "sampleapp://trainingTalent";
        String COLUMN = "sampleapp://column";
        String ITEM_CHANNEL = "sampleapp://itemChannel";
        String IN_GOOD_DETAIL = "sampleapp://inGoodDetail";
        String ITEM_RECOMMEND_LIST = "sampleapp://item/recommendList";
        String TRAIN_MAIN = "sampleapp://train/main";
        String BINDING_MOBILE = "sampleapp://bindingMobile";
        String DEPLOY_COURSE = "sampleapp://deployCourse";
        String COURSE_DETAIL = "sampleapp://courseDetail";
        String PROFILE_COMPLETE = "sampleapp://profileComplete";
        String BINDING_MOBILE_B = "sampleapp://bindingMobile";
        String COURSE_PLAZA = "sampleapp://coursePlaza";
    }

    public interface StateCodes2D {
        int STATE_A = 0;
        int STATE_B = 1;
    }

    public interface LinkParamKeys {
        /**
         * Several literals here are the same keys as ParamKeys fields, for example "courseId",
         * "userId", "itemId" and "orderType", so values written under one group can be read under
         * the other. MSG_TYPE ("msgType") and MESSAGE_TYPE ("messageType") are different keys.
         */
        String IS_NOTIFY = "isNotify";
        String IS_BEST = "isBest";
        String ORDER_TYPE = "orderType";
        String SAVE_MESSAGE = "saveMessage";
        String PURSE_LOG_ID = "purseLogId";
        String SELECTED_INDEX = "selectedIndex";
        String COURSE_ID = "courseId";
        String TEACHER_ID = "teacherId";
        String ENTERTAINMENT_ID = "entertainmentId";
        String USER_ID = "userId";
        String MSG_TYPE = "msgType";
        String MESSAGE_TYPE = "messageType";
        String LINK_TYPE = "linkType";
        String OTHER_USER_ID = "otherUserId";
        String MSG_ID = "msgId";
        String OTHER_USER_NICK = "otherUserNick";
        String ITEM_ID = "itemId";
        String TAG_NAME = "tagName";
        String CHANNEL_ID = "channelId";
        String CATEGORY_ID = "categoryId";
        String CATEGORY_NAME = "categoryName";
        String TRADE_ORDER_CODE = "tradeOrderCode";
        String TRADE_ORDER_ITEM_COVER = "tradeOrderItemCover";
        String SET_ID = "setId";
        String TRAINING_CATEGORY_ID = "trainingCategoryId";
        String TRAINING_CATEGORY_NAME = "trainingCategoryName";
        String URL_ID = "urlId";
        String OPUS_ID = "opusId";
        String MUSIC_ID = "musicId";
        String POSTS_TITLE = "postsTitle";
        String CHILD_FORUM_ID = "childForumId";
        String NOTIFY_YES = "notifyYes";
        String NOTIFY_TITLE = "notifyTitle";
        String NOTIFY_CONTENT = "notifyContent";
        String FROM_TYPE = "fromType";
    }

    public interface ViewKeys {
        /**
         * Four camelCase key literals, matched exactly under equals.
         */
        String TOTAL_COUNT = "totalCount";
        String LAYOUT_PARAM = "layoutParam";
        String ON_CLICK_LISTENER = "onClickListener";
        String IS_SELECTED = "isSelected";
    }

    public interface TypeCodes3B {
        /**
         * Three consecutive codes, 0 through 2.
         */
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    public interface TypeCodes12 {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
        int TYPE_TEN = 10;
        int TYPE_ELEVEN = 11;
    }

    public interface TypeCodes6C {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
    }

    public interface StateCodes2E {
        int STATE_A = 0;
        int STATE_B = 1;
    }

    /**
     * STATE_MINUS_ONE is declared last, but the set is simply -1, 0 and 1, the same values as
     * SelectCodes.
     */
    public interface StateCodes3F {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_MINUS_ONE = -1;
    }

    public interface BindActions {
        /**
         * Case matters under equals: "unBind" has a capital B and would not match "unbind".
         */
        String BIND = "bind";
        String UN_BIND = "unBind";
        String MODIFY = "modify";
    }

    /**
     * Declared out of order, these fields cover every integer from 101 through 135 except 117, one
     * field per value; a range test would wrongly accept 117.
     */
    public interface CodeRangeCodes {
        int CODE_127 = 127;
        int CODE_128 = 128;
        int CODE_129 = 129;
        int CODE_130 = 130;
        int CODE_131 = 131;
        int CODE_132 = 132;
        int CODE_133 = 133;
        int CODE_134 = 134;
        int CODE_101 = 101;
        int CODE_102 = 102;
        int CODE_103 = 103;
        int CODE_104 = 104;
        int CODE_105 = 105;
        int CODE_106 = 106;
        int CODE_107 = 107;
        int CODE_108 = 108;
        int CODE_109 = 109;
        int CODE_110 = 110;
        int CODE_111 = 111;
        int CODE_135 = 135;
        int CODE_112 = 112;
        int CODE_113 = 113;
        int CODE_114 = 114;
        int CODE_115 = 115;
        int CODE_116 = 116;
        int CODE_118 = 118;
        int CODE_119 = 119;
        int CODE_120 = 120;
        int CODE_121 = 121;
        int CODE_122 = 122;
        int CODE_123 = 123;
        int CODE_124 = 124;
        int CODE_125 = 125;
        int CODE_126 = 126;
    }

    public interface GuideKeys {
        String ADD_TRAINING_GUIDE = "addTrainingGuide";
        String IN_ITEM_SWIPE = "inItemSwipe";
        /**
         * The literal is "postPulishGuide", which differs from the field name; only that exact
         * text matches.
         */
        String POST_PUBLISH_GUIDE = "postPulishGuide";
        String CHANGE_TRAINING_CATEGORY = "changeTrainingCategory";
        String POST_REWARD_HINT = "postRewardHint";
        String TEACHER_HAND_BOOK = "teacherHandBook";
        String TRAINING_GUIDE = "trainingGuide";
        String LIVE_COURSE_GUIDE = "liveCourseGuide";
        String SETTING_PC_POST = "settingPcPost";
    }

    public interface PreferenceKeys {
        /**
         * Keys are compared case-sensitively, so USER_PROFILE ("UserProfile") here and
         * ParamKeys.USER_PROFILE ("userProfile") are different keys.
         */
        String IM_PASSWORD = "imPassword";
        String PARTICIPATE_CATEGORY_ID = "participateCategoryId";
        String PREFERENCE_CATEGORY_IDS = "preferenceCategoryIds";
        String PREFERENCE_CATEGORY_OBJECTS = "preferenceCategoryObjects";
        String LAST_UPLOAD_LOG_TIME = "lastUploadLogTime";
        String HAS_SHOWN_RECOMMEND_FOLLOWING_USERS = "hasShownRecommendFollowingUsers";

        String HAS_SHOWN_AUDIO_PLAYER_TIPS = "hasShownAudioPlayerTips";
        String HAS_READ_MUSIC_TRACK = "hasReadMusicTrack";
        String HAS_READ_MUSIC_MORE = "hasReadMusicMore";
        String IS_CLICK_PLATFORM_SERVER = "isClickPlatformServer";
        String WEIBO_UID = "weiboUid";
        String SERVICE_CONFIG = "serviceConfig";
        String LAST_CALL_LEVEL_INF_DAY = "lastCallLevelInfDay";
        String FIRST_SIGN_UP_COURSE = "firstSignUpCourse";

        String FIRST_DEPLOY_COURSE = "firstDeployCourse";
        /**
         * These literals mix camelCase with an underscore-separated prefix, such as
         * "livingInfo_courseId", and must be matched exactly.
         */
        String LIVING_INFO_COURSE_ID = "livingInfo_courseId";
        String LIVING_INFO_ENTERTAIN_COURSE_ID = "livingInfo_entertain_courseId";
        String LIVING_INFO_COURSE_NAME = "livingInfo_courseName";

        String LIVE_INFO_SIG = "liveInfo_sig";
        String LIVE_INFO_SIG_TIME = "liveInfo_sigTime";
        String LIVE_INFO_LIVE_BASE_RESPONSE = "liveInfo_liveBaseRespnse";

        String CHAT_ROOM_SIG = "chat_room_sig";
        String CHAT_ROOM_SIG_TIME = "chat_room_sig_time";

        String TRAINING_CLOCK_ON = "trainingClockOn";
        String TRAINING_CLOCK_TIME = "trainingClockTime";

        String IGNORE_VERSION_CODE = "ignoreVersionCode";

        String TEACHER_LIVE_SHARE = "teacherLiveShare";


        String USER_RELATION_CONTACT_NUM = "userRelationContactNum";

        String ORGANIZATION_RESERVATION_REAL_NAME = "organizationReservationRealName";
        String ORGANIZATION_RESERVATION_REAL_MOBILE = "organizationReservationRealMobile";

        String MARKET_LAST_UPDATE_TIME = "marketLastUpdateTime";

        String USER_CENTER_GUIDANCE_SHOWED = "userCenterGuidanceShowed";

        String MESSAGE_TAB_NUM = "MessageTabNum";

        String HAS_SHOWED_VIP_GUIDE = "hasShowedVipGuide";

        String FIRST_ADD_TAG_DIALOG = "firstAddTagDialog";

        String HISTORY_KEYWORD = "historyKeyword";
        String HISTORY_KEYWORD_COURSE = "historyKeywordCourse";

        String OAUTH_TOKEN = "oauthToken";
        String USER_PROFILE = "UserProfile";
        String DRAFT = "draft";
        String RECENT_AT = "recentAt";
        String UPLOAD_LIST = "uploadList";
        String RECENT_TAG = "recentTag";
        String CURRENT_USER_INFO = "CURRENT_USER_INFO";
        String TOPIC_LAST_READ_TIME = "topicLastReadTime";
        String LAST_UPDATE_CURRENT_USER_INFO_TIME = "lastUpdateCurrentUserInfoTime";
        String LAST_GET_COMMEND_FIRST_INDEX_TIME = "lastGetCommendFirstIndexTime";
        String LAST_COMMEND_FIRST_INDEX = "lastCommendFirstIndex";

        String FORUM_INFO = "forumInfo";

        String BIZ_RELATION_UPLOAD_DATA_LIST = "bizRelationUploadDataList";

        String POST_INFO_LIST = "postInfoList";
        String POST_DRAFT_LIST = "postDraftList";
        String UPLOAD_TRAINING_PROGRESS = "uploadTrainingProgress";
        String DOWNLOAD_CACHE_INFO = "downloadCacheInfo";

        String PUSH_PLATFORM = "pushPlatform";
        String PUSH_PLATFORM_CHANGE = "pushPlatformChange";
        String SYSTEM_UNREAD = "systemUnRead";

        //屏蔽用户
        String USER_PROFILE_SHIELD = "userProfileShiled";

        /**
         * The literals are "userProfileShiled" and "userShiled"; matching uses this exact
         * spelling, not the field name.
         */
        String USER_SHIELD = "userShiled";

        String CLEAR_ALL_UNREAD_FLAG = "clearAllUnReadFlag";
    }

    public interface SevenCode {
        /**
         * Holds the single code 7.
         */
        int SEVEN = 7;
    }

    public interface PositionKeys2 {
        /**
         * The literal is "is_selcet", not the field name, and it is snake_case like the other two
         * keys in this group.
         */
        String IS_SELECT = "is_selcet";
        String PAGE_POSITION = "page_position";
        String DATA_POSITION = "data_position";
    }

    public interface ParamKeys {
        /**
         * The largest group of keys, mostly camelCase. STATIC_TITLE is the literal "title", the
         * same as VideoDataKeys.TITLE. VIEW_HEIGHT ("view_height") differs from
         * PostFlagKeys.VIEW_HEIGHT ("viewHeight"), while IS_FROM_REC matches
         * PostFlagKeys.IS_FROM_REC.
         */
        String IS_LOCAL = "isLocal";
        String IS_EXPIRED = "isExpired";
        String POSITION = "position";
        String HEADER_HEIGHT = "headerHeight";
        String RES_ID = "resId";
        String MSG_ID = "msgId";
        String URL = "url";
        String IS_ALLOW_AUDIO = "isAllowAudio";
        String IS_ALLOW_VIDEO = "isAllowVideo";
        String IS_SELECT_VIDEO = "isSelectVideo";
        String MOBILE_NUMBER_LOCAL = "mobileNumberLocal";
        String IS_FROM_NEED_LOGIN = "isFromNeedLogin";
        String CHANNEL_ID = "channelId";
        String CHANNEL_TYPE = "channelType";
        String ITEM_ID = "itemId";
        String POST_ID = "postId";
        String BIZ_ID = "bizId";
        String SKU_ID = "skuId";
        String SKU_TYPE = "skuType";
        String REWARD_TYPE = "rewardType";
        String POST_TITLE = "postTitle";
        String POST_WATERFALL_RESPONSE = "postWaterfallResponse";
        String EARNING_TYPE = "earningType";
        String SCHEDULE_ID = "scheduleId";
        /**
         * The literal is "postServerInex"; PostFlagKeys.SERVER_INDEX uses the distinct key
         * "serverInex".
         */
        String POST_SERVER_INDEX = "postServerInex";
        String FORUM_INFO = "forumInfo";
        String BALANCE_IS_TEACHER = "balanceIsTeacher";
        String HAS_ADDED_ADDRESS = "hasAddedAddress";
        String CATEGORY_ID = "categoryId";
        String CATEGORY_NAME = "categoryName";
        String STATIC_TITLE = "title";
        String TRAINING_CATEGORY_RESPONSE = "trainingCategoryResponse";
        String TRAINING_CHAPTER_RESPONSE = "trainingChapterResponse";
        String TRAIN_CHAPTER_ID = "trainChapterId";
        String TRAIN_SET_ID = "trainSetId";
        String OPEN_SOURCE = "openSource";
        String TRAINING_PREVIEW_RESPONSE = "trainingPreviewResponse";
        String TRAINING_SEQUENCE = "trainingSequence";
        String UM_SET_CHAPTER_NAME = "umSetChpaterName";
        String TRAINING_TOTAL_CHAPTER_COUNT = "trainingTotalChapterCount";
        String TRAINING_FEEDBACK_QUERY = "trainingFeedbackQuery";
        String ACTION_BAR_TITLE = "actionBarTitle";
        String TRAINING_PLAY = "trainingPlay";
        String TRAINING_TOTAL_TIME = "trainingTotalTime";
        String TRAINING_FINISH_COUNT = "trainingFinishCount";
        String CHAT_ROOM = "chatRoom";
        String SELECT_FORUMS = "selectForums";
        String AT_USER_OBJ = "AtUserObj";
        String MESSAGE_TYPE = "messageType";
        String SELECT_POST = "selectPost";
        String SELECT_TRACK = "selectTrack";
        String SELECT_C2C_COURSE = "selectC2CCourse";
        String SELECT_USER = "selectUser";
        String FATHER_FORUM_INFO = "fatherForumInfo";
        String FORUM_ID = "forumId";
        String POST_EDIT_AREA = "postEditArea";
        String AT_USER_MAP = "atUserMap";
        String SELECTED_TOPIC = "selectedTopic";
        String LOCAL_POST_INFO = "localPostInfo";
        String IS_FROM_POST_PUBLISH = "isFromPostPublish";
        String POST_PUBLISH_ENTRY_SOURCE = "postPublishEntrySource";
        String HAS_TOPIC_CREATED = "hasTopicCreated";
        String INDEX_PAGE_TAB_POSITION = "indexPageTabPosition";
        String PASSWORD = "password";
        String SELECT_ADDRESS_TYPE = "selectAddressType";
        String SELECT_ADDRESS_CHILDREN_DATA = "selectAddressChildrenData";
        String SELECT_ADDRESS_MAX_LEVEL = "selectAddressMaxLevel";
        String SELECT_ADDRESS_NAME = "selectAddressName";
        String SELECT_ADDRESS_ID = "selectAddressId";
        String SELECT_ADDRESS_AUTO_LOCATE = "selectAddressAutoLocate";
        String ADDRESS_INFO = "addressInfo";
        String OPERATE = "operate";
        String ORDER_CODE = "orderCode";
        String ORDER_TYPE = "orderType";
        String ORDER_CONFIRM_ITEM_VO = "orderConfirmItemVO";
        String ORDER_DETAIL = "orderDetail";
        String ITEM_SKU_RESPONSE = "itemSkuResponse";
        String INVENTORY = "inventory";
        String ACTUAL_PAY = "actualPay";
        String BALANCE_ENTRY = "balanceEntry";
        String COURSE_ITEM_LEVEL = "courseItemLevel";
        String COURSE_NAME = "courseName";
        String TEXT_CONTENT = "textContent";
        String TEACHER_RESPONSE = "teacherResponse";
        String IS_FREEZE = "isFreeze";
        String TRACE_ID = "traceId";
        String COURSE_RESPONSE = "courseResponse";
        String TRAINING_COURSE_ID = "trainingCourseId";
        String IS_SINGLE_TRAINING = "isSingleTraining";
        String PROGRAM_ID = "programId";
        String TYPE = "type";
        String TAB_TITLE = "tabTitle";
        String RANK_TYPE = "rankType";
        String UNIQUE_SMS_KEY = "uniqueSmsKey";
        String CASH_STATUS = "cashStatus";
        String DEFAULT_LABELS = "defaultLabels";
        String CREATE_COURSE_REQUEST = "createCourseRequest";
        String IS_TRACK = "isTrack";
        String ORDER_ID = "orderId";
        String FORUM_NAME = "forumName";
        String DIFFICULTY_LEVEL = "difficultyLevel";
        String CHAPTER_NAME = "chapterName";
        String SECTION_NAME = "sectionName";
        /**
         * A lower-case snake_case key; ActionNames.INSTRUMENT_CATEGORY is the different upper-case
         * key, so the two never match each other.
         */
        String INSTRUMENT_CATEGORY = "instrument_category";
        String KEY_BUNDLE = "key_bundle";
        String CLASS = "class";
        String SELECT_LINK = "selectLink";
        String SELECT_PICTURE = "selectPicture";
        String DATA_SIZE = "dataSize";
        String NEW_FOLLOWER_COUNT = "newFollowerCount";
        String ID = "id";
        String FEEDBACK_TYPE = "feedbackType";
        String SEND_COMMENT = "sendComment";
        String COMMENT_ID = "commentId";
        String MUSIC_ID = "musicId";
        String MUSIC_TITLE = "musicTitle";
        String COMMENT_TYPE = "commentType";
        String FEEDBACK_TITLE = "feedbackTitle";
        String MAX_COUNT = "maxCount";
        String PREV_ACTIVITY_DESCRIPTION = "prevActivityDescription";
        String TRAINING_TIME_RANK_QUERY_REQUEST = "TrainingTimeRankQueryRequest";
        String RANK_TITLE = "rankTitle";
        String TOTAL_POINT = "totalPoint";
        String PURCHASE_LOG_ID = "purchaseLogId";
        String WITHDRAW_MONEY = "withdrawMoney";
        String USER_PROFILE = "userProfile";
        String ENTER_PAGE = "enterPage";
        String LIVE_INFO = "liveInfo";
        String COURSE_TYPE = "courseType";
        String TEACHER_ID = "teacherId";
        String COUPON_ID = "couponId";
        String COURSE_ITEM_ID = "courseItemId";
        String OPUS_TYPE = "opusType";
        String PROPERTY_INDEX = "propertyIndex";
        String SUB_NEW_FORUMS = "subNewForums";
        String COURSE_CATEGORY_ID = "courseCategoryId";
        String COURSE_ID = "courseId";
        String ADJUST_DATE_INFO = "adjustDateInfo";
        String ADJUST_TYPE = "adjustType";
        String IS_TEACHER = "isTeacher";
        String DISPATCHER = "dispatcher";
        String VIEW_HEIGHT = "view_height";
        String ADS_NAME = "ads_name";
        String FRAGMENT_TAG = "fragment_tag";
        String ORGANIZATION_REPLY_INIT_RESPONSE = "organizationReplyInitResponse";
        String ORGANIZATION_REQUEST = "organizationRequest";
        String TEACHING_GROUP = "teachingGroup";
        String MAP_RESULT = "mapResult";
        String ORGANIZATION_USER_ID = "organizationUserId";
        String VIDEO_COURSE_ADAPTER_SHOW_FREE = "video_course_adapter_show_free";
        String VIDEO_COURSE_ADAPTER_SHOW_NEW = "video_course_adapter_show_new";
        String KEY_TO_SHOW_NEW = "key_to_show_new";
        String TRAINING_CATEGORY_PROGRAM_LIST = "training_category_program_list";
        String ENTER_TYPE = "enter_type";
        String PROP_COMMENT = "prop_comment";
        /**
         * The literal is "rechaege_helper"; lookups match that spelling.
         */
        String RECHARGE_HELPER = "rechaege_helper";
        String LIVE_DEVICE = "liveDevice";
        String UUID = "uuid";
        String IS_PAY_SUCCESS = "isPaySuccess";
        String IS_FROM_REC = "isFromRec";
        String IS_PRE_DEPLOY = "isPreDeploy";
        String TARGET_POSITION = "targetPosition";
        String BANNER_TEXT = "bannerText";
        String EVALUATION_TYPE = "evaluationType";
        String RELATION_EVALUATION_ID = "relationEvaluationId";
        String EVALUATION_ID = "evaluationId";
        String KEYWORD = "keyword";
        String TAG_NAME = "tagName";
        String TAG_INFO = "tagInfo";
        String OPUS_INFO = "opusInfo";
        String VIDEO_INFO = "videoInfo";
        String OPUS_ID = "opusId";
        String USER_ID = "userId";
        String USER_NICK = "userNick";
        String USER_INFO = "userInfo";
        String SCREEN_DIRECTION = "screenDirection";
        String COURSE_LIVE = "courseLive";
        String IS_SINGLE_REPLAY = "isSingleReplay";
        String PAGE_TYPE = "pageType";
        String CLIP_PIC_PATH = "clipPicPath";
        String CREATE_REQUEST_INFO = "createRequestInfo";
        String USER_ACCOUNT_TYPE = "userAccountType";
        String MOBILE_NUM = "mobileNum";
        String USER_MESSAGE = "userMessage";
        String PREVIEW_PICTURE_PATH = "previewPicturePath";
        String PICTURE_PATH = "picturePath";
        String PICTURE_ORIENTATION = "pictureOrientation";
        String SCALE_WIDTH = "scaleWidth";
        String SCALE_HEIGHT = "scaleHeight";
    }

    /**
     * The field is computed rather than literal: Math.pow(2.0, 0.0) returns 1.0, the cast
     * truncates it to 1L, and autoboxing stores a Long holding 1. It is evaluated when the
     * interface initializes, is not inlined, and is best compared with equals or after unboxing.
     */
    public interface PowerOfTwoCode {
        /**
         * 2的幂次方
         */
        Long POWER_OF_TWO_ZERO = (long) Math.pow(2.0, 0.0);
    }

    /**
     * Despite the interface name, the members use STATE_A to STATE_K names and hold 0 through 10
     * in order.
     */
    public interface CountCodes11 {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
        int STATE_D = 3;
        int STATE_E = 4;
        int STATE_F = 5;
        int STATE_G = 6;
        int STATE_H = 7;
        int STATE_I = 8;
        int STATE_J = 9;
        int STATE_K = 10;
    }

    public interface TypeCodes3D {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    public interface SelectCodes {
        /**
         * Three consecutive codes, -1 through 1, with -1 declared first.
         */
        int SELECT_MINUS_ONE = -1;
        int SELECT_ZERO = 0;
        int SELECT_ONE = 1;
    }

    /**
     * TYPE_NINE and TYPE_NINE_B are both 9, and TYPE_TEN is declared among the smaller values. The
     * distinct set is 1 through 10, then 50, 100, 200 and 201.
     */
    public interface TypeCodes15 {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_NINE = 9;
        int TYPE_FOUR = 4;
        int TYPE_TEN = 10;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE_B = 9;
        int TYPE_FIFTY = 50;
        int TYPE_HUNDRED = 100;
        int TYPE_TWO_HUNDRED = 200;
        int TYPE_TWO_HUNDRED_ONE = 201;
    }

    public interface DigitStringCodes {
        /**
         * 字符串数字
         */
        String DIGIT_ZERO = "0";
        String DIGIT_ONE = "1";
        String DIGIT_TWO = "2";
        String DIGIT_THREE = "3";
        String DIGIT_FOUR = "4";
        String DIGIT_FIVE = "5";
        String DIGIT_SIX = "6";
        String DIGIT_SEVEN = "7";
        String DIGIT_EIGHT = "8";
        String DIGIT_NINE = "9";
        /**
         * These are the multi-character entries; Integer.parseInt gives 16, 201 and 26, and they
         * are not declared in numeric order.
         */
        String DIGIT_SIXTEEN = "16";
        String DIGIT_201 = "201";
        String DIGIT_26 = "26";
    }

    public interface PostFlagKeys {
        /**
         * Several literals differ from their field names and from similar keys elsewhere:
         * CATEGROY_ID is "categroyId", not ParamKeys' "categoryId", and CHAPTER_ID is "ChapterId"
         * with a capital C.
         */
        String IS_DETAIL = "isDetail";
        String SERVER_INDEX = "serverInex";
        String POST_TITLE = "postTitle";
        String IS_MY_SELF = "isMySelf";
        String CATEGORY_NAME = "categoryName";
        String CATEGROY_ID = "categroyId";
        String COURSE_ID = "courseId";
        String CHAPTER_ID = "ChapterId";
        String ANAYLYZE_SOURSE = "anaylyzeSourse";
        String TRAIN_PARTICIPATE = "trainParticipate";
        String IS_FROM_REC = "isFromRec";
        String BAR_TITLE = "barTitle";
        String SHOW_COLLECT = "showCollect";
        String VIEW_HEIGHT = "viewHeight";
        String IS_LAST = "isLast";
        String BACKGROUND_COLOR = "backgroundColor";
        String SHOW_MINI_POST = "showMiniPost";
    }

    public interface StateCodes4B {
        int STATE_A = 0;
        int STATE_B = 1;
        int STATE_C = 2;
        int STATE_D = 3;
    }

    public interface ErrorCodes {
        /**
         * The codes are 0, -1, 14, 2000, 2009, 8001, 8013, 8019, 8500 and 8501, declared in
         * ascending order apart from -1.
         */
        int ERROR_ZERO = 0;
        int ERROR_N_ONE = -1;
        int ERROR_FOURTEEN = 14;
        int ERROR_TWO_THOUSAND = 2000;
        int ERROR_TWO_THOUSAND_NINE = 2009;
        int ERROR_EIGHT_THOUSAND_ONE = 8001;
        int ERROR_EIGHT_THOUSAND_THIRTEEN = 8013;
        int ERROR_EIGHT_THOUSAND_NINETEEN = 8019;
        int ERROR_EIGHT_THOUSAND_FIVE_HUNDRED = 8500;
        int ERROR_EIGHT_THOUSAND_FIVE_HUNDRED_ONE = 8501;
    }

    public interface TypeCodes13 {
        /**
         * Runs 1 through 10, then 13, 15 and 16; 11, 12 and 14 are absent.
         */
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
        int TYPE_TEN = 10;
        int TYPE_THIRTEEN = 13;
        int TYPE_FIFTEEN = 15;
        int TYPE_SIXTEEN = 16;
    }

    public interface CodeValues {
        /**
         * Two consecutive values, 111111 and 111112, far outside the ranges used by the other code
         * groups.
         */
        int CODE_111111 = 111111;
        int CODE_111112 = 111112;
    }

    public interface UrlKeys {
        /**
         * 目标附带参数
         */
        String URL_EXTRA = "urlExtra";
        /**
         * 目标url
         */
        String URL_TARGET = "urlTarget";
    }

    public interface PlayModeKeys {
        /**
         * Mixes a string key with int values in one interface: PGC_PLAY_MODE is the literal
         * "pgc_play_mode", and the MODE_ fields are 0, 1 and 2.
         */
        String PGC_PLAY_MODE = "pgc_play_mode";
        int MODE_ZERO = 0;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

}
