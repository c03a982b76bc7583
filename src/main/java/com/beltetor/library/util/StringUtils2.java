/*
 * Provides null-tolerant string helpers for an Android app: emptiness and format checks,
 * null-to-empty conversion, joining and splitting, display formatting, image URL building, stream
 * reading, styled text and clipboard copying. Many public methods are aliases that only delegate
 * to a few core methods (isNotBlank, isTrue, toSafeString, normalize, concat, toImageUrl,
 * readStream), so behaviour changes belong in those core methods. The only shared state is two
 * precompiled, immutable patterns, and no method depends on calls being made in any order.
 */
package com.beltetor.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 字符串工具类。传入 null 的地方都按空串处理，不会抛空指针。
 */
public class StringUtils2 {

    /**
     * Anchored to the whole string, so "13812345678" matches but "+8613812345678" or a 10-digit
     * number does not; \d here means ASCII 0-9.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Matches a '<' through the next '>', so "<b>hi</b>" becomes "hi"; a '<' with no later '>' is
     * left in place.
     */
    private static final Pattern HTML_TAG_PATTERN = Pattern.compile("<[^>]+>");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 只有空白字符也算空。
     */
    public static boolean isBlank(CharSequence text) {
        // String.trim only strips characters up to U+0020, so a string of full-width spaces
        // (U+3000) is not blank.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * hasText, hasNonBlankText and hasContent each return exactly what isNotBlank returns.
     */
    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean hasNonBlankText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean hasContent(CharSequence text) {
        return isNotBlank(text);
    }

    /**
     * 全部是数字（不含符号和小数点）才返回 true，空串返回 false。
     */
    public static boolean isNumeric(CharSequence text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits such as full-width ones, while "-1"
            // and "1.5" fail on the sign and the point.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 11 位、以 1 开头的手机号。
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE_PATTERN.matcher(text).matches();
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /**
     * Boolean.TRUE 或文本 "true"（不分大小写）为真，其余为假。
     */
    public static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Any object's toString is checked after trimming, so " TRUE " or a StringBuilder holding
        // "true" counts as true.
        return value != null && "true".equalsIgnoreCase(value.toString().trim());
    }

    public static boolean isTrueValue(Object value) {
        return isTrue(value);
    }

    public static Boolean toBoolean(Object value) {
        // The primitive result is autoboxed, so this never returns null.
        return isTrue(value);
    }

    // ---------------------------- null 转空串 ----------------------------

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Overload resolution picks the String version when the argument's static type is String; both
     * versions give "" for null.
     */
    public static String nullToEmpty(Object value) {
        return toSafeString(value);
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String safeToString(Object value) {
        return toSafeString(value);
    }

    public static String safeString(Object value) {
        return toSafeString(value);
    }

    public static String toStringOrEmpty(Object value) {
        return toSafeString(value);
    }

    public static String toStringSafe(Object value) {
        return toSafeString(value);
    }

    public static String toNonNullString(Object value) {
        return toSafeString(value);
    }

    public static String nonNullString(Object value) {
        return toSafeString(value);
    }

    public static String objectToString(Object value) {
        return toSafeString(value);
    }

    /**
     * Unlike String.valueOf, a null argument gives "" rather than "null".
     */
    public static String valueOf(Object value) {
        return toSafeString(value);
    }

    public static String asString(Object value) {
        return toSafeString(value);
    }

    public static String normalizeString(Object value) {
        return toSafeString(value);
    }

    /**
     * null 变空串，并去掉首尾空白。
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String trim(String text) {
        return normalize(text);
    }

    public static String formatText(String text) {
        return normalize(text);
    }

    public static String toDisplayText(String text) {
        return normalize(text);
    }

    /**
     * 空文本替换为"无内容"
     *
     * @param text
     * @return
     */
    public static String textOrDefault(String text) {
        // TextUtils.isEmpty only tests null or zero length, so "  " is returned unchanged, unlike
        // the isBlank checks.
        return TextUtils.isEmpty(text) ? "无内容" : text;
    }

    // ---------------------------- 拼接、拆分 ----------------------------

    /**
     * 按顺序拼接，null 元素被跳过。
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            // Null parts are skipped and no separator is added; no parts at all give "".
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * join and joinStrings add no separator and give the same result as concat.
     */
    public static String join(String[] parts) {
        return concat(parts);
    }

    public static String joinStrings(String[] parts) {
        return concat(parts);
    }

    /**
     * 只拼接非空的部分，中间不加分隔符。
     */
    public static String joinNonEmpty(String[] parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                // Empty strings append nothing anyway, so the output equals concat for the same
                // array.
                if (isNotEmpty(part)) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Example: ["a", "b", "c"] gives "a&b&c". A null element appears as "null", and an empty or
     * null collection gives "无内容".
     */
    public static String joinWithAmpersand(Collection<String> labels) {
        String text = "";

        if (CollectionUtils.isEmpty(labels)) {
            return "无内容";
        } else {
            // The index loop skips the "&" after the last element, so a single label "x" gives
            // just "x".
            Object[] labelArray = labels.toArray();
            for (int i = 0; i < labels.size(); i++) {
                text += labelArray[i];
                if (i != labels.size() - 1) {
                    text += "&";
                }
            }
        }

        return text;
    }

    public static String[] splitString(String text, String regex) {
        if (text == null) {
            return new String[0];
        }
        // The second argument is a regular expression, so "." or "|" must be escaped; trailing
        // empty pieces are dropped ("a,b,," on "," gives [a, b]) and "" gives one empty element.
        return text.split(regex);
    }

    /**
     * 删掉最后一个字符（通常是多余的分隔符），空的 builder 原样返回。
     */
    public static StringBuilder deleteLastChar(StringBuilder builder) {
        if (builder != null && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // The same builder is returned for chaining; a null builder comes back as null.
        return builder;
    }

    // ---------------------------- 格式 ----------------------------

    /**
     * 11 位手机号隐藏中间四位，例如 138****5678；其它文本原样返回。
     */
    public static String formatMobile(String mobile) {
        // Only the length is checked, not the digits; for "13812345678" it keeps characters 0-2
        // ("138") and 7-10 ("5678") and masks 3-6.
        if (mobile == null || mobile.length() != 11) {
            return nullToEmpty(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 颜色文本可带可不带 #，例如 "ff3366" 或 "#ff3366"。
     */
    public static int parseColor(String color) {
        String value = normalize(color);
        // Trimming first lets " ff3366 " parse; Color.parseColor throws IllegalArgumentException
        // for text it cannot read.
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        return Color.parseColor(value);
    }

    /**
     * "hh:mm:ss" 或 "mm:ss" 转成秒数。
     */
    public static long parseTime(String time) {
        long seconds = 0;
        if (isBlank(time)) {
            return seconds;
        }
        for (String part : time.trim().split(":")) {
            // Each part shifts the total by a factor of 60: "01:02:03" gives 1, then 62, then
            // 3723; a single part such as "90" gives 90, and a non-numeric part throws
            // NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // Only tags are removed; entities such as "&amp;" stay as written.
        return HTML_TAG_PATTERN.matcher(html).replaceAll("");
    }

    // ---------------------------- 链接 ----------------------------

    /**
     * 服务器返回的图片地址可能是相对路径，补上图片服务器地址；已经是完整地址的原样返回。
     */
    public static String toImageUrl(String path) {
        if (isEmpty(path) || isUrl(path) || path.startsWith("file://")) {
            return nullToEmpty(path);
        }
        String host = EnvironmentUtils.getImageServer();
        // Exactly one slash is kept at the join: a host ending in "/" plus "/a.png" drops one
        // slash, and neither side having one adds it.
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    /**
     * toAbsoluteUrl, formatImageUrl, getImageUrl and formatUrl all give the toImageUrl result.
     */
    public static String toAbsoluteUrl(String path) {
        return toImageUrl(path);
    }

    public static String formatImageUrl(String path) {
        return toImageUrl(path);
    }

    public static String getImageUrl(String path) {
        return toImageUrl(path);
    }

    public static String formatUrl(String path) {
        return toImageUrl(path);
    }

    public static String toLocalImageUri(String path) {
        if (path == null || path.startsWith("file://")) {
            return nullToEmpty(path);
        }
        return "file://" + path;
    }

    /**
     * 去掉 ? 之后的参数。
     */
    public static String removeUrlParams(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        // Everything from the first '?' is cut, so "p/a.png?w=1" gives "p/a.png"; text without '?'
        // is unchanged.
        return index >= 0 ? url.substring(0, index) : url;
    }

    public static String getFileNameFromUrl(String url) {
        String path = removeUrlParams(url);
        // For "p/a.png?w=1" this gives "a.png"; a path ending in '/' gives "", and one without '/'
        // is returned whole.
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 查询参数值按 URL 编码；null 变空串。
     */
    public static String toQueryValue(Object value) {
        // Uri.encode percent-encodes everything except unreserved characters, so a space becomes
        // "%20".
        return Uri.encode(toSafeString(value));
    }

    public static HashMap<String, String> getQueryParams(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        // Android's Uri throws UnsupportedOperationException for query access on opaque URIs such
        // as "mailto:", so those return an empty map.
        if (uri == null || uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value of a name, so repeated parameters keep
            // only their first value.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    // ---------------------------- 其它 ----------------------------

    /**
     * 读出整个流（UTF-8），读完关闭流。
     */
    public static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // All bytes are collected before decoding once, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading or decoding throws, so callers must not use
            // it afterwards.
            inputStream.close();
        }
    }

    public static String convertStreamToString(InputStream inputStream) throws IOException {
        return readStream(inputStream);
    }

    /**
     * 指定字号（sp）的文字。
     */
    public static SpannableString buildSizedText(String text, int textSizeSp) {
        String value = nullToEmpty(text);
        SpannableString spannable = new SpannableString(value);
        // The single span covers the whole text from index 0 to its length.
        spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 两段文字前后相连，各自有字号（sp）和颜色。
     */
    public static SpannableString buildStyledText(String first, int firstSizeSp, int firstColor,
                                                  String second, int secondSizeSp, int secondColor) {
        String head = nullToEmpty(first);
        String tail = nullToEmpty(second);
        SpannableString spannable = new SpannableString(head + tail);
        // The spans split at head.length(): "12" + "元" styles indices 0-2 with the first size and
        // color and 2-3 with the second.
        int end = head.length() + tail.length();
        spannable.setSpan(new AbsoluteSizeSpan(firstSizeSp, true), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(firstColor), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(secondSizeSp, true), head.length(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(secondColor), head.length(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void copyToClipboard(Context context, String text) {
        // The manager may be null, in which case nothing is copied.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Uses no label and replaces whatever clip is currently on the clipboard.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
