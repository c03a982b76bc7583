/*
 * Holds the app's fixed page-title strings as compile-time constants. They are grouped first by
 * feature area in nested interfaces and then, inside most areas, by LevelN interfaces. Every value
 * is a plain literal, so callers read one by its qualified name, such as
 * PageTitles.Goods.Level2.DETAIL, with no instance, setup or call order. Most titles begin with a
 * category tag in full-width brackets, and a few constants hold only such a tag or a tag plus a
 * separator. Because the values are constant expressions, the compiler copies them into each class
 * that reads them, so changing one means rebuilding those classes.
 */
package com.beltetor.solo.constants;

/**
 * As an interface, each field is implicitly public, static and final, and each nested interface is
 * implicitly public and static, so the written modifiers change nothing. The same simple name
 * recurs in different groups with different values, so a reference is only unambiguous when
 * qualified.
 */
public interface PageTitles {
	
	/**
	 * Constants at this top level sit outside any area group even where their tag matches one, as
	 * with the 【训练】 titles below and the Training group. The brackets are the full-width
	 * characters 【 and 】, so a search for ASCII [ or ] finds none of these titles.
	 */
	public static final String GLOBAL_SELECT_INSTRUMENT = "【全局】选择乐器";
	public static final String TRAINING_VIDEO_COURSE_SET_LIST = "【训练】视频套课列表";
	/**
	 * Equals TRAINING_VIDEO_COURSE_SET_LIST plus "_", so any title built by appending text to it
	 * still starts with the plain list title, and a startsWith test on that title matches both
	 * forms.
	 */
	public static final String TRAINING_VIDEO_COURSE_SET_LIST_PREFIX = "【训练】视频套课列表_";
	public static final String COURSE_HOME = "【课程】课程主页";
	public static final String COURSE_CATEGORY = "【课程】课程类目页";
	public static final String SHEET_MUSIC_HOME = "【曲谱】主页";
	public static final String CITY_SITE_MAIN = "【城市站】主站界面";
	/**
	 * Holds only the tag, so startsWith(LIVE_CLASS) is true for LIVE_CLASS_RECENT,
	 * Discover.Level4.LIVE_CLASS_NOW and every LiveClass title, but false for the 【直播】 titles in
	 * Live.
	 */
	public static final String LIVE_CLASS = "【直播课】";
	public static final String LIVE_CLASS_RECENT = "【直播课】近期直播";
	/**
	 * Differs from Mine.Level1.MY_SHEET_MUSIC only by the trailing 页, so the two same-named
	 * constants never compare equal.
	 */
	public static final String MY_SHEET_MUSIC = "【曲谱】我的曲谱页";
	public static final String CREATE_SHEET_MUSIC = "【曲谱】创建曲谱页";
	public static final String MY_SHEET_MUSIC_FAVORITED = "【曲谱】我的曲谱_我收藏的";
	public static final String MY_SHEET_MUSIC_UPLOADED = "【曲谱】我的曲谱_我上传的";
	public static final String TRAINING_COURSE_UPDATE_NOTICES = "【训练】课程动态通知列表";
	public static final String MY_SHOPPING_CART = "【我的】购物车";
	public static final String COURSE_COLUMN_LIST = "【课程】专栏列表";
	public static final String COMMUNITY_LIVE = "【交流】LIVE";
	public static final String PGC_COURSE_PLAYER_INTRO = "【训练】PGC课程播放页-课程简介";
	public static final String TRAINING_HOME_MY_COURSES = "【训练】训练主页-我的课程";
	public static final String MY_ASSETS_WITHDRAW = "【我的资产】提现";
	public static final String MY_PGC_COURSES = "【训练】我的PGC课程";
	
