/*
 * Dagger members injector for FingerLoginFragment that assigns a presenter from its Provider to
 * mPresenter. injectMembers rejects a null fragment with NullPointerException. The static
 * injectPresenter makes the same assignment from a caller-supplied provider without that check.
 * Each call asks the provider again, so whether presenters are shared depends on the provider.
 */
package com.beltetor.solo.login.login_main.view;

import com.beltetor.solo.login.login_main.FingerLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerLoginFragmentMembersInjector implements MembersInjector<FingerLoginFragment> {

    private final Provider<FingerLoginPresenter> presenterProvider;

    public FingerLoginFragmentMembersInjector(Provider<FingerLoginPresenter> presenterProvider) {
        // Checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FingerLoginFragment> create(
            Provider<FingerLoginPresenter> presenterProvider) {
        return new FingerLoginFragmentMembersInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(FingerLoginFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }

    public static void injectPresenter(
            FingerLoginFragment instance, Provider<FingerLoginPresenter> presenterProvider) {
        instance.mPresenter = presenterProvider.get();
    }

}
