/*
 * Holds route path constants for member screens, along with two scheme prefixes. Every path is an
 * absolute string beginning with "/member/". The constants cover level evaluation, homework,
 * practice entry and practice by audio, video, text or course. They also cover redeem codes,
 * orders, the class teacher and its QR code, tips, guides and an image pager. schemeSl is
 * schemeRoot followed by "sl".
 */
package com.beltetor.solo.plugin.pro;

public class MemberRoutePaths {
    public static final String schemeRoot = "solo://";
    public static final String schemeSl = "solo://sl";

    public static final String main_evaluation="/member/main_evaluation";
    public static final String package_choose_category="/member/package_choose_category";
    public static final String evaluation_history="/member/evaluation_history";
    public static final String home_work="/member/home_work";
    public static final String pratice_cards="/member/pratice_cards";
    public static final String course_wave="/member/course_wave";
    public static final String pratice_entrance="/member/pratice_entrance";
    /**
     * Nested one level under the pratice_entrance path rather than directly under "/member/".
     */
    public static final String pratice_entrance_group_guide="/member/pratice_entrance/group_guide";
    public static final String pratice_audio="/member/pratice_audio";
    public static final String pratice_video="/member/pratice_video";
    public static final String pratice_text="/member/pratice_text";
    public static final String pratice_course="/member/pratice_course";

    public static final String buyed_redeem_code="/member/buyed_redeem_code";
    public static final String order_result="/member/order_result";
    public static final String bought_class_teacher="/member/bought_class_teacher";
    public static final String order_confirm="/member/order_confirm";

    public static final String tips="/member/tips";
    public static final String evaluation_guide="/member/evaluation_guide";
    public static final String bought_class_teacher_qrcode="/member/bought_class_teacher_qrcode";
    public static final String image_viewpager="/member/image_viewpager";

}
