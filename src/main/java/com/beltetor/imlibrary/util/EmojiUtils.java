package com.beltetor.imlibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.beltetor.imlibrary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 聊天表情：序号、文字（如 "[微笑]"）和图片一一对应。消息里的表情元素存的是序号。
 */
public final class EmojiUtils {

    private static final List<String> EMOJI_TEXTS = Collections.unmodifiableList(Arrays.asList(
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
            "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[愉快]", "[白眼]", "[傲慢]",
            "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[悠闲]", "[奋斗]", "[咒骂]",
            "[疑问]", "[嘘]", "[晕]", "[疯了]", "[衰]", "[骷髅]", "[敲打]", "[再见]",
            "[擦汗]", "[抠鼻]", "[鼓掌]", "[糗大了]", "[坏笑]", "[左哼哼]"
    ));

    private static final int[] EMOJI_RES = {
            R.drawable.tuoim_emoji_00, R.drawable.tuoim_emoji_01, R.drawable.tuoim_emoji_02, R.drawable.tuoim_emoji_03, R.drawable.tuoim_emoji_04, R.drawable.tuoim_emoji_05,
            R.drawable.tuoim_emoji_06, R.drawable.tuoim_emoji_07, R.drawable.tuoim_emoji_08, R.drawable.tuoim_emoji_09, R.drawable.tuoim_emoji_10, R.drawable.tuoim_emoji_11,
            R.drawable.tuoim_emoji_12, R.drawable.tuoim_emoji_13, R.drawable.tuoim_emoji_14, R.drawable.tuoim_emoji_15, R.drawable.tuoim_emoji_16, R.drawable.tuoim_emoji_17,
            R.drawable.tuoim_emoji_18, R.drawable.tuoim_emoji_19, R.drawable.tuoim_emoji_20, R.drawable.tuoim_emoji_21, R.drawable.tuoim_emoji_22, R.drawable.tuoim_emoji_23,
            R.drawable.tuoim_emoji_24, R.drawable.tuoim_emoji_25, R.drawable.tuoim_emoji_26, R.drawable.tuoim_emoji_27, R.drawable.tuoim_emoji_28, R.drawable.tuoim_emoji_29,
            R.drawable.tuoim_emoji_30, R.drawable.tuoim_emoji_31, R.drawable.tuoim_emoji_32, R.drawable.tuoim_emoji_33, R.drawable.tuoim_emoji_34, R.drawable.tuoim_emoji_35,
            R.drawable.tuoim_emoji_36, R.drawable.tuoim_emoji_37, R.drawable.tuoim_emoji_38, R.drawable.tuoim_emoji_39, R.drawable.tuoim_emoji_40, R.drawable.tuoim_emoji_41,
            R.drawable.tuoim_emoji_42, R.drawable.tuoim_emoji_43, R.drawable.tuoim_emoji_44, R.drawable.tuoim_emoji_45
    };

    private EmojiUtils() {
    }

    public static List<String> getEmojiList() {
        return new ArrayList<>(EMOJI_TEXTS);
    }

    /**
     * 表情文字在列表中的序号，不是表情时返回 -1
     */
    public static int indexOfEmoji(String text) {
        return text == null ? -1 : EMOJI_TEXTS.indexOf(text);
    }

    /**
     * 序号对应的文字，序号无效时返回空串
     */
    public static String getEmojiText(int index) {
        return index >= 0 && index < EMOJI_TEXTS.size() ? EMOJI_TEXTS.get(index) : "";
    }

    /**
     * 表情文字对应的图片资源，不是表情时返回 null
     */
    public static Integer getEmojiResIdByText(Context context, String text) {
        int index = indexOfEmoji(text);
        return index >= 0 ? EMOJI_RES[index] : null;
    }

    /**
     * 文字为表情文字、上面盖着表情图片的 span；序号无效时是空串
     */
    public static SpannableString createEmojiSpan(Context context, int index) {
        String text = getEmojiText(index);
        SpannableString spannable = new SpannableString(text);
        if (text.length() == 0 || context == null) {
            return spannable;
        }
        Drawable drawable = ContextCompat.getDrawable(context, EMOJI_RES[index]);
        if (drawable != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.tuoim_emoji_span_size);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new EmojiSpan(drawable, index), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 表情图片，记着自己的序号，发送时据此生成表情元素
     */
    public static class EmojiSpan extends ImageSpan {
        private final int index;

        public EmojiSpan(Drawable drawable, int index) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
