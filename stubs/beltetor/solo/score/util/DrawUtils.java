// Stand-in for the score engine core, which is not in the tree: checks before drawing, and file digests.
package beltetor.solo.score.util;

import android.graphics.Canvas;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.graphics.layout.Position;
import beltetor.solo.score.graphics.layout.SongStyle;

public class DrawUtils {

    /**
     * A beat can be drawn only once it is laid out and there is a canvas.
     */
    public static boolean isInvalid(Note beat, Canvas canvas) {
        return beat == null || canvas == null || beat.getPosition() == null || beat.getActiveTrack() == null;
    }

    public static boolean isInvalid(SongStyle style, Position position, ActiveTrack track) {
        return style == null || position == null || track == null;
    }

    public static boolean isInvalid(MeasureHeader header, Note beat) {
        return header == null || beat == null || beat.getPosition() == null || beat.getActiveTrack() == null
                || header.getFirstBeat() == null;
    }

    /**
     * Lower-case hex MD5 of the file, or "" when it cannot be read.
     */
    public static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.log("TAG_DOWNLOAD", "fileMd5 " + e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
