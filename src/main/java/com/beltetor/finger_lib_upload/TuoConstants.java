/*
 * Holds the app's shared constant values: bundle and map keys, stored-value keys, request codes,
 * server status and type codes, link URIs and text labels, grouped by topic into nested
 * interfaces. Nothing here has behaviour; callers read the values directly. Interface fields are
 * implicitly public static final, and most values are compile-time constants that javac copies
 * into each caller, so changing one takes effect only after every user is recompiled. Key strings
 * must match exactly between the code that writes an entry and the code that reads it.
 * H5_METHOD_NAME, the OPUS_OPTIONS flag and the two formatted PAGE_DESCRIPTION entries are not
 * compile-time constants; they are evaluated when their holder is initialized.
 */
package com.beltetor.finger_lib_upload;

/**
 * Every member is static, so the class works only as a namespace: callers write TuoConstants.X or
 * TuoConstants.GROUP.X and never need an instance.
 */
public class TuoConstants {

    public static final int SOURCE_FLAG_ANDROID = 2;//客户端来源

    public static final String WEEX = "weex";
    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at runtime. It is
     * not a compile-time constant either: readers load the current value instead of a copy fixed
     * when they were compiled.
     */
    public static String H5_METHOD_NAME = "FingerH5Ctrl";

    /**
     * -1 lies outside every 0-based index range, so it can mark an absent position without
     * colliding with a real one; a position check must treat any negative value, not just this
     * one, as invalid if it wants to guard array access.
     */
    public static final int illegalPosition = -1;

    /**
     * Each value is the literal lookup text. A reader and a writer find the same entry only when
     * they use identical strings, and editing a value makes entries saved under the old text
     * unreachable.
     */
    public static final String AUTO_AUDIO_CONTINUE_PLAY_KEY = "autoAudioContinuePlayKey";
    public static final String FIRST_USE_APP = "firstUseApp";
    public static final String IS_ANALYZED_INSTALLED_APP = "isAnalyzedInstalledApp";
    /**
     * LIVE_COURSE is 0 and PGC_COURSE is 2; the value 1 is not given a name at this level.
     */
    public static final int LIVE_COURSE = 0;
    public static final String MINI_AUDIO_PLAYER_GUIDE_NOT_SHOWN = "miniAudioPlayerGuideNotShown";
    public static final String MUSICAL_NOTE_GUIDE_NOT_SHOWN = "musicalNoteGuideNotShown";
    public static final int PGC_COURSE = 2;
    public static final String PGC_COURSE_DOWNLOAD_URL = "PGC_COURSE_DOWNLOAD_URL";
    public static final String SENSOR_MODULE_NAME = "MODULE_NAME";
    public static final String SENSOR_TAG = "sensorTag";
    public static final String TAB_INDEX = "tabIndex";
    /**
     * Its text equals PARAM.PARAM_HEIGHT, so in any string-keyed map the two members address the
     * same entry.
     */
    public static final String WEEK_VIEWHOLDER_HEIGHT = "height";

    /**
     * These two values are the placeholder names that PAGE_DESCRIPTION.MESSAGE_LIST and
     * POST_DETAIL_FINGER_SPECIAL embed as #{messageTypeName} and #{fingerSpecialName}; changing
     * text here without changing those format arguments leaves the placeholders naming a key no
     * longer written.
     */
    public interface ANALYSE_PARAM_KEY {
        String FINGER_SPECIAL_NAME = "fingerSpecialName";   //finger专栏名称
        String MESSAGE_TYPE_NAME = "messageTypeName";   //消息类型
    }

    /**
     * opusId, opusType and commentId have the same text as the EXTRA_KEY members of the same
     * names, so a value stored under one can be read back under the other.
     */
    public interface USER_MESSAGE_PARAMS_KEY {
        String OPUS_ID = "opusId";
        String OPUS_TYPE = "opusType";// TuoConstants.OPUS_TYPE;
        String COMMENT_ID = "commentId";
        String POSTS_TITLE = "postsTitle";
        String COVER_PATH = "coverPath";
        String IS_DELETE = "isDelete";// true or false
    }

    /**
     * Keys for values passed between screens in a Bundle or similar string-keyed container.
     * Lookups compare the exact text, so sender and receiver must use the same member; equal
     * strings in other interfaces address the same slot, while near-spellings such as
     * WATERDATA_PARAMS_KEY.CATEGORY_ID do not.
     */
    public interface EXTRA_KEY {

        String SELECT_PICTURE = "selectPicture";
        String SCALE_WIDTH = "scaleWidth";
        String SCALE_HEIGHT = "scaleHeight";
        String PICTURE_ORIENTATION = "pictureOrientation";
        String BIZ_ID = "bizId";
        String MAX_COUNT = "maxCount";
        String CLIP_PIC_PATH = "clipPicPath";
        String INSTRUMENT_CATEGORY = "instrument_category";
        String POST_WATERFALLRESPONSE = "postWaterfallResponse"; //发帖响应参数
        String DATA_SIZE = "dataSize";
        String CLASS = "class";  //需要跳转的目标页面
        String ENTER_TYPE = "enter_type";
        String MOBILE_NUM = "mobileNum";
        String UNIQUE_SMS_KEY = "uniqueSmsKey";
        String FORUM_NAME = "forumName";
        String USER_ACCOUNT_TYPE = "userAccountType";

        String USER_INFO = "userInfo";
        String KEY_BUNDLE = "key_bundle";
        String FORUM_ID = "forumId";

        String CHANNEL_TYPE = "channelType";
        String USER_NICK = "userNick";
        String CHANNEL_ID = "channelId";
        String FORUM_INFO = "forumInfo";
        String CATEGORY_ID = "categoryId";
        String CATEGORY_NAME = "categoryName";
        String RES_ID = "resId";
        String POST_TITLE = "postTitle";
        String ACTION_BAR_TITLE = "actionBarTitle";
        String PICTURE_PATH = "picturePath";
        String VIDEO_INFO = "videoInfo";
        String EVALUATION_ID = "evaluationId";
        String EVALUATION_TYPE = "evaluationType";
        String SELECT_ADDRESS_INFO = "addressInfo";
        String POST_AT_USER_MAP = "atUserMap"; //发帖时在帖子中@的用户
        String KEYWORD = "keyword";
        String TAB_TITLE = "tabTitle";
        String COURSE_ID = "courseId";
        String OPUS_TYPE = "opusType";
        String OPUS_INFO = "opusInfo";
        String OPUS_ID = "opusId";
        String MUSIC_ID = "musicId";
        String MUSIC_TITLE = "musicTitle";
        String INVENTORY = "inventory";
        String POST_ID = "postId";
        String USER_ID = "userId";
        String ACTUAL_PAY_PRICE = "actualPay";
        String COURSE_ITEM_LEVEL = "courseItemLevel";
        String COUPON_ID = "couponId";
        String COMMENT_ID = "commentId";
        String FEEDBACK_TYPE = "feedbackType";
        String FEEDBACK_TITLE = "feedbackTitle";
        String PREVIEW_PICTURE_PATH = "previewPicturePath";
        String CHAPTER_NAME = "chapterName";
        String COURSE_CATEGORY_ID = "courseCategoryId";
        String IS_EXPIRED = "isExpired";
        String PREV_ACTIVITY_DESCRIPTION = "prevActivityDescription";
        String INDEX_PAGE_TAB_POSITION = "indexPageTabPosition";
        String REWARD_TYPE = "rewardType";
        String COURSE_LIVE = "courseLive";

        String TEACHER_ID = "teacherId";
        String ORGANIZATION_REQUEST = "organizationRequest";
        String ORGANIZATION_REPLY_INIT_RESPONSE = "organizationReplyInitResponse";  //原机构入驻响应参数
        String CREATE_COURSE_REQUEST = "createCourseRequest";  //创建直播课的请求参数
        /**
         * In an interface every field is already public, static and final, so the explicit
         * modifiers here change nothing; this member behaves exactly like the others in EXTRA_KEY.
         */
        public static final String CREATE_REQUEST_INFO = "createRequestInfo";  //创建直播课的请求参数（新规格）
        String LOCAL_POST_INFO = "localPostInfo";  //本地发帖信息
        String WITHDRAW_MONEY = "withdrawMoney";
        String IS_ALLOW_AUDIO = "isAllowAudio";
        String IS_ALLOW_VIDEO = "isAllowVideo";
        String TYPE = "type";

        // private msg chat room
        String CHAT_ROOM = "chatRoom";

        String SELECT_POST = "selectPost";
        String TITLE = "title";
        String POST_EDIT_AREA = "postEditArea";

        String SELECT_TRACK = "selectTrack";
        String SELECT_USER = "selectUser";
        String SELECT_LINK = "selectLink";
        String SELECT_FORUMS = "selectForums";
        String SELECT_C2C_COURSE = "selectC2CCourse";

        String IS_SELECT_VIDEO = "isSelectVideo";
        String DIFFICULTY_LEVEL = "difficultyLevel";
        String POST_SELECTED_TOPIC = "selectedTopic";
        String SKU_ID = "skuId";
        String SKU_TYPE = "skuType";

        String KEY_TO_SHOW_NEW = "key_to_show_new";
        String ORDER_TYPE = "orderType";

        /**
         * The value starts with an upper-case A; string keys are case-sensitive, so "atUserObj"
         * would be a different entry.
         */
        String AT_USER_OBJ = "AtUserObj";

        String FRAGMENT_TAG = "fragment_tag";
        String IS_LOCAL = "isLocal";
        String COURSE_NAME = "courseName";
        String ORGANIZATION_USER_ID = "organizationUserId";
        String URL = "url";
        String ENTER_PAGE = "enterPage";
        String ITEM_SKU_RESPONSE = "itemSkuResponse";
        String ORDER_CODE = "orderCode";
        String VIEW_HEIGHT = "view_height";
        String USER_MESSAGE = "userMessage";
        String ORDER_CONFIRM_VO = "orderConfirmItemVO";
        String COURSE_ITEM_ID = "courseItemId";
        String COMMENT_TYPE = "commentType";


        /*1. 话题*/
        String TOPIC_NAME = "tagName";
        /**
         * TOPIC_NAME just above stores under "tagName", the same text as
         * NOTIFICATION_PARAM_KEY.TAG_NAME, rather than under a name built from "topic".
         */
        String TAG_INFO = "tagInfo";
        String ITEM_ID = "itemId";
        String TEACHING_GROUP = "teachingGroup";
        String PropertyIndex = "propertyIndex";
        String MSG_ID = "msgId";
        String HEADER_HEIGHT = "headerHeight";
        String SCREEN_DIRECTION = "screenDirection"; //屏幕方向

        /**
         * The value is isFreeze; code that needs this key must use the member, since retyping the
         * member name as text would produce a different string.
         */
        String IS_FREEZZE = "isFreeze";
        String HAS_TOPIC_CREATED = "hasTopicCreated";

        String TRAINING_COURSE_ID = "trainingCourseId";
        String TRAINING_SEQUENCE = "trainingSequence";
        String TRAINING_TOTALCHAPTERCOUNT = "trainingTotalChapterCount";
        String TRAINING_FINISH_COUNT = "trainingFinishCount";

        String TRAINING_CHAPTER_ID = "trainChapterId";

        String COURSE_TYPE = "courseType";

        String SELECT_ADDRESS_ID = "selectAddressId";
        String SELECT_ADDRESS_NAME = "selectAddressName";
        String SELECT_ADDRESS_TYPE = "selectAddressType";
        String SELECT_ADDRESS_MAX_LEVEL = "selectAddressMaxLevel";
        String SELECT_ADDRESS_CHILDREN_DATA = "selectAddressChildrenData";
        String SELECT_ADDRESS_AUTO_LOCATE = "selectAddressAutoLocate";

