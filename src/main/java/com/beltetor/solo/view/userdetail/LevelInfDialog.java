/*
 * Shows one level's cover image, description, button label and a step-name line in a dialog with a
 * close button. onCreate finds the views and bindLevel fills them, so bindLevel must run after
 * onCreate, which Dialog runs when it is first shown. The main button dismisses the dialog. For
 * link types 15 and 29 it also posts an index-switch event and opens the index page with argument
 * 1 or 2.
 */
package com.beltetor.solo.view.userdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.LevelConfBaseResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

public class LevelInfDialog extends Dialog {
    TextView levelText;
    TextView descText;
    View closeButton;
    SimpleDraweeView coverImage;
    Button goButton;
    /**
     * Kept to build the index-page intent and to start it from the button handler.
     */
    Context context;

    public LevelInfDialog(Context context) {
        super(context, R.style.customDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_level_inf);
        levelText = (TextView) findViewById(R.id.tv_inf_level);
        descText = (TextView) findViewById(R.id.tv_desc);
        closeButton = findViewById(R.id.iv_close_btn);
        coverImage = (SimpleDraweeView) findViewById(R.id.sdv_inf_cover);
        goButton = (Button) findViewById(R.id.btn_go);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void bindLevel(final LevelConfBaseResponse level) {

        // The cover is loaded only for a non-empty image address, with a fixed query suffix
        // appended; otherwise the view is left as it was.
        if (StringUtils2.isNotEmpty(level.getMaskImage())) {
            FrescoImageUtil.loadImage(coverImage, level.getMaskImage(), "?imageView2/1/w/640/q/100");
        }
        descText.setText(StringUtils2.toStringOrEmpty(level.getMaskText()));
        goButton.setText(StringUtils2.toStringOrEmpty(level.getMaskBtn()));
        levelText.setText(String.format("可获得影响力 %s", level.getStepName()));

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;

                if (StringUtils2.isNotEmpty(level.getLinkType())) {
                    // A non-numeric link type makes parseInt throw inside the click handler; any
                    // number other than 15 or 29 only closes the dialog.
                    int linkType = Integer.parseInt(level.getLinkType());
                    if (linkType == 15) {
                        intent = IntentUtils.getIndexPageIntent(context, 1);
                        EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.indexSwitch, 1));
                    } else if (linkType == 29) {
                        intent = IntentUtils.getIndexPageIntent(context, 2);
                        EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.indexSwitch, 2));
                    }
                }
                // The dialog is dismissed before the activity starts, whether or not an intent was
                // built.
                dismiss();
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    public interface LevelInfConstants {

        int FIRST = 0;
        int SECOND = 1;
        int THIRD = 2;
        int FOURTH = 3;
    }
}
