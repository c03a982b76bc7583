/*
 * Declares a Retrofit endpoint that POSTs a query object of product ids as the request body and
 * returns the matching simple product infos, wrapped in FingerResult, as LiveData.
 */
package com.beltetor.instrument.dictionary.compare.repository.webapi;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.qo.GetProductSimpleInfosByIdsQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompareWebApi {
    @POST("/instruments-dictionary/product/simple_info/get_by_ids")
    public LiveData<FingerResult<List<ProductSimpleInfo>>> getProduceSimpleInfos(@Body GetProductSimpleInfosByIdsQO qo);
}