	/**
	 * Level1 holds first-level goods pages plus the pieces for composing a collection title, and
	 * Level2 holds the detail page and the category pages.
	 */
	public static interface Goods{
		public static interface Level1{
			public static final String IN_GOODS_RECOMMEND = "【商品】IN货推荐页";
			public static final String BEGINNER_GOODS_CHECK = "【商品】新手商品体检";
			public static final String RECOMMENDED_ITEMS = "【商品】推荐单品页";
			/**
			 * Has no trailing "-", while Level2.CATEGORY_PREFIX is this value plus "-", so every
			 * Level2 category title starts with both.
			 */
			public static final String CATEGORY = "【商品】商品类目页";
			/**
			 * PREFIX + name + COLLECTION_SUFFIX yields "【商品】" followed by the name and then
			 * "-商品集合页". It is the only title here assembled from two separate parts.
			 */
			public static final String PREFIX = "【商品】";
			public static final String COLLECTION_SUFFIX = "-商品集合页";
		}
		public static interface Level2{
			public static final String DETAIL = "【商品】商品详情";
			/**
			 * Appending a category name gives the full title: CATEGORY_PREFIX + "弹拨" equals
			 * CATEGORY_PLUCKED. All eight fixed category constants below have exactly this shape.
			 */
			public static final String CATEGORY_PREFIX = "【商品】商品类目页-";
			public static final String CATEGORY_PLUCKED = "【商品】商品类目页-弹拨";
			public static final String CATEGORY_WIND = "【商品】商品类目页-吹奏";
			public static final String CATEGORY_PERCUSSION = "【商品】商品类目页-打击";
			public static final String CATEGORY_KEYBOARD_DIGITAL = "【商品】商品类目页-键盘及数码";
			public static final String CATEGORY_FOLK = "【商品】商品类目页-民乐";
			public static final String CATEGORY_STRINGS = "【商品】商品类目页-弦乐";
			public static final String CATEGORY_ACCESSORIES = "【商品】商品类目页-配件";
			public static final String CATEGORY_AUDIO = "【商品】商品类目页-音响及周边";
		}
	}
	
	/**
	 * Level2 is declared before Level1. The order of nested declarations has no effect on access
	 * or values.
	 */
	public static interface Coupon{
		public static interface Level2{//优惠券
			public static final String DETAIL = "【优惠券】优惠券详情页";
		}
		
		public static interface Level1{//优惠券
			public static final String MY_COUPONS = "【优惠券】我的优惠券";
		}
	}
	
	public static interface LoginRegister{
		public static interface Level1{
			public static final String FINGER_LOGIN = "【登录注册】Finger登录页";
			public static final String FINGER_REGISTER = "【登录注册】Finger注册页";
			/**
			 * The parentheses in this value are full-width （ and ）, so a match on ASCII "(" or ")"
			 * does not find it.
			 */
			public static final String SELECT_INSTRUMENT_LOGGED_OUT = "【登录注册】乐器选择（未登录）";
		}
		public static interface Level2{
			public static final String PHONE_LOGIN = "【登录注册】手机登录页";
			public static final String PHONE_REGISTER = "【登录注册】手机注册页";
		}
		public static interface Level3{
			public static final String RETRIEVE_PASSWORD = "【登录注册】找回密码页";
		}
	}
	
