/*
 * Repository for per-group product comparison selections, wrapping the local selection store and a
 * Retrofit web API. Writes go straight to local storage and are reported through an already-filled
 * LiveData whose state is SUCCESS, or NETWORK_ERROR when storage throws. Reads of the selection
 * ask the server for fresh product info for the stored ids and prune items it no longer returns.
 * getInstance must have run before the other methods, since it fills the static storage and API
 * fields they use.
 */
package com.beltetor.instrument.dictionary.compare.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.instrument.dictionary.compare.repository.local.CompareLocalStorage;
import com.beltetor.instrument.dictionary.compare.repository.webapi.CompareWebApi;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.qo.GetProductSimpleInfosByIdsQO;

import java.util.Iterator;
import java.util.List;

public class CompareRepository {
    private static CompareRepository instance;
    private static CompareLocalStorage compareLocalStorage;
    private static CompareWebApi compareWebApi;

    public static CompareRepository getInstance() {
        if (instance == null) {
            // Created once on first call; the local store singleton and a Retrofit proxy for
            // CompareWebApi are attached at that point.
            instance = new CompareRepository();
            instance.compareLocalStorage = CompareLocalStorage.getInstance();
            instance.compareWebApi = RetrofitClient.getInstance().getRetrofit().create(CompareWebApi.class);
        }
        return instance;
    }

    //已选择商品的数量
    public int getSelectedProductCount(Long groupId) {
        // Counts every stored item for the group, whether or not its selected flag is set.
        return compareLocalStorage.getSelectedProduct(groupId).size();
    }

    /**
     * 返回对比是否选择的商品
     */
    public LiveData<FingerResult<List<CompareSelectItemVO>>> getSelectedProduct(final long groupId) {
        MutableLiveData<FingerResult<List<CompareSelectItemVO>>> ret = new MutableLiveData<>();
        try {
            List<CompareSelectItemVO> selectItemVOList = compareLocalStorage.getSelectedProduct(groupId);
            //获取已经选择的商品的Id列表
            List<Long> productIds = Lists.newArrayList();
            for (CompareSelectItemVO compareSelectItemVO : selectItemVOList) {
                productIds.add(compareSelectItemVO.getProduceSimpleInfo().getId());
            }
            // The returned LiveData follows the web call; ret is only used when building the
            // request throws.
            return Transformations.map(compareWebApi.getProduceSimpleInfos(new GetProductSimpleInfosByIdsQO(productIds)),
                    result -> {
                        if (!result.isSuccess()) {
                            // A failed call passes its status on without touching the local list.
                            return FingerResult.copyStatus(result);
                        }
                        for (Iterator<CompareSelectItemVO> iterator = selectItemVOList.iterator(); iterator.hasNext(); ) {
                            CompareSelectItemVO compareSelectItemVO = iterator.next();
                            boolean contains = false;
                            for (ProductSimpleInfo productSimpleInfo : result.getRes()) {
                                // Each stored item takes the server's ProductSimpleInfo with the
                                // same id; matching uses equals on the boxed ids.
                                if (compareSelectItemVO.getProduceSimpleInfo().getId().equals(productSimpleInfo.getId())) {
                                    compareSelectItemVO.setProduceSimpleInfo(productSimpleInfo);
                                    contains = true;
                                    break;
                                }
                            }
                            //服务端未返回的商品从列表中移除
                            if (!contains) {
                                iterator.remove();
                            }
                        }
                        // Example: stored ids 3, 7, 9 and a reply with 3 and 9 give a list of
                        // items 3 and 9 with refreshed info, in stored order.
                        return new FingerResult<>(selectItemVOList);
                    });
        } catch (Exception e) {
            FingerResult<List<CompareSelectItemVO>> freeTrainFingerResult = new FingerResult<>();
            freeTrainFingerResult.setCallState(FingerResult.State.NETWORK_ERROR);
            ret.setValue(freeTrainFingerResult);
            return ret;
        }
    }

