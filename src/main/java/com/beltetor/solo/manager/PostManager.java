package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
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

/**
 * Server calls for posts. Each method builds its URL with ResStringUtil and hands it to the shared
 * OkHttpUtils, which sends it asynchronously and decodes the reply into the callback's type
 * through the matching TypeReferenceList entry.
 */
public class PostManager {

    public static PostManager instance = null;

    private OkHttpUtils okHttpUtils;

    public PostManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * The instance is created lazily on first use. The second null check inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static PostManager getInstance() {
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
        okHttpUtils.request("GET", postDetailCommentUrl, null, okhttpCallBack, null, TypeReferenceList.postDetailComments);
    }

    /**
     * needComments goes into the URL, so a single request can fetch the post with or without its
     * comments.
     */
    public void getPostDetailById(Context context, long id, OkHttpRequestCallBack<PostWaterfallResponse> okhttpCallBack, boolean needComments) {
        String postDetailStr = ResStringUtil.getPostDetailByIdStr(context, id, needComments);
        okHttpUtils.request("GET", postDetailStr, null, okhttpCallBack, null, TypeReferenceList.postDetailById);
    }

    /**
     * The comment body is sent as given. postInfoQuery is used only to build the target URL.
     */
    public void sendCommentToPost(Context context, CommentRequest commentRequest, OkHttpRequestCallBack<PostCommentResponse> okhttpCallBack, PostInfoQuery postInfoQuery) {
        String url = ResStringUtil.sendPostDetailComment(context, postInfoQuery);
        okHttpUtils.request("POST", url, commentRequest, okhttpCallBack, null, TypeReferenceList.postCommentTypeReference);
    }

    /**
     * This is the only post call that can be cancelled by tag. The comment id is also passed to
     * sendAsync after the type reference.
     */
    public void cancelPostDetailComment(Context context, long id, OkHttpRequestCallBack<Void> okhttpCallBack, Object cancelTag) {
        String url = ResStringUtil.cancelPostDetailComment(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, cancelTag, TypeReferenceList.voidTypeReference, id);
    }

    public void sendPraiseToPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.sendPraiseToPost(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void cancelPraiseToPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.cancelPraiseToPost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    /**
     * The body holds only the forward type value and the current user id; forwardContent is not
     * sent. forwardType must not be null, and TuoApplication.instance must already be set.
     */
    public void fowardPost(Context context, String forwardContent, ForwardType forwardType, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.fowardPost(context, id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("forwardTypeValue", forwardType.getValue());
        map.put("userId", TuoApplication.instance.getUserId_2());
        okHttpUtils.request("POST", url, map, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void collectPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.collectPost(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void cancelCollectPost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.cancelCollectPost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void addPostPlayCounter(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.addPostPlayCounter(context, id);
        okHttpUtils.request("POST", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    public void deletePost(Context context, OkHttpRequestCallBack<Void> okhttpCallBack, long id) {
        String url = ResStringUtil.deletePost(context, id);
        okHttpUtils.request("DELETE", url, null, okhttpCallBack, null, TypeReferenceList.voidTypeReference, id);
    }

    /**
     * A non-null id sends the request to the update URL for that post, and null sends it to the
     * create URL. Both are POSTs with the same body and expect a Long result.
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

    /**
     * The result is paged. Passing cancelTag lets the caller drop the request, for example when
     * the screen goes away.
     */
    public void getReleasePosts(Context context, BaseQuery postQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack, Object cancelTag) {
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
        okHttpUtils.request("GET", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * 查看自己的收藏列表
     */
    public void getCollectPostsOfMine(Context context, BaseQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okhttpCallBack) {
        String url = ResStringUtil.getCollectPostOfMine(context, postInfoQuery);
        okHttpUtils.request("GET", url, null, okhttpCallBack, null, TypeReferenceList.paginationResultPostWaterfallResponse);
    }
}
