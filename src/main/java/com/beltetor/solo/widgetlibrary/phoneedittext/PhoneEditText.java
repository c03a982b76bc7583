/*
 * Formats phone-number input live into digit groups laid out by a pattern string. A single
 * TextWatcher strips each new text to digits, re-inserts spaces wherever the pattern has them, and
 * puts the cursor at the end. A single-character backspace is handled separately so that a
 * trailing separator does not survive the deletion. formatCheck then compares the digit count with
 * the pattern's digit slots.
 */
package com.beltetor.solo.widgetlibrary.phoneedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends EditText {

    /**
     * Each '#' is a digit slot and each space a separator; its length of 13 caps the input through
     * LengthFilter, and its 11 '#' are the digit count formatCheck expects.
     */
    private String format = "### #### ####";


    public PhoneEditText(Context context) {
        super(context);

        init(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        setInputType(InputType.TYPE_CLASS_PHONE);

        // 11位电话最少需要13长度的format
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(format.length())});

        // Each rewrite removes this listener before setText and adds it back afterwards, because
        // setText would otherwise call onTextChanged again and recurse without end.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 处理退格删除的问题
                if (before == 1 && count == 0) {
                    // Guards format.charAt(s.length() - 1) below from index -1 when the deletion
                    // emptied the field.
                    if (s.length() - 1 > -1) {
                        // If the deletion was at the end and the last remaining position is a
                        // space in the format, the trailing character is dropped too. For example,
                        // deleting the 1 from "138 1" leaves "138 ", and index 3 is a space, so the
                        // text becomes "138".
                        if (start == s.length() && format.charAt(s.length() - 1) == ' ') {
                            PhoneEditText.this.removeTextChangedListener(this);
                            String tempString = PhoneEditText.this.getText().toString();
                            PhoneEditText.this.setText(tempString.substring(0, tempString.length() - 1));
                            PhoneEditText.this.setSelection(PhoneEditText.this.getText().length());
                            PhoneEditText.this.addTextChangedListener(this);
                        }
                    }
                } else {

                    // 获取到目前输入所有的字符
                    String content = trim(s);

                    // 按format的位置重新插入空格
                    StringBuilder stringBuilder = new StringBuilder();
                    int temp = 0;
                    // A space is added after a digit whenever the next pattern position is a
                    // space, so "13812345678" becomes "138 1234 5678", and typing just "138"
                    // already gives "138 ", a trailing space.
                    for (int i = 0; i < content.length(); i++) {
                        stringBuilder.append(content.charAt(i));
                        // The bound check stops charAt from running past the pattern, so digits
                        // beyond the pattern get no more spaces.
                        if (temp + 1 < format.length() && format.charAt(temp + 1) == ' ') {
                            stringBuilder.append(' ');
                            temp++;
                        }
                        temp++;
                    }

                    // 输入已经处理完毕
                    PhoneEditText.this.removeTextChangedListener(this);
                    PhoneEditText.this.setText(stringBuilder.toString());
                    // The cursor always goes to the end, so an edit in the middle of the number
                    // moves the caret to the end.
                    PhoneEditText.this.setSelection(PhoneEditText.this.getText().length());
                    PhoneEditText.this.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 格式检查
     */
    public boolean formatCheck() {
        // True only when the digit count, ignoring any spaces or symbols, equals the pattern's 11
        // digit slots.
        return trim(getText().toString()).length() == format.replace(" ", "").length();
    }

    /**
     * 去除乱七八糟的符号，留下数字序列
     */
    private String trim(CharSequence sequence) {
        // Keeps only ASCII 0-9 in order; text with no digits gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0; i < sequence.length(); i++) {
            if (sequence.charAt(i) >= '0' && sequence.charAt(i) <= '9') {
                stringBuilder.append(sequence.charAt(i));
            }
        }
        return stringBuilder.toString();
    }
}
