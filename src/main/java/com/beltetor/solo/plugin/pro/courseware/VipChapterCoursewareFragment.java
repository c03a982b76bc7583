/*
 * Shows the courseware attachments of one chapter as a single, unpaged list. The chapter id
 * travels in the arguments bundle and is read in onViewCreated. getFirstPageNetwork then uses it
 * to build a GET request, and on success hands the returned list to the inner fragment's
 * receiveData. assembly wraps each VipLessonAttachmentInfoResponse in a WaterfallItem bound to
 * VipChapterCoursewareVH. Between onResume and onStop the fragment listens on the event bus, and a
 * VipCoursewareRefreshEvent reloads the list through initData.
 */
package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.courseware.dto.VipLessonAttachmentInfoResponse;
import com.beltetor.solo.plugin.pro.courseware.event.VipCoursewareRefreshEvent;
import com.beltetor.solo.plugin.pro.courseware.vh.VipChapterCoursewareVH;
import com.beltetor.solo.plugin.pro.courseware.vh.VipCoursewareItem;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VipChapterCoursewareFragment extends SimpleFragment {

    public VipChapterCoursewareFragment() {
        super();
    }

    /**
     * Keeps the chapter id in the arguments rather than only in a field, since Android restores
     * arguments when it recreates a fragment through the no-argument constructor.
     */
    public VipChapterCoursewareFragment(long chapterId) {
        super();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHAPTER_ID, chapterId);
        this.setArguments(bundle);
    }

    /**
     * Stays 0 until onViewCreated runs, and also when the arguments lack the key.
     */
    private long mChapterId;
    /**
     * The RecyclerView that already carries the divider, compared by reference.
     */
    private Object mDividerTarget;
    private static final String KEY_CHAPTER_ID = "CHAPTER_ID";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read before super.onViewCreated so the id is set before the base class's own setup runs.
        if (getArguments() != null) {
            mChapterId = getArguments().getLong(KEY_CHAPTER_ID, 0);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        // Adds the divider once per RecyclerView instance. Without the reference check every
        // response would stack another decoration, while a replaced RecyclerView still gets its
        // own divider.
        if (this.getInnerFragment() != null && getInnerFragment().getRecyclerView() != null && getActivity() != null
                && mDividerTarget != getInnerFragment().getRecyclerView()) {
            mDividerTarget = getInnerFragment().getRecyclerView();
            getInnerFragment().getRecyclerView().addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                    .sizeResId(R.dimen.dp_0_5)
                    .colorResId(R.color.color_9).build());
        }
        super.beforeNetworkCallBack(result);
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<List<VipLessonAttachmentInfoResponse>>>() {};
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps %d as ASCII digits whatever the device language. For example,
                // user 42 and chapter 7 give /api/v1.0/users/42/vip/chapter/7/attachment/list.
                return String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/attachment/list", UserSession.getInstance().getTokenUserId(), mChapterId).toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                // One request fetches the whole list, which is why getMorePageNetwork returns
                // null.
                return false;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<List<VipLessonAttachmentInfoResponse>>() {

                    @Override
                    public void onBizSuccess(List<VipLessonAttachmentInfoResponse> data) {
                        showAttachments(data);
                    }

                    public void showAttachments(List<VipLessonAttachmentInfoResponse> data) {
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }
        };
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object object, ArrayList<WaterfallItem> data, boolean isFirstPage, boolean resultHasContent,
                            String nextPageStartId) {
        // The base class handles its own object types first. Only attachment responses add a row
        // here, one per response, built with the current activity as context.
        super.assembly(object, data, isFirstPage, resultHasContent, nextPageStartId);
        if (object instanceof VipLessonAttachmentInfoResponse) {
            data.add(new WaterfallItem(VipChapterCoursewareVH.class,
                    new VipCoursewareItem(this.getActivity(), (VipLessonAttachmentInfoResponse) object)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onStop, so refresh events reach the fragment only
        // in that span.
        EventBusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    public void onEvent(VipCoursewareRefreshEvent coursewareRefreshEvent) {
        // Any non-null refresh event reloads the list from scratch through initData.
        if (coursewareRefreshEvent == null) {
            return;
        }
        initData();
    }
}
