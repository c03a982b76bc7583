// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): reads over HTTP with HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;
    private final TransferListener listener;
    private final Map<String, String> requestProperties = new HashMap<>();
    private HttpURLConnection connection;
    private InputStream inputStream;
    private Uri uri;

    public DefaultHttpDataSource(String userAgent, TransferListener listener, RequestProperties defaults) {
        this.userAgent = userAgent;
        this.listener = listener;
        if (defaults != null) requestProperties.putAll(defaults.getSnapshot());
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> e : requestProperties.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            if (dataSpec.position != 0 || dataSpec.length != -1) {
                String range = "bytes=" + dataSpec.position + "-" + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1));
                connection.setRequestProperty("Range", range);
            }
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect to " + uri, e);
        }
        if (listener != null) listener.onTransferStart(this, dataSpec);
        return connection.getContentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = inputStream.read(buffer, offset, readLength);
        if (read > 0 && listener != null) listener.onBytesTransferred(this, read);
        return read;
    }

    @Override
    public Uri getUri() {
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
            if (listener != null) listener.onTransferEnd(this);
        }
    }
}
