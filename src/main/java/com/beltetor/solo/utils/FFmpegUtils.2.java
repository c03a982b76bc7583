package com.beltetor.solo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.beltetor.library.util.StringUtils2;

/**
 * ffmpeg utils
 */
public class FFmpegUtils {

    /**
     * Built once with the first context passed in and reused afterwards, so its OK button always
     * acts on that first context.
     */
    private static AlertDialog unsupportedDialog;

    /**
     * 加载ffmpeg
     */
    public static FFmpeg loadFFmpeg(final Context context) {
        FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void c() {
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
        if (unsupportedDialog == null) {
            unsupportedDialog = new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("设备不支持")
                    .setMessage("您的设备不支持该功能")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog cannot be cancelled, so OK is the only way out. It
                            // finishes an Activity context and only hides the dialog otherwise.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            } else {
                                unsupportedDialog.dismiss();
                            }
                        }
                    }).create();
        }
        unsupportedDialog.show();
    }

    /**
     * 获取进度
     */
    public static String extractTime(String line, double second) {
        // Returns null when the line has no "time=" or parsing fails, so callers must handle null.
        if (line.contains("time=")) {
            try {
                String[] segments = line.split("time=");
                // Fractional seconds are cut off before parsing. For example, "time=00:01:05.32
                // bitrate=..." parses "00:01:05".
                return NumberFormatUtils.formatPercent(StringUtils2.parseTime(segments[1].split("\\.")[0]) * 1000.0, second);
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
        if (ffmpeg == null) {
            return;
        }
        String[] commandSegments = cmd.split(" ");

        for (int i = 0; i < commandSegments.length; i++) {
            // A "#" inside a token stands for a space within one argument. For example, "-i
            // my#clip.mp4" becomes "-i" and "my clip.mp4".
            commandSegments[i] = commandSegments[i].replaceAll("#", " ");
        }

        // A cmd made only of spaces splits to an empty array and is skipped. If a command is
        // already running, this one is logged and dropped.
        if (commandSegments.length != 0) {
            try {
                ffmpeg.execute(commandSegments, responseHandler);
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停掉ffmpeg正在执行的任务
     */
    public static void stopIfRunning(FFmpeg ffmpeg) {
        if (ffmpeg != null) {
            if (ffmpeg.c()) {
                ffmpeg.d();
            }
        }
    }

}
