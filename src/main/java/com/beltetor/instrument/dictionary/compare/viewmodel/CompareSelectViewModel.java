/*
 * Thin view-model layer for the compare selection screen: every method forwards to the
 * CompareRepository singleton and returns its LiveData result, so observers receive the outcome
 * asynchronously. Only removeProduct does work of its own, turning product summaries into an id
 * list.
 */
package com.beltetor.instrument.dictionary.compare.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.compare.repository.CompareRepository;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;

import java.util.List;

public class CompareSelectViewModel extends ViewModel {

    public LiveData<FingerResult<List<CompareSelectItemVO>>> getSelectedProduct(long categoryId) {
       return CompareRepository.getInstance().getSelectedProduct(categoryId);
    }

    public LiveData<FingerResult<Void>> saveProduct(Long categoryId, List<CompareSelectItemVO> productVOList) {
       return CompareRepository.getInstance().saveProduct(categoryId, productVOList);
    }

    public LiveData<FingerResult<Void>> addProduct(Long categoryId, Long productId, boolean isExist) {
        return CompareRepository.getInstance().addProduct(categoryId, productId, isExist);
    }

    /**
     * Unlike the three-argument overload, this one passes whole row models on to
     * addSelectedProduct.
     */
    public LiveData<FingerResult<Void>> addProduct(Long categoryId, List<CompareSelectItemVO> productVOList) {
        return CompareRepository.getInstance().addSelectedProduct(categoryId,productVOList);
    }

    /**
     * Collects getId() of each product in list order before the call; an empty list yields an
     * empty id list, and a null list throws at the loop.
     */
    public LiveData<FingerResult<Void>> removeProduct(Long categoryId, List<ProductSimpleInfo> productVOList) {
        List<Long> spuIds = Lists.newArrayList();
        for (ProductSimpleInfo item : productVOList) {
            spuIds.add(item.getId());
        }
        return CompareRepository.getInstance().removeSelectedProduct(categoryId,spuIds);
    }
}
