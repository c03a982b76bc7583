// Stand-in for ffmpeg4android (netcompss) LoadJNI: no ffmpeg binary; "ffmpeg -i <file>" is answered
// by reading the file's metadata with the platform retriever and writing the rotate line to vk.log.
package com.netcompss.loader;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {

    private static final String LOG_FILE = "vk.log";

    /**
     * Runs the command in the work folder and returns "OK" when it succeeded. Only the probe form
     * "ffmpeg -i <file>" is understood; anything else fails.
     */
    public String run(String command, String workFolder, Context context) {
        String[] complexCommand = command == null ? null : command.trim().split(" ");
        if (complexCommand == null || complexCommand.length != 3 || !"-i".equals(complexCommand[1])) {
            return "FAILED";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileWriter writer = null;
        try {
            retriever.setDataSource(complexCommand[2]);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            writer = new FileWriter(new File(workFolder, LOG_FILE));
            writer.write("Input #0, from '" + complexCommand[2] + "':\n");
            if (rotation != null) {
                writer.write("      rotate          : " + rotation + "\n");
            }
            return "OK";
        } catch (Exception e) {
            return "FAILED";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