	/**
	 * A deeper level often appends one "-" segment to a shallower title. For example,
	 * Level2.FOLLOWING "【交流】关注" becomes Level3.FOLLOWING_POSTS "【交流】关注-帖子", and LATEST extends the
	 * same way.
	 */
	public static interface Community{
		public static interface Level1{
			public static final String COMMUNITY = "【交流】交流页";
		}
		public static interface Level2{
			public static final String FEATURED = "【交流】精选";
			public static final String HOT = "【交流】热门";
			public static final String FOLLOWING = "【交流】关注";
			public static final String LATEST = "【交流】最新";
			public static final String POST_DETAIL = "【交流】帖子详情";
			public static final String ADD_FRIENDS = "【交流】添加好友页";
			public static final String POST_EDIT = "【交流】发帖-帖子编辑";
			public static final String COMMENT_EDIT = "【交流】帖子评论编辑";
			public static final String POST_PREVIEW = "【交流】发帖-帖子预览";
			public static final String POST_TAG_SELECT = "【交流】发帖-帖子标签选择";
		}
		public static interface Level3{
			/**
			 * Ends in "-" for appending a tag name. Level4.TAG_FEATURED_PREFIX differs after "标签",
			 * so a title built from either prefix never starts with the other.
			 */
			public static final String TAG_PREFIX = "【交流】标签页-";
			public static final String FOLLOWING_POSTS = "【交流】关注-帖子";
			public static final String FOLLOWING_FEED = "【交流】关注-动态";
			public static final String LATEST_COMMENTED = "【交流】最新-评论最新";
			public static final String LATEST_PUBLISHED = "【交流】最新-发布最新";
			public static final String POST_EDIT_TEXT = "【交流】帖子编辑-文字编辑";
			public static final String POST_EDIT_ADD_SHEET_MUSIC = "【交流】帖子编辑-添加曲谱";
			/**
			 * The "@" here is the ASCII character, unlike the full-width brackets around the tag.
			 */
			public static final String POST_EDIT_MENTION_USER = "【交流】帖子编辑-@用户";
			public static final String POST_EDIT_RECORD_AUDIO = "【交流】帖子编辑-录制音频";
			public static final String POST_EDIT_RECORD_VIDEO = "【交流】帖子编辑-录制视频";
			public static final String POST_ADD_SHEET_MUSIC = "【交流】帖子-添加曲谱";
			public static final String POST_MENTION_USER = "【交流】帖子-@用户";
			public static final String COMMENT_ADD_POST = "【交流】帖子评论-添加帖子";
			public static final String COMMENT_ADD_LINK = "【交流】帖子评论-添加链接";
			public static final String COMMENT_ADD_IMAGE = "【交流】帖子评论-添加图片";
			public static final String POST_DETAIL_REWARD_USERS = "【交流】帖子详情-打赏用户列表";
			public static final String POST_RELATED_RECOMMEND = "【交流】帖子相关推荐页";
		}
		public static interface Level4{
			public static final String TAG_FEATURED_PREFIX = "【交流】标签精品区页-";
			/**
			 * Extends the post-edit title by two "-" segments, the video recording step and then
			 * the setting, matching the Level4 depth.
			 */
			public static final String VIDEO_COVER_SETTING = "【交流】帖子编辑-视频录制-封面设置";
			public static final String VIDEO_FILTER_SETTING = "【交流】帖子编辑-视频录制-滤镜设置";
		}
	}
	
	public static interface Extension{
		/**
		 * Declares no constants; titles for this area start at Level2.
		 */
		public static interface Level1{
		}
		public static interface Level2{
			/**
			 * Uses the 【发现】 tag, and the two search titles below use 【搜索】, unlike their 【拓展】
			 * siblings. The tag inside a value therefore does not always match the group that
			 * holds it.
			 */
			public static final String ALL_COLUMNS = "【发现】全部专栏";
			public static final String COLUMN_PREFIX = "【拓展】专栏-";
			public static final String ACTIVE_STAR_RANKING = "【拓展】活跃之星榜";
			public static final String TRAINING_EXPERT_RANKING = "【拓展】训练达人榜";
			/**
			 * Differs from SheetMusic.Level2.SEARCH only in its tag (【搜索】 versus 【曲谱】), so
			 * equals() treats the two as different titles.
			 */
			public static final String SHEET_MUSIC_SEARCH = "【搜索】曲谱搜索页";
			public static final String SHEET_MUSIC_SEARCH_RESULT = "【搜索】曲谱搜索结果页";
		}
		public static interface Level3{
			public static final String LECTURE_PREFIX = "【拓展】课外讲堂-";
			public static final String SEARCH_FEED = "【拓展】搜索-动态";
			public static final String SEARCH_SHEET_MUSIC = "【拓展】搜索-曲谱";
			public static final String SEARCH_GOODS = "【拓展】搜索-商品";
			public static final String SEARCH_USERS = "【拓展】搜索-用户";
		}
	}
	
	public static interface GlobalSearch{
		public static interface Level1{
			public static final String SEARCH = "【全局搜索】搜索界面";
		}
		public static interface Level2{
			/**
			 * Uses "_" as its separator, whereas most prefixes in this file end in "-".
			 */
			public static final String RESULT_PREFIX = "【全局搜索】结果_";
		}
	}
	
	public static interface Discover{
		public static interface Level1{
			public static final String DISCOVER = "【发现】发现页";
			/**
			 * This value, ACTIVE_EXPERTS and TRAINING_STARS carry no bracketed tag, so a check for
			 * a leading 【 returns false for them.
			 */
			public static final String EXPERT_RANKING = "达人榜单";
		}
		public static interface Level2{
			public static final String HIGHLIGHTS = "【发现】看点";
			public static final String COURSES = "【发现】课程";
			public static final String SHEET_MUSIC = "【发现】曲谱";
			public static final String ACTIVE_EXPERTS = "活跃达人";
			public static final String TRAINING_STARS = "训练之星";
		}
		/**
		 * Declares no constants; this area skips from Level2 to Level4.
		 */
		public static interface Level3{
		}
		public static interface Level4{
			/**
			 * Carries the 【直播课】 tag rather than 【发现】, so it starts with the top-level LIVE_CLASS.
			 */
			public static final String LIVE_CLASS_NOW = "【直播课】正在直播";
		}
	}
	
