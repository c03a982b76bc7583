/*
 * Holds the app's shared fixed codes and string keys: integer codes for recording, playback,
 * upload and message states, protocol type codes, and string keys for notification parameters,
 * stored settings, guide flags and extras. Each group is a nested interface, and Java makes its
 * fields public static final, so callers read them as TuoConstants.GROUP.NAME. Int and String
 * fields set from literals are compile-time constants and are copied into the classes that use
 * them, so changing a value means rebuilding those users too. The exceptions are the two lists,
 * the Long option flag and SHARE_PREFERENCE_KEY.IS_GUIDE_SEEN. IS_GUIDE_SEEN appends
 * DeviceUtils.getVersionName() when its interface is first loaded, so that key changes whenever
 * the returned version string changes.
 */
package com.beltetor.solo.constants;

import com.beltetor.library.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
 * 此处Interface里面定义的都是一些常量
 * 
 */
public class TuoConstants {

    /**
     * The two guide keys here end in NotShown, so they are different strings from
     * MUSICAL_NOTE_GUIDE and MINI_AUDIO_PLAYER_GUIDE in GUIDE_PAGE_KEY and name separate entries.
     */
    public static final String MUSICAL_NOTE_GUIDE_NOT_SHOWN = "musicalNoteGuideNotShown";
    public static final String MINI_AUDIO_PLAYER_GUIDE_NOT_SHOWN = "miniAudioPlayerGuideNotShown";
    public static final String AUTO_AUDIO_CONTINUE_PLAY_KEY = "autoAudioContinuePlayKey";

    // 评论及私信类的消息类型
    public static final List<Integer> COMMENT_AND_PRIVATEMESSAGE_MSG_TYPE_LIST = new ArrayList<>(Arrays.asList(
            MESSAGE_TYPE.COMMENT_MESSAGE,
            MESSAGE_TYPE.OPUS_ATUSER_MESSAGE,
            MESSAGE_TYPE.FORWARD_ATUSER_MESSAGE,
            MESSAGE_TYPE.COMMENT_ATUSER_MESSAGE,
            MESSAGE_TYPE.PRIVATE_MESSAGE,
            MESSAGE_TYPE.ITEM_COMMENT,
            MESSAGE_TYPE.ITEM_COMMENT_ATUSER));

    // 通知类的消息类型
    public static final List<Integer> NOTIFY_MSG_TYPE_LIST = new ArrayList<>(Arrays.asList(
            MESSAGE_TYPE.SYSTEM_MESSAGE,
            MESSAGE_TYPE.PRAISE_MESSAGE,
            MESSAGE_TYPE.FOLLOWING_MESSAGE,
            MESSAGE_TYPE.FORWARD_MESSAGE,
            MESSAGE_TYPE.FAVORITE_MESSAGE));

    public interface RECORD_STATUS {
        int INIT = 0;// 初始状态
        int RECORDING = 1;// 录音中
        int RECORDED = 2;// 录音完毕
        int RECORDED_AND_PLAYING = 3;// 录音完毕并在试听状态
    }

    /**
     * Codes are distinct but not contiguous: 1 to 11, with 10 and 11 declared out of order, then
     * 50, 100, 200 and 201. A new code must be checked against all of them, not just placed after
     * the last one.
     */
    public interface MESSAGE_WHAT {
        int SECOND_TIMER = 1;
        int MIC_VOLUMN = 2;
        int SCREEN_ARROW = 3;
        int RECORD_FINISH = 4;
        int RECORD_ERROR = 5;
        int START_ENCODE = 6;
        int PREVIEW_PLAY = 7;
        int PREVIEW_PAUSE = 8;
        int STOP_RECORD = 9;
        int RECORD_BEGIN = 11; //开始录音
        int RECORD_FINISH_BY_SYSTEM = 10;

        int ON_RESUME_FINISH = 100;

        int ON_SCROLL = 200; //滑动页面

        int GET_LOCATION_INFO = 50; //获取位置信息


        int DELETE_AND_RESTART = 201;
    }

