/*
 * Dialog fragment announcing that a chapter has been unlocked; touches outside it do not dismiss
 * it. showUnlockedChapter stores the message and chapter number and updates the text if the view
 * exists; otherwise onCreateView applies the stored message. Confirming posts a
 * ChapterCheckNextEvent and dismisses; staying only dismisses.
 */
package com.beltetor.solo.plugin.pro.chapter.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterCheckNextEvent;

public class VipChapterUnlockDialog extends DialogFragment {
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_sub_desc)
    TextView tvSubDesc;

    Unbinder unbinder;

    private String description = "";

    /**
     * Stays 0 until showUnlockedChapter sets it.
     */
    int unlockedChapter;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.vipDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_chapter_unlock, container, false);
        unbinder = ButterKnife.bind(this, v);
        tvDesc.setText(description);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showUnlockedChapter(long chapter) {
        // Example: chapter 3 puts 3 into the message. The long value is then narrowed to int for
        // storage.
        description = String.format("恭喜你！解锁了“第%d乐章”", chapter).toString();
        unlockedChapter = (int) chapter;
        // tvDesc is null before onCreateView and after onDestroyView; in the first case the stored
        // description is applied when the view is created.
        if (tvDesc != null) {
            tvDesc.setText(description);
        }
    }

    public int getUnlockedChapter() {
        return unlockedChapter;
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClicked() {
        // Posts unlockedChapter minus 1, for example 0 for chapter 1, then dismisses.
        EventBusUtils.post(new ChapterCheckNextEvent(unlockedChapter - 1));
        dismiss();
    }

    @OnClick(R2.id.tv_stay)
    public void onStayClicked() {
        dismiss();
    }
}
