// Stand-in for ExoPlayer 1 (r1.5 API, not served): reads http(s), file, asset and content URIs.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource implements UriDataSource {
    private final Context context;
    private final TransferListener listener;
    private final String userAgent;
    private InputStream inputStream;
    private HttpURLConnection connection;
    private String uri;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent, false);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent,
                                boolean allowCrossProtocolRedirects) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.listener = listener;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Uri u = dataSpec.uri;
        uri = u.toString();
        String scheme = u.getScheme();
        long length = -1;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            inputStream = connection.getInputStream();
            length = connection.getContentLength();
        } else if (scheme == null || "file".equals(scheme)) {
            String path = u.getPath();
            if (path != null && path.startsWith("/android_asset/")) {
                inputStream = context.getAssets().open(path.substring("/android_asset/".length()));
            } else {
                inputStream = new FileInputStream(path);
            }
        } else {
            inputStream = context.getContentResolver().openInputStream(u);
        }
        if (inputStream == null) throw new IOException("Cannot open " + uri);
        if (listener != null) listener.onTransferStart();
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = inputStream.read(buffer, offset, readLength);
        if (read > 0 && listener != null) listener.onBytesTransferred(read);
        return read;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) inputStream.close();
        } finally {
            inputStream = null;
            if (connection != null) connection.disconnect();
            connection = null;
            if (listener != null) listener.onTransferEnd();
        }
    }
}
