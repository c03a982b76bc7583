package com.beltetor.solo.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析文本里的 @ 标记（@{uid:用户id,nick:昵称}），并把它们换成显示用的文字。
 */
public class AtTextParser {

    private static final Pattern AT_TAG = Pattern.compile("@\\{uid:(\\d+),nick:(.*?)\\}");

    /**
     * 按出现顺序返回被 @ 的用户；null 或没有标记的文本返回空列表。
     */
    public static ArrayList<AtUser> extractAtUsers(String text) {
        ArrayList<AtUser> users = new ArrayList<>();
        if (text == null) {
            return users;
        }
        Matcher matcher = AT_TAG.matcher(text);
        while (matcher.find()) {
            try {
                users.add(new AtUser(Long.parseLong(matcher.group(1)), matcher.group(2)));
            } catch (NumberFormatException e) {
                // 超出 long 范围的 id 保持原文
            }
        }
        return users;
    }

    public static ArrayList<AtUser> parseAtUsers(String text) {
        return extractAtUsers(text);
    }

    /**
     * 每个标记换成 before + 昵称 + after，其余文字不变。
     */
    public static String replaceAtUsers(String text, ArrayList<AtUser> users, String before, String after) {
        if (text == null || users == null) {
            return text;
        }
        String prefix = before == null ? "" : before;
        String suffix = after == null ? "" : after;
        for (AtUser user : users) {
            text = text.replace(user.toTag(), prefix + user.userNick + suffix);
        }
        return text;
    }

    /**
     * 标记换成 "@昵称"。
     */
    public static String toDisplayText(String text, ArrayList<AtUser> users) {
        return replaceAtUsers(text, users, "@", "");
    }

    /**
     * 标记换成 "@昵称 "（后面带一个空格）。
     */
    public static String toDisplayTextWithSpace(String text, ArrayList<AtUser> users) {
        return replaceAtUsers(text, users, "@", " ");
    }

    /**
     * 网页链接标记换成"#网页链接"。
     */
    public static String replaceLinks(String text, ArrayList<StringHolder> links) {
        return LinkParser.replaceLinks(text, links);
    }

    /**
     * 去掉标记里的 id，只留 "@昵称 "，用于纯文本显示。
     */
    public static String removeAtUserString(String text) {
        return toDisplayTextWithSpace(text, extractAtUsers(text));
    }

    /**
     * 作品描述的纯文本显示；作品 id 不影响结果。
     */
    public static String removeAtUserString(Long opusId, String desc) {
        return removeAtUserString(desc);
    }

    public static String parseDesc(Long opusId, String desc) {
        return removeAtUserString(desc);
    }
}