        String VIDEO_COURSE_ADAPTER_SHOW_NEW = "video_course_adapter_show_new";
        String VIDEO_COURSE_ADAPTER_SHOW_FREE = "video_course_adapter_show_free";

        /* 留言*/
        String SEND_COMMENT = "sendComment";

        String ID = "id";
        String HAS_ADDED_ADDRESS = "hasAddedAddress";
        String MOBILE_NUMBER_LOCAL = "mobileNumberLocal";
        String OPERATE = "operate";

        String SUB_NEW_FORUMS = "subNewForums";
        String IS_FROM_POST_PUBLISH = "isFromPostPublish";
        String REDIRECT_FROM_NEED_LOGIN_DIALOG = "isFromNeedLogin";
        String FATHER_FORUM_INFO = "fatherForumInfo";
        String ID_PRE_DEPLOY = "isPreDeploy";
        /**
         * The value reads postServerInex, without the d; any code building this key by hand must
         * copy that exact text to find the entry.
         */
        String POST_SERVER_INDEX = "postServerInex";
        String ORDER_ID = "orderId";
        String RANK_TITLE = "rankTitle";
        String RANK_TYPE = "rankType";
        /**
         * Unlike most keys here the text starts with an upper-case letter; it must be written
         * exactly as shown.
         */
        String RANK_REQUEST = "TrainingTimeRankQueryRequest";
        String COURSE_RESPONSE = "courseResponse";
        String DISPATCHER = "dispatcher";
        String IS_TEACHER = "isTeacher";


        String PROGRAM_ID = "programId";

        String MESSAGE_TYPE = "messageType";

        String ADJUST_TYPE = "adjustType";

        /**
         * The member name and its text are spelled differently (IFNO in the name, Info in the
         * value); only the value matters for lookup.
         */
        String ADJUST_DATE_IFNO = "adjustDateInfo";
        String LIVE_DEVICE = "liveDevice";

        String SECTION_NAME = "sectionName";

        String TRAINING_TOTAL_TIME = "trainingTotalTime";

        String PURCHASE_LOG_ID = "purchaseLogId";

        String DEFAULT_LABELS = "defaultLabels";

        String CASH_STATUS = "cashStatus";
        /**
         * The text is balanceEntry even though the member name reads BALCNCE; readers must go
         * through this member, not the name.
         */
        String BALCNCE_ENTRY = "balanceEntry";
        String BALANCE_IS_TEACHER = "balanceIsTeacher";

        String IS_SINGLE_REPLAY="isSingleReplay"; //是否单独点回放
        String SCHEDULE_ID="scheduleId";
        String BANNER_TEXT="bannerText";

        String TRACE_ID = "traceId";

        String POST_PUBLISH_ENTRY_SOURCE = "postPublishEntrySource";

        String IS_FROM_REC="isFromRec";

        String TRAINING_PREVIEW_RESPONSE="trainingPreviewResponse";

        String IS_SINGLE_TRAINING="isSingleTraining";
        String TRAINING_CHAPTER_RESPONSE="trainingChapterResponse";

        String TRAINING_CATEGORY_RESPONSE="trainingCategoryResponse";

        String PAGE_TYPE="pageType";

        String TRAINING_PLAY="trainingPlay";
        String IS_TRACK="isTrack";

        String OPEN_SOURCE="openSource";

        String POSITION="position";

        String RELATION_EVALUATION_ID="relationEvaluationId";

        String PROP_COMMENT="prop_comment";

        String USER_POINT="totalPoint";

        /**
         * Name and value share the same spelling, so lookups agree as long as both sides use this
         * member.
         */
        String RECHAEGE_HELPER="rechaege_helper";

        String TRAINING_SET_ID="trainSetId";

        String NEW_FOLLOWER_COUNT="newFollowerCount";

        /**
         * The key text is umSetChpaterName; it does not follow the member name, and a hand-typed
         * "umSetChapterName" would miss.
         */
        String TRAINING_UMSETCHAPTERNAME = "umSetChpaterName";

        String ADS_NAME="ads_name";

        String TEXT_CONTENT="textContent";

        String EARNING_TYPE = "earningType";
        String IS_PAY_SUCCESS = "isPaySuccess";
        String LIVE_INFO = "liveInfo";
        String MAP_RESULT = "mapResult";
        String ORDER_DETAIL = "orderDetail";
        String PASSWORD = "password";
        String TARGET_POSITION = "targetPosition";
        String TEACHER_RESPONSE = "teacherResponse";
        String TRAINING_CATEGORY_PROGRAM_LIST = "training_category_program_list";
        String TRAINING_FEEDBACK_QUERY = "trainingFeedbackQuery";
        String USER_PROFILE = "userProfile";
        String UUID = "uuid";
    }

    /**
     * The values are lower camel case; UNBIND is "unBind" with an upper-case B, which a
     * case-sensitive comparison needs exactly.
     */
    public interface ACTION {
        String MODIFY = "modify";
        String BIND = "bind";
        String UNBIND = "unBind";
    }

    /**
     * Codes run 0 to 11 with no gaps, so a value can index an array of twelve entries built in
     * this order; any value outside 0 to 11 has no menu type here.
     */
    public interface MENU_TYPE {
        int NIUBILITY = 0;//牛人
        int SYSTEM = 1;
        int NEARBY = 2;//附近
        int NEWEST = 3;//最新
        int ITEM = 4;
        int SIGN = 5;//签到
        int RECOMMEND_USER = 6;//推荐用户
        int TRAINGING = 7;//课程训练
        int SUB_FORUM = 8;//子论坛
        int RECOMMEND_GOOD = 9;//推荐商品页面
        int GOOD_CATEGORY = 10;//商品类型列表
        int PLATE_LIST = 11;// 板块列表

    }

    /**
     * Each code is distinct within 101 to 135 (117 is not assigned), so a result can be routed by
     * code alone; a new code must avoid every existing value or two screens will receive each
     * other's results.
     */
    public interface REQUEST_CODE {

        int SELECT_USER = 101;
        int MOBILE_BIND = 102;
        int CREATE_TOPIC = 103;
        int EDIT_PROFILE = 104;
        int SELECT_ADD_PICTURE = 105;
        int TAKE_PICTURE = 106;
        int SELECT_FORUM_FOR_PUBLISH = 107;
        int SELECT_TOPIC_FOR_PUBLISH = 108;
        int POST_PREVIEW = 109;
        int SET_PASSWORD = 110;
        int MOBILE_UNBIND = 111;
        int SELECT_ADDRESS = 112;
        int ADD_SHIPPING_ADDRESS = 113;
        int EDIT_SHIPPING_ADDRESS = 114;
        int SELECT_SHIPPING_ADDRESS = 115;
        int MOBILE_LOGIN = 116;
        int RESET_PASSWORD = 118;
        int MOBILE_RESIGTER = 119;
        int REGISTER_EDIT = 120;
        int TRAINING_PLAY = 121;

        //帖子内容编辑
        int SELECT_ADD_POSTS = 122;
        int SELECT_ADD_LINKS = 123;
        int EDIT_COMMENT = 124;
        int SELECT_ITEM = 125;
        int SELECT_INSTRUMENT_TYPE = 126;
        int SELECT_AUDIENCE = 127;
        int SELECT_VIDEO = 128;

        //发布视频帖
        int SELECT_VIDEO_FROM_LOCAL = 129;
        int SELECT_VIDEO_FROM_POST = 130;
        int SELECT_VIDEO_FILE = 131;
        int SELECT_ADD_TRACK = 132;

        int SHOPPINGCART_CART_SIGN_UP = 133;
        int SELECT_ADD_C2C_COURSE = 134;

        int MOBILE_MODIFY = 135;


    }


    /**
     * SUCCESS is 0 and ERROR is -1; the specific codes fall into two bands, 2000 to 2009 for the
     * session and permission cases and 8001 to 8501 for points, coins, sign-up and posts, with
     * SHIELD at 14 outside both.
     */
    public interface TUORESULT_STAUTS {
        int ERROR = -1;
        int SUCCESS = 0;
        int POINT_MUTIL_REQUEST = 8019;//多次积分
        int USER_COIN_NOT_ENOUGH = 8500;//用户金币不足
        int USER_POINT_NOT_ENOUGH = 8013;//用户积分不足
        int ALREADY_JOIN = 8001; //已经报名
        int NOT_EXIST_POSTS = 8501;//不存在的帖子
        int INVALID_TOKEN = 2000; //没登录
        int AUTHORIZATION_FAIL = 2009; //无权限
        int SHIELD = 14;//评论被屏蔽

    }

    public interface FOCUS_DATA_TYPE {
        //        0 点赞，1 收藏，2 分享，3 评论
        int POST_LIKE = 0;
        int POST_COLLECT = 1;
        int POST_SHARE = 2;
        int POST_COMMMENT = 3;
    }

    /**
     * PARAM_HEIGHT has the same text as WEEK_VIEWHOLDER_HEIGHT at class level, so both reach the
     * same entry in a string-keyed map.
     */
    public interface PARAM {
        String PARAM_WIDTH = "width";
        String PARAM_HEIGHT = "height";


    }

    /**
     * Single methods use -1 to 5 and the mixed methods use 97 to 99, so a test such as way >= 97
     * separates mixed payment from single-method payment within this set.
     */
    public interface PAY_WAY {
        int NONE = -1; //零元支付 或者免费
        int INSIDE = 0;//站内支付
        int ALI_PAY = 1;//阿里支付
        int WECHAT_PAY = 2;//微信支付
        int POINT = 3;//积分支付
        int PURSE = 4;//钱包
        int COUPON = 5;//优惠券
        int PURSE_COUPON_HYDRID = 97;//钱包+优惠券混合支付
        int ALIPAY_HYDRID = 98;//阿里混合支付
        int WEIXIN_HYDRID = 99;//微信混合支付
    }

    public interface USER_ICON_NUM {
        int USER_ICON_5 = 5;
    }

    /**
     * TAB_DEFAULT and TAB_DYNAMIC both equal 4, so selecting the default tab selects the dynamic
     * one; a single switch cannot list both as case labels.
     */
    public interface USER_DETAIL_TAB {
        int TAB_POST = 3;
        int TAB_TRAINING = 1;
        int TAB_DEFAULT = 4;
        int TAB_DYNAMIC = 4;

    }

    public interface SEX {
        int FEMALE = 0;
        int MALE = 1;
    }

    /**
     * The numbers match the first three LOCAL_POST_INFO_EVENT_TYPE values. This set defines no
     * success state, unlike UPLOAD_TASK_STATUS, where SUCCESS is 2.
     */
    public interface UPLOAD_STATUS {
        int UN_UPLOAD = 0;
        int UPLOADING = 1;
        int UPLOAD_ERROR = -1;
    }

    /**
     * The values are Chinese text labels rather than ASCII keys; any comparison against them
     * depends on the exact characters.
     */
    public interface USER_IDENTITY {
        String APPROVE_ACCOUNT = "认证用户";
        String OFFICIAL_ACCOUNT = "官方账号";
        String ACTIVE_STAR = "活跃之星";
        String TRAINING_INTELLIGENT = "训练达人";
        String TEACHER_ACCOUNT = "讲师";
    }

    /**
     * 上传数据
     */
    public interface UPLOAD_DATA_PARAMS_KEY {
        String RELATE_FILE_NAME = "relateFileName";
        String IS_COVER = "isCover";
    }


