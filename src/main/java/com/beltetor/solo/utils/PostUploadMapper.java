/*
 * Converts between the post models of the upload flow. A server content response becomes an editor
 * Draft, and a Draft becomes a LocalPostsContent. A LocalPostInfo becomes the UploadData files to
 * send, and after upload it is combined with the finished tasks into the PostInfoRequest to
 * publish. Upload list and request are linked by file names: cover uploads carry the file name of
 * their content, and bindUploadFilePaths matches sub-tasks back to contents by those names.
 * Several methods change the LocalPostInfo they receive, notably its total upload size and its
 * contents' paths and ext maps.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.ImageUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.media.globle.Draft;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostUploadMapper {

    /**
     * Both the opus path and the local select path receive the response's content path.
     */
    public static Draft toDraft(PostsContentResponse contentResponse){
        Draft draft = new Draft();
        draft.setOpusId(contentResponse.getId());
        draft.setOpusType(contentResponse.getContentType());
        draft.setOpusPath(contentResponse.getContentPath());
        draft.setOpusHlsPath(contentResponse.getContentHlsPath());
        draft.setCoverPath(contentResponse.getContentCover());
        draft.setCoverPathResId(contentResponse.getCoverPathResId());
        draft.setLocalSelectFilePath(contentResponse.getContentPath());
        draft.setIsLocalCnt(contentResponse.getIsLocalCnt());
        // Options are set only when the cover comes from a built-in resource id.
        if(contentResponse.getCoverPathResId() != null){
            draft.setOptions(AppConstants.PowerOfTwoCode.POWER_OF_TWO_ZERO);
        }
        contentResponse.getContentType().equals(1);
        draft.setPostId(contentResponse.getPostsId());
        draft.setIsFromLocalFile(contentResponse.getIsFromLocal());
        // The ext map's time is parsed as a float and truncated, so "12.7" becomes 12; a
        // non-numeric value throws NumberFormatException out of this method.
        if(contentResponse.getExtMap()!=null && contentResponse.getExtMap().get("time")!=null){
            draft.setTime(new Float(contentResponse.getExtMap().get("time")).longValue());
        }
        draft.setProportion(contentResponse.getProportion());
        return draft;
    }

    /**
     * The draft's opus id becomes the content's local unique id, and both the local cover and the
     * content cover start as the draft's cover path.
     */
    public static LocalPostsContent toLocalPostsContent(Draft draft) {
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setContentType(draft.getOpusType());
        localPostsContent.setLocalUniquePostContentId(draft.getOpusId());
        localPostsContent.setLocalSelectFilePath(draft.getLocalSelectFilePath());
        localPostsContent.setLocalCoverPath(draft.getCoverPath());
        localPostsContent.setContentCover(draft.getCoverPath());
        localPostsContent.setTime(draft.getTime());
        localPostsContent.setProportion(draft.getProportion());
        localPostsContent.setContent(draft.getOpusDesc());

        if (draft.isCoverImageFromProjectRes()) {
            // For covers from project resources, the cover name is the file name plus .jpg, with a
            // repeated .jpg suffix collapsed right after; the resource id is kept in both resId
            // and coverPathResId.
            localPostsContent.setContentCover(FileUtils.getFileName(draft.getCoverPath()) + ".jpg");
            localPostsContent.setContentCover(normalizeJpgSuffix(localPostsContent.getContentCover()));

            localPostsContent.setResId(draft.getCoverPathResId());
            localPostsContent.setCoverPathResId(draft.getCoverPathResId());
        }
        localPostsContent.setIsCoverImageFromProjectRes(draft.isCoverImageFromProjectRes());
        localPostsContent.setIsLiveRecording(draft.getIsLiveRecording());
        return localPostsContent;
    }
    /**
     * Builds one UploadData per content that needs upload, plus one for its cover when the cover
     * also needs upload, and adds each file size to the post's total. Sizes are added to the total
     * the post already holds, so it matches this list only if it starts at 0; a second call on the
     * same post counts every size twice.
     */
    public static ArrayList<UploadData> buildUploadDataList(LocalPostInfo localPostInfo) {
        List<LocalPostsContent> localPostsContents = localPostInfo.getLocalPostsContents();
        ArrayList<UploadData> uploadDataList = new ArrayList<>();
        for (LocalPostsContent localPostsContent : localPostsContents) {
            if(!localPostsContent.getIsNeedUpload()){
                continue;
            }
            UploadData uploadData = new UploadData();
            // For type 2 content the file sent is the local cover path rather than the selected
            // file path.
            if(localPostsContent.getContentType().equals(2)){
                uploadData.setLocalPath(localPostsContent.getLocalCoverPath());
            }else {
                uploadData.setLocalPath(localPostsContent.getLocalSelectFilePath());
            }
            uploadData.setFileType(localPostsContent.getContentType());
            uploadData.setType(localPostsContent.getContentType());
            uploadData.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
            uploadData.setFileName(localPostsContent.getLocalUniqueContentFileName());
            uploadData.setRelationBizType(0);
            uploadData.setIsLiveRecording(localPostsContent.getIsLiveRecording());
            // Content without a local path counts as size 0, so it adds nothing to the total and
            // gets no percent below.
            if (!StringUtils2.isEmpty(uploadData.getLocalPath())) {
                uploadData.setDataSize(FileUtils.getFileSize(uploadData.getLocalPath()));
            }else{
                uploadData.setDataSize(0l);
            }
            uploadDataList.add(uploadData);
            localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + uploadData.getDataSize());
            if (localPostsContent.getIsContainCover() && localPostsContent.getIsCoverNeedUpload()) {//如果有封面，并且需要上传，封面作为一标记为image类型的subTask
                UploadData uploadDataWithCover = new UploadData();
                uploadDataWithCover.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                uploadDataWithCover.setLocalPath(localPostsContent.getLocalCoverPath());
                uploadDataWithCover.setType(2);
                uploadDataWithCover.setFileType(2);
                uploadDataWithCover.setRelationBizType(0);
                // The cover's upload name is the post id, the content sequence and the cover's
                // extension: post 42, sequence 3 and a .png cover give 42_3.png.
                uploadDataWithCover.setFileName(localPostInfo.getLocalUniquePostId()
                    + "_" + localPostsContent.getSequence() + "." + FileUtils
                    .getFileExtension(localPostsContent.getLocalCoverPath()));
                uploadDataWithCover.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                // isCover and relateFileName tie this cover to the main file's name;
                // bindUploadFilePaths later matches a sub-task's relate file name against the
                // content file name to set the content cover.
                Map<String, String> params = new HashMap<>();
                params.put("isCover", String.valueOf(1));
                params.put("relateFileName", uploadData.getFileName());
                uploadDataWithCover.setParams(params);
                // The file type was set to 2 just above, so compression into the image cache,
                // under a millisecond timestamp name, is attempted for every cover. If it fails
                // the original path is kept.
                if (uploadDataWithCover.getFileType().equals(2)) {
                    String compressImagePath = ImageUtils.getImageCacheDir() + "/"+System.currentTimeMillis()+".jpg";
                    if (ImageUtils.compressImage(uploadDataWithCover.getLocalPath(), compressImagePath)) {
                        uploadDataWithCover.setLocalPath(compressImagePath);
                    }
                }
                // The size is measured after compression, so it is the size of the file actually
                // sent.
                uploadDataWithCover.setDataSize(FileUtils.getFileSize(uploadDataWithCover.getLocalPath()));
                uploadDataList.add(uploadDataWithCover);
                localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + uploadDataWithCover.getDataSize());
            }
        }
        computeDataSizePercent(uploadDataList, localPostInfo);
        return uploadDataList;
    }
    /**
     * Each file with a positive size gets its share of the post total, rounded to two decimals
     * with HALF_DOWN. For example, sizes 300 and 700 give 0.30 and 0.70, and 1 of 3 gives 0.33.
     * Files of size 0 keep whatever percent they had.
     */
    private static void computeDataSizePercent(List<UploadData> uploadDataList, LocalPostInfo localPostInfo) {
        for (UploadData uploadData : uploadDataList) {
            if (uploadData.getDataSize() > 0) {
                uploadData.setRelationSizePercent(new BigDecimal(uploadData.getDataSize()).divide(new BigDecimal(localPostInfo.getPostUploadDataTotalSize()), 2, RoundingMode.HALF_DOWN).floatValue());
            }
        }
    }


    /**
     * Copies the post fields and the contents' current paths. Unlike toPostInfoRequestWithTask, it
     * sets no status, no new sub-forum names and binds no upload paths.
     */
    public static PostInfoRequest toPostInfoRequest(LocalPostInfo localPostInfo) {
        PostInfoRequest postInfoRequest = new PostInfoRequest();

        postInfoRequest.setPostsTitle(localPostInfo.getPostsTitle());
        postInfoRequest.setPostsType(localPostInfo.getPostsType());
        postInfoRequest.setForums(localPostInfo.getForumIds());
        postInfoRequest.setSubForums(localPostInfo.getSubForumIds());
        postInfoRequest.setCity(localPostInfo.getCity());
        postInfoRequest.setDistrict(localPostInfo.getDistrict());
        postInfoRequest.setProvince(localPostInfo.getProvince());
        postInfoRequest.setHashtags(localPostInfo.getHashtags());
        postInfoRequest.setLat(localPostInfo.getLat());
        postInfoRequest.setLng(localPostInfo.getLng());
        postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
        postInfoRequest.setPostsContents(PostUploadMapper.toPostsContentRequests(localPostInfo));
        return postInfoRequest;
    }
    public static PostInfoRequest toPostInfoRequestWithTask(UploadParentTask uploadParentTask, LocalPostInfo localPostInfo) {
        PostInfoRequest postInfoRequest = new PostInfoRequest();

        postInfoRequest.setPostsTitle(localPostInfo.getPostsTitle());
        postInfoRequest.setPostsType(localPostInfo.getPostsType());
        postInfoRequest.setForums(localPostInfo.getForumIds());
        postInfoRequest.setSubForums(localPostInfo.getSubForumIds());
        postInfoRequest.setCity(localPostInfo.getCity());
        postInfoRequest.setDistrict(localPostInfo.getDistrict());
        postInfoRequest.setProvince(localPostInfo.getProvince());
        postInfoRequest.setHashtags(localPostInfo.getHashtags());
        postInfoRequest.setLat(localPostInfo.getLat());
        postInfoRequest.setLng(localPostInfo.getLng());
        postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
        postInfoRequest.setSubNewForumNames(localPostInfo.getSubNewForumNames());
        // Private posts are sent with status -3, all others with 1.
        postInfoRequest.setStatus(localPostInfo.isPrivate() ? -3 : 1);
        // Paths must be bound before the contents are converted below, because
        // toPostsContentRequests copies contentPath and contentCover as they are at that moment.
        // With a null task the contents keep their existing paths.
        if(uploadParentTask != null){
            bindUploadFilePaths(uploadParentTask, localPostInfo);
        }
        postInfoRequest.setPostsContents(PostUploadMapper.toPostsContentRequests(localPostInfo));
        return postInfoRequest;
    }
    /**
     * Compares every content with every sub-task and writes server paths into the contents in
     * place. A sub-task whose file name matches sets the content path (empty if the server gave
     * none) and, for type 2, the cover as well. One whose relate file name matches sets only the
     * cover. Sub-tasks without a token response are ignored, and a later match overwrites an
     * earlier one.
     */
    public static void bindUploadFilePaths(UploadParentTask parentTask, LocalPostInfo localPostInfo){
        if(CollectionUtils.isNotEmpty(localPostInfo.getLocalPostsContents())){
            for (LocalPostsContent localPostsContent : localPostInfo.getLocalPostsContents()) {
                for (UploadSubTask subTask : parentTask.getSubTaskList()) {
                    if(localPostsContent.getLocalUniqueContentFileName() != null && localPostsContent.getLocalUniqueContentFileName().equals(subTask.getFileName())
                            && subTask.getFileTokenResponse()!=null){
                        localPostsContent.setContentPath(subTask.getFileTokenResponse().getFilePath()==null?"":subTask.getFileTokenResponse().getFilePath());
                        if(localPostsContent.getContentType().equals(2)){
                            localPostsContent.setContentCover(subTask.getFileTokenResponse().getFilePath());
                        }
                    }
                    if(!StringUtils2.isEmpty(subTask.getRelateFileName()) && localPostsContent.getLocalUniqueContentFileName() != null
                            && subTask.getRelateFileName().equals(localPostsContent.getLocalUniqueContentFileName())
                            && subTask.getFileTokenResponse()!=null){
                        localPostsContent.setContentCover(subTask.getFileTokenResponse().getFilePath());
                    }
                }
            }
        }
    }

    // 去除重复的 .jpg 后缀
    private static String normalizeJpgSuffix(String fileName){
        // For example, "cover.jpg.jpg" becomes "cover.jpg". Only the first run of repeats is
        // collapsed, and blank names are returned unchanged.
        if(StringUtils2.isNotBlank(fileName)){
            fileName = fileName.replaceFirst("(.jpg){2,}", ".jpg");
        }
        return fileName;
    }

    /**
     * One request per content, in list order; each content's sequence is copied, not recomputed.
     */
    public static List<PostsContentRequest> toPostsContentRequests(LocalPostInfo localPostInfo) {
        List<LocalPostsContent> localPostsContents = localPostInfo.getLocalPostsContents();
        List<PostsContentRequest> postsContentRequests = new ArrayList<>();
        for (LocalPostsContent localPostsContent : localPostsContents) {
            PostsContentRequest postsContentRequest = toPostsContentRequest(localPostInfo, localPostsContent);
            postsContentRequests.add(postsContentRequest);
        }
        return postsContentRequests;
    }

    public static PostsContentRequest toPostsContentRequest(LocalPostInfo localPostInfo, LocalPostsContent localPostsContent) {
        PostsContentRequest postsContentRequest = new PostsContentRequest();
        postsContentRequest.setPostTitle(localPostInfo.getPostsTitle());
        postsContentRequest.setContentCover(localPostsContent.getContentCover());
        postsContentRequest.setContent(localPostsContent.getContent());
        postsContentRequest.setContentPath(localPostsContent.getContentPath());
        postsContentRequest.setContentType(localPostsContent.getContentType());
        postsContentRequest.setSequence(localPostsContent.getSequence());

        // The two track entries are removed from the content's own ext map, so the stored content
        // loses them too, before that same map is attached to the request.
        if (localPostsContent.getExtMap() != null) {
            localPostsContent.removeFileTrackType();
            localPostsContent.removeTrackSinger();
            postsContentRequest.setExtMap(localPostsContent.getExtMap());
        }

        // Type 7 content replaces any ext map set above with a new one holding only courseItemId,
        // so its course item info must be present.
        if (localPostsContent.getContentType().intValue() == 7) {
            Map<String, String> courseIdMap = new HashMap<>();
            courseIdMap.put("courseItemId", String.valueOf(localPostsContent.getCourseItemInfoResponse().getCourseItemId()));
            postsContentRequest.setExtMap(courseIdMap);
        }

        return postsContentRequest;
    }

}