	public static interface Mine{
		public static interface Level1{
			public static final String PERSONAL_CENTER = "【我的】个人中心页";
			public static final String PERSONAL_CENTER_SECONDARY = "【我的】个人中心页";//重复标题;
			/**
			 * Three constants named TEACHER_CENTER hold three different values: this one,
			 * Level2.TEACHER_CENTER "【我的】讲师中心" and Teacher.Level1.TEACHER_CENTER "【讲师】讲师中心".
			 */
			public static final String TEACHER_CENTER = "【讲师】讲师中心页";
			public static final String INSTITUTION_CENTER = "【我的】机构中心页";
			public static final String MY_SHEET_MUSIC = "【曲谱】我的曲谱";
			public static final String MY_LIVE = "【娱乐直播】我的直播";
			
		}
		public static interface Level2{
			public static final String LIKED_IN_GOODS = "【我的】喜欢的in货页";
			public static final String REWARD_AND_ENROLL_RECORDS = "【我的】打赏记录和报名记录页";
			public static final String TEACHER_TEACHING_TASKS = "【讲师】教学任务页";
			/**
			 * Start of a chain that grows one "-" segment per level. Level3.TEACHER_INCOME_RECORDS
			 * appends "-收益记录", and Level4.TEACHER_INCOME_RECORD_DETAIL appends "-收益明细" to that.
			 */
			public static final String TEACHER_INCOME = "【讲师】收益管理页";
			public static final String TEACHER_COURSE_MANAGEMENT = "【讲师】发布课程管理页";
			public static final String TEACHER_PROFILE = "【讲师】讲师资料页";
			public static final String TEACHER_PUBLISH_COURSE = "【讲师】发布课程页";
			public static final String SCAN = "【我的】扫一扫";
			/**
			 * Has the same value as Level3.LIVE_CLASS_PURCHASED, and TRAINING_RECORDS here equals
			 * Level3.TRAINING_RECORDS. A map keyed by title value would hold one entry for each
			 * pair.
			 */
			public static final String LIVE_CLASS_PURCHASED = "【我的直播课】购买的课程";
			public static final String STUDY_MY_COURSES = "【我的学习】我的课程";
			public static final String TRAINING = "【我的】训练";
			public static final String SHEET_MUSIC = "【我的】曲谱";
			public static final String POSTS = "【我的】帖子";
			public static final String MESSAGES = "【我的】消息";
			/**
			 * Built as MESSAGES plus "_通知". The Level3 message titles instead share
			 * MESSAGES_PREFIX, which does not start with MESSAGES, so startsWith(MESSAGES) is
			 * false for them.
			 */
			public static final String MESSAGES_NOTICES = "【我的】消息_通知";
			public static final String MESSAGES_RELATED = "【我的】消息_与我相关";
			public static final String ASSETS = "【我的】我的资产";
			public static final String DRAFTS = "【我的】草稿箱";
			public static final String FAVORITES = "【我的】收藏";
			public static final String LEVEL_CENTER = "【我的】等级中心";
			public static final String SETTINGS = "【我的】设置";
			public static final String TEACHER_CENTER = "【我的】讲师中心";
			public static final String INSTITUTION_CENTER = "【我的】机构中心";
			public static final String TRANSACTIONS = "【我的】交易记录页";
			public static final String HOMEPAGE = "【我的】个人主页";
			public static final String FOLLOWING_LIST = "【我的】关注列表页";
			public static final String FOLLOWER_LIST = "【我的】粉丝列表页";
			public static final String VISITOR_RECORDS = "【我的】来访记录页";
			public static final String WALLET = "【我的】零钱包页";
			public static final String POINTS = "【我的】积分页";
			public static final String FAVORITES_PAGE = "【我的】收藏页";
			public static final String TRAINING_RECORDS = "【我的】训练记录页";
			public static final String PUBLISHED_POSTS = "【我的】发布的帖子页";
		}
		public static interface Level3{
			public static final String POINTS_EXCHANGE = "【我的】积分-积分兑换";
			public static final String DRAFTS_POSTS = "【我的】草稿箱-帖子";
			public static final String DRAFTS_COMMENTS = "【我的】草稿箱-评论";
			public static final String SETTINGS_ACCOUNT = "【我的】设置-我的账号页";
			public static final String SETTINGS_UPLOADS = "【我的】设置-上传列表页";
			/**
			 * Level4.HELP_FEEDBACK has a different value under the same name. The Level4 help
			 * titles put "-" where this one has 页, so they do not start with this title.
			 */
			public static final String HELP_FEEDBACK = "【我的】帮助与反馈页";
			public static final String DOWNLOADED_COURSES = "【我的】下载的课程页";
			public static final String ABOUT_FINGER = "【我的】关于Finger";
			public static final String TEACHER_TASKS_REPLAY = "【讲师】教学任务页-回放";
			public static final String TEACHER_INCOME_RECORDS = "【讲师】收益管理页-收益记录";
			public static final String TEACHER_INCOME_DEALS = "【讲师】收益管理页-成交班次";
			public static final String FUNDS_WITHDRAW = "【资金】提现";
			public static final String TEACHER_COURSES_ON_SALE = "【讲师】发布课程管理页-在售";
			public static final String TEACHER_COURSES_PENDING = "【讲师】发布课程管理页-待发布";
			public static final String TEACHER_COURSES_ALL_CLASSES = "【讲师】发布课程管理页-全部班次";
			public static final String TEACHER_PROFILE_EDIT_TAGS = "【讲师】讲师资料页-编辑标签";
			public static final String TEACHER_PROFILE_EDIT_SPECIALTIES = "【讲师】讲师资料页-编辑擅长领域";
			public static final String TEACHER_PROFILE_EDIT_STUDENTS = "【讲师】讲师资料页-编辑优秀学员";
			public static final String TEACHER_PROFILE_EDIT_EXPERIENCE = "【讲师】讲师资料页-编辑个人经历";
			public static final String LIVE_CLASS_PURCHASED = "【我的直播课】购买的课程";
			public static final String LIVE_CLASS_WAITING = "【我的直播课】等待直播";
			public static final String TRAINING_JOINED = "【我的训练】参与的训练";
			public static final String DOWNLOADED_PGC_COURSES = "【训练】下载的PGC课程";
			public static final String POST_PUBLISH_SUCCESS = "【我的帖子】发布成功";
			public static final String POST_PUBLISH_FAILED = "【我的帖子】发布失败";
			public static final String FAVORITE_POSTS = "【我的收藏】帖子";
			public static final String FAVORITE_GOODS = "【我的收藏】商品";
			public static final String ASSETS_CHANGE = "【我的资产】零钱";
			public static final String ASSETS_POINTS = "【我的资产】积分";
			public static final String ASSETS_COUPONS = "【我的资产】优惠券";
			public static final String ASSETS_TRANSACTIONS = "【我的资产】交易记录";
			public static final String TEACHER_TASKS_WAITING_LIVE = "【讲师】教学任务页-等待直播";
			/**
			 * Appending a message type gives the full title: MESSAGES_PREFIX + "打赏" equals
			 * MESSAGES_REWARDS. All six fixed message titles below share this prefix.
			 */
			public static final String MESSAGES_PREFIX = "【我的】个人中心-消息页-";
			public static final String MESSAGES_REWARDS = "【我的】个人中心-消息页-打赏";
			public static final String MESSAGES_LIKES = "【我的】个人中心-消息页-赞和鼓励";
			public static final String MESSAGES_COMMENTS = "【我的】个人中心-消息页-评论";
			public static final String MESSAGES_SHARES = "【我的】个人中心-消息页-分享";
			public static final String MESSAGES_MENTIONS = "【我的】个人中心-消息页-@我的";
			public static final String MESSAGES_SYSTEM = "【我的】个人中心-消息页-系统通知";
			public static final String NEW_MESSAGE_SETTINGS = "【我的】新消息提醒设置";
			public static final String TRANSACTION_DETAIL = "【我的】交易记录-交易详情";
			public static final String HOMEPAGE_FEED = "【我的】个人主页-动态";
			public static final String HOMEPAGE_POSTS = "【我的】个人主页-帖子";
			public static final String TRAINING_RECORDS = "【我的】训练记录页";
			public static final String PROFILE_EDIT = "【我的】个人资料编辑";
		}
		public static interface Level4{
			public static final String CHANGE_DETAILS = "【我的资产】零钱明细";
			public static final String POINTS_DETAILS = "【我的资产】积分明细";
			public static final String EXPIRED_COUPONS = "【我的资产】失效优惠券";
			public static final String PRIVATE_CHAT = "【我的】私聊";
			public static final String PROFILE_EDIT_INSTRUMENT_PREFERENCE = "【我的】个人资料编辑-乐器偏好选择";
			public static final String WALLET_CHANGE_DETAIL = "【我的】零钱包-零钱明细-详情页";
			public static final String HELP_FAQ = "【我的】帮助与反馈-常见问题解答";
			public static final String HELP_NEW_FEATURES = "【我的】帮助与反馈-新版本功能说明";
			public static final String HELP_FEEDBACK = "【我的】帮助与反馈-反馈建议";
			public static final String TEACHER_INCOME_RECORD_DETAIL = "【讲师】收益管理页-收益记录-收益明细";
			public static final String TEACHER_DEAL_ORDER_DETAIL = "【讲师】收益管理页-成交班次-订单详情";
			public static final String TEACHER_ORDER_ENROLL_RECORDS = "【讲师】收益管理页-订单详情-报名记录";
			public static final String TEACHER_ORDER_REWARD_RECORDS = "【讲师】收益管理页-订单详情-打赏记录";
			public static final String TEACHER_CLASSES_ON_SALE = "【讲师】发布课程管理页-在售班次";
			public static final String TEACHER_CLASSES_STOPPED = "【讲师】发布课程管理页-停售班次";
		}
		/**
		 * The order-list titles sit at Level5, the deepest level in this group.
		 */
		public static interface Level5{
			public static final String ALL_ORDERS = "【我的订单】全部订单列表";
			public static final String ORDERS_UNPAID = "【我的订单】待支付列表";
			public static final String ORDERS_TO_REVIEW = "【我的订单】待评价列表";
		}
	}
	
