/*
 * Keeps each group's comparison list in Hawk key-value storage under its own key, read as a whole
 * and written back as a whole. Adding merges incoming items into the stored list, updating the
 * selected flag of items already present and putting new ones at the front; removal filters by
 * product id.
 */
package com.beltetor.instrument.dictionary.compare.repository.local;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;
import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.library.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

//本地对比商品存储
public class CompareLocalStorage {
    private static final String COMPARE_SELECTED_KEY = "compareSelected";
    private static CompareLocalStorage instance;

    public static CompareLocalStorage getInstance() {
        if (instance == null) {
            instance = new CompareLocalStorage();
        }
        return instance;
    }

    //保存选中的商品
    public void addSelectedProduct(long groupId, List<CompareSelectItemVO> compareSelectItemVOList) {
        // An absent key yields a new empty list, so the first add starts from nothing.
        List<CompareSelectItemVO> selectItemVOList = getSelectedProduct(groupId);
        //已经选择过的商品先去掉
        for (CompareSelectItemVO selectItemVO : selectItemVOList) {
            for (Iterator<CompareSelectItemVO> iterator = compareSelectItemVOList.iterator(); iterator.hasNext(); ) {
                CompareSelectItemVO incomingItem = iterator.next();
                if (selectItemVO.getProduceSimpleInfo().getId().equals(incomingItem.getProduceSimpleInfo().getId())) {
                    selectItemVO.setSelected(incomingItem.isSelected());
                    // Removes the item from the caller's list, so that list must be mutable and is
                    // changed by this call.
                    iterator.remove();
                }
            }
        }
        if (CollectionUtils.isEmpty(compareSelectItemVOList)) {
            //保存已有商品的选中状态
            saveSelectedProduct(groupId, selectItemVOList);
            return;
        }

        //插入到List的首位
        for (CompareSelectItemVO compareSelectItemVO : compareSelectItemVOList) {
            // Each item goes to index 0, so new items end up in reverse: incoming X then Y on
            // stored A gives Y, X, A.
            selectItemVOList.add(0, compareSelectItemVO);
        }
        saveSelectedProduct(groupId, selectItemVOList);
    }

    public void saveSelectedProduct(long groupId, List<CompareSelectItemVO> selectItemVOList) {
        //保存到本地
        Hawk.put(getCompareSelectedKey(groupId), selectItemVOList);
    }

    public void removeSelectedProdut(long groupId, List<Long> productIds) {
        List<CompareSelectItemVO> selectItemVOList = getSelectedProduct(groupId);
        //移除指定的商品
        for (Iterator<CompareSelectItemVO> iterator = selectItemVOList.iterator(); iterator.hasNext(); ) {
            CompareSelectItemVO selectItemVO = iterator.next();
            // Ids not in the list are ignored; an empty id list leaves the list as it was, but it
            // is still saved.
            if (productIds.contains(selectItemVO.getProduceSimpleInfo().getId())) {
                iterator.remove();
            }
        }
        //保存到本地
        saveSelectedProduct(groupId, selectItemVOList);
    }

    private String getCompareSelectedKey(long groupId) {
        // Example: group 42 maps to key compareSelected-42.
        return COMPARE_SELECTED_KEY + "-" + groupId;
    }

    public List<CompareSelectItemVO> getSelectedProduct(long groupId) {
        //本地获取是否有对比商品存储
        return Hawk.get(getCompareSelectedKey(groupId), Lists.newArrayList());
    }
}
