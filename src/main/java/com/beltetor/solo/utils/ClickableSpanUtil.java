/*
 * Turns "@user" mentions in text into clickable nick spans. Each method extracts the mentions with
 * AtTextParser and rewrites the text into its display form. It then finds each "@nick " string in
 * that rewritten text and attaches a UserNickSpan over it. The TextView forms also install a
 * movement method so that the spans receive taps.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.utils.AtTextParser;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.beltetor.solo.selfwidget.TextViewFixTouchConsume;
import com.beltetor.solo.selfwidget.UserNickSpan;

import java.util.ArrayList;

public class ClickableSpanUtil {
    /**
     * at功能中at人名变色功能
     */
    public static void parseSpan(Context context, TextView textview, boolean isShowMicrioBlog) {
        // Works on whatever text the view already shows. When there are no mentions, the view is
        // left untouched.
        String input = textview.getText().toString();

        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (ListUtils.isNotEmpty(atUsers)) {
            input = AtTextParser.toDisplayTextWithSpace(input, atUsers);
            SpannableString spanText = new SpannableString(input);
            // Loop over each `user` and set the span accordingly
            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String userString = TextUtils.concat("@", atUser.userNick, " ").toString();
                // indexOf returns the first match, so two mentions of the same nick both put their
                // span over that first occurrence.
                int startIndex = (input.indexOf(userString));
                // A nick missing from the display text falls back to index 0, so its span starts
                // at the beginning of the text.
                if (startIndex < 0) {
                    startIndex = 0;
                }
                // Allow clicking of all @user's
                spanText.setSpan(new UserNickSpan(context, atUser), startIndex, startIndex + userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This form uses the TextViewFixTouchConsume movement method, while parseDesc uses the
            // stock LinkMovementMethod.
            textview.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            textview.setText(spanText);
        }
    }

    /**
     * Same span building as parseSpan, but for the given input instead of the view's current text.
     * When there are no mentions, the raw input is set as plain text.
     */
    public static void parseDesc(Context context, TextView textview, String input) {
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (ListUtils.isNotEmpty(atUsers)) {
            input = AtTextParser.toDisplayTextWithSpace(input, atUsers);
            SpannableString spanText = new SpannableString(input);
            // Loop over each `user` and set the span accordingly
            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String userString = TextUtils.concat("@", atUser.userNick, " ").toString();
                int startIndex = (input.indexOf(userString));
                // Allow clicking of all @user's
                spanText.setSpan(new UserNickSpan(context, atUser), startIndex, startIndex + userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textview.setMovementMethod(LinkMovementMethod.getInstance());
            textview.setText(spanText);
        } else {
            textview.setText(input);
        }
    }

    /**
     * Builds the same spans but returns spanText.toString(), so the caller gets only the display
     * text and no spans. When there are no mentions, the input comes back unchanged.
     */
    public static String parseDesc(Context context, String input) {
        ArrayList<AtUser> atUsers = AtTextParser.extractAtUsers(input);
        if (ListUtils.isNotEmpty(atUsers)) {
            input = AtTextParser.toDisplayTextWithSpace(input, atUsers);
            SpannableString spanText = new SpannableString(input);
            // Loop over each `user` and set the span accordingly
            for (int i = atUsers.size(); i > 0; i--) {
                AtUser atUser = atUsers.get(i - 1);
                String userString = TextUtils.concat("@", atUser.userNick, " ").toString();
                int startIndex = (input.indexOf(userString));
                // Allow clicking of all @user's
                spanText.setSpan(new UserNickSpan(context, atUser), startIndex, startIndex + userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spanText.toString();
        } else {
            return input;
        }
    }
}