    /**
     * Each URI is HEADER followed by a path, joined at compile time because both parts are
     * constants. For example POST_DETAIL is HEADER + "//post/detail", giving scheme, colon, two
     * slashes, then the path. Editing HEADER updates every member built from it once callers are
     * recompiled.
     */
    public interface HTML5_LOCAL_SUBRESOURCE {
        String HEADER = "kedouinc:";
        String POST_DETAIL = HEADER + "//post/detail";
        String USER = HEADER + "//user/personal_center";
        String SIGNED_COURSE = HEADER + "//signedCourse";
        String COURSE_DETAIL = HEADER + "//courseDetail";
        String TEACHER_CENTER = HEADER + "//teacherCenter";
        String COURSE_PLAZA = HEADER + "//coursePlaza";
        String COURSE_ITEM_PLAZA = HEADER + "//live/courseItemPlaza";
        String DEPLOY_COURSE = HEADER + "//deployCourse";
        String USER_IM = HEADER + "//user/privateChat";
        String TRAINING_CATEGORY = HEADER + "//trainingCategory";
        /**
         * BIND_PHONE and BINDING_MOBILE spell the whole URI literally instead of using HEADER;
         * their text currently equals HEADER + "//bindingMobile", but they will not follow a
         * change to HEADER.
         */
        String BIND_PHONE = "kedouinc://bindingMobile";
        String BINDING_MOBILE = "kedouinc://bindingMobile";
        /**
         * INGOODS_DETAIL ends in //inGoodDetail and IN_ITEM in //inGoodsDetail; the paths differ
         * by one letter, so an exact string match treats them as separate routes.
         */
        String INGOODS_DETAIL = HEADER + "//inGoodDetail";
        String IN_ITEM = HEADER + "//inGoodsDetail";
        String TRAINIG_MAIN = HEADER + "//train/main";
        String COURSE_ITEM_DETAIL = HEADER + "//live/courseItemDetail";
        String LIVE_TEACHER_STORE = HEADER + "//live/liveTeacherStore";
        String TEACHER_APPLY = HEADER + "//live/lecturercertification";
        String LIVING_COURSE = HEADER + "//livingCourse";
        String ONEYUAN_COURSE = HEADER + "//oneyuanCourse";
        String SUBJECT_COURSE = HEADER + "//subjectCourse";
        String HASHTAG = HEADER + "//hashtag/waterwall";
        String MALL_CHANNEL = HEADER + "//mallchannel/waterwall";
        String TRAINING_TALENT = HEADER + "//trainingTalent";
        String CHILD_FORUM = HEADER + "//subform/waterwall";

        String TRAING_SET_DETAIL = HEADER + "//oneSetDetail";
        String COUPON_LIST = HEADER + "//couponList";

        /*商品*/
        String MALL_ITEM = HEADER + "//mallitem/detail";
        String PROFILE_COMPLETE = HEADER + "//profileComplete";//跳到完善资料页面
        String ACTIVE_STAR = HEADER + "//activeStar";
        String OPUS = HEADER + "//opus/detail";//跳转到作品页面
        String ITEM_CHANNEL = HEADER + "//itemChannel";
        String SIGN_SUCCESS = HEADER + "//signSuccess";

        String FINGER_COLUMN = HEADER + "//column";
        String ITEM_RECOMMEND_LIST = HEADER + "//item/recommendList";

        //限时抢购
        String ITEM_SALE_CHANEL = HEADER + "//limitTimeSale";

    }


    /**
     * Message codes mix hex, decimal and binary literals: 0x1 to 0x9 are 1 to 9, followed by 10,
     * 100, 200 and 201. Values must stay distinct for a handler to tell messages apart.
     */
    public interface MESSAGE_WHAT {
        int SECOND_TIMER = 0x1;//定时器
        int MIC_VOLUMN = 0x2;
        int SCREEN_ARROW = 0x3; //屏幕滚动
        int RECORD_FINISH = 0x4;//录制结束
        int RECORD_ERROR = 0x5;//录制出错
        int START_ENCODE = 0x6;//开启编码
        int PREVIEW_PLAY = 0x7;
        int PREVIEW_PAUSE = 0x8;
        int RECORD_BEGIN = 0x9;
        int RECORD_FINISH_BY_SYSTEM = 10;
        /**
         * Has the same value 9 as RECORD_BEGIN; one switch cannot list both as case labels, and a
         * handler receiving 9 sees the same code for either.
         */
        int STOP_RECORD = 0x9;

        int ON_RESUME_FINISH = 100;
        int ON_SCROLL = 200;
        int DELETE_AND_RESTART = 201;
        /**
         * The binary literal 0b0110010 equals 32 + 16 + 2 = 50, which does not clash with any
         * other code in this set.
         */
        int GET_LOCATION_INFO = 0b0110010;//定位
    }

    public interface SOUND {
        int COUNT_DOWN = 1;
        int COUNT_FINISH = 2;
        int LOGO = 3;

    }

    /**
     * FAILURE is negative, SUCCESS zero and STOP positive, the same sign convention that
     * TUORESULT_STAUTS uses for error and success.
     */
    public interface AUDIO_RECORD_RESULT {
        int FAILURE = -1;
        int SUCCESS = 0;
        int STOP = 1;
    }

    /**
     * The platform notification manager replaces a shown notification that has the same id, so
     * each id posted again replaces its own previous notification; keeping the two ids distinct
     * lets both appear at once.
     */
    public interface NOTIFICATION_ID {
        int NOTIFICATION_AUDIOID = 111111;
        int NOTIFICATION_PUSHID = 111112;
    }

    /**
     * 订单状况
     */
    public interface TradeOrderStatus {
        /**
         * 所有订单的状态
         */
        int ALL = -1;
        /**
         * 等待付款
         */
        int WAIT_PAY = 0;
        /**
         * 待发货
         */
        int WAIT_CONSIGN = 1;
        /**
         * 待收货
         */
        int WAIT_CONFIRM = 2;
        /**
         * 交易成功
         */
        int TRADE_SUCCESS = 3;
        /**
         * 未支付已过期或者申请退款的订单 处理中
         */
        int HANDLING = 100;
        /**
         * 交易关闭，包括已退款，退货退款，关闭
         */
        int CLOSED = 101;
    }

    /**
     * 交易订单扩展字段Key
     */
    public interface TradeOrderExtendKey {

        /**
         * 退款状态
         */
        String REFUND_STATUS = "refundStatus";
        /**
         * 退款等待审核
         */
        String REFUND_STATUS_HANDLE = "1";
        /**
         * 退款成功
         */
        String REFUND_STATUS_SUCCESS = "2";

        /**
         * 退款时候才有
         * 取消时间
         */

        String CANCEL_TIME = "cancelTime";

        /**
         * 退款受理时间
         */
        String RENFUND_ACCEPT_TIME = "refundAcceptTime";

        /**
         * 买家留言
         */
        String BUYER_REMARKS = "buyerRemarks";

        /**
         * 取消订单的订单状态
         */
        String ORDER_STATUS = "orderStatus";

        /**
         * 是否使用积分抵扣。
         */
        String IS_USE_POINT_DEDUCTION = "isUsePointDeduction";

        /**
         * 抵扣的积分值。
         */
        String DEDUCTION_POINTS = "deductionPoints";

        /**
         * 关闭时间
         */
        String CLOSE_TIME = "closeTime";
        /**
         * 关闭原因。
         */
        String CLOSE_REASON = "closeReason";


    }

    /**
     * TIME has the text "time", like TRAINING_EXT_MAP_KEY.TIME and POST_CONTENT_EXT_MAP_KEY.TIME,
     * so a map keyed by strings reads the same entry through any of them.
     */
    public interface CourseDetailExtendKey {
        String TIME="time";
    }

    public interface PreOrderBizExtendKey {
        //预下单时的课程开始时间
        String COURSE_PLANNING_START_TIME="coursePlanningStartTime";
    }

    /**
     * States run 0 to 3; a check for status >= RECORDED accepts both RECORDED and
     * RECORDED_AND_PLAYING, while an equality check accepts only one.
     */
    public interface RECORD_STATUS {
        int INIT = 0;
        int RECORDING = 1;
        int RECORDED = 2;
        int RECORDED_AND_PLAYING = 3;
    }

    /**
     * This interface declares its own HEADER, distinct from HTML5_LOCAL_SUBRESOURCE.HEADER; code
     * outside must qualify which one it means. Each URI is this HEADER plus a path, e.g.
     * FAQ_UPGRADE is HEADER + "//faq/upgrade".
     */
    public interface H5_INVOKE_NATIVE {
        String HEADER = "finger:";
        String FAQ_UPGRADE = HEADER + "//faq/upgrade";
        String FAQ_UI_SHOW_COMMIT = HEADER + "//faq/ui/show/commit";
        String FAQ_UI_HIDE_COMMIT = HEADER + "//faq/ui/hide/commit";
        String FAQ_UPLOAD_PICTURE = HEADER + "//faq/upload/picture";
        String H5_FINISH_CURRENT_ACTIVITY = HEADER + "//method/finish";
        String H5_GET_USER_ID = HEADER + "//user/get/userid";
    }

    public interface PAGE_TYPE {
        int TOPIC_DETAIL = 7;

    }

    /*上传帖子内容时 统一用此status*/
    public interface DATA_EXIST_IN_QIQIU {
        //0 表示发送本地文件path
        int NO = 0;
        /*1 表示发送七牛文件名字*/
        int YES = 1;
    }

    /**
     * Keys here are snake_case; IS_SELCET's text is is_selcet, so it must be used through the
     * member to match.
     */
    public interface PROP_REWARD {
        String IS_SELCET = "is_selcet"; //道具是否选中
        String PAGE_POSITION = "page_position";
        String DATA_POSITION = "data_position"; //数据在列表中的位置

    }

    /**
     * Option flags are powers of two: Math.pow(2, 0) returns 1.0 and the cast gives 1L, bit 0.
     * Because it calls a method this is not a compile-time constant, and it is a boxed Long, so
     * test it by unboxing, as (options & flag) != 0, or with equals rather than ==.
     */
    public interface OPUS_OPTIONS {
        //首页封面来自作品
        Long COVER_IMAGE_FROM_PROJECT_RES = (long) Math.pow(2, 0);
    }

    public interface OPUS_CHANGE_EVENT_TYPE {
        //        改变封面
        int CHANGE_COVER_EVENT = 0;
    }

    /**
     * Codes run 0 to 10 with no gaps. POST_CONTENT_TYPE defines the same eleven numbers under
     * matching names, so a value passes between the two sets unchanged; the lower-case c2c here
     * corresponds to C2C there.
     */
    public interface OPUS_TYPE {
        int VIDEO = 0;//视频
        int AUDIO = 1; //音频
        int PIC = 2; //图片
        int TEXT = 3; //文本
        int ITEM = 4; //商品
        int FEEDBACK = 5; //吐槽
        int RICHTEXT = 6; //富文本
        int c2c = 7;//c2c课程
        int POST = 8; //帖子
        int TRACK = 9;//音轨
        int TRAIN = 10; //训练详情
    }

    public interface WATERDATA_PARAMS_KEY {
        /**
         * The text is categroyId, unlike EXTRA_KEY.CATEGORY_ID whose text is categoryId; a value
         * stored under one is not found under the other.
         */
        String CATEGORY_ID = "categroyId";
        String CATEGORY_NAME = "categoryName";
        String IS_MY_SELF = "isMySelf";//是否是自己个人中心
        String POST_TITLE = "postTitle";
        String POSTISDETAIL = "isDetail";
        String BAR_TITLE = "barTitle";
        String SHOW_COLLECT = "showCollect";
        String SHOW_MINI_POST = "showMiniPost";
        String COUSE_ID="courseId";
        String CHAPTER_ID="ChapterId";
        String TRAIN_PARTICIPATE="trainParticipate";

