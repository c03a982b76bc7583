/*
 * Turns each response object from a waterfall list into display rows, choosing a view holder per
 * row. Collect, forum search and label search responses each become one row. A post response is
 * expanded by realAssembly into a sequence: user info, title, first text content, pictures, first
 * feedback content and a counter. When showDeleteInfo is on, a post flagged deleted becomes a
 * single notice row after the user info. Rows share a background color and per-row extras such as
 * the server index.
 */
package com.beltetor.solo.view.base.fragment;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ForumInfoSearchLabel;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.CollectPostsViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostOnlyPicViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallBestCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder;
import com.beltetor.solo.viewholder.PostsHasDeletedViewHolder;
import com.beltetor.solo.viewholder.SearchForumLabelViewHolder;
import com.beltetor.solo.viewholder.SearchForumViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.handler.PostShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallDescViewHolderHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostsFragment extends WaterfallListFragment {
    /**
     * When true, posts with isDelete equal to 1 collapse to a delete notice; false by default.
     */
    private boolean showDeleteInfo;

    /**
     * Passed to each counter row under the showCollect key.
     */
    private boolean showCollect = false;

    public boolean isShowDeleteInfo() {
        return showDeleteInfo;
    }

    public void setShowDeleteInfo(boolean showDeleteInfo) {
        this.showDeleteInfo = showDeleteInfo;
    }


    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }


    /**
     * 在这里写瀑布流的样式
     */
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object object, ArrayList<WaterfallItem> data, int serverIndex, boolean isDetail, boolean hasHeader) {
                // Checks run in order and each object yields rows from the first matching type
                // only; any other type adds nothing.
                if (object instanceof PostsStreamResponse) {
                    //收藏列表
                    data.add(new WaterfallItem(CollectPostsViewHolder.class, object));
                } else if (object instanceof ForumInfoSearchResponse) { // 按照应用搜索
                    data.add(new WaterfallItem(SearchForumViewHolder.class, object));
                } else if (object instanceof ForumInfoSearchLabel) {// 按照风格搜索
                    data.add(new WaterfallItem(SearchForumLabelViewHolder.class, object));
                } else if (object instanceof PostWaterfallResponse) {
                    // Always passes true for isDetail, so posts from this path get the user info
                    // row and a white background.
                    realAssembly((PostWaterfallResponse) (object), data, serverIndex, true);
                }
            }
        };
    }


    /**
     * Appends rows for one post to data in display order; isDetail picks the background color and
     * whether the user info row leads. Example: with isDetail true, a post with one text content,
     * three pictures and no feedback gives user info, title, text, shortcut and counter rows, five
     * in all.
     */
    public void realAssembly(PostWaterfallResponse
                                     postWaterfallResponse, ArrayList<WaterfallItem> data, int serverIndex, boolean isDetail) {
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        // Holds a color resource id, not a color value; the rows receive the id.
        int backgroundColor=0;
        if (isDetail) {
            backgroundColor = R.color.white;
        } else {
            backgroundColor = R.color.color_6;
        }


        //user info
        HashMap<String, Object> bundle = new HashMap<>();
        // The isDetail extra is false in every row bundle here, whatever the isDetail argument.
        bundle.put("isDetail", false);
        bundle.put("serverInex", serverIndex);

        //如果不隐藏用户信息
        if (isDetail) {
            data.add(new WaterfallItem(
                    PostUserInfoViewHolder.class,
                    postWaterfallResponse,
                    bundle));
        }

        //已删除的帖子只显示删除提示
        if (showDeleteInfo && postsInfoResponse.getIsDelete() != null && postsInfoResponse.getIsDelete() == 1) {
            data.add(new WaterfallItem(
                    PostsHasDeletedViewHolder.class,
                    postsInfoResponse));
            // Deleted posts stop here. This needs showDeleteInfo and isDelete exactly 1; a null
            // flag counts as not deleted.
            return;
        }

        //title
        HashMap<String, Object> bundleTitle = new HashMap<>();
        bundleTitle.put("isDetail", false);
        bundleTitle.put("serverInex", serverIndex);
        bundleTitle.put("backgroundColor", backgroundColor);
        // The title row also carries the post id.
        data.add(
                new WaterfallItem(
                        PostWaterfallTitleViewHolder.class,
                        postWaterfallResponse,
                        postsInfoResponse.getPostsId(),
                        bundleTitle));

        //content
        List<PostsContentResponse> posrContentList = postsInfoResponse.getPostsContents();
        if (CollectionUtils.isNotEmpty(posrContentList)) {
            int contentSize = posrContentList.size();
            outer:
            for (int i = 0; i < contentSize; i++) {
                // Only content types 3 and 6 are treated as text. Empty ones are passed over, and
                // the loop ends at the first with non-empty content, so later text is skipped.
                if (posrContentList.get(i).getContentType() == 3
                        || posrContentList.get(i).getContentType() == 6
                        ) {
                    //只显示第一个rich text
                    if (StringUtils2.isNotEmpty(posrContentList.get(i).getContent())) {
                        WaterfallItem item = new WaterfallItem(
                                OnlyTextViewHolder.class,
                                postWaterfallResponse,
                                postsInfoResponse.getPostsId());

                        HashMap<String, Object> bundleText = new HashMap<>();
                        bundleText.put("isDetail", false);
                        bundleText.put("serverInex", serverIndex);
                        bundleText.put("backgroundColor", backgroundColor);
                        // The text row's options go into its extras map directly, while the
                        // handler goes through putParam.
                        item.extras.putAll(bundleText);
                        item.putParam("key_handler", new PostWaterfallDescViewHolderHandler());

                        data.add(item);
                        break outer;
                    }
                }
            }
        }

        //short cut
        if (CollectionUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
            HashMap<String, Object> mapShortcut = new HashMap<>();
            mapShortcut.put("backgroundColor", backgroundColor);
            // One picture gets the single-picture holder, with no post id or handler; two or more
            // get the shortcut strip with its handler.
            if (postWaterfallResponse.getPostsShotcut().size() == 1) {
                data.add(new WaterfallItem(
                        PostOnlyPicViewHolder.class,
                        postWaterfallResponse,
                        mapShortcut));
            } else {
                WaterfallItem item = new WaterfallItem(
                        ShortCutViewHolder.class,
                        postWaterfallResponse,
                        postsInfoResponse.getPostsId(), mapShortcut);
                item.putParam("key_handler", new PostShortCutViewHolderHandler());
                data.add(item);
            }
        }

        //contest的feedback数据
        if (CollectionUtils.isNotEmpty(posrContentList)) {
            int contentSize = posrContentList.size();
            outer:
            for (int i = 0; i < contentSize; i++) {
                // Only the first content of type 5 becomes a feedback row, and that row is bound
                // to the content item, not the whole post.
                if (posrContentList.get(i).getContentType() == 5) {
                    PostsContentResponse postsContentResponse = posrContentList.get(i);
                    HashMap<String, Object> mapFeedback = new HashMap<>();
                    mapFeedback.put("isDetail", false);
                    mapFeedback.put("serverInex", serverIndex);
                    mapFeedback.put("backgroundColor", backgroundColor);
                    data.add(new WaterfallItem(
                            PostFeedbackViewHolder.class,
                            postsContentResponse, mapFeedback));
                    break outer;
                }
            }
        }

        //best 计数器
        WaterfallItem counterItem = new WaterfallItem(
                PostWaterfallBestCounterViewHolder.class,
                postWaterfallResponse);
        // The counter row always ends the post and is the only row that gets showCollect.
        counterItem.putParam("isDetail", false);
        counterItem.putParam("serverInex", serverIndex);
        counterItem.putParam("showCollect", showCollect);
        counterItem.extras.put("backgroundColor", backgroundColor);
        data.add(counterItem);
    }

}
