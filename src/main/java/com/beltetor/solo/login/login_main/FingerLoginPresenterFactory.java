/*
 * Dagger factory that creates a FingerLoginPresenter with its no-argument constructor and then
 * runs the given members injector on it.
 */
package com.beltetor.solo.login.login_main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FingerLoginPresenterFactory implements Factory<FingerLoginPresenter> {

    private final MembersInjector<FingerLoginPresenter> provider;

    public FingerLoginPresenterFactory(MembersInjector<FingerLoginPresenter> provider) {
        // Checked only when Java assertions are enabled. Otherwise a null provider is stored
        // silently.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public FingerLoginPresenter get() {
        // Each call builds a new presenter, so sharing depends on the component that calls get.
        return MembersInjectors.injectMembers(provider, new FingerLoginPresenter());
    }

    public static Factory<FingerLoginPresenter> create(MembersInjector<FingerLoginPresenter> provider) {
        return new FingerLoginPresenterFactory(provider);
    }

}
