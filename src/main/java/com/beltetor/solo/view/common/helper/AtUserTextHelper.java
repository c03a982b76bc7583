/*
 * Turns text containing mention tags into coloured, clickable spans on a TextView. Both methods
 * parse the users with AtTextParser and replace their tags using atTagStart and atTagEnd. They
 * then find every occurrence of each user's nick in the result and cover it with a
 * UserMentionSpan. Text without mentions is set as plain text and null is returned. setAtUserText
 * also shortens long nicks, and its interceptor returns false so clicks go through.
 * setAtUserSpannable's interceptor returns true, so its spans never navigate.
 */
package com.beltetor.solo.view.common.helper;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.beltetor.solo.utils.AtTextParser;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.view.common.widget.styling.UserMentionSpan;

import java.util.ArrayList;

public class AtUserTextHelper {
    /**
     * Used by formatAtTag. For example, formatAtTag(7, "amy") gives "@{uid:7,nick:amy}".
     */
    public static final String AT_TAG_FORMAT = "@{uid:%d,nick:%s}";
    public static final String TAG = "b";

    public static SpannableStringBuilder setAtUserText(TextView textView, String text, int color, final String atTagStart, final String atTagEnd) {
        ArrayList<AtUser> userList = AtTextParser.parseAtUsers(text);

        if (userList == null || userList.size() <= 0) {
            textView.setText(text);
            return null;
        }

        String sourceText = AtTextParser.replaceAtUsers(text, userList, atTagStart, atTagEnd);

        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = new SpannableStringBuilder(sourceText);

        // Users are processed from the last parsed one back to the first.
        for (int i = userList.size(); i > 0; i--) {
            AtUser user = userList.get(i - 1);
            UserMentionSpan.MentionInterceptor interceptor = new UserMentionSpan.MentionInterceptor() {
                @Override
                public boolean intercept(String name, long userId) {
                    return false;
                }
            };
            String nick = user.userNick.toString();
            // A nick longer than 15 characters becomes its first 15 characters plus "...". Every
            // occurrence in the builder is replaced, and sourceText is updated the same way so
            // later index searches line up with the builder.
            if (nick.length() > 15) {
                String shortNick = nick.substring(0, 15) + "...";
                int from = 0;
                int idx;
                while ((idx = spannableStringBuilder.toString().indexOf(nick, from)) >= 0) {
                    spannableStringBuilder.replace(idx, idx + nick.length(), shortNick);
                    // The search resumes after the inserted short nick, so text that was just
                    // replaced is not searched again.
                    from = idx + shortNick.length();
                }
                nick = shortNick;
                sourceText = sourceText.replace(user.userNick.toString(), nick);
            }

            // posStart is the absolute offset where leftText begins. In "xx bob yy bob", the first
            // match spans 3 to 6 and posStart becomes 6. leftText is then " yy bob", where the
            // match at 4 gives the span 10 to 13.
            String leftText = sourceText;
            int posStart = 0;
            int position = sourceText.indexOf(nick);
            while (position >= 0) {
                UserMentionSpan mentionSpan = new UserMentionSpan(textView.getContext(), user, color);
                mentionSpan.setInterceptor(interceptor);
                spannableStringBuilder.setSpan(mentionSpan, posStart + position, posStart + position + nick.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                posStart += position + nick.length();
                leftText = leftText.substring(nick.length() + position);
                position = leftText.indexOf(nick);
            }

        }

        // LinkMovementMethod is needed for ClickableSpan clicks to reach onClick, and the
        // transparent highlight hides the pressed colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spannableStringBuilder);

        return spannableStringBuilder;
    }

    public static SpannableString setAtUserSpannable(TextView textView, String origin, int color, final String atTagStart, final String atTagEnd) {
        ArrayList<AtUser> userList = AtTextParser.parseAtUsers(origin);

        if (userList == null || userList.size() <= 0) {
            textView.setText(origin);
            return null;
        }

        String sourceText = AtTextParser.replaceAtUsers(origin, userList, atTagStart, atTagEnd);

        final SpannableString spannableString = new SpannableString(sourceText);

        for (int i = userList.size(); i > 0; i--) {
            AtUser user = userList.get(i - 1);
            UserMentionSpan.MentionInterceptor interceptor = new UserMentionSpan.MentionInterceptor() {
                @Override
                public boolean intercept(String name, long userId) {
                    // Returning true makes UserMentionSpan.onClick return before it starts the
                    // user page.
                    return true;
                }
            };

            String nick = user.userNick.toString();

            String leftText = sourceText;
            int posStart = 0;
            int position = sourceText.indexOf(nick);
            while (position >= 0) {
                UserMentionSpan mentionSpan = new UserMentionSpan(textView.getContext(), user, color);
                mentionSpan.setInterceptor(interceptor);
                spannableString.setSpan(mentionSpan, posStart + position, posStart + position + nick.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                posStart += position + nick.length();
                leftText = leftText.substring(nick.length() + position);
                position = leftText.indexOf(nick);
            }
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spannableString);

        return spannableString;
    }

    public static final String formatAtTag(long userId, String username) {
        return String.format(AT_TAG_FORMAT, userId, username);
    }
}
