// Stand-in for the app's native library "mp3lame" (libmp3lame.so with the JNI side of
// PublishAudio.convert, not in the tree): the recording is handed on to the host's LAME encoder
// (Debian's lame), which writes the MP3.
package mp3lame;

import java.io.File;
import java.io.IOException;

public final class Mp3Lame {
    private Mp3Lame() {
    }

    /**
     * Encodes the raw capture (16-bit little-endian stereo PCM at 44.1 kHz, no header, as the
     * recorder writes it) to an MP3 at 128 kbit/s; blocks until the file is written.
     */
    public static void convert(String wavPath, String mp3Path) {
        try {
            Process lame = new ProcessBuilder("lame", "--quiet", "-r", "-s", "44.1", "--bitwidth", "16", "--signed",
                    "--little-endian", "-m", "j", "-b", "128", wavPath, mp3Path)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (lame.waitFor() != 0 || !new File(mp3Path).isFile()) {
                throw new IllegalStateException("lame could not encode " + wavPath);
            }
        } catch (IOException e) {
            throw new IllegalStateException("no lame encoder", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
