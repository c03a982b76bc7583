/*
 * Dialog fragment shown when leaving a chapter. It compares two millisecond durations and offers
 * to exit the activity or stay. showProgress always stores its values, and onCreateView replays
 * them once views are bound, so it works whether called before or after the view exists. Exiting
 * dismisses the dialog and then finishes the hosting activity.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;

public class VipChapterCloseDialog extends DialogFragment {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R2.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R2.id.iv_pic)
    ImageView ivPic;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.tv_exit)
    TextView tvExit;
    @BindView(R2.id.tv_stay)
    TextView tvStay;
    @BindDrawable(R2.drawable.vip_ic_chapter_complete)
    Drawable dwComplete;
    @BindDrawable(R2.drawable.vip_ic_chapter_uncomplete)
    Drawable dwUnComplete;

    Unbinder unbinder;

    private Activity activity;

    private Long finishTime, signTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so onCreateDialog, onCreateView and the exit handler all use the same activity.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.vipDialog);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_chapter_close, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Replays values from a showProgress call made before the view was created.
        if (finishTime != null && signTime != null) {
            showProgress(finishTime, signTime);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a later showProgress stops at its null check instead of
        // touching destroyed views.
        unbinder.unbind();
    }

    public void showProgress(Long finishTime, Long signTime) {
        this.finishTime = finishTime;
        this.signTime = signTime;
        // Returns early while the views are unbound; onCreateView uses the stored values later.
        if (tvSignTime == null || tvFinishTime == null || ivPic == null) {
            return;
        }
        // Integer division converts milliseconds to whole minutes, truncating: 125000 ms gives
        // 125000 / 1000 / 60 = 2.
        tvFinishTime.setText(String.format("%d分钟", finishTime / 1000 / 60).toString());
        tvSignTime.setText(String.format("%d分钟", signTime / 1000 / 60).toString());
        // Complete only when finishTime strictly exceeds signTime; equal values count as not
        // complete.
        boolean isComplete = finishTime > signTime;
        ivPic.setBackground(isComplete ? dwComplete : dwUnComplete);
        tvTitle.setText(isComplete ? "恭喜完成了今天的学习" : "今天的目标还未达成");
        tvDes.setText(isComplete ? "继续加油！继续加油！" : "这样离开对不住学费了吧！");
    }

    @OnClick({R2.id.tv_exit, R2.id.tv_stay})
    public void onViewClicked(View view) {
        // Compares by identity with the bound fields, which the binding sets to the clicked views
        // themselves.
        if (view == tvExit) {
            dismiss();
            activity.finish();
        } else if (view == tvStay) {
            dismiss();
        }
    }
}
