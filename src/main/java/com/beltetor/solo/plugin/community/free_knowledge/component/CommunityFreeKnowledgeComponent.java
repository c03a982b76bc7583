/*
 * Declares the injector contract that fills a CommunityFreeKnowledgeFragment's injected fields.
 */
package com.beltetor.solo.plugin.community.free_knowledge.component;

import com.beltetor.solo.plugin.community.free_knowledge.view.CommunityFreeKnowledgeFragment;

import dagger.Component;

@Component
public interface CommunityFreeKnowledgeComponent {


	void inject(CommunityFreeKnowledgeFragment fragment);

}
