/*
 * Fills WaterfallMvpFragment.presenter from a Provider; injectMembers rejects a null fragment,
 * while the static injectPresenter writes the field without that check.
 */
package com.beltetor.solo.base.waterfall;

public final class WaterfallMvpFragment_MembersInjector implements dagger.MembersInjector<WaterfallMvpFragment> {

    private final javax.inject.Provider<WaterfallMvpPresenter> presenterProvider;

    public WaterfallMvpFragment_MembersInjector(javax.inject.Provider<WaterfallMvpPresenter> presenterProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<WaterfallMvpFragment> create(javax.inject.Provider<WaterfallMvpPresenter> presenterProvider) {
        return new WaterfallMvpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WaterfallMvpFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether the presenter is shared depends on its
        // scope.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(WaterfallMvpFragment instance,
                                       javax.inject.Provider<WaterfallMvpPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
