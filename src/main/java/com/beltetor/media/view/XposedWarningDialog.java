/*
 * Full-screen dialog sized to the host Activity's display, showing a warning layout. Tapping its
 * close view dismisses the dialog and finishes the Activity it was built with. The context must be
 * an Activity, because initView casts it to read the display metrics.
 */
package com.beltetor.media.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.media.R;

public class XposedWarningDialog extends Dialog implements View.OnClickListener {
    private TextView tipView;
    /**
     * Kept for the display lookup in initView and for finishing the Activity on close.
     */
    private Context activityContext;
    @Override
    public void onClick(View v) {
        dismiss();
        if (activityContext != null && activityContext instanceof Activity) {
            ((Activity) activityContext).finish();
        }
    }

    public XposedWarningDialog(@NonNull Context context) {
        // Uses the fullScreenDialog style unless a theme is given.
        this(context, R.style.fullScreenDialog);
    }

    public XposedWarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activityContext = context;
        initView();
    }

    private void initView(){
        // Android requires requestWindowFeature before the decor is installed, which getDecorView
        // below does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)activityContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Window width and height are set to the display's pixel size, taken from the Activity's
        // default display.
        windowLayoutParams.height = dm.heightPixels;
        windowLayoutParams.width = dm.widthPixels;

        setContentView(R.layout.view_xposed_warning);

        tipView = (TextView) findViewById(R.id.tv_close);
        tipView.setOnClickListener(this);
    }
}
