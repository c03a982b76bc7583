/*
 * An EditText for a chat input box that sets its text colour to black in every constructor. It
 * offers two helpers for an emoji panel: one inserts an emoji span at the cursor, and one deletes
 * the way a backspace key press would.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.util.EmojiUtils;

public class ChatEditText extends AppCompatEditText {
    private Context context;

    public ChatEditText(Context context) {
        super(context);
        initView(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setTextColor(ContextCompat.getColor(this.context, R.color.black));
    }

    /**
     * Inserts at the selection start, so when a range is selected the emoji goes in front of it
     * and the selected text stays.
     */
    public void insertEmoji(int index) {
        int startPos = this.getSelectionStart();
        this.getText().insert(startPos, EmojiUtils.createEmojiSpan(context, index));
    }

    public void deleteChar() {
        // Dispatching a DEL key-down lets the editor's default key handling remove the character
        // before the cursor, or the selected range.
        this.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

}
