/*
 * Base list screen that loads a user's selectable categories with a single, non-paged GET request
 * and hands the parsed response to the inner list fragment. A subclass must set mBizType before
 * calling super.onViewCreated. That method fills the token user id and bizType into the request
 * URL before the base SimpleFragment runs. The base class then receives the request through
 * getFirstPageNetwork, and beforeNetworkCallBack styles the list.
 */
package com.beltetor.solo.plugin.pro.choose_category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class VipChooseCategoryFragment extends SimpleFragment {

    /**
     * A value of -1 means unset, and onViewCreated throws on it. Subclasses must therefore assign
     * BIZ_TYPE_TEST or BIZ_TYPE_PACKAGE first.
     */
    protected int mBizType = -1;
    protected static final int BIZ_TYPE_TEST = 0;
    protected static final int BIZ_TYPE_PACKAGE = 1;
    /**
     * This is a format template: the first %d takes the token user id and the second takes the
     * bizType. For example, user 42 with BIZ_TYPE_PACKAGE gives
     * /api/v1.0/users/42/vip/grading/select/category?bizType=1.
     */
    private String mUrl = "/api/v1.0/users/%d/vip/grading/select/category?bizType=%d";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (-1 == mBizType) {
            throw new RuntimeException("Illegal BizType");
        }
        // The URL is formatted before super.onViewCreated so it is complete before the base
        // fragment can issue the first-page request.
        mUrl = String.format(mUrl, UserSession.getInstance().getTokenUserId(), mBizType);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected SimpleFragment.NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                return mUrl;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<VipUserSelectCategoryResponse>>() {
                };
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object o) {
                        // The payload is cast to the type declared in getTypeReference, so those
                        // two must change together.
                        onResponse((VipUserSelectCategoryResponse) o);
                    }

                    public void onResponse(VipUserSelectCategoryResponse vipUserSelectCategoryResponse) {
                        getInnerFragment().receiveData(vipUserSelectCategoryResponse, true, true);
                    }
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult tuoResult) {
        // Runs before each response is handled. It hides the all-loaded footer and, only while an
        // activity is attached, paints the list background color_1, because the color lookup needs
        // a Context.
        getInnerFragment().setShowAllLoadedFooter(false);
        if (getActivity() != null) {
            getInnerFragment().getRecyclerView().setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getActivity(), R.color.color_1));
        }
        super.beforeNetworkCallBack(tuoResult);
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }
}
