/*
 * Fragment that loads a paginated template-page layout and renders it in a waterfall list. One
 * request object serves both the first page and later pages: a GET to
 * /api/v1.0/services/templatePage/{pageId}, parsed as a paginated list of LayoutResponse. Each
 * assembled item goes through the base assembly first and then through MainLayoutAssembler.
 */
package com.beltetor.solo.plugin.live.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.main.assembly.MainLayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;

@Description(name = "【课程】课程类目页")
public class CourseCategoryFragment extends SimpleFragment {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Created once per fragment, but getUrl reads the arguments on every call, so setArguments
     * must have happened before any request runs.
     */
    SimpleFragment.NetworkRequest iNetwork = new SimpleFragment.NetworkRequest() {
        @Override
        public boolean pagenation() {
            return true;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Example: pageId 3 gives /api/v1.0/services/templatePage/3. A missing pageId reads as
            // 0.
            return String.format("/api/v1.0/services/templatePage/%d", getArguments().getInt(CourseCategoryActivity.PAGE_ID));
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        // Neither a request body nor a callback is supplied; the request is defined only by its
        // method, URL and response type.
        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            // The anonymous subclass keeps the full generic type, so fastjson can parse the nested
            // TuoResult, PaginationResult and ArrayList of LayoutResponse.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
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
    protected WaterfallListFragment createFragment() {
        return super.createFragment();
    }

    @Override
    protected void assembly(Object a, ArrayList<WaterfallItem> items, boolean isErrorPage, boolean isNoDataPage, String message) {
        super.assembly(a, items, isErrorPage, isNoDataPage, message);
        // Runs after the base assembly, so the layout rows go into items after anything the base
        // assembly placed there.
        MainLayoutAssembler.assembleLayout(a, items, message, getContext());
    }


}
