/*
 * Shows a simple dialog with a title, an emoji-capable description and a close icon. The views are
 * found in onCreate, so the setters work only after the dialog has been created, for example after
 * show().
 */
package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;

//只显示文字（描述和标题）的简单对话框
public class DialogTipsText extends Dialog {

    /**
     * Protected so that subclasses can reach the close button and the description view.
     */
    protected View iv_close_btn;
    protected EmojiconTextView etv_desc;
    private TextView tv_title;

    public DialogTipsText(Context context) {
        super(context, R.style.customDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_with_cancel_icon);
        iv_close_btn = findViewById(R.id.iv_close_btn);
        etv_desc = (EmojiconTextView) findViewById(R.id.etv_desc);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTipsText.this.dismiss();
            }
        });

    }

    /**
     * Throws if it is called before onCreate, because etv_desc is still null then.
     */
    public void setDesc(String desc) {
        etv_desc.setText(desc);
    }

    public void setDescStyle() {
        // Adds no extra spacing and multiplies the line height by 1.5.
        etv_desc.setLineSpacing(0, 1.5f);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }


}