    /**
     * FAILURE is the only negative result, so result < 0 singles it out, while STOP (1) and
     * SUCCESS (0) are both non-negative.
     */
    public interface AUDIO_RECORD_RESULT {
        int SUCCESS = 0;
        int FAILURE = -1;
        int STOP = 1;
    }

    /**
     * Numbered independently of RECORD_STATUS. INIT is 0 in both, but PLAYING here (1) equals
     * RECORDING there, so a status int means nothing without knowing which group it came from.
     */
    public interface MEDIAPLAYER_STAUTS {
        int INIT = 0;
        int PLAYING = 1;
        int PAUSE = 2;
        int RELEASE = 3;
    }


    /**
     * Directions run clockwise from UP at 0, so (d + 1) % 4 turns right and (d + 2) % 4 gives the
     * opposite, e.g. RIGHT 1 + 2 = 3, which is LEFT.
     */
    public interface SCREEN_ARROW {
        int UP = 0;
        int RIGHT = 1;
        int DOWN = 2;
        int LEFT = 3;
    }


    /**
     * Codes start at 1, so 0 is not a sound code in this group.
     */
    public interface SOUND {
        int COUNT_DOWN = 1;
        int COUNT_FINISH = 2;
        int LOGO = 3;
    }

    //####################以下为协议常量

    public interface OPUS_TYPE {
        /**
         * Uses the same 0 to 3 numbering as POST_CONTENT_TYPE, so a value from one names the same
         * kind in the other.
         */
        int VIDEO = 0;
        int AUDIO = 1;//音频+图片
        int PIC = 2;// 纯图片
        int TEXT = 3;//文字

    }


    /**
     * A bit mask, not an enumeration. Math.pow(2, 0) is 1.0, cast to 1L, so the flag is bit 0 and
     * is tested with (options & 1L) != 0; a second flag would be Math.pow(2, 1), i.e. 2L. Being a
     * boxed Long set by a method call, it is not a compile-time constant.
     */
    public interface OPUS_OPTIONS {
        //封面图片是否为项目自带的资源
        Long COVER_IMAGE_FROM_PROJECT_RES = (long) Math.pow(2, 0);
    }

    /**
     * SHILED is the only negative status and WAIT_AUDIT (9) sits far from the others, so the
     * statuses do not form an ordered range.
     */
    public interface OPUS_STATUS {
        int INIT = 0;//初始化
        int NORMAL = 1;//正常
        int SHILED = -1;//被屏蔽
        int WAIT_AUDIT = 9;//待审核
    }

    public interface TAG_ID {
        long NEWEST = -1;//最新
        long AROUND = -2;//附近
    }

    public interface TAG_TYPE {
        int NORMAL = 0;//普通
        int RECOMMEND = 1;//推荐
        int ACTIVITY = 2;//活动
    }

    /**
     * Numbering differs from LINK_TYPE even where names match. OPUS (1), USER (2) and FORUM (7)
     * agree, but TAG is 0 here and 3 there, and ITEM is 4 here and 5 there, so a banner type
     * cannot stand in for a link type without mapping.
     */
    public interface BANNER_TYPE {
        int TAG = 0;//标签
        int OPUS = 1;//乐谱
        int USER = 2;//用户
        int HTML5 = 3;//html5
        int ITEM = 4;//淘宝商品
        int CHANNEL = 5;//频道
        int POST = 6;//动态
        int FORUM = 7;//子论坛
        int IN_ITEM = 8;//心仪商品清单
        int NOTHING = 9;//不能点击的banner
    }

    /**
     * NEWEST is 3 here but TAG_ID.NEWEST is -1, and NEARBY is 2 here while TAG_ID.AROUND is -2;
     * menu codes and tag ids are separate number spaces.
     */
    public interface MENU_TYPE {
        int NIUBILITY = 0; //牛币
        int SYSTEM = 1;//系统
        int NEARBY = 2;//附近
        int NEWEST = 3;//最新
        int ITEM = 4; //淘宝商品
    }

    /**
     * Same 0, 1 and -1 values as UN_UPLOAD, UPLOADING and UPLOAD_ERROR in
     * LOCAL_POST_INFO_EVENT_TYPE.
     */
    public interface UPLOAD_STATUS {
        int UN_UPLOAD = 0;//初始化
        int UPLOADING = 1;//上传中
        int UPLOAD_ERROR = -1;//上传错误
    }

