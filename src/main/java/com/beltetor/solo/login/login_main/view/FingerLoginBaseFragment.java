/*
 * Fragment base for the login screens that adds nothing to TuoFragment, since onAttach only calls
 * super.
 */
package com.beltetor.solo.login.login_main.view;

import android.content.Context;

import com.beltetor.solo.view.base.TuoFragment;

public class FingerLoginBaseFragment extends TuoFragment {


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
