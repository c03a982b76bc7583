/*
 * Builds one shared TrackEvent per tracked user action from an event id string and a
 * human-readable label, grouped by product area with region comments. The class has no methods and
 * does no recording itself; other code reads these static fields whenever it needs an event. Every
 * field is created once, in declaration order, when the class is first initialized. The fields are
 * public static but not final, so any class can reassign one, and every later reader then sees the
 * replacement rather than the instance built here.
 */
package com.beltetor.solo.event;

import com.beltetor.library.analytics.TrackEvent;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance holds
 * nothing of its own because every member is static; reach the events through the class name.
 */
public class EventCatalog {
    // region 【课堂】
    public static TrackEvent trainSelectInstrument = new TrackEvent("e_train_001", "【课堂】选择乐器");
    /**
     * Ids in this group follow e_train_ plus a three-digit zero-padded counter, and each label
     * opens with the same bracketed area tag as the region heading, so both halves identify the
     * area independently.
     */
    public static TrackEvent trainSelectSet = new TrackEvent("e_train_002", "【课堂】选择套训练");
    public static TrackEvent trainSelectChapter = new TrackEvent("e_train_003", "【课堂】选择章训练");
    public static TrackEvent trainStart = new TrackEvent("e_train_004", "【课堂】开始训练");
    public static TrackEvent trainJoin = new TrackEvent("e_train_005", "【课堂】参与训练");
    public static TrackEvent trainQuit = new TrackEvent("e_train_006", "【课堂】退出训练");
    public static TrackEvent trainComplete = new TrackEvent("e_train_007", "【课堂】完成训练");
    public static TrackEvent trainShare = new TrackEvent("e_train_008", "【课堂】训练分享");
    public static TrackEvent trainFeedback = new TrackEvent("e_train_009", "【课堂】训练反馈");
    public static TrackEvent setDetailTabSwitch = new TrackEvent("e_train_010", "【课堂】套详情TAB切换");
    public static TrackEvent viewPreviewVideo = new TrackEvent("e_train_011", "【课堂】查看预览视频");
    public static TrackEvent viewRelatedScore = new TrackEvent("e_train_012", "【课堂】查看相关曲谱");
    public static TrackEvent viewRelatedDevice = new TrackEvent("e_train_013", "【课堂】查看相关设备");
    public static TrackEvent viewRelatedPost = new TrackEvent("e_train_014", "【课堂】查看相关帖子");
    public static TrackEvent trainOpCameraSwitch = new TrackEvent("e_train_015", "【课堂】训练操作_镜头切换");
    public static TrackEvent trainOpFullscreenPlay = new TrackEvent("e_train_016", "【课堂】训练操作_全屏播放");
    public static TrackEvent trainOpSwitchSection = new TrackEvent("e_train_017", "【课堂】训练操作_切换小节");
    public static TrackEvent trainOpPausePlay = new TrackEvent("e_train_018", "【课堂】训练操作_暂停播放");
    public static TrackEvent trainOpViewInfo = new TrackEvent("e_train_019", "【课堂】训练操作_查看信息");
    public static TrackEvent trainOpRepeat = new TrackEvent("e_train_020", "【课堂】训练操作_重复训练");
    public static TrackEvent useTool = new TrackEvent("e_train_021", "【课堂】使用工具");
    public static TrackEvent viewRanking = new TrackEvent("e_train_022", "【课堂】查看排行榜");
    public static TrackEvent continueTrain = new TrackEvent("e_train_023", "【课堂】继续训练");
    public static TrackEvent switchInstrument = new TrackEvent("e_train_024", "【课堂】切换乐器");
    public static TrackEvent customTrainPlan = new TrackEvent("e_train_025", "【课堂】定制训练计划");
    public static TrackEvent setReminder = new TrackEvent("e_train_026", "【课堂】设置提醒");
    public static TrackEvent hotSearch = new TrackEvent("e_train_027", "【课堂】热门搜索");
    /**
     * The counter runs unbroken to 028 and then jumps to 030, and 032 is skipped further down, so
     * a new entry's number has to be checked against every id in the group, not derived from how
     * many fields there are.
     */
    public static TrackEvent deleteDownloadedContent = new TrackEvent("e_train_028", "【课堂】删除已下载内容");

