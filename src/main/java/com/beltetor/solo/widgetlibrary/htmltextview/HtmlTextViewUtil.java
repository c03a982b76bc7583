package com.beltetor.solo.widgetlibrary.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns post HTML into text for a TextView. Links that point at a user (user://ID or a userId
 * parameter) go to the at-user listener, every other link to the url listener.
 */
public class HtmlTextViewUtil {

    private static final Pattern AT_USER_PATTERN = Pattern.compile("^(?:[a-zA-Z]+://)?user[/:]+(\\d+)$|[?&]userId=(\\d+)");

    private AtUserSpanClickListener atUserSpanClickListener;
    private UrlSpanClickListener urlSpanClickListener;

    public HtmlTextViewUtil() {
    }

    public HtmlTextViewUtil(AtUserSpanClickListener atUserSpanClickListener, UrlSpanClickListener urlSpanClickListener) {
        this.atUserSpanClickListener = atUserSpanClickListener;
        this.urlSpanClickListener = urlSpanClickListener;
    }

    public Spanned fromHtml(Context context, String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(createClickableSpan(urlSpan.getURL()), start, end, flags);
        }
        return builder;
    }

    private ClickableSpan createClickableSpan(final String url) {
        final Long userId = parseUserId(url);
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userId != null) {
                    if (atUserSpanClickListener != null) {
                        atUserSpanClickListener.onAtUserSpanClicked(userId);
                    }
                } else if (urlSpanClickListener != null) {
                    urlSpanClickListener.onUrlSpanClicked(url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    private static Long parseUserId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = AT_USER_PATTERN.matcher(url);
        if (matcher.find()) {
            String id = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            try {
                return Long.parseLong(id);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public interface AtUserSpanClickListener {
        void onAtUserSpanClicked(long userId);
    }

    public interface UrlSpanClickListener {
        void onUrlSpanClicked(String url);
    }
}
