/*
 * Screen registered with ARouter at "/forum/free_knowledge" that hosts the free-knowledge fragment
 * under the title text "免费知识" through SimpleActivity.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Description(name = "【社区】免费知识")
@Route(path = "/forum/free_knowledge", name = "免费知识")
public class CommunityFreeKnowledgeActivity extends SimpleActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment getFragment() {
        // Returns a fresh fragment on each call rather than a cached one.
        return CommunityFreeKnowledgeFragment.newInstance();
    }

    @Override
    protected String getCenterText() {
        return "免费知识";
    }
}