    /**
     * Although it sits in the classroom region, this label and the two course entries after it
     * carry a 【课程】 tag while keeping the e_train_ id prefix, so the id prefix and the label tag do
     * not always agree on grouping.
     */
    public static TrackEvent courseTrainOp = new TrackEvent("e_train_030", "【课程】训练操作");
    public static TrackEvent coursePlayTabSwitch = new TrackEvent("e_train_031", "【课程】播放页tab切换");
    /**
     * Placed between the course entries, this one goes back to the 【课堂】 tag, which shows that
     * label tags are set per field rather than per block.
     */
    public static TrackEvent screenInteraction = new TrackEvent("e_train_033", "【课堂】屏蔽交流");
    public static TrackEvent courseTrainPlay = new TrackEvent("e_train_034", "【课程】训练课程播放");
    // endregion

    // region 【用户】
    public static TrackEvent followRecommendedUser = new TrackEvent("e_user_001", "【用户】关注推荐用户");
    /**
     * User ids use e_user_ and skip 004 between this field and the next, so numbering here is also
     * not contiguous.
     */
    public static TrackEvent followUser = new TrackEvent("e_user_002", "【用户】关注用户");
    public static TrackEvent visitPersonalHome = new TrackEvent("e_user_003", "【用户】访问个人主页");
    public static TrackEvent visitMyCenter = new TrackEvent("e_user_005", "【用户】访问我的个人中心");
    public static TrackEvent myCenterInfoClick = new TrackEvent("e_user_006", "【用户】我的个人中心_信息模块的点击");
    public static TrackEvent editAccountInfo = new TrackEvent("e_user_007", "【用户】编辑账号信息");
    /**
     * Its label is word for word the same as messageSettingReminder's further down, which has a
     * different id, so in collected data only the id tells these two events apart.
     */
    public static TrackEvent messageReminderEdit = new TrackEvent("e_user_008", "【用户】修改新消息的提醒");
    public static TrackEvent viewPersonalPoints = new TrackEvent("e_user_009", "【用户】查看个人积分");
    public static TrackEvent performPointsTask = new TrackEvent("e_user_010", "【用户】执行积分任务");
    public static TrackEvent viewPointsOtherInfo = new TrackEvent("e_user_011", "【用户】查看积分的其他信息");
    public static TrackEvent pointsExchangeCash = new TrackEvent("e_user_012", "【用户】积分_兑换零钱");
    /**
     * Wallet, withdrawal, recharge and cash-detail events are separate ids, so a flow through the
     * wallet produces one event per step rather than a single event with a step value.
     */
    public static TrackEvent visitWallet = new TrackEvent("e_user_013", "【用户】访问零钱包");
    public static TrackEvent withdraw = new TrackEvent("e_user_014", "【用户】提现");
    public static TrackEvent recharge = new TrackEvent("e_user_015", "【用户】充值");
    public static TrackEvent viewCashDetail = new TrackEvent("e_user_016", "【用户】查看零钱明细");
    public static TrackEvent viewTrainRecordList = new TrackEvent("e_user_017", "【用户】查看训练记录列表");
    // endregion

    // region 【社区】
    public static TrackEvent communityPostList = new TrackEvent("e_sns_001", "【社区】查看交流区的帖子列表");
    /**
     * Community ids jump from 002 straight to 006, so gaps here do not mean a field can be dropped
     * into them without checking other code that may use those ids.
     */
    public static TrackEvent viewPostDetail = new TrackEvent("e_sns_002", "【社区】查看帖子详情");
    public static TrackEvent likePost = new TrackEvent("e_sns_006", "【社区】打赏帖子");
    public static TrackEvent postEdit = new TrackEvent("e_sns_007", "【社区】发帖_编辑");
    public static TrackEvent postPreview = new TrackEvent("e_sns_008", "【社区】发帖_预览");
    public static TrackEvent postSendSuccess = new TrackEvent("e_sns_009", "【社区】发帖_发送成功");
    public static TrackEvent postSendAbandon = new TrackEvent("e_sns_010", "【社区】发帖_放弃发送");
    public static TrackEvent latestListSort = new TrackEvent("e_sns_011", "【社区】最新列表排序");
    public static TrackEvent tagClick = new TrackEvent("e_sns_012", "【社区】标签点击");
    // endregion

