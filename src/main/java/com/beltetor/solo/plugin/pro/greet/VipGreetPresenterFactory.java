/*
 * Supplies VipGreetPresenter instances for injection. Each get() builds a new presenter with the
 * no-argument constructor and then applies the member injector to it.
 */
package com.beltetor.solo.plugin.pro.greet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipGreetPresenterFactory implements Factory<VipGreetPresenter> {
    private final MembersInjector<VipGreetPresenter> presenterProvider;

    @Override
    public VipGreetPresenter get() {
        return createPresenter();
    }

    public VipGreetPresenterFactory(MembersInjector<VipGreetPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public VipGreetPresenter createPresenter() {
        // Nothing is cached, so two calls return two distinct presenters.
        return MembersInjectors.injectMembers(presenterProvider, new VipGreetPresenter());
    }

    public static Factory<VipGreetPresenter> create(MembersInjector<VipGreetPresenter> presenterProvider) {
        return new VipGreetPresenterFactory(presenterProvider);
    }
}
