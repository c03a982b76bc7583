package com.beltetor.solo.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.beltetor.imlibrary.util.EmojiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的表情文字（如 "[微笑]"）显示为表情图片，其余文字原样显示。
 */
public class EmojiTextUtils {

    private static final Pattern EMOJI_TEXT_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static CharSequence toEmojiText(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = EMOJI_TEXT_PATTERN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            int index = EmojiUtils.indexOfEmoji(matcher.group());
            if (index < 0) {
                continue;
            }
            builder.append(text, last, matcher.start());
            builder.append(EmojiUtils.createEmojiSpan(context, index));
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }

    public static void setEmojiText(Context context, TextView textView, String text) {
        textView.setText(toEmojiText(context, text));
    }
}
