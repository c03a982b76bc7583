package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "member" that the module tables above don't hold, as the route processor writes them.
 */
public class ARouter$$Group$$app$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/member/bought_class_teacher", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity.class, "/member/bought_class_teacher", "member", new java.util.HashMap<String, ParamInfo>() {{put("categoryId", new ParamInfo(false, "categoryId", 4));put("planId", new ParamInfo(false, "planId", 4));put("isBoughtResult", new ParamInfo(false, "isBoughtResult", 3));}}, -1, -2147483648));
    atlas.put("/member/bought_class_teacher_qrcode", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityActivity.class, "/member/bought_class_teacher_qrcode", "member", new java.util.HashMap<String, ParamInfo>() {{put("categoryId", new ParamInfo(false, "categoryId", 4));put("isBoughtResult", new ParamInfo(false, "isBoughtResult", 3));put("planId", new ParamInfo(false, "planId", 4));}}, -1, -2147483648));
    atlas.put("/member/buyed_redeem_code", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.pay.VipRedeemCodeActivity.class, "/member/buyed_redeem_code", "member", null, -1, -2147483648));
    atlas.put("/member/course_wave", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.courseware.VipChapterCoursewareActivity.class, "/member/course_wave", "member", null, -1, -2147483648));
    atlas.put("/member/course_wave_pic", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.courseware.VipChapterCoursewarePicActivity.class, "/member/course_wave_pic", "member", new java.util.HashMap<String, ParamInfo>() {{put("imageData", new ParamInfo(false, "imageData", 11));}}, -1, -2147483648));
    atlas.put("/member/evaluation_guide", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity.class, "/member/evaluation_guide", "member", null, -1, -2147483648));
    atlas.put("/member/evaluation_history", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.level_test.history.LevelTestHistoryActivity.class, "/member/evaluation_history", "member", null, -1, -2147483648));
    atlas.put("/member/evaluation_item", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity.class, "/member/evaluation_item", "member", new java.util.HashMap<String, ParamInfo>() {{put("url", new ParamInfo(false, "url", 8));put("categoryId", new ParamInfo(false, "categoryId", 4));put("planId", new ParamInfo(false, "planId", 4));}}, -1, -2147483648));
    atlas.put("/member/evaluation_video_guide", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestVideoGreetActivity.class, "/member/evaluation_video_guide", "member", null, -1, -2147483648));
    atlas.put("/member/home_work", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.homework.VipHomeWorkActivity.class, "/member/home_work", "member", null, -1, -2147483648));
    atlas.put("/member/image_viewpager", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.training.VipImageViewPagerActivity.class, "/member/image_viewpager", "member", null, -1, -2147483648));
    atlas.put("/member/knowledge", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.knowledge.VipKnowledgeActivity.class, "/member/knowledge", "member", null, -1, -2147483648));
    atlas.put("/member/learning_data_h5", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.learning_data.VipLearningDataH5Activity.class, "/member/learning_data_h5", "member", new java.util.HashMap<String, ParamInfo>() {{put("url", new ParamInfo(false, "url", 8));}}, -1, -2147483648));
    atlas.put("/member/main_evaluation", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestChooseCategoryActivity.class, "/member/main_evaluation", "member", null, -1, -2147483648));
    atlas.put("/member/order_confirm", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.pay.VipItemSignUpActivity.class, "/member/order_confirm", "member", new java.util.HashMap<String, ParamInfo>() {{put("goodsId", new ParamInfo(false, "goodsId", 4));put("skuId", new ParamInfo(false, "skuId", 4));}}, -1, -2147483648));
    atlas.put("/member/order_result", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.pay.VipPaySuccessActivity.class, "/member/order_result", "member", new java.util.HashMap<String, ParamInfo>() {{put("skuId", new ParamInfo(false, "skuId", 4));}}, -1, -2147483648));
    atlas.put("/member/output", RouteMeta.build(RouteType.PROVIDER, com.beltetor.solo.plugin.pro.output.ProOutPutService.class, "/member/output", "member", null, -1, -2147483648));
    atlas.put("/member/package_choose_category", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.choose_category.VipPackageChooseCategoryActivity.class, "/member/package_choose_category", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_audio", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.training.VipAudioTrainingActivity.class, "/member/pratice_audio", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_cards", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.chapter.VipChapterActivity.class, "/member/pratice_cards", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_course", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.VipVideoActivity.class, "/member/pratice_course", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_entrance", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.greet.view.VipGreetActivity.class, "/member/pratice_entrance", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_entrance/group_guide", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.greet.view.VipGreetGuideMyGroupActivity.class, "/member/pratice_entrance/group_guide", "member", new java.util.HashMap<String, ParamInfo>() {{put("groupQrCode", new ParamInfo(false, "groupQrCode", 8));put("groupQrCodeIcon", new ParamInfo(false, "groupQrCodeIcon", 8));put("groupName", new ParamInfo(false, "groupName", 8));}}, -1, -2147483648));
    atlas.put("/member/pratice_text", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity.class, "/member/pratice_text", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_video", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity.class, "/member/pratice_video", "member", null, -1, -2147483648));
    atlas.put("/member/score", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.score.pic.VipPicScoreActivity.class, "/member/score", "member", new java.util.HashMap<String, ParamInfo>() {{put("proProviderService", new ParamInfo(false, "proProviderService", 11));}}, -1, -2147483648));
    atlas.put("/member/score_gtp", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.score.score.gtp.VipTGActivity.class, "/member/score_gtp", "member", new java.util.HashMap<String, ParamInfo>() {{put("proProviderService", new ParamInfo(false, "proProviderService", 11));}}, -1, -2147483648));
    atlas.put("/member/sign_in", RouteMeta.build(RouteType.ACTIVITY, com.beltetor.solo.plugin.pro.sign_in.view.VipSignInActivity.class, "/member/sign_in", "member", null, -1, -2147483648));
  }
}
