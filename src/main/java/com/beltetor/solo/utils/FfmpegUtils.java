/*
 * Reads video metadata through MediaMetadataRetriever, and builds and runs command lines for the
 * FFmpeg library. Each metadata getter opens a fresh retriever, releases it in finally through
 * releaseQuietly, and returns a fallback value instead of throwing. Command builders hide spaces
 * in paths as '#'. runCommand then splits the text on spaces and turns '#' back into spaces, so a
 * path with spaces stays one argument. loadFFmpeg returns the instance that runCommand and
 * stopIfRunning take, and an unsupported device gets a shared dialog.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.utils.NumberFormatter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FfmpegUtils {

    /**
     * The three templates take, in order, the input video, the overlay image, a filter prefix and
     * the output; buildTranscodeCommand passes the prefix as an empty string. The crop template
     * also takes width, height, x and y. Each template places the overlay 18 pixels from the right
     * edge and 10 pixels from the top.
     */
    private static final String CROP_COMMAND_FORMAT = "-i %s -i %s -acodec copy -vcodec h264 -preset veryfast -qp 23 -filter_complex %scrop=%d:%d:%d:%d,overlay=main_w-overlay_w-18:10 -y %s";
    /**
     * The backslash keeps the comma inside mod(...) from ending the filter. The output height is
     * 480/a plus mod(480/a, 2), so an odd integer height such as 361 becomes 362.
     */
    private static final String SCALE_COMMAND_FORMAT = "-i %s -i %s -acodec copy -vcodec h264 -r 25 -preset veryfast -qp 23 -filter_complex %sscale='480:480/a+mod(480/a\\,2)',overlay=main_w-overlay_w-18:10 -y %s";
    private static final String OVERLAY_COMMAND_FORMAT = "-i %s -i %s -strict -2 -r 25 -filter_complex %soverlay=main_w-overlay_w-18:10 %s";

    public static int[] getVideoSize(String videoPath) {
        // Stays {0, 0} when the file can't be read or no frame comes back, because the
        // NullPointerException from a null bitmap is caught below.
        int[] size = new int[2];
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);

            // A negative time lets the retriever pick a representative frame, and the size is
            // taken from that decoded frame.
            Bitmap bitmap = retr.getFrameAtTime(-1);
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        }
        catch (Throwable e) {
        }
        finally {
            releaseQuietly(retr);
        }

        return size;
    }

    public static int getRotation(String videoPath) {
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);

            // A missing rotation key makes parseInt receive null; the resulting
            // NumberFormatException is caught, so the method returns 0.
            return Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        }
        catch (Throwable e) {
        }
        finally {
            releaseQuietly(retr);
        }

        return 0;
    }

    /**
     * 获得时长 ms
     *
     * @param videoPath
     * @return
     */
    public static int getDurationMsInt(String videoPath) {
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);

            // The value is in milliseconds as read from the metadata; on any failure the message
            // is logged and 0 is returned below.
            return Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        catch (Throwable e) {
            Logger.log("GET DURATION", e.getMessage());
        }
        finally {
            releaseQuietly(retr);
        }

        return 0;

    }


    /**
     * 生成叠加图层的ffmpeg转码命令
     */
    public static String buildTranscodeCommand(boolean isGif, int[] size, String videoPath, String targetPath, String overlayPath) {
        final String widthFlag = "";
        int width = size[0];
        int height = size[1];
        String cropCommand;
        // The shorter side is used as the square crop size for GIFs. For example, size {640, 480}
        // crops 480×480 from the top-left corner (x 0, y 0).
        int len = width < height ? width : height;
        // for gif, i crop it
        if (isGif) {
            cropCommand = String.format(CROP_COMMAND_FORMAT, escapeSpaces(videoPath), escapeSpaces(overlayPath),
                    widthFlag, len, len, 0, 0, escapeSpaces(targetPath));
        }
        // scale
        else if (isNotThreeGp(videoPath)) {
            cropCommand = String.format(SCALE_COMMAND_FORMAT, escapeSpaces(videoPath), escapeSpaces(overlayPath),
                    widthFlag, escapeSpaces(targetPath));

        }
        // overlay without scale
        else {
            cropCommand = String.format(OVERLAY_COMMAND_FORMAT, escapeSpaces(videoPath), escapeSpaces(overlayPath),
                    widthFlag, escapeSpaces(targetPath));
        }
        // Logged at error level under the tag "ffmpeg command:"; the returned text still has '#'
        // in place of spaces.
        Log.e("ffmpeg command:", cropCommand);
        return cropCommand;
    }

    private static boolean isNotThreeGp(String videoPath) {
        return !(videoPath.endsWith("3gp"));
    }

    /**
     * 生成截取视频一帧的ffmpeg命令
     *
     * @param videoUri  视频路径
     * @param file      帧路径
     * @param videoGif  未使用
     */
    public static String buildFrameExtractCommand(String videoUri, String file, boolean videoGif) {
        String widthFlag = "";
        if (StringUtils2.isNotBlank(widthFlag)) {
            return String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 -filter_complex %s %s",
                    videoUri, widthFlag, file);
        }
        // Placing -ss before -i seeks the input to 2.123 seconds, -frames 1 writes a single image
        // to file, and -y overwrites it.
        return String.format("-y -ss 00:00:02.123 -i %s -frames 1 -f image2 %s", videoUri, file);
    }

    public static String buildFrameRateCommand(String videoUri, String targetUri, long frameCount, long duration) {
        // frameInfo is frames per unit of duration, so frames works out to the integer part of
        // 1000 × duration / frameCount, plus one, computed in float.
        float frameInfo = frameCount * 1.0f / (duration * 1.0f);
        int frames = (int) (1f / (frameInfo / 1000f)) + 1;

        return String.format("-i %s -r %d -f image2 -q:v 1 %s", videoUri, frames, targetUri);
    }


    public static long getDurationSeconds(String videoPath) {
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);
            // The metadata milliseconds are divided in long arithmetic, so 2500 ms truncates to 2
            // s; any failure, including a missing key, returns -1.
            return Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        }
        catch (Throwable e) {
            return -1;
        }
        finally {
            releaseQuietly(retr);
        }
    }

    public static long getDurationMillis(String videoPath) {
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);
            // Same lookup as getDurationMsInt, but returned as a long and with -1 instead of 0 on
            // failure.
            return Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        catch (Throwable e) {
            return -1;
        }
        finally {
            releaseQuietly(retr);
        }
    }

    /**
     * 获得视频文件的宽高比
     *
     * @param videoPath 视频路径
     * @return 宽:高，无法获取时为 "1:1"
     */
    public static String getVideoAspectRatio(String videoPath) {
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(videoPath);
            String videoWidth = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Both dimensions must be non-empty; otherwise the code falls through to "1:1".
            if (StringUtils2.isNotEmpty(videoWidth) && StringUtils2.isNotEmpty(videoHeight)) {
                if (StringUtils2.isNotEmpty(rotation)) {
                    // A rotation of 90 or 270 degrees swaps the sides, so width 1920, height 1080
                    // and rotation 90 give "1080:1920". A non-numeric rotation throws, which also
                    // ends in "1:1".
                    if (Integer.valueOf(rotation).equals(90) || Integer.valueOf(rotation).equals(270)) {
                        return videoHeight + ":" + videoWidth;
                    } else {
                        return videoWidth + ":" + videoHeight;
                    }
                } else {
                    return videoWidth + ":" + videoHeight;
                }
            }
        }
        catch (Throwable e) {
        }
        finally {
            releaseQuietly(retr);
        }

        return "1:1";
    }

    private static String escapeSpaces(String origin){
        // replaceAll takes a regex, but a single space matches only itself; runCommand reverses
        // this by turning '#' back into spaces after splitting.
        return origin.replaceAll(" ","#");
    }


    /**
     * Rebuilt whenever another Activity asks for it, so its OK button acts on the Activity showing it.
     */
    private static AlertDialog unsupportedDialog;

    /**
     * 加载ffmpeg
     */
    public static FFmpeg loadFFmpeg(final Context context) {
        // The instance is returned even when loading fails. Failure is reported only through the
        // dialog, from either the handler callback or the unsupported-device exception.
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    showUnsupportedDialog(context);
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog(context);
        }
        return ffmpeg;
    }

    /**
     * 设备不支持ffmpeg时弹窗提示
     */
    private static void showUnsupportedDialog(final Context context) {
        // A new dialog is built when none exists or its owner differs from context. A non-Activity
        // context never becomes the owner, so each call with one builds a fresh dialog.
        if (unsupportedDialog == null || unsupportedDialog.getOwnerActivity() != context) {
            unsupportedDialog = new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("设备不支持")
                    .setMessage("您的设备不支持该功能")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK finishes the calling Activity, or just dismisses the dialog for
                            // any other context. The field is cleared either way, so the next
                            // request builds a new dialog.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            } else {
                                dialog.dismiss();
                            }
                            unsupportedDialog = null;
                        }
                    }).create();
            if (context instanceof Activity) {
                unsupportedDialog.setOwnerActivity((Activity) context);
            }
        }
        unsupportedDialog.show();
    }

    /**
     * 获取进度
     */
    public static String extractTime(String line, double second) {
        // Expects FFmpeg progress output such as "time=00:01:05.32 bitrate=...". The text after
        // "time=" up to its first dot, here "00:01:05", goes to parseTime, and that result times
        // 1000.0 is formatted against second. Lines without "time=", or that fail to parse, give
        // null.
        if (line.contains("time=")) {
            try {
                String[] segments = line.split("time=");
                return NumberFormatter.formatPercent(StringUtils2.parseTime(segments[1].split("\\.")[0]) * 1000.0, second);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 执行ffmpeg命令
     */
    public static void runCommand(FFmpeg ffmpeg, String cmd, FFmpegExecuteResponseHandler responseHandler) {
        // With a null instance this returns at once and the handler is never called.
        if (ffmpeg == null) {
            return;
        }
        // Splits on single spaces, then turns each '#' back into a space, undoing escapeSpaces so
        // paths with spaces stay whole.
        String[] commandSegments = cmd.split(" ");

        for (int i = 0; i < commandSegments.length; i++) {
            commandSegments[i] = commandSegments[i].replaceAll("#", " ");
        }

        // A cmd made only of spaces splits to an empty array and is skipped. If a command is
        // already running, this one is dropped and the handler hears a failure and the finish.
        if (commandSegments.length != 0) {
            try {
                ffmpeg.execute(commandSegments, responseHandler);
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                responseHandler.onFailure(e.getMessage());
                responseHandler.onFinish();
            }
        }
    }

    /**
     * 停掉ffmpeg正在执行的任务
     */
    public static void stopIfRunning(FFmpeg ffmpeg) {
        if (ffmpeg != null) {
            // Only kills processes when a command is running; a null instance is ignored.
            if (ffmpeg.isFFmpegCommandRunning()) {
                ffmpeg.killRunningProcesses();
            }
        }
    }

    /**
     * Errors from release are swallowed because a throw from the getters' finally blocks would
     * replace the value they are returning.
     */
    static void releaseQuietly(MediaMetadataRetriever retr) {
        if (retr == null) {
            return;
        }
        try {
            retr.release();
        } catch (Throwable t) {
            // NOOP
        }
    }
}
