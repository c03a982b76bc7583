/*
 * Shows a rounded-image alert dialog with an optional image from a URL or a drawable resource, a
 * title, a message and two buttons with optional custom labels and colours. Setters store values
 * and, once views exist, also push them to the screen. initView rebuilds the content from those
 * stored values, and it runs both from the themed constructor and again from onCreate. Clicks on
 * the two buttons go to a PlainDialogClickListener, and the dialog dismisses itself only when none
 * is set. Builder wires the themed constructor and installs SimpleDialogListener, which dismisses
 * on either button.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

/**
 * <p/>
 * <b>Description</b>: 简洁好看的对话框 <br>
 */
public class PlainCustomAlertDialog extends Dialog implements View.OnClickListener {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;
    private TextView messageView;
    private SimpleDraweeView imageView;

    /**
     * An imageRes of 0 means no resource placeholder, and a null imageUrl means no remote load.
     */
    private int imageRes;
    private String imageUrl;
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence confirmText;
    private CharSequence cancelText;
    /**
     * These hold colour resource ids resolved through getResources().getColor, and 0 keeps the
     * layout's colour.
     */
    private int confirmColor;
    private int cancelColor;
    private PlainDialogClickListener clickListener;
    private boolean confirmVisible = true;
    private boolean cancelVisible = true;

    public PlainCustomAlertDialog(Context context) {
        super(context);
    }