        String IS_LAST = "isLast";
        /**
         * The value is serverInex, matching the spelling of EXTRA_KEY.POST_SERVER_INDEX's suffix;
         * hand-typed keys must copy it exactly.
         */
        String SERVER_INDEX = "serverInex";
        String IS_FROM_REC = "isFromRec";
        String ANAYLYZE_SOURSE = "anaylyzeSourse";
        String BACKGROUND_COLOR = "backgroundColor";
        /**
         * The stored key text is viewHeight, not a name built from the member name.
         */
        String VIEW_WH_RATE = "viewHeight";
    }


    /**
     * Type codes are strings, so matching is textual: "9" matches CATEGORY_LIST, but "09" or the
     * int 9 does not. Codes 0 to 9 are contiguous, and 16, 26 and 201 stand apart.
     */
    public interface RECOMMEND_DATA_TYPE {
        String WATERFALL = "0";
        String HASHTAG = "1";
        String BANNER = "2";
        String HEADER_MENU = "3";
        String POST = "4";
        String CHANNEL = "5";
        String USER = "6";
        String COMMEND_TAG="7";
        String RECOMMEND_LIST="8";
        String CATEGORY_LIST = "9";
        String MUSIC_TRACK="16";
        String ENTERTAINMENT_LIVE="201";//直播
        String MINI_VIDEO="26";
    }

    /**
     * Members are listed out of numeric order, but the values cover 0 to 5 with none repeated.
     */
    public interface CHANNEL_TYPE {
        int NORMAL = 0;
        int DAILY_IN_ITEM = 1;
        int RECOMMEND_ITEM = 3;//推荐商品
        int SALE = 2;//特价
        int GOODS_RECOMMEND = 4; // 商品推广
        int ITEM_CATEGORY = 5;//品牌商品列表
    }

    public interface COVER_TYPE {
        int NORMAL = 0;
        int RECOMMEND = 1;
    }

    /**
     * 该类型指帖子的发布者是普通用户或则其他
     */
    public interface POST_TYPE {
        int USER = 0;
        int OFFICAL = 1;
        int MARKETING = 2;

    }

    public interface POST_CONTENT_TYPE {
        int VIDEO = 0;
        int AUDIO = 1;
        int PIC = 2;
        int TEXT = 3;
        int ITEM = 4;
        int FEEDBACK = 5;
        int RICHTEXT = 6;
        int C2C = 7;
        int POST = 8;
        int TRACK = 9;
        int TRAIN = 10;
    }

    public interface BIZ_TYPE {
        int POST = 0;
    }

    /**
     * Values are 0, 1, 2 and 4; 3 has no name in this set.
     */
    public interface FORUM_ORDER_TYPE {
        int COMMENT_LATEST = 0;
        int BEST = 1;
        int FEED = 2;
        int GMT_CREATE_LATEST = 4;
    }

    public interface TAG_TYPE {
        int NORMAL = 0;
        int RECOMMEND = 1;//推荐圈
        int ACTIVITY = 2;//活动圈
    }

    public interface POST_AREA_EDIT_TYPE {
        int OK = 0;
        int DELETE = 1;
    }

    /**
     * These are the numbers named in the comment on POST_CONTENT_EXT_MAP_KEY.FILE_TYPE: 1 to 5 for
     * GP1 to GP5 and 10 for GPX. PIC at 11 is defined here but not in that comment.
     */
    public interface SCORE_FILE_TYPE {
        int GP1 = 1;
        int GP2 = 2;
        int GP3 = 3;
        int GP4 = 4;
        int GP5 = 5;
        int GPX = 10;
        int PIC = 11;
    }

    /**
     * Int values; EXTRA_KEY.POST_PUBLISH_ENTRY_SOURCE is a separate String member with the same
     * name, used as a key rather than a value.
     */
    public interface POST_PUBLISH_ENTRY_SOURCE {
        int FORUM = 0;
        int TOPIC = 1;
        int DRAFT_BOX = 2;
    }

    /**
     * PROPORTION has the same text as POST_CONTENT_EXT_MAP_KEY.PROPORTION, and TIME the same as
     * its TIME, so either interface reads the same map entries.
     */
    public interface TRAINING_EXT_MAP_KEY {
        String TIME = "time"; //乐曲练习时间（mm:ss:SS格式）
        String PROPORTION = "proportion"; //完曲比例(在finger中表示已经观看过的比例)
    }

    public interface POST_CONTENT_EXT_MAP_KEY {
        String USER_NICK = "userNick";
        String USER_ICON = "userIcon";
        String ITEMID = "itemId";
        String MUSIC_ID = "musicId";
        String TITLE = "title";
        String SINGER = "singer";
        /**
         * The key text is photoCount even though the member is named PAGE_SIZE.
         */
        String PAGE_SIZE = "photoCount";
        String CONTENT_COUNT = "contentCount";
        String PRICE = "price";
        String UMP_PRICE = "umpPrice";
        String TAGS = "tags";
        String FILE_TYPE = "fileType"; //1-GP1, 2-GP2, 3-GP3, 4-GP4,  5-GP5, 10-GPX
        String COURSE_CATEGORY_NAME = "courseCategoryName";
        /**
         * From here on the explicit public static final modifiers are redundant in an interface;
         * these members behave exactly like those above.
         */
        public static final String COURSE_ITEM_INFO_RESPONSE = "courseItemInfoResponse";
        public static final String MEASURENAME = "measureName";
        public static final String PROPORTION = "proportion";
        public static final String RATETOMAX = "rateToMax";
        public static final String TRAININGTYPE = "trainingType";
        public static final String TRAININGTYPEID = "trainingTypeId";
        public static final String TIME = "time";
        public static final String HLSPATH = "hlsPath"; //视频内容的HLS地址

    }

    /**
     * Values are Chinese text labels, not keys. Several pairs share text: EMPTY and NULL are both
     * 无内容, and STAFF_TYPE_PIC and POST_CONTENT_TYPE_IMAGE are both 图片, so either member of a pair
     * yields identical output. STAFF_TYPE_GPT's text is GTP.
     */
    public interface UMENG_ANALYSE_VALUE {
        String AWARD_SUCCESS = "打赏成功";
        String CANCEL_EDIT = "取消编辑";
        String CANCEL_FOCUS = "取消关注";
        String CANCEL_PARISE = "取消点赞";
        String COLLECT = "收藏";
        String COMMENT = "评价";
        String COMMENT_POST = "评价帖子";
        String COMMENT_REPLY = "回复评论";
        String DIALOG_CLOSE = "关闭浮层";
        String DISABLE_DISCUSSION = "屏蔽交流";
        String DRAFT_BOX = "草稿箱";
        String EMPTY = "无内容";
        String ENABLE_DISCUSSION = "启用交流";
        String ENTER_RECHARGE = "进入充值浮层";
        String FOCUS = "关注";
        String FORUM_AREA = "交流区";
        String FORUM_FLOAT_RECOMMEND = "交流_浮层推荐";
        String FORUM_POST = "交流帖子";
        String IM = "私聊";
        String INTERVIEW_POSTER_USER = "访问发帖人主页";
        String JOIN_DISCUSSION = "参与交流";
        String LIVE_ROLE_HOST = "讲师";
        String LIVE_ROLE_MEMBER_NOT_SIGN = "试听学员";
        String LIVE_ROLE_MEMBER_SIGNED = "报名学员";
        String MUSIC_NAME = "曲谱名称";
        String NULL = "无内容";
        String OFF = "关";
        String ON = "开";
        String PAGE_COURSE_PLAZA = "课程广场页";
        String PAGE_FANS = "用户个人中心_粉丝列表";
        String PAGE_FOLLOWING = "用户个人中心_关注列表";
        String PAGE_FORUM_RECOMMEND_LIST = "交流_热门_推荐列表";
        String PAGE_MESSAGE = "通知列表";
        String PAGE_POST_DETAIL = "帖子详情页面";
        String PAGE_SEARCH_USER = "搜索_用户";
        String PAGE_USER_DETAIL = "用户个人主页";
        String PARISE = "点赞";
        String PAY_FAILED = "支付失败";
        String PAY_SUCCESS = "支付成功";
        String POINT_MISSION = "积分任务";
        String POST_CONTENT_TYPE_AT_USER = "AT用户";
        String POST_CONTENT_TYPE_AUDIO = "录音";
        String POST_CONTENT_TYPE_IMAGE = "图片";
        String POST_CONTENT_TYPE_LOCATION = "位置";
        String POST_CONTENT_TYPE_PRIVATE = "私密";
        String POST_CONTENT_TYPE_PUBLIC = "公开";
        String POST_CONTENT_TYPE_STAFF = "曲谱";
        String POST_CONTENT_TYPE_TXT = "文本";
        String POST_CONTENT_TYPE_VIDEO = "视频";
        String REPORT = "举报";
        String REWORD = "打赏";
        String SAVE_DRAFT = "保存草稿";
        String STAFF_TYPE_GPT = "GTP";
        String STAFF_TYPE_PIC = "图片";
        String TRAINING_FEEDBACK = "训练动态";
    }


    /**
     * The labels for these codes are in COURSE_NAME under the same member names: ONE_YUAN is 1
     * with 1元课堂, and SUBJECT is 2 with 主题课.
     */
    public interface COURSE_TYPE {
        int ONE_YUAN = 1;//一元课
        int SUBJECT = 2;//主题课程
    }

    public interface COURSE_NAME {
        String ONE_YUAN = "1元课堂";
        String SUBJECT = "主题课";
    }

