/*
 * Shows the signed-in user's level-test results as one unpaged list. The single request fetches
 * the results and its callback hands them to the inner fragment. assembly turns each result into a
 * history row. Every resume after the first reloads the data, so the list is refreshed after
 * returning from another screen. Before each network result is handled, the list background is set
 * to color_6.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserGradingResultInfoMiniResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LevelTestHistoryFragment extends SimpleFragment {

    /**
     * True until the first onResume, which lets that resume pass without calling initData.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }
        initData();
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult tuoResult) {
        super.beforeNetworkCallBack(tuoResult);
        if (getActivity() != null) {
            getInnerFragment().getRecyclerView().setBackgroundColor(DisplayUtils.getColorValue(getActivity(), R.color.color_6));
        }
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, boolean isFirstPage, boolean isAppend, String optimusKey) {
        // Data of any other type adds no rows.
        if (data instanceof VipUserGradingResultInfoMiniResponse) {
            waterfallItems.add(new WaterfallItem(LevelTestHistoryVH.class,
                    new HistoryItemImpl((VipUserGradingResultInfoMiniResponse) data)));
            // Only when not on the first page is a 10 dp divider in color_6 added after the row.
            if (!isFirstPage) {
                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class,
                        new SplitLineViewHolder.Config(DisplayUtils.dp2px(10.0f), R.color.color_6)));
            }
        }
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public String getUrl() {
                // %d takes the token's user id, so for user 42 the path becomes
                // /api/v1.0/users/42/vip/grading/category/level/list.
                return String.format("/api/v1.0/users/%d/vip/grading/category/level/list", UserSession.getInstance()
                        .getTokenUserId());
            }

            @Override
            public TypeReference getTypeReference() {
                // The body is parsed as a TuoResult wrapping a list of results, which is what lets
                // onBizSuccess cast the response to that list.
                return new TypeReference<TuoResult<List<VipUserGradingResultInfoMiniResponse>>>() {
                };
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {

                    @Override
                    public void onBizSuccess(Object response) {
                        receiveList((List<VipUserGradingResultInfoMiniResponse>) response);
                    }

                    public void receiveList(List<VipUserGradingResultInfoMiniResponse> response) {
                        LevelTestHistoryFragment.this.getInnerFragment().receiveData(response, true, true);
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
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }
}
