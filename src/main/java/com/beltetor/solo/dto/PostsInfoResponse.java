/*
 * Describes a post: title, dates, status, location, tags, counters, forum links and an ordered
 * list of content items. Besides plain accessors, it derives top, featured and private flags from
 * integer codes and picks content items by type. It also converts itself into a LocalPostInfo
 * whose LocalPostsContent entries are built from its contents. Accessors marked not to serialize
 * keep some derived values out of JSON output.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostsInfoResponse extends WaterfallBaseResp {
    private Long                     postsId;
    private String                   postsTitle;
    private Date                     gmtCreate;
    private Date                     gmtModified;
    private Integer                  status;
    private String                   province;
    private String                   city;
    private String                   district;
    private Double                   lat;
    private Double                   lng;
    private List<String>             hashtags;       //用户标签
    private List<String>             sysHashtags;    //系统标签
    private PostsCounter             postsCounter;
    private Integer                  postsType;      //帖子类型
    /**
     * Ordered content items of the post; getAllPictureContent, isFeedbackPost and getLocalPostInfo
     * all read this list.
     */
    private ArrayList<PostsContentResponse> postsContents;
    private Long                     postsCategoryId;
    /**
     * Full forum objects, kept apart from forums and subForums, which hold IdNamePair entries with
     * their own accessors.
     */
    private List<ForumInfoResponse>  subForumResponses;
    private List<ForumInfoResponse>  forumResponses;
    private Integer                  isDelete;
    private Integer                  isTop;
    private Integer                  coverType;
    private Integer                  isFeatured;
    private String                   recommendCover;
    private List<IdNamePair>         forums;
    private List<IdNamePair>         subForums;
    private String                   postsInfoNewTagPath;
    /**
     * A primitive int, so it is 0 when never set, unlike the nullable Integer flags above.
     */
    private int isNewPostsInfo;
    private PostsRewardInfo          postsRewardInfo;

    public Long getPostsCategoryId() {
        return postsCategoryId;
    }

    public void setPostsCategoryId(Long postsCategoryId) {
        this.postsCategoryId = postsCategoryId;
    }

    public List<ForumInfoResponse> getForumResponses() {
        return forumResponses;
    }

    public void setForumResponses(List<ForumInfoResponse> forumResponses) {
        this.forumResponses = forumResponses;
    }
    public List<ForumInfoResponse> getSubForumResponses() {
        return subForumResponses;
    }

    public void setSubForumResponses(List<ForumInfoResponse> subForumResponses) {
        this.subForumResponses = subForumResponses;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }
    /**
     * Only the code 1 counts as top; null or any other value gives false. The annotation excludes
     * this from JSON output.
     */
    @JSONField(serialize = false)
    public boolean isTop() {
        return isTop != null && isTop == 1;
    }

    /**
     * Same rule as isTop: only isFeatured equal to 1 gives true, and null gives false.
     */
    public boolean isFeatured() {
        return isFeatured != null && isFeatured.intValue() == 1;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getCoverType() {
        return coverType;
    }

    public void setCoverType(Integer coverType) {
        this.coverType = coverType;
    }

    public String getRecommendCover() {
        return recommendCover;
    }

    public void setRecommendCover(String recommendCover) {
        this.recommendCover = recommendCover;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public void setSubForums(List<IdNamePair> subForums) {
        this.subForums = subForums;
    }

    public List<IdNamePair> getForums() {
        return forums;
    }

    public List<IdNamePair> getSubForums() {
        return subForums;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }
    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }
    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setDistrict(String district) {
        this.district = district;
    }
    public void setLat(Double lat) {
        this.lat = lat;
    }
    public void setLng(Double lng) {
        this.lng = lng;
    }
    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }
    public void setSysHashtags(List<String> sysHashtags) {
        this.sysHashtags = sysHashtags;
    }
    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }
    public void setPostsContents(ArrayList<PostsContentResponse> postsContents) {
        this.postsContents = postsContents;
    }
    public Long getPostsId(){return this.postsId;}
    public String getPostsTitle(){return this.postsTitle;}
    public Date getGmtCreate(){return this.gmtCreate;}
    public Date getGmtModified(){return this.gmtModified;}
    public Integer getStatus(){return this.status;}
    /**
     * A status of -3 marks the post private; null or any other status gives false.
     * getLocalPostInfo copies this flag.
     */
    public boolean isPrivate(){return this.status != null && this.status == -3;}
    public String getProvince(){return this.province;}
    public String getCity(){return this.city;}
    public String getDistrict(){return this.district;}
    public Double getLat(){return this.lat;}
    public Double getLng(){return this.lng;}
    public List<String> getHashtags(){return this.hashtags;}
    public List<String> getSysHashtags(){return this.sysHashtags;}
    public PostsCounter getPostsCounter(){return this.postsCounter;}
    public Integer getPostsType() {
        return postsType;
    }

    public void setPostsType(Integer postsType) {
        this.postsType = postsType;
    }

    public ArrayList<PostsContentResponse> getPostsContents() {
        return postsContents;
    }

    public String getPostsInfoNewTagPath() {
        return postsInfoNewTagPath;
    }

    public void setPostsInfoNewTagPath(String postsInfoNewTagPath) {
        this.postsInfoNewTagPath = postsInfoNewTagPath;
    }

    public void setPostsRewardInfo(PostsRewardInfo postsRewardInfo) {
        this.postsRewardInfo = postsRewardInfo;
    }
    public int getIsNewPostsInfo() {
        return isNewPostsInfo;
    }

    public void setIsNewPostsInfo(int isNewPostsInfo) {
        this.isNewPostsInfo = isNewPostsInfo;
    }

    public PostsRewardInfo getPostsRewardInfo() {
        return postsRewardInfo;
    }

    /**
     * Keeps the content items whose contentType is 2, in list order, using CollectionUtils.filter.
     * Each item's contentType is unboxed, so every item needs a non-null type.
     */
    @JSONField(serialize = false)
    public ArrayList<PostsContentResponse> getAllPictureContent() {
        return CollectionUtils.filter(getPostsContents(), new CollectionUtils.Matcher2<PostsContentResponse>() {
            @Override
            public boolean isMatch(PostsContentResponse postsContentResponse) {
                return 2 == postsContentResponse.getContentType().intValue();
            }
        });
    }

    /**
     * Returns true as soon as any content item has contentType 5. If CollectionUtils.isNotEmpty
     * rejects the list, the loop is skipped and the result is false.
     */
    @JSONField(serialize = false)
    public boolean isFeedbackPost() {
        if (CollectionUtils.isNotEmpty(postsContents)) {
            for (PostsContentResponse response : postsContents) {
                if ((Integer.valueOf(5)).intValue() == response.getContentType()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Builds a LocalPostInfo from this post: one LocalPostsContent per content item in the same
     * order, then the post-level fields. The list is read with size() directly, so postsContents
     * must be set before calling. Status is reduced to the private flag, and sysHashtags,
     * counters, category, forum responses, top/featured flags and reward info are not carried
     * over.
     */
    @JSONField(serialize = false)
    public LocalPostInfo getLocalPostInfo() {
        LocalPostInfo localPostInfo=new LocalPostInfo();
        List<LocalPostsContent> localPostsContents=new ArrayList<>();
        ArrayList<PostsContentResponse> tempPostsContents=this.getPostsContents();
        PostsContentResponse tempPostsContentResponse;
        // The index loop creates a fresh LocalPostsContent on each pass, so converted items never
        // share a wrapper object.
        for(int i=0;i<tempPostsContents.size();i++)
        {
            LocalPostsContent tempLocalPostsContent=new LocalPostsContent();
            tempPostsContentResponse=tempPostsContents.get(i);
            // The server id fills both id and localUniquePostContentId, and contentCover fills
            // both contentCover and localCoverPath. A converted item's local fields therefore hold
            // the remote values.
            tempLocalPostsContent.setId(tempPostsContentResponse.getId());
            tempLocalPostsContent.setSequence(tempPostsContentResponse.getSequence());
            tempLocalPostsContent.setPostsId(tempPostsContentResponse.getPostsId());
            tempLocalPostsContent.setContent(tempPostsContentResponse.getContent());
            tempLocalPostsContent.setContentCover(tempPostsContentResponse.getContentCover());
            tempLocalPostsContent.setContentPath(tempPostsContentResponse.getContentPath());
            tempLocalPostsContent.setLocalUniquePostContentId(tempPostsContentResponse.getId());
            tempLocalPostsContent.setContentType(tempPostsContentResponse.getContentType());
            // Marks each converted item as not from local and not local content, whatever the
            // source item's own isFromLocal and isLocalCnt were.
            tempLocalPostsContent.setIsFromLocal(false);
            tempLocalPostsContent.setIsLocalCnt(false);
            tempLocalPostsContent.setLocalCoverPath(tempPostsContentResponse.getContentCover());
            // The item's extMap is handed over, so extras such as time, proportion or price keys
            // travel with the converted item.
            tempLocalPostsContent.setExtMap(tempPostsContentResponse.getExtMap());
            localPostsContents.add(tempLocalPostsContent);
        }
        localPostInfo.setLocalPostsContents(localPostsContents);
        // postsId serves as the local unique id as well as the postsId set below.
        localPostInfo.setLocalUniquePostId(this.getPostsId());
        // The original content list is passed along beside the converted LocalPostsContent list.
        localPostInfo.setPostsContents(tempPostsContents);
        localPostInfo.setForums(this.getForums());
        localPostInfo.setSubForums(this.getSubForums());
        localPostInfo.setHashtags(this.getHashtags());
        localPostInfo.setPostsTitle(this.getPostsTitle());
        localPostInfo.setProvince(this.getProvince());
        localPostInfo.setCity(this.getCity());
        localPostInfo.setDistrict(this.getDistrict());
        localPostInfo.setPostsId(this.getPostsId());
        localPostInfo.setLat(this.getLat());
        localPostInfo.setLng(this.getLng());
        // isPrivate is evaluated at this point, so later status changes do not reach the returned
        // LocalPostInfo.
        localPostInfo.setPrivate(this.isPrivate());
        return localPostInfo;
    }
}
