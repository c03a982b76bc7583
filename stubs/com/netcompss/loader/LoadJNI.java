// Stand-in for ffmpeg4android (netcompss) LoadJNI, whose Android ffmpeg cannot run on this host: the
// command is handed on to the host's ffmpeg (Debian's package) in the work folder, and its output
// goes to vk.log there, as the library's own run writes it.
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadJNI {

    private static final String LOG_FILE = "vk.log";

    /**
     * Runs "ffmpeg <args>" (arguments separated by single blanks) and returns "OK" when ffmpeg read
     * its input: it exited with 0, or, for the probe form "ffmpeg -i <file>" that names no output,
     * it opened the input. Anything else is "FAILED".
     */
    public String run(String command, String workFolder, Context context) {
        String[] args = command == null ? new String[0] : command.trim().split(" ");
        if (args.length < 2 || !args[0].endsWith("ffmpeg")) {
            return "FAILED";
        }
        List<String> line = new ArrayList<>();
        line.add("ffmpeg");
        line.add("-nostdin");
        line.addAll(Arrays.asList(args).subList(1, args.length));
        File log = new File(workFolder, LOG_FILE);
        try {
            Process process = new ProcessBuilder(line).directory(new File(workFolder)).redirectErrorStream(true)
                    .redirectOutput(log).start();
            int exit = process.waitFor();
            String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            boolean probed = output.contains("Input #0") && output.contains("At least one output file must be specified");
            return exit == 0 || probed ? "OK" : "FAILED";
        } catch (Exception e) {
            return "FAILED";
        }
    }
}
