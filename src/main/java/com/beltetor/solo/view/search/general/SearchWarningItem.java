/*
 * Exposes a search result's warning message as ShieldData for SearchShieldVH; the result is not
 * checked for null, so getMessage needs one.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.SearchResultResponse;

public class SearchWarningItem implements SearchShieldVH.ShieldData {

    private SearchResultResponse result;

    public SearchWarningItem(SearchResultResponse result) {
        this.result = result;
    }

    @Override
    public String getMessage() {
        return result.getWarningMsg();
    }
}