    // region 【商城】
    public static TrackEvent mallPriceButtonClick = new TrackEvent("e_mallItem_001", "【商城】商品瀑布流价格按钮点击");
    public static TrackEvent mallCellClick = new TrackEvent("e_mallItem_002", "【商城】商品瀑布流cell点击");
    public static TrackEvent mallTradeSuccess = new TrackEvent("e_mallItem_003", "【商城】商品交易成功");
    public static TrackEvent mallTradeFail = new TrackEvent("e_mallItem_004", "【商城】商品交易失败");
    public static TrackEvent dailyInClick = new TrackEvent("e_mallItem_005", "【商城】“每日in货”点击");
    public static TrackEvent dailyInSecondLoad = new TrackEvent("e_mallItem_006", "【商城】“每日in货”页数据第二次加载");
    public static TrackEvent mallCategory = new TrackEvent("e_mallItem_007", "【商城】商品类目");
    public static TrackEvent itemDetailPageVisits = new TrackEvent("e_mallItem_008", "【商城】每个商品到商品详情页次数");
    public static TrackEvent searchItemNameClick = new TrackEvent("e_mallItem_009", "【商城】商品搜索后商品名称点击");
    public static TrackEvent itemSource = new TrackEvent("e_mallItem_010", "【商城】商品详情页的商品来源");
    public static TrackEvent inClick = new TrackEvent("e_mallItem_011", "【商城】in货点击操作");
    public static TrackEvent mallSelection = new TrackEvent("e_mallItem_012", "【商城】商品精选");
    public static TrackEvent courseMallConversion = new TrackEvent("e_maillItem_013", "【商城】课程商品转化");
    // endregion

    // region 【其他】
    public static TrackEvent visitBanner = new TrackEvent("e_other_002", "【其他】访问Banner");
    /**
     * Ids in this area start at 002, and this ranking-list event is distinct from viewRanking in
     * the classroom group, which has its own e_train_ id.
     */
    public static TrackEvent viewRankingList = new TrackEvent("e_other_003", "【其他】查看榜单");
    public static TrackEvent bottomTab = new TrackEvent("e_other_004", "【其他】底部tab");
    public static TrackEvent startAdClick = new TrackEvent("e_other_005", "【其他】启动广告点击");
    public static TrackEvent extracurricularSwitch = new TrackEvent("e_other_006", "【其他】课外讲堂换一波操作");
    public static TrackEvent fingerColumn = new TrackEvent("e_other_007", "【其他】finger专栏");
    public static TrackEvent extracurricularCategory = new TrackEvent("e_other_008", "【其他】课外讲堂类别");
    public static TrackEvent enterLoginRegister = new TrackEvent("e_other_009", "【其他】进入登录注册页");
    /**
     * This is the last entry in the area; the blank line before the region end carries no meaning.
     */
    public static TrackEvent registerStatus = new TrackEvent("e_other_010", "【其他】注册状态");

    // endregion

