/*
 * Supplies QuickKnowDetailPresenter instances for Dagger. Each get() call builds a new presenter
 * and runs it through the stored members injector before returning it, so presenters are never
 * shared.
 */
package com.beltetor.solo.quick_know.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuickKnowDetailPresenter_Factory implements Factory<QuickKnowDetailPresenter> {
    private final MembersInjector<QuickKnowDetailPresenter> membersInjector;

    public QuickKnowDetailPresenter_Factory(MembersInjector<QuickKnowDetailPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public QuickKnowDetailPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new QuickKnowDetailPresenter());
    }

    /**
     * DaggerQuickKnowDetailComponent calls this with a no-op members injector.
     */
    public static Factory<QuickKnowDetailPresenter> create(MembersInjector<QuickKnowDetailPresenter> membersInjector) {
        return new QuickKnowDetailPresenter_Factory(membersInjector);
    }
}
