/*
 * Runs a DNS query for one host against one server and reports the outcome to a callback as a
 * LookupResult. The static lookup picks the first system DNS server when none is given. It then
 * builds an instance holding host, server, logger and callback, and passes doLookup to
 * HttpFetcher.run as a Runnable. On each path, doLookup calls the callback once. It returns code 0
 * with elapsed time and records, or -1 when there is no usable server. It returns -3 when the
 * query throws an IOException.
 */
package com.beltetor.library.net.utils;

import com.beltetor.library.net.utils.localdns.DnsRecord;
import com.beltetor.library.net.utils.localdns.LocalDnsClient;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NsLookup {
    private final String host;
    private final String server;
    private final LogListener logger;
    private final LookupCallback callback;

    private NsLookup(String host, String server, LogListener logger, LookupCallback callback) {
        this.host = host;
        this.server = server;
        this.logger = logger;
        this.callback = callback;
    }

    public static void lookup(String host, LogListener logger, LookupCallback callback) {
        lookup(host, null, logger, callback);
    }

    public static void lookup(final String host,  String server, final LogListener logger, final LookupCallback callback) {
        if (server == null) {
            // If getServers returns null, server stays null and doLookup later reports code -1
            // without querying.
            String[] servers = DnsServers.getServers();
            if (servers != null) {
                server = servers[0];
            }
        }
        final NsLookup nsLookup = new NsLookup(host, server, logger, callback);
        HttpFetcher.run(new Runnable() {
            @Override
            public void run() {
                nsLookup.doLookup();
            }
        });

    }

    private void doLookup() {
        if (this.server == null) {
            LookupResult result = new LookupResult(-1, 0, null);
            this.callback.onResult(result);
            return;
        }

        this.logger.log("nslookup " + this.host + " @" + this.server);

        LocalDnsClient localDnsClient;
        try {
            // A server given as a hostname is resolved here, and a failed resolution is reported
            // as code -1.
            localDnsClient = new LocalDnsClient(InetAddress.getByName(this.server));
        } catch (UnknownHostException e1) {
            LookupResult result = new LookupResult(-1, 0, null);
            this.logger.log("nslookup server invalid");
            this.callback.onResult(result);
            return;
        }

        try {
            long startAt = System.currentTimeMillis();
            DnsRecord[] records = localDnsClient.query(this.host);
            long endAt = System.currentTimeMillis();
            // Wall-clock time around the query alone, truncated to int milliseconds.
            int elapsedMs = (int) (endAt - startAt);

            for (DnsRecord record : records) {
                this.logger.log(record.toString());
            }
            this.callback.onResult(new LookupResult(0, elapsedMs, records));
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when the query threw, since the success path returns.
        this.callback.onResult(new LookupResult(-3, 0, null));
    }

    /**
     * Immutable outcome. Code 0 means success, -1 no usable server, -3 query failure. Records are
     * null and elapsedMs is 0 unless the code is 0.
     */
    public static class LookupResult {
        public final int code;
        public final int elapsedMs;
        public final DnsRecord[] records;

        private LookupResult(int code, int elapsedMs, DnsRecord[] records) {
            this.code = code;
            this.elapsedMs = elapsedMs;
            this.records = records;
        }
    }

    public static abstract interface LookupCallback {
        public abstract void onResult(LookupResult result);
    }
}
