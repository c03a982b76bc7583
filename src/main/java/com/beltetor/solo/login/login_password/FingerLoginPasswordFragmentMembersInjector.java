/*
 * Fills the fragment's package-visible mPresenter field from a presenter provider, in the form of
 * a Dagger MembersInjector. Each injection asks the provider for a presenter again.
 */
package com.beltetor.solo.login.login_password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerLoginPasswordFragmentMembersInjector implements MembersInjector<FingerLoginPasswordFragment> {
    private final Provider<FingerLoginPasswordPresenter> presenterProvider;

    public FingerLoginPasswordFragmentMembersInjector(Provider<FingerLoginPasswordPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FingerLoginPasswordFragment> create(Provider<FingerLoginPasswordPresenter> presenterProvider) {
        return new FingerLoginPasswordFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FingerLoginPasswordFragment instance) {
        // A null target fails at once with a NullPointerException instead of doing nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check on the instance.
     */
    public static void injectMPresenter(FingerLoginPasswordFragment instance, Provider<FingerLoginPasswordPresenter> presenterProvider) {
        instance.mPresenter = presenterProvider.get();
    }
}
