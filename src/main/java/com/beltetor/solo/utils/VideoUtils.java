/*
 * Builds ffmpeg command strings for watermarking, square cropping, compressing and frame capture
 * of videos, and reads size, rotation, duration and aspect ratio from video files with
 * MediaMetadataRetriever. getFFmpegCommand ties the two together: it takes the caller's frame
 * size, asks getVideoRotation for a transpose prefix, and fills a crop, watermark-only or compress
 * template. Every reader opens its own retriever, releases it in finally through
 * FfmpegUtils.releaseQuietly, and returns a fallback value instead of throwing. Paths go into the
 * templates through replaceBlankToWellumber, except in getCoverCommand.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.FileUtils;

import com.beltetor.library.util.StringUtils2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.beltetor.solo.utils.media.MediatMetaDataInfoUtil;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.viewholder.VideoMediaMetaDataInfo;

public class VideoUtils {

    /**
     * Arguments in order: input video, watermark image, transpose prefix (empty or ending in a
     * comma), output; the overlay puts the watermark's right edge on the frame's right edge at y
     * 0.
     */
    private static final String compressCommandFormat = "./ffmpeg -i %s -i %s -acodec copy -vcodec mpeg4 -r 24000/1001 -strict -2 -qscale 18 -preset ultrafast -filter_complex %soverlay=main_w-overlay_w:0 %s";
    /**
     * Watermark-only variant with no codec, rate or quality options, so ffmpeg picks its own
     * encoder settings.
     */
    private static final String onlyWatermarkCommandFormat = "./ffmpeg -i %s -i %s -strict -2 -filter_complex %soverlay=main_w-overlay_w:0 %s";
    //裁剪及转换
    private static final String cropCommandFormat = "./ffmpeg -i %s -i %s -acodec copy -vcodec mpeg4 -r 24000/1001 -strict -2 -qscale 3 -preset ultrafast -filter_complex %scrop=%d:%d:%d:%d,overlay=main_w-overlay_w:0 %s";

    /**
     * Same as the compress template without the -r option; getFFmpegCommand uses it when hasFailed
     * is true.
     */
    private static final String noRParamCompressCommandFormat = "./ffmpeg -i %s -i %s -acodec copy -vcodec mpeg4 -strict -2 -qscale 18 -preset ultrafast -filter_complex %soverlay=main_w-overlay_w:0 %s";
    /**
     * Crop variant without -r, also chosen when hasFailed is true; its four %d values are width,
     * height, x, y.
     */
    private static final String noRParamCropCommandFormat = "./ffmpeg -i %s -i %s -acodec copy -vcodec mpeg4 -strict -2 -qscale 3 -preset ultrafast -filter_complex %scrop=%d:%d:%d:%d,overlay=main_w-overlay_w:0 %s";

    /**
     * Arguments: watermark image, target width in pixels, output; height -1 lets ffmpeg keep the
     * aspect ratio.
     */
    private static final String generateWatemarkCommandFormat = "./ffmpeg -i %s -strict -2 -vf scale=%d:-1 %s";

    /**
     * Returns {width, height} of one decoded frame, or {0, 0} when the file cannot be opened or no
     * frame is returned.
     */
    public static int[] getVideoSize(String filePath){
        int[] result = new int[2];

        MediaMetadataRetriever mmr = null;
        try{
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            Bitmap thum = mmr.getFrameAtTime(-1);//microSecond
            result[0] = thum.getWidth();
            result[1] = thum.getHeight();
        } catch (Throwable ignored) {

        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }

        return result;
    }

    /**
     * Reads rotation metadata in degrees; when reading or parsing fails, falls back to parsing
     * ffmpeg output through MediatMetaDataInfoUtil, and otherwise stays 0.
     */
    public static int getVideoRotation(String filePath) {
        int rotation = 0;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            String strRotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            rotation = Integer.parseInt(strRotation);
        } catch (Throwable ignored) {
            // A null or non-numeric metadata string also lands here, because parseInt throws on
            // it.
            VideoMediaMetaDataInfo videoMediaMetaDataInfo = MediatMetaDataInfoUtil.getVideoMediaMetaDataInfo(TuoApplication.instance, filePath);
            if(videoMediaMetaDataInfo != null){
                rotation = videoMediaMetaDataInfo.getRotation();
            }
        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }
        return rotation;
    }

    /**
     * Duration in milliseconds as an int; 0 when it cannot be read, with the exception logged.
     */
    public static int getVideoDuration(String filePath){
        int result = 0;

        MediaMetadataRetriever mmr = null;
        try{
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            result = Integer.parseInt(strDuration);
        } catch (Throwable e) {
            Log.e("GET DURATION", e.getMessage());
        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }

        return result;
    }

    public static String buildFFmpegFlipAndCropVideoCommond(String videoPath, int startX, int startY, int desWidth, int desHeight) {
        return null;
    }

    /**
     * get ffmpeg command
     *
     * @param isLiveRecording is direct record
     * @param localFilePath   inputPath
     * @param outputPath      outputPath
     */
    public static String getFFmpegCommand(boolean directRecord, boolean isLiveRecording, int[] videoSize, String localFilePath, String outputPath, String waterLogoeLocalFilePath, int width, boolean hasFailed) {
        //cut video
        String ffmpegCommand = "";
        // videoSize must hold at least two entries, width first.
        int originalWidth = videoSize[0];
        int originalHeight = videoSize[1];
        int desWidth = 0;
        int desHeight = 0;
        int startX = 0;
        int startY = 0;
        String transposeStr = "";

        // The crop is a square whose side is the shorter edge, anchored at the top-left corner:
        // 1280x720 gives 720x720 at 0,0, and 720x1280 gives 720x720 at 0,0.
        if (originalWidth >= originalHeight) {
            desWidth = originalHeight;
            desHeight = originalHeight;
            startX = 0;
            startY = 0;
        } else {
            desWidth = originalWidth;
            desHeight = originalWidth;
            startX = 0;
            startY = 0;
        }
        // Other rotations, including 0 and the fallback value, leave the prefix empty so the
        // filter chain starts directly with crop or overlay.
        switch (getVideoRotation(localFilePath)) {
            case 90:
                transposeStr = "transpose=1,";
                break;
            case 180:
                transposeStr = "transpose=2,transpose=2,";
                break;
            case 270:
                transposeStr = "transpose=2,";
                break;
        }

        // Live recordings are always cropped; others get watermark-only when small enough and
        // below the rate limit, and are compressed otherwise.
        if (isLiveRecording) {
            //cut video and compress
            if (!hasFailed) {
                // hasFailed selects the variant without -r, so a retry can run without the
                // frame-rate option.
                ffmpegCommand = String.format(cropCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterLogoeLocalFilePath), transposeStr, desWidth, desHeight, startX, startY, replaceBlankToWellumber(outputPath));
            } else {
                ffmpegCommand = String.format(noRParamCropCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterLogoeLocalFilePath), transposeStr, desWidth, desHeight, startX, startY, replaceBlankToWellumber(outputPath));
            }
        } else if (!isNeedCompress(localFilePath) && originalWidth <= width && originalHeight <= width) {
            //only add the watermark
            ffmpegCommand = String.format(onlyWatermarkCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterLogoeLocalFilePath), transposeStr, replaceBlankToWellumber(outputPath));
        } else {
            //compress this video
            if (!hasFailed) {
                ffmpegCommand = String.format(compressCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterLogoeLocalFilePath), transposeStr, replaceBlankToWellumber(outputPath));
            } else {
                ffmpegCommand = String.format(noRParamCompressCommandFormat, replaceBlankToWellumber(localFilePath), replaceBlankToWellumber(waterLogoeLocalFilePath), transposeStr, replaceBlankToWellumber(outputPath));
            }
        }
        // Logged at error level so the full command shows up in logcat.
        Log.e("ffmpeg command:", ffmpegCommand);
        return ffmpegCommand;
    }

    /**
     * Decides compression from file extension and from the size-per-duration ratio.
     */
    private static boolean isNeedCompress(String localFilePath) {
        // 3pg格式的视频不需要压缩
        if (localFilePath.endsWith("3gp")) {
            return false;
        }

        // Seconds, or -1 when unreadable; any non-positive value skips the ratio test and forces
        // compression.
        long totalTime = getTotalTime(localFilePath);
        float fileSize = FileUtils.getFileSizeUnitM(localFilePath);

        // Size scaled to a per-minute figure: a file of 10 size units lasting 60 seconds gives 10
        // * 60 / 60 = 10, below 20, so no compression.
        if (totalTime > 0 && fileSize * 60 / totalTime < 20) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Grabs one frame at 2.123 seconds into an image file, overwriting it because of -y; paths are
     * used unchanged here.
     */
    public static String getCoverCommand(String videoPath, String coverPath) {
        return String.format("./ffmpeg -y -ss 00:00:02.123 -i %s -frames 1 -f image2 %s", videoPath, coverPath);
    }

    /**
     * ffmpeg generate watemark scale command
     *
     * @param videoSize       video's width and height
     */
    public static String getWatermarkGenerateCommand(boolean directRecord, String firstVideoPath, String waterLogoeLocalFilePath, int[] videoSize, int width, String outputPath) {
        int oriWidth = videoSize[0];
        int outputWidth = oriWidth;
        // The watermark width scales with the video width: a 1080-wide video gives round(370 *
        // 1080 / 1920) = round(208.125) = 208.
        return String.format(generateWatemarkCommandFormat, replaceBlankToWellumber(waterLogoeLocalFilePath), Math.round(370.0 * outputWidth / 1920.0), replaceBlankToWellumber(outputPath));
    }

    /**
     * Duration in whole seconds, truncated by integer division (2999 ms gives 2), or -1 when it
     * cannot be read.
     */
    public static long getTotalTime(String videoPath) {
        long time = -1;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time = Long.parseLong(strDuration) / 1000;
        } catch (Throwable ignored) {

        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }

        return time;
    }

    /**
     * Same as getTotalTime but keeps milliseconds; -1 when unreadable.
     */
    public static long getMillSecondTotalTime(String videoPath) {
        long time = -1;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time = Long.parseLong(strDuration);
        } catch (Throwable ignored) {

        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }

        return time;
    }

    /**
     * Returns "width:height" from metadata, swapped for 90 or 270 rotation, so 1920x1080 with
     * rotation 90 gives "1080:1920".
     */
    public static String getVideoProportion(String videoPath) {
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (StringUtils2.isNotBlank(w) && StringUtils2.isNotBlank(h)) {
                if (StringUtils2.isNotBlank(rotation)) {
                    if (Integer.valueOf(rotation).equals(90) || Integer.valueOf(rotation).equals(270)) {
                        return h + ":" + w;
                    }
                }
                return w + ":" + h;
            }
            // Reached when width or height metadata is blank; errors while reading also end in
            // "1:1" below.
            return "1:1";
        } catch (Throwable ignored) {

        } finally {
            FfmpegUtils.releaseQuietly(mmr);
        }
        return "1:1";
    }

    /**
     * Turns every space into '#' so each path is a single space-free token in the command string;
     * a null argument throws.
     */
    private static String replaceBlankToWellumber(String orginalString) {
        orginalString = orginalString.replaceAll(" ", "#");
        return orginalString;
    }
}
