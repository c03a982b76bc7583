package com.beltetor.solo.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

/**
 * 用 ffmpeg 把音频文件转成另一种格式，输出与源文件同目录、同名、换扩展名。
 * 先调用 load 载入 ffmpeg，再 with(context).setFile(..).setFormat(..).setCallback(..).convert()。
 */
public class AudioConverterUtil {

    private static boolean loaded;

    private final Context context;
    private File audioFile;
    private AudioFormat format;
    private ConvertCallback callback;

    private AudioConverterUtil(Context context) {
        this.context = context;
    }

    /**
     * 载入 ffmpeg；callback 可为 null
     */
    public static void load(Context context, final ILoadCallback callback) {
        try {
            FFmpeg.getInstance(context).loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    loaded = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    loaded = false;
                    if (callback != null) {
                        callback.onFailure(new Exception("Failed to load FFmpeg lib"));
                    }
                }
            });
        } catch (FFmpegNotSupportedException e) {
            loaded = false;
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static AudioConverterUtil with(Context context) {
        return new AudioConverterUtil(context);
    }

    public AudioConverterUtil setFile(File audioFile) {
        this.audioFile = audioFile;
        return this;
    }

    public AudioConverterUtil setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AudioConverterUtil setCallback(ConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            callback.onFailure(new java.io.IOException("File not exists"));
            return;
        }
        if (!audioFile.canRead()) {
            callback.onFailure(new java.io.IOException("Can't read the file. Missing permission?"));
            return;
        }
        final File convertedFile = getConvertedFile(audioFile, format);
        final String[] cmd = new String[]{"-y", "-i", audioFile.getPath(), convertedFile.getPath()};
        final String duration = readDuration(audioFile);
        try {
            FFmpeg.getInstance(context).execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    callback.onStart(duration);
                }

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(convertedFile);
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(new Exception(message));
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            callback.onFailure(e);
        }
    }

    private static File getConvertedFile(File originalFile, AudioFormat format) {
        String path = originalFile.getPath();
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
        return new File(base + "." + format.getFormat());
    }

    /**
     * 源文件时长（毫秒），读不到时为空串
     */
    private static String readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "" : duration;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public enum AudioFormat {
        AAC, MP3, M4A, WMA, WAV, FLAC;

        public String getFormat() {
            return name().toLowerCase();
        }
    }

    public interface ConvertCallback {
        void onSuccess(File convertedFile);

        void onFailure(Exception error);

        void onFinish();

        void onStart(String duration);
    }

    public interface ILoadCallback {
        void onSuccess();

        void onFailure(Exception error);
    }
}
