/*
 * Gives a DialogFragment its own loading dialog, built lazily, reused across show calls and torn
 * down with the fragment's view. showLoadingWithMessage builds it on first use from the fragment's
 * activity, updates the message every time and shows it only when hidden; onDestroyView dismisses
 * and drops it, so the next show builds a new one.
 */
package com.beltetor.solo.view.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class TuoDialogFragment extends DialogFragment {

    private Dialog dialog;

    public void showLoading() {
        showLoadingWithMessage("正在加载");
    }

    public void showLoadingWithMessage(String message) {
        if (dialog == null) {
            // Built from getActivity(), so this must be called while the fragment is attached to
            // an activity.
            dialog = new Dialog(getActivity(), R.style.customDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_loading_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView mLoadingMessage = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        mLoadingMessage.setText(message);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        dialog = null;
        super.onDestroyView();
    }
}
