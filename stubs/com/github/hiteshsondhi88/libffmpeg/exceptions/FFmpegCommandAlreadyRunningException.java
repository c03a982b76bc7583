// Stand-in for FFmpegAndroid 0.3.2 (com.writingminds, whose Android ffmpeg binary cannot run on this host): one command at a time.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