    /**
     * Ids 1 to 10 are all distinct, so a chosen entry is identified by id alone. DELETE_COMMENT
     * shares the value 1 with CONTEXT_MENU_TYPE.DELETE_COMMENT, but the two groups are separate.
     */
    public interface CONTEXT_MENU_ID {
        int DELETE_COMMENT = 1;//删除评论
        int CANCEL = 2;//取消
        int PRIVATE_MESSAGE = 3;//私信
        int REPORT = 4;//举报
        int COLLECT = 5;//收藏
        int DELETE_OPUS = 6;//删除
        int SHIELD = 7;//屏蔽
        int ALL = 8;//全部评论
        int MAN = 9;//只看男评论
        int WOMEN = 10;//只看女评论
    }

    /**
     * Codes 0 to 11 are split between the two lists at the top of the class. 1, 2, 3, 7, 9, 10 and
     * 11 form the comment and private-message list, and 0, 4, 5, 6 and 8 form the notification
     * list, so no code is in both. 12 and 13 are in neither and must be added to a list by hand to
     * be classed. The lists hold boxed Integers in a mutable ArrayList: contains(code) boxes and
     * matches, but remove(code) with an int removes by index, and any change is seen by every
     * reader.
     */
    public interface MESSAGE_TYPE {
        int OPUS_ATUSER_MESSAGE = 1;
        int FOLLOWING_MESSAGE = 0;
        int COMMENT_MESSAGE = 2;
        int COMMENT_ATUSER_MESSAGE = 3;
        int PRAISE_MESSAGE = 4;
        int FAVORITE_MESSAGE = 5;
        int FORWARD_MESSAGE = 6;
        int FORWARD_ATUSER_MESSAGE = 7;

        int SYSTEM_MESSAGE = 8;
        int PRIVATE_MESSAGE = 9;
        int ITEM_COMMENT = 10;
        int ITEM_COMMENT_ATUSER = 11;
        int ITEM_FORWARE = 12;
        int ITEM_FAVORITE = 13;
    }

    public interface LINK_TYPE {
        int MESSAGE = 0;
        int OPUS = 1;
        int USER = 2;
        int TAG = 3;
        int SYS_TAG = 4;
        int ITEM = 5;
        int NORMAL_CHANNEL = 6;
        int FORUM = 7;
        int IN_ITEM_DAILY_CHANNEL = 8;
    }

    //####################以下为服务端通知的参数定义常量
    public interface NOTIFICATION_PARAM_KEY {
        /**
         * opusId, msgId, channelId and itemId are the same strings as the EXTRA_KEY entries of
         * those names, so a value read under one of these keys can be passed on under the same
         * key.
         */
        String MSG_TYPE = "msgType";
        String OPUS_ID = "opusId";
        String MSG_ID = "msgId";
        String FROM_TYPE = "fromType";
        String ORDER_TYPE = "orderType";
        String OTHER_USER_ID = "otherUserId";
        String LINK_TYPE = "linkType";
        String TAG_NAME = "tagName";
        String CHANNEL_ID = "channelId";
        String ITEM_ID = "itemId";
        String IS_BEST = "isBest";
        String IS_NOTIFY = "isNotify";
        String CHILD_FORUM_ID = "childForumId";
    }

    public interface NOTIFICATION_FROM_TYPE {
        int SERVER_API = 0;
        int THIRD_CONSOLE = 1;
    }

    public interface VIEWHOLDER_PARAM {
        /**
         * 总的条目
         */
        String TOTAL_COUNT = "totalCount";
    }

    /**
     * Starts at 1, unlike OPUS_TYPE, so 0 is not a comment target here.
     */
    public interface COMMENT_TYPE {
        int OPUS = 1;
        int ITEM = 2;
    }

    public interface VIEW_STYLE {
        int LIST = 0;
        int GROUP = 1;
    }

    public interface CONTEXT_MENU_TYPE {
        int DELETE_COMMENT = 1;
        int OPERATE_OPUS = 2;//收藏，举报，删除等操作
    }

