/*
 * A non-cancellable dialog that shows a chapter name and a tip, with confirm and cancel buttons
 * and an optional countdown clock. Callers configure it through the setters and initTime before
 * show(); onCreate then inflates the chosen layout, wires the listeners and fills in the text, in
 * that order. The same setters can run after creation: each checks whether its views exist yet and
 * updates them directly. The clock starts when the dialog shows and stops when it is dismissed. In
 * landscape mode the window size is recomputed each time the dialog regains focus.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

public class CustomDialog extends Dialog {
    private Activity context;
    View iv_dialog_confirm;
    View iv_dialog_cancel;
    private TextView tv_dialog_message;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Layout inflated in initView. setRes_contentView only takes effect before the dialog is first
     * created, and the layout must contain every id looked up there.
     */
    private int res_contentView = R.layout.training_chapter_tips_dialog_port;
    private AnticlockwiseOnlySecond clock;
    /**
     * Countdown value handed to the clock when initTime gets null.
     */
    private static final Long DEFAULTWAITTIME = 4000L;
    private Long clockTime = DEFAULTWAITTIME;
    /**
     * When true, the clock container is shown and the confirm button is left unselected.
     */
    private boolean isShowClock = false;
    private Anticlockwise.OnTimeCompleteListener onTimeCompleteListener;
    private String tipContent;
    private RelativeLayout rl_trainingProgerssClockContainer;
    private TextView tv_trianingChapterName;
    private boolean isLandPorotion = false;
    private String chapterName;

    public CustomDialog(Activity context) {
        this(context, R.style.customDialogTheme);
    }


    public void setPortPropotion() {
        isLandPorotion = false;
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        Rect visibleFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // Height is the screen height minus the area above the visible frame and a 70 dp margin.
        // For example, 1920 px with a top of 72 px and 70 dp at density 3 (210 px) gives 1638 px.
        // Width leaves a 30 dp margin.
        lp.height = dm.heightPixels - visibleFrame.top - DisplayUtils.dp2px(70.0F) ;
        lp.width = dm.widthPixels - DisplayUtils.dp2px(30.0F);
        getWindow().setAttributes(lp);

    }

    public void setLandPropotion() {
        isLandPorotion = true;
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Landscape sizing does not subtract the visible-frame top; it leaves fixed 100 dp and 20
        // dp margins instead.
        lp.height = dm.heightPixels - DisplayUtils.dp2px(100.0F);
        lp.width = dm.widthPixels - DisplayUtils.dp2px(20.0F);
        getWindow().setAttributes(lp);
    }

    public CustomDialog(Activity context, int style) {
        super(context, style);
        this.context = context;
        // Together with the empty onBackPressed, this leaves only the buttons or code to close the
        // dialog.
        setCanceledOnTouchOutside(false);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initListener and initData use the views found by initView.
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        setContentView(res_contentView);
        iv_dialog_confirm = this.findViewById(R.id.iv_trainingProgressNextLesson);
        iv_dialog_cancel = this.findViewById(R.id.iv_trainingProgressRepeatLesson);
        tv_dialog_message = (TextView) this.findViewById(R.id.tv_trainingProgressTips);
        tv_trianingChapterName = (TextView) this.findViewById(R.id.tv_trainingProgressChaptername);
        // Selected when no clock is shown; initTime and syncChapterOver change it later.
        iv_dialog_confirm.setSelected(!isShowClock);

        clock = (AnticlockwiseOnlySecond) this.findViewById(R.id.tv_trainingProgressClock);
        rl_trainingProgerssClockContainer = (RelativeLayout) this.findViewById(R.id.rl_trainingProgressClockContainer);
        // An initTime call made before creation only sets the flag; the clock itself is set up
        // here, once its view exists.
        if (isShowClock) {
            initClock();
            rl_trainingProgerssClockContainer.setVisibility(View.VISIBLE);
        }

    }

    protected void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == iv_dialog_cancel) {
                    if (onBtnClickListener != null) {
                        // Returning true from onCancelClicked keeps the dialog open. Otherwise
                        // both buttons fall through to dismiss.
                        if (onBtnClickListener.onCancelClicked(CustomDialog.this, v)) {
                            return;
                        }
                    }
                } else if (v == iv_dialog_confirm) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onConfirmClicked(CustomDialog.this, v);
                    }
                }
                if (CustomDialog.this.isShowing()) {
                    CustomDialog.this.dismiss();
                }
            }
        };
        iv_dialog_confirm.setOnClickListener(onClickListener);
        iv_dialog_cancel.setOnClickListener(onClickListener);

        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (clock != null) {
                    // Starts the clock only while the dialog is actually showing.
                    if (isShowing()) {
                        clock.start();
                    }
                }
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the clock so it does not keep counting after dismissal.
                if (clock != null && !isShowing()) {
                    clock.stop();
                }
            }
        });

    }

    private void initClock() {
        clock.setOnTimeCompleteListener(onTimeCompleteListener);
        clock.initTime(clockTime);
    }

    protected void initData() {
        // Unlike setTipContent, this does not swap in a default tip when tipContent is empty.
        tv_trianingChapterName.setText(chapterName);
        tv_dialog_message.setText(tipContent);

    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onConfirmClicked(CustomDialog dialog, View v);

        boolean onCancelClicked(CustomDialog dialog, View v);
    }

    public void initTime(Long time) {
        isShowClock = true;
        // After creation it also updates the views: it unselects confirm, and if syncChapterOver
        // had hidden the clock container, it reveals it and reattaches the completion listener.
        clockTime = time == null ? DEFAULTWAITTIME : time;
        if (iv_dialog_confirm != null && iv_dialog_confirm.isSelected()) {
            iv_dialog_confirm.setSelected(!isShowClock);
        }
        if (rl_trainingProgerssClockContainer != null && rl_trainingProgerssClockContainer.getVisibility() == View.GONE) {
            rl_trainingProgerssClockContainer.setVisibility(View.VISIBLE);
            if (clock != null) {
                clock.setOnTimeCompleteListener(onTimeCompleteListener);
            }
        }
        if (clock != null) {
            clock.initTime(clockTime);
        }
    }


    public void syncChapterOver() {
        // Hides the clock container and detaches the completion listener, so a running count no
        // longer reports completion.
        isShowClock = false;
        if (iv_dialog_confirm != null) {
            iv_dialog_confirm.setSelected(!isShowClock);
        }

        if (rl_trainingProgerssClockContainer != null) {
            clock.setOnTimeCompleteListener(null);
            rl_trainingProgerssClockContainer.setVisibility(View.GONE);
        }
    }

    public void setRes_contentView(int res_contentView) {
        this.res_contentView = res_contentView;
    }

    public void setClockCompleteListener(Anticlockwise.OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        if (tv_trianingChapterName != null) {
            tv_trianingChapterName.setText(StringUtils2.nonNullString(chapterName));
        }
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
        if (tv_dialog_message != null) {
            if (!TextUtils.isEmpty(tipContent)) {
                tv_dialog_message.setText(tipContent);
            } else {
                // An empty or null tip falls back to the default string resource.
                tv_dialog_message.setText(R.string.trainingTipsDefaultDes);
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Consumes the back key so it never closes the dialog.
        return;
    }

    public boolean isLandPorotion() {
        return isLandPorotion;
    }

    public void setIsLandPorotion(boolean isLandPorotion) {
        this.isLandPorotion = isLandPorotion;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain resizes the window against the current display metrics in landscape
        // mode; portrait sizing is not reapplied here.
        if (hasFocus && isLandPorotion) {
            setLandPropotion();
        }
    }
}
