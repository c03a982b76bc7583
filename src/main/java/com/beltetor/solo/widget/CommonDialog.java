/*
 * Tip dialog with an optional title, optional content, a positive button and an optional negative
 * button. The Builder gathers texts, listeners and the cancelable flag and passes them to the
 * constructor; nothing is bound until the dialog is shown and onCreate inflates the layout, finds
 * the views and fills them. Button listeners receive the dialog and decide themselves whether to
 * dismiss it.
 */
package com.beltetor.solo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CommonDialog extends Dialog {
  private String title;
  private String content;
  private String positiveText;
  private ButtonListener positiveListener;
  private String negativeText;
  private ButtonListener negativeListener;
  /**
   * Boxed; a null passed through the constructor would throw when setupWindow unboxes it for
   * setCancelable.
   */
  private Boolean cancelable = true;

  private TextView titleView;
  private TextView contentView;
  private TextView positiveButton;
  private TextView negativeButton;

  public CommonDialog(@NonNull Context context, String title, String content, String positiveText, ButtonListener positiveListener, String negativeText, ButtonListener negativeListener, Boolean cancelable) {
    super(context, R.style.Dialog_Tip);
    this.title = title;
    this.content = content;
    this.positiveText = positiveText;
    this.positiveListener = positiveListener;
    this.negativeText = negativeText;
    this.negativeListener = negativeListener;
    this.cancelable = cancelable;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.widget_dialog_common);
    // Must follow setContentView, since the lookups search the inflated layout; setupContent then
    // relies on these views being found.
    initViews();
    setupContent();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.tv_title);
    contentView = (TextView) findViewById(R.id.tv_content);
    positiveButton = (TextView) findViewById(R.id.btn_pos);
    negativeButton = (TextView) findViewById(R.id.btn_neg);
  }

  private void setupContent() {
    //title
    titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    titleView.setText(title);
    //content
    contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    contentView.setText(content);
    //positive
    positiveButton.setText(TextUtils.isEmpty(positiveText) ? "确定" : positiveText);
    // The positive button is always shown and always wired. Without a listener a tap dismisses
    // the dialog.
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (positiveListener == null) {
          dismiss();
        } else {
          // A supplied listener replaces the default dismiss, so it must close the dialog itself
          // if needed.
          positiveListener.onClick(CommonDialog.this);
        }
      }
    });
    //negative
    if (TextUtils.isEmpty(negativeText)) {
      // With no negative text the button stays hidden and no click handler is attached, even if a
      // negative listener was given.
      negativeButton.setVisibility(View.GONE);
    } else {
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setText(negativeText);
      negativeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (negativeListener == null) {
            dismiss();
          } else {
            negativeListener.onClick(CommonDialog.this);
          }
        }
      });
    }
    setupWindow();
  }

  private void setupWindow() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      //reset params
      window.setGravity(Gravity.CENTER_VERTICAL);
      attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    // Controls whether the back key can cancel the dialog.
    setCancelable(cancelable);
  }

  public interface ButtonListener {
    /**
     * on click
     */
    void onClick(Dialog dialog);
  }

  public static final class Builder {
    private String title;
    private String content;
    private String positiveText;
    private ButtonListener positiveListener;
    private String negativeText;
    private ButtonListener negativeListener;
    /**
     * Defaults to true and is set only through a primitive boolean, so build never passes null.
     */
    private Boolean cancelable = true;
    private Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTitle(String title) {
      // Null or empty values are ignored, so a later empty call keeps an earlier title.
      if (!TextUtils.isEmpty(title)) {
        this.title = title;
      }
      return this;
    }

    public Builder setContent(String content) {
      if (!TextUtils.isEmpty(content)) {
        this.content = content;
      }
      return this;
    }

    public Builder setPositiveText(String positiveText) {
      if (!TextUtils.isEmpty(positiveText)) {
        this.positiveText = positiveText;
      }
      return this;
    }

    public Builder setPositiveListener(ButtonListener positiveListener) {
      // A null listener is ignored, keeping any listener set before.
      if (positiveListener != null) {
        this.positiveListener = positiveListener;
      }
      return this;
    }

    public Builder setNegativeText(String negativeText) {
      if (!TextUtils.isEmpty(negativeText)) {
        this.negativeText = negativeText;
      }
      return this;
    }

    public Builder setNegativeListener(ButtonListener negativeListener) {
      if (negativeListener != null) {
        this.negativeListener = negativeListener;
      }
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public CommonDialog build() {
      // Only constructs the dialog; the caller must call show, which triggers onCreate.
      return new CommonDialog(context, title, content, positiveText, positiveListener, negativeText, negativeListener, cancelable);
    }
  }
}
