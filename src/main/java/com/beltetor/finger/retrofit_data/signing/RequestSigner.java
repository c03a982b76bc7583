/*
 * Computes a request signature from a timestamp and a URL. sign collects the query parameters, the
 * URL path and the timestamp into one map sorted by key. buildSignature joins that map as
 * name=encodedValue pairs, wraps the string in characters of the shared static secret and returns
 * the upper-case MD5 hex digest. The secret is set through setSecret and needs at least two
 * characters, since its first two and last two are read.
 */
package com.beltetor.finger.retrofit_data.signing;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.HttpUrl;

public class RequestSigner {
    private static String secret = "";

    public static void setSecret(String secret) {
        RequestSigner.secret = secret;
    }

    public static String sign(long timestamp, HttpUrl reqUrl) {
        Map<String, String> queries = parseQuery(reqUrl.url().toString());
        // Natural key order makes the signature independent of the parameter order in the URL. The
        // two fixed keys are put afterwards, so they overwrite any query parameter with the same
        // name.
        SortedMap<String, String> newQueries = new TreeMap<>();
        for (Map.Entry<String, String> e : queries.entrySet()) {
            newQueries.put(e.getKey(), e.getValue());
        }
        newQueries.put("__PATH__", reqUrl.url().getPath());
        newQueries.put("x-timestamp", String.valueOf(timestamp));
        return buildSignature(newQueries, secret);
    }

    private static String buildSignature(SortedMap<String, String> queries, String secret) {
        Iterator<String> iterator = queries.keySet().iterator();
        StringBuilder parameters = new StringBuilder();
        while (iterator.hasNext()) {
            String name = iterator.next();
            String value = queries.get(name);
            // Only values are encoded; URLEncoder gives '+' for a space and %2F for '/'.
            parameters.append(name).append("=").append(urlEncode(value));
            if (iterator.hasNext()) {
                parameters.append("&");
            }
        }
        String parameterStr = parameters.toString();
        // Example: secret "abcd" and {__PATH__=/v1/x, a=b c, x-timestamp=1000} give parameters
        // "__PATH__=%2Fv1%2Fx&a=b+c&x-timestamp=1000", which are hashed as "dc" + parameters +
        // "ab" + "abcd".
        String secretKeyStr = secret;

        // MD5 over the sorted parameters wrapped in characters of the secret, as upper-case hex
        String encodeStr = "" + secretKeyStr.charAt(secretKeyStr.length() - 1) + secretKeyStr.charAt(secretKeyStr.length() - 2) + parameterStr + secretKeyStr.charAt(0) + secretKeyStr.charAt(1) + secretKeyStr;
        return md5Hex(encodeStr).toUpperCase();
    }

    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            // The literal "NULL" is then signed in place of the value.
            return MISSING;
        }
    }
    private static final String CHARSET_NAME = Charset.forName("UTF-8").displayName();
    private static final String MISSING = "NULL";

    private static String md5Hex(String data) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            hash = digest.digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 are padded with a 0 (0x0A gives "0a"), so the 16-byte MD5 digest
            // always yields 32 characters.
            if ((b & 0xFF) < 0x10)
                sb.append("0");
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

    private static URL parseUrl(String requestUrl) {
        if (requestUrl == null || requestUrl.length() == 0 || !requestUrl.contains("://")) {
            return null;
        }
        try {
            // The scheme becomes http so java.net.URL accepts https or custom schemes; only the
            // query is read afterwards.
            requestUrl = "http" + requestUrl.substring(requestUrl.indexOf("://"));
            return new URL(requestUrl);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String requestUrl) {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        URL url = parseUrl(requestUrl);
        if (url == null) {
            return query_pairs;
        }
        try {
            String query = url.getQuery();
            if (query == null) {
                return query_pairs;
            }
            // everything after "url=" is taken as a single value
            int urlIdx = ("&" + query).indexOf("&url=");
            // Example: query "a=1&url=x%3Fb%3D2&c=3" gives urlIdx 4, maps url to "x?b=2&c=3" and
            // leaves "a=1&" to split. The prepended & also lets url match when it is the first
            // parameter.
            if (urlIdx >= 0) {
                query_pairs.put("url", URLDecoder.decode(query.substring(urlIdx + "url=".length()), "UTF-8"));
                query = query.substring(0, urlIdx);
            }
            if (query.length() > 0) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    // Skips pairs lacking "=" or with an empty name or value. A repeated name
                    // keeps its last value.
                    if (idx > 0 && idx < pair.length() - 1) {
                        query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // A malformed % escape stops parsing but keeps the pairs already decoded. A URL without
        // "://" or without a query gives an empty map.
        return query_pairs;
    }

}
