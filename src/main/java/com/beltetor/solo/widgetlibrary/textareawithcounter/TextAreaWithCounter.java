/*
 * Wraps an emoji-capable edit field with a character counter that redraws on every text change.
 * Counter styling comes from the widget's own attributes. Standard text attributes are copied onto
 * the edit field, and one of them, maxLength, both caps input and sets the counter's upper bound.
 * The counter reads "length/max" when a positive limit exists and the bare length otherwise.
 */
package com.beltetor.solo.widgetlibrary.textareawithcounter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

/**
 * 带计数器的多行文本编辑组件
 *
 */
public class TextAreaWithCounter extends RelativeLayout {

    private EmojiconEditText etv_content;
    private TextView         tv_counter;
    /**
     * Taken from android:maxLength; it stays -1 when the attribute is absent and 0 when there are
     * no attributes, and both leave the counter without a limit.
     */
    private int              maxLength;
    private int              counterTextColor;
    private int              counterTextSize;

    public TextAreaWithCounter(Context context) {
        super(context);
        init(context, null);
    }

    public TextAreaWithCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_area_with_counter, this);
        etv_content = (EmojiconEditText) view.findViewById(R.id.etv_content);
        tv_counter = (TextView) view.findViewById(R.id.tv_counter);

        etv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With maxLength 200 and 12 characters this shows "12/200"; with no limit it shows
                // "12".
                if (maxLength > 0) {
                    tv_counter.setText(String.format("%d/%d", s.length(), maxLength));
                } else {
                    tv_counter.setText(String.valueOf(s.length()));
                }
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextAreaWithCounter);

            // Falls back to the library's secondary text color when the attribute is absent.
            counterTextColor = a.getColor(R.styleable.TextAreaWithCounter_tawc_counter_textColor, DisplayUtilDoNotUseEverAgin.getColor(context, R.color.textSecond));
            // Defaults to 12sp converted to pixels.
            counterTextSize = a.getDimensionPixelSize(R.styleable.TextAreaWithCounter_tawc_counter_textSize, DisplayUtilDoNotUseEverAgin.sp2px(context, 12f));
            a.recycle();

            // The size is already in pixels, so the unit must be PX to avoid scaling it a second
            // time.
            tv_counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, counterTextSize);
            tv_counter.setTextColor(counterTextColor);

            // This sets maxLength, so it must run before initCounter for the first counter text to
            // include the limit.
            setAttrForContent(attrs, context);
        }

        // The watcher fires only on changes, so the counter is filled once here for the initial
        // text.
        initCounter();
    }

    /**
     * 刷新计数器，编辑模式下无上限时以100作为示例上限
     */
    private void initCounter() {
        if (isInEditMode()) {
            // In the layout editor, a missing limit is shown against 100, e.g. "0/100".
            tv_counter.setText(getText().length() + "/" + (maxLength > 0 ? maxLength : 100));
        } else {
            tv_counter.setText(getText().length() + (maxLength > 0 ? "/" + maxLength : ""));
        }
    }


    /**
     * 获取attrs的相关属性设置给edittext
     *
     * @param attrs
     */
    private void setAttrForContent(AttributeSet attrs, Context context) {

        // The indices passed to the getters below follow the order of this array, from 0 for
        // textSize to 4 for textColorHint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.maxLength,
                android.R.attr.lineSpacingMultiplier,
                android.R.attr.textColorHint,

        });
        int textSize = a.getDimensionPixelSize(0, -1);
        int textColor = a.getColor(1, -1);
        maxLength = a.getInteger(2, -1);
        float lineSpacingMultiplier = a.getFloat(3, -1);
        int textColorHint = a.getColor(4, -1);
        // The hint can be a string resource or a literal; a resource id takes precedence.
        int hintResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        String hint = hintResId != 0 ? context.getString(hintResId)
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");


        if (textSize != -1) {
            etv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != -1) {
            etv_content.setTextColor(textColor);
        }
        if (maxLength != -1) {
            // Replaces any existing input filters with a single length cap, so typed or pasted
            // text beyond maxLength is cut off.
            etv_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (lineSpacingMultiplier != -1) {
            // No extra spacing is added; only the multiplier is applied.
            etv_content.setLineSpacing(0, lineSpacingMultiplier);
        }
        if (textColorHint != -1) {
            etv_content.setHintTextColor(textColorHint);
        }
        // A null, empty or whitespace-only hint leaves the field's current hint in place.
        if (StringUtils.isNotBlank(hint)) {
            etv_content.setHint(hint);
        }

        a.recycle();
    }

    public void append(String newString) {
        // Appending passes through the text watcher, so the counter updates.
        etv_content.append(newString);
    }

    public void setText(String newString) {
        etv_content.setText(newString);
        // Refreshes the counter with the same format the watcher uses outside edit mode.
        initCounter();
    }

    /**
     * Returns the edit field's live Editable, so changes to it also reach the field and its
     * watcher.
     */
    public Editable getText() {
        return etv_content.getText();
    }

}