    /**
     * 应用内跳转的本地资源地址
     */
    public interface HTML5_LOCAL_SUBRESOURCE {
        /**
         * All entries share one custom scheme and differ in host and path; SIGN_SUCCESS and
         * IN_ITEM have a host only, with no path.
         */
        String CHILD_FORUM = "kedouinc://subform/waterwall";
        String HASHTAG = "kedouinc://hashtag/waterwall";
        String IN_ITEM = "kedouinc://inGoodsDetail";
        String MALL_CHANNEL = "kedouinc://mallchannel/waterwall";
        String MALL_ITEM = "kedouinc://mallitem/detail";
        String OPUS = "kedouinc://opus/detail";
        String POST_DETAIL = "kedouinc://post/detail";
        String SIGN_SUCCESS = "kedouinc://signSuccess";
        String USER = "kedouinc://user/personal_center";
    }

    public interface TAOBAO_ITEM_TYPE {
        int TAOBAO = 1;
        int TMALL = 2;
    }

    public interface CHANNEL_TYPE {
        int NORMAL = 0;//普通
        int DAILY_IN_ITEM = 1;//心仪每日推荐
    }

    /**
     * Same 0 and 1 values as TAG_TYPE NORMAL and RECOMMEND, though TAG_TYPE also has ACTIVITY at
     * 2.
     */
    public interface COVER_TYPE {
        int NORMAL = 0;//普通
        int RECOMMEND = 1;//推荐

    }

    /**
     * An int flag, 0 or 1, rather than a boolean; UPLOAD_DATA_PARAMS_KEY.IS_COVER is a string key
     * of the same name.
     */
    public interface IS_COVER {
        int NO = 0;
        int YES = 1;
    }

    public interface POST_TYPE {
        int USER = 0;
        int OFFICAL = 1;
        int MARKETING = 2;
    }

    /**
     * Interface fields are implicitly public static final, so the explicit modifiers here change
     * nothing; the values match OPUS_TYPE.
     */
    public interface POST_CONTENT_TYPE {
        public static final int VIDEO = 0;
        public static final int AUDIO = 1;
        public static final int PIC = 2;
        public static final int TEXT = 3;
    }


    public interface BIZ_TYPE {
        public static final int POST = 0;//动态
    }

    /**
     * 论坛首页排序类型
     */
    public interface FORUM_ORDER_TYPE {
        public static final int BEST = 1;//精华
        public static final int FEED = 2;//广播
    }

    public interface UPLOAD_DATA_PARAMS_KEY {
        String IS_COVER = "isCover";
        String RELATE_FILE_NAME = "relateFileName";
    }

    /**
     * 帖子区域的编辑类型
     */
    public interface POST_AREA_EDIT_TYPE {
        int OK = 0;//可以编辑
        int DELETE = 1;//删除此区域
    }

    /**
     * 在七牛上数据是否已经存在
     */
    public interface DATA_EXIST_IN_QIQIU {
        public static final int NO = 0;
        public static final int YES = 1;
    }

    /**
     * 动态内容匹配参数key
     */
    public interface POST_CONTENT_EXT_MAP_KEY {

        /**
         * USER_NICK has the same string as EXTRA_KEY.USER_NICK and the user-nick preference key.
         */
        String TIME = "time";//音频时长
        String TITLE = "title";//文本内容标题
        String USER_NICK = "userNick";//用户昵称
        String PROPORTION = "proportion";//分辨率
        String HLSPATH = "hlsPath";//文件名称
    }

    /**
     * 动态发布入口来源
     */
    public interface POST_PUBLISH_ENTRY_SOURCE {
        int FORUM = 0;//论坛首页
        int TOPIC = 1;//话题详情页
        int DRAFT_BOX = 2;//动态草箱

    }

    /**
     * 作品变更事件类型
     */
    public interface OPUS_CHANGE_EVENT_TYPE {
        int CHANGE_COVER_EVENT = 0;//更换封面
    }

    /**
     * 分享目标
     */
    public interface SHARE_TARGET {
        /**
         * Targets start at 1, leaving 0 unused.
         */
        int KEDOU = 1;
        int WEIXIN = 2;
        int WEIXIN_CYCLE = 3;
        int WEIBO = 4;
        int QQ = 5;
        int QZONE = 6;
    }

