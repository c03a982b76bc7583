/*
 * Describes one post as an entry in a waterfall feed: the post body in postsInfoResponse, a
 * shortcut content list, the author, praise and favorite flags, paged regular and hot comments,
 * and related recommendations and courses. It extends WaterfallBaseResp and appends the parent's
 * toString to its own. A convenience constructor builds an entry from a music item, and
 * getNotEmptyTitle picks a display title from whichever source is filled. PostMiniInfoResponse
 * reads postsInfoResponse and the first postsShotcut entry from objects of this class.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.live.models.http.CourseItemBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostWaterfallResponse extends WaterfallBaseResp implements Serializable {
    /**
     * These primitive flags default to false, so an entry whose state was never set reads as
     * neither praised nor favorited.
     */
    private boolean praise;
    private boolean favorite;
    /**
     * An int rather than a boolean; this class gives its values no meaning and stores them as
     * given.
     */
    private int hasMusic;
    private String postsCategoryName;
    private int moreCommentCount;

    private UserOutlineResponse user;
    private PostsInfoResponse postsInfoResponse;
    private List<PostsContentResponse> postsShotcut;
    /**
     * Both comment fields wrap an ArrayList in PaginationResult, while PostsAspectCommentResponse
     * uses List for the same data.
     */
    private PaginationResult<ArrayList<PostCommentResponse>> postsComments;
    private PaginationResult<ArrayList<PostCommentResponse>> hotComments;
    private ArrayList<RecommendPostsResponse> recommendPosts;
    private List<CourseItemBaseResponse> myCourseItemResponses;
    private ArrayList<CommonRecommendResponse> recommendResponseList;
    private Date lastCommentTime;



    /**
     * The Date is stored and returned as the same instance, so changing a returned Date changes
     * this entry.
     */
    public Date getLastCommentTime() {
        return lastCommentTime;
    }

    public void setLastCommentTime(Date lastCommentTime) {
        this.lastCommentTime = lastCommentTime;
    }

    public PostWaterfallResponse() {
    }

    /**
     * Makes an entry for a music item: the cover becomes the post's recommendCover and the name
     * becomes its title.
     */
    public PostWaterfallResponse(Long postId, String musicCover, String musicName, ArrayList<PostsContentResponse> arrayList) {
        postsInfoResponse = new PostsInfoResponse();
        postsInfoResponse.setPostsId(postId);
        postsInfoResponse.setRecommendCover(musicCover);
        postsInfoResponse.setPostsTitle(musicName);
        // postsShotcut keeps the caller's list itself, and the same list is also passed to
        // setPostsContents, so getNotEmptyTitle takes the shortcut branch first whenever this list
        // is non-empty.
        postsShotcut = arrayList;
        postsInfoResponse.setPostsContents(arrayList);

    }

    public PostsAspectResponse getPostsAspectResponse() {
        return postsAspectResponse;
    }

    public void setPostsAspectResponse(PostsAspectResponse postsAspectResponse) {
        this.postsAspectResponse = postsAspectResponse;
    }

    /**
     * Declared between the accessors, like postsNavTabsResponse and isFromRec further down.
     * toString leaves out all three, and lastCommentTime too.
     */
    private PostsAspectResponse postsAspectResponse;

    public ArrayList<CommonRecommendResponse> getRecommendResponseList() {
        return recommendResponseList;
    }

    public void setRecommendResponseList(ArrayList<CommonRecommendResponse> recommendResponseList) {
        this.recommendResponseList = recommendResponseList;
    }

    public List<CourseItemBaseResponse> getMyCourseItemResponses() {
        return myCourseItemResponses;
    }

    public void setMyCourseItemResponses(List<CourseItemBaseResponse> myCourseItemResponses) {
        this.myCourseItemResponses = myCourseItemResponses;
    }

    public String getPostsCategoryName() {
        return postsCategoryName;
    }

    public void setPostsCategoryName(String postsCategoryName) {
        this.postsCategoryName = postsCategoryName;
    }

    public int getMoreCommentCount() {
        return moreCommentCount;
    }

    public void setMoreCommentCount(int moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public PaginationResult<ArrayList<PostCommentResponse>> getHotComments() {
        return hotComments;
    }

    public void setHotComments(PaginationResult<ArrayList<PostCommentResponse>> hotComments) {
        this.hotComments = hotComments;
    }


    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public PostsInfoResponse getPostsInfoResponse() {
        return postsInfoResponse;
    }

    public void setPostsInfoResponse(PostsInfoResponse postsInfoResponse) {
        this.postsInfoResponse = postsInfoResponse;
    }

    public List<PostsContentResponse> getPostsShotcut() {
        return postsShotcut;
    }

    public void setPostsShotcut(List<PostsContentResponse> postsShotcut) {
        this.postsShotcut = postsShotcut;
    }

    public PaginationResult<ArrayList<PostCommentResponse>> getPostsComments() {
        return postsComments;
    }

    public void setPostsComments(PaginationResult<ArrayList<PostCommentResponse>> postsComments) {
        this.postsComments = postsComments;
    }

    public ArrayList<RecommendPostsResponse> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(ArrayList<RecommendPostsResponse> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }

    public int getHasMusic() {
        return hasMusic;
    }

    public void setHasMusic(int hasMusic) {
        this.hasMusic = hasMusic;
    }


    /**
     * Returns the post title when it is non-empty. Otherwise the first shortcut decides: types 0,
     * 1 and 2 map to fixed bracketed labels, and any other type leaves the switch and ends at the
     * final empty string, skipping the contents branch. The first content's text, passed through
     * toSafeString, is used only when the shortcut list is empty. A null postsInfoResponse gives
     * an empty string.
     */
    public String getNotEmptyTitle() {
        if (postsInfoResponse != null) {
            if (StringUtils2.isNotEmpty(postsInfoResponse.getPostsTitle())) {
                return postsInfoResponse.getPostsTitle();
            } else if(CollectionUtils.isNotEmpty(postsShotcut)){
                // Example: a title of "" and a first shortcut of type 4 give "" even if
                // postsContents has text.
                switch (postsShotcut.get(0).getContentType()){
                    case 0:return "[\u89c6\u9891]";
                    case 1:return "[\u97f3\u9891]";
                    case 2:return "[\u56fe\u7247]";
                }
            }else if (CollectionUtils.isNotEmpty(postsInfoResponse.getPostsContents())) {
                return StringUtils2.toSafeString(postsInfoResponse.getPostsContents().get(0).getContent());
            } else {
                return "";
            }
        }
        return "";
    }

    public PostsNavTabsResponse getPostsNavTabsResponse() {
        return postsNavTabsResponse;
    }

    public void setPostsNavTabsResponse(PostsNavTabsResponse postsNavTabsResponse) {
        this.postsNavTabsResponse = postsNavTabsResponse;
    }

    private PostsNavTabsResponse postsNavTabsResponse;

    private Integer isFromRec;

    @Override
    public String toString() {
        // Includes user, postsInfoResponse and the comment pages, so their own toString output is
        // embedded here.
        return "PostWaterfallResponse{" +
                "praise=" + praise +
                ", favorite=" + favorite +
                ", hasMusic=" + hasMusic +
                ", user=" + user +
                ", postsInfoResponse=" + postsInfoResponse +
                ", postsShotcut=" + postsShotcut +
                ", postsComments=" + postsComments +
                ", hotComments=" + hotComments +
                ", recommendPosts=" + recommendPosts +
                ", myCourseItemResponses=" + myCourseItemResponses +
                ", recommendResponseList=" + recommendResponseList +
                ", postsCategoryName='" + postsCategoryName + '\'' +
                ", moreCommentCount=" + moreCommentCount +
                "} " + super.toString();
    }

    public Integer getIsFromRec() {
        return isFromRec;
    }

    public void setIsFromRec(Integer isFromRec) {
        this.isFromRec = isFromRec;
    }
}