    // region 【直播】
    public static TrackEvent visit1YuanClass = new TrackEvent("e_live_001", "【直播】访问1元课堂");
    /**
     * Live ids use e_live_ with gaps at 003, 007, 020 and 021, so the sequence cannot be used to
     * count fields.
     */
    public static TrackEvent visitThemeClass = new TrackEvent("e_live_002", "【直播】访问主题课堂");
    public static TrackEvent visitLiveCourseList = new TrackEvent("e_live_004", "【直播】访问直播中的课程列表");
    public static TrackEvent claimCoupon = new TrackEvent("e_live_005", "【直播】免费领取1元券");
    public static TrackEvent viewCourseDetailPage = new TrackEvent("e_live_006", "【直播】浏览课程详情页");
    public static TrackEvent liveSignUpClick = new TrackEvent("e_live_008", "【直播】点击报名直播课程");
    public static TrackEvent purchaseSuccess = new TrackEvent("e_live_009", "【直播】购买成功");
    public static TrackEvent applyTeacherClick = new TrackEvent("e_live_010", "【直播】申请讲师资格_点击我要开课");
    public static TrackEvent uploadWork = new TrackEvent("e_live_011", "【直播】申请讲师资格_上传作品");
    public static TrackEvent submitSuccess = new TrackEvent("e_live_012", "【直播】申请讲师资格_提交成功");
    public static TrackEvent viewTeacherManual = new TrackEvent("e_live_013", "【直播】查看讲师手册细则");
    public static TrackEvent selectPublishMode = new TrackEvent("e_live_014", "【直播】发布课程_选择模式");
    public static TrackEvent fillCourseInfo = new TrackEvent("e_live_015", "【直播】发布课程_填写课程信息");
    public static TrackEvent uploadCoverVideo = new TrackEvent("e_live_016", "【直播】发布课程_上传封面或预告视频");
    public static TrackEvent publish = new TrackEvent("e_live_017", "【直播】发布课程_发布");
    public static TrackEvent publishSuccess = new TrackEvent("e_live_018", "【直播】发布课程_发布成功");
    public static TrackEvent enterLiveRoom = new TrackEvent("e_live_019", "【直播】进入直播间");
    public static TrackEvent requestMic = new TrackEvent("e_live_022", "【直播】请求连麦");
    public static TrackEvent micConnected = new TrackEvent("e_live_023", "【直播】连麦成功");
    public static TrackEvent tipTeacher = new TrackEvent("e_live_024", "【直播】打赏讲师");
    public static TrackEvent exitLiveRoom = new TrackEvent("e_live_025", "【直播】退出直播间");
    public static TrackEvent rateLiveCourse = new TrackEvent("e_live_026", "【直播】评价直播课程");
    public static TrackEvent share = new TrackEvent("e_live_027", "【直播】分享");
    public static TrackEvent watchPlayback = new TrackEvent("e_live_028", "【直播】观看直播回放");
    public static TrackEvent cancelLiveCourse = new TrackEvent("e_live_029", "【直播】取消直播课程");
    /**
     * The id continues the live sequence but the label carries an ad-slot tag, and the two
     * personal-centre entries at 033 and 034 likewise keep live ids under a different label tag.
     */
    public static TrackEvent adPositionHot = new TrackEvent("e_live_030", "【广告位】交流区_热门");
    public static TrackEvent watchPreviewVideo = new TrackEvent("e_live_031", "【直播】观看预览视频");
    public static TrackEvent viewTipRanking = new TrackEvent("e_live_032", "【直播】查看打赏榜单");
    public static TrackEvent viewWelfareCoupon = new TrackEvent("e_live_033", "【个人中心】查看福利券");
    public static TrackEvent viewTradeRecord = new TrackEvent("e_live_034", "【个人中心】查看交易记录");
    /**
     * Unlike its neighbours, this label is a plain lowercase token with no bracketed area tag, so
     * anything that groups events by the label's leading tag will not place it with the live
     * events.
     */
    public static TrackEvent liveCourseDownManual = new TrackEvent("e_live_035", "live_course_down_manual");

    // endregion

    // region  【曲谱】
    public static TrackEvent scorePlayPage = new TrackEvent("e_music_001", "【曲谱】曲谱播放页");
    public static TrackEvent scoreAlbumPage = new TrackEvent("e_music_002", "【曲谱】曲谱专区页");
    /**
     * PLAY_MUSIC departs from the e_music_NNN scheme next to it; ids here come in two styles,
     * lowercase e_ codes and uppercase underscore names, chosen per entry.
     */
    public static TrackEvent playMusic = new TrackEvent("PLAY_MUSIC", "【曲谱】播放");

    // endregion

    // region  【直播教学】
    public static TrackEvent consultTeacher = new TrackEvent("CONSULTING_TEACHER", "【直播教学】咨询讲师");
    /**
     * Its id and label are identical to shareCourseLive's further down, so events raised through
     * either field carry the same values and cannot be told apart by id or label.
     */
    public static TrackEvent shareCourse = new TrackEvent("SHARE_COURSE", "【直播教学】分享课程");
    // endregion