    public PlainCustomAlertDialog(Context context, int theme) {
        super(context, theme);
        // Views exist right after this constructor, so the title, message and image setters take
        // visible effect at once, and onCreate later replaces the content and re-applies the
        // stored fields.
        initView();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setClickListener(PlainDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * confirm按钮是否显示
     */
    public boolean isConfirmVisible() {
        return confirmVisible;
    }

    /**
     * 设置confirm是否显示
     */
    public void setConfirmVisible(boolean confirmVisible) {
        this.confirmVisible = confirmVisible;
    }

    /**
     * cancel按钮是否显示
     */
    public boolean isCancelVisible() {
        return cancelVisible;
    }

    /**
     * 设置cancel是否显示
     */
    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    /**
     * 设置标题
     *
     * @param titleText
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // The title is stored as well, because onCreate's initView inflates new views that must
        // receive it again.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        }
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // The image is loaded through FrescoImageUtil into the current view, and the URL is
            // kept for the next initView.
            FrescoImageUtil.load(imageView, imageUrl);
        }
    }

    public void setImageRes(int imgRes){
        this.imageRes = imgRes;

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);

            // This builds a new hierarchy holding only the resource placeholder, which replaces
            // the hierarchy installed in initView.
            GenericDraweeHierarchy hierachy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                    .setPlaceholderImage(DisplayUtils.getDrawableValue(imgRes))
                    .build();
            imageView.setHierarchy(hierachy);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // requestWindowFeature throws once content has been set, which is the situation on the run
        // from onCreate, and the catch lets setup continue.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inflated with a null root, so the view gets no parent layout params until setContentView
        // attaches it.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.host_dlg_plain_custom_alert,null);

        cancelButton = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
        imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_image);

        setContentView(view);

        // Once the inflated view is the content, these lookups go through the dialog window to the
        // same ids.
        cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        imageView = (SimpleDraweeView) findViewById(R.id.sdv_image);

        //设置图片，上方两角为圆角
        RoundingParams roundingParams = new RoundingParams();
        float dimensionPx = DisplayUtils.getDimensionPx(getContext(), R.dimen.dp_20);
        // The radii are top-left, top-right, bottom-right, bottom-left, so only the two upper
        // corners are rounded with a radius of dp_20 in pixels.
        roundingParams.setCornersRadii(dimensionPx, dimensionPx, 0, 0);

        GenericDraweeHierarchyBuilder builder=new GenericDraweeHierarchyBuilder(getContext().getResources());
        if (imageRes != 0) {
            imageView.setVisibility(View.VISIBLE);
            // The placeholder stays set on the builder, so the hierarchy built just below includes
            // it.
            builder.setPlaceholderImage(DisplayUtils.getDrawableValue(imageRes))
                    .build();
        }

        GenericDraweeHierarchy hierachy = builder
                .build();
        hierachy.setRoundingParams(roundingParams);
        imageView.setHierarchy(hierachy);

        // Title and message are shown only when non-empty, and otherwise the layout's own
        // visibility stays.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        }

        // Clearing RIGHT_OF keeps the confirm button from anchoring to a cancel button that is
        // GONE, and the mirror case clears cancel's LEFT_OF.
        if (!cancelVisible) {
            ((RelativeLayout.LayoutParams) confirmButton.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            cancelButton.setVisibility(View.GONE);
        }

        if (!confirmVisible) {
            ((RelativeLayout.LayoutParams) cancelButton.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
            confirmButton.setVisibility(View.GONE);
        }

        // The custom colour is applied only together with custom text: with confirmColor set but
        // confirmText null, the layout's label and colour both stay.
        if (confirmText == null || confirmText.length() == 0) {
        } else {
            confirmButton.setText(confirmText);
            if (confirmColor != 0) {
                confirmButton.setTextColor(getContext().getResources().getColor(confirmColor));
            }
        }

        if (cancelText == null || cancelText.length() == 0) {
        } else {
            cancelButton.setText(cancelText);
            if (cancelColor != 0) {
                cancelButton.setTextColor(getContext().getResources().getColor(cancelColor));
            }
        }

        // A stored URL is loaded again into the newly inflated view.
        if (imageView != null && imageUrl != null) {
            imageView.setVisibility(View.VISIBLE);
            FrescoImageUtil.load(imageView, imageUrl);
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the two buttons have this listener; a set listener consumes the click, and without
        // one the click dismisses.
        if (v == confirmButton) {
            if (clickListener != null) {
                clickListener.onConfirmClick(this);
                return;
            }
        } else if (v == cancelButton) {
            if (clickListener != null) {
                clickListener.onCancelClick(this);
                return;
            }
        }

        dismiss();
    }

    public static interface PlainDialogClickListener {
        public void onConfirmClick(PlainCustomAlertDialog dialog);
        public void onCancelClick(PlainCustomAlertDialog dialog);
    }

    public static class Builder {
        private PlainCustomAlertDialog dialog;

        public Builder(Context context) {
            if (dialog == null) {
                // The theme constructor builds views immediately, and the default
                // SimpleDialogListener dismisses on both buttons until replaced.
                dialog = new PlainCustomAlertDialog(context, R.style.customDialogTheme);
                dialog.setClickListener(new SimpleDialogListener()); //此处默认设置SimpleDialogListener
            }
        }

        public Builder setTitle(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessageText(message);
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.setConfirmText(text);
            return this;
        }

        public Builder setConfirmColor(int color) {
            dialog.setConfirmColor(color);
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.setCancelColor(color);
            return this;
        }

        public Builder setCancelVisible(boolean visible) {
            dialog.setCancelVisible(visible);
            return this;
        }

        public Builder setClickListener(PlainDialogClickListener clickListener) {
            dialog.setClickListener(clickListener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean flag) {
            dialog.setCanceledOnTouchOutside(flag);
            return this;
        }

        /**
         * 可选。
         * @param imgUrl
         * @return
         */
        public Builder setImageUrl(String imgUrl){
            dialog.setImageUrl(imgUrl);
            return this;
        }

        /**
         * 可选
         * @param imgRes
         * @return
         */
        public Builder setImageRes(int imgRes){
            dialog.setImageRes(imgRes);
            return this;
        }

        /**
         * The same dialog instance is returned on every call, unshown.
         */
        public PlainCustomAlertDialog create() {
            return dialog;
        }

    }

    public static class SimpleDialogListener implements PlainDialogClickListener {

        @Override
        public void onConfirmClick(PlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onCancelClick(PlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }
    }

}
