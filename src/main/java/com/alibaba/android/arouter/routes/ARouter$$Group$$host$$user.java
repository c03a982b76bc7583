/*
 * Registers the user group's activity routes into the atlas map handed to loadInto, with one put
 * per path. Each entry pairs a path with its activity class, the group string user, an optional
 * map of declared extras, priority -1 and an int extra flag. Parameter maps use double-brace
 * initialisation, so every call builds fresh anonymous HashMap subclasses whose keys repeat the
 * name passed to each ParamInfo. The method only adds to the map and returns nothing, so the
 * caller owns the atlas, and a null atlas makes the first put throw NullPointerException.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.user.SelfCourseTableActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.point.IncPointActivity;
import com.beltetor.solo.view.purse.MyPurseActivity;
import com.beltetor.solo.view.setting.AccountInfoActivity;
import com.beltetor.solo.view.setting.AccountLogoutAllActivity;
import com.beltetor.solo.view.setting.Agreement;
import com.beltetor.solo.view.setting.DeleteFeedbackActivity;
import com.beltetor.solo.view.setting.FAQActivity;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;
import com.beltetor.solo.view.userdetail.UserCenterPostActivity;
import com.beltetor.solo.view.userdetail.UserCenterTeacherActivity;
import com.beltetor.solo.view.userdetail.UserCenterTrainingActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.UserLevelSystemActivity;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;
import com.beltetor.solo.view.userdetail.achievement.MyAchievementActivity;
import com.beltetor.solo.view.welcome.ModifyMobileActivity;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.zmrz.EnterLiveAuthSuccessActivity;
import com.beltetor.solo.zmrz.ZMCertActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup, so the router can call loadInto with its own atlas map and receive every
 * path of the user group at once.
 */