    // region 【直播教学】课程
    public static TrackEvent visitCourseSquare = new TrackEvent("e_course_live_001", "【直播教学】访问课程广场");
    /**
     * Course ids use e_course_live_ and skip 007 before the sorting event, the same non-contiguous
     * pattern as the other groups.
     */
    public static TrackEvent visitCourseDetail = new TrackEvent("e_course_live_002", "【直播教学】访问课程详情");
    public static TrackEvent signUpCourse = new TrackEvent("e_course_live_003", "【直播教学】报名课程");
    public static TrackEvent paymentOrder = new TrackEvent("e_course_live_004", "【直播教学】支付订单");
    public static TrackEvent visitCourseBanner = new TrackEvent("e_course_live_005", "【直播教学】访问Banner");
    public static TrackEvent searchCourse = new TrackEvent("e_course_live_006", "【直播教学】搜索课程");
    public static TrackEvent sortCourse = new TrackEvent("e_course_live_008", "【直播教学】排序课程");
    public static TrackEvent trialListen = new TrackEvent("e_course_live_009", "【直播教学】试听");

    // endregion

    // region 其他

    public static TrackEvent adTrackResource = new TrackEvent("e_ad_track", "广告资源追踪");
    public static TrackEvent privateChat = new TrackEvent("e_private_chat", "私聊");
    /**
     * The label is only the bracketed tool tag with no action text, unlike useTool in the
     * classroom group, which has its own id and a full label.
     */
    public static TrackEvent useToolGroup = new TrackEvent("e_use_tool", "【工具】");

    /**
     * The label has a space after the closing bracket, which the other tagged labels do not, so
     * exact-match grouping on the tag plus text treats it differently.
     */
    public static TrackEvent viewTeacherStore = new TrackEvent("e_teacher_store", "【直播教学】 查看讲师店铺");
    public static TrackEvent saveDraft = new TrackEvent("e_sns_save_draft", "社区_保存草稿");
    /**
     * Same label as messageReminderEdit in the user group but a separate id, so reports keyed on
     * the label merge the two while reports keyed on the id keep them apart.
     */
    public static TrackEvent messageSettingReminder = new TrackEvent("e_message_setting", "【用户】修改新消息的提醒");
    public static TrackEvent clearCache = new TrackEvent("e_clear_cache", "【用户】清除缓存");

