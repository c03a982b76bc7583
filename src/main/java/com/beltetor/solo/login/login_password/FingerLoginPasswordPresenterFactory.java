/*
 * Dagger factory that builds a new FingerLoginPasswordPresenter on each get and runs the given
 * members injector over it before returning it.
 */
package com.beltetor.solo.login.login_password;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FingerLoginPasswordPresenterFactory implements Factory<FingerLoginPasswordPresenter> {
    private final MembersInjector<FingerLoginPasswordPresenter> membersInjector;

    public FingerLoginPasswordPresenterFactory(MembersInjector<FingerLoginPasswordPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FingerLoginPasswordPresenter get() {
        return newPresenter();
    }

    public static Factory<FingerLoginPasswordPresenter> create(MembersInjector<FingerLoginPasswordPresenter> membersInjector) {
        return new FingerLoginPasswordPresenterFactory(membersInjector);
    }

    public FingerLoginPasswordPresenter newPresenter() {
        // MembersInjectors.injectMembers applies the injector to the fresh presenter and returns
        // that same instance.
        return MembersInjectors.injectMembers(membersInjector, new FingerLoginPasswordPresenter());
    }
}
