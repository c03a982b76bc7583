/*
 * Holds route path strings plus three helpers built on values read from HostManager. Each path is
 * a "/group/name" string whose first segment groups related entries, such as "/forum", "/tools",
 * "/mall" or "/user". The helpers read HostManager on every call instead of caching, and
 * isUnderBaseUrl compares its argument with getBaseUrl by prefix.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.host.delegate.HostManager;

/**
 * 路由地址
 */

public class RoutePaths {
    /**
     * Returns HostManager's getAppId value as is, fetched from the singleton on each call.
     */
    public static String getBaseUrl() {
        return HostManager.getInstance().getAppId();
    }

    /**
     * Concatenates the two HostManager values directly, with no separator between them.
     */
    public static String getFullUrl() {
        return getBaseUrl() + HostManager.getInstance().getAppSecret();
    }

    /**
     * This is a plain prefix test. With a base of "abc", both "abc/page" and "abcdef" match while
     * "xabc" does not. A null origin makes startsWith throw NullPointerException.
     */
    public static boolean isUnderBaseUrl(String origin) {
        return origin.startsWith(RoutePaths.getBaseUrl());
    }

    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them. After a string is changed, its callers must be recompiled to see the new value.
     */
    public static final String MY_WALLET = "/user/my_wallet";
    public static final String LEARN_RECORD = "/user/learn_record";
    public static final String ORGANIZATION_CENTER = "/user/center_organization";

    /**
     * Forum routes share the "/forum" first segment. The editor and draft paths differ only in
     * their last segment.
     */
    public static final String POST_DRAFT = "/forum/post_draft";

    public static final String POST_EDITOR = "/forum/post_editor";
    /**
     * This path is also a prefix of POST_CATEGORY_BEST_LIST below, so a startsWith test on it
     * matches both, and only equals tells them apart. MALL_POST_CATEGORY_LIST ends in the same
     * segment but sits under "/mall".
     */
    public static final String POST_CATEGORY_LIST = "/forum/post_categoryPostList";

    /**
     * 搜索话题页
     */
    public static final String POST_TOPIC_LIST = "/forum/post_topic_list";
    /**
     * 论坛详情
     */
    public static final String POST_DETAIL = "/forum/post_detail";

    /**
     * The discover entries mix naming styles: snake_case in "column_list" and camelCase in
     * "specialColumn". Each is used exactly as spelled.
     */
    public static final String COLUMN_LIST = "/discover/column_list";

    public static final String SPECIAL_COLUMN = "/discover/specialColumn";

    //方面列表详情页
    public static final String ASPECT_DETAIL = "/discover/aspect/detail";
    //热推论坛h5
    public static final String POST_HOT_TAB = "/forum/post_hot_tab";

    /**
     * 话题的h5详情页
     */
    public static final String TOPIC_DETAIL_WEB = "/forum/topic_detail_web";
    /**
     * 教师贴-c2c点播视频播放页路由
     */
    public static final String POST_TEACHER_C2C_COURSE = "/forum/post_teacher_c2c_course";

    /**
     * 论坛分区大师课列表
     */
    public static final String POST_CATEGORY_BEST_LIST = "/forum/post_categoryPostList_Best";
    /**
     * 直播
     */
    public static final String LIVE_USER_CENTER = "/live/user_center";
    /**
     * 搜索用户页面
     */
    public static final String LIVE_USER_SEARCH = "/live/user_center/search";
    /**
     * 搜索用户结果页面
     */
    public static final String LIVE_USER_SEARCH_RESULT = "/live/user_center/search_result";
    /**
     * 合作支付
     */
    public static final String COOPERATION_PAYMENT = "/payment/sl_cooperationPayment";
    /**
     * 大直属
     */
    public static final String COOPERATION_CENTER = "/citystation/cooperation_center";
    /**
     * 乐谱详情
     */
    public static final String MUSIC_SOURCE_DETAIL = "/tools/music_source_detail";
    /**
     * 图片播放详情页
     */
    public static final String MUSIC_PIC_DETAIL = "/tools/music_pic_detail";
    /**
     * 乐谱专区
     */
    public static final String FINGER_MUSIC_SCORE_ZONE = "/tools/finger_musicScoreZone";
    /**
     * 我的乐谱创作
     */
    public static final String MUSIC_SCORE_MINE = "/tools/music_score_mine";
    /**
     * 创建乐谱
     */
    public static final String FINGER_CREATE_PHOTO_MUSIC_SCORE = "/tools/finger_Create_PhotoMusicScore";
    /**
     * 看谱-推荐课程
     */
    public static final String SCORE_RECOMMEND_COURSE = "/tools/score_recommend_course";
    /**
     * 启动页
     */
    public static final String SPLASH_ACTIVITY = "/app/splash_activity";