    /**
     * Property keys, a mix of Chinese labels and upper-case ASCII names. Many members share text:
     * GOODS_ID, MALLITEM_MALLID, MALLITEM_MALLITEMID and TRAIN_GOODS_ID are all 商品ID, and the
     * PGC_* groups reuse CHAPTER_NAME, DIFFICULTY and INSTRUMENT_CATEGORY, so different members
     * can still produce the same key.
     */
    public interface UMENG_ANALYSE {
        String ACTIVE_RANK = "活跃榜";
        String AD_CONTENT = "广告内容";
        String AMOUNT = "金额";
        String AT_OTHERS = "是否@其他人";
        String BALANCE = "余额";
        String BANNER_ORDER = "Banner序号";
        String CATEGOIES_FILTER = "CATEGOIES_FILTER";
        String CHANGE_PERCENT = "兑换率";
        String CHANGE_STATUS = "打赏时零钱状态";
        String CHAPTER_INNER_LENGTH = "章内训练时长";
        String CHAPTER_LENGTH = "章时长";
        String CHARGE = "零钱余额";
        String CHARGE_CASH = "取现金额";
        String CHAT_PEOPLE = "CHAT_PEOPLE";
        String CLICK_COUNT = "点击次数";
        String CLICK_MODULE = "点击模块";
        String COMMENT_NUM = "评论数";
        String COMMENT_TYPE = "评论类型";
        String COMPLETE_PROFILE = "完善资料";
        String CONTENT = "内容";
        String CONTENT_WHEN_EDIT_FAIL = "放弃状态";
        String COURSE_ITEM_TEACHER_USER_NICK = "COURSE_ITEM_TEACHER_USER_NICK";
        String COURSE_NAME = "COURSE_NAME";
        String COURSE_STATUS = "课程状态";
        String DRAWER_OPEN = "抽屉打开";
        String ENTER_PAGE = "入口页面";
        String ENTRANCE = "入口";
        String FOLLOW_NUM = "关注数量";
        String FORUM_TYPE = "排序规则";
        String GIVE_UP_WAY = "放弃方式";
        String GLOBAL_SHARE_CHANNEL = "SHARE_CHANNEL";
        String GLOBAL_SHARE_CONTENT_TYPE = "CONTENT_TYPE";
        String GLOBAL_SHARE_NOTIFY_CONTENT = "NOTIFY_CONTENT";
        String GONE_WAY = "消失方式";
        String GOODS_ID = "商品ID";
        String GOODS_NAME = "商品名称";
        String GOODS_SEARCH = "商品搜索";
        String HAS_NEW_FANS = "是否有新粉丝";
        String HOME_SEARCH = "非商品搜索";
        String INSTALLED_APP_NAME = "APP_NAME";
        String INSTRUMENTATION = "INSTRUMENTATION";
        String INSTRUMENT_AFTER_CHANGE = "切换后的乐器名称";
        String INSTRUMENT_TYPE = "乐器类型";
        String INTER_ACTIVE = "互动行为";
        String INVALID_REASON = "预览受阻原因";
        String IS_ALL_MONEY_CHANGE = "是否全额兑换?";
        String IS_CITY_STATION_APPLY_SUCCESS = "IS_CITY_STATION_APPLY_SUCCESS";
        String IS_CREAM = "是否加精华";
        String KEY_WORD = "关键词";
        String LEARNING_DIRECTION = "学习方向";
        String LIVE_CANCEL_REASON = "取消原因";
        String LIVE_CONTENT_TYPE = "内容类型";
        String LIVE_COURSE_TOTAL_TIME = "课程时长";
        String LIVE_FORWARD_ROLE = "分享人";
        String LIVE_HAS_SIGNED_COUNT = "当前报名人数";
        String LIVE_HAVE_PREIVE = "是否有预告";
        String LIVE_PAY_TYPE = "支付方式";
        String LIVE_PLAYBACK_COURSE_CLASS_INFO = "COURSE_CLASS_INFO";
        String LIVE_PLAYBACK_COURSE_ID = "COURSE_ID";
        String LIVE_PLAYBACK_COURSE_NAME = "COURSE_NAME";
        String LIVE_PLAYBACK_COURSE_UNIT_PRICE = "COURSE_UNIT_PRICE";
        String LIVE_PLAYBACK_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String LIVE_PLAYBACK_NICK_NAME = "NICK_NAME";
        String LIVE_PLAYBACK_PLAYBACK_SINGLE_COURSE_NAME = "PLAYBACK_SINGLE_COURSE_NAME";
        String LIVE_PLAYBACK_VIDEO_DURATION = "VIDEO_DURATION";
        String LIVE_PLAYBACK_WATCH_DURATION = "WATCH_DURATION";
        String LIVE_SELECT_TYPE = "选择模式";
        String LIVE_SOURCE = "所属板块";
        String LIVE_STATUS = "直播间状态";
        String LIVE_TARGET_AUDIENCE = "适用人群";
        String LIVE_TEACHER_NAME_STRING = "讲师";
        String LIVE_TITLE = "直播名称";
        String LIVE_USER_ROLE = "用户类型";
        String MAIN_CONTENT = "正文类型";
        String MALLITEM_ITEMTITLE = "类别名称";
        String MALLITEM_MALLID = "商品ID";
        String MALLITEM_MALLINFO = "商品信息";
        String MALLITEM_MALLITEMID = "商品ID";
        String MALLITEM_MALLNAME = "商品名称";
        String MALLITEM_SEARCHNAME = "搜索名称";
        String MALLITEM_SELECTINDEX = "点击位置";
        String MALLITEM_SELECTNAME = "商品名称";
        String MALLITEM_SOURCE = "商品类型";
        String MESSAGE_SETTING_HANDLE_OBJECT = "HANDLE_OBJECT";
        String MESSAGE_SETTING_HANDLE_TYPE = "HANDLE_TYPE";
        String MODULE = "模块";
        String MODULE_NAME = "MODULE_NAME";
        String MONEY_AWARD = "MONEY_AWARD_NUM";//打赏
        String MONEY_CHANGE = "MONEY_CHANGE_NUM";//零钱兑换
        String MONEY_CHARGE = "MONEY_CHARGE_NUM";//充值
        String MONEY_GET_ONECE = "单次兑换的零钱";
        String MUSIC_FILE_TYPE = "MUSIC_FILE_TYPE";
        String MUSIC_SCORE_NAME = "MUSIC_SCORE_NAME";
        String MUSIC_SINGER = "MUSIC_SINGER";
        String MY_IN = "我喜欢的in货";
        String MY_POST = "我发布的";
        String MY_TOPIC = "我的话题";
        String NET_STATUS = "网络环境";
        String NICK_NAME = "NICK_NAME";
        String NOTIFY_CONTENT = "NOTIFY_CONTENT";
        String OBJECT = "对象";
        String OPERATE = "操作";
        String OPERATE_PAGE = "操作页面";
        String OPERATE_TYPE = "操作类型";
        String ORDER_FILTER = "ORDER_FILTER";
        String ORGANIZATION_ADDRESS = "ORGANIZATION_ADDRESS";
        String ORGANIZATION_NAME = "ORGANIZATION_NAME";
        String OTHER_BIZVALUE = "业务值";
        String OTHER_FINGER_TAB = "专栏名称";
        String OTHER_MENUNAME = "按钮名称";
        String OTHER_REGACTION = "注册动作";
        String OTHER_SELECTINDEX = "点击位置";
        String OTHER_TABBARNAME = "TabBar名称";
        String OTHER_TYPE = "类型";
        String PAGE_NAME = "PAGE_NAME";
        String PAGE_TITLE = "PAGE_TITLE";
        String PARISE_NUM = "点赞数";
        String PERSON_RANK = "达人榜";
        String PGC_CLEAR_CACHE_CHAPTER_NAME = "CHAPTER_NAME";
        String PGC_CLEAR_CACHE_CHAPTER_VIDEO_SIZE = "CHAPTER_VIDEO_SIZE";
        String PGC_CLEAR_CACHE_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String PGC_DISCUSSION_CHAPTER_NAME = "TRAIN_CHAPTERNAME";
        String PGC_DISCUSSION_DIFFICULTY = "DIFFICULTY";
        String PGC_DISCUSSION_HANDLE_TYPE = "OPERATE_TYPE";
        String PGC_DISCUSSION_INSTRUMENT_CATEGORY = "INSTRUMENTATION";
        String PGC_DISCUSSION_SECTION_NAME = "SECTION_NAME";
        String PGC_DISCUSSION_SET_NAME = "TRAIN_SETNAME";
        String PGC_DOWNLOAD_COURSE_CHAPTER_NAME = "CHAPTER_NAME";
        String PGC_DOWNLOAD_COURSE_DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
        String PGC_DOWNLOAD_COURSE_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String PGC_VIEW_STAFF_CHAPTER_NAME = "CHAPTER_NAME";
        String PGC_VIEW_STAFF_DIFFICULTY = "DIFFICULTY";
        String PGC_VIEW_STAFF_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String PGC_VIEW_STAFF_SECTION_NAME = "SECTION_NAME";
        String PGC_VIEW_STAFF_SET_NAME = "SET_NAME";
        String PGC_WATCHING_COURSE_CHAPTER_NAME = "TRAIN_CHAPTERNAME";
        String PGC_WATCHING_COURSE_COURSE_TOTAL_TIME = "COURSE_TOTAL_TIME";
        String PGC_WATCHING_COURSE_DIFFICULTY = "DIFFICULTY";
        String PGC_WATCHING_COURSE_FROME_CACHE = "FROME_CACHE";
        String PGC_WATCHING_COURSE_INSTRUMENT_CATEGORY = "INSTRUMENTATION";
        String PGC_WATCHING_COURSE_LESSON_NAME = "LESSON_NAME";
        String PLATFORM_TYPE = "PLATFORM_TYPE";
        String PLAY_STATUS = "PLAY_STATUS";
        String POINT_BALANCE = "积分余额";
        String POINT_LEFT_AFTER_USE_ONE = "单次剩余的积分";
        String POINT_RECHARGE_MONEY = "充值金额";
        String POINT_RECHARGE_WAY = "充值方式";
        String POINT_USE_ONECE = "单次消耗的积分";
        String POSITION_RANK = "排位";
        String POST_TIME = "发帖时间";
        String POST_TITLE = "帖子标题";
        String PRICE = "价格";
        String RANDOM_COUNT = "随机次数";
        String RANDOM_NUM = "随机金额";
        String REGISTER_STATUS = "注册状态";
        String REGISTER_TYPE = "注册类型";
        String RELEVANCY_TAG = "关联标签";
        String REWARD_WAY = "打赏方式";
        String REWORD_REUSLT = "打赏结果";
        String SCREEN_STATUS = "屏幕状态";
        /**
         * SELECT_INDEX is ASCII "selectIndex", whereas MALLITEM_SELECTINDEX, OTHER_SELECTINDEX and
         * SNS_SELECTINDEX hold Chinese labels; they are different keys.
         */
        String SELECT_INDEX = "selectIndex";
        String SELECT_NAME = "selectName";
        String SEND_POINT = "对应的赠送积分量";
        String SERIAL_NUMBER = "序号";
        String SETTING_CLEAR_CACHE_SIZE = "CLEAR_SIZE";
        String SHARE_CHANNEL = "分享渠道";
        String SHARE_SOCIAL_GLOBAL_OPUS_TYPE = "GLOBAL_OPUS_TYPE";
        String SHARE_SOCIAL_PLATFORM_TYPE = "PLATFORM_TYPE";
        String SHARE_SOCIAL_POSTS_SUB_FORUMS = "POSTS_SUB_FORUMS";
        String SHARE_SOCIAL_POSTS_USER_NICK = "POSTS_USER_NICK";
        String SHARE_SOCIAL_POSTS_USER_ROLES = "POSTS_USER_ROLES";
        String SHARE_SOCIAL_POST_TITLE = "POST_TITLE";
        String SHARE_SOCIAL_SHARE_CHANNEL = "SHARE_CHANNEL";
        String SHARE_SOURCE_PAGE = "分享界面";
        String SHIELD_COMUNICATION = "屏蔽交流";
        String SHOW_LOCATION = "是否显示地理位置";
        String SNS_ATTACHMENET = "评论附件";
        String SNS_MOREICON = "…按钮";
        String SNS_SAVE_DRAFT_POST_CONTENTS_TAG = "POST_CONTENTS_TAG";
        String SNS_SAVE_DRAFT_POST_CONTENTS_TYPE = "POST_CONTENTS_TYPE";
        String SNS_SAVE_DRAFT_POST_TITLE = "POST_TITLE";
        String SNS_SELECTINDEX = "达人位置";
        String SNS_TAGNAME = "标签名称";
        String SOCIAL_CONTACT_PERMISSION_IS_GRANTED = "IS_GRANTED";
        String SORT_CONDITION = "排序条件";
        String SPECIAL_COLUMN_TITLE = "专栏名称";
        String STAFF_WATCH_STAFF_AUTHOR = "STAFF_AUTHOR";
        String STAFF_WATCH_STAFF_NAME = "STAFF_NAME";
        String STAFF_WATCH_STAFF_TYPE = "STAFF_TYPE";
        String STAFF_WATCH_STAFF_USING_DURATION = "STAFF_USING_DURATION";
        String TAB_NAME = "tab名称";
        String TAG_TYPE = "标签类型";
        String TASK_NAME = "任务名称";
        String TEACHER_APPLY_FAILURES_MSG = "FAILURES_MSG";
        String TEACHER_APPLY_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String TEACHER_APPLY_IS_SUCCESS = "IS_SUCCESS";
        String TEACHER_CENTER_INSTRUMENT_CATEGORY = "INSTRUMENT_CATEGORY";
        String TEACHER_CENTER_NICK_NAME = "NICK_NAME";
        String TEACHER_ID = "讲师ID";
        String TEACHER_NICK_NAME = "讲师昵称";
        String TEACHER_STORE_ATTITUDE = "TEACHER_TEACH_ATTITUDE_GRADE";
        String TEACHER_STORE_COURSE_NUM = "COURSE_NUM";
        String TEACHER_STORE_MATCH = "TEACHER_DES_ACCORD_GRADE";
        String TEACHER_STORE_NICK_NAME = "COURSE_ITEM_TEACHER_USER_NICK";
        String TEACHER_STORE_SCORE = "TEACHER_SCORE";
        String TEACHER_STORE_TAGS = "TEACHER_TAGS";
        String TEACHER_STORE_TIME = "TEACHER_TIME_CONCEPT_GRADE";
        String TEACHING_GROUP = "TEACHING_GROUP";
        String THIRD_PLATFORM_ACCOUNT = "绑定第三方支付账号";
        String TIME_RANGE = "时间范围";
        String TITLE = "标题";
        String TOGGLE_STATE = "开关状态";
        String TOOL_USE_TOOL = "TOOL_TYPE";
        /**
         * These three are digit strings, not ints: BEST "0", TOP "1", MINE "2"; comparing them
         * with an int requires parsing.
         */
        String TOPIC_BEST = "0";
        String TOPIC_MINE = "2";
        String TOPIC_TOP = "1";
        String TRAINING_LENGTH = "训练时长";
        String TRAIN_BUTTON = "按钮名称";
        String TRAIN_CATEGORYNAME = "乐器名称";
        String TRAIN_CHAPTERHARDLEVEL = "章难度";
        String TRAIN_CHAPTERID = "TRAIN_CHAPTERID";
        String TRAIN_CHAPTERNAME = "章名称";
        String TRAIN_COURSE_TYPE = "课程类型";
        String TRAIN_DOWNLOAD_STATUS = "下载状态";
        String TRAIN_ENTRY = "查看入口";
        String TRAIN_FAIL = "失败原因";
        String TRAIN_FEED_BACK_STATUS = "反馈状态";
        String TRAIN_GOODS_ID = "商品ID";
        String TRAIN_GOODS_NAME = "商品名称";
        String TRAIN_GOODS_POSITION = "商品排序";
        String TRAIN_INFO_TYPE = "信息类型";
        String TRAIN_ISLOGIN = "是否登录";
        String TRAIN_ISUNLOCKED = "解锁情况";
        String TRAIN_LESSONID = "TRAIN_LESSONID";
        String TRAIN_LESSONMAME = "节名称";
        String TRAIN_OPERATION = "操作动作";
        String TRAIN_PLAN_NAME = "专题名称";
        String TRAIN_PLAY_OPERATE = "操作名称";
        String TRAIN_POSITION = "乐器排序";
        String TRAIN_POST_NAME = "帖子名称";
        String TRAIN_PROGRAM_CREATE_SUCCESS = "生成计划";
        String TRAIN_PROGRAM_START_TIME = "选择时间";
        String TRAIN_RESOURCE_ID = "TRAIN_RESOURCE_ID";
        String TRAIN_SEARCH_KEYWORDS = "搜索内容";
        String TRAIN_SETID = "TRAIN_SETID";
        String TRAIN_SETNAME = "套名称";
        String TRAIN_SHARE_STATUS = "分享状态";
        String TRAIN_SHOT = "镜头名称";
        String TRAIN_STAGE_NAME = "阶段名称";
        String TRAIN_STAY = "停留时长";
        String TRAIN_SWITH_ACTION = "切换动作";
        String TRAIN_TAB_SWITCH = "TAB切换";
        String TRAIN_TOOLNAME = "TRAIN_TOOLNAME";
        String TRANSATION_PRICE = "成交价";
        String TRIGER_POSTITION = "触发位置";
        /**
         * The value begins with a space, which is part of the key text; trimming it gives a
         * different string.
         */
        String USER_MSGTYPE = " 私信附件";
        String USE_DISCOUNT_COUPON = "是否使用优惠券";
        String VIDEO_TYPE = "视频类型";
        String VIP_SHARE_CHANNEL = "SHARE_CHANNEL";
        String VIP_SHARE_INSTRUMENTATION = "INSTRUMENTATION";
        String WAY_CLOSE = "WAY_CLOSE";
    }

