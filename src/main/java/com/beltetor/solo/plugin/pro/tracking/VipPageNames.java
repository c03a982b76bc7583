/*
 * Screen names for VIP pages, written as readable labels mostly prefixed with 【VIP】.
 */
package com.beltetor.solo.plugin.pro.tracking;

public interface VipPageNames {
    //引导测试
    String testGuideScreen = "【VIP】测试引导界面";
    //上课问候
    String classQaScreen = "【VIP】上课问候界面";
    //上课界面入群
    String classEnrollScreen = "【VIP】上课界面_引导入群";
    //正课
    String classFormalScreen = "【VIP】上课界面_正课";
    //练习
    String classPracticeScreen = "【VIP】上课界面_练习";
    //小知识
    String classKnowledgeScreen = "【VIP】上课界面_小知识";
    //作业
    String classHomeworkScreen = "【VIP】上课界面_作业";
    //课件
    String classCoursewareScreen = "【VIP】上课界面_课件";
    /**
     * Class-guide QR code screen, named without the lesson-screen prefix used just above.
     */
    String classClassQrScreen = "【VIP】班导二维码";

    //【VIP】历史测试记录界面
    String historyTestRecordScreen = "【VIP】历史测试记录界面";

    String musicChapterCard = "【VIP】乐章卡片";

}
