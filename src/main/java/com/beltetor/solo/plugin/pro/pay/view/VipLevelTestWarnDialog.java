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
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;

public class VipLevelTestWarnDialog extends DialogFragment {

    private Context context;
    private TextView tvCategoryName;

    private String categoryName;
    private long categoryId;
    private long planId;

    /**
     * Call this before showing the dialog, because onCreateView reads these values. They are plain
     * fields, so a re-created fragment starts with a null name and zero ids.
     */
    public void setTestParams(String categoryName, long categoryId, long planId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.planId = planId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog, which needs it, always runs after onCreate.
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
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        // Example: screen height 1920 with the visible top at 72 gives 1848.
        wl.height = dm.heightPixels - visibleRect.top;
        wl.width = dm.widthPixels;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_dialog_level_test_warn, container, false);
        tvCategoryName = (TextView) view.findViewById(R.id.tv_category_name);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes, then the host activity finishes if the fragment is still
                // attached, since getActivity is null otherwise. The greet screen then opens with
                // the stored category and plan ids.
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                VipLevelTestGreetActivity.start(categoryId, planId);
            }
        });
        // This must run after tvCategoryName is found, because it writes to that view.
        refreshHint();
        return view;
    }

    private void refreshHint() {
        // When the name is empty, the layout's default text stays.
        if (StringUtils2.isNotEmpty(categoryName)) {
            tvCategoryName.setText("你还未参与“" + categoryName + "”的水平测试");
        }
    }
}
