/*
 * Loads a course category page as paged layout data and turns it into waterfall items. One request
 * object serves both the first page and every later page. It sends a GET to the template page path
 * for the page id in the fragment arguments, with no body and no callback. It declares the
 * response as TuoResult wrapping a paginated list of LayoutResponse. After the base class
 * assembles each response, MainLayoutAssembler works on the same item list.
 */
package com.beltetor.solo.plugin.pgc;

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

    /**
     * This single instance is returned for first and more pages, so both loads use identical
     * settings.
     */
    NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public TypeReference getTypeReference() {
            // The anonymous subclass keeps the full generic type at runtime so fastjson can parse
            // the nested result.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
            };
        }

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
            // getArguments() must be set; a missing PAGE_ID reads as 0, giving the path
            // /api/v1.0/services/templatePage/0.
            return String.format("/api/v1.0/services/templatePage/%d", getArguments().getInt(CourseCategoryActivity.PAGE_ID));
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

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
    protected void assembly(Object body, ArrayList<WaterfallItem> base, boolean isFirstPage, boolean isCache, String url) {
        // The base assembly runs first, then the layout assembler receives the same base list, url
        // and context.
        super.assembly(body, base, isFirstPage, isCache, url);
        MainLayoutAssembler.assembleLayout(body, base, url, getContext());
    }
}
