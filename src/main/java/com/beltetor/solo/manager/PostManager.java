/*
 * Wraps the post and community endpoints behind one shared instance. Each method builds a URL with
 * ResStringUtil or ApiUrlBuilder and picks the HTTP verb. It then hands the URL, an optional body,
 * the caller's callback, a tag and a type reference to okHttpUtils, which decodes the reply into
 * the callback's type. Results reach the caller only through that callback, and the object keeps
 * no state beyond the client. The newer methods from likePost onward pass the Context where the
 * older ones pass a caller tag or null, and some of them, such as likePost, updatePost and
 * forwardPost, just delegate to older methods.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.PostCommentRequest;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class PostManager {

    /**
     * Lazily created singleton; volatile so a thread that reads it without the lock in getInstance
     * sees a fully built object.
     */
    public static volatile PostManager instance = null;

    /**
     * Set once in the constructor; every request method sends through it.
     */
    private OkHttpUtils okHttpUtils;

    /**
     * Public, so extra instances can be made besides the singleton; each takes whatever
     * OkHttpUtils.getInstance returns.
     */
    public PostManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    public static PostManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (NewMessageManager.class) {
                if (instance == null) {
                    instance = new PostManager();
                }
            }
        }
        return instance;
    }

    public void getPostDetailComments(Context context, PostInfoQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> okhttpCallBack) {
        String postDetailCommentUrl = ResStringUtil.getPostDetailComments(context, postInfoQuery);
        // GET, decoded as a page of comments; there is no cancel tag, so null goes in the tag
        // slot.
        okHttpUtils.request("GET", postDetailCommentUrl, null, okhttpCallBack, null, TypeReferenceList.postDetailComments);
    }

    public void getPostDetailById(Context context, long id, OkHttpRequestCallBack<PostWaterfallResponse> okhttpCallBack, boolean needComments) {
        // needComments only shapes the URL; the reply is a single PostWaterfallResponse.
        String postDetailStr = ResStringUtil.getPostDetailByIdStr(context, id, needComments);
        okHttpUtils.request("GET", postDetailStr, null, okhttpCallBack, null, TypeReferenceList.postDetailById);
    }

    public void sendCommentToPost(Context context, CommentRequest commentRequest, OkHttpRequestCallBack<PostCommentResponse> okhttpCallBack, PostInfoQuery postInfoQuery) {
        // postInfoQuery only builds the URL; the CommentRequest is sent as the POST body.
        String url = ResStringUtil.sendPostDetailComment(context, postInfoQuery);
        okHttpUtils.request("POST", url, commentRequest, okhttpCallBack, null, TypeReferenceList.postCommentTypeReference);
    }

    public void cancelPostDetailComment(Context context, long id, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String url = ResStringUtil.cancelPostDetailComment(context, id);
        // The caller's cancelTag is forwarded, and the comment id is also passed as the trailing
        // argument to request, as in the Void calls below.
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference, id);
    }

    public void sendPraiseToPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        // Praise and cancelPraiseToPost form a pair: POST adds the praise and DELETE removes it,
        // each on its own URL built from the same post id.
        String url = ResStringUtil.sendPraiseToPost(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void cancelPraiseToPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.cancelPraiseToPost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void fowardPost(Context context, String forwardContent, ForwardType forwardType, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.fowardPost(context, id);
        // The body carries only the forward type's value and the login user id, read from
        // TuoApplication.instance at call time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("forwardTypeValue", forwardType.getValue());
        map.put("userId", TuoApplication.instance.getLoginUserId());
        okHttpUtils.request("POST", url, map, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void collectPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        // Collect is POST and cancelCollectPost is DELETE, both returning no data.
        String url = ResStringUtil.collectPost(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void cancelCollectPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.cancelCollectPost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void addPostPlayCounter(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        // POST with no body; each call asks the server to count one more play for this post.
        String url = ResStringUtil.addPostPlayCounter(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void deletePost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.deletePost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    /**
     * A null id creates a post and a non-null id updates that post; both send the same
     * PostInfoRequest as the POST body and decode a Long reply. For example, id 42 builds the
     * update URL for 42, while null builds the add URL.
     */
    public void addPost(Context context, OkHttpRequestCallBack<Long> okhttpCallBack, PostInfoRequest postInfoRequest, Long id) {
        String url;
        if (id != null) {
            url = ResStringUtil.updatePosts(context, id);
        } else {
            url = ResStringUtil.addPost(context);
        }
        okHttpUtils.request("POST", url, postInfoRequest, okhttpCallBack, null, TypeReferenceList.longTypeReference);
    }

    public void getReleasePosts(Context context, BaseQuery postQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack, Object cancelTag) {
        // The caller's own release list; getOtherReleasePosts below differs only in the URL
        // builder and shares the same page type.
        String releasePostsUrl = ResStringUtil.getReleasePosts(context, postQuery);
        okHttpUtils.request("GET", releasePostsUrl, null, okhttpCallBack, cancelTag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void getOtherReleasePosts(Context context, BaseQuery postQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack, Object cancelTag) {
        String releasePostsUrl = ResStringUtil.getOtherReleasePosts(context, postQuery);
        okHttpUtils.request("GET", releasePostsUrl, null, okhttpCallBack, cancelTag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * 获取专辑/话题里的作品
     */
    public void getPostsWaterfallByTopic(Context context, PostInfoQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okHttpRequestCallBack, Object cancelTag) {
        String url = ResStringUtil.getPostsWaterfallByTopic(context, postInfoQuery);
        // The caller's cancelTag is forwarded so the request can be tagged with it.
        okHttpUtils.request("GET", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * 查看自己的收藏列表
     */
    public void getCollectPostsOfMine(Context context, BaseQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ResStringUtil.getCollectPostOfMine(context, postInfoQuery);
        // No cancel tag is passed here, unlike the two release-list methods.
        okHttpUtils.request("GET", url, null, okhttpCallBack, null, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /*********************** 社区（新版帖子详情、论坛、推荐） ***********************/

    /**
     * 给帖子点赞。gmtModified and the reward source (fromPostsId) are not part of the request.
     */
    public void likePost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long postId, String gmtModified, String fromPostsId) {
        // Delegates to sendPraiseToPost, so the request is a POST on the praise URL for postId.
        sendPraiseToPost(context, okhttpCallBack, postId);
    }

    public void unlikePost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long postId, String gmtModified, String fromPostsId) {
        // Delegates to cancelPraiseToPost, so the request is a DELETE on the same post's praise
        // URL.
        cancelPraiseToPost(context, okhttpCallBack, postId);
    }

    /**
     * 评论点赞 / 取消点赞
     */
    public void togglePostLike(Context context, Long commentId, OkHttpRequestCallBack<Void> okhttpCallBack, Object tag, boolean isPraise) {
        // isPraise picks both the URL and the verb: true sends a POST to the send-praise URL, and
        // false sends a DELETE to the cancel-praise URL.
        String url = isPraise ? ApiUrlBuilder.getSendPraiseToPostUrl(context, commentId, "") : ApiUrlBuilder.getCancelPraiseToPostUrl(context, commentId, "");
        okHttpUtils.request(isPraise ? "POST" : "DELETE", url, null, okhttpCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    public void praiseComment(Context context, Long commentId, OkHttpRequestCallBack<Long> okhttpCallBack, Object tag, boolean isPraise) {
        // Same URL and verb choice as togglePostLike; only the reply type differs, decoded here as
        // a Long instead of Void.
        String url = isPraise ? ApiUrlBuilder.getSendPraiseToPostUrl(context, commentId, "") : ApiUrlBuilder.getCancelPraiseToPostUrl(context, commentId, "");
        okHttpUtils.request(isPraise ? "POST" : "DELETE", url, null, okhttpCallBack, tag, ResponseTypeReferences.LongResult);
    }

    /**
     * 帖子详情。traceId and commentId (the comment the detail was opened from) stay on the client.
     */
    public void fetchPostWaterfallFromComment(Context context, long postId, String traceId, long commentId, OkHttpRequestCallBack<PostWaterfallResponse> okhttpCallBack, boolean fromPublic) {
        String url = ApiUrlBuilder.getPostDetailUrl(context, postId, "", fromPublic);
        // From here on, the Context goes in the tag slot that older methods fill with a cancel tag
        // or null.
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallResult);
    }

    /**
     * 帖子详情（从推荐位打开，带推荐来源）
     */
    public void fetchPostWaterfallFromCommentType(Context context, long postId, String traceId, long commentId, OkHttpRequestCallBack<PostWaterfallResponse> okhttpCallBack, boolean fromPublic, int fromRecommendSource) {
        // Like fetchPostWaterfallFromComment, but fromRecommendSource is also passed into the URL.
        String url = ApiUrlBuilder.getPostDetailFromRecUrl(context, postId, "", fromPublic, fromRecommendSource);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallResult);
    }

    public void fetchPostWaterfall(Context context, Long postId, String gmtModified, OkHttpRequestCallBack<PostWaterfallResponse> okhttpCallBack, boolean fromPublic) {
        // gmtModified is passed to the URL builder here, where the fetch-from-comment variants
        // pass an empty string.
        String url = ApiUrlBuilder.getPostDetailUrl(context, postId, gmtModified, fromPublic);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallResult);
    }

    /**
     * 帖子评论分页；lastGmtCreated 0 means the first page.
     */
    public void fetchPostComments(Context context, PostInfoQuery query, long lastGmtCreated, OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getPostDetailCommentUrl(context, query);
        // Zero leaves the URL as built. Any other value is appended as a further parameter, so
        // 12345 adds "&lastGmtCreated=12345"; the leading & assumes the built URL already has a
        // query string.
        if (lastGmtCreated != 0) {
            url = url + "&lastGmtCreated=" + lastGmtCreated;
        }
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostCommentPageResult);
    }

    /**
     * 发表评论
     */
    public void submitComment(Context context, PostCommentRequest request, OkHttpRequestCallBack<PostCommentResponse> okhttpCallBack, long postId, Object tag, String traceId) {
        // postId only builds the URL, and the PostCommentRequest is the POST body.
        String url = ApiUrlBuilder.getPostDetailSendCommentUrl(context, postId, "");
        okHttpUtils.request("POST", url, request, okhttpCallBack, tag, ResponseTypeReferences.PostCommentResult);
    }

    /**
     * 删除（下架）帖子，结果为服务端返回的状态值
     */
    public void removeFeaturedPost(Context context, OkHttpRequestCallBack<Integer> okhttpCallBack, long postId) {
        String url = ApiUrlBuilder.getDeletePostUrl(context, postId);
        // DELETE on the post; unlike deletePost, the reply is decoded as an Integer status.
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, context, ResponseTypeReferences.IntegerResult);
    }

    /**
     * 修改帖子（同 addPost 带 id）
     */
    public void updatePost(Context context, OkHttpRequestCallBack<Long> okhttpCallBack, long postId, PostInfoRequest postInfoRequest) {
        // The primitive postId is boxed to a non-null Long, so addPost always takes its update
        // branch.
        addPost(context, okhttpCallBack, postInfoRequest, postId);
    }

    /**
     * 转发帖子；traceId stays on the client.
     */
    public void forwardPost(Context context, String forwardContent, com.beltetor.social.widget.ForwardType forwardType, OkHttpRequestCallBack<Void> okhttpCallBack, Long postId, String traceId) {
        // Converts between the two ForwardType enums by their numeric value. postId is unboxed for
        // fowardPost, so a null postId throws NullPointerException.
        fowardPost(context, forwardContent, ForwardType.fromValue(forwardType.getValue()), okhttpCallBack, postId);
    }

    public void fetchForumDetail(Context context, long forumId, OkHttpRequestCallBack<ForumDetailResponse> okhttpCallBack) {
        // This URL builder takes no Context, only the forum id.
        String url = ApiUrlBuilder.getForumDetailUrl(forumId);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.ForumDetailResult);
    }

    /**
     * 论坛最新帖子（query 为 ExpendQuery，bizId 是论坛 id）
     */
    public void fetchExpendPosts(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        // The query must really be an ExpendQuery; any other BaseQuery throws ClassCastException
        // here before any request is sent.
        String url = ApiUrlBuilder.getForumLatestPostListUrl((ExpendQuery) query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    /**
     * 论坛推荐帖子
     */
    public void fetchExpendQueryPosts(Context context, ExpendQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getForumRecommendListUrl(query);
        // Same page type as fetchExpendPosts; only the forum recommend URL differs.
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    /**
     * 论坛推荐页的 banner
     */
    public void fetchForumInfo(Context context, Long forumId, OkHttpRequestCallBack<ArrayList<BannerDO>> okhttpCallBack) {
        // Both error-info switches are set on the caller's callback before the request is sent, so
        // they are already in place when the reply arrives; the setters chain because each returns
        // the callback.
        okhttpCallBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        String url = ApiUrlBuilder.getForumRecommendBannerUrl(forumId);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.BannerListResult);
    }

    /**
     * 按类型的帖子（query.type、query.userId）
     */
    public void fetchPostsByType(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getRectPostUrl(query);
        // The URL comes from the query alone, and the reply is decoded as a page of waterfall
        // posts.
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    public void fetchPostsExtendTypeDetail(Context context, PostsExtendQuery query, OkHttpRequestCallBack<PostRecommendedTypeDetailResponse> okhttpCallBack) {
        // Returns the top-page object for a type; fetchMorePostsExtendType then fetches the
        // further paged list for the same query.
        String url = ApiUrlBuilder.getPostRecommendedByTypeTopPageUrl(query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostRecommendedTypeDetailResult);
    }

    public void fetchMorePostsExtendType(Context context, PostsExtendQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getPostRecommendedByTypeUrl(query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    public void fetchNavTabs(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostsNavTabsResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getPostNavTabUrl();
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostsNavTabsPageResult);
    }

    /**
     * 课程更新（帖子）
     */
    public void fetchPostsWithParser(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getCourseUpdatePostUrl(query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    public void fetchRecommendedPosts(Context context, PostsExtendQuery query, OkHttpRequestCallBack<PostRecommendedResponse> okhttpCallBack) {
        // Top page of recommendations as one object; fetchExtendPosts fetches the paged posts of a
        // category.
        String url = ApiUrlBuilder.getPostRecommendedTopPageUrl(query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostRecommendedResult);
    }

    public void fetchExtendPosts(Context context, PostsExtendQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ApiUrlBuilder.getPostRecommendedByPostsCategoryIdUrl(query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostWaterfallPageResult);
    }

    public void fetchExtendCategories(Context context, OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> okhttpCallBack) {
        String url = ApiUrlBuilder.getPostRecommendedCategoryTabUrl();
        // Takes no query; the reply is a plain list, not a page.
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostsExtendCategoryListResult);
    }

    /**
     * 我的收藏（新版，帖子流）
     */
    public void fetchPostStream(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>> okhttpCallBack) {
        // The new favourites list decodes PostsStreamResponse items, where getCollectPostsOfMine
        // decodes PostWaterfallResponse.
        String url = ApiUrlBuilder.getCollectPostNewUrl(context, query);
        okHttpUtils.request("GET", url, null, okhttpCallBack, context, ResponseTypeReferences.PostsStreamPageResult);
    }
}
