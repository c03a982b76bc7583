package com.beltetor.media;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;

/**
 * The host's part for the app's native libraries (listed in META-INF/services, so the start and
 * every test load it alike): the host has no Android .so files, so a class that loads one is run
 * by the host, whose System.loadLibrary loads nothing, and its native methods are bound to the
 * library's stand-in in stubs/. The device's media reader (MediaReader), player (MediaDecoder),
 * microphone (Microphone), list of running services (RunningServices), WebView's scripts (WebPage) and
 * display (Display) are the host's part too; the priority puts them before Robolectric's own, which read
 * no files, size a stereo buffer in half frames, list in another kind of list, keep the last URL loaded
 * only and draw no window.
 */
@javax.annotation.Priority(1)
public class NativeLibraries implements ShadowProvider {
    /** "mp3lame": PublishAudio.convert, bound to stubs/mp3lame. */
    @Implements(className = "com.beltetor.solo.view.deploy.PublishAudio")
    public static class Mp3LameBinding extends org.robolectric.shadows.ShadowActivity {
        @Implementation
        public void convert(String wavPath, String mp3Path) {
            mp3lame.Mp3Lame.convert(wavPath, mp3Path);
        }
    }

    /**
     * The device's media reader (MediaMetadataRetriever), for what the app reads of a file: its length,
     * size and turn are read by Debian's ffprobe, a frame is taken by Debian's ffmpeg.
     */
    @Implements(android.media.MediaMetadataRetriever.class)
    public static class MediaReader extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
        private String path;
        private com.alibaba.fastjson.JSONObject probe;

        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
            byte[] out = run("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "json", path);
            probe = out == null ? null : com.alibaba.fastjson.JSON.parseObject(new String(out, java.nio.charset.StandardCharsets.UTF_8));
        }

        @Implementation
        protected String extractMetadata(int key) {
            com.alibaba.fastjson.JSONObject video = null;
            for (Object stream : probe == null ? new com.alibaba.fastjson.JSONArray() : probe.getJSONArray("streams")) {
                if (video == null && "video".equals(((com.alibaba.fastjson.JSONObject) stream).getString("codec_type"))) {
                    video = (com.alibaba.fastjson.JSONObject) stream;
                }
            }
            if (key == android.media.MediaMetadataRetriever.METADATA_KEY_DURATION && probe != null && probe.getJSONObject("format").containsKey("duration")) {
                return String.valueOf(Math.round(probe.getJSONObject("format").getDoubleValue("duration") * 1000));
            }
            if (video == null) {
                return null;
            }
            if (key == android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH || key == android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) {
                return video.getString(key == android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "width" : "height");
            }
            if (key == android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) {
                com.alibaba.fastjson.JSONArray side = video.getJSONArray("side_data_list");
                int turn = side != null && !side.isEmpty() ? -side.getJSONObject(0).getIntValue("rotation") : 0;
                return String.valueOf((turn % 360 + 360) % 360);
            }
            return null;
        }

        @Implementation
        protected android.graphics.Bitmap getFrameAtTime(long timeUs, int option) {
            byte[] png = run("ffmpeg", "-nostdin", "-v", "error", "-ss", String.valueOf(Math.max(timeUs, 0) / 1e6), "-i", path,
                    "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-");
            return png == null || png.length == 0 ? null : android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        }

