package com.beltetor.solo.plugin.community.free_knowledge;

import dagger.internal.d;
import dagger.internal.h;

public final class FreeKnowledgeLoaderFactory implements d {
    private final dagger.b<FreeKnowledgeLoader> provider;

    public FreeKnowledgeLoaderFactory(dagger.b<FreeKnowledgeLoader> provider) {
        // This check only runs when Java assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public Object b() {
        return createLoader();
    }

    public FreeKnowledgeLoader createLoader() {
        // Every call builds a new FreeKnowledgeLoader, which is handed to h.a together with the
        // provider.
        return h.a(this.provider, new FreeKnowledgeLoader());
    }

    public static d<FreeKnowledgeLoader> create(dagger.b<FreeKnowledgeLoader> provider) {
        return new FreeKnowledgeLoaderFactory(provider);
    }
}
