package com.beltetor.solo.plugin.community.free_knowledge.data;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.plugin.community.free_knowledge.data.api.FreeKnowledgeApi;
import com.beltetor.solo.quick_know.enterance.data.api.QuickKnowApi;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.vip.CategoryPreferences;

import java.io.Serializable;

import rx.Observable;

public class FreeKnowledgeRepository {
	
	/**
	 * pageNum is sent as the pageIndex query parameter. The quick-know request uses the stored
	 * category id rather than an argument. Both requests are merged into one stream.
	 */
	public static Observable<TuoResult<? extends Serializable>> fetchFreeKnowledge(int pageNum, int pageSize) {
		// Stays null for logged-out users.
		Long userId = null;
		if (UserSession.getInstance().isLoggedIn()) {
			userId = UserSession.getInstance().getTokenUserId();
		}

		return Observable.<TuoResult<? extends Serializable>>merge(
				RetrofitClient.getRetrofit().create(FreeKnowledgeApi.class).listFreeKnowledge(userId, pageNum, pageSize),
				RetrofitClient.getRetrofit().create(QuickKnowApi.class).getClasses(CategoryPreferences.getCategoryId())
		);
	}
}
