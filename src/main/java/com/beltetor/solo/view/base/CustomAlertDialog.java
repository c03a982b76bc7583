/*
 * Builds a themed alert dialog with a title, message, optional icon, close icon and description
 * line, plus confirm and cancel buttons. Setters store content in fields, and initView copies
 * those fields into freshly inflated views. The themed constructor runs initView at once, and
 * onCreate runs it again when the dialog is first created, so stored values are re-applied there.
 * Clicks go to the registered listeners, and the dialog dismisses itself only when no listener
 * handles the click. CustomAlertDialogBuilder wraps the themed constructor and installs a default
 * listener that dismisses on confirm and cancel.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
	
	private Context context;

	private TextView confirmButton;
	private TextView cancelButton;
	private TextView titleView;
	private TextView messageView;
	private ImageView iconView;
	private ImageView closeIconView;
	private TextView descView;
	/**
	 * The plain text setters only write these fields, so their values appear the next time
	 * initView runs.
	 */
	private String titleText;
	private String messageText;
	private String confirmText;
	private String cancelText;
	private String descText;
	/**
	 * Integer rather than int so that null can mean "not set" and hide the icon, apart from any
	 * resource id.
	 */
	private Integer iconRes = null;
	private Integer closeIconRes = null;
	private CustomDialogClickListener clickListener;
	private CustomDescClickListener descClickListener;
	private SpannableString spannableTitle;
	private SpannableString spannableMessage;
	private Object tag;
	/**
	 * Both buttons show by default, and hiding one also clears the other button's anchor rule in
	 * initView.
	 */
	private boolean confirmVisible = true;
	private boolean cancelVisible = true;

	/**
	 * Without a theme no views are built here, so view-aware setters only store their values until
	 * onCreate runs initView.
	 */
	public CustomAlertDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Views exist right after this constructor, so setSpannableTitle, setMessageText and
	 * setSpannableMessage also update the screen at once.
	 */
	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setClickListener(CustomDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setDescClickListener(CustomDescClickListener clickListener) {
		this.descClickListener = clickListener;
	}

	public void setIconRes(Integer iconRes) {
		this.iconRes = iconRes;
	}

	public void setDescText(String descText) {
		this.descText = descText;
	}

	/**
	 * 确认按钮是否显示
	 */
	public boolean isConfirmVisible() {
		return confirmVisible;
	}

	/**
	 * 设置确认按钮是否显示
	 */
	public void setConfirmVisible(boolean confirmVisible) {
		this.confirmVisible = confirmVisible;
	}

	/**
	 * 取消按钮是否显示
	 */
	public boolean isCancelVisible() {
		return cancelVisible;
	}

	/**
	 * 设置取消按钮是否显示
	 */
	public void setCancelVisible(boolean cancelVisible) {
		this.cancelVisible = cancelVisible;
	}

	public static interface CustomDialogClickListener {
		public void onConfirmClicked(CustomAlertDialog dialog);

		public void onCancelClicked(CustomAlertDialog dialog);
	}

	public static interface CustomDescClickListener {
		public void onDescClick(CustomAlertDialog dialog);
	}

    public void setCloseIconRes(@DrawableRes int resId){
        closeIconRes = resId;
    }

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	/**
	 * @param spannableTitle
	 *            带样式的标题内容
	 */
	public void setSpannableTitle(SpannableString spannableTitle) {
		this.spannableTitle = spannableTitle;
		// titleView is null until initView has run, and the stored field covers that case.
		if (titleView != null) {
			titleView.setText(spannableTitle, TextView.BufferType.SPANNABLE);
		}
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
		if (messageView != null) {
			messageView.setText(messageText);
		}
	}

	/**
	 * @param spannableMessage
	 *            带样式的消息内容
	 */
	public void setSpannableMessage(SpannableString spannableMessage) {
		this.spannableMessage = spannableMessage;
		if (messageView != null) {
			messageView.setText(spannableMessage, TextView.BufferType.SPANNABLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * The layout is inflated again on each call, so every view field is re-bound and every
	 * visibility and text is recomputed from the stored fields.
	 */
	private void initView() {
		setContentView(R.layout.custom_alert_dailog);
		cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
		confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		messageView = (TextView) findViewById(R.id.tv_dialog_message);
		iconView = (ImageView) findViewById(R.id.iv_dialogIcon);
		closeIconView = (ImageView) findViewById(R.id.iv_close_icon);
		descView = (TextView) findViewById(R.id.tv_dialogDes);

		// A spannable title wins over plain text, and with both empty the title is removed from
		// the layout.
		if (TextUtils.isEmpty(spannableTitle) && TextUtils.isEmpty(titleText)) {
			titleView.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(spannableTitle)) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(titleText);
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(spannableTitle);
			}
		}

		// A non-null spannable message is preferred, otherwise messageText is shown, and a null
		// messageText leaves the view empty.
		if (spannableMessage == null) {
			messageView.setText(messageText);
		} else {
			messageView.setText(spannableMessage);
		}
		if (iconRes != null) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconRes);
		} else {
			iconView.setVisibility(View.GONE);
		}

        if (closeIconRes != null) {
            closeIconView.setVisibility(View.VISIBLE);
            closeIconView.setImageResource(closeIconRes);
        } else {
            closeIconView.setVisibility(View.GONE);
        }

		if (StringUtils2.isNotEmpty(descText)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(descText);
		} else {
			descView.setVisibility(View.GONE);
		}

		// addRule(RIGHT_OF, 0) drops confirm's anchor to the cancel button, so confirm is not laid
		// out against a view that is GONE.
		if (!cancelVisible) {
			((RelativeLayout.LayoutParams) confirmButton.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
			cancelButton.setVisibility(View.GONE);
		}

		if (!confirmVisible) {
			((RelativeLayout.LayoutParams) cancelButton.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
			confirmButton.setVisibility(View.GONE);
		}

		// Custom button labels replace the layout's text only when non-empty, and null or "" keeps
		// the default.
		if (StringUtils2.isNotEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
		if (StringUtils2.isNotEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		descView.setOnClickListener(this);
		// The close icon gets the listener even when hidden, and a hidden view receives no taps.
		closeIconView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A handling listener returns early, so it must dismiss the dialog itself, and only an
		// absent listener falls through to dismiss().
		if (v == confirmButton) {
			if (clickListener != null) {
				clickListener.onConfirmClicked(this);
				return;
			}
		} else if (v == cancelButton) {
			if (clickListener != null) {
				clickListener.onCancelClicked(this);
				return;
			}
		} else if (v == descView) {
			if (descClickListener != null) {
				descClickListener.onDescClick(this);
				return;
			}
		} else if (v == closeIconView) {
			if (clickListener != null) {
				clickListener.onCancelClicked(this);
				return;
			}
		}

		dismiss();
	}

	public static class CustomAlertDialogBuilder {
		private CustomAlertDialog dialog;

		public CustomAlertDialogBuilder(Context context) {
			// Using the theme constructor means views already exist when the chained setters run,
			// and the default listener dismisses on confirm, cancel and close.
			if (dialog == null) {
				dialog = new CustomAlertDialog(context, R.style.customDialogTheme);
				dialog.setClickListener(new CustomDialogClickListener() {

					@Override
					public void onConfirmClicked(CustomAlertDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onCancelClicked(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				});
			}
		}

		public CustomAlertDialogBuilder setIcon(@DrawableRes int resId) {
			dialog.setIconRes(resId);
			return this;
		}

		public CustomAlertDialogBuilder setTitle(String title) {
			dialog.setTitleText(title);
			return this;
		}

		public CustomAlertDialogBuilder setMessage(String message) {
			dialog.setMessageText(message);
			return this;
		}

		public CustomAlertDialogBuilder setDesc(String desc) {
			dialog.setDescText(desc);
			return this;
		}

		public CustomAlertDialogBuilder setConfirmText(String text) {
			dialog.setConfirmText(text);
			return this;
		}

		public CustomAlertDialogBuilder setCancelText(String text) {
			dialog.setCancelText(text);
			return this;
		}

		public CustomAlertDialogBuilder setCancelVisible(boolean visible) {
			dialog.setCancelVisible(visible);
			return this;
		}

		public CustomAlertDialogBuilder setClickListener(CustomDialogClickListener clickListener) {
			dialog.setClickListener(clickListener);
			return this;
		}

		public CustomAlertDialogBuilder setCanceledOnTouchOutside(boolean flag) {
			dialog.setCanceledOnTouchOutside(flag);
			return this;
		}

		/**
		 * Returns the same instance on every call, and the dialog is not shown here.
		 */
		public CustomAlertDialog create() {
			return dialog;
		}

	}

	/**
	 * Holds an arbitrary caller object and is never read by the dialog itself.
	 */
	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public TextView getConfirmButton(){
		return confirmButton;
	}
	public TextView getCancelButton(){
		return cancelButton;
	}
}