    /**
     * 帖子显示类型
     */
    public interface POST_DISPLAY_TYPE {
        int NOT_ALLOW_PUBLISH = 0;//不允许发布动态
        int ALLOW_PUBLISH = 1;//允许发布动态

    }

    /**
     * 本地动态事件类型
     */
    public interface LOCAL_POST_INFO_EVENT_TYPE {
        /**
         * Three bands: 0 to 4 track a post from not uploaded to created, the negatives are
         * failures (-1 upload, -2 create), and 11 and 12 are draft-box changes, so type < 0 picks
         * out the failures.
         */
        int UN_UPLOAD = 0;//未上传
        int UPLOADING = 1;//上传中
        int SINGLE_UPLOAD_FINISHED = 2;//单个文件上传完成;
        int POST_ALL_UPLOAD_FINISHED = 3;//文件全部上传完成
        int POST_CREATE_FINISHED = 4;//最终接口调用完成
        int UPLOAD_ERROR = -1;//上传错误
        int POST_CREATE_ERROR = -2;//动态提交错误
        int ADD_DRAFT = 11;//添加草箱
        int REMOVE_DRAFT = 12;//删除草箱
    }

    /**
     * 侧滑item
     */
    public interface NAVIGATION_ITEM_INDEX {
        /**
         * Indexes 0 to 4 with no gaps, so they can index a five-entry array directly.
         */
        int MESSAGE_INDEX = 0;//消息index
        int FAVORITE_POST_INDEX = 1;//收藏index
        int LIKE_ITEM_INDEX = 2;//喜欢的in货index
        int POST_DRAFT_INDEX = 3;//草稿箱index
        int SETTING_INDEX = 4;//更多index(设置等)
    }

    /**
     * index页面tab位置
     */
    public interface INDEX_PAGE_TAB_POSITION {
        /**
         * Positions 0 to 2 with no gaps; EXTRA_KEY.INDEX_PAGE_TAB_POSITION is the string key of
         * the same name.
         */
        int IN_ITEM = 0;//in货
        int FORUM = 1;//论坛
        int DISCOVER = 2;//发现
    }

    /**
     * 积分任务类型
     */
    public interface POINT_MISSOIN_TYPE {
        /**
         * Values skip 1, 5, 6 and 7, so they cannot index an array without a lookup.
         */
        int DEFAULT = 0;
        int BINDPHONE = 2;//绑定手机
        int IMPROVEINFO = 3;//完善资料
        int REGISTER = 4;//注册
        int PUBLISHNOTE = 8;//发布
    }

    /**
     * Several String values repeat across this group: "0", "1" and "2" appear in the DIS_TOPIC,
     * DIS_EXPERT and TOPIC constants. The same string therefore means different things, and only
     * the constant it came from tells them apart.
     */
    public interface UMENG_ANALYSE {
        //左侧边栏统计的用户数
        public static final String DRAWER_SETTING = "设置";
        public static final String DRAWER_MESSAGE = "慈溪";
        public static final String DRAWER_COLLECT = "收藏";
        public static final String DRAWER_FAVOURITE_ITEM = "喜欢的in货";
        public static final String DRAWER_DRAFTBOX = "草稿箱";

        //我的页面统计的用户数
        public static final String MY_TOPIC = "我的话题";
        public static final String MY_IN = "我喜欢的in货";
        public static final String MY_POST = "我发布的";

        //论坛首页统计的用户数
        public static final String HOME_SEARCH = "搜索";
        public static final String SELECT_INDEX = "selectIndex";
        public static final String SELECT_NAME = "selectName";
        public static final String DIS_TOPIC_1 = "1";
        public static final String DIS_TOPIC_0 = "0";
        //0:精华 1：版块 2：广播
        public static final String DIS_TOPIC_2 = "2";
        /**
         * DIS_EXPERT values run from "0" to "4" and DIS_TOPIC values from "0" to "2"; they are
         * strings, so compare them with equals, not ==.
         */
        public static final String DIS_EXPERT_4 = "4";
        //        0:推荐 1:达人 2:发布 3:排行 4:热门
        public static final String DIS_EXPERT_3 = "3";
        public static final String DIS_EXPERT_2 = "2";
        public static final String DIS_EXPERT_1 = "1";
        public static final String DIS_EXPERT_0 = "0";
        /**
         * TOPIC_MINE, TOPIC_TOP and TOPIC_BEST reuse "2", "1" and "0", the same strings as
         * DIS_TOPIC_2, DIS_TOPIC_1 and DIS_TOPIC_0.
         */
        public static final String TOPIC_MINE = "2";//我的话题
        public static final String TOPIC_TOP = "1";//置顶
        public static final String TOPIC_BEST = "0";//精华

    }

