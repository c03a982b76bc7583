/*
 * Sharing sheet shown as a support DialogFragment anchored to the bottom of the screen. onCreate
 * caches the host activity, and onCreateDialog uses it to build a full-width, undimmed window at
 * the bottom. onCreateView inflates the layout and registers the fragment as click listener for
 * five platform rows and a cancel button. A tap on a platform row only forwards to the
 * ShareListener given to setListener and leaves the dialog open. Only the cancel button dismisses
 * it from code.
 */
package com.beltetor.social.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltetor.social.R;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    private Context activity;
    private LinearLayout weixinLayout;
    private LinearLayout weixinCircleLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout weiboLayout;
    private Button cancelButton;

    private ShareListener listener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog runs after onCreate and needs this context to
        // construct the Dialog.
        activity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.shareDialog);
        // Lets a tap outside the sheet close it, in addition to the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = window.getDecorView();
        // Clears the decor view padding so the content can reach the window edges at MATCH_PARENT
        // width.
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();

        // A dim amount of zero leaves the screen behind the sheet at full brightness.
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, null);

        weixinLayout = (LinearLayout) view.findViewById(R.id.ll_share_weixin);
        weixinLayout.setOnClickListener(this);

        weixinCircleLayout = (LinearLayout) view.findViewById(R.id.ll_share_weixin_circle);
        weixinCircleLayout.setOnClickListener(this);

        qqLayout = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        qqLayout.setOnClickListener(this);

        qqZoneLayout = (LinearLayout) view.findViewById(R.id.ll_share_qq_zone);
        qqZoneLayout.setOnClickListener(this);

        weiboLayout = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
        weiboLayout.setOnClickListener(this);

        cancelButton = (Button) view.findViewById(R.id.bt_cancle_share);
        cancelButton.setOnClickListener(this);
        return view;
    }

    /**
     * Matches the clicked view by identity against the views captured in onCreateView. With a null
     * listener, platform taps do nothing and only cancel has an effect.
     */
    @Override
    public void onClick(View v) {
        if (weixinLayout == v) {
            if (listener != null) {
                listener.onWeixinShare();
            }
        } else if (weixinCircleLayout == v) {
            if (listener != null) {
                listener.onWeixinCircleShare();
            }
        } else if (qqLayout == v) {
            if (listener != null) {
                listener.onQqShare();
            }
        } else if (qqZoneLayout == v) {
            if (listener != null) {
                listener.onQqZoneShare();
            }
        } else if (weiboLayout == v) {
            if (listener != null) {
                listener.onWeiboShare();
            }
        } else if (cancelButton == v) {
            dismiss();
        }
    }

    /**
     * The listener can be set before or after the dialog is shown, because onClick reads the field
     * at click time.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
