/*
 * Shows a full-screen dialog from which the user opens the guitar tuner, the ukulele tuner or the
 * metronome. Tapping the backdrop only closes the dialog. A tool tap starts that tool's activity,
 * records a tool-use analytics event if a category name was given, and then closes the dialog.
 */
package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

public class DialogShowTools extends Dialog implements View.OnClickListener {

    View layout_bgd;
    View view_tuna_guitar;
    View view_tuna_u;
    View view_metronome;
    //是否需要在关闭是发送使用工具事件
    boolean needSendEvent = false;
    Context context;
    String categoryName;

    public DialogShowTools(Context context, String categoryName) {
        super(context, R.style.customDialogTheme);
        this.context = context;
        this.categoryName = categoryName;
        // This is decided once, here: calling setCategoryName later does not change whether events
        // are sent.
        needSendEvent = StringUtils2.isNotEmpty(categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_show_tools);
        layout_bgd = findViewById(R.id.layout_bgd);
        view_tuna_guitar = findViewById(R.id.view_tuna_guitar);
        view_tuna_u = findViewById(R.id.view_tuna_u);
        view_metronome = findViewById(R.id.view_metronome);
        // The backdrop is sized to the whole screen, so any tap outside the three tool views lands
        // on it and closes the dialog.
        layout_bgd.getLayoutParams().width = DisplayUtils.getScreenWidth();
        layout_bgd.getLayoutParams().height = DisplayUtils.getScreenHeight();
        view_tuna_guitar.setOnClickListener(this);
        view_tuna_u.setOnClickListener(this);
        layout_bgd.setOnClickListener(this);
        view_metronome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch, the backdrop included, runs only for a tap that is not a fast repeat.
        if (ClickUtil.isValidClick()) {
            if (v == layout_bgd) {
                this.dismiss();
                return;
            }
            if (v == view_tuna_guitar) {
                // 0: 吉他调音器
                context.startActivity(IntentUtils.getTunaActivityIntent(context, 0));
                if (needSendEvent) {
                    AnalyticsManager.dispatchEvent(context, EventCatalog.useTool, "TRAIN_TOOLNAME", "吉他调音器");

                }
            } else if (v == view_tuna_u) {
                // 1: 尤克里里调音器
                context.startActivity(IntentUtils.getTunaActivityIntent(context, 1));

                if (needSendEvent) {
                    AnalyticsManager.dispatchEvent(context, EventCatalog.useTool, "TRAIN_TOOLNAME", "尤克里里调音器");
                }
            } else if (v == view_metronome) {
                // Builds the intent from getContext(), the dialog's own context, but starts it
                // with the context passed to the constructor.
                context.startActivity(IntentUtils.getMetroActivityIntent(getContext()));
                if (needSendEvent) {
                    AnalyticsManager.dispatchEvent(context, EventCatalog.useTool, "TRAIN_TOOLNAME", "节拍器");
                }
            }
            // Reached after any tool tap, and also for a view that matches none of the branches,
            // so the dialog always closes after a valid click.
            this.dismiss();
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
