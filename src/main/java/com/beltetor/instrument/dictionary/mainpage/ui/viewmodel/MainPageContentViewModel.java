/*
 * Turns the repository's navigation detail into one mixed list for a multi-type list view.
 * Transformations.map wraps the repository LiveData, so the mapping runs each time the source
 * emits. A result that is not a success is passed on as status only, while a success is rebuilt
 * into plain items and view-object wrappers. Observers must tell the items apart by their runtime
 * type.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.google.common.collect.Lists;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.bo.MainPageLabel;
import com.beltetor.instrument.dictionary.mainpage.bo.NavigationDetail;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.BrandVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageCircleLabelVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSectionVO;
import com.beltetor.instrument.dictionary.mainpage.ui.vo.MainPageSquareLabelVO;
import com.beltetor.library.util.CollectionUtils;

import java.util.List;

public class MainPageContentViewModel extends ViewModel {
    /**
     * Flattens the navigation detail into a mixed item list:
     * banners, circle labels, square labels, a header, then brands grouped by alphabet.
     */
    public LiveData<FingerResult<List>> getNavigationDetail(final Long navigationId) {

        LiveData<FingerResult<NavigationDetail>> result = MainPageRepository.getInstance().getNavigationDetail(navigationId);
        return Transformations.map(result, new Function<FingerResult<NavigationDetail>, FingerResult<List>>() {
            @Override
            public FingerResult<List> apply(FingerResult<NavigationDetail> fingerResult) {

                // Only the status is copied, so getRes is never read when the result is not a
                // success.
                if (!fingerResult.isSuccess()) {
                    return FingerResult.copyStatus(fingerResult);
                }
                List list = Lists.newArrayList();
                NavigationDetail navigationDetail = fingerResult.getRes();

                if (CollectionUtils.isNotEmpty(navigationDetail.getBannerList())) {
                    // The whole banner list becomes a single item, not one item per banner;
                    // nothing is added when isNotEmpty is false.
                    list.add(navigationDetail.getBannerList());
                }

                // Unlike the banner list, the circle and square label lists are iterated without
                // any check, so the detail must carry non-null lists here.
                for (MainPageLabel label : navigationDetail.getCircleLabelList()) {
                    list.add(new MainPageCircleLabelVO(label));
                }

                for (MainPageLabel label : navigationDetail.getSquareLabelList()) {
                    list.add(new MainPageSquareLabelVO(label));
                }

                list.add("品牌选择");

                List<Brand> brandList = navigationDetail.getBrandList();
                for (int i = 0; i < brandList.size(); i++) {
                    // Brands must arrive sorted by alphabet, and each alphabet must be non-null
                    // for equals. A section is added for the first brand and whenever the letter
                    // differs from the previous brand's: letters A, A, B give section A, brand,
                    // brand, section B, brand, while unsorted A, B, A would give a second A
                    // section.
                    if (i == 0 || !brandList.get(i).getAlphabet().equals(brandList.get(i - 1).getAlphabet())) {
                        list.add(new MainPageSectionVO(brandList.get(i).getAlphabet()));
                    }
                    // Each brand view object carries the navigation id passed to this method.
                    list.add(new BrandVO(navigationId, brandList.get(i)));
                }
                return new FingerResult<List>(list);
            }
        });
    }
}