    /**
     * Codes run 101 to 111 with no gaps or repeats, so the next free code is 112.
     */
    public interface REQUEST_CODE {
        /**
         * 选择艾特(@)朋友
         */
        public static final int SELECT_AT_USER = 101;
        /**
         * 绑定手机
         */
        public static final int MOBILE_BIND = 102;
        /**
         * 创建话题
         */
        public static final int CREATE_TOPIC = 103;
        /**
         * 编辑个人信息
         */
        public static final int EDIT_PROFILE = 104;
        /**
         * 预览图片
         */
        public static final int PREVIEW_PICTURE = 105;
        /**
         * 拍照
         */
        public static final int TAKE_PICTURE = 106;
        /**
         * 选取论坛用于发布
         */
        public static final int SELECT_FORUM_FOR_PUBLISH = 107;
        /**
         * 选取话题用于动态发布
         */
        public static final int SELECT_TOPIC_FOR_PUBLISH = 108;
        /**
         * 动态预览
         */

        public static final int POST_PREVIEW = 109;
        /**
         * 设置密码
         */

        public static final int SET_PASSWORD = 110;
        /**
         * 解绑手机
         */
        public static final int MOBILE_UNBIND = 111;

    }

    /**
     * 动作
     */
    public interface ACTION {
        /**
         * 绑定
         */
        public static final String BIND = "bind";
        /**
         * 解绑
         */
        public static final String UNBIND = "unBind";
    }


    /****************************** sharepreference key ***********************************/
    public interface SHARE_PREFERENCE_KEY {
        // 当前用户
        String CURRENT_USER_INFO = "CURRENT_USER_INFO";
        // 业务数据关系上传列表,主要是在上传乐谱过程中存储文件和乐谱的关系，以及上传状态（未上传）
        String BIZ_MAP_UPLOAD_DATA_LIST = "bizRelationUploadDataList";
        // 上传列表
        String UPLOAD_LIST = "uploadList";
        // 心仪列表最新index
        String LAST_COMMEND_FIRST_INDEX = "lastCommendFirstIndex";
        // 上次获取心仪第一个数据的最新时间
        String LAST_GET_COMMEND_FIRST_INDEX_TIME = "lastGetCommendFirstIndexTime";
        // 最近使用的艾特
        String RECENT_AT = "recentAt";
        // 最近使用的标签
        String RECENT_TAG = "recentTag";
        // 草箱
        String DRAFT = "draft";
        // 当前用户
        String USER_ID = "userId";
        // 性别
        String SEX = "sex";
        // 用户名称
        String USER_NAME = "username";
        // 用户昵称
        String USER_NICK = "userNick";
        // banner
        String BANNER = "banner";
        // oauthToken
        String OAUTH_TOKEN = "oauthToken";
        /**
         * 查看方式
         */
        String VIEW_STYLE = "viewStyle";
        /**
         * 滚动停止时根据条件自动上传
         */
        String AUTO_UPLOAD = "autoUpload";
        /**
         * 话题最后检索时间
         */
        String TOPIC_LAST_READ_TIME = "topicLastReadTime";
        /**
         * 是否阅读过引导页
         */
        String IS_GUIDE_SEEN = "isGuideSeen" + DeviceUtils.getVersionName();
        /**
         * 是否引导用户登录
         */
        String NEED_LOGIN = "needLogin";
        /**
         * 论坛
         */
        String FORUM_INFO = "forumInfo";
        /**
         * 发布动态草箱
         */
        String POST_DRAFT_LIST = "postDraftList";
        /**
         * 发布动态表单信息列表
         */
        String POST_INFO_LIST = "postInfoList";
        /**
         * 通知消息
         */
        String NOTIFY_MESSAGE = "notifyMessage";
        /**
         * 最后一次更新当前用户信息时间
         */
        String LAST_UPDATE_CURRENT_USERINFO_TIME = "lastUpdateCurrentUserInfoTime";
        /**
         * 动态预览时选择封面的页码
         */
        String PREVIEW_PAGE_SELECT_COVER = "previewPageSelectCover";
        /**
         * 搜索历史记录
         */
        String HISTROY_KEYWORD = "historyKeyword";
        /**
         * 新消息提醒设置
         */
        String NEW_MESSAGE_SETTINGS_VALUE = "settingValues";
    }

