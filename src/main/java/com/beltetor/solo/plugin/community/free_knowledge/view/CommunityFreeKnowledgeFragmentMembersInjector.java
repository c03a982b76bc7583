/*
 * Fills the fragment's injected mPresenter from a FreeKnowledgeLoader provider. The component
 * creates it with that provider and calls injectMembers during inject. The field can be assigned
 * directly because the fragment declares it package-private and the injector lives in the same
 * package.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view;

import com.beltetor.solo.plugin.community.free_knowledge.FreeKnowledgeLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityFreeKnowledgeFragmentMembersInjector implements MembersInjector<CommunityFreeKnowledgeFragment> {
	private final Provider<FreeKnowledgeLoader> presenterProvider;

	public CommunityFreeKnowledgeFragmentMembersInjector(Provider<FreeKnowledgeLoader> presenterProvider) {
		// Checked only under enabled assertions; otherwise a null provider fails later, on the
		// first get.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<CommunityFreeKnowledgeFragment> create(Provider<FreeKnowledgeLoader> presenterProvider) {
		return new CommunityFreeKnowledgeFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(CommunityFreeKnowledgeFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection asks the provider again, so whether fragments share a loader depends on
		// the provider.
		instance.mPresenter = presenterProvider.get();
	}

	/**
	 * Same assignment as injectMembers but with a caller-supplied provider and no explicit null
	 * check on the instance.
	 */
	public static void injectMPresenter(CommunityFreeKnowledgeFragment instance, Provider<FreeKnowledgeLoader> presenterProvider) {
		instance.mPresenter = presenterProvider.get();
	}
}
