/*
 * Confirmation dialog on a single layout, with an optional title, message, icon, confirm button
 * and cancel button. Every constructor sets the content view and stores the texts and listeners
 * before calling bindViews. bindViews reads those fields to fill and wire the views, so assigning
 * a field after it has no effect on the dialog. Touches outside never cancel the dialog. The icon
 * and the emphasized styling are applied after bindViews, because they need the bound views.
 */
package com.beltetor.solo.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

public class MakeSureDialog extends Dialog {

    /**
     * A title or message that StringUtils2 treats as empty hides its view. Button texts it treats
     * as empty leave the layout's own labels.
     */
    private String title = null;
    private String message = null;
    private String sureText = null;
    private String cancelText = null;

    private View.OnClickListener sureListener = null;
    private View.OnClickListener cancelListener = null;

    private ImageView icon;
    private TextView sureButton;
    private TextView cancelButton;
    private TextView contentText;
    private TextView titleText;

    public MakeSureDialog(Context context, int themeResId, String title, String message, String sureText, String cancelText, View.OnClickListener sureListener) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.message = message;
        this.sureListener = sureListener;
        this.sureText = sureText;
        this.cancelText = cancelText;
        bindViews();
    }

    /**
     * Uses the liveHeadDialog style. sureButtonText is set straight on the button after bindViews
     * instead of being stored in sureText, and the cancel label stays at the layout default.
     */
    public MakeSureDialog(Context context, String title, String message, String sureButtonText, @DrawableRes int sourceId, View.OnClickListener sureListener, boolean emphasize) {
        super(context, R.style.liveHeadDialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);

        this.title = title;
        this.message = message;
        this.sureListener = sureListener;

        bindViews();

        icon.setBackgroundResource(sourceId);
        sureButton.setText(sureButtonText);

        // Emphasis gives the confirm button an orange background with white text, and the cancel
        // button the search keyword background with black text.
        if (emphasize) {
            sureButton.setBackgroundResource(R.drawable.cor_rec_5_orange);
            sureButton.setTextColor(DisplayUtils.getColorValue(R.color.white));
            cancelButton.setBackgroundResource(R.drawable.search_hot_keyword_bg);
            cancelButton.setTextColor(DisplayUtils.getColorValue(R.color.black));
        }
    }

    public MakeSureDialog(Context context, int themeResId, String title, String message, String sureText, String cancelText, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.message = message;
        this.sureListener = sureListener;
        this.cancelListener = cancelListener;
        this.sureText = sureText;
        this.cancelText = cancelText;
        bindViews();
    }

    /**
     * Neither button text is given, so both buttons keep the layout labels, and cancel only
     * dismisses.
     */
    public MakeSureDialog(Context context, int themeResId, String title, String message, View.OnClickListener sureListener) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.message = message;
        this.sureListener = sureListener;
        bindViews();
    }

    /**
     * Same as the constructor above, plus an icon applied once the views are bound.
     */
    public MakeSureDialog(Context context, int themeResId, String title, String message, @DrawableRes int sourceId, View.OnClickListener sureListener) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dlg_make_sure);
        this.title = title;
        this.message = message;
        this.sureListener = sureListener;
        bindViews();

        icon.setBackgroundResource(sourceId);
    }


    /**
     * Must run after setContentView, because every view is looked up by id in that layout.
     */
    public void bindViews() {
        icon = (ImageView) findViewById(R.id.iv_dialog_img);
        sureButton = (TextView) findViewById(R.id.tv_btn_sure);
        cancelButton = (TextView) findViewById(R.id.tv_btn_cancel);
        contentText = (TextView) findViewById(R.id.tv_dialog_content);
        titleText = (TextView) findViewById(R.id.tv_dialog_title);
        if (StringUtils2.isNotEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            // INVISIBLE keeps the title's space in the layout. An empty message below uses GONE
            // instead, so its space collapses.
            titleText.setVisibility(View.INVISIBLE);
        }

        if (StringUtils2.isNotEmpty(message)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(message);
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        // With a null sureListener, no click handler is set on the confirm button here.
        if (sureListener != null) {
            sureButton.setOnClickListener(sureListener);
        }

        if (StringUtils2.isNotEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // If the caller gives no cancel listener, the cancel button falls back to a handler that
        // only dismisses the dialog.
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


    }
}
