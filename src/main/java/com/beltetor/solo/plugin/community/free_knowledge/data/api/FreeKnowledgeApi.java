/*
 * Retrofit declaration of the paged free-knowledge list request, returned as an RxJava Observable
 * of a TuoResult wrapping a pagination result.
 */
package com.beltetor.solo.plugin.community.free_knowledge.data.api;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.community.free_knowledge.data.dto.FreeKnowledgeResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FreeKnowledgeApi {
	/**
	 * A null userId is dropped from the query by Retrofit, so anonymous requests carry only
	 * pageIndex and pageSize.
	 */
	@GET("/api/v1.0/freeknowledges")
	Observable<TuoResult<PaginationResult<List<FreeKnowledgeResponse>>>> listFreeKnowledge(@Query("userId") Long userId, @Query("pageIndex") int pageNum, @Query("pageSize") int pageSize);
}
