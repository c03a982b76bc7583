/*
 * Full-screen dialog that previews the merged poster and shares it to one of five social targets
 * through ShareHelper. The constructor inflates the layout, sizes the window from the screen
 * metrics, wires each button to onClick and attaches ShareHelper to the host activity. setPoster
 * has to run before any click, because each share reads the stored path and bitmap. show plays a
 * scale-in animation on the poster, and any click, cancel included, dismisses the dialog.
 */
package com.beltetor.solo.plugin.pro.learning_data.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.share.ShareHelper;

import java.io.File;

public class VipLeaningDataPreviewDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String sharePath;
    private Bitmap posterBitmap;

    private ImageView weixinButton;
    private ImageView cycleButton;
    private ImageView weiboButton;
    private ImageView qqButton;
    private ImageView qzoneButton;
    private Button cancelButton;
    private ImageView posterView;
    private LinearLayout popupContainer;

    private ShareHelper shareHelper;

    /**
     * Uses the full-screen dialog style by default.
     */
    public VipLeaningDataPreviewDialog(@NonNull Context context) {
        this(context, R.style.fullScreenDialog);
    }

    public VipLeaningDataPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.vip_dialog_learning_data_preview);
        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The context must be an Activity, both here and for ShareHelper.attach below, or the cast
        // throws ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        // Height is the screen height less the top of the visible frame read from the decor view;
        // for example, a 1920 px screen with a frame top of 72 px gives 1848 px, while width is
        // the full screen width.
        lp.height = (int) (metrics.heightPixels - rect.top);
        lp.width = (int) (metrics.widthPixels);

        posterView = findViewById(R.id.iv_poster);
        weixinButton = findViewById(R.id.share_to_weixin);
        weixinButton.setOnClickListener(this);
        cycleButton = findViewById(R.id.share_to_cycle);
        cycleButton.setOnClickListener(this);
        weiboButton = findViewById(R.id.share_to_weibo);
        weiboButton.setOnClickListener(this);
        qqButton = findViewById(R.id.share_to_qq);
        qqButton.setOnClickListener(this);
        qzoneButton = findViewById(R.id.share_to_qzone);
        qzoneButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.forward_cancel);
        cancelButton.setOnClickListener(this);

        popupContainer = findViewById(R.id.popup_container);
        // The popup container is pinned to the top of its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Touches outside the content do not dismiss the dialog; a button press is the usual way
        // to close it.
        setCanceledOnTouchOutside(false);

        shareHelper = new ShareHelper();
        shareHelper.attach((Activity) mContext);
    }

    @Override
    public void show() {
        super.show();
        // Each show scales the poster from 0 to full size on both axes together over 500 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(posterView, "scaleY", new float[]{0, 1});
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(posterView, "scaleX", new float[]{0, 1});
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(animatorY).with(animatorX);   //设置动画
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setPoster(Bitmap poster, String sharePath) {
        this.posterBitmap = Bitmap.createBitmap(poster);
        this.sharePath = sharePath;
        posterView.setImageBitmap(posterBitmap);
    }

    @Override
    public void onClick(View view) {
        // The share text is set before every click, and each share call also passes the same text.
        shareHelper.setShareText("「Pro晒成绩」");
        // Each of the five share buttons maps to one ForwardType; the cancel button matches none
        // of them and only reaches dismiss.
        if (weixinButton == view) {
            shareHelper.share(ForwardType.wechat_session, new File(sharePath), posterBitmap, "「Pro晒成绩」");
        } else if (cycleButton == view) {
            shareHelper.share(ForwardType.wechat_timeline, new File(sharePath), posterBitmap, "「Pro晒成绩」");
        } else if (weiboButton == view) {
            shareHelper.share(ForwardType.weibo, new File(sharePath), posterBitmap, "「Pro晒成绩」");
        } else if (qqButton == view) {
            shareHelper.share(ForwardType.qq_session, new File(sharePath), posterBitmap, "「Pro晒成绩」");
        } else if (qzoneButton == view) {
            shareHelper.share(ForwardType.qq_zone, new File(sharePath), posterBitmap, "「Pro晒成绩」");
        }

        dismiss();
    }
}
