// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): reads a raw resource of the app.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class RawResourceDataSource implements DataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    private final Resources resources;
    private Uri uri;
    private InputStream inputStream;

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        uri = dataSpec.uri;
        if (!RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            throw new RawResourceDataSourceException("URI must use scheme " + RAW_RESOURCE_SCHEME);
        }
        int resourceId;
        try {
            resourceId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer.");
        }
        try {
            AssetFileDescriptor fd = resources.openRawResourceFd(resourceId);
            inputStream = fd.createInputStream();
            inputStream.skip(dataSpec.position);
            return fd.getLength() < 0 ? -1 : fd.getLength() - dataSpec.position;
        } catch (IOException | Resources.NotFoundException e) {
            throw new RawResourceDataSourceException(new IOException(e));
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return inputStream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        } finally {
            inputStream = null;
        }
    }
}
