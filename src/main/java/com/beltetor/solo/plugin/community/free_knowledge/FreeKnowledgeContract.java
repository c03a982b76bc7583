/*
 * Declares the view and presenter pair for the free-knowledge list. The presenter loads pages and
 * resets paging. The view receives either a list of items or one quick-know class, then the end
 * flag and the finish of a load-more.
 */
package com.beltetor.solo.plugin.community.free_knowledge;

import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.base.Presenter;
import com.beltetor.solo.plugin.community.free_knowledge.data.dto.FreeKnowledgeResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

import java.util.List;

public interface FreeKnowledgeContract {

    interface FreeKnowledgeView extends LoadingView {

        void addFreeKnowledge(List<FreeKnowledgeResponse> freeKnowledgeResponse);

        void addQuickKnow(QuickKnowClassResponse quickKnowClassResponse);

        void setEnd(boolean isEnd);

        void finishLoadingMore();
    }

    interface FreeKnowledgePresenter extends Presenter<FreeKnowledgeView> {

        void loadData();

        void resetPage();

    }

}
