// Stand-in for the app's backend, which can't be had: one in-memory HTTP server on 127.0.0.1 that
// answers the endpoints the app calls, from its own state, in the envelope the app parses
// ({"status":0,"msg":..,"res":..}). The start runner and the tests point the app's server host at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LocalServer {
    private final HttpServer http;
    private final List<String> requestLog = new ArrayList<>();
    private volatile Routes routes;
    public volatile Users users;
    public volatile StartApi start;
    public volatile MoneyApi money;
    public volatile RestApi rest;
    public volatile MediaApi media;
    public volatile ScoreApi score;
    public volatile DictionaryApi dictionary;
    public volatile UserPagesApi userPages;

    public LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        reset();
    }

    /** Every part of the backend; each keeps its own state and uses the shared users. */
    private List<Module> modules(Users users, StartApi start, MediaApi media) {
        List<Module> list = new ArrayList<>();
        list.add(users);
        list.add(new AccountApi(users));
        list.add(new LiveApi(users));
        list.add(new VipApi(users, url()));
        list.add(new TrainingApi(users, url()));
        list.add(start);
        list.add(new FeedApi(users, media));
        list.add(media);
        return list;
    }

    /** Forgets all state: a fresh backend with no users, posts or orders, and an empty request log. */
    public synchronized void reset() {
        Users freshUsers = new Users();
        StartApi freshStart = new StartApi();
        MediaApi freshMedia = new MediaApi(freshUsers);
        ScoreApi freshScore = new ScoreApi(freshUsers);
        DictionaryApi freshDictionary = new DictionaryApi(freshUsers);
        MoneyApi freshMoney = new MoneyApi(freshUsers);
        RestApi freshRest = new RestApi(freshUsers);
        Routes freshRoutes = new Routes();
        FeedApi feed = null;
        AccountApi account = null;
        for (Module module : modules(freshUsers, freshStart, freshMedia)) {
            module.register(freshRoutes);
            feed = module instanceof FeedApi ? (FeedApi) module : feed;
            account = module instanceof AccountApi ? (AccountApi) module : account;
        }
        freshScore.register(freshRoutes);
        freshDictionary.register(freshRoutes);
        freshMoney.register(freshRoutes);
        freshRest.register(freshRoutes);
        rest = freshRest;
        UserPagesApi freshUserPages = new UserPagesApi(freshUsers, feed);
        freshUserPages.register(freshRoutes);
        freshStart.instrumentName = feed::instrumentName;
        account.instrument = feed::instrumentOf;
        userPages = freshUserPages;
        freshMoney.addressBook = freshUserPages::addresses;
        freshMoney.notices = (userId, content, params) -> freshUserPages.notify(userId, UserPagesApi.SYSTEM, 8, 0, content, params);
        money = freshMoney;
        LiveApi.current().hotScore = freshMoney::hotScoreOf;
        LiveApi.current().classRewards = freshMoney::classRewardsOf;
        LiveApi.current().purseWithdraw = freshMoney::purseWithdraw;
        LiveApi.current().cancelGoods = freshMoney::cancelGoods;
        LiveApi.current().userCounter = userId -> freshUserPages.user(userId).getJSONObject("userCounter");
        freshUsers.pageCounter = userId -> freshUserPages.user(userId).getJSONObject("userCounter");
        users = freshUsers;
        start = freshStart;
        media = freshMedia;
        score = freshScore;
        dictionary = freshDictionary;
        routes = freshRoutes;
        requestLog.clear();
    }

    public LocalServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's server host setting takes, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** "METHOD /path?query" of each request served so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requestLog.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
        }
        byte[] body = readAll(exchange.getRequestBody());
        Routes current;
        Users currentUsers;
        synchronized (this) {
            current = routes;
            currentUsers = users;
        }
        Call call = new Call(method, rawPath, rawQuery, exchange.getRequestHeaders(),
                new String(body, StandardCharsets.UTF_8), currentUsers);
        call.raw = body;
        Reply reply;
        try {
            reply = current.dispatch(call);
        } catch (ApiError e) {
            // A request without a valid session is refused as HTTP 401, as the app's token refresh expects.
            reply = Reply.json(e.status == 401 ? 401 : 200, Envelope.fail(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            reply = Reply.json(500, Envelope.fail(500, String.valueOf(e)));
        }
        byte[] out = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
