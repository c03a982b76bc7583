// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): reads file, asset, content and raw-resource URIs itself and hands
// http(s) URIs to the HTTP data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final TransferListener listener;
    private final DataSource baseDataSource;
    private DataSource rawSource;
    private InputStream inputStream;
    private Uri uri;

    public DefaultDataSource(Context context, TransferListener listener, DataSource baseDataSource) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.listener = listener;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            rawSource = baseDataSource;
            return rawSource.open(dataSpec);
        }
        if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
            rawSource = new RawResourceDataSource(context);
            return rawSource.open(dataSpec);
        }
        String path = uri.getPath();
        if (scheme == null || "file".equals(scheme)) {
            if (path != null && path.startsWith("/android_asset/")) {
                inputStream = context.getAssets().open(path.substring("/android_asset/".length()));
            } else {
                inputStream = new FileInputStream(path);
            }
        } else {
            inputStream = context.getContentResolver().openInputStream(uri);
        }
        if (inputStream == null) throw new IOException("Cannot open " + uri);
        inputStream.skip(dataSpec.position);
        if (listener != null) listener.onTransferStart(this, dataSpec);
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (rawSource != null) return rawSource.read(buffer, offset, readLength);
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
        if (rawSource != null) {
            rawSource.close();
            rawSource = null;
        } else if (inputStream != null) {
            inputStream.close();
            inputStream = null;
            if (listener != null) listener.onTransferEnd(this);
        }
    }
}
