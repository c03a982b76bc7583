/*
 * Builds styled text one segment at a time. from starts a SpannableBuilder holding the first
 * segment's text, and the style setters only record pending settings. append or build flushes
 * them: applySpans appends the pending text to the shared SpannableStringBuilder, attaches one
 * span per recorded setting over exactly that text's range, and resets each setting it used.
 * Setters therefore style the text passed to from or to the latest append, and must be called
 * before the next append or build. build returns the accumulated builder itself.
 */
package com.beltetor.finger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * 构建个性化文字的工具类
 */
public class SpannableUtils {

    /**
     * Throwing here keeps this utility class from being instantiated, even by reflection.
     */
    private SpannableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return a new builder.
     *
     * @param text The text.
     * @return a new {@link SpannableBuilder} instance
     */
    public static SpannableBuilder from(@NonNull final CharSequence text) {
        return new SpannableBuilder(text);
    }

    public static class SpannableBuilder {

        /**
         * Holds the text of the segment now being styled; it is appended to builder only when
         * applySpans runs.
         */
        private CharSequence text;
        /**
         * Accumulates every flushed segment with its spans; build returns this same object, not a
         * copy.
         */
        private SpannableStringBuilder builder;

        private Layout.Alignment alignment;

        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int quoteColor;
        /**
         * Holds the flags for the pending segment's spans; applySpans resets them to
         * SPAN_EXCLUSIVE_EXCLUSIVE afterwards, so setSpanFlags affects one segment only.
         */
        private int spanFlags;
        /**
         * A sentinel that means no color is set for the foreground, background and quote colors; a
         * caller who passes exactly this ARGB value gets no span for it.
         */
        private int noColor = 0x12000000;

        private int leadingMarginFirst;
        private int leadingMarginRest;
        private boolean hasLeadingMargin;

        private boolean hasBullet;
        private int bulletGapWidth;
        private int bulletColor;

        /**
         * -1 marks no size change, so a proportion of exactly -1 is treated as unset; scaleX uses
         * the same sentinel.
         */
        private float relativeSize = -1;

        private float scaleX = -1;

        private boolean strikethrough;

        private boolean underline;

        private boolean superscript;

        private boolean subscript;

        private boolean bold;

        private boolean italic;

        private boolean boldItalic;

        private String typefaceFamily;

        /**
         * Each image source has its own flag, and applySpans uses at most one source per segment,
         * in the order bitmap, drawable, uri, resource.
         */
        private boolean hasBitmap;
        private Bitmap bitmap;

        private boolean hasDrawable;
        private Drawable drawable;

        private Uri imageUri;
        private boolean imageFromUri;

        private boolean imageResSet;
        /**
         * Drawable resource identifier.
         */
        @DrawableRes
        private int imageRes;
        /**
         * When true, the resource image is drawn with CustomImageSpan instead of ImageSpan.
         */
        private boolean imageResCustomSpan;

        private ClickableSpan clickSpan;
        private String urlLink;

        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        private SpannableBuilder(final CharSequence text) {
            // A null text becomes an empty string, which produces spans of zero length.
            this.text = text == null ? "" : text;
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = noColor;
            backgroundColor = noColor;
            quoteColor = noColor;
            relativeSize = -1;
            scaleX = -1;
            // The builder starts empty; the constructor's text is added only by the first append
            // or build.
            builder = new SpannableStringBuilder();
        }

        /**
         * Applies only to the current segment, except for quote and bullet spans, which always use
         * flags 0.
         */
        public SpannableBuilder setSpanFlags(final int flags) {
            this.spanFlags = flags;
            return this;
        }