    public LiveData<FingerResult<Void>> addSelectedProduct(final long groupId, List<CompareSelectItemVO> compareSelectItemVOList) {
        MutableLiveData<FingerResult<Void>> ret = new MutableLiveData<>();
        try {
            // Local storage merges the list into the stored one; see CompareLocalStorage for order
            // and duplicate handling.
            compareLocalStorage.addSelectedProduct(groupId, compareSelectItemVOList);
            ret.setValue(new FingerResult<>(FingerResult.State.SUCCESS));
        } catch (Exception e) {
            FingerResult<Void> addSelectedProductFingerResult = new FingerResult<>();
            addSelectedProductFingerResult.setCallState(FingerResult.State.NETWORK_ERROR);
            ret.setValue(addSelectedProductFingerResult);
        }
        return ret;
    }

    public LiveData<FingerResult<Void>> addProduct(Long groupId, Long productId, boolean isSelected) {
        ProductSimpleInfo productSimpleInfo = new ProductSimpleInfo();
        productSimpleInfo.setId(productId);
        // Only the id is set on the new info; a later getSelectedProduct replaces it with the
        // server's info.
        CompareSelectItemVO compareSelectItemVO = new CompareSelectItemVO(productSimpleInfo);
        // Selection is granted only while fewer than 5 other stored items are selected. With 5
        // selected, isSelected=true is saved as false. A product that is already stored only takes
        // this flag.
        int selectedCount = 0;
        for (CompareSelectItemVO selectItemVO : compareLocalStorage.getSelectedProduct(groupId)) {
            // The product's own stored entry is skipped, so re-selecting an already selected item
            // does not count against itself.
            if (selectItemVO.isSelected() && !productId.equals(selectItemVO.getProduceSimpleInfo().getId())) {
                selectedCount++;
            }
        }
        // Example: if A to E are selected, adding F with true stores false, while re-adding A with
        // true counts only B to E, 4, and stores true; false always stays false.
        compareSelectItemVO.setSelected(isSelected ? (selectedCount < 5 ? true : false) : isSelected);
        // Lists.newArrayList gives a mutable list, which the store needs because it removes
        // entries already present.
        return addSelectedProduct(groupId, Lists.newArrayList(compareSelectItemVO));
    }

    //移除已经选中的商品
    public LiveData<FingerResult<Void>> removeSelectedProduct(final long groupId, List<Long> productIds) {
        MutableLiveData<FingerResult<Void>> ret = new MutableLiveData<>();
        try {
            // Ids not present in storage are ignored; the group's list is rewritten either way.
            compareLocalStorage.removeSelectedProdut(groupId, productIds);
            ret.setValue(new FingerResult<>(FingerResult.State.SUCCESS));
        } catch (Exception e) {
            FingerResult<Void> removeSelectedProductFingerResult = new FingerResult<>();
            removeSelectedProductFingerResult.setCallState(FingerResult.State.NETWORK_ERROR);
            ret.setValue(removeSelectedProductFingerResult);
        }
        return ret;
    }

    //保存商品，不进行轮询查询产品数据
    public LiveData<FingerResult<Void>> saveProduct(Long groupId, List<CompareSelectItemVO> compareSelectItemVO) {
        MutableLiveData<FingerResult<Void>> ret = new MutableLiveData<>();
        try {
            // Replaces the group's whole stored list with the given one rather than merging.
            compareLocalStorage.saveSelectedProduct(groupId, compareSelectItemVO);
            ret.setValue(new FingerResult<>(FingerResult.State.SUCCESS));
        } catch (Exception e) {
            FingerResult<Void> saveSelectedProductFingerResult = new FingerResult<>();
            saveSelectedProductFingerResult.setCallState(FingerResult.State.NETWORK_ERROR);
            ret.setValue(saveSelectedProductFingerResult);
        }
        return ret;
    }
}
