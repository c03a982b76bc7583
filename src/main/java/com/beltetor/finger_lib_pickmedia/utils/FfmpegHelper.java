/*
 * Reads video metadata through MediaMetadataRetriever and builds ffmpeg argument strings, which it
 * only formats and never runs. Each of the six metadata readers opens its own retriever, catches
 * any failure and returns a fallback value (0, -1 or "1:1"), and releases the retriever in a
 * finally block through releaseQuietly. buildFfmpegCommand chooses one of three templates and
 * passes every path through encodeSpaces, so the only spaces left in its command are the ones
 * between arguments.
 */
package com.beltetor.finger_lib_pickmedia.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;

public class FfmpegHelper {
    /**
     * Crops a square from the source, re-encodes the video as H.264 at constant quantizer 23 and
     * copies the audio. The second input is overlaid 18 px from the right edge and 10 px from the
     * top, and -y overwrites the output. The third %s is put in front of the filter chain.
     */
    private static final String CROP_OVERLAY_COMMAND = "-i %s -i %s -acodec copy -vcodec h264 -preset veryfast -qp 23 -filter_complex %scrop=%d:%d:%d:%d,overlay=main_w-overlay_w-18:10 -y %s";
    /**
     * Scales to 480 px wide with a height worked out from the aspect ratio a, at 25 fps. The comma
     * inside mod is escaped so the filter parser does not split the graph there.
     */
    private static final String SCALE_OVERLAY_COMMAND = "-i %s -i %s -acodec copy -vcodec h264 -r 25 -preset veryfast -qp 23 -filter_complex %sscale='480:480/a+mod(480/a\\,2)',overlay=main_w-overlay_w-18:10 -y %s";
    /**
     * Overlay only, with no video codec setting and no -y; -strict -2 is passed through to ffmpeg
     * unchanged.
     */
    private static final String OVERLAY_COMMAND = "-i %s -i %s -strict -2 -r 25 -filter_complex %soverlay=main_w-overlay_w-18:10 %s";

    /**
     * Returns {width, height} of one decoded frame, so the numbers are the stored frame's pixel
     * size. A negative time lets the retriever pick a representative frame. Any failure, including
     * a null frame, leaves {0, 0}.
     */
    public static int[] getVideoSize(String videoFilePath) {
        int[] size = new int[]{0, 0};
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            Bitmap bitmap = mmr.getFrameAtTime(-1);
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        }
        catch (Throwable t)
        {
            // NOOP
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return size;
    }

    /**
     * Returns the rotation tag in degrees. A missing tag makes parseInt throw, and the method then
     * returns 0.
     */
    public static int getRotation(String videoFilePath) {
        int rotation = 0;
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            rotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        }
        catch (Throwable t)
        {
            // NOOP
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return rotation;
    }