    /**
     * 预约课程列表
     */
    public static final String BOOKING_LIST = "/organization/booking_list";

    /**
     * 购买指定课程类型的能量包
     */
    public static final String BUY_PACKAGE = "/organization/buy_package";

    /**
     * 机构介绍
     */
    public static final String ORGANIZATION_DESC = "/organization/desc";

    /**
     * 机构评价页
     */
    public static final String ORGANIZATION_EVALUATION = "/organization/evaluation";
    /**
     * 选择上课组别页面
     */
    public static final String TEACHING_GROUP_SELECT = "/select/teaching_group";

    /**
     * 报名页面
     */
    public static final String SIGN_UP = "/purchase/sign_up";

    /**
     * 购买成功支付页面
     */
    public static final String PURCHASE_SUCCESS = "/purchase/success";

    /**
     * 乐谱搜索
     */
    public static final String SEARCH_TOOL_SCORE = "/search/tool_search_score";

    /**
     * 会员开通乐谱app
     */
    public static final String VIP_SCORE_INNER = "/tool/vip_score_inner";
    /**
     * 会员权益
     */
    public static final String MEMBER_SCORE = "/member/score";
    /**
     * MEMBER_SCORE, "/member/score", is a prefix of this path, so only an exact comparison
     * separates the two.
     */
    public static final String MEMBER_SCORE_GTP = "/member/score_gtp";
    /**
     * 代理分享图片页面
     */
    public static final String IMAGE_VIEWPAGER = "/tool/image_viewpager";

