// Stand-in for FFmpegAndroid 0.3.2 (com.writingminds, whose Android ffmpeg binary cannot run on this host): the calls every handler gets.
package com.github.hiteshsondhi88.libffmpeg;

public interface ResponseHandler {
    void onStart();

    void onFinish();
}
