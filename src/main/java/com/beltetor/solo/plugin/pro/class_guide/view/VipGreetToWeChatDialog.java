/*
 * Full-screen dialog that tells the user how to join the group in WeChat and shows the given
 * WeChat account. A tap opens WeChat's launcher activity, and a long press copies the account to
 * the clipboard. The tap actions dismiss the dialog, while the long press leaves it open.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.beltetor.finger.util.AppLauncher;
import com.beltetor.finger.util.ClipboardUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.utils.ToastHelper;

public class VipGreetToWeChatDialog extends Dialog {

    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_wechat_account)
    TextView tvWechatAccount;
    String wechatAccount;
    Context context;

    public VipGreetToWeChatDialog(Context context, String wechatAccount) {
        super(context, R.style.vipFullScreenDialog);
        this.wechatAccount = wechatAccount;
        this.context = context;
    }

    @OnClick(R.id.tv_to_wechat)
    public void toWeChat() {
        //跳转微信
        AppLauncher.launchActivity(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @OnLongClick(R.id.ll_wechat_account_container)
    public boolean copyWechatAccount() {
        // Returns false when there is no context or account, so no copy or toast happens and the
        // long press is left unconsumed; true marks it handled.
        if (context != null && StringUtils2.isNotEmpty(wechatAccount)) {
            ClipboardUtils.copyToClipboard(context, wechatAccount);
            ToastHelper.showToast(context, "复制成功");
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_dialog_greet_to_wechat);
        // Binding must follow setContentView so the decor view already contains the bound ids.
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.vipFullScreenDialog);
        // Html.fromHtml renders the font tag, so the highlighted phrase appears in that color.
        tvStep1.setText(Html.fromHtml("1.点击微信扫一扫，<font color='#E0004D'>点击右下角图片按钮</font>并选择二维码，加入群聊"));
        tvStep2.setText(Html.fromHtml("2.请在班级<font color='#E0004D'>群公告</font>点击链接解锁课程"));
        // Shows the account exactly as passed to the constructor.
        tvWechatAccount.setText(wechatAccount);
    }
}
