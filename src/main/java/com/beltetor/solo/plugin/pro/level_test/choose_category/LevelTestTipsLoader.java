/*
 * Fetches the tips for a category and, on a non-null successful response, shows
 * LevelTestTipsDialog with that response and the extra id. The URL is built from the session's
 * user id and the category id, appended to the base URL, and sent as a GET through the shared
 * OkHttp helper. The result is parsed into a wrapped tips response.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

public class LevelTestTipsLoader {

    private Activity activity;
    private Long extraId;
    private Long categoryId;
    /**
     * The first %d takes the user id and the second takes categoryId.
     */
    private final String requestUrl = "/api/v1.0/users/%d/vip/grading/category/tips?categoryId=%d";

    public LevelTestTipsLoader(Activity activity, long categoryId, Long extraId) {
        this.categoryId = categoryId;
        this.activity = activity;
        this.extraId = extraId;
    }

    /**
     * Leaves extraId null. categoryId may be null here, and then requestTips sends nothing.
     */
    public LevelTestTipsLoader(Activity activity, Long categoryId) {
        this.categoryId = categoryId;
        this.activity = activity;
        this.extraId = null;
    }

    public void requestTips() {
        if (categoryId == null) {
            return;
        }
        // Example: user 42 and category 7 give a path ending in
        // /users/42/vip/grading/category/tips?categoryId=7, appended to the base URL.
        String url = ApiUrlBuilder.newBaseUrlBuilder().append(
                String.format(requestUrl, UserSession.getInstance().getTokenUserId(), categoryId)
        ).toString();
        OkHttpUtils.getInstance().request("GET", url, null, new OkHttpRequestCallBack<VipUserSelectCategoryTipsResponse>() {
            @Override
            public void onBizSuccess(VipUserSelectCategoryTipsResponse response) {
                // The dialog gets its data before show, then is added through the activity's
                // fragment manager with an empty tag.
                if (response != null) {
                    LevelTestTipsDialog dialog = new LevelTestTipsDialog();
                    dialog.setData(response, extraId);
                    dialog.show(activity.getFragmentManager(), "");
                }
            }
        }, this, new TypeReference<TuoResult<VipUserSelectCategoryTipsResponse>>() {
        });
    }
}
