/*
 * Holds a fixed set of page titles, added once when the class is first initialized. The set is
 * public and static, so every caller shares the same HashSet. Lookups with contains need an exact
 * string match, and the set keeps no order.
 */
package com.beltetor.solo.utils;

import java.util.HashSet;
import java.util.Set;

public class PageTitles {

    public static Set<String> titles = new HashSet<>();

    static {
        titles.add("【直播】直播课程广场页");
        titles.add("【训练】视频套课列表");
        titles.add("【搜索】曲谱搜索结果页");
        titles.add("【交流】交流页");
        titles.add("【交流】关注");
        titles.add("【交流】最新");
        titles.add("【发现】看点");
        titles.add("【课程】课程主页");
        titles.add("【课程】专栏列表");
        titles.add("【我的】个人中心页");
        titles.add("【我的直播课】购买的课程");
        titles.add("【我的】帖子");
        titles.add("【我的】消息");
        titles.add("【我的】我的资产");
        titles.add("【训练】训练主页");
        titles.add("【训练】PGC课程播放页-课程简介");
        titles.add("【我的】消息_与我相关");
        titles.add("【我的】消息_通知");
        titles.add("【训练】下载的PGC课程");
    }

}
