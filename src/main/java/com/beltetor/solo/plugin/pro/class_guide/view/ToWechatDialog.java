/*
 * Full-screen dialog that tells the user how to scan the saved group QR code inside WeChat, and
 * offers a button that opens WeChat. The button logs an analytics event and dismisses the dialog.
 * It then launches WeChat's launcher activity, or shows a toast when the package is not installed.
 * The close icon only dismisses. Showing the dialog also records a per-user preference flag.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.finger.util.AppLauncher;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.AppPreferences;

public class ToWechatDialog extends Dialog {


    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private Context context;

    @OnClick(R.id.tv_to_wechat)
    public void onToWechat() {
        TrackEvent trackEvent = new TrackEvent("CLICK_JOINWECHAT", "【VIP】点击去加群");
            AnalyticsManager.dispatchEvent(context, trackEvent);
        dismiss();
        if (!AppLauncher.isInstalled(context, "com.tencent.mm")) {
            Toast.makeText(context, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            AppLauncher.launch(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    public ToWechatDialog(Context context) {
        super(context, R.style.vipFullScreenDialog);
        this.context =context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Width and height are copied from the activity's display metrics into the window
        // attributes object.
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;

        setContentView(R.layout.vip_dialog_to_wechat);
        // Binding has to follow setContentView so that tvDesc can be found in the inflated layout;
        // the HTML then bolds the menu labels.
        ButterKnife.bind(this);
        tvDesc.setText(Html.fromHtml("打开微信的「<b>扫一扫</b>」功能，点击右上角「<b>...</b>」，点击「<b>从相册选取二维码</b>」，选择本图片二维码"));
    }

    @Override
    public void show() {
        // Each call to show sets the user-scoped SHOW_CLOSE flag to true before the dialog
        // appears.
        AppPreferences.putUserBoolean("SHOW_CLOSE",true);
        super.show();
    }
}
