/*
 * Provides the live room's message input bar: an emoji-capable text field and three buttons whose
 * taps go to an InputActionListener. Text is sent either by the send button or by the keyboard's
 * search, done or send action, and the field is emptied after each send. A text watcher caps the
 * input at maxLength characters, showing a toast when it cuts text.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.plugin.live.R;
import android.view.View.OnClickListener;
import com.beltetor.solo.utils.ToastHelper;

public class ViewLiveInputMsgWidget extends RelativeLayout implements OnClickListener {
    private final int maxLength = 160;
    private RelativeLayout messageLayout;
    private TextView understandButton, misunderstandButton, sendButton;
    private EmojiconEditText inputEdit;
    private InputActionListener listener;

    public ViewLiveInputMsgWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_live_input_msg, this);
        messageLayout = (RelativeLayout) findViewById(R.id.rel_message_layout);
        understandButton = (TextView) findViewById(R.id.tv_understand);
        misunderstandButton = (TextView) findViewById(R.id.tv_misunderstand);
        sendButton = (TextView) findViewById(R.id.tv_send);
        inputEdit = (EmojiconEditText) findViewById(R.id.etv_input);
        // The layout and the text field are registered too, but their clicks match no branch in
        // onClick and do nothing.
        setClickListeners(messageLayout, understandButton, misunderstandButton, sendButton, inputEdit);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends only for these three IME actions, and only when there is text and a
                // listener; returning true consumes the action, while false leaves it to default
                // handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND)
                        && inputEdit.getText().length() > 0 && listener != null) {
                    listener.onSend(inputEdit.getText().toString());
                    inputEdit.setText(null);
                    return true;
                }
                return false;
            }
        });
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text that makes 170 characters shows the toast and deletes
                // positions 160 to 169; the deletion fires this watcher again, but the length is
                // then 160, so nothing more happens.
                if (s.length() > maxLength) {
                    ToastHelper.showToast(getContext(), getContext().getString(com.beltetor.solo.host.R.string.input_too_long_hint));
                    s.delete(maxLength, s.length());
                }
            }
        });
    }

    public ViewLiveInputMsgWidget(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored, including send, so the text stays in the field.
        if (listener == null) {
            return;
        }
        if (v == understandButton) {
            listener.onUnderstand();
        } else if (v == misunderstandButton) {
            listener.onMisunderstand();
        } else if (v == sendButton) {
            // Unlike the keyboard path, the button sends whatever is in the field, including an
            // empty string.
            listener.onSend(inputEdit.getText().toString());
            inputEdit.setText(null);
        }
    }

    /**
     * Only the buttons are hidden; the text field and sending from the keyboard still work.
     */
    public void hideButtons() {
        understandButton.setVisibility(GONE);
        misunderstandButton.setVisibility(GONE);
        sendButton.setVisibility(GONE);
    }

    public View getInputWindowToken() {
        return inputEdit;
    }

    public void setListener(InputActionListener listener) {
        this.listener = listener;
    }

    public void focusInput() {
        inputEdit.requestFocus();
    }

    private void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    public interface InputActionListener {
        public void onUnderstand();

        public void onSend(String message);

        public void onMisunderstand();
    }

}
