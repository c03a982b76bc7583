/*
 * Shows a paginated list from the sub-layout configuration endpoint for one of two content kinds,
 * chosen by the dataType argument (303 or 308). A single NetworkRequest serves both first and
 * later pages. It POSTs a body built from the arguments, the stored category, the user id and the
 * current page, and names the response type to parse. assembly turns each recognized item into a
 * WaterfallItem bound to the matching view holder and tagged with the title. onCreateView wires
 * the header and copies dataType, which getTypeReference depends on.
 */
package com.beltetor.solo.index.course.second;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.second.data.CoursePagePostsInfoCollectResponse;
import com.beltetor.solo.index.course.second.data.CoursePageTodayGoodCourseResponse;
import com.beltetor.solo.index.course.second.data.SubLayoutConfRequest;
import com.beltetor.solo.index.course.second.viewholder.FingerPostCollectSecVH;
import com.beltetor.solo.index.course.second.viewholder.FingerTodayGoodVH;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;

public class SubLayoutFragment extends SimpleFragment {
    /**
     * These are the argument keys the two activities use to build the Bundle. ARG_TITLE is also
     * the param key set on each list item.
     */
    public static final String ARG_LAYOUT_ID = "layoutConfId";
    public static final String ARG_TITLE = "title";
    public static final String ARG_DATA_TYPE = "dataType";

    private ImageView ivBack, ivSearch;
    private TextView tvTitle;
    /**
     * Copied from the arguments in onCreateView and read by getTypeReference. Until then it stays
     * 0.
     */
    private int dataType;

    /**
     * Shared by first-page and more-page loading. Only the page index and size in the body differ
     * between calls.
     */
    SimpleFragment.NetworkRequest iNetwork = new NetworkRequest() {

        @Override
        public String getUrl() {
            return String.format("/api/v1.0/services/getSubLayoutConfResponseList");
        }

        @Override
        public TypeReference getTypeReference() {
            // 303 parses CoursePageTodayGoodCourseResponse lists and 308 parses
            // CoursePagePostsInfoCollectResponse lists, each wrapped in TuoResult and
            // PaginationResult. Any other value, including the 0 held before onCreateView, returns
            // null.
            if (dataType == 303) {
                return new TypeReference<TuoResult<PaginationResult<ArrayList<CoursePageTodayGoodCourseResponse>>>>() {
                    //do nothing
                };
            } else if (dataType == 308) {
                return new TypeReference<TuoResult<PaginationResult<ArrayList<CoursePagePostsInfoCollectResponse>>>>() {
                    //do nothing
                };
            } else
                return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public Object getRequestBody() {
            SubLayoutConfRequest subLayoutConfRequest = new SubLayoutConfRequest();
            subLayoutConfRequest.setCategoryId(CategoryPreferences.getCategoryId());
            // dataType and layoutConfId are read from the arguments rather than from fields, so
            // the body does not depend on the view having been created. An absent layout id
            // becomes 0.
            subLayoutConfRequest.setDataType(getArguments().getInt(ARG_DATA_TYPE));
            subLayoutConfRequest.setLayoutConfId(getArguments().getLong(ARG_LAYOUT_ID));
            subLayoutConfRequest.setUserId(UserSession.getInstance().getTokenUserId());
            // Page index and size are read from the base query on every call, so the one request
            // object can ask for successive pages.
            subLayoutConfRequest.setPageIndex(getSimpleQuery().getPageIndex());
            subLayoutConfRequest.setPageSize(getSimpleQuery().getPageSize());


            return subLayoutConfRequest;
        }


        @Override
        public boolean pagenation() {
            return true;
        }

        @Override
        public String getHttpMethod() {
            return "POST";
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
    protected void assembly(Object object, ArrayList<WaterfallItem> finalItems, boolean isFirstPage, boolean isCache, String whereCache) {
        // The base assembly runs first. An item is then added only for the two response types,
        // each tied to its own view holder and carrying the title argument, so any other object
        // adds nothing here.
        super.assembly(object, finalItems, isFirstPage, isCache, whereCache);
        if (object instanceof CoursePageTodayGoodCourseResponse) {
            finalItems.add(new WaterfallItem(FingerTodayGoodVH.class, object).putParam(ARG_TITLE, getArguments().getString(ARG_TITLE)));
        }
        if (object instanceof CoursePagePostsInfoCollectResponse) {
            finalItems.add(new WaterfallItem(FingerPostCollectSecVH.class, object).putParam(ARG_TITLE, getArguments().getString(ARG_TITLE)));

        }


    }

    @Override
    public int getContentViewId() {
        return R.layout.finger_fragment_sub_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, and the click then does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.buildPostcardForUri(Uri.parse("/app/general_search")).navigation();
            }
        });
        // Both this field and the body's dataType come from the same argument, so the parsed type
        // matches what was requested.
        dataType = getArguments().getInt(ARG_DATA_TYPE);
        tvTitle.setText(getArguments().getString(ARG_TITLE));
        return view;
    }


}
