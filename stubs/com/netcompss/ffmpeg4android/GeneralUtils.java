// Stand-in for ffmpeg4android (netcompss) GeneralUtils: the file and command helpers the app calls.
package com.netcompss.ffmpeg4android;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GeneralUtils {

    /**
     * Deletes the file at the path if it is there; a null path does nothing.
     */
    public static boolean deleteFileUtil(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Normalises a command line for run(): arguments separated by single blanks.
     */
    public static String utilConvertToComplex(String command) {
        List<String> args = new ArrayList<>();
        if (command != null) {
            for (String part : command.trim().split("\\s+")) {
                if (part.length() > 0) {
                    args.add(part);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg);
        }
        return sb.toString();
    }
}
