/*
 * Dialog fragment that shows the already-bought warning layout and closes when the user touches
 * outside it. onCreate stores the host activity, and onCreateDialog later uses it to build a
 * dialog with the custom theme and size the window to the full screen width. onCreateView then
 * supplies the inflated content.
 */
package com.beltetor.solo.plugin.pro.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beltetor.solo.plugin.pro.R;

public class VipAlreadyBuyWarnDialog extends DialogFragment {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onCreateDialog runs after onCreate and casts this context to Activity to
        // reach its window and display metrics.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.customDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        final WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //高度为屏幕高度减去可见区域顶部偏移
        Rect visibleRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        // Example: a 1920-pixel-tall screen whose visible area starts at 72 gives a height of
        // 1848, so the dialog fills the space below that offset.
        wl.height = dm.heightPixels - visibleRect.top;
        wl.width = dm.widthPixels;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vip_dialog_already_buy_warn, container, false);
    }
}
