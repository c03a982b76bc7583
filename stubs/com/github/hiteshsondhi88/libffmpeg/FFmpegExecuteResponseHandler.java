// Stand-in for FFmpegAndroid 0.3.2 (com.writingminds, whose Android ffmpeg binary cannot run on this host): what a command reports.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler extends ResponseHandler {
    /** The command exited with 0; all its output. */
    void onSuccess(String message);

    /** One line of the command's output as it runs. */
    void onProgress(String message);

    /** The command failed; all its output. */
    void onFailure(String message);
}
