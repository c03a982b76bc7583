/*
 * Shows one knowledge page of a chapter as a vertical list. The ids arrive through newInstance's
 * arguments and are copied into fields in onViewCreated. getFirstPageNetwork describes a single
 * GET whose parsed VipKnowledgeResponse is handed to the inner fragment. assembly turns such a
 * response into ordered WaterfallItems: cover, divider, one item plus a divider per typed content
 * entry, and a closing card. On its first callback, beforeNetworkCallBack sets up the recycler
 * view so that scrolling fades in the title. Video playback is paused on stop and stopped when the
 * view is destroyed.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.PostsContentVideoSource;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowAudioVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowPicVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowScoreVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowTextVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowVideoVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCardBottomVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCoverAdapter;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCoverVH;
import com.beltetor.solo.plugin.pro.pay.dto.VipKnowledgeResponse;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VipKnowledgeFragment extends SimpleFragment {

    /**
     * Argument keys. The chapter, lesson and plan keys are reused as parameter names on the score
     * item in assembly.
     */
    private final static String KEY_KNOWLEDGE_ID = "KNOWLEDGE_ID";
    private final static String KEY_CHAPTER_ID = "CHAPTER_ID";
    private final static String KEY_LESSON_ID = "LESSON_ID";
    private final static String KEY_PLAN_ID = "PLAN_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //true:已经初始化
    private boolean isInitRecyclerView;

    private long mKnowledgeId;
    private long mChapterId;
    private long mLessonId;
    private long mPlanId;

    Unbinder unbinder;

    @OnClick(R.id.iv_back)
    public void onPageClose() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Packs the four ids into the arguments Bundle, which survives fragment recreation, for
     * onViewCreated to read back.
     */
    public static VipKnowledgeFragment newInstance(long knowledgeId, long chapterId, long lessonId, long planId) {
        Bundle args = new Bundle();
        args.putLong(KEY_KNOWLEDGE_ID, knowledgeId);
        args.putLong(KEY_CHAPTER_ID, chapterId);
        args.putLong(KEY_LESSON_ID, lessonId);
        args.putLong(KEY_PLAN_ID, planId);
        VipKnowledgeFragment fragment = new VipKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.vip_frag_knowledge;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills ivBack and tvTitle and wires the back click; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the ids stay 0, and the URL would then use 0 for both chapter and
        // knowledge.
        if (bundle != null) {
            mKnowledgeId = bundle.getLong(KEY_KNOWLEDGE_ID);
            mChapterId = bundle.getLong(KEY_CHAPTER_ID);
            mLessonId = bundle.getLong(KEY_LESSON_ID);
            mPlanId = bundle.getLong(KEY_PLAN_ID);
        }
        // The fields are set before the base class runs its own onViewCreated, so anything it
        // triggers sees the real ids.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                StringBuffer stringBuffer = new StringBuffer();
                // Example: chapter 5 and knowledge 7 give /api/v1.0/users/{token user
                // id}/vip/chapter/5/knowledge/7. The ids are read when getUrl runs, not when the
                // request object is built.
                stringBuffer.append(String.format("/api/v1.0/users/%s/vip/chapter/%d/knowledge/%d", UserSession.getInstance().getTokenUserId(), mChapterId, mKnowledgeId));
                return stringBuffer.toString();
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public com.alibaba.fastjson.TypeReference getTypeReference() {
                return new com.alibaba.fastjson.TypeReference<TuoResult<VipKnowledgeResponse>>() {

                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<VipKnowledgeResponse>() {

                    @Override
                    public void onBizSuccess(VipKnowledgeResponse result) {
                        receiveResponse(result);
                    }

                    public void receiveResponse(VipKnowledgeResponse result) {
                        // Hands the parsed body to the inner fragment; the two true flags are
                        // passed through unchanged to receiveData.
                        getInnerFragment().receiveData(result, true, true);
                    }
                };
            }
        };
    }

    @Override
    protected SimpleFragment.NetworkRequest getMorePageNetwork() {
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult tuoResult) {
        super.beforeNetworkCallBack(tuoResult);
        // This guard keeps a single scroll listener; without it, each callback would add another
        // one and repeat the alpha work.
        if (!isInitRecyclerView) {
            isInitRecyclerView = initRecyclerView();
        }
    }

    private boolean initRecyclerView() {
        RecyclerViewWithContextMenu rvWithContextMenu = getInnerFragment().getRecyclerView();
        rvWithContextMenu.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getActivity(), R.color.color_6));
        rvWithContextMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast assumes the inner recycler view uses a LinearLayoutManager; any other
                // manager type would throw ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 is the cover item added first in assembly. Once it is recycled off
                // screen the view is null, and the title keeps its last alpha.
                View view = linearLayoutManager.findViewByPosition(0);
                int rvDimenssion = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_190);
                if (view != null) {
                    // Example: with the dp_190 dimension at 570 px and the cover's top at -285,
                    // alpha is 0.5. At -600 it would be 1.05 and is clamped to 1. At top 0 the
                    // title is invisible.
                    float scrollY = (float) -view.getTop() / rvDimenssion;
                    if (scrollY > 1) {
                        scrollY = 1;
                    }
                    tvTitle.setAlpha(scrollY);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Always true, so the caller's flag blocks any later run.
        return true;
    }

    @Override
    protected void assembly(Object object, ArrayList<WaterfallItem> waterfallItems, boolean isFistLoad, boolean hasMoreData, String passBackParams) {
        // Anything other than a VipKnowledgeResponse leaves the list untouched.
        if (!(object instanceof VipKnowledgeResponse)) {
            return;
        }
        FragmentActivity context = getActivity();
        VipKnowledgeResponse wrapper = (VipKnowledgeResponse) object;
        //封面
        waterfallItems.add(new WaterfallItem(VipKnowledgeCoverVH.class, new VipKnowledgeCoverAdapter(wrapper)));
        //分割线
        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class
                , new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_12), R.color.color_10)));
        List<PostsContentResponse> contentList = wrapper.getPostsContents();
        // An empty or missing content list still yields the cover, the first divider and the
        // bottom card.
        if (ListUtils.isNotEmpty(contentList)) {
            for (PostsContentResponse content : contentList) {
                //填充数据
                if (content.getContentType() != null) {
                    // A null type skips the entry and its divider. A type outside 0, 1, 2, 3 and 9
                    // adds no item but still adds a divider.
                    switch (content.getContentType()) {
                        case 0:
                            // Video entries are wrapped in PostsContentVideoSource, while the
                            // other types pass the raw content object.
                            waterfallItems.add(new WaterfallItem(VipKnowVideoVH.class, new PostsContentVideoSource(content)));
                            break;
                        case 1:
                            waterfallItems.add(new WaterfallItem(VipKnowAudioVH.class, content));
                            break;
                        case 2:
                            waterfallItems.add(new WaterfallItem(VipKnowPicVH.class, content));
                            break;
                        case 3:
                            waterfallItems.add(new WaterfallItem(VipKnowTextVH.class, content));
                            break;
                        case 9:
                            WaterfallItem item = new WaterfallItem(VipKnowScoreVH.class, content);
                            // Only the score item gets the page's chapter, lesson and plan ids
                            // attached as parameters.
                            item.putParam(KEY_CHAPTER_ID, mChapterId);
                            item.putParam(KEY_LESSON_ID, mLessonId);
                            item.putParam(KEY_PLAN_ID, mPlanId);
                            waterfallItems.add(item);
                            break;
                    }
                    //分割线
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class
                            , new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(context, R.dimen.dp_35), R.color.color_10)));
                }
            }
        }
        //卡片底部
        waterfallItems.add(new WaterfallItem(VipKnowledgeCardBottomVH.class, null));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing on stop keeps videos from playing while the page is not visible.
        VideoPlayerManager.pauseAll();
    }

    @Override
    public void onDestroyView() {
        // Players are stopped before the base teardown, while their views are still attached;
        // unbind comes last and clears the bound fields.
        VideoPlayerManager.stopAll();
        super.onDestroyView();
        unbinder.unbind();
    }
}
