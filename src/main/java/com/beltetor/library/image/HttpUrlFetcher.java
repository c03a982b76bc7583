/*
 * Fresco network fetcher that downloads encoded images over HttpURLConnection. fetch runs each
 * request on a fixed thread pool, opening connections through createConnection, which
 * percent-encodes the URL and adds a referer header. It then follows scheme-changing Location
 * redirects itself and passes the body stream to the pipeline callback. A cancellation hook on the
 * producer context cancels the submitted task. fetchSynchronously is a blocking path built on
 * openWithRedirects, which checks status codes and recurses through scheme-changing redirects
 * within a hop budget.
 */
package com.beltetor.library.image;

import android.net.Uri;

import com.facebook.common.internal.VisibleForTesting;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Network fetcher that uses URL connections to fetch images.
 */
public class HttpUrlFetcher extends BaseNetworkFetcher<FetchState> {
    /**
     * Size of the fixed pool the public constructor builds, so at most three fetches run at once
     * and the rest queue.
     */
    private static final int NETWORK_THREAD_COUNT = 3;
    /**
     * Hop budget used by both paths: fetch and openWithRedirects each follow at most five
     * scheme-changing redirects before failing.
     */
    private static final int MAX_REDIRECTS = 5;
    /**
     * HttpURLConnection defines no constants for 307 and 308, so they are declared here for
     * isRedirectCode.
     */
    public static final int HTTP_TEMPORARY_REDIRECT = 307;
    public static final int HTTP_PERMANENT_REDIRECT = 308;

    private final ExecutorService executorService;
    /**
     * Sent as the referer request header on every connection createConnection opens; the
     * executor-only constructor leaves it null.
     */
    public String referer=null;

    public HttpUrlFetcher(String referer) {
        // The this(...) call must come first, so referer is assigned only after the pool exists.
        this(Executors.newFixedThreadPool(NETWORK_THREAD_COUNT));
        this.referer = referer;
    }