    /**
     * 引导页key
     */
    public interface GUIDE_PAGE_KEY {
        //论坛动态页 向左滑动引导
        String SWITCH_FORUM_GUIDE = "switchSectionGuide";
        //设置页
        String SETTING_GUIDE = "settingGuide";
        //首页消息引导
        String MESSAGE_GUIDE= "messageGuide";
        //心仪页新内容到来引导
        String NEW_COMMEND_GUIDE = "newCommendGuide";
        //心仪页横滑引导
        String IN_ITEM_SWIPTE = "inItemSwipe";
        //话题详情引导
        String TOPIC_DETAIL_GUIDE_PAGE = "topicDetailGuidePage";
        //艾特好友引导
        String AT_FRIEND_GUIDE = "atFriendGuide";
        //动态发布草箱引导
        String POST_PUBLISH_GUIDE = "postPulishGuide";
        //话题页创建话题
        String CREATE_TOPIC_GUIDE = "createTpoicGuide";
        //动态预览页
        String PREVIEW_GUIDE = "previewGuide";
        //动态发布页
        String PUBLISH_GUIDE = "publishGUide";
        //搜索结果页
        String SEARCH_RESULT_GUIDE = "searchResultGuide";
        /**
         * Keys in this group are matched by exact, case-sensitive string, so editing a value, even
         * its letter case, means any entry kept under the old string is no longer found.
         */
        String MUSICAL_NOTE_GUIDE = "musicalNoteGuide";
        String MINI_AUDIO_PLAYER_GUIDE = "miniAudioPlayerGuide";
    }

    /**
     * 推荐数据类型
     */
    public interface RECOMMEND_DATA_TYPE {
        /**
         * 瀑布流
         */
        String WATERFALL = "0";
        /**
         * 热门标签
         */
        String HASHTAG = "1";

        /**
         * banner
         */
        String BANNER = "2";

        /**
         * header menu
         */
        String HEADER_MENU = "3";
        /**
         *  post
         */
        String POST = "4";
        /**
         *  channel
         */
        String CHANNEL = "5";
        /**
         *  user
         */
        String USER = "6";
        /**
         *  commend tag
         */
        String COMMEND_TAG = "7";
    }

    /**
     * Covers the first four kinds in RECOMMEND_DATA_TYPE (waterfall, hashtag, banner, header menu)
     * with a _resp suffix; post, channel, user and commend tag have no entry here.
     */
    public interface RESP_DATA_TYPE {
        /**
         * 瀑布流
         */
        String WATERFALL = "waterfall_resp";
        /**
         * 热门标签
         */
        String HASHTAG = "hashtag_resp";

        /**
         * banner
         */
        String BANNER = "banner_resp";

        /**
         * header menu
         */
        String HEADER_MENU = "header_menu_resp";
    }