	/**
	 * Levels are declared from 5 down to 1, and declaration order has no effect. Levels 2 to 5
	 * each hold one teacher title and one institution title, and Level1 holds the single entry
	 * page.
	 */
	public static interface Onboarding{
		public static interface Level5{
			public static final String TEACHER_SUBMITTED = "【讲师入驻】成功提交审核";
			public static final String INSTITUTION_SUBMITTED = "【机构入驻】成功提交审核";
		}
		public static interface Level4{
			public static final String TEACHER_ABILITY_INFO = "【讲师入驻】提交能力信息";
			public static final String INSTITUTION_INFO = "【机构入驻】提交机构信息";
		}
		public static interface Level3{
			public static final String TEACHER_IDENTITY_INFO = "【讲师入驻】提交身份信息";
			public static final String INSTITUTION_CONTACT_INFO = "【机构入驻】提交联系人信息";
		}
		public static interface Level2{
			public static final String TEACHER = "【入驻】讲师入驻";
			public static final String INSTITUTION = "【入驻】机构入驻";
		}
		public static interface Level1{
			public static final String HOME = "【合作入驻】入驻首页";
		}
	}
	
	/**
	 * Holds only the tag. LiveClass.Level1.VALUE_TRIAL_H5 ends in a lower-case "h5" and carries
	 * the 【直播课】 tag, so it does not start with this prefix.
	 */
	public static interface H5{
		public static final String PREFIX = "【H5】";
	}
	
