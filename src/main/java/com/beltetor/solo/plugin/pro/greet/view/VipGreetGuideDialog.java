/*
 * Shows a full-screen guide dialog: the constructor sizes the window to the display's pixel width
 * and height and inflates the guide layout. Tapping the check button dismisses it. Every dismiss
 * then notifies the DismissListener if one is set; VipGreetFragment implements this listener and
 * reopens its menu.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.solo.plugin.pro.R;

public class VipGreetGuideDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvCheck;
    private DismissListener dismissListener;

    public VipGreetGuideDialog(@NonNull Context context) {
        this(context, R.style.vipFullScreenDialog);
    }

    public VipGreetGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        layoutParams.height = dm.heightPixels;
        layoutParams.width = dm.widthPixels;

        initView();

    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    protected void initView() {
        // Touches outside the content do not close the guide.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.vip_dialog_greet_guide);

        tvCheck = (TextView) findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (tvCheck == view) {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the base dismiss and is optional.
        if (dismissListener != null) {
            dismissListener.dismissed();
        }
    }

    public interface DismissListener {
        void dismissed();
    }
}
