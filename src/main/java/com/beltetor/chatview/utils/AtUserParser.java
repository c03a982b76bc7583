package com.beltetor.chatview.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the @user tags ({@code @{uid:<id>,nick:<nick>}}, see AtUserHighlighter.AT_FORMAT) in a
 * message and turns them into readable text.
 */
public class AtUserParser {

    private static final Pattern AT_TAG = Pattern.compile("@\\{uid:(\\d+),nick:(.*?)\\}");

    /**
     * The tagged users in the order they appear; an empty list for null or untagged text.
     */
    public static ArrayList<ChatViewAtUser> parseAtUsers(String text) {
        ArrayList<ChatViewAtUser> users = new ArrayList<>();
        if (text == null) {
            return users;
        }
        Matcher matcher = AT_TAG.matcher(text);
        while (matcher.find()) {
            try {
                users.add(new ChatViewAtUser(Long.parseLong(matcher.group(1)), matcher.group(2)));
            } catch (NumberFormatException e) {
                // an id too long for a long is left as text
            }
        }
        return users;
    }

    /**
     * Replaces each tag of the given users by before + nick + after; other text stays as it is.
     */
    public static String replaceAtUsers(String text, ArrayList<ChatViewAtUser> users, String before, String after) {
        if (text == null || users == null) {
            return text;
        }
        String prefix = before == null ? "" : before;
        String suffix = after == null ? "" : after;
        for (ChatViewAtUser user : users) {
            String tag = "@{uid:" + user.getUserId() + ",nick:" + user.getUserNick() + "}";
            text = text.replace(tag, prefix + user.getUserNick() + suffix);
        }
        return text;
    }
}
