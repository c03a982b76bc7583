/*
 * Turns text that contains at-user markup and links into styled SpannableStrings for TextViews.
 * The highlight methods share one path: AtTextParser pulls the users out of the raw input and
 * converts the input to display text, and a UserNickSpan is then laid over each "@nick" found in
 * that display text. highlightComment also adds a reply nickname prefix and turns each "#网页链接"
 * marker into a LinkClickSpan with an icon. highlightAtUsers and highlightComment read their input
 * from the view's current text and replace it, so that text must be set first. The color helpers
 * place ColorSpans at offsets the caller supplies.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ColorSpan;
import com.beltetor.solo.selfwidget.LinkClickSpan;
import com.beltetor.solo.selfwidget.UserNickSpan;

import java.util.ArrayList;

/**
 * at 文本span
 */
public class AtTextSpans {

    /**
     * Rewrites the view's own text in place. If the parser finds no at-users, the view keeps its
     * text and movement method unchanged.
     */
    public static void highlightAtUsers(Context context, TextView textView) {
        String input = textView.getText().toString();
        // 提取所有@的用户
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (CollectionUtils.isNotEmpty(atUsers)) {

            // 移除@信息
            String leaned = AtTextParser.toDisplayText(input, atUsers);
            SpannableString spannableString = new SpannableString(leaned);

            // Walks the users from last to first and marks only the first occurrence of each
            // "@nick" in the display text. Two users with the same nickname therefore get spans
            // over the same range, and a later repeat of a name stays plain.
            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String atUserStr = TextUtils.concat("@", atUser.userNick).toString();

                int start = leaned.indexOf(atUserStr);
                // indexOf returns -1 when the display text lacks the name. start is then clamped
                // to 0, so the span begins at the start of the text instead of at a negative
                // offset.
                if (start < 0) {
                    start = 0;
                }

                UserNickSpan userNickSpan = new UserNickSpan(context, atUser);
                spannableString.setSpan(userNickSpan, start, start + atUserStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // LinkMovementMethod routes taps on the TextView to any ClickableSpan in its text.
            // Without it, such spans would be drawn but would not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }
    }

    /**
     * Unlike highlightAtUsers, this always replaces the view's text, even when there are no
     * at-users, links or reply user.
     */
    public static void highlightComment(Context context, TextView textView, AtUser replyUser) {
        String input = textView.getText().toString();
        // 提取所有@的用户
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);

        // Both the users and the links are taken from the raw input before toDisplayText and
        // replaceLinks rewrite it, so the order of these calls matters.
        ArrayList<StringHolder> links = LinkParser.extractLinks(input);

        // 移除@信息
        String leaned = AtTextParser.toDisplayText(input, atUsers);
        leaned = AtTextParser.replaceLinks(leaned, links);

        // The reply prefix is added after the display text is built, so every offset found below
        // is measured in the prefixed string. Example: nickname "Ann" and display text "hi @Bob"
        // give "Ann: hi @Bob", a span over 0..3, and "@Bob" found at 8.
        if (replyUser != null && replyUser.getUserNick() != null) {
            leaned = new StringBuilder(replyUser.getUserNick()).append(": ").append(leaned).toString();
        }
        SpannableString spannableString = new SpannableString(leaned);
        // An empty nickname passes the null check above and still adds ": ", but it gets no span
        // here because this test needs a non-empty name.
        if (replyUser != null && StringUtils2.isNotEmpty(replyUser.getUserNick())) {
            UserNickSpan userNickSpan = new UserNickSpan(context, replyUser);
            spannableString.setSpan(userNickSpan, 0, replyUser.getUserNick().length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (CollectionUtils.isNotEmpty(atUsers)) {
            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String atUserStr = TextUtils.concat("@", atUser.userNick).toString();

                // tmpLeaded holds the text after the last match and from is its offset in leaned,
                // so from + start is the match position in the full string. Example: "@Bob x @Bob"
                // with "@Bob" gives start 0 and span 0..4, then from 4 and start 3 in " x @Bob",
                // giving span 7..11, then -1.
                int start = leaned.indexOf(atUserStr);
                String tmpLeaded = leaned;
                int from = 0;
                while (start >= 0) {
                    UserNickSpan userNickSpan = new UserNickSpan(context, atUser);
                    spannableString.setSpan(userNickSpan, from + start, from + start + atUserStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The leading "@" makes the search string at least one character long, so each
                    // pass shortens tmpLeaded and the loop ends.
                    tmpLeaded = tmpLeaded.substring(start + atUserStr.length());
                    from += start + atUserStr.length();

                    start = tmpLeaded.indexOf(atUserStr);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(links)) {
            int i = 0;
            int from = 0;
            String tmpString = leaned;
            // Each "#网页链接" marker takes the next entry in links, in order. Markers beyond the
            // last link are left plain.
            String webLink = "#网页链接";
            // Uses the same remainder-and-offset scan as the at-user loop. Example: "a#网页链接b"
            // finds start 1, puts the link span on 1..6 and the icon on 1..2, then searches "b"
            // from offset 6.
            int start = tmpString.indexOf(webLink);
            while (start >= 0 && i < links.size()) {
                LinkClickSpan linkClickSpan = new LinkClickSpan(context, links.get(i));
                // The link span covers all five characters of the marker, including the one the
                // ImageSpan below draws over.
                spannableString.setSpan(linkClickSpan, from + start, from + start + webLink.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 首字符显示为链接图标
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.comment_link);
                spannableString.setSpan(imageSpan, from + start, from + start + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                tmpString = tmpString.substring(start + webLink.length());
                from += start + webLink.length();

                start = tmpString.indexOf(webLink);
                ++i;
            }
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Shows only "nick:" as the view's text. An empty nickname gives the prefix ":", which passes
     * the isEmpty check and is set with no span. This method sets no movement method, unlike the
     * highlight methods.
     */
    public static void showNickPrefix(Context context, TextView textView, AtUser replyUser) {
        String prefix = "";
        if (replyUser != null && replyUser.getUserNick() != null) {
            // The prefix is built from the nickname followed by ":". A null replyUser or nickname
            // leaves it empty, and nothing is set on the view.
            prefix = new StringBuilder(replyUser.getUserNick()).append(":").toString();
        }

        if (StringUtils2.isEmpty(prefix)) {
            return;
        }

        SpannableString spannableString = new SpannableString(prefix);
        if (StringUtils2.isNotEmpty(replyUser.getUserNick())) {
            UserNickSpan userNickSpan = new UserNickSpan(context, replyUser);
            // The span ends before the ":", so it covers only the nickname.
            spannableString.setSpan(userNickSpan, 0, replyUser.getUserNick().length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannableString);
    }

    public static void highlightAtUsersText(Context context, TextView textView, String input) {
        // 提取所有@的用户
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (CollectionUtils.isNotEmpty(atUsers)) {

            // 移除@信息
            String leaned = AtTextParser.toDisplayTextWithSpace(input, atUsers);
            SpannableString spannableString = new SpannableString(leaned);

            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String atUserStr = TextUtils.concat("@", atUser.userNick, " ").toString();

                int start = leaned.indexOf(atUserStr);

                UserNickSpan userNickSpan = new UserNickSpan(context, atUser);
                spannableString.setSpan(userNickSpan, start, start + atUserStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } else {
            textView.setText(input);
        }
    }

    /**
     * Runs the same span pass as highlightAtUsersText but returns only the characters of the
     * SpannableString, which are the text from toDisplayTextWithSpace. Input with no at-users
     * comes back unchanged.
     */
    public static String spanAtUsersToString(Context context, String input) {
        // 提取所有@的用户
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (CollectionUtils.isNotEmpty(atUsers)) {

            // 移除@信息
            String leaned = AtTextParser.toDisplayTextWithSpace(input, atUsers);
            SpannableString spannableString = new SpannableString(leaned);

            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String atUserStr = TextUtils.concat("@", atUser.userNick, " ").toString();

                int start = leaned.indexOf(atUserStr);

                UserNickSpan userNickSpan = new UserNickSpan(context, atUser);
                spannableString.setSpan(userNickSpan, start, start + atUserStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString.toString();
        } else {
            return input;
        }
    }

    public static void setColorSpan(TextView textView, String str, ColorSpanConfig colorSpanConfig) {
        // Wraps the single config in a list and delegates to setColorSpans.
        setColorSpans(textView, str, CollectionUtils.newListOfNonNull(new ColorSpanConfig[]{colorSpanConfig}));
    }

    /**
     * Each config's start and end are used as raw offsets into str. They must satisfy 0 <= start
     * <= end <= str.length(), or setSpan throws IndexOutOfBoundsException. Configs are applied in
     * list order, and overlapping ranges each keep their own span.
     */
    public static void setColorSpans(TextView textView, String str, ArrayList<ColorSpanConfig> colorSpanConfigs) {
        SpannableString spannableStr = new SpannableString(str);
        for (int i = 0; i < colorSpanConfigs.size(); i++) {
            ColorSpanConfig colorSpanConfig = colorSpanConfigs.get(i);
            spannableStr.setSpan(new ColorSpan(colorSpanConfig),
                    colorSpanConfig.start,
                    colorSpanConfig.end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStr);
    }

    /**
     * Runs the same loop as setColorSpans but returns the SpannableString for the caller to place,
     * instead of setting it on a view.
     */
    public static SpannableString buildColorSpans(String str, ArrayList<ColorSpanConfig> colorSpanConfigs) {
        SpannableString spannableStr = new SpannableString(str);
        for (int i = 0; i < colorSpanConfigs.size(); i++) {
            ColorSpanConfig colorSpanConfig = colorSpanConfigs.get(i);
            spannableStr.setSpan(new ColorSpan(colorSpanConfig),
                    colorSpanConfig.start,
                    colorSpanConfig.end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStr;
    }

    /**
     * 只显示被回复的用户（"昵称:"），同 showNickPrefix
     */
    public static void setAtUser(Context context, TextView textView, AtUser replyUser) {
        showNickPrefix(context, textView, replyUser);
    }

    /**
     * 在已设置的文本上加上被回复的用户并高亮其中的 @用户，同 highlightComment
     */
    public static void appendAtUser(Context context, TextView textView, AtUser replyUser) {
        // highlightComment reads its input from the view's current text, so the comment body must
        // already be set on textView.
        highlightComment(context, textView, replyUser);
    }
}
