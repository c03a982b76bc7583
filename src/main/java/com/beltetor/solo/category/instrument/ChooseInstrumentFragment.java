/*
 * Loads the musical preferences from one GET endpoint and turns the whole response into a single
 * waterfall item that InstrumentViewHolder renders. The same request object serves both the first
 * page and later pages, and pagination is off. On success the parsed data goes to the inner
 * fragment. On a business or system failure the base handling runs first, and then a toast asks
 * the user to pull down and retry.
 */
package com.beltetor.solo.category.instrument;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.category.instrument.viewholder.InstrumentViewHolder;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;

public class ChooseInstrumentFragment extends SimpleFragment {

    /**
     * Shared request description; each call to getCallBack builds a new callback instance.
     */
    NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            return "/api/v1.2/services/musicalPreferences";
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            // Tells the parser to read the body as a TuoResult that wraps a ChooseInstrumentResp.
            return new TypeReference<TuoResult<ChooseInstrumentResp>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return false;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object data) {
                    ChooseInstrumentFragment.this.getInnerFragment().receiveData(data, true, true);
                }

                @Override
                public void onBizFailure(TuoResult code) {
                    super.onBizFailure(code);
                    showNetworkError();
                }

                @Override
                public void onSystemFailure(String code, String message) {
                    super.onSystemFailure(code, message);
                    showNetworkError();
                }

                private void showNetworkError() {
                    // The callback can arrive after the fragment has detached; with no activity
                    // the toast is skipped.
                    if (ChooseInstrumentFragment.this.getActivity() != null) {
                        ToastHelper.showToast(ChooseInstrumentFragment.this.getActivity(), "网络异常请下拉刷新重试");
                    }
                }
            };
        }
    };

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult response) {
        // The footer is turned off before the base class handles the response, because this list
        // holds one item and never loads more.
        getInnerFragment().setShowAllLoadedFooter(false);

        super.beforeNetworkCallBack(response);
    }


    @Override
    protected void assembly(Object response, ArrayList<WaterfallItem> waterfallItems, boolean isFirst, boolean isNextPage, String dataSource) {
        super.assembly(response, waterfallItems, isFirst, isNextPage, dataSource);
        // The base assembly runs first; then the entire response is added as one item, and
        // InstrumentViewHolder splits it into pages.
        waterfallItems.add(new WaterfallItem(InstrumentViewHolder.class, response));
    }
}
