/*
 * Dagger component interface whose only method injects dependencies into VipSignInFragment.
 */
package com.beltetor.solo.plugin.pro.sign_in.di;

import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment;

import dagger.Component;

@Component
public interface SignInComponent {
    void inject(VipSignInFragment fragment);
}
