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
     * Splits a command line on blanks into its arguments.
     */
    public static String[] utilConvertToComplex(String command) {
        List<String> args = new ArrayList<>();
        if (command != null) {
            for (String part : command.trim().split("\\s+")) {
                if (part.length() > 0) {
                    args.add(part);
                }
            }
        }
        return args.toArray(new String[0]);
    }
}