	public static interface Live{
		/**
		 * Declared directly in Live rather than in a level, so it is read as
		 * Live.ENTERTAINMENT_LIVE.
		 */
		public static final String ENTERTAINMENT_LIVE = "【直播】娱乐直播页面";
		
		public static interface Level1{
			public static final String COURSE_SQUARE = "【直播】直播课程广场页";
			public static final String COURSE_DETAIL = "【直播】直播课程详情页";
			public static final String WATCH_REPLAY = "【直播教学】观看回放";
		}
		
		public static interface Level2{
			/**
			 * Equals Level1.COURSE_SQUARE plus "-". Appending "推荐" gives exactly
			 * COURSE_SQUARE_RECOMMEND.
			 */
			public static final String COURSE_SQUARE_PREFIX = "【直播】直播课程广场页-";
			public static final String COURSE_SQUARE_RECOMMEND = "【直播】直播课程广场页-推荐";
			/**
			 * This and COURSE_DETAIL_REVIEWS extend Level1.COURSE_DETAIL by one "-" segment each.
			 */
			public static final String COURSE_DETAIL_COURSE = "【直播】直播课程详情页-课程";
			public static final String COURSE_DETAIL_REVIEWS = "【直播】直播课程详情页-评价";
			public static final String COURSE_LIVE_ROOM = "【直播】课程直播间";
			public static final String COURSE_PURCHASE = "【直播】课程购买页";
			public static final String COURSE_SEARCH = "【直播】直播课程搜索页";
			public static final String COURSE_SEARCH_RESULT = "【直播】直播课程搜索结果页";
			public static final String TEACHER_HOMEPAGE = "【直播】讲师个人主页";
		}
		