        private static byte[] run(String... command) {
            try {
                Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                byte[] out = process.getInputStream().readAllBytes();
                return process.waitFor() == 0 ? out : null;
            } catch (java.io.IOException | InterruptedException e) {
                return null;
            }
        }
    }

    /**
     * The device's microphone (AudioRecord): its smallest buffer is a tenth of a second of whole frames,
     * and a read gives what it heard (silence) once the device's clock has run on for as long.
     */
    @Implements(android.media.AudioRecord.class)
    public static class Microphone {
        @org.robolectric.annotation.RealObject
        private android.media.AudioRecord record;
        private long started;
        private long heard;
        private volatile boolean recording;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return sampleRate / 10 * channels * (format == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
        }

        @Implementation
        protected int native_start(int event, int session) {
            started = android.os.SystemClock.uptimeMillis();
            heard = 0;
            recording = true;
            return android.media.AudioRecord.SUCCESS;
        }

        @Implementation
        protected void native_stop() {
            recording = false;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
            heard += size;
            long bytesPerSecond = (long) record.getSampleRate() * record.getChannelCount()
                    * (record.getAudioFormat() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
            while (recording && android.os.SystemClock.uptimeMillis() < started + heard * 1000 / bytesPerSecond) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return size;
        }

        /** What a read of samples hears: the sound a test plays to the microphone (Robolectric's source), else silence. */
        @Implementation
        protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
            java.util.concurrent.atomic.AtomicReference<org.robolectric.shadows.ShadowAudioRecord.AudioRecordSourceProvider> heard =
                    org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowAudioRecord.class, "audioRecordSourceProvider");
            return heard.get().get(record).readInShortArray(data, offset, size, blocking);
        }
    }

    /** The device's activity manager, which hands the running services over in an ArrayList. */
    @Implements(android.app.ActivityManager.class)
    public static class RunningServices extends org.robolectric.shadows.ShadowActivityManager {
        @Implementation
        protected java.util.List<android.app.ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            return new java.util.ArrayList<>(super.getRunningServices(maxNum));
        }
    }

    /**
     * The device's media player (MediaPlayer), for what the app plays: a file, URL or file descriptor
     * (a raw resource's) whose bytes Debian's ffprobe reads plays for its length; one it can't read fails,
     * as on a device.
     */
    @Implements(android.media.MediaPlayer.class)
    public static class MediaDecoder extends org.robolectric.shadows.ShadowMediaPlayer {
        @Override
        public void doSetDataSource(org.robolectric.shadows.util.DataSource dataSource) {
            if (getMediaInfo(dataSource) == null) {
                probe(dataSource, org.robolectric.util.ReflectionHelpers.getField(dataSource, "dataSource"));
            }
            super.doSetDataSource(dataSource);
        }

        @Implementation
        protected void setDataSource(java.io.FileDescriptor fd, long offset, long length) throws java.io.IOException {
            java.io.File copy = java.io.File.createTempFile("source", null);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(copy)) {
                new java.io.FileInputStream(fd).getChannel().transferTo(offset, length, out.getChannel());
            }
            probe(org.robolectric.shadows.util.DataSource.toDataSource(fd, offset, length), copy.getPath());
            copy.delete();
            super.setDataSource(fd, offset, length);
        }

        /** A player that played its source to the end stands at the end, as a device's does. */
        @Implementation
        @Override
        protected int getCurrentPosition() {
            return getState() == State.PLAYBACK_COMPLETED ? getDurationRaw() : super.getCurrentPosition();
        }

        /** The source plays for the length ffprobe reads in the file or URL, if it reads one. */
        private static void probe(org.robolectric.shadows.util.DataSource dataSource, String path) {
            byte[] out = MediaReader.run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path);
            if (out != null && !new String(out).trim().isEmpty()) {
                addMediaInfo(dataSource, new MediaInfo((int) Math.round(Double.parseDouble(new String(out).trim()) * 1000), 0));
            }
        }
    }

    /**
     * The device's WebView, which runs each javascript: URL the app loads into it in its page, one after the
     * other. The host runs no page script, so what runs the page's script here (a test, in Rhino) takes the
     * statements given since it last took them, in order (Robolectric's WebView keeps only the last URL, so of
     * two loaded at once the first was lost).
     */
    @Implements(android.webkit.WebView.class)
    public static class WebPage extends org.robolectric.shadows.ShadowWebView {
        private final java.util.List<String> scripts = new java.util.ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            if (url != null && url.startsWith("javascript:")) {
                scripts.add(url.substring("javascript:".length()));
            }
            super.loadUrl(url);
        }

        /** The statements the app gave the page since the last call, in order. */
        public java.util.List<String> takeScripts() {
            java.util.List<String> taken = new java.util.ArrayList<>(scripts);
            scripts.clear();
            return taken;
        }
    }

    /**
     * The device's display (the window's draw): a view that asks to be drawn on the next frame
     * (postInvalidateOnAnimation, as a scrolling view does) is drawn on it, and a draw lets each
     * scrolling view take its next step (computeScroll). The host draws no window, so on that frame it
     * takes those steps across the window's views; a step that asks again comes on the next frame.
     */
    @Implements(className = "android.view.ViewRootImpl", isInAndroidSdk = false)
    public static class Display extends org.robolectric.shadows.ShadowViewRootImpl {
        private volatile boolean frameAsked;

        @Implementation
        public void dispatchInvalidateOnAnimation(android.view.View view) {
            org.robolectric.util.reflector.Reflector.reflector(Frame.class, realObject).dispatchInvalidateOnAnimation(view);
            android.view.View window = realObject.getView();
            // a window the window manager shows (not one of a screen an earlier test left behind)
            if (!frameAsked && android.view.WindowManagerGlobal.getInstance().getWindowViews().contains(window)) {
                frameAsked = true;
                window.postOnAnimation(() -> {
                    frameAsked = false;
                    computeScroll(window);
                });
            }
        }

        private static void computeScroll(android.view.View view) {
            view.computeScroll();
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                computeScroll(((android.view.ViewGroup) view).getChildAt(i));
            }
        }

        @org.robolectric.util.reflector.ForType(className = "android.view.ViewRootImpl")
        interface Frame {
            @org.robolectric.util.reflector.Direct
            void dispatchInvalidateOnAnimation(android.view.View view);
        }
    }

    @Override
    public void reset(ClassTracker classTracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.beltetor.solo.view.deploy.PublishAudio"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return java.util.Arrays.asList(new AbstractMap.SimpleImmutableEntry<>(
                "com.beltetor.solo.view.deploy.PublishAudio", Mp3LameBinding.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.media.MediaMetadataRetriever", MediaReader.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.media.AudioRecord", Microphone.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.app.ActivityManager", RunningServices.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.media.MediaPlayer", MediaDecoder.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.webkit.WebView", WebPage.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.view.ViewRootImpl", Display.class.getName()));
    }
}
