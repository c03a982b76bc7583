/*
 * Loads the recommended-course list in a single POST and turns the reply into waterfall rows.
 * onCreate pulls the RecommendCourseRequest out of the arguments set by the host activity before
 * any request is built, and that object is sent as the body. Each LayoutResponse in the reply is
 * expanded into rows by MainLayoutAssembler, and no further page is ever requested.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.main.assembly.MainLayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseFragment extends SimpleFragment {

    private RecommendCourseRequest courseRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with arguments
        // that carry RECOMMEND_COURSE_REQUEST.
        courseRequest = (RecommendCourseRequest) getArguments().getSerializable(RecommendCourseActivity.RECOMMEND_COURSE_REQUEST);
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                // Only the session's user id goes in the query string; the filter criteria travel
                // in the POST body.
                return String.format("/api/v1.0/course/item/queryCourseItemFromMusicDetail?userId=%d", UserSession.getInstance().getTokenUserId());
            }

            @Override
            public Object getRequestBody() {
                return courseRequest;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {

                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseFromServer) {
                        // Hands the parsed reply to the inner list for display.
                        getInnerFragment().receiveData(responseFromServer, true, true);
                    }
                };
            }

            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the parser to read the reply as a TuoResult wrapping a list of
                // LayoutResponse, which is what assembly later casts the data to.
                return new TypeReference<TuoResult<List<LayoutResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> resultList, boolean isFirstPage, boolean saveData, String tag) {
        super.assembly(data, resultList, isFirstPage, saveData, tag);

        // The cast expects the parsed list to be an ArrayList; its entries are assembled in reply
        // order into resultList.
        ArrayList<LayoutResponse> layoutResponses = (ArrayList<LayoutResponse>)data;
        for (LayoutResponse layoutResponse : layoutResponses) {
            MainLayoutAssembler.assembleLayout(layoutResponse, resultList, tag, this.getContext());
        }
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Together with pagenation returning false, this means only the first page is loaded.
        return null;
    }


}
