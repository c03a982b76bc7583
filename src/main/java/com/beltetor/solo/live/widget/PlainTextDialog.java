/*
 * Shows one string in a full-screen dialog. A tap on the text dismisses it. The content is set
 * once in the constructor, and the view it sits in is looked up after setContentView.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class PlainTextDialog extends FullScreenDialog {

    private TextView contentText;

    public PlainTextDialog(Context context, String content) {
        super(context);
        setContentView(R.layout.dlg_plain_text_view);
        contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(content);
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
