/*
 * Builds the alphabet-sectioned brand list for a category by mapping the repository's brand
 * LiveData. A failure passes on its status only, and any other non-success yields an empty list
 * result. A success produces section headers interleaved with brand view objects that also carry
 * the mode and request code given by the caller.
 */
package com.beltetor.instrument.dictionary.mainpage.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.BrandVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSectionVO;

import java.util.List;

public class BrandListViewModel extends ViewModel {
    public LiveData<FingerResult<List>> getBrands(final long categoryId, final String model, final Integer requestCode) {

        LiveData<FingerResult<List<Brand>>> result = MainPageRepository.getInstance().getBrands(categoryId);
        return Transformations.map(result, new Function<FingerResult<List<Brand>>, FingerResult<List>>() {
            @Override
            public FingerResult<List> apply(FingerResult<List<Brand>> fingerResult) {

                if (fingerResult.isFailure()) {
                    return FingerResult.copyStatus(fingerResult);
                }
                List list = Lists.newArrayList();

                // Reached when the result is neither a failure nor a success, so the observer gets
                // an empty list instead of a copied status.
                if (!fingerResult.isSuccess()) {
                    return new FingerResult(list);
                }
                List<Brand> brandList = fingerResult.getRes();
                // Same grouping rule as the main page: brands must be sorted by alphabet, or a
                // letter's section appears more than once.
                for (int i = 0; i < brandList.size(); i++) {
                    // 品牌字母索引列表
                    if (i == 0 || !brandList.get(i).getAlphabet().equals(brandList.get(i - 1).getAlphabet())) {
                        list.add(new MainPageSectionVO(brandList.get(i).getAlphabet()));
                    }
                    BrandVO brandVO=new BrandVO(categoryId, brandList.get(i));
                    brandVO.setMode(model);
                    brandVO.setRequestCode(requestCode);
                    list.add(brandVO);
                }
                return new FingerResult<List>(list);
            }
        });

    }
}