    /**
     * 代理下载图片页面
     */
    public static final String IMAGE_VIEWPAGER_DOWNLOAD = "/tool/image_viewpager_download";
    /**
     * 认证机构开课Tab选择列表
     */
    public static final String CERTIFICATION_COOPERATION_LIST = "/live/certification_cooperation_list";
    /**
     * 认证机构开课流程页面
     */
    public static final String CERTIFICATION_COOPERATION = "/live/certification_cooperation";
    /**
     * 课程营销界面
     */
    public static final String COURSE_MARKET = "/training/course_market";
    /**
     * 按课程查看老师通知
     */
    public static final String NOTIFICATION_POST_LIST = "/teaching/notification_post_list";
    /**
     * 其余课程-常用课程访问
     */
    public static final String COMMON_COURSE = "/live/common_course";
    /**
     * 商详页
     */
    public static final String ITEM_DETAIL = "/mall/item_detail";
    /**
     * 商城类型页
     */
    public static final String MALL_CHANNEL = "/mall/mall_channel";
    /**
     * 商城分类列表页
     */
    public static final String MALL_POST_CATEGORY_LIST = "/mall/post_categoryPostList";
    /**
     * 商城搜索结果页
     */
    public static final String ITEM_SEARCH_RESULT = "/mall/item_search_result";
    /**
     * 购物车
     */
    public static final String MAIN_CART = "/cart/main_cart";
    /**
     * 好友推荐
     */
    public static final String FRIEND_RECOMMENDATION = "/discover/friend_recommendation";
    /**
     * 排行榜
     */
    public static final String MAIN_RANK = "/discover/main_rank";
    /**
     * 训练计划
     */
    public static final String TRAIN_PLAN = "/training/train_plan";
    /**
     * 已加入分站列表
     */
    public static final String STATION_LIST = "/city/station_list";
    /**
     * 提交成功页
     */
    public static final String STATION_APPLY_SUCCESS = "/city/station_apply_success";
    /**
     * 认证老师提交
     */
    public static final String STATION_CONTRACTOR_IDENTIFY_APPLY = "/city/station_contractor_identify_apply";
    /**
     * 点击【立即入驻】页面地址
     */
    public static final String STATION_ENTER_SUCCESS = "/city/station_enter_success";
    /**
     * 分站信息申请页面路由
     */
    public static final String STATION_INFO_APPLY = "/city/station_info_apply";
    /**
     * Belongs to the "/city" group, like the station routes above it.
     */
    public static final String STATION_ORDER_SUCCESS = "/city/station_order_success";
    /**
     * 位置搜索界面路由
     */
    public static final String MAP_LOCATION = "/city/map_location";
    //应用主页
    public static final String APP_MAIN = "/app/main";
    //设置主页
    public static final String APP_SETTING = "/app/setting";
    //H5
    public static final String APP_H5 = "/app/h5";
    //Weex
    public static final String APP_WEEX = "/app/weex";
    //通用搜索页
    public static final String APP_GENERAL_SEARCH = "/app/general_search";
    /**
     * 进入地图页面
     */
    public static final String APP_ENTER_MAP = "/app/enter_map";
    /**
     * 选择乐器
     */
    public static final String APP_CHOOSE_INSTRUMENT = "/app/choose_instrument";
    /**
     * 统一分享页面
     */
    public static final String APP_PROXY_SHARE = "/app/proxy_share";
    /**
     * 大图
     */
    public static final String APP_BIG_PICTURE = "/app/big_picture";

    /**
     * 进入互动页面
     */
    public static final String USER_SERVICE_DELEGATE = "/user/service_delegate";
    /**
     * Login and registration routes share the "/user" group with the account and profile entries
     * further down.
     */
    public static final String USER_MAIN_LOGIN = "/user/main_login";

    /**
     * The last segment is spelled "regist", and the value is used exactly as written.
     */
    public static final String USER_REGIST = "/user/regist";
    public static final String USER_VALID_CODE_PHONE = "/user/valid_code_phone";

    /**
     * 绑定
     */
    public static final String USER_ACCOUNT_BIND = "/user/account_bind";

    /**
     * 退出所有账号
     */
    public static final String USER_LOGOUT_ALL_ACCOUNT = "/user/logout_all_account";

    /**
     * 信息编辑
     */
    public static final String USER_PROFILE_EDIT = "/user/profile_edit";
    /**
     * 关注
     */
    public static final String USER_ATTENTION = "/user/attention_user";
    /**
     * fans
     */
    public static final String USER_FANS_LIST = "/user/fans_list";
    /**
     * mine level
     */
    public static final String USER_MINE_LEVEL = "/user/mine_level";
    /**
     * property
     */
    public static final String USER_MINE_PROPERTY = "/user/mine_property";

    public static final String USER_MINE_SETTING_FAQ = "/user/mine_setting_faq";

    /**
     * "/user/center_training" starts with "/user/center", as does ORGANIZATION_CENTER's
     * "/user/center_organization", so a "/user/center" prefix test matches both.
     */
    public static final String USER_CENTER_TRAINING = "/user/center_training";

    /**
     * The last segment repeats the word "user", giving "/user/user_center_show".
     */
    public static final String USER_CENTER_SHOW = "/user/user_center_show";


    /**
     * 意见反馈
     */
    public static final String USER_FEED_BACK = "/user/feed_back";
    /**
     * 成长-任务
     */
    public static final String USER_INTEGRATION_TASK = "/user/integration_task";
}