    /**
     * Extra里面的key
     */
    public interface EXTRA_KEY {
        /**
         * All values in this group are distinct strings, so extras put under two different keys
         * here never overwrite each other; a new key must be checked against all of them.
         */
        String OPUS_ID = "opusId";
        String CHANNEL_ID = "channelId";
        String IS_LOCAL = "isLocal";
        String USER_INFO = "userInfo";
        String HEADER_HEIGHT = "headerHeight";
        String OPUS_QUERY = "opusQuery";
        String MOBILE_NUM = "mobileNum";
        String USER_ACCOUNT_TYPE = "userAccountType";
        String URL = "url";
        String SHOW_COMMENT_INPUT = "showCommentInput";
        String POSITION = "position";
        String FORWARD_ID = "forwardId";
        String COMMENT = "comment";
        String PAGE_TYPE = "pageType";
        String POST_AT_USER_MAP = "atUserMap";
        String PUBLISH_DESC = "publishDesc";
        String USER_MESSAGE = "userMessage";
        String COMMENT_STR = "commentStr";
        String IS_TOPIC_DETAIL = "isTopicDetail";
        String USER_NICK = "userNick";
        String HAS_TOPIC_CREATED = "hasTopicCreated";
        String PICTURE_PATH = "picturePath";
        String COVER_PATH = "coverPath";
        String INDEX_PAGE_TAB_POSITION = "indexPageTabPosition";
        String FORUM_ID = "forumId";
        String POST_CONTENT_RESPONSE = "postContentResponse";
        String POST_EDIT_AREA = "postEditArea";
        String POST_SELECTED_TOPIC = "selectedTopic";
        String EDIT_POST_ITEM = "editPostItem";
        String NEED_LOGIN = "needLogin";
        String POST_WATERFALLRESPONSE = "postWaterfallResponse";
        String NEED_OPEN_MSG_DETAIL_USER_ID = "needOpenMsgDetailUserId";
        String IS_FROM_NOTIFICATION_OPEN = "isFromNotificationOpen";//判断是不是从通知打开的（为消息又起一个名字）
        String CLIP_PIC_PATH = "clipPicPath";
        String PREVIEW_PICTURE_PATH = "previewPicturePath";
        String LOCAL_POST_INFO = "localPostInfo";
        String REDIRECT_FROM_NEED_LOGIN_DIALOG = "redirectFromNeedLoginDialog";//判断是否是从需要登录的dialog点击登录进行重定向
        String FATHER_FORUM_INFO = "fatherForumInfo";
        String CITY_INFO = "cityInfo";
        String CREATE_REQUEST_INFO = "createRequestInfo";
        String PREV_PAGE_CLASS = "prevPageClass";
        String GROUP_DAY = "groupDay";

        String IS_ALLOW_VIDEO = "isAllowVideo";
        String IS_ALLOW_AUDIO = "isAllowAudio";
        String ITEM_ID = "itemId";
        String FORUM_INFO = "forumInfo";
        String VIDEO_PATH = "videoPath";
        String OPUS_TYPE = "opusType";
        String OPUS_INFO = "opusInfo";
        String POST_ID = "postId";
        String POST_PUBLISH_ENTRY_SOURCE = "postPublishEntrySource";
        String POST_PUBLISH_ENTRY_SECTION = "postPublishEntrySection";
        String PROVINCE_INFO = "provinceInfo";
        /**
         * The value is tagName, not topicName, and equals NOTIFICATION_PARAM_KEY.TAG_NAME, so
         * either constant reaches the same entry.
         */
        String TOPIC_NAME = "tagName";
        String IS_FROM_POST_PUBLISH = "isFromPostPublish";
        String USER_ID = "userId";
        String USER_DETAIL_TAB = "userDetailTab";
        String TAG_INFO = "tagInfo";
        String MOBILE_NUMBER_LOCAL = "mobileNumberLocal";
        String PASSWORD = "password";
        String THIRD_LOGIN_INFO = "thirdLoginInfo";
        String ADDRESS_INFO = "addressInfo";
        String KEYWORD = "keyword";
        String MSG_ID = "msgId";
        String RES_ID = "resId";

    }

    /**
     * Only 7 and 9 are defined and they are not contiguous, so a new page type must avoid both.
     */
    public interface PAGE_TYPE {
        /**
         * 话题详情页
         */
        int TOPIC_DETAIL = 7;
        /**
         * 选择城市页
         */
        int SELECT_CITY = 9;
    }


    /**
     * Field names are lowercase but the values are upper-case "VIDEO" and "AUDIO"; String.equals
     * is case-sensitive, so "video" would not match.
     */
    public interface EXTRA_VALUE {
        //录制视频
        String video = "VIDEO";
        //录制语音
        String audio = "AUDIO";
    }
}
