/*
 * Connects the refresh framework of SingleFragmentWithRefreshFrg to the cart API and passes the
 * results to the inner list. initCallBack has to run before any load, because it creates
 * mNetManager and the callback that initDataProvider uses. Each response updates
 * ShoppingCartCounter, the activity title and the profile count. The data then goes to the inner
 * list through receiveData, and loadFinish ends the loading state.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

public class ShoppingCartFragment extends SingleFragmentWithRefreshFrg {

    private ShoppingCartNetManager mNetManager;

    private OkHttpRequestCallBack<CourseShoppingCartResponse> mGetShoppingCartCallBack;

    public static ShoppingCartFragment create() {
        return new ShoppingCartFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only when the base class has set a data provider.
        if (dataProvider != null) {
            fragment.initData();
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return ShoppingCartInnerFragment.create();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initQuery() {

    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isInit) {
                // isInit is ignored, so every refresh fetches the whole cart; the anonymous
                // listener itself is passed as the request tag.
                mNetManager.getShoppingCart(getActivity(), mGetShoppingCartCallBack, this);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public void initCallBack() {
        mNetManager = new ShoppingCartNetManager();

        mGetShoppingCartCallBack = new OkHttpRequestCallBack<CourseShoppingCartResponse>() {
            @Override
            public void onBizSuccess(CourseShoppingCartResponse data) {
                handleResponse(data);
            }

            public void handleResponse(CourseShoppingCartResponse data) {
                //更新购物车数量
                if (data != null) {
                    try {
                        // All three updates sit in one try block. A null totalCount or a host that
                        // is not ShoppingCartActivity stops the remaining updates, and the
                        // exception is only printed.
                        ShoppingCartCounter.setShoppingCartCount(data.getTotalCount());
                        ((ShoppingCartActivity) getActivity()).setShoppingCartNum();
                        UserSession.getInstance().getProfile().getUser().getUserCounter().setCourseShoppingCartCount(data.getTotalCount().longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null body resets the count to 0. receiveData below still runs with null,
                    // and the inner assembler's instanceof check then adds nothing.
                    ShoppingCartCounter.setShoppingCartCount(0);
                }
                fragment.receiveData(data, true, true);
            }
        };
        // The after-callback listener ends the refresh state through loadFinish once the
        // callback's own handling has run.
        mGetShoppingCartCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult content) {
                loadFinish();
            }
        });
    }
}
