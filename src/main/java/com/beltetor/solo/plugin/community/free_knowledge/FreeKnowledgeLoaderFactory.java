/*
 * Dagger factory for FreeKnowledgeLoader. get delegates to createLoader, and each call yields a
 * new instance rather than a shared one.
 */
package com.beltetor.solo.plugin.community.free_knowledge;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FreeKnowledgeLoaderFactory implements Factory<FreeKnowledgeLoader> {
    private final MembersInjector<FreeKnowledgeLoader> provider;

    public FreeKnowledgeLoaderFactory(MembersInjector<FreeKnowledgeLoader> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public FreeKnowledgeLoader get() {
        return createLoader();
    }

    public FreeKnowledgeLoader createLoader() {
        // Every call builds a new FreeKnowledgeLoader, which is handed to MembersInjectors.injectMembers together with the
        // provider.
        return MembersInjectors.injectMembers(this.provider, new FreeKnowledgeLoader());
    }

    /**
     * This static entry point wraps the given MembersInjector in a new factory.
     */
    public static Factory<FreeKnowledgeLoader> create(MembersInjector<FreeKnowledgeLoader> provider) {
        return new FreeKnowledgeLoaderFactory(provider);
    }
}