    /**
     * Returns 0 on failure and logs the message, whereas getDurationMillis returns -1. A duration
     * above Integer.MAX_VALUE ms fails to parse and also gives 0.
     */
    public static int getDurationMillisInt(String videoFilePath) {
        int duration = 0;
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        catch (Throwable t)
        {
            Logger.error("GET DURATION",t.getMessage());
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return duration;
    }

    /**
     * Only size and the three paths go into the command. infdev selects the crop template;
     * otherwise the source's ending selects scale or plain overlay. size must have at least two
     * entries.
     */
    public static String buildFfmpegCommand(boolean infdev, int[] size, String srcPath, String dstPath, String overlayPath) {
        int w = size[0];
        int h = size[1];

        // minimum side
        int b = w < h ? w : h;

        // crop params
        int cw = b;
        int ch = b;

        // The square starts at the top-left corner. For a 1280x720 source the filter becomes
        // crop=720:720:0:0.
        int dx = 0;
        int dy = 0;

        String cmd;
        if (infdev) {
            cmd = String.format(CROP_OVERLAY_COMMAND, encodeSpaces(srcPath), encodeSpaces(overlayPath), "", cw, ch, dx, dy, encodeSpaces(dstPath));
        } else {
            // Any path that does not end in 3gp is scaled. A .3gp source gets the plain overlay
            // template.
            if (needsScale(srcPath)) {
                cmd = String.format(SCALE_OVERLAY_COMMAND, encodeSpaces(srcPath), encodeSpaces(overlayPath), "", encodeSpaces(dstPath));
            } else {
                cmd = String.format(OVERLAY_COMMAND, encodeSpaces(srcPath), encodeSpaces(overlayPath), "", encodeSpaces(dstPath));
            }
        }

        // Logs the full command at error level on every call.
        Log.e("ffmpeg command:",cmd);

        return cmd;
    }

    private static boolean needsScale(String file) {
        // endsWith is case-sensitive, so a name ending in 3GP still counts as needing scale.
        return !file.endsWith("3gp");
    }

    /**
     * Seeks to 2.123 s before the input is read, writes one image2 frame and overwrites the
     * output. These paths do not go through encodeSpaces, and fixMirrored has no effect on the
     * command.
     */
    public static String buildFrameCaptureCommand(String videoPath, String imagePath, boolean fixMirrored) {
        String cmd;
        if(StringUtils2.isNotEmpty("")) {
            cmd = String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 -filter_complex %s %s", videoPath, "", imagePath);
        } else {
            cmd = String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 %s", videoPath, imagePath);
        }
        return cmd;
    }

    public static String buildFrameExtractCommand(String videoPath, String imgPathPattern, long totalDuration, long captureDuration) {   // duration value in millis
        // Converts totalDuration/captureDuration from ms to seconds. With total 3000 and capture
        // 10, sec is 0.3 and 1/sec is 3.33, which truncates to 3, so fps is 4.
        float sec = totalDuration * 1.0f / captureDuration / 1000.0f;
        // Truncating and then adding 1 keeps fps at 1 or more when sec exceeds 1. Total 10000 and
        // capture 5 give sec 2.0, 1/sec 0.5 truncates to 0, so fps is 1.
        int fps = (int)(1.0f / sec) + 1;

        String cmd = String.format("-i %s -r %d -f image2 -q:v 1 %s", videoPath, fps, imgPathPattern);

        return cmd;
    }

    /**
     * duration in seconds
     */
    public static long getDurationSeconds(String videoFilePath) {
        long duration = -1;
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            // Integer division truncates, so 2999 ms gives 2. Any failure keeps -1.
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        }
        catch (Throwable t)
        {
            // NOOP
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return duration;
    }

    /**
     * Duration in millis
     */
    public static long getDurationMillis(String videoFilePath) {
        long duration = -1;
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            // Any failure keeps -1, which tells a failed read apart from a zero-length clip.
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        catch (Throwable t)
        {
            // NOOP
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return duration;
    }

    /**
     * Joins the raw width and height strings without reducing the ratio, and swaps them when
     * rotation is 90 or 270: a 1920x1080 video tagged 90 gives 1080:1920. If width or height is
     * missing, or anything throws, the result stays 1:1.
     */
    public static String getAspectRatio(String videoFilePath) {
        String aspectRatio = "1:1";
        MediaMetadataRetriever mmr = null;
        try
        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoFilePath);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            if(StringUtils2.isNotEmpty(width) && StringUtils2.isNotEmpty(height))
            {
                if(StringUtils2.isNotEmpty(rotation) && (Integer.valueOf(rotation).equals(90) || Integer.valueOf(rotation).equals(270)))
                {
                    aspectRatio = (height+":"+width);
                }
                else
                {
                    aspectRatio = ((width+":"+height));
                }
            }
        }
        catch (Throwable t)
        {
            // NOOP
        }
        finally
        {
            releaseQuietly(mmr);
        }

        return aspectRatio;
    }

    /**
     * replaceAll takes a regex, but a single space matches only itself. Every space in the path
     * becomes '#'.
     */
    private static String encodeSpaces(String path) {
        return path.replaceAll(" ", "#");
    }

    /**
     * Does nothing on null and swallows errors from release, so the finally blocks that call it
     * keep the method's result.
     */
    private static void releaseQuietly(MediaMetadataRetriever mmr) {
        if (mmr == null) {
            return;
        }
        try {
            mmr.release();
        } catch (Throwable t) {
            // NOOP
        }
    }
}
