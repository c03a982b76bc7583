package com.beltetor.solo.widgetlibrary.AccountEditText;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.solo.widgetlibrary.R;

/**
 * Password input with an eye button that shows or hides the typed password.
 */
public class AccountPasswordEditText extends LinearLayout {

    private final EditText edittext;

    private final ImageView control;

    private boolean passwordVisible;

    public AccountPasswordEditText(Context context) {
        this(context, null);
    }

    public AccountPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        edittext = new EditText(context);
        edittext.setBackgroundColor(0);
        edittext.setSingleLine(true);
        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(edittext, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        control = new ImageView(context);
        control.setImageResource(R.drawable.password_visible_conf);
        control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordVisible(!passwordVisible);
            }
        });
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        control.setSelected(visible);
        edittext.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edittext.setSelection(edittext.getText().length());
    }

    public EditText getEdittext() {
        return edittext;
    }

    public String getPassword() {
        return edittext.getText().toString();
    }

    public void setHint(String hint) {
        edittext.setHint(hint);
    }

    /**
     * Hides the eye button, so the input always stays masked.
     */
    public void hideControl() {
        control.setVisibility(GONE);
    }
}