		public static interface Level3{
			/**
			 * This and TEACHER_HOMEPAGE_ABOUT extend Level2.TEACHER_HOMEPAGE by one "-" segment.
			 */
			public static final String TEACHER_HOMEPAGE_ON_SALE = "【直播】讲师个人主页-在售课程";
			public static final String TEACHER_HOMEPAGE_ABOUT = "【直播】讲师个人主页-关于讲师";
		}
	}
	
	/**
	 * Every value here starts with the top-level LIVE_CLASS tag 【直播课】. None starts with the 【直播】
	 * tag used in Live, because the third character differs.
	 */
	public static interface LiveClass{
		public static interface Level1{
			public static final String ZONE_LANDING = "【直播课】专区落地页";
			public static final String VALUE_TRIAL_H5 = "【直播课】超值体验_h5";
		}
		
		public static interface Level2{
			public static final String COURSE_DETAIL = "【直播课】课程详情页";
			public static final String SEARCH = "【直播课】搜索界面";
			public static final String SEARCH_RESULT = "【直播课】搜索结果页面";
		}
		
		public static interface Level3{
			public static final String REVIEW_LIST = "【直播课】评价列表";
			public static final String PRIVATE_CHAT_TEACHER = "【直播课】私聊讲师界面";
			public static final String SCHEDULE = "【直播课】课程表";
			public static final String PAYMENT = "【直播课】支付界面";
		}
		
		public static interface Level4{
			public static final String PAYMENT_SUCCESS = "【直播课】支付成功界面";
			public static final String LIVE_ROOM = "【直播课】直播间";
			public static final String CLASS_CONSOLE = "【直播课】上课控制台";
			public static final String REVIEW = "【直播课】评价界面";
			public static final String COURSEWARE_DOWNLOAD = "【直播课】下载课件的界面";
		}
		
		public static interface Level5{
			public static final String LIVE_ENDED = "【直播课】直播结束界面";
		}
	}
	
	public static interface SheetMusic{
		
		public static interface Level1{
			public static final String ZONE = "【曲谱】曲谱专区页";
		}
		public static interface Level2{
			public static final String PLAYER = "【曲谱】曲谱播放页";
			public static final String SEARCH = "【曲谱】曲谱搜索页";
		}
		public static interface Level3{
			public static final String SEARCH_RESULT = "【曲谱】曲谱搜索结果页";
		}
		public static interface Level4{
			public static final String RECOMMENDED_COURSES = "【曲谱】推荐课程列表";
		}
	}
	
	public static interface Institution{
		public static interface Level1{
			public static final String HOME = "【机构】机构主页";
			public static final String CENTER = "【机构】机构中心";
		}
		/**
		 * Level3 is declared before Level2, which has no effect on access or values.
		 */
		public static interface Level3{
			public static final String BOOKING_SUCCESS = "【机构】预约成功界面";
			public static final String PAYMENT = "【机构】支付界面";
		}
		public static interface Level2{
			public static final String INTRO = "【机构】机构介绍";
			public static final String REVIEW_LIST = "【机构】机构评价列表";
			public static final String REVIEW = "【机构】评价界面";
			public static final String STORE_MAP = "【机构】门店地图";
			public static final String BOOKING_LIST = "【机构】到店预约清单";
			public static final String PACKAGE_LIST = "【机构】获客充值套餐列表";
		}
	}
	
