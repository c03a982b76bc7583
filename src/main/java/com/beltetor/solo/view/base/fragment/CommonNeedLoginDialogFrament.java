/*
 * Shows a prompt asking the user to log in. Confirming opens the login screen and cancelling
 * clears the pending view held by LoginClickHelper; both then close the dialog.
 */
package com.beltetor.solo.view.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class CommonNeedLoginDialogFrament extends DialogFragment {
    public final static void showLoginDialog(FragmentManager manager) {
        // Each call creates a new dialog fragment; the lock on the manager only serialises callers
        // that also lock it.
        synchronized (manager) {
            new CommonNeedLoginDialogFrament().show(manager, "Need Login Dialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog comes from DialogHelper2 with a fixed message and default title.
        return DialogHelper2.showAlertDialogDefaultTitle(getActivity(), "请先登录后操作哦", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(final CustomAlertDialog dialog) {
                startActivity(IntentUtils.getLoginIntent((Context) getActivity()));
                dialog.dismiss();
            }

            @Override
            public void onCancelClicked(final CustomAlertDialog dialog) {
                LoginClickHelper.clearPendingView();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A fragment not yet added is first removed, then added in a second transaction; one
        // already added is just shown again.
        if (!isAdded()) {
            manager.beginTransaction().remove(this).commit();
            FragmentTransaction trans = manager.beginTransaction();
            trans.add(this, tag);
            trans.commit();
        } else {
            FragmentTransaction trans = manager.beginTransaction();
            trans.show(this).commit();
        }
    }

}
