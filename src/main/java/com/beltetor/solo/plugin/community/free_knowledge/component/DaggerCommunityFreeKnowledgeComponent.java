/*
 * Builds the object graph for the free-knowledge screen. A FreeKnowledgeLoader provider feeds the
 * fragment's members injector, and inject() passes the fragment to that injector. The builder
 * takes no modules, so create() and builder().build() produce the same setup. The fragment builds
 * a fresh component each time it injects itself, so nothing here is shared between fragment
 * instances.
 */
package com.beltetor.solo.plugin.community.free_knowledge.component;

import com.beltetor.solo.plugin.community.free_knowledge.FreeKnowledgeLoader;
import com.beltetor.solo.plugin.community.free_knowledge.FreeKnowledgeLoaderFactory;
import com.beltetor.solo.plugin.community.free_knowledge.view.CommunityFreeKnowledgeFragment;
import com.beltetor.solo.plugin.community.free_knowledge.view.CommunityFreeKnowledgeFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCommunityFreeKnowledgeComponent implements CommunityFreeKnowledgeComponent {
    private Provider<FreeKnowledgeLoader> presenterProvider;

    private MembersInjector<CommunityFreeKnowledgeFragment> communityFreeKnowledgeFragmentMembersInjector;

    private DaggerCommunityFreeKnowledgeComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null builder passes
        // silently into initialize.
        assert builder != null;
        initialize(builder);
    }

    public static CommunityFreeKnowledgeComponent create() {
        return builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The no-op members injector means the FreeKnowledgeLoader gets no field injection of its
        // own, only what its factory supplies.
        this.presenterProvider = FreeKnowledgeLoaderFactory.create(MembersInjectors.<FreeKnowledgeLoader>noOp());
        // Must run after presenterProvider is set, because the fragment injector keeps this
        // provider and calls get() on it at each inject.
        this.communityFreeKnowledgeFragmentMembersInjector = CommunityFreeKnowledgeFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(CommunityFreeKnowledgeFragment fragment) {
        communityFreeKnowledgeFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Has no setters, so build() is the only step between builder() and a usable component.
     */
    public static final class Builder {
        private Builder() {
        }

        public CommunityFreeKnowledgeComponent build() {
            return new DaggerCommunityFreeKnowledgeComponent(this);
        }
    }
}