    /**
     * Keys for locally stored values. The string, not the member name, is what is stored, so
     * renaming a member is harmless but editing its text makes entries saved under the old text
     * unreachable; two members with equal text would overwrite each other.
     */
    public interface SHARE_PREFERENCE_KEY {
        String USERPROFILE = "UserProfile";
        String PARTICIPATE_CATEGORY_ID = "participateCategoryId";//保存参与的乐器id
        String POST_INFO_LIST = "postInfoList";//本地保存的帖子信息列表
        String POST_DRAFT_LIST = "postDraftList";//保存草稿列表
        String DRAFT = "draft";
        /**
         * The stored texts are userProfileShiled and userShiled; these spellings must stay as they
         * are for existing entries to be found.
         */
        String USER_PROFILE_SHIELD = "userProfileShiled";
        String USER_SHIELD = "userShiled";
        String LAST_COMMEND_FIRST_INDEX = "lastCommendFirstIndex";
        String LAST_GET_COMMEND_FIRST_INDEX_TIME = "lastGetCommendFirstIndexTime";
        String HISTROY_KEYWORD = "historyKeyword";
        String HISTORY_KEWORD_COURSE = "historyKeywordCourse";
        String OAUTH_TOKEN = "oauthToken";
        String PUSH_PLATFORM = "pushPlatform";
        String PUSH_PLATFORM_CHANGE = "pushPlatformChange";
        String TOPIC_LAST_READ_TIME = "topicLastReadTime";
        String IMPASSWORD = "imPassword";


        /**
         * The stored text is lastCallLevelInfDay, which does not follow the member name; only the
         * text decides which entry is read.
         */
        String LAST_CALL_OPEN_RECORDER_DAY = "lastCallLevelInfDay";

        // 上传列表
        String UPLOAD_LIST = "uploadList";

        String PREFERENCE_CATEGORY_IDS = "preferenceCategoryIds";

        //        预约课的真实姓名电话
        String ORGANIZATION_RESERVATION_REAL_NAME = "organizationReservationRealName";
        String ORGANIZATION_RESERVATION_REAL_MOBILE = "organizationReservationRealMobile";
        String LAST_UPDATE_CURRENT_USERINFO_TIME = "lastUpdateCurrentUserInfoTime";

        String SERVICE_CONFIG = "serviceConfig";

        String HAS_SHOWN_AUDIO_PLAYER_TIPS = "hasShownAudioPlayerTips";
        String HAS_READ_MUSIC_TRACK="hasReadMusicTrack";
        String HAS_READ_MUSIC_MORE="hasReadMusicMore";
        String HAS_SHOWN_RECOMMEND_FOLLOWING_USERS="hasShownRecommendFollowingUsers";
        String HAS_SHOWED_VIP_GUIDE="hasShowedVipGuide";

        String SYSTEM_UNREAD = "systemUnRead";

        //个人中心新人引导图
        String USER_CENTER_GUIDANCE_SHOWED = "userCenterGuidanceShowed";

        String PREFERENCE_CATEGORY_OBJECTS = "preferenceCategoryObjects";
        String LIVE_INFO_LIVE_BASE_REP = "liveInfo_liveBaseRespnse";
        String LIVE_INFO_SIG = "liveInfo_sig";
        String LIVE_INFO_SIG_TIME = "liveInfo_sigTime";
        String CHAT_ROOM_INFO_SIG = "chat_room_sig";
        String CHAT_ROOM_INFO_SIG_TIME = "chat_room_sig_time";

        String FIRSIT_SIGN_UP_COURSE = "firstSignUpCourse";
        String FIRST_DEPLOY_COURSE = "firstDeployCourse";

        //进入直播间信息
        String LIVING_INFO_COURSE_ID = "livingInfo_courseId";
        String LIVING_INFO_COURSE_NAME = "livingInfo_courseName";
        String LIVING_INFO_ENTERTAIN_COURSE_ID = "livingInfo_entertain_courseId";

        String DOWNLOAD_CACHE_INFO="downloadCacheInfo";

        String TRAINING_CLOCK_TIME = "trainingClockTime";
        String TRAINING_CLOCK_ON = "trainingClockOn";

        String RECENT_AT = "recentAt";
        String RECENT_TAG = "recentTag";
        String BIZ_MAP_UPLOAD_DATA_LIST = "bizRelationUploadDataList";

        String IGNORE_VERSION_CODE = "ignoreVersionCode";
        String USER_RELATION_CONTACT_NUM = "userRelationContactNum";
        String MESSAGE_TAB_NUM = "MessageTabNum";
        String MARKET_LAST_UPDATE_TIME = "marketLastUpdateTime";
        String CLEAR_ALL_UNREAD_FLAG = "clearAllUnReadFlag";
        String TEACHER_LIVE_SHARE = "teacherLiveShare";
        String LAST_UPLOAD_LOG_TIME = "lastUploadLogTime";
        String UPLOAD_TRAINING_PROGRESS = "uploadTrainingProgress";
        String WEIBO_UID = "weiboUid";
        String CURRENT_USER_INFO = "CURRENT_USER_INFO";
        String FIRST_ADD_TAG_DIALOG = "firstAddTagDialog";
        /**
         * The text equals EXTRA_KEY.FORUM_INFO; the two live in different stores, so sharing the
         * string does not link their values.
         */
        String FORUM_INFO = "forumInfo";
        String IS_CLICKED_PLATFORM_SERVER = "isClickPlatformServer";
    }

    /**
     * Keys record per-guide state; POST_PUBLISH_GUIDE's text is postPulishGuide and
     * SETTIMG_PC_POST's is settingPcPost, which differ from the member names.
     */
    public interface GUIDE_PAGE_KEY {
        String ADD_TRAINING_GUIDE = "addTrainingGuide";
        String CHANGE_TRAINING_CATEGORY = "changeTrainingCategory";
        String IN_ITEM_SWIPE_GUIDE = "inItemSwipe";
        String LIVE_COURSE_GUIDE = "liveCourseGuide";
        String POST_PUBLISH_GUIDE = "postPulishGuide";
        String POST_REWARD_HINT = "postRewardHint";
        String SETTIMG_PC_POST = "settingPcPost";
        String TEACHER_HANDBOOK = "teacherHandBook";
        String TRAINING_GUIDE = "trainingGuide";
    }


    /**
     * Role codes run 0 to 5 with no gaps.
     */
    public interface ROLE_TYPE {
        int USER_OFFICE = 0;
        int USER_VERTIFY = 1;
        int ACTIVE_STAR = 2;
        int TRAINING_TALENT = 3;
        int TEACHER = 4;
        int ORGANIZATION = 5;
    }

    /**
     * 更改资料的类型
     */
    public interface OPERATE {
        /**
         * Codes start at 1; 0 is not a valid operation here, so an unset int field does not match
         * any of them.
         */
        int CREATE = 1;//创建
        int MODIFY = 2;//修改
        int DELETE = 3;//删除
    }

    /**
     * 积分任务的类型
     */
    public interface POINT_MISSOIN_TYPE {

        /**
         * Defined values are 0, 2, 3, 4 and 8; 1 and 5 to 7 have no name here.
         */
        int DEFAULT = 0;
        int BINDPHONE = 2;
        int IMPROVEINFO = 3;
        int REGISTER = 4;
        int PUBLISHNOTE = 8;
    }

    /**
     * 支付订单的状态
     */
    public interface PayOrderStatus {
        /**
         * No status is 0, and SUCCESS is the only positive value; all refund and failure states
         * are negative.
         */
        int FAILURE = -1;
        int REFUNDING = -100;
        /**
         * 退款成功
         */
        int REFUND = -2;
        int SUCCESS = 1;
    }