    /**
     * Teacher-onboarding ids share the e_teacher_ prefix; the speed-test entry after them uses an
     * e_live_ id even though its label names the teacher personal centre.
     */
    public static TrackEvent teacherEntry = new TrackEvent("e_teacher_apply", "讲师入驻");
    public static TrackEvent submitIdentity = new TrackEvent("e_teacher_submit_identity", "【讲师入驻】提交身份信息");
    public static TrackEvent submitVerify = new TrackEvent("e_teacher_submit_verify", "【讲师入驻】提交审核");
    public static TrackEvent liveSpeedTest = new TrackEvent("e_live_internet_speed_test", "【讲师个人中心】测试直播性能");
    /**
     * The id reuses the e_course_live_ prefix but ends in a word instead of a number, so it cannot
     * clash with the numbered course ids.
     */
    public static TrackEvent viewPlaybackCourse = new TrackEvent("e_course_live_view_playback", "直播教学_观看回放");
    //PGC
    public static TrackEvent pgcViewScore = new TrackEvent("e_pgc_view_staff", "PGC_观看曲谱");
    /**
     * Only some PGC labels begin with a bracketed tag; pgcViewScore and pgcDiscussion start
     * directly with the PGC text.
     */
    public static TrackEvent pgcDownloadCourse = new TrackEvent("e_pgc_download_course", "【课程】PGC_缓存课程");
    public static TrackEvent pgcDiscussion = new TrackEvent("e_pgc_discussion", "PGC_交流");
    public static TrackEvent socialContactPermission = new TrackEvent("e_social_contact_permission", "【交流】联系人权限");
    public static TrackEvent pgcClearCache = new TrackEvent("e_pgc_clear_cache", "【下载课程管理】PGC_删除缓存");
    public static TrackEvent pgcWatchingCourse = new TrackEvent("e_pgc_watching_course", "【课程】PGC_观看课程");
    /**
     * This score-library event is separate from pgcViewScore and scorePlayPage, each with its own
     * id, so all three need handling where score viewing is counted.
     */
    public static TrackEvent staffWatch = new TrackEvent("e_staff_watch", "谱库_观看");
    //城市站
    public static TrackEvent cityStationRank = new TrackEvent("e_city_station_001", "城市站_排序机构");
    /**
     * City-station ids are numbered 001 and 002 in the same zero-padded style as the older groups.
     */
    public static TrackEvent cityStationFilter = new TrackEvent("e_city_station_002", "城市站_筛选");
    //机构入驻
    public static TrackEvent institutionModify = new TrackEvent("certification_cooperation", "机构修改");
    public static TrackEvent institutionStartApply = new TrackEvent("e_organization_001", "机构入驻_开始申请");
    public static TrackEvent institutionSubmitContact = new TrackEvent("e_organization_002", "机构入驻_提交联系人信息");
    public static TrackEvent institutionSubmitReview = new TrackEvent("e_organization_003", "机构入驻_提交审核");
    //已安装应用
    public static TrackEvent otherInstalledApps = new TrackEvent("e_installed_app", "安装的其他应用");
    //支付浮层操作记录
    public static TrackEvent paymentFloatLog = new TrackEvent("e_pay_dialog", "支付浮层操作记录");
    /**
     * Like the payment overlay entry above, this id ends in _dialog, pairing the two overlay logs
     * by naming.
     */
    public static TrackEvent giftAwardLog = new TrackEvent("e_award_dialog", "礼物打赏操作记录");
    //推送
    public static TrackEvent pushArrived = new TrackEvent("e_push_arrived", "推送到达");
    /**
     * The click event's id ends in notify rather than click, so searches for push clicks must use
     * this exact string.
     */
    public static TrackEvent pushClick = new TrackEvent("e_push_notify", "推送点击");
    //讲师入驻视频点击
    public static TrackEvent teacherWelcomeVideoClick = new TrackEvent("e_live_teacher_welcome_video", "讲师入驻视频点击");
    // endregion

    // 分享、VIP
    public static TrackEvent shareOverall = new TrackEvent("SHARE_OVERALL", "【全局】分享");

    /**
     * The id string is BASK_PERFORMANCE; the field name differs from it, so look up the event by
     * the string, not by the field name.
     */
    public static TrackEvent bashPerformance = new TrackEvent("BASK_PERFORMANCE", "【VIP】晒成绩");

    // 社区帖子分享
    public static TrackEvent shareCommunityPost = new TrackEvent("SHARE_COMMUNITYL_POST", "【社区】分享");

    //直播教学-分享课程
    public static TrackEvent shareCourseLive = new TrackEvent("SHARE_COURSE", "【直播教学】分享课程");
    /**
     * The course main-page, goods and instrument events use uppercase ids and are not grouped
     * under any region heading.
     */
    public static TrackEvent clickCourseMainModule = new TrackEvent("CLICK_COURSE_MAINPAGE_MODULE", "课程主页模块点击");
    public static TrackEvent viewGoods = new TrackEvent("VIEW_GOODS", "查看商品");
    /**
     * This global instrument choice is a different id from trainSelectInstrument and
     * switchInstrument in the classroom group, so each of the three is recorded on its own.
     */
    public static TrackEvent chooseInstrumentGlobal = new TrackEvent("CHOOSE_MUSICAL_INSTRUMENT", "【全局】选择乐器");

    //推荐
    public static TrackEvent visitRecommendedCourseLanding = new TrackEvent("VISIT_RECOMMENDED_COURSE_AT_LOADPAGE", "【课程】访问落地页推荐课程");
    /**
     * The two recommendation entries differ only in where the course was reached, landing page or
     * post, each with its own id.
     */
    public static TrackEvent visitRecommendedCourseSns = new TrackEvent("VISIT_RECOMMENDED_COURSE_AT_SNS", "【社区】访问帖子推荐的课程");
    /**
     * Separate from tagClick in the community group, which uses e_sns_012 and a different label,
     * so tag clicks are split across two ids.
     */
    public static TrackEvent clickTagSns = new TrackEvent("CLICK_TAG_AT_SNS", "【社区】点击帖子标签");

}
