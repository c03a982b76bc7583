/*
 * Feeds a SearchPromotionResponse to the H5 promotion view holder. It supplies the banner image,
 * the title with empty values turned into "", and a click that opens the banner's business number
 * in an HTML5 page.
 */
package com.beltetor.solo.viewholder.impl;

import android.view.View;

import com.beltetor.solo.dto.SearchPromotionResponse;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.SearchH5PromotionViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class SearchH5PromotionImpl implements SearchH5PromotionViewHolder.IProvider {

    private SearchPromotionResponse mData;

    /**
     * A null response is refused because every getter reads mData directly.
     */
    public SearchH5PromotionImpl(SearchPromotionResponse searchPromotionResponse) {
        if(searchPromotionResponse != null){
            mData = searchPromotionResponse;
        }else{
            throw new RuntimeException("SearchH5PromotionImpl |||| searchPromotionResponse can not be null");
        }
    }

    @Override
    public String getCover() {
        return mData.getBannerImageUrl();
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(mData.getTitle()) ? "" : mData.getTitle();
    }

    @Override
    public View.OnClickListener getItemClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the business number is empty, the tap does nothing.
                if(!StringUtils.isEmpty(mData.getBannerBizNo())){
                    Html5Activity.startH5(mData.getBannerBizNo());
                }
            }
        };
    }
}
