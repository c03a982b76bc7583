/*
 * Shows a post detail screen as a waterfall list. The SimpleDataAssemblyWorker from
 * setDataAssemblyWorker turns a PostWaterfallResponse into ordered WaterfallItems: title, author,
 * content blocks, column, tags, recommendations, the comments header, hot comments, an optional
 * expand row and regular comments. A lone PostCommentResponse becomes just one comment block.
 * assemblyComment and assemblyPostsContents append rows for that worker. When
 * setNeedShowExpandButton(true) was called first, assembly records clearStartIndex, and
 * expandComment later cuts the adapter list at that index before loading more. locateComment and
 * scrollToFirstComment scan the adapter rows for comment data and scroll the RecyclerView.
 */
package com.beltetor.solo.plugin.community.detail.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailAudioViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailC2CViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailCommentViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailCouponViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailLabelViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailPicViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailPostViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailRecommendCourseViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailRecommendPostViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailSubTitleViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailTextViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailTitleViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostDetailUserIconRelationViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunityPostsVideoCoverViewHolder;
import com.beltetor.solo.plugin.community.detail.viewholder.CommunitySplitLineViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.deploy.viewholder.PostsContentItem;
import com.beltetor.solo.viewholder.ExpandCommentViewHolder;
import com.beltetor.solo.viewholder.LineWithTextVH;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostFromColumnVH;
import com.beltetor.solo.viewholder.RichTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UnSupportTypeViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Description(name = "【交流】帖子详情")
public class PostDetailInnerFragment extends WaterfallListFragment {