    @VisibleForTesting
    HttpUrlFetcher(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        // A plain FetchState is enough because this fetcher keeps no per-request data beyond the
        // consumer and context.
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final FetchState context, final NetworkFetcher.Callback callback) {
        // Work leaves the calling thread, and the returned Future is kept so the cancellation hook
        // below can reach the task.
        Future<?> future = executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Redirects to another scheme are followed by hand
                String originalUri = context.getUri().getScheme();
                String baseUri = context.getUri().toString();
                HttpURLConnection connection = null;
                // Counts down once per scheme-changing hop: the checks see 5, 4, 3, 2 and 1 and
                // pass, and the sixth sees 0 and throws, so at most five hops are followed.
                int redirects = MAX_REDIRECTS;
                try {
                    while (true) {
                        // On the first pass this opens the request URI; on later passes it opens
                        // the previous Location.
                        connection = createConnection(baseUri);
                        // HttpURLConnection follows same-scheme redirects by itself, so a Location
                        // seen here normally points to another scheme. This loop follows at most
                        // MAX_REDIRECTS such hops.
                        baseUri = connection.getHeaderField("Location");
                        // Only schemes are compared: a Location with the same scheme as the
                        // current one is not followed here, and this connection's body is used.
                        String redirectUri = (baseUri == null) ? null : Uri.parse(baseUri).getScheme();
                        if (baseUri == null || redirectUri.equals(originalUri)) {
                            InputStream is = connection.getInputStream();
                            // The -1 tells the pipeline the length is unknown. The stream is
                            // usable only inside onResponse, because the finally block disconnects
                            // right after it returns.
                            callback.onResponse(is, -1);
                            break;
                        } else {
                            if (connection != null) {
                                connection.disconnect();
                            }
                            // The new scheme becomes the baseline that the next Location is
                            // compared against.
                            originalUri = redirectUri;
                            if (redirects-- <= 0) {
                                throw new IOException(formatMessage("URL %s follows too many redirects",
                                        context.getUri().toString()));
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, including parse errors as well as I/O errors, is reported as
                    // a failure instead of escaping the pool thread.
                    callback.onFailure(ex);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }


            }


        });
        context.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // cancel(false) does not interrupt a download already running. onCancellation is
                // reported only when the Future had not yet completed, so a finished fetch is not
                // also reported as cancelled.
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });

    }

    protected HttpURLConnection createConnection(String url) throws IOException {
        String newUrl=Uri.encode(url,"@#&=*+-_.,:!?()/~'%");
        HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(newUrl)).openConnection();
        httpurlconnection.setRequestProperty("referer", referer);
        return httpurlconnection;
    }

    /**
     * Blocking variant built on openWithRedirects and openConnection, so its URLs are not
     * re-encoded and no referer header is sent. The stream is closed and the connection dropped
     * once onResponse returns.
     */
    @VisibleForTesting
    void fetchSynchronously(FetchState context, NetworkFetcher.Callback callback) {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            connection = openWithRedirects(context.getUri(), MAX_REDIRECTS);
            if (connection != null) {
                is = connection.getInputStream();
                callback.onResponse(is, -1);
            }

        } catch (IOException ex) {
            // Only IOException is caught here; runtime exceptions propagate to the caller after
            // the finally block runs.
            callback.onFailure(ex);
        }finally {
            try {
                if (is != null) {
                    // A failure to close is swallowed so that disconnect still runs.
                    is.close();
                }
            } catch (IOException ioe) {
                // Ignore
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Performs a URL connection and follows any redirects.
     *
     * @throws IOException               Thrown when the request fails
     */
    private HttpURLConnection openWithRedirects(Uri loadUri, int redirects) throws IOException {
        HttpURLConnection connection = openConnection(loadUri);
        // Sends the request and blocks until the status line is read.
        int responseCode = connection.getResponseCode();

        if (isSuccessCode(responseCode)) {
            return connection;
        } else if (isRedirectCode(responseCode)) {
            String redirectUrlString = connection.getHeaderField("Location");
            // Dropped before following, since the body of a redirect response is never read.
            connection.disconnect();
            Uri redirectUrl = (redirectUrlString == null) ? null : Uri.parse(redirectUrlString);
            String originalScheme = loadUri.getScheme();

            // A Location with the same scheme is rejected, because only scheme-changing hops are
            // followed by hand.
            if (redirects <= 0 || redirectUrl == null
                    || redirectUrl.getScheme().equals(originalScheme)) {
                // No redirect URL, a redirect within the same scheme, or too many redirects.
                String exceptionMessage;
                // Budget exhaustion is told apart from a bad Location only when exactly zero hops
                // remain; starting at 5, the sixth hop arrives with 0.
                if (redirects == 0) {
                    exceptionMessage =
                            formatMessage("URL %s follows too many redirects", loadUri.toString());
                } else {
                    exceptionMessage =
                            formatMessage("URL %s returned %d without a valid redirect",
                                    loadUri.toString(), responseCode);
                }
                throw new IOException(exceptionMessage);
            }
            // Recursion depth is bounded by the budget, because each call spends one hop.
            return openWithRedirects(redirectUrl, redirects - 1);
        } else {
            // Codes that are neither success nor redirect, such as 304 or 404, end the fetch with
            // the code in the message.
            connection.disconnect();
            throw new IOException(
                    formatMessage("Image URL %s returned HTTP code %d", loadUri.toString(), responseCode));
        }
    }

    @VisibleForTesting
    static HttpURLConnection openConnection(Uri uri) throws IOException {
        return (HttpURLConnection) new URL(uri.toString()).openConnection();
    }

    /**
     * @param format A printf-style format string.
     * @param args   Arguments accessed by the format specifiers.
     * @return A formatted string using the specified format string and arguments.
     */
    private static String formatMessage(String format, Object... args) {
        // Uses the default locale, so %d digits follow the device locale.
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * @param statusCode An status code.
     * @return {@code true} if the given status code is a success code, otherwise false.
     */
    private static boolean isSuccessCode(int statusCode) {
        // Half-open range from 200 to 299.
        return (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE);
    }

    /**
     * @param statusCode An status code.
     * @return {@code true} if the given status code is a redirect code, otherwise false.
     */
    private static boolean isRedirectCode(int statusCode) {
        // Accepts 300, 301, 302, 303, 307 and 308; 304, 305 and 306 are not listed and fall to the
        // error path in openWithRedirects.
        switch (statusCode) {
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case HTTP_TEMPORARY_REDIRECT:
            case HTTP_PERMANENT_REDIRECT:
                return true;
            default:
                // If we aren't certain that it's a redirect, treat it like a normal success/error.
                return false;
        }
    }
}