public class ARouter$$Group$$host$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extra is 1 here and on logout_all_account, while every other route in this group passes
    // Integer.MIN_VALUE, so code reading the extra flag can tell these two routes apart.
    atlas.put("/user/account_bind", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/user/account_bind", "user", null, -1, 1));
    // userId carries the same type code 4 here, on fans_list and on user_center_show, so the three
    // declarations agree, and a change to that extra's type has to be made in all three.
    atlas.put("/user/attention_user", RouteMeta.build(RouteType.ACTIVITY, FollowingActivity.class, "/user/attention_user", "user", new HashMap<String, ParamInfo>() {{put("userId", new ParamInfo(true, "userId", 4));}}, -1, -2147483648));
    atlas.put("/user/center_training", RouteMeta.build(RouteType.ACTIVITY, UserCenterTrainingActivity.class, "/user/center_training", "user", new HashMap<String, ParamInfo>() {{put("tabIndex", new ParamInfo(true, "tabIndex", 3));}}, -1, -2147483648));
    // A null parameter map means the route declares no extras; the same holds for the other null
    // entries below.
    atlas.put("/user/collection", RouteMeta.build(RouteType.ACTIVITY, UserCenterCollectActivity.class, "/user/collection", "user", null, -1, -2147483648));
    atlas.put("/user/fans_list", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/user/fans_list", "user", new HashMap<String, ParamInfo>() {{put("userId", new ParamInfo(true, "userId", 4));}}, -1, -2147483648));
    atlas.put("/user/feed_back", RouteMeta.build(RouteType.ACTIVITY, DeleteFeedbackActivity.class, "/user/feed_back", "user", new HashMap<String, ParamInfo>() {{put("feedbackType", new ParamInfo(true, "feedbackType", 3));}}, -1, -2147483648));
    atlas.put("/user/identify", RouteMeta.build(RouteType.ACTIVITY, ZMCertActivity.class, "/user/identify", "user", new HashMap<String, ParamInfo>() {{put("returnRoute", new ParamInfo(true, "returnRoute", 8));}}, -1, -2147483648));
    atlas.put("/user/integration_task", RouteMeta.build(RouteType.ACTIVITY, IncPointActivity.class, "/user/integration_task", "user", null, -1, -2147483648));
    atlas.put("/user/learn_record", RouteMeta.build(RouteType.ACTIVITY, MyAchievementActivity.class, "/user/learn_record", "user", null, -1, -2147483648));
    // This is the second route that passes extra 1, matching account_bind above.
    atlas.put("/user/logout_all_account", RouteMeta.build(RouteType.ACTIVITY, AccountLogoutAllActivity.class, "/user/logout_all_account", "user", null, -1, 1));
    atlas.put("/user/mine_level", RouteMeta.build(RouteType.ACTIVITY, UserLevelSystemActivity.class, "/user/mine_level", "user", null, -1, -2147483648));
    // Three extras are declared with three different type codes, 3, 8 and 0, and HashMap keeps no
    // insertion order, so nothing may depend on the order of these puts.
    atlas.put("/user/mine_live_course_item", RouteMeta.build(RouteType.ACTIVITY, SelfCourseTableActivity.class, "/user/mine_live_course_item", "user", new HashMap<String, ParamInfo>() {{put("bizType", new ParamInfo(true, "bizType", 3));put("title", new ParamInfo(true, "title", 8));put("isTeacherRole", new ParamInfo(true, "isTeacherRole", 0));}}, -1, -2147483648));
    // propertyIndex is the only ParamInfo in this group that passes false as its first argument;
    // every other one passes true.
    atlas.put("/user/mine_property", RouteMeta.build(RouteType.ACTIVITY, PropertyActivity.class, "/user/mine_property", "user", new HashMap<String, ParamInfo>() {{put("propertyIndex", new ParamInfo(false, "propertyIndex", 3));}}, -1, -2147483648));
    // urlTarget and urlExtra share type code 8, and each name appears both as the map key and
    // inside ParamInfo, so a rename must change both strings together.
    atlas.put("/user/mine_setting_faq", RouteMeta.build(RouteType.ACTIVITY, FAQActivity.class, "/user/mine_setting_faq", "user", new HashMap<String, ParamInfo>() {{put("urlTarget", new ParamInfo(true, "urlTarget", 8));put("urlExtra", new ParamInfo(true, "urlExtra", 8));}}, -1, -2147483648));
    atlas.put("/user/my_wallet", RouteMeta.build(RouteType.ACTIVITY, MyPurseActivity.class, "/user/my_wallet", "user", null, -1, -2147483648));
    atlas.put("/user/order", RouteMeta.build(RouteType.ACTIVITY, SignUpOrderActivty.class, "/user/order", "user", null, -1, -2147483648));
    atlas.put("/user/profile_edit", RouteMeta.build(RouteType.ACTIVITY, UserProfileEditActivity.class, "/user/profile_edit", "user", null, -1, -2147483648));
    atlas.put("/user/publish", RouteMeta.build(RouteType.ACTIVITY, UserCenterPostActivity.class, "/user/publish", "user", null, -1, -2147483648));
    atlas.put("/user/regist", RouteMeta.build(RouteType.ACTIVITY, RegisterEditActivity.class, "/user/regist", "user", new HashMap<String, ParamInfo>() {{put("isRegister", new ParamInfo(true, "isRegister", 0));}}, -1, -2147483648));
    atlas.put("/user/service_delegate", RouteMeta.build(RouteType.ACTIVITY, Agreement.class, "/user/service_delegate", "user", null, -1, -2147483648));
    atlas.put("/user/teach_center", RouteMeta.build(RouteType.ACTIVITY, UserCenterTeacherActivity.class, "/user/teach_center", "user", null, -1, -2147483648));
    atlas.put("/user/user_center_show", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/user/user_center_show", "user", new HashMap<String, ParamInfo>() {{put("userId", new ParamInfo(true, "userId", 4));}}, -1, -2147483648));
    // bizType uses type code 3, as it does on mine_live_course_item, and this path key appears
    // only once in the map, so the put does not replace another route.
    atlas.put("/user/valid_code_phone", RouteMeta.build(RouteType.ACTIVITY, ModifyMobileActivity.class, "/user/valid_code_phone", "user", new HashMap<String, ParamInfo>() {{put("bizType", new ParamInfo(true, "bizType", 3));}}, -1, -2147483648));
    // The keys biz_content and sign are matched by exact string equality, so their lower-case and
    // underscore spelling must be kept as written.
    atlas.put("/user/zhima_identify", RouteMeta.build(RouteType.ACTIVITY, EnterLiveAuthSuccessActivity.class, "/user/zhima_identify", "user", new HashMap<String, ParamInfo>() {{put("biz_content", new ParamInfo(true, "biz_content", 8));put("sign", new ParamInfo(true, "sign", 8));}}, -1, -2147483648));
  }
}
