/*
 * Single-line tag input that reports its text when the keyboard's finishing action is pressed. The
 * constructor styles the field, takes focus and sets the Done IME action; the editor action
 * listener then passes the current text to the InputFinishedListener registered through
 * setListener.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;
import java.util.List;

public class SelectForumTagEditText extends EditText {
    private InputFinishedListener listener;
    private long createdAt = System.currentTimeMillis();
    private List<SpannableString> tags = new ArrayList<SpannableString>();
    private PopupWindow popupWindow;
    private ArrayAdapter tagAdapter = new ArrayAdapter<SpannableString>(getContext(), R.layout.view_filter_text, tags);

    public SelectForumTagEditText(Context context) {
        super(context);
        setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of Done, Search, Send and Go counts as finishing, whichever one the keyboard
                // sends.
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_GO) {
                    // With no listener the action is still consumed, so the keyboard's default
                    // handling does not run.
                    if (listener != null) {
                        // The whole text is passed as it is, including an empty string or
                        // surrounding spaces.
                        listener.onInputFinished(getText().toString());
                    }
                    return true;
                }
                // Other actions fall back to the default handling.
                return false;
            }
        });
        setHint("输入标签");
        setHintTextColor(DisplayUtils.getColorValue(R.color.grayFillColor));
        setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Caps the field width at seven ems; longer text scrolls within the single line.
        setMaxEms(7);
        setBackgroundResource(R.drawable.rect_dash_corner_gray_model);
        setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_15), DisplayUtils.getDimensionPx(R.dimen.dp_6), DisplayUtils.getDimensionPx(R.dimen.dp_15), DisplayUtils.getDimensionPx(R.dimen.dp_6));
        setSingleLine();
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Takes focus as soon as it is built, after being made focusable above.
        requestFocus();
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Does nothing when no popup has been assigned.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    public void setListener(InputFinishedListener listener) {
        // Passing null stops the callbacks while finishing actions stay consumed.
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * Callback for a finished entry, given the field's text at that moment.
     */
    public interface InputFinishedListener {
        void onInputFinished(String tagName);
    }


}