        public SpannableBuilder setForegroundColor(@ColorInt final int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpannableBuilder setBackgroundColor(@ColorInt final int color) {
            this.backgroundColor = color;
            return this;
        }

        public SpannableBuilder setQuoteColor(@ColorInt final int color) {
            this.quoteColor = color;
            return this;
        }

        /**
         * Margins are in pixels: first applies to the opening line of each paragraph, and rest to
         * the lines after it.
         */
        public SpannableBuilder setLeadingMargin(final int first, final int rest) {
            this.leadingMarginFirst = first;
            this.leadingMarginRest = rest;
            hasLeadingMargin = true;
            return this;
        }

        public SpannableBuilder setBullet(final int gapWidth, final int color) {
            this.bulletGapWidth = gapWidth;
            this.bulletColor = color;
            hasBullet = true;
            return this;
        }

        /**
         * Set proportion of the text size.
         *
         * @param proportion The proportion of the text size.
         * @return this builder
         */
        public SpannableBuilder setRelativeSize(final float proportion) {
            // For example, 1.5 draws the text at one and a half times the surrounding size.
            relativeSize = proportion;
            return this;
        }

        /**
         * Set horizontal scale of the text.
         *
         * @param proportion The horizontal scale factor.
         * @return this builder
         */
        public SpannableBuilder setScaleX(final float proportion) {
            // Stretches only the glyph width: 2 doubles the width and leaves the height unchanged.
            scaleX = proportion;
            return this;
        }

        /**
         * Set strikethrough in text.
         *
         * @return this builder
         */
        public SpannableBuilder setStrikethrough() {
            strikethrough = true;
            return this;
        }

        /**
         * Set underline in text.
         *
         * @return this builder
         */
        public SpannableBuilder setUnderline() {
            underline = true;
            return this;
        }

        /**
         * Set superscript in text.
         *
         * @return this builder
         */
        public SpannableBuilder setSuperscript() {
            superscript = true;
            return this;
        }

        /**
         * Set subscript in text.
         *
         * @return this builder
         */
        public SpannableBuilder setSubscript() {
            subscript = true;
            return this;
        }

        /**
         * Set bold in text.
         *
         * @return this builder
         */
        public SpannableBuilder setBold() {
            bold = true;
            return this;
        }

        /**
         * Set italic in text.
         *
         * @return this builder
         */
        public SpannableBuilder setItalic() {
            italic = true;
            return this;
        }

        /**
         * Set bold and italic in text.
         *
         * @return this builder
         */
        public SpannableBuilder setBoldItalic() {
            boldItalic = true;
            return this;
        }

        /**
         * Set font family of text.
         *
         * @param fontFamily The font family.
         * @return this builder
         */
        public SpannableBuilder setTypeface(@Nullable final String fontFamily) {
            // Takes a family name such as monospace or serif; null leaves the font unchanged.
            this.typefaceFamily = fontFamily;
            return this;
        }

        /**
         * Set alignment of text.
         *
         * @param alignment The alignment.
         * @return this builder
         */
        public SpannableBuilder setAlignment(@Nullable final Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        /**
         * Set the text as image.
         *
         * @param bitmap The bitmap.
         * @return this builder
         */
        public SpannableBuilder setImageBitmap(@NonNull final Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        /**
         * Set the text as image.
         *
         * @param drawable The drawable.
         * @return this builder
         */
        public SpannableBuilder setImageDrawable(@NonNull final Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        /**
         * Set the text as image.
         *
         * @param uri The uri of image.
         * @return this builder
         */
        public SpannableBuilder setImageUri(final @NonNull Uri uri) {
            imageUri = uri;
            imageFromUri = true;
            return this;
        }

        /**
         * Set the text as image.
         *
         * @param resourceId    The resource identifier.
         * @param useCustomSpan Whether to use {@link CustomImageSpan} instead of {@link ImageSpan}.
         * @return this builder
         */
        public SpannableBuilder setImageResource(
                @DrawableRes final int resourceId,
                boolean useCustomSpan) {
            imageRes = resourceId;
            imageResSet = true;
            imageResCustomSpan = useCustomSpan;
            return this;
        }

        /**
         * Set the span of click.
         *
         * @param clickSpan The span of click.
         * @return this builder
         */
        public SpannableBuilder setClickSpan(@NonNull final ClickableSpan clickSpan) {
            // The span is set as given, not copied; setting one ClickableSpan instance on two
            // segments moves it to the later one, because Spannable.setSpan relocates a span that
            // is already attached.
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Set the span of url.
         *
         * @param url The url of span.
         * @return this builder
         */
        public SpannableBuilder setUrl(@NonNull final String url) {
            // The URLSpan opens the link through an intent when the text is clicked in a view that
            // handles link movement.
            this.urlLink = url;
            return this;
        }

        /**
         * Set the span of blur.
         *
         * @param radius The radius of blur.
         * @param style  The style of blur.
         * @return this builder
         */
        public SpannableBuilder setBlur(final float radius, final BlurMaskFilter.Blur style) {
            // style is a BlurMaskFilter.Blur value such as NORMAL or OUTER, and radius is in
            // pixels.
            this.blurRadius = radius;
            this.blurStyle = style;
            hasBlur = true;
            return this;
        }

        /**
         * Append text.
         *
         * @param text The text.
         * @return this builder
         */
        public SpannableBuilder append(Context context, final CharSequence text) {
            // Flushes the current text with its pending styles, then makes the new text current,
            // so styles set before this call never reach the new text. The context is passed on
            // for image spans built from a bitmap, a uri or a resource.
            applySpans(context);
            this.text = text == null ? "" : text;
            return this;
        }

        /**
         * Return the spannable string.
         *
         * @return the spannable string
         */
        public SpannableStringBuilder build(Context context) {
            // Each call flushes the current text again, so a second build appends that text a
            // second time.
            applySpans(context);
            return builder;
        }

        private void applySpans(Context context) {
            // start and end bound exactly the text just appended; every span below covers that
            // range and nothing before it.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != noColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor),
                        start,
                        end,
                        spanFlags);
                // Each setting is reset after use, so it does not carry over to the next appended
                // segment.
                foregroundColor = noColor;
            }
            if (backgroundColor != noColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor),
                        start,
                        end,
                        spanFlags);
                backgroundColor = noColor;
            }
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                        start,
                        end,
                        spanFlags);
                hasLeadingMargin = false;
            }
            if (quoteColor != noColor) {
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = noColor;
            }
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor),
                        start,
                        end,
                        0);
                hasBullet = false;
            }
            if (relativeSize != -1) {
                builder.setSpan(new RelativeSizeSpan(relativeSize),
                        start,
                        end,
                        spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX),
                        start,
                        end,
                        spanFlags);
                scaleX = -1;
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(),
                        start,
                        end,
                        spanFlags);
                strikethrough = false;
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(),
                        start,
                        end,
                        spanFlags);
                underline = false;
            }
            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }
            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }
            if (bold) {
                // Bold, italic and bold-italic are separate StyleSpans, so setting bold and italic
                // together stacks two spans over the same range.
                builder.setSpan(new StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        spanFlags);
                bold = false;
            }
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC),
                        start,
                        end,
                        spanFlags);
                italic = false;
            }
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        end,
                        spanFlags);
                boldItalic = false;
            }
            if (typefaceFamily != null) {
                builder.setSpan(new TypefaceSpan(typefaceFamily),
                        start,
                        end,
                        spanFlags);
                typefaceFamily = null;
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment),
                        start,
                        end,
                        spanFlags);
                alignment = null;
            }
            // An ImageSpan draws its image in place of the characters from start to end, so the
            // segment's text acts as a placeholder, and empty text gives the image no characters
            // to replace.
            if (hasBitmap || hasDrawable || imageFromUri || imageResSet) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(context, bitmap),
                            start,
                            end,
                            spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable),
                            start,
                            end,
                            spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (imageFromUri) {
                    builder.setSpan(new ImageSpan(context, imageUri),
                            start,
                            end,
                            spanFlags);
                    imageUri = null;
                    imageFromUri = false;
                } else if (imageResSet) {
                    if (imageResCustomSpan) {
                        builder.setSpan(new CustomImageSpan(context, imageRes),
                                start,
                                end,
                                spanFlags);
                    } else {
                        builder.setSpan(new ImageSpan(context, imageRes),
                                start,
                                end,
                                spanFlags);
                    }
                    imageRes = 0;
                    imageResSet = false;
                }
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan,
                        start,
                        end,
                        spanFlags);
                clickSpan = null;
            }
            if (urlLink != null) {
                builder.setSpan(new URLSpan(urlLink),
                        start,
                        end,
                        spanFlags);
                urlLink = null;
            }
            if (hasBlur) {
                // The blur is a mask filter on the text's paint, built from the recorded radius
                // and style.
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start,
                        end,
                        spanFlags);
                hasBlur = false;
            }
            // This reset comes last, after every span of this segment has used the custom flags.
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }


}
