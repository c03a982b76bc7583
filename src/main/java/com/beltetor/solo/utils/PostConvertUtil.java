/*
 * Converts a post and its content items between the server response, OpusInfo, the locally stored
 * LocalPostInfo and LocalPostsContent, and the request DTOs sent when publishing. The upload path
 * walks a LocalPostInfo's contents and builds one UploadData for each item that needs uploading,
 * plus one for its cover when required. Along the way it compresses type-2 files into temporary
 * JPEGs and adds the upload count and byte size onto the LocalPostInfo. Once every size has been
 * summed, each UploadData is given its share of the total. The publish request takes the
 * post-level fields plus one PostsContentRequest per item, and copies time, proportion and title
 * only for certain content types.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.ImageUtils;

import com.beltetor.library.util.FileUtils;

import com.beltetor.library.util.StringUtils2;

import android.util.Log;

import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.UploadData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostConvertUtil {

    /**
     * Doubled extension that removeSuffixIfHasDoubleJpgSuffix trims back to a single .jpg.
     */
    public static final String DOUBLE_JPG_SUFFIX = ".jpg.jpg";

    /**
     * Maps a server-side content item to an OpusInfo; contentPath is copied into both opusPath and
     * localSelectFilePath.
     */
    public static OpusInfo convertPostInfoContents2OpusInfo(PostsContentResponse opusPreviewResponse) {
        OpusInfo opusInfo = new OpusInfo();
        opusInfo.setOpusId(opusPreviewResponse.getId());
        opusInfo.setOpusType(opusPreviewResponse.getContentType());
        opusInfo.setOpusPath(opusPreviewResponse.getContentPath());
        opusInfo.setOpusHlsPath(opusPreviewResponse.getContentHlsPath());
        opusInfo.setCoverPath(opusPreviewResponse.getContentCover());
        opusInfo.setOpusDesc(opusPreviewResponse.getPostTitle());
        opusInfo.setCoverPathResId(opusPreviewResponse.getCoverPathResId());
        opusInfo.setLocalSelectFilePath(opusPreviewResponse.getContentPath());
        opusInfo.setIsLocalCnt(opusPreviewResponse.getIsLocalCnt());

        // A non-null cover resource id tags the cover as a bundled project resource through the
        // COVER_IMAGE_FROM_PROJECT_RES option.
        if (opusPreviewResponse.getCoverPathResId() != null) {
            opusInfo.setOptions(TuoConstants.OPUS_OPTIONS.COVER_IMAGE_FROM_PROJECT_RES);
        }

        if (opusPreviewResponse.getContentType().equals(1)) {
            opusInfo.setOpusDesc(opusPreviewResponse.getPostTitle());
        }

        opusInfo.setPostId(opusPreviewResponse.getPostsId());
        opusInfo.setIsFromLocalFile(opusPreviewResponse.getIsFromLocal());
        opusInfo.setTime(opusPreviewResponse.getTime());
        opusInfo.setProportion(opusPreviewResponse.getProportion());

        Log.e("opusInfo", opusInfo + "");

        return opusInfo;
    }

    /**
     * Builds a local content item from an OpusInfo. opusId becomes the local unique content id,
     * and the cover path fills both localCoverPath and contentCover.
     */
    public static LocalPostsContent convertOpusInfo2LocalPostContent(OpusInfo opusInfo) {
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setContentType(opusInfo.getOpusType());
        localPostsContent.setLocalUniquePostContentId(opusInfo.getOpusId());


        localPostsContent.setLocalSelectFilePath(opusInfo.getLocalSelectFilePath());
        localPostsContent.setLocalCoverPath(opusInfo.getCoverPath());
        localPostsContent.setContentCover(opusInfo.getCoverPath());
        localPostsContent.setTime(opusInfo.getTime());
        localPostsContent.setProportion(opusInfo.getProportion());
        localPostsContent.setContent(opusInfo.getOpusDesc());

        // For a project-resource cover, contentCover is replaced by the bare file name plus .jpg,
        // while localCoverPath keeps the full path. If the extracted name already ends in .jpg,
        // the append doubles it and the next line trims it, e.g. bg.jpg becomes bg.jpg.jpg, then
        // bg.jpg.
        if (opusInfo.isCoverImageFromProjectRes()) {
            localPostsContent.setContentCover(FileUtils.getFileNameFromFilePath(opusInfo.getCoverPath()) + ".jpg");
            localPostsContent.setContentCover(removeSuffixIfHasDoubleJpgSuffix(localPostsContent.getContentCover()));
            localPostsContent.setResId(opusInfo.getCoverPathResId());
            localPostsContent.setCoverPathResId(opusInfo.getCoverPathResId());
        }

        localPostsContent.setIsCoverImageFromProjectRes(opusInfo.isCoverImageFromProjectRes());

        localPostsContent.setIsLiveRecording(opusInfo.getIsLiveRecording());

        return localPostsContent;
    }

    /**
     * Builds the upload list for a post and also changes localPostInfo: uploadCount and
     * postUploadDataTotalSize are increased on top of whatever values they already hold.
     */
    public static ArrayList<UploadData> convertPostInfoContents2UploadDatas(LocalPostInfo localPostInfo) {
        List<LocalPostsContent> localPostsContents = localPostInfo.getLocalPostsContents();
        ArrayList<UploadData> uploadDatas = new ArrayList<>();
        for (LocalPostsContent localPostsContent : localPostsContents) {
            // An item whose upload flag is false adds nothing, not even its cover.
            if (!localPostsContent.getIsNeedUpload()) {
                continue;
            }
            UploadData uploadData = new UploadData();
            // For content type 2 the file uploaded is the local cover path; every other type
            // uploads the selected file.
            if (localPostsContent.getContentType().equals(2)) {
                uploadData.setLocalPath(localPostsContent.getLocalCoverPath());
            } else {
                uploadData.setLocalPath(localPostsContent.getLocalSelectFilePath());
            }
            uploadData.setFileType(localPostsContent.getContentType());
            uploadData.setType(localPostsContent.getContentType());
            // Each file is tied to the post by its local unique post id, with relation type 0.
            uploadData.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
            uploadData.setFileName(localPostsContent.getLocalUniqueContentFileName());
            uploadData.setRelationBizType(0);
            uploadData.setIsLiveRecording(localPostsContent.getIsLiveRecording());
            // Type-2 files are compressed into a new file under the image clip directory, named by
            // the current millisecond. If compression fails, the original path is kept and
            // uploaded instead.
            if (uploadData.getFileType().equals(2)) {
                String tempCompressePicPath = ImageUtils.getImageClipFilePath() + "/" + System.currentTimeMillis() + ".jpg";
                boolean isCompresseSuccess = ImageUtils.compressImage(uploadData.getLocalPath(), tempCompressePicPath);
                if (isCompresseSuccess) {
                    uploadData.setLocalPath(tempCompressePicPath);
                }
            }

            // The size is read after compression, so the totals count the file actually at
            // uploadData's path.
            long dataSize = FileUtils.getFileSizeUnitByte(uploadData.getLocalPath());
            uploadData.setDataSize(dataSize);
            uploadDatas.add(uploadData);
            localPostInfo.getUploadCount().incrementAndGet();
            localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + uploadData.getDataSize());

            // A separate cover upload is added directly after its item when the item has a cover
            // that still needs uploading.
            if (localPostsContent.getIsContainCover() && localPostsContent.getIsCoverNeedUpload()) {
                UploadData coverUploadData = new UploadData();
                coverUploadData.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                coverUploadData.setLocalPath(localPostsContent.getLocalCoverPath());
                coverUploadData.setType(2);
                coverUploadData.setFileType(2);
                coverUploadData.setRelationBizType(0);
                // The name is the post id, an underscore, the sequence, a dot and the cover file's
                // suffix; e.g. post 42 with sequence 3 gives 42_3. followed by that suffix.
                coverUploadData.setFileName(String.valueOf(localPostInfo.getLocalUniquePostId()) + "_" +
                        localPostsContent.getSequence() + "." + FileUtils.getFileNameSuffix(localPostsContent.getLocalCoverPath()));
                coverUploadData.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                // The params mark this file as a cover (isCover = 1) and name, via relateFileName,
                // the content file it belongs to.
                Map<String, String> relateTo = new HashMap<String, String>();
                relateTo.put("isCover", String.valueOf(1));
                relateTo.put("relateFileName", uploadData.getFileName());
                coverUploadData.setParams(relateTo);

                // fileType was set to 2 just above, so every cover goes through the same
                // compress-or-keep-original step.
                if (coverUploadData.getFileType().equals(2)) {
                    String tempCompressePicPath = ImageUtils.getImageClipFilePath() + "/" + System.currentTimeMillis() + ".jpg";
                    boolean isCompresseSuccess = ImageUtils.compressImage(coverUploadData.getLocalPath(), tempCompressePicPath);
                    if (isCompresseSuccess) {
                        coverUploadData.setLocalPath(tempCompressePicPath);
                    }
                }
                long coverDataSize = FileUtils.getFileSizeUnitByte(coverUploadData.getLocalPath());
                coverUploadData.setDataSize(coverDataSize);
                uploadDatas.add(coverUploadData);
                localPostInfo.getUploadCount().incrementAndGet();

                localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + coverUploadData.getDataSize());
            }
        }
        //计算文件百分比
        calculateFilePercent(uploadDatas, localPostInfo);

        return uploadDatas;
    }

    /**
     * 计算文件百分比
     *
     * @param uploadDatas
     * @param localPostInfo
     */
    private static void calculateFilePercent(List<UploadData> uploadDatas, LocalPostInfo localPostInfo) {
        // Runs only after every size has been added, so each file is divided by the final post
        // total; the UploadData objects are updated in place.
        for (UploadData uploadData : uploadDatas) {
            BigDecimal dataSize = new BigDecimal(uploadData.getDataSize());
            BigDecimal totalSize = new BigDecimal(localPostInfo.getPostUploadDataTotalSize());
            if (totalSize.signum() == 0) {
                continue;
            }
            // Two decimals, HALF_DOWN: 300 of 1000 bytes gives 0.30, 1 of 3 gives 0.33, so the
            // shares need not sum to 1. A total of zero leaves the share unset.
            float percent = dataSize.divide(totalSize, 2, RoundingMode.HALF_DOWN).floatValue();
            uploadData.setRelationSizePercent(percent);
        }
    }

    /**
     * Copies the post-level fields into the publish request; the content list is built item by
     * item, in the order of the local contents.
     */
    public static PostInfoRequest convertLocalPost2PostRequest(LocalPostInfo localPostInfo) {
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

        postInfoRequest.setPostsContents(convertLocalPostsContents2PostsContentsRequests(localPostInfo));

        return postInfoRequest;
    }

    public static List<PostsContentRequest> convertLocalPostsContents2PostsContentsRequests(LocalPostInfo localPostInfo) {
        List<PostsContentRequest> postsContentRequests = new ArrayList<>();
        for (LocalPostsContent localPostsContent : localPostInfo.getLocalPostsContents()) {
            postsContentRequests.add(convertLocalPostsContent2PostsContentRequest(localPostInfo, localPostsContent));
        }
        return postsContentRequests;
    }

    /**
     * Fields are copied from the local item as they are; sequence carries the item's position in
     * the post.
     */
    public static PostsContentRequest convertLocalPostsContent2PostsContentRequest(LocalPostInfo localPostInfo, LocalPostsContent localPostsContent) {
        PostsContentRequest postsContentRequest = new PostsContentRequest();
        postsContentRequest.setContentCover(localPostsContent.getContentCover());
        postsContentRequest.setContent(localPostsContent.getContent());
        postsContentRequest.setContentPath(localPostsContent.getContentPath());
        postsContentRequest.setContentType(localPostsContent.getContentType());
        postsContentRequest.setSequence(localPostsContent.getSequence());

        // Proportion is sent only with types 2 and 0, time only with types 1 and 0, and the post
        // title only with type 1; otherwise these fields stay unset on the request.
        if (localPostsContent.getContentType().equals(2) || localPostsContent.getContentType().equals(0)) {
            postsContentRequest.setProportion(localPostsContent.getProportion());
        }
        if (localPostsContent.getContentType().equals(1) || localPostsContent.getContentType().equals(0)) {
            postsContentRequest.setTime(localPostsContent.getTime());
        }
        if (localPostsContent.getContentType().equals(1)) {
            postsContentRequest.setPostTitle(localPostInfo.getPostsTitle());
        }

        return postsContentRequest;
    }

    /**
     * 移除多余的.jpg后缀
     *
     * @param originPath
     * @return
     */
    private static String removeSuffixIfHasDoubleJpgSuffix(String originPath) {
        // Drops exactly the last four characters whenever the doubled suffix appears, e.g.
        // a.jpg.jpg becomes a.jpg. Blank or null input is returned unchanged.
        String target = originPath;
        if (StringUtils2.isNotBlank(originPath) && originPath.contains(DOUBLE_JPG_SUFFIX)) {
            target = originPath.substring(0, originPath.length() - 4);
        }
        return target;
    }
}
