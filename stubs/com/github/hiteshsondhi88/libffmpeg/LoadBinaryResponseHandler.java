// Stand-in for FFmpegAndroid 0.3.2 (com.writingminds, whose Android ffmpeg binary cannot run on this host): a load handler that ignores what it is not given.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
