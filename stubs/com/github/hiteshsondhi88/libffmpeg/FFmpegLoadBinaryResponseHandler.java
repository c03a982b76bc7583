// Stand-in for FFmpegAndroid 0.3.2 (com.writingminds, whose Android ffmpeg binary cannot run on this host): what loading the binary reports.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler extends ResponseHandler {
    void onFailure();

    void onSuccess();
}