    /**
     * 交易对桃钻的关系
     */
    public interface PURSE_RELATED {
        /**
         * 充值
         */
        int TYPE_RECHARGE = 1;
        /**
         * 支付宝
         */
        int ALIPAY = 1;
        /**
         * 微信支付
         */
        int WECHAT_PAY = 2;
    }

    /**
     * 订单业务类型
     * ORDER_BIZ_TYPE;
     */
    public interface PAY_BIZ_TYPE {
        /**
         * 交易
         */
        int TRANSACTION = 1;
        /**
         * 退款
         */
        int REFUND = 2;
        /**
         * 充值
         */
        int RECHARGE = 3;
        /**
         * 提现
         */
        int REFLECT = 4;
        /**
         * 解锁
         */
        int UNLOCK = 5;
        /**
         * 帖子打赏
         */
        int POST_REWARD = 6;
        /**
         * 评论打赏
         */
        int COMMENT_REWARD = 7;
        /**
         * 课程用币
         */
        int COURSE_REWARD = 8;
        /**
         * 直播间打赏
         */
        int LIVE_REWARD = 9;
        /**
         * 直播报名
         */
        int LIVE_SIGNUP = 10;

        /**
         * 直播课程条目报名
         */
        int LIVE_COURSE_ITEM = 13;

        /**
         * 机构购买课包
         */
        int ORGANIZATION_SUBSCRIBE_PACKAGES = 15;

        /**
         * VIP会员
         */
        int VIP_PACKAGE = 16;

    }


    /**
     * 上传日志
     */
    public interface UPLOAD_LOG_KEY {
        String ZEGO_LOG = "zegoLog";
        String LIVE_LOG = "liveLog";
        String VIDEO_COMPRESS = "videocompress";
        String COURSE_DOWNLOAD = "coursedownload";
    }

    public interface UNIQUE_TOKEN_TYPE {
        /**
         * 充值
         */
        int RECHARGE = 1;
        /**
         * 个人提现
         */
        int PERSON_WITHDRAW = 5;

    }

    /**
     * Several texts differ from the member names: TEACHER_USER_ID is teacherId, ENTER_LIVE_ID is
     * entertainmentId, and TRADE_ORDER_ITEM_COVE is tradeOrderItemCover.
     */
    public interface NOTIFICATION_PARAM_KEY {

        String TRADE_ORDER_CODE = "tradeOrderCode";
        String TRADE_ORDER_ITEM_COVE = "tradeOrderItemCover";
        String POSTSTITLE = "postsTitle";
        String COURSE_ID = "courseId";
        String OPUS_ID = "opusId";
        String ITEM_ID = "itemId";
        String ENTER_LIVE_ID = "entertainmentId";
        String MUSIC_ID = "musicId";
        String NOTIFY_CONTENT = "notifyContent";
        String NOTIFY_TITLE = "notifyTitle";
        String FROM_TYPE = "fromType";
        String TEACHER_USER_ID = "teacherId";
        String CHILD_FORUM_ID = "childForumId";
        String ORDER_TYPE = "orderType";
        String LINK_TYPE = "linkType";
        String IS_BEST = "isBest";
        String URL_ID = "urlId";
        String USER_ID = "userId";
        String MSG_ID = "msgId";
        String SET_ID = "setId";
        String OTHER_USER_ID = "otherUserId";
        String OTHER_USER_NICK = "otherUserNick";
        String TAG_NAME = "tagName";
        String UNREAD_MESSAGE_TYPE = "messageType";
        /**
         * Text is purseLogId, unlike EXTRA_KEY.PURCHASE_LOG_ID which is purchaseLogId; a value
         * stored under one key is not found with the other.
         */
        String PURCHASE_LOG_ID = "purseLogId";
        String IS_NOTIFY = "isNotify";
        String CATEGORYID = "categoryId";
        String CATEGORYNAME = "categoryName";
        String SELECTED_INDEX = "selectedIndex";
        String NOTIFY_YES = "notifyYes";
        String SAVE_MESSAGE = "saveMessage";
        String TRAINING_CATEGORY_ID = "trainingCategoryId";
        String TRAINING_CATEGORY_NAME = "trainingCategoryName";
        String CHANNEL_ID = "channelId";
        String MSG_TYPE = "msgType";
    }

    //不同的渠道
    public interface NOTIFICATION_FROM_TYPE {
        /**
         * SERVER_API is 0, the default of an int field, so an unset fromType reads as SERVER_API.
         */
        int THIRD_CONSOLE = 1; //第三方消息值
        int SERVER_API = 0;    //服务器API
    }

    public interface FAQ {
        String URL_TARGET = "urlTarget";
        String URL_EXTRA = "urlExtra";
    }

    /**
     * Values are not contiguous: 6, 9, 12 and 13 are unused among 0 to 16.
     */
    public interface UNREAD_MESSAGE_TYPE {
        int PRAISE = 0;
        int COMMENT = 1;
        int FORWARD = 2;
        int AT_USER = 3;
        int SYSTEM = 4;
        int PRIVATE_MESSAGE = 5;
        int PARTICIPATE = 7;
        int FANS = 8;
        int FOCUS = 11;
        int REWARD = 10;
        int EDITOR_RECOMMEND = 16;
        int RECOMMEND_COURSE = 15;

        /**
         * The binary literals are 512 + 256 + 128 + 64 + 32 + 8 = 1000 and 1001, far above the
         * single-type codes, so they cannot collide with them.
         */
        int MESSAGE_NOTIFY=0b0000_0011_1110_1000;
        int ABOUT_ME=0b0000_0011_1110_1001;
        int OFFICIAL_NOTICE=14;

    }

    /**
     * Codes run 0 to 5 with no gaps.
     */
    public interface PRIVATE_IM_TYPE {

        int TEXT = 0;
        int AUDIO = 1;
        int IMAGE = 2;
        int LINK = 3;
        int POST = 4;
        int ITEM = 5;
    }

    public interface VIEWHOLDER_DATE {
        String KEY_POSITION = "key_position";
    }

    public interface ATTACHMENT {
        int MODE_FIRST_PICK = 0;
        int MODE_MANAGER = 1;  //管理器
        int MODE_PREVIEW = 2;  //预览模式
    }

    /**
     * 训练后台返回的排行榜类型
     */
    public interface TrainRankType {
        /**
         * Periods increase with the value, DAY 0 to YEAR 3, so a comparison such as type >= MONTH
         * selects the two longest ranges.
         */
        int DAY = 0;
        int WEEK = 1;
        int MONTH = 2;
        int YEAR = 3;
    }

    /**
     * 上传的资源的业务类型
     */
    public interface UPLOAD_BIZ_TYPE {
        /**
         * Codes are 1, 2, 3, 5, 6, 10, 13 and 16; the gaps have no name here, and a new type must
         * avoid the used values.
         */
        int POSTS_PUBLISH = 1;//发帖
        int COURSE_PUBLISH = 2;//发课(专指课程封面)
        int TEACHER_PUBLISH = 3;//讲师(专指讲师申请头像)
        int COURSE_ITEM_PUBLISH = 5;//机构课表、直播课
        int POSTS_COMMENT_PUBLISH = 6;//帖子评论
        int MUSIC_IMG_PUBLISH = 10;//乐谱
        int ORGANIZATION_PUBLISH = 13;//机构
        int VIP_HOMEWORK = 16;
    }

    public interface TRAINING_PROGRAM_RECORD {
        int UNFINISH = 0;//未完成 0：未完成，1：完成，2：正式训练
        int COMPLETED = 1;
        int TRAINING = 2;
    }

    public interface DOWNLOAD_BIZ_TYPE {
        int TRAINING_CHAPTER = 1;
    }

    /**
     * 训练销售的计划的状态
     * 数据库默认值0，表示什么都没有（不需要解锁）
     */
    public interface TRAINING_PROGRAM_STATUS {
        int NO_PROGRAM = 0;
        int NORAMAL_PROGRAM = 1;
        int DELAY_PROGRAM = 2;
        int FAILURE_PROGRAM = 3;
        int COMPLETED_PROGRAM = 4;
    }

    /**
     * 专栏显示类型
     */
    public interface PAGE_DESCRIPTION {
        /**
         * 专栏情况
         */
        String ACTIVITY_H5 = "h5活动";
        /**
         * ACTIVITY_COURSE_MAEKET and COURSE_MARKET below hold the same text, 课程市场, so they are
         * indistinguishable wherever the string is the only thing recorded.
         */
        String ACTIVITY_MY_TRAIN_FEEDBACK  = "训练记录";
        String POST_DETAIL_COMMENT = "帖子详情_评论";
        String POST_DETAIL_RELATIVE_POST = "单章详情_相关帖子";
        String POST_DETAIL_MINI_PLAYER = "交流_mini音频播放";
        String POST_DETAIL_EXTEND_CLASS = "课外讲堂-发现页";
        String DISCOVER_BANNER = "发现页_Banner";
        String ACTIVITY_COURSE_MAEKET = "课程市场";
        String ACTIVITY_COURSE_PLAZA = "直播广场";
        String ACTIVITY_POINT = "积分任务";
        String ACTIVITY_ITEM_DETAIL = "商品详情";
        String ACTIVITY_POST_DETAIL = "帖子详情";
        String ACTIVITY_USERCENTER_OTHER = "用户个人主页";
        String ACTIVITY_USERCENTER_PUBLISH = "个人中心_发布的帖子";
        String ACTIVITY_USERCENTER_COLLECT = "个人中心_收藏的帖子";
        String ACTIVITY_USER_CENTER = "个人中心";
        String ACTIVITY_UPLOAD_LIST = "上传列表";
        String ACTIVITY_SEARCH = "搜索";
        String ACTIVITY_TRAIN_RANK = "训练排行";
        String ACTIVITY_RECOMMEND_USER = "推荐用户";
        String ACTIVITY_TOPIC_TAG = "话题信息";
        String ACTIVITY_COLLECT_TRACKS="我的曲谱集";
        String ACTIVITY_TOPIC="话题活动";
        String ACTIVITY_JOINED = "我参与的";
        String ACTIVITY_FORUM_TAG = "标签页";
        String ACTIVITY_POST_REWARD = "帖子打赏列表";
        String ACTIVITY_DRAFT = "草稿箱";
        String ACTIVITY_SPLASH = "闪屏页";
        String ACTIVITY_TRAINPLAN_FEEDBACK = "训练计划_训练动态";
        String ACTIVITY_MY_VISITOR = "我的访客";
        String ACTIVITY_POST_EXTEND = "课外讲堂";

        /**
         * String.format replaces %s with its argument, so this becomes 消息_#{messageTypeName}; the
         * #{...} text stays as a literal placeholder naming ANALYSE_PARAM_KEY.MESSAGE_TYPE_NAME.
         * Calling format makes this field a runtime value, not a compile-time constant.
         */
        String MESSAGE_LIST = String.format("消息_#{%s}", "messageTypeName");
        /**
         * Formatted the same way, giving finger专栏_#{fingerSpecialName}, whose placeholder names
         * ANALYSE_PARAM_KEY.FINGER_SPECIAL_NAME.
         */
        String POST_DETAIL_FINGER_SPECIAL = String.format("finger专栏_#{%s}", "fingerSpecialName");

        /**
         * 交流 情况
         */
        //发现
        String FRAGMENT_DISCOVERY = "发现页";
        //交流
        String FRAGMENT_EXCHANGE = "交流";
        //交流 - 关注
        String FRAGMENT_FOCUS = "交流_关注";
        //交流 - 热门
        String FRAGMENT_TOP = "交流_热门";
        //交流 - 最新
        String FRAGMENT_LATEST = "交流_最新";
        //首页
        String FRAGMENT_HOME_PAGE = "首页";