	public static interface Teacher{
		public static interface Level1{
			public static final String SHOP_HOME = "【讲师】店铺主页";
			public static final String TEACHER_CENTER = "【讲师】讲师中心";
		}
		public static interface Level2{
			/**
			 * Level3.COURSES_ON_SALE holds the same value, so comparing titles cannot tell which
			 * level a page came from.
			 */
			public static final String COURSES_ON_SALE = "【讲师】在售课程";
			public static final String ABOUT = "【讲师】关于讲师";
			public static final String TEACHING_TASKS = "【讲师】教学任务";
			public static final String INCOME = "【讲师】收益管理";
			public static final String COURSE_MANAGEMENT = "【讲师】课程管理";
			public static final String PROFILE_MANAGEMENT = "【讲师】讲师资料管理";
		}
		public static interface Level3{
			public static final String DEAL_CLASS_LIST = "【讲师】成交班次列表";
			public static final String COURSES_ON_SALE = "【讲师】在售课程";
			public static final String PENDING_PUBLISH = "【讲师】待发布";
			public static final String PUBLISH_COURSE = "【讲师】发布课程";
			public static final String SELF_TAGS = "【讲师】自评标签";
			public static final String SPECIALTIES = "【讲师】擅长领域";
			public static final String EXCELLENT_STUDENTS = "【讲师】优秀学员";
			public static final String EXPERIENCE = "【讲师】个人经历";
		}
		public static interface Level4{
			public static final String PREVIEW_COURSE = "【讲师】预览课程";
		}
		public static interface Level5{
			public static final String PUBLISH_SUCCESS = "【讲师】发布课程成功界面";
		}
	}
	
	
	public static interface Training{
		public static interface Level1{
			public static final String MY_TRAINING = "【训练】我的训练";
			/**
			 * TRAINING_HOME plus "-我的曲谱" equals Level2.HOME_MY_SHEET_MUSIC, and plus "-我的课程"
			 * equals the top-level TRAINING_HOME_MY_COURSES.
			 */
			public static final String TRAINING_HOME = "【训练】训练主页";
		}
		public static interface Level2{
			public static final String SWITCH_INSTRUMENT = "【训练】乐器切换页";
			public static final String RANKING = "【训练】训练排名页";
			public static final String COURSE_LIST = "【训练】课程列表页";
			public static final String METRONOME = "【训练】工具-节拍器";
			public static final String UKULELE_TUNER = "【训练】工具-尤克里里调音";
			public static final String GUITAR_TUNER = "【训练】工具-吉他调音";
			public static final String TOPIC_DETAIL = "【训练】专题训练详情页";
			public static final String CUSTOM_PLAN_STAGE = "【训练】定制训练计划页-阶段选择";
			/**
			 * Appending "-交流区" gives Level3.PGC_COURSE_PLAYER_COMMUNITY, and appending "-课程简介"
			 * gives the top-level PGC_COURSE_PLAYER_INTRO.
			 */
			public static final String PGC_COURSE_PLAYER = "【训练】PGC课程播放页";
			public static final String HOME_MY_SHEET_MUSIC = "【训练】训练主页-我的曲谱";
		}
		public static interface Level3{
			public static final String COURSE_LIST_TOPIC = "【训练】课程列表页-专题训练";
			public static final String COURSE_LIST_SINGLE = "【训练】课程列表页-单项训练";
			public static final String TOPIC_DETAIL_SCHEDULE = "【训练】专题训练详情-课程安排";
			public static final String TOPIC_DETAIL_INTRO = "【训练】专题训练详情-课程介绍";
			public static final String TOPIC_DETAIL_EQUIPMENT = "【训练】专题训练详情-相关设备";
			public static final String CUSTOM_PLAN_TIME = "【训练】定制训练计划-时间选择";
			public static final String PGC_COURSE_PLAYER_COMMUNITY = "【训练】PGC课程播放页-交流区";
		}
		public static interface Level4{
			/**
			 * The only Level4 title in this group. Every other training title starts with the same
			 * 【训练】 tag.
			 */
			public static final String SEARCH = "【训练】训练搜索页";
		}
	}
}
