/*
 * Builds URLs for the VIP exam web pages and opens them. Each URL is the server host from
 * EnvironmentUtils followed by a path under "/activity/vip-exam". Learning data opens through the
 * router path "/member/learning_data_h5" with the URL as a "url" extra. The level test gets only
 * the base path, with the category and grade as separate arguments. The item, plan and result
 * pages open in Html5Activity. Optional query parameters are appended only when non-null.
 */
package com.beltetor.solo.plugin.pro;

import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.router.Router;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

public class VipExamH5Navigator {

    /**
     * 水平分类介绍页链接
     */
    public static final String vipExamPath = "/activity/vip-exam";

    /**
     * 等级与权益链接
     */
    public static final String itemH5Path = vipExamPath + "/item.html?categoryId=%d";

    /**
     * 自学计划
     */
    public static final String planH5Path = vipExamPath + "/plan.html?categoryId=%d";

    /**
     * 学习数据
     */
    public static final String ldataH5Path = vipExamPath + "/ldata.html?planId=%d";

    /**
     * 水平分类结果页链接
     */
    private static final String resultH5Path = vipExamPath + "/result.html?gradeNo=%s";

    public static void openLearningDataH5(long planId) {
        StringBuffer buffer = new StringBuffer(EnvironmentUtils.getServerHost());
        buffer.append(String.format(VipExamH5Navigator.ldataH5Path, planId));
        Router.buildPostcard("/member/learning_data_h5")
                .withString("url", buffer.toString())
                .navigation();
    }

    public static void openLevelTest(long categoryId) {
        // Passes a null gradeId to the two-argument overload.
        openLevelTest(categoryId, null);
    }

    public static void openLevelTest(long categoryId, Long gradeId) {
        StringBuffer buffer = new StringBuffer(EnvironmentUtils.getServerHost());
        // No query string is added; categoryId and gradeId reach LevelTestH5Activity.start as
        // separate arguments.
        buffer.append(VipExamH5Navigator.vipExamPath);
        String url = buffer.toString();
        LevelTestH5Activity.start(url, categoryId, gradeId);
    }

    public static void openItemH5(long categoryId) {
        openItemH5WithStyle(categoryId, null);
    }

    public static void openItemH5WithStyle(long categoryId, Long style) {
        StringBuffer buffer = new StringBuffer(EnvironmentUtils.getServerHost());
        buffer.append(String.format(VipExamH5Navigator.itemH5Path, categoryId));
        if (style != null) {
            // Appended with "&" because the path already carries "?categoryId=": categoryId 3 with
            // style 2 gives ".../item.html?categoryId=3&tt_style=2".
            buffer.append("&tt_style=");
            buffer.append(style);
        }
        Html5Activity.startH5(buffer.toString());
    }

    public static void openPlanH5(long categoryId) {
        openPlanH5WithPlan(categoryId, null);
    }

    public static void openPlanH5WithPlan(long categoryId, Long planId) {
        StringBuffer buffer = new StringBuffer(EnvironmentUtils.getServerHost());
        buffer.append(String.format(VipExamH5Navigator.planH5Path, categoryId));
        if (planId != null) {
            // Also joined with "&": categoryId 3 with planId 9 gives
            // ".../plan.html?categoryId=3&planId=9".
            buffer.append("&planId=" + planId);
        }
        Html5Activity.startH5(buffer.toString());
    }

    public static void openResultH5(String gradeNo) {
        StringBuffer buffer = new StringBuffer(EnvironmentUtils.getServerHost());
        buffer.append(String.format(VipExamH5Navigator.resultH5Path, gradeNo));
        Html5Activity.startH5(buffer.toString());
    }
}