        /**
         * 未登陆时候上报的云上的参数
         *
         */
        String NO_LOGIN_MINE = "我的";
        /**
         * These values equal text used elsewhere, e.g. NO_LOGIN_FOCUS and
         * UMENG_ANALYSE_VALUE.FOCUS are both 关注.
         */
        String NO_LOGIN_FOCUS = "关注";
        String NO_LOGIN_COMMENT = "评论";
        String NO_LOGIN_PRAISE = "点赞";
        String NO_LOGIN_SELECT_CATEGORY = "选择乐器";

        String FRAGMENT_CHATROOM="聊天室";

        /**
         *课程市场
         */
        String COURSE_MARKET = "课程市场";

        String FRAGMENT_MUSIC="曲谱专区";
        String FRAGMENT_MUSIC_HOT="曲谱专区-热门曲谱";
        String FRAGMENT_MUSIC_HISTORY="曲谱专区-最近浏览";

        String PUSH = "推送";
        String SEARCH_RELATIVE_TAG = "搜索相关标签列表";
        String SEARCH_SINGLE_RELATIVE_TAG = "搜索单个相关标签";
        String TEACHER_CENTER = "讲师中心";

    }

    /**
     * ERROR -1, INIT 0 and UPLOADING 1 match UPLOAD_STATUS; only this set adds SUCCESS at 2.
     */
    public interface UPLOAD_TASK_STATUS {
        int ERROR = -1;
        int INIT = 0;
        int UPLOADING = 1;
        int SUCCESS = 2;
    }

    //        打赏类型(0 帖子打赏 1 评论打赏 2 章节打赏 3 直播间打赏),
    public interface REWARD_TYPE {
        /**
         * These reward numbers differ from PAY_BIZ_TYPE's reward codes (6, 7, 9), so a value from
         * one set must not be passed where the other is expected.
         */
        int POSTS_REWARD = 0;
        int COMMENT_REWARD = 1;
        int CHAPTER_REWARD = 2;
        int LIVE_REWARD = 3;
    }

    public interface ITEM_TYPE {
        //        购买途径(0:店铺 1:自营)
        int SHOPEGUIDE = 0;
        int SELF = 1;

    }

    public interface GUIDE_SOURCE {
        int TAO_BAO = 0;
        int JD = 1;
        int AMAZON = 2;
    }

    /**
     * Error events are negative (-1 to -3), upload progress runs 0 to 4, and draft events are 11
     * and 12; the first three match UPLOAD_STATUS.
     */
    public interface LOCAL_POST_INFO_EVENT_TYPE {
        int UN_UPLOAD = 0;
        int UPLOADING = 1;
        int UPLOAD_ERROR = -1;
        int SHIELD_ERROR = -3;//保存本地发生错误
        int POST_CREATE_ERROR = -2;//帖子创建失败，增加线程重试
        int SINGLE_UPLOAD_FINISHED = 2;
        int POST_ALL_UPLOAD_FINISHED = 3;
        int POST_CREATE_FINISHED = 4;
        int ADD_DRAFT = 11;
        int REMOVE_DRAFT = 12;
    }

    /**
     * Together the values cover 0 to 13 with no gaps, although 5 and 6 are listed out of order.
     */
    public interface FEEDBACK_TYPE {
        int SUGGEST = 0;
        int POST_REPORT = 1;
        int SYSTEM = 2;
        int POST_APPEAL = 3;
        int COMMENT_REPORT = 4;
        int COMMENT_DELETE_FEEDBACK = 6;
        int USER_REPORT = 5;
        int USER_SHIELD_FEEDBACK = 7;
        int LESSON_FEEDBACK = 8;
        int OTHER_FEEDBACK=9;
        int LIVE_ENTERTAIN=10;
        int TRACK_FEEDBACK=11;
        int LIVE_FEEDBACK=12;
        int CHATROOM_REPORT=13;

    }

    public interface GLOBLE_PARAM {
        String TIME_DIFF = "timeDiff";
    }

    /**
     * 课程直播状态
     */
    public interface LIVE_STATUS {
        /**
         * 初始化
         */
        int INITED = 0;

        /**
         * 进行中
         */
        int ING = 1;

        /**
         * 已结束
         */
        int END = 2;

        /**
         * 已关闭(讲师主动关闭直播间)
         */
        int CLOSE = -1;

        /**
         * 已被运营关闭直播间
         */
        int FORBIDDEN = -2;

        /**
         * 已取消
         */
        int CANCEL = -3;

        /**
         * 异常
         */
        int EXCETPIONING = -100;

    }

    /**
     * Keys here are snake_case, unlike the camelCase keys in most other groups.
     */
    public interface CHATROOM_REPORT_KEY {
        String REPORT_USER_ID = "report_user_id";
        String REPORT_USER_NICK = "report_user_nick";
        String REPORT_CONTENT = "report_content";
    }

    /**
     * GO_TO_NATIVE is 0, so a click field left at its int default routes to the native page.
     */
    public interface ForumClick {
        int GO_TO_H5 = 1;
        int GO_TO_NATIVE = 0;
    }

    /**
     * Members are listed alphabetically; by value they run 0 to 5 with no gaps.
     */
    public interface RefreshEvent {
        int ADD_PGC_COURSE = 0;
        int BUY_LIVE = 2;
        int CANCEL_FAVORITE_ORG = 4;
        int CANCEL_PGC_COURSE = 1;
        int CHOOSE_INSTRUMENT = 5;
        int FAVORITE_ORG = 3;
    }

    /**
     * The set mixes String keys with int type values; COURSE_TYPE has the same text as
     * EXTRA_KEY.COURSE_TYPE.
     */
    public interface ShoppingCart {
        String COURSE_TYPE = "courseType";
        String DELETE = "delete";
        String DELETE_MYSELF = "deleteMyself";
        String EDIT = "edit";
        int TYPE_EXPIRE = 1;
        int TYPE_NORMAl = 0;
    }

    public interface UserCenter {
        String IS_SHOW_PROFILES = "is_show_profiles";
    }

    /**
     * Listed alphabetically; by value the order is MY_PURSE 0, INC_POINT 1, COUPON 2,
     * PAYORDER_LOG_LIST 3.
     */
    public interface ProptyPosition {
        int COUPON = 2;
        int INC_POINT = 1;
        int MY_PURSE = 0;
        int PAYORDER_LOG_LIST = 3;
    }

    /**
     * DEFAULT and LIVE are both 0, so the default search is the live search; FROM_PAGE is a String
     * key mixed into this int set.
     */
    public interface GeneralSearch {
        int COURSE = 1;
        int DEFAULT = 0;
        String FROM_PAGE = "fromPage";
        int LIVE = 0;
        int MUSIC = 2;
        int POST = 4;
        int PRODUCT = 5;
        int USER = 3;
    }

    /**
     * Values cover 1 to 5 with no gaps and no 0.
     */
    public interface CooperationEnterType {
        int ADVERTISEMENT_ENTER = 5;
        int CITY_STATION_ENTER = 2;
        int COURSE_ENTER = 4;
        int LIVE_TEACHER_ENTER = 1;
        int PAGE_ENTER = 3;
    }

    /**
     * Values are long; 0 to 6 are content types, and the negative EMPTY_FLAG and RECENT_FLAG are
     * markers outside that range. Comparing with an int widens the int to long.
     */
    public interface SearchDetailType {
        long EMPTY_FLAG = -1L;
        long ITEM = 5L;
        long LIVE = 0L;
        long MUSIC_NOTE = 2L;
        long POSTS = 4L;
        long PROMOTION = 6L;
        long RECENT_FLAG = -2L;
        long TRAINING = 1L;
        long USER = 3L;
    }

    /**
     * Values cover 0 to 3; RELATION_PHONE is 0, the int default.
     */
    public interface THIRD_RELATION_SOURCE {
        int RELATION_PHONE = 0;
        int RELATION_QQ = 3;
        int RELATION_SINA = 1;
        int RELATION_WECHAT = 2;
    }

    /**
     * Codes 1 to 6 are contiguous, and MINI_VIDEO stands apart at 12.
     */
    public interface ForwardBizType {
        int H5 = 4;
        int ITEM = 2;
        int ITEM_CHANNEL = 3;
        int LIVE = 6;
        int MINI_VIDEO = 12;
        int POSTS = 1;
        int TRAINING = 5;
    }

    public interface COMMENT_TYPE {
        int ITEM_COMMENT = 1;
        int POST_COMMENT = 0;
    }

    public interface TrainingLessonUnlockType {
        int UNLOCK_AUTO = 0;
        /**
         * Marked deprecated so the compiler warns at each use; value 2 stays reserved and is not
         * reused by the other members.
         */
        @Deprecated
        int UNLOCK_BY_KEDOU = 2;
        int UNLOCK_BY_RMB = 3;
        int UNLOCK_BY_SHARE = 1;
    }

    public interface PreferenceUnique {
        String DOWNLOADCHAPTER_UNIQUE_TAG = "downloadChapterUniqueTag";
    }

    public interface TuoResultExtendInfo {
        String COUNT = "count";
        String POINT_AMOUNT = "pointAmount";
        String POINT_NOT_ALTER = "pointNotAlter";
        String POINT_REASON = "pointReason";
        String TRAINING_RANK = "trainingRank";
        String TRAINING_RANK_DESC = "trainingRankDesc";
        String TRAINING_RANK_INCR = "trainingRankIncr";
        String UNLOCK_TRAINING_CHAPTER_ID = "unlockChapterId";
        String UNLOCK_TRAINING_SET_ID = "unlockSetId";
        String UNLOCK_TYPE = "unlockType";
    }

    /**
     * Values cover 1 to 5 with no 0, so an unset int matches no pause type.
     */
    public interface DownloadPauseType {
        int PAUSETYPE_DISK_ROOM = 5;
        int PAUSETYPE_EXCEPTION = 4;
        int PAUSETYPE_HUMAN = 3;
        int PAUSETYPE_NETWORK_GONE = 2;
        int PAUSETYPE_NETWORK_TOGGLE = 1;
    }

    /**
     * Listed alphabetically; by value the levels run INSTRUMENT 0, SET 1, CHAPTER 2, LESSON 3,
     * PIECE 4.
     */
    public interface TrainingLevelType {
        int CHAPTER = 2;
        int INSTRUMENT = 0;
        int LESSON = 3;
        int PIECE = 4;
        int SET = 1;
    }

    /**
     * These numbers differ from OPUS_TYPE: VIDEO is 1 here but 0 there, so values are not
     * interchangeable between the sets.
     */
    public interface TrainingResourceType {
        int AUDIO = 2;
        int ITEM = 5;
        int PIC = 3;
        int POSTS = 6;
        int TEXT = 4;
        int VIDEO = 1;
    }

    /**
     * Values cover 1 to 8 with no gaps and no 0.
     */
    public interface TrainingResourceBizType {
        int ACTION = 1;
        int DEVICE = 5;
        int KEY_POINT = 6;
        int MUSIC_NOTE = 4;
        int PREVIEW = 7;
        int REFERENCE = 8;
        int SPEAK_ASIDE = 2;
        int TIP = 3;
    }

    public interface VIEWHOLDER_PARAM {
        String IS_SELECTED = "isSelected";
        String LAYOUT_PARAM = "layoutParam";
        String ON_CLICK_LISTENER = "onClickListener";
        String TOTAL_COUNT = "totalCount";
    }

    /**
     * Int mode values, where ORDER_MODE is 0, the int default, sit beside the String key
     * PGC_PALY_MODE in one interface.
     */
    public interface PLAY_MODE {
        int CYCLE_MODE = 1;
        int MANUAL_MODE = 2;
        int ORDER_MODE = 0;
        String PGC_PALY_MODE = "pgc_play_mode";
    }

}