    //清除评论开始位置
    private int clearStartIndex = -1;
    /**
     * Read only during assembly, so it must be set before the page is assembled for the expand row
     * and clearStartIndex to appear.
     */
    private boolean needShowExpandButton;
    /**
     * Filled by the ARouter injector for this class, which throws if no provider is registered.
     */
    @Autowired
    ScoreProviderService scoreProviderService;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered after super has set up the list, so long presses on rows can open this
        // fragment's context menu.
        registerForContextMenu(getRecyclerView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView returns, because the base class builds the view that holds
        // recyclerView.
        recyclerView.setBackgroundResource(R.color.white);
        return view;
    }

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("isDetail", true);
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> list, boolean isFirstPage, boolean isRefresh) {
                if (data instanceof PostWaterfallResponse) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
                    PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                    // This map is shared by reference with every content row built from it, so the
                    // "pics" list written for picture blocks is also visible to video, audio and
                    // the other rows.
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("postTitle", postsInfoResponse.getPostsTitle());
                    map.put("anaylyzeSourse", getDescription());
                    // The title row gets the whole response, not just the title string.
                    if (postsInfoResponse.getPostsTitle() != null) {
                        //帖子标题
                        list.add(new WaterfallItem(CommunityPostDetailTitleViewHolder.class, postWaterfallResponse));
                    }
                    if (postWaterfallResponse.getUser() != null) {
                        //用户头像、关注
                        list.add(new WaterfallItem(CommunityPostDetailUserIconRelationViewHolder.class, postWaterfallResponse.getUser()));
                    }

                    //帖子内容
                    assemblyPostsContents(list, postsInfoResponse, map);
                    // The column row appears only when nav tab data is present.
                    if (postWaterfallResponse.getPostsNavTabsResponse() != null) {
                        //来自专栏
                        list.add(new WaterfallItem(PostFromColumnVH.class, postWaterfallResponse.getPostsNavTabsResponse()));
                    }
                    //相关标签
                    if (CollectionUtils.isNotEmpty(postsInfoResponse.getSubForumResponses())) {
                        // The tag row receives the whole post info, not just the sub-forum list.
                        list.add(new WaterfallItem(CommunityPostDetailLabelViewHolder.class, postsInfoResponse));
                    }

                    //相关推荐
                    if (CollectionUtils.isNotEmpty(postWaterfallResponse.getRecommendResponseList())) {
                        // A separator with 20dp side margins, 10dp above and 15dp below, then a
                        // subtitle, opens the section. Biz type 1 goes to the recommended-post
                        // holder and 2 to the course holder; any other value adds no row.
                        CommunitySplitLineViewHolder.SplitLineStyle splitLineStyle = new CommunitySplitLineViewHolder.SplitLineStyle();
                        splitLineStyle.margins = new Rect(DisplayUtils.dp2px(20), DisplayUtils.dp2px(10), DisplayUtils.dp2px(20), DisplayUtils.dp2px(15));
                        list.add(new WaterfallItem(CommunitySplitLineViewHolder.class, splitLineStyle));
                        list.add(new WaterfallItem(CommunityPostDetailSubTitleViewHolder.class, "相关推荐"));
                        for (CommonRecommendResponse commonRecommendResponse : postWaterfallResponse.getRecommendResponseList()) {
                            if (commonRecommendResponse.getRecommendBizType() == 1) {
                                list.add(new WaterfallItem(CommunityPostDetailRecommendPostViewHolder.class, commonRecommendResponse));
                            } else if (commonRecommendResponse.getRecommendBizType() == 2) {
                                list.add(new WaterfallItem(CommunityPostDetailRecommendCourseViewHolder.class, commonRecommendResponse));
                            }
                        }
                    }

                    //全部评论
                    CommunitySplitLineViewHolder.SplitLineStyle splitLineStyle = new CommunitySplitLineViewHolder.SplitLineStyle();
                    // Same margins as the recommendation separator; this header is added even when
                    // the post has no comments.
                    splitLineStyle.margins = new Rect(DisplayUtils.dp2px(20), DisplayUtils.dp2px(10), DisplayUtils.dp2px(20), DisplayUtils.dp2px(15));
                    list.add(new WaterfallItem(CommunitySplitLineViewHolder.class, splitLineStyle));
                    list.add(new WaterfallItem(CommunityPostDetailSubTitleViewHolder.class, "全部评论"));
                    //热评
//          如果没有热评就不留出空位
                    if (null != postWaterfallResponse.getHotComments() && CollectionUtils.isNotEmpty(postWaterfallResponse.getHotComments().getPageData())) {
                        ArrayList<PostCommentResponse> hotComments = postWaterfallResponse.getHotComments().getPageData();
                        // Each hot comment becomes a full comment block, and one labelled divider
                        // row closes the group.
                        int size = hotComments.size();
                        for (int i = 0; i < size; i++) {
                            assemblyComment(list, hotComments.get(i));
                        }
                        list.add(new WaterfallItem(LineWithTextVH.class, "——  以上为热门评价  ——"));
                    }

                    //折叠的评论+常规评论
                    if (needShowExpandButton) {
                        // The index the expand row is about to take. If 14 rows exist so far, it
                        // is 14, and expandComment later removes everything from row 14 to the
                        // end, including this row and all regular comments below it.
                        clearStartIndex = list.size();
                        list.add(new WaterfallItem(ExpandCommentViewHolder.class, "展开更多评论"));
                    }

                    // Regular comments follow the expand row, so they fall inside the range that
                    // expandComment clears.
                    if (postWaterfallResponse.getPostsComments() != null) {
                        ArrayList<PostCommentResponse> postsComments = postWaterfallResponse.getPostsComments().getPageData();
                        int size = postsComments.size();
                        for (int i = 0; i < size; i++) {
                            assemblyComment(list, postsComments.get(i));
                        }
                    }
                } else if (data instanceof PostCommentResponse) {
                    PostCommentResponse postsComments = (PostCommentResponse) data;
                    // The single comment is appended as one block after whatever rows the adapter
                    // already holds.
                    assemblyComment(list, postsComments);
                }
            }
        };
    }

    /**
     * Appends one comment block: the comment row, a quoted-parent row when the comment has a
     * father comment, and a white 30dp separator. locateComment and scrollToFirstComment find the
     * first row by its PostCommentResponse data.
     */
    private void assemblyComment(ArrayList<WaterfallItem> list, PostCommentResponse postComment) {
        list.add(new WaterfallItem(CommunityPostDetailCommentViewHolder.class, postComment));
        if (postComment.getFatherPostsComment() != null) {
            list.add(new WaterfallItem(PostCommentFollowedViewHolder.class, postComment.getFatherPostsComment()));
        }

        SplitLineViewHolder.Config splitLineConfig = new SplitLineViewHolder.Config();
        splitLineConfig.borderWidth = DisplayUtils.getDimensionPx(R.dimen.dp_30);
        splitLineConfig.colorResId = com.beltetor.solo.plugin.community.R.color.white;
        list.add(new WaterfallItem(SplitLineViewHolder.class, splitLineConfig));
    }


    /**
     * 组装帖子内容返回的数据
     */
    private void assemblyPostsContents(ArrayList<WaterfallItem> list, PostsInfoResponse postsInfoResponse, HashMap<String, Object> connectVideoMap) {
        // Blocks are walked in list order, so rows follow the order the server sent. contentType
        // picks the holder, and unknown types get a placeholder row.
        List<PostsContentResponse> postsContents = postsInfoResponse.getPostsContents();
        int size = postsContents.size();
        for (int i = 0; i < size; i++) {
            PostsContentResponse postsContentResponse = postsContents.get(i);
            switch (postsContentResponse.getContentType()) {
                //图片类型
                case 2:
                    // Recomputed for each picture block and written over the same key, so every
                    // row sharing the map ends up with the same list of all picture paths in the
                    // post.
                    connectVideoMap.put("pics", CollectionUtils.mapToList(postsInfoResponse.getAllPictureContent(), new CollectionUtils.Mapper() {
                        @Override
                        public Object apply(Object item) {
                            return ((PostsContentResponse) item).getContentPath();
                        }
                    }));
                    list.add(new WaterfallItem(CommunityPostDetailPicViewHolder.class, postsContentResponse, connectVideoMap));
                    break;
                //文字类型
                case 3:
                    if (!StringUtils2.isEmpty(postsContentResponse.getContent())) {  // 无文本内容不显示
                        list.add(new WaterfallItem(CommunityPostDetailTextViewHolder.class, postsContentResponse));
                    }
                    break;
                //视频类型
                case 0:
                    list.add(new WaterfallItem(CommunityPostsVideoCoverViewHolder.class, postsContentResponse, connectVideoMap));
                    break;
                //老的评价
                case 5:
                    list.add(new WaterfallItem(PostFeedbackViewHolder.class, postsContentResponse, connectVideoMap));
                    break;
                //语音类型
                case 1:
                    list.add(new WaterfallItem(CommunityPostDetailAudioViewHolder.class, postsContentResponse, connectVideoMap));
                    break;
                case 8:
                    list.add(new WaterfallItem(CommunityPostDetailPostViewHolder.class, postsContentResponse, connectVideoMap));
                    break;
                case 6:
                    // Rich text passes only the content string, not the response object.
                    list.add(new WaterfallItem(RichTextViewHolder.class, postsContentResponse.getContent(), connectVideoMap));
                    break;
                //优惠券
                case 13:
                    list.add(new WaterfallItem(CommunityPostDetailCouponViewHolder.class, postsContentResponse));
                    break;
                case 14:
                    // Uses the picture holder but without the shared map, so these rows get no
                    // "pics" list.
                    list.add(new WaterfallItem(CommunityPostDetailPicViewHolder.class, postsContentResponse));
                    break;
                //C2C商品类型
                case 7:
                // Types 7 and 12 fall through to the same C2C holder.
                case 12:
                    list.add(new WaterfallItem(CommunityPostDetailC2CViewHolder.class, postsContentResponse));
                    break;
                //打分控件
                case 9:
                    // The score widget sits between white spacers, 10dp above and 20dp below. Both
                    // spacers are added even when the provider returns nothing usable, which
                    // leaves a blank gap.
                    CommunitySplitLineViewHolder.SplitLineStyle paddingStyle = new CommunitySplitLineViewHolder.SplitLineStyle();
                    paddingStyle.color = DisplayUtils.getColorValue(getContext(), com.beltetor.solo.plugin.community.R.color.white);
                    paddingStyle.height = DisplayUtils.getDimensionPx(com.beltetor.solo.plugin.community.R.dimen.dp_10);
                    list.add(new WaterfallItem(CommunitySplitLineViewHolder.class, paddingStyle));
                    if (scoreProviderService != null) {
                        // Only a WaterfallItem result is kept; null or any other type adds no row
                        // between the spacers.
                        Object dataObject = scoreProviderService.getScoreWaterfallViewDataObject(new PostsContentItem(postsContentResponse));
                        if (dataObject != null && dataObject instanceof WaterfallItem) {
                            list.add((WaterfallItem) dataObject);
                        }
                    }
                    paddingStyle = new CommunitySplitLineViewHolder.SplitLineStyle();
                    paddingStyle.color = DisplayUtils.getColorValue(getContext(), com.beltetor.solo.plugin.community.R.color.white);
                    paddingStyle.height = DisplayUtils.getDimensionPx(com.beltetor.solo.plugin.community.R.dimen.dp_20);
                    list.add(new WaterfallItem(CommunitySplitLineViewHolder.class, paddingStyle));
                    break;
                //未知类型
                default:
                    // The placeholder row carries null data.
                    list.add(new WaterfallItem(UnSupportTypeViewHolder.class, null));

            }
        }
    }

    /**
     * Takes effect on the next assembly; rows that are already built are not changed.
     */
    public void setNeedShowExpandButton(boolean needShowExpandButton) {
        this.needShowExpandButton = needShowExpandButton;
    }

    /**
     * 评论消息定位评论
     */
    public void locateComment(long commentId) {
        // Scans rows in order, and the first one whose data is a PostCommentResponse with a
        // matching id is scrolled to and flagged with setNeedColor(true). If no row matches, or
        // the list is null or empty, nothing happens.
        ArrayList<WaterfallItem> data = getAdapter().getItems();
        if (null != data && data.size() > 0) {
            WaterfallItem waterfallItem;
            for (int position = 0; position < data.size(); position++) {
                waterfallItem = data.get(position);
                if (waterfallItem.data instanceof PostCommentResponse) {
                    PostCommentResponse reviewEntity = (PostCommentResponse) waterfallItem.data;
                    if (commentId == reviewEntity.getId()) {
                        recyclerView.scrollToPosition(position);
                        reviewEntity.setNeedColor(true);
                        break;
                    }
                }
            }
        }
    }

    public void expandComment() {
        ArrayList<WaterfallItem> data = getAdapter().getItems();
        ArrayList<WaterfallItem> removeList = new ArrayList<WaterfallItem>();
        if (null != data && data.size() > 0) {
            int size = data.size();
            // Needs clearStartIndex from an assembly that had the expand button on; at its initial
            // -1, the first get throws. With 20 rows and clearStartIndex 14, rows 14 to 19 are
            // collected.
            for (int i = clearStartIndex; i < size; i++) {
                removeList.add(data.get(i));
            }
            data.removeAll(removeList);
            // The adapter is told about the change only after the rows have been removed from its
            // own list.
            getAdapter().notifyDataSetChanged();
        }
        // Called even when the adapter list is null or empty, so more data is still requested.
        dataProvider.loadMoreDataProvider();
    }

    /**
     * Scrolls to the first row whose data is a PostCommentResponse, which is a hot comment when
     * any exist and otherwise the first regular comment. It does nothing if the list holds no
     * comment rows.
     */
    public void scrollToFirstComment() {
        ArrayList<WaterfallItem> data = getAdapter().getItems();
        if (null != data && data.size() > 0) {
            WaterfallItem waterfallItem;
            for (int position = 0; position < data.size(); position++) {
                waterfallItem = data.get(position);
                if (waterfallItem.data instanceof PostCommentResponse) {
                    recyclerView.scrollToPosition(position);
                    break;
                }
            }
        }
    }
}
